/*
 * Base for page models: getModelClass forwards to whatever view class the subclass names, and
 * getChildren returns null for every page model.
 */
package base;

import java.util.List;

import app.model.Model;
import app.model.ModelBinder;

/**
 * 页面模型：getModelClass返回子类的getViewClass
 */
public abstract class BaseModel implements Model {
    /** 显示这个模型的视图类，须有(Context)构造函数 */
    public abstract Class<? extends ModelBinder> getViewClass();

    @Override public Class<? extends ModelBinder> getModelClass() {
        return getViewClass();
    }

    @Override public List getChildren() {
        return null;
    }
}
