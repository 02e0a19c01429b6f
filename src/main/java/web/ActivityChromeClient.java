package web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenlalio.tomMovie.ui.base.TitleContentActivity;

/** Shows the web page's title in the title bar of the activity holding the web view. */
public class ActivityChromeClient extends WebChromeClient {
    public final Activity activity;

    public ActivityChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override public void onReceivedTitle(WebView view, String title) {
        if (activity instanceof TitleContentActivity) {
            ((TitleContentActivity) activity).titleTV.setText(title);
        }
    }
}
