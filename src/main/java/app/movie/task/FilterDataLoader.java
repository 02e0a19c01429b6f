/*
 * Task action that fills the filter model with fixed options: two sort orders with ids 1 and 2,
 * and a cup list whose first entry, id 0, means all, followed by ids 1 to 11. It then marks the
 * first entry of each list as selected and stores it as the current choice, which MoreActressPager
 * reads when it builds its request.
 */
package app.movie.task;

import cellitem.CategoryItem;
import app.log.ErrorLogger;
import app.task.TaskContext;

/** 筛选页面数据加载 */
public class FilterDataLoader implements TaskContext.TaskAction {
    /** 模型对象 */
    public final FilterModel model;

    public FilterDataLoader(FilterModel model) {
        this.model = model;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            // The lists are appended to without clearing, so this action expects a model whose
            // lists start empty.
            model.sortItems.add(new CategoryItem("人气最高", 1));
            model.sortItems.add(new CategoryItem("片量最多", 2));

            model.cupItems.add(new CategoryItem("全部", 0));
            model.cupItems.add(new CategoryItem("A罩杯", 1));
            model.cupItems.add(new CategoryItem("B罩杯", 2));
            model.cupItems.add(new CategoryItem("C罩杯", 3));
            model.cupItems.add(new CategoryItem("D罩杯", 4));
            model.cupItems.add(new CategoryItem("E罩杯", 5));
            model.cupItems.add(new CategoryItem("F罩杯", 6));
            model.cupItems.add(new CategoryItem("G罩杯", 7));
            model.cupItems.add(new CategoryItem("H罩杯", 8));
            model.cupItems.add(new CategoryItem("I罩杯", 9));
            model.cupItems.add(new CategoryItem("J罩杯", 10));
            model.cupItems.add(new CategoryItem("K罩杯", 11));

            // Index 0 is the default: the most popular sort, and the all option with id 0.
            model.markSelected(model.sortItems, 0);
            model.selectedSort = model.sortItems.get(0);
            model.markSelected(model.cupItems, 0);
            model.selectedCup = model.cupItems.get(0);

            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
