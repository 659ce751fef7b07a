/*
 * Chrome client that forwards page titles to an optional WebCallbacks listener and, when enabled,
 * sends links that would open a new window to an external app through ACTION_VIEW. onCreateWindow
 * is only reached when multiple windows are enabled in the WebView settings; WebFragment applies
 * isSupportMultipleWindows to the settings before attaching this client.
 */
package de.ralnelin.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    private WebCallbacks webCallbacks;
    private boolean openTargetBlankLinksExternally = false;

    public boolean isOpenTargetBlankLinksExternally() {
        return openTargetBlankLinksExternally;
    }

    /**
     * Package-private; WebFragment sets it while creating the client, before the view reads
     * isSupportMultipleWindows.
     */
    void setOpenTargetBlankLinksExternally(boolean openTargetBlankLinksExternally) {
        this.openTargetBlankLinksExternally = openTargetBlankLinksExternally;
    }

    /**
     * Multiple-window support follows the external-opening flag; with it off, the WebView does not
     * call onCreateWindow for target blank links.
     */
    public boolean isSupportMultipleWindows() {
        return isOpenTargetBlankLinksExternally();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The hit test extra holds the URL of the link that was touched.
        WebView.HitTestResult result = view.getHitTestResult();
        String data = result.getExtra();
        // a window opened by script, not by a tapped link, has no link to open
        if (data == null) {
            return false;
        }
        Context context = view.getContext();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        try {
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // Returning false tells the WebView that no new window was created.
            return false;
        }
        return true;
    }

    public WebCallbacks getWebCallbacks() {
        return webCallbacks;
    }

    public void setWebCallbacks(WebCallbacks webCallbacks) {
        this.webCallbacks = webCallbacks;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The listener is optional; without one, titles only reach the base class.
        if (webCallbacks != null) {
            webCallbacks.onReceivedTitle(view, title);
        }
    }

    public interface WebCallbacks {

        /**
         * Called when the title of the web-page arrives
         * @param view
         * @param title
         */
        void onReceivedTitle(WebView view, String title);

    }

}
