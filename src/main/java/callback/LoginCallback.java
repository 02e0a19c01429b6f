package callback;

import com.zenlalio.tomMovie.ui.base.BaseActivity;

import task.LoaderBase;

/**
 * The silent loader of LoginRequest: the report runs in the background and shows nothing. The
 * activity is accepted but not kept.
 */
public class LoginCallback extends LoaderBase {

    public LoginCallback(BaseActivity activity) {
    }
}
