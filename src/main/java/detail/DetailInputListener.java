package detail;

import app.ui.widget.TextInputBinder;
import com.zenlalio.tomMovie.ui.view.MovieDetailView;

/**
 * The comment box's input listener: DetailTextWatcher hands each new length to detailView.
 */
public class DetailInputListener implements TextInputBinder.InputListener {
    public final MovieDetailView detailView;

    public DetailInputListener(MovieDetailView detailView) {
        this.detailView = detailView;
    }
}
