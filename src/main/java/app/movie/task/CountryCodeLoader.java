/*
 * Fills a CountryCodeModel with country codes. It gets the index letters, parses the grouped codes
 * against them, and wraps each group in a GroupCountryCodeItem that it appends to groupItems.
 */
package app.movie.task;

import app.task.TaskContext;
import cellitem.GroupCountryCodeItem;
import com.zenlalio.tomMovie.domain.entity.CountryGroup;

import app.log.ErrorLogger;

public class CountryCodeLoader implements TaskContext.TaskAction {
    public final CountryCodeModel owner;

    public CountryCodeLoader(CountryCodeModel owner) {
        this.owner = owner;
    }

    @Override public void onExecute(TaskContext ctx) {
        try {
            ctx.showProgress("正在加载...");
            // letters has to be set before parsing, because parseCountryGroups names each group by
            // the letter at the same index.
            owner.letters = CountryCodeModel.indexLetters(owner);
            owner.countryGroups = CountryCodeModel.parseCountryGroups(owner, owner.letters);
            for (CountryGroup countryGroup : owner.countryGroups) {
                owner.groupItems.add(new GroupCountryCodeItem(countryGroup));
            }
            ctx.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            ctx.showError(e);
        }
    }
}
