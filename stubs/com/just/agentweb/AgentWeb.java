package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stands in for AgentWeb (com.just.agentweb, no served build under this package): a WebView with
 * JavaScript on, put into the given parent, with a thin progress bar while a page loads; it loads
 * URLs, steps back through its history and is torn down with the screen.
 */
public class AgentWeb {
    public final FrameLayout frame;
    public final WebView webView;

    public AgentWeb(AgentBuilder builder) {
        frame = new FrameLayout(builder.activity);
        webView = new WebView(builder.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.chromeClient != null) {
            webView.setWebChromeClient(builder.chromeClient);
        }
        final ProgressBar progressBar = new ProgressBar(builder.activity, null, android.R.attr.progressBarStyleHorizontal);
        // The progress bar is indeterminate in this stub and is only shown when a page starts and
        // hidden when it finishes. AgentWeb's default indicator instead follows the page's load
        // progress.
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        if (builder.indicator) {
            frame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        builder.parent.addView(frame, builder.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * Returns the WebView itself, whereas AgentWeb returns an IUrlLoader whose loadUrl passes the
     * call on to the WebView.
     */
    public WebView getUrlLoader() {
        return webView;
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class WebLifeCycle {
        public void onDestroy() {
            webView.stopLoading();
            ((ViewGroup) frame.getParent()).removeView(frame);
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        public final Activity activity;
        public ViewGroup parent;
        public ViewGroup.LayoutParams layoutParams;
        public boolean indicator;
        public WebChromeClient chromeClient;
        public AgentWeb agentWeb;

        public AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public AgentBuilder createAgentWeb() {
            agentWeb = new AgentWeb(this);
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
