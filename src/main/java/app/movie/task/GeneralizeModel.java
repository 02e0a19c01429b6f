/*
 * Model for GeneralizeView. It holds three item lists, each starting empty, and one GeneralizeTask
 * entity, which starts as null.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.GeneralizeTask;
import com.zenlalio.tomMovie.ui.view.GeneralizeView;
import cellitem.GeneralizeItem;
import cellitem.GeneralizeTaskItem;
import cellitem.GeneralizeThirdItem;
import base.BaseModel;
import app.model.ModelBinder;

import java.util.ArrayList;
import java.util.List;

public class GeneralizeModel extends BaseModel {
    public List<GeneralizeItem> generalizeItems = new ArrayList<>();
    public GeneralizeTask generalizeTask;
    public List<GeneralizeTaskItem> subItems = new ArrayList<>();
    public List<GeneralizeThirdItem> thirdItems = new ArrayList<>();

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return GeneralizeView.class;
    }
}
