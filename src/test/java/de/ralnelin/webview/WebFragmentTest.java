/*
 * Tests the web page fragment: the error view and the text it shows on and off line, the automatic
 * reload when the connection comes back, and the retry button. It also checks when a page title
 * goes to the toolbar and how links that no app can open are handled. Each error is followed by
 * the blank error page that the client asks the engine to load.
 */
package de.ralnelin.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Proxy;

import org.cylalio.vdmabeacons.AppTestBase;
import org.cylalio.vdmabeacons.Host;
import org.cylalio.vdmabeacons.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page of a web: link. Robolectric's WebView loads nothing, so the test plays the browser
 * engine's part through the WebViewClient's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest extends AppTestBase {

    private static final String URL = "https://www.example.org/";

    @Test
    public void loadErrorShowsErrorTextAndRetryLoadsAgain() throws Exception {
        MainActivity activity = startWithData().get();
        // The web: scheme makes the activity show a WebFragment for the URL, as the cast below
        // expects.
        activity.openLink("web:" + URL);
        Host.idle();
        WebFragment page = (WebFragment) page(activity);
        ShadowWebView web = shadowOf(page.webView);
        WebViewClient client = (WebViewClient) web.getWebViewClient();
        View progress = activity.findViewById(R.id.gal_web_progressBar);
        View error = activity.findViewById(R.id.gal_web_error_container);
        TextView errorText = activity.findViewById(R.id.gal_web_error_textView);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // offline: an error in a frame of the page is ignored, one of the page itself shows
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        client.onPageStarted(page.webView, URL, null);
        // No active network makes a page error count as a lost connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // An error in a frame is not for the main frame, so the error view stays hidden.
        client.onReceivedError(page.webView, request(false), null);
        assertEquals(View.GONE, error.getVisibility());
        client.onReceivedError(page.webView, request(true), null);
        client.onPageFinished(page.webView, URL);
        blankPageLoads(page, client);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.gal_web_error_no_connection), errorText.getText().toString());

        // back online: the page loads again by itself, and fails
        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle();
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageStarted(page.webView, URL, null);
        // With a network present, the same kind of main-frame error shows the text for a failed
        // load instead of the one for no connection.
        client.onReceivedError(page.webView, request(true), null);
        client.onPageFinished(page.webView, URL);
        blankPageLoads(page, client);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.gal_web_error_failed_loading_page), errorText.getText().toString());

        // retry: the page loads again and is shown
        activity.findViewById(R.id.gal_web_retry_button).performClick();
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
        client.onPageStarted(page.webView, URL, null);
        client.onPageFinished(page.webView, URL);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, page.webView.getVisibility());
    }

    @Test
    public void pageTitleGoesToTheToolbarOnlyWhenAsked() throws Exception {
        MainActivity activity = startWithData().get();
        // A page built with useTitleFromWebInToolbar(true) copies the title it receives into the
        // action bar.
        WebFragment page = (WebFragment) new WebFragment.Builder().url(URL).useTitleFromWebInToolbar(true).build();
        // container is an id in the app's own resources, which is why it is written out in full
        // here.
        activity.getSupportFragmentManager().beginTransaction().replace(org.cylalio.vdmabeacons.R.id.container, page).commitNow();
        shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "Messe online");
        assertEquals("Messe online", activity.getSupportActionBar().getTitle());

        // A page opened through openLink does not take the web title, so the toolbar keeps the
        // earlier one.
        activity.openLink("web:" + URL);
        Host.idle();
        WebFragment appPage = (WebFragment) page(activity);
        shadowOf(appPage.webView).getWebChromeClient().onReceivedTitle(appPage.webView, "Example");
        assertEquals("Messe online", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void linksThatNoAppOpensAreIgnored() throws Exception {
        MainActivity activity = startWithData().get();
        activity.openLink("web:" + URL);
        Host.idle();
        WebView view = ((WebFragment) page(activity)).webView;
        // From here on, starting an activity that nothing can handle fails, as it does on a device
        // without a matching app.
        shadowOf(activity.getApplication()).checkActivities(true);

        // true means the WebView does not load the link itself, even though no app opens it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:info@fair.example"));

        // a window opened by script has no link; one opened by a link may find no app either
        WebChromeClient chrome = new WebChromeClient();
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        // A script window has no link to open, so no window is created.
        assertFalse(chrome.onCreateWindow(view, false, false, null));
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "tel:+49690000000"));
        // A window opened from a link that no app handles also returns false, without throwing.
        assertFalse(chrome.onCreateWindow(view, false, true, null));
    }

    /** What the engine does after a page error: it loads the blank page that the client asked for. */
    private static void blankPageLoads(WebFragment page, WebViewClient client) {
        // After a page error the client should have asked for the blank error page.
        assertEquals(WebViewClient.ERROR_PAGE, shadowOf(page.webView).getLastLoadedUrl());
        client.onPageStarted(page.webView, WebViewClient.ERROR_PAGE, null);
        client.onPageFinished(page.webView, WebViewClient.ERROR_PAGE);
    }

    private static WebResourceRequest request(boolean mainFrame) {
        // Every call on the proxy returns mainFrame, so isForMainFrame() tells the client whether
        // the error hit the page itself or a frame within it.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }
}
