/*
 * WebView client that turns load progress into LoadCallbacks events and sends some links out of
 * the WebView. On a main-frame error it replaces the page with a blank page and reports onError.
 * Start and finish events for that blank page are filtered out, so the error state it caused is
 * not overwritten. Links go to an external app when openSubPagesExternal is set or the URL does
 * not look like a web URL.
 */
package de.ralnelin.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import de.ralnelin.android.logger.Log;

public class WebViewClient extends android.webkit.WebViewClient {


    /**
     * Blank page shown after a load error; WebFragment compares a restored URL against it to
     * decide whether to reload.
     */
    public static final String ERROR_PAGE = "about:blank";

    private boolean openSubPagesExternal;
    private LoadCallbacks loadCallbacks;

    public LoadCallbacks getLoadCallbacks() {
        return loadCallbacks;
    }

    public void setLoadCallbacks(LoadCallbacks loadCallbacks) {
        this.loadCallbacks = loadCallbacks;
    }

    public boolean isOpenSubPagesExternal() {
        return openSubPagesExternal;
    }

    public void setOpenSubPagesExternal(boolean openSubPagesExternal) {
        this.openSubPagesExternal = openSubPagesExternal;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        onReceivedError(view);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // On API 21 and up the request tells whether the main frame failed; failures of
        // sub-resources such as images are ignored, so the page stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            onReceivedErrorLollipop(view, request, error);
        } else {
            onReceivedError(view);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onReceivedErrorLollipop(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            onReceivedError(view);
        }
    }

    private void onReceivedError(WebView view) {
        if (view != null) {
            // Loading the blank page clears the partly shown failed page; with a null view only
            // the callback fires.
            view.loadUrl(ERROR_PAGE);
        }
        if (loadCallbacks != null) {
            loadCallbacks.onError();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // the blank page loaded after an error is no page of its own, so the error stays shown
        if (loadCallbacks != null && !ERROR_PAGE.equals(url)) {
            loadCallbacks.onPageStartLoading();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The blank error page is filtered here for the same reason as in onPageStarted.
        if (loadCallbacks != null && !ERROR_PAGE.equals(url)) {
            loadCallbacks.onPageFinishedLoading();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean overrideUrlLoading;
        if(openSubPagesExternal || !isWebUrl(url)) {
            Log.i("WebViewClient", "shouldOverrideUrlLoading = true for : "+url);
            openUrlExternal(view, url);
            overrideUrlLoading = true;
        } else {
            overrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
        }

        return overrideUrlLoading;
    }

    private boolean isWebUrl(String url) {
        // Case-insensitive prefix test; null counts as not web-like.
        return url != null && url.toLowerCase().startsWith("http");
    }

    private void openUrlExternal(WebView view, String url) {
        Intent externalViewerEvent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // required when starting an activity from a non-activity context
        externalViewerEvent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Context applicationContext = view.getContext().getApplicationContext();
        try {
            applicationContext.startActivity(externalViewerEvent);
        } catch (ActivityNotFoundException e) {
            Log.e("WebViewClient", "no app opens: " + url);
        }
    }

    /**
     * Implemented by WebFragment to drive its loading, loaded and error UI states.
     */
    public interface LoadCallbacks {

        /**
         * Called when a page starts loading
         */
        void onPageStartLoading();

        /**
         * Called when a page has finished loading
         */
        void onPageFinishedLoading();

        /**
         * Called if loading fails
         */
        void onError();
    }
}
