/*
 * Base for list-row models: getModelClass forwards to the subclass's cell class, and getChildren
 * returns null for every row.
 */
package base;

import java.util.List;

import app.model.Model;
import app.model.ModelBinder;

/**
 * 列表行模型：getModelClass返回子类的getCellClass
 */
public abstract class CellItem implements Model {
    /** 显示这一行的cell类，须有(Context)构造函数 */
    public abstract Class<? extends ModelBinder> getCellClass();

    @Override public Class<? extends ModelBinder> getModelClass() {
        return getCellClass();
    }

    @Override public List getChildren() {
        return null;
    }
}
