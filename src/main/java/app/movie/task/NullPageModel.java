/*
 * Model with no view: getViewClass returns null.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;

public class NullPageModel extends BaseModel {
    @Override public Class<? extends ModelBinder> getViewClass() {
        return null;
    }
}
