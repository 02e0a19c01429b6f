package callback;

import com.zenlalio.tomMovie.ui.view.SignView;

import loader.SilentLoader;

/**
 * After a sign-in the user is reloaded; this redraws the sign view with the new days and coins.
 */
public class SignRefreshLoader extends SilentLoader {
    public final SignView signView;

    public SignRefreshLoader(SignView signView) {
        this.signView = signView;
    }

    @Override
    public void onSuccess(Object message) {
        signView.updateView();
    }
}
