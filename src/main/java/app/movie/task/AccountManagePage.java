package app.movie.task;

import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.AccountManageView;
import base.BaseModel;

import java.util.HashMap;
import java.util.Map;

/** 账户管理页面的模型类 */
public class AccountManagePage extends BaseModel {
    /**
     * The label of each sex code, filled by GenderMapInitTask.
     */
    public Map<Integer, String> sexLabels = new HashMap<>();

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return AccountManageView.class;
    }
}
