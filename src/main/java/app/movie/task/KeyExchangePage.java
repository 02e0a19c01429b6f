/*
 * Page model with no fields of its own that binds to KeyExchangeView.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import com.zenlalio.tomMovie.ui.view.KeyExchangeView;

public class KeyExchangePage extends BaseModel {
    @Override
    public Class<? extends ModelBinder> getViewClass() { return KeyExchangeView.class; }
}
