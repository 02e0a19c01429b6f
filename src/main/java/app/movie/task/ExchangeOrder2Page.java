package app.movie.task;

import app.model.ModelBinder;
import base.BaseModel;
import com.zenlalio.tomMovie.domain.entity.Channel;
import com.zenlalio.tomMovie.ui.view.ExchangeOrder2View;

import java.io.File;

/**
 * Model bound to ExchangeOrder2View: the chosen channel (its rid picks the form) and the picked
 * order screenshot.
 */
public class ExchangeOrder2Page extends BaseModel {
    public Channel channel;
    public File file;

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return ExchangeOrder2View.class;
    }
}
