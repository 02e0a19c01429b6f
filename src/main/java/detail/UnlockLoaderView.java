package detail;

import com.zenlalio.tomMovie.ui.view.MovieDetailView;

import loader.SilentLoader;
import util.UiConfig;
import util.ViewUtils;

/**
 * Receives the purchase made when the free preview ends. A refusal (e.g. too few coins) shows the
 * server's message and the unlock dialog, which pauses the video; a success lets it play on.
 */
public class UnlockLoaderView extends SilentLoader {
    public final MovieDetailView detailView;

    public UnlockLoaderView(MovieDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onFail(Object error) {
        ViewUtils.showToast(error, UiConfig.ToastConfig.gravity);
        MovieDetailView.showUnlockDialog(detailView);
    }
}
