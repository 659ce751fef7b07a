/*
 * Fragment that shows one URL, remote or a bundled asset, in a WebView, along with a progress bar
 * and an error view with a retry button. onCreate parses the arguments. onCreateView builds the
 * WebView and its two clients, whose callbacks move currentState between loading, loaded and two
 * error states, and updateUiByState maps that state to view visibility. While the fragment is
 * resumed, a connectivity receiver reloads after a no-network error once the network returns, up
 * to MAX_AUTO_RETRY_COUNT times. WebView history is kept across recreation through the instance
 * state bundle.
 */
package de.ralnelin.webview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import de.ralnelin.android.logger.Log;

public class WebFragment extends Fragment {

    public static final String TAG = "WebFragment";
    /**
     * Caps reloads started by the connectivity receiver; retries from the button are not counted.
     */
    public static final int MAX_AUTO_RETRY_COUNT = 3;

    /**
     * UI states held in currentState; only the two error values show the error container, as
     * isCurrentStateError decides.
     */
    private static final int LOADING = 0;
    private static final int LOADED = 1;
    private static final int ERROR_NO_NETWORK = 2;
    private static final int ERROR_FAILED_LOADING_PAGE = 3;

    private String url;
    private boolean isLocalAsset;
    private boolean useTitleFromWebInToolbar;
    private boolean openBlankTargetExternally;
    private boolean openSubPagesExternal;
    /**
     * Set only by onError when no network was available, and cleared when the receiver retries, so
     * only no-network failures are retried automatically.
     */
    private boolean retryLoadingOnNetworkAvailable;

    protected WebView webView;
    private View progressBar;
    private View errorContainer;
    private TextView errorTextView;
    private View retryButton;

    /**
     * Set in onCreate when a remote URL lacks an http or https scheme; loadUrl then shows the
     * failed-loading error without touching the WebView.
     */
    private boolean invalidUrl;
    private int currentState = LOADING;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // readArguments fails only when no argument Bundle was set.
        boolean success = readArguments();

        if (!success) {
            return;
        }

        if (isLocalAsset) {
            url = "file:///android_asset/" + url;

        } else {
            // The scheme test searches the whole string, so a bare host name without a scheme is
            // rejected, as is a null URL.
            if (url == null || (!url.contains("http://") && !url.contains("https://"))) {
                Log.e(TAG, "Invalid URL: " + url);
                invalidUrl = true;
            }
        }
    }

    private boolean readArguments() {
        boolean success = true;
        Bundle arguments = getArguments();

        if (arguments == null) {
            Log.e(TAG, "WebFragment created without Arguments");
            success = false;

        } else {

            // Missing boolean keys read as false, so every option defaults to off.
            url = arguments.getString(WebArguments.ARGUMENT_KEY_URL);
            isLocalAsset = arguments.getBoolean(WebArguments.ARGUMENT_KEY_IS_LOCAL);
            useTitleFromWebInToolbar = arguments.getBoolean(WebArguments.ARGUMENT_KEY_USE_TITLE_FROM_WEB_IN_TOOLBAR);
            openSubPagesExternal = arguments.getBoolean(WebArguments.ARGUMENT_KEY_OPEN_SUB_PAGES_EXTERNAL);
            openBlankTargetExternally = arguments.getBoolean(WebArguments.ARGUMENT_KEY_IS_OPEN_BLANK_TARGET_EXTERNALLY);
        }

        return success;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = (WebView) rootView.findViewById(R.id.gal_web_webView);

        // The clients are built after onCreate, so they see the parsed flags; subclasses may
        // override the factory methods.
        WebViewClient webClient = createWebClient();
        webView.setWebViewClient(webClient);
        WebChromeClient webChromeClient = createWebChromeClient();
        if (webChromeClient instanceof WebChromeClient) {
            // Multiple windows must be enabled for the chrome client's onCreateWindow to receive
            // target blank links; the value follows the external-opening flag.
            boolean isSupportedMultipleWindow = webChromeClient.isSupportMultipleWindows();
            webView.getSettings().setSupportMultipleWindows(isSupportedMultipleWindow);
        }
        webView.setWebChromeClient(webChromeClient);
        updateWebSettings(webView.getSettings());

        // A fresh start loads the URL. After recreation the saved history is restored, but if the
        // WebView was on the error blank page, the real URL is loaded again.
        if (savedInstanceState == null) {
            loadUrl();
        } else {
            Log.i(TAG, "RESTORE INSTANCE");
            webView.restoreState(savedInstanceState);
            if (WebViewClient.ERROR_PAGE.equals(webView.getUrl())) {
                loadUrl();
            }
        }

        // These views are looked up after the first loadUrl, so the updateUiByState call below is
        // what applies the current state to them.
        progressBar = rootView.findViewById(R.id.gal_web_progressBar);
        errorContainer = rootView.findViewById(R.id.gal_web_error_container);
        errorTextView = (TextView) rootView.findViewById(R.id.gal_web_error_textView);
        retryButton = rootView.findViewById(R.id.gal_web_retry_button);
        retryButton.setOnClickListener(retryButtonListener);

        updateUiByState();

        return rootView;
    }

    private View.OnClickListener retryButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i(TAG, "WebFragment retryButton clicked");
            loadUrl();
        }
    };

    @NonNull
    protected WebViewClient createWebClient() {
        // Wires load events into this fragment's state machine and passes on the sub-page flag
        // read in onCreate.
        WebViewClient webViewClient = new WebViewClient();
        webViewClient.setLoadCallbacks(loadCallbacks);
        webViewClient.setOpenSubPagesExternal(openSubPagesExternal);
        return webViewClient;
    }

    @NonNull
    protected WebChromeClient createWebChromeClient() {
        WebChromeClient webChromeClient = new WebChromeClient();
        webChromeClient.setWebCallbacks(webCallbacks);
        webChromeClient.setOpenTargetBlankLinksExternally(openBlankTargetExternally);
        return webChromeClient;
    }

    private final WebChromeClient.WebCallbacks webCallbacks = new WebChromeClient.WebCallbacks() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Title callbacks may arrive after the fragment is detached, so both isAdded and the
            // activity are checked before the activity title is changed.
            if (isAdded() && useTitleFromWebInToolbar) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.setTitle(title);
                }
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    protected void updateWebSettings(@NonNull WebSettings webSettings) {
        // Called once per created view; subclasses can override it to change settings.
        webSettings.setJavaScriptEnabled(true);

        if (isLocalAsset) {
            webSettings.setDefaultTextEncodingName("utf-8");
        }
    }

    private void loadUrl() {
        // An invalid URL goes straight to the failed-loading error; otherwise progress shows until
        // the client reports a start, finish or error.
        currentState = invalidUrl ? ERROR_FAILED_LOADING_PAGE : LOADING;
        updateUiByState();
        if (!invalidUrl) {
            Log.i(TAG, "loadUrl: " + url);
            webView.loadUrl(url);
        }
    }

    private void updateUiByState() {
        // Each view is null-checked because this runs from loadUrl before onCreateView has looked
        // the views up, and after onDestroyView has cleared some of them.
        if (progressBar != null) {
            progressBar.setVisibility(currentState == LOADING ? View.VISIBLE : View.GONE);
        }

        if (webView != null) {
            // INVISIBLE rather than GONE keeps the WebView in the layout while it is hidden.
            webView.setVisibility(currentState == LOADED ? View.VISIBLE : View.INVISIBLE);
        }

        if (errorContainer != null) {
            // Text is set only for the error states; in any other state the container is hidden
            // below, so its text does not matter.
            switch (currentState) {
            case ERROR_NO_NETWORK:
                if (errorTextView != null) {
                    errorTextView.setText(R.string.gal_web_error_no_connection);
                }
                break;
            case ERROR_FAILED_LOADING_PAGE:
                if (errorTextView != null) {
                    errorTextView.setText(R.string.gal_web_error_failed_loading_page);
                }
                break;
            }

            boolean containError = isCurrentStateError();
            errorContainer.setVisibility(containError ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isCurrentStateError() {
        return currentState == ERROR_NO_NETWORK || currentState == ERROR_FAILED_LOADING_PAGE;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only between onResume and onPause, so network changes while
        // paused start no retry.
        getActivity().registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(networkStateReceiver);
    }

    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {

        // Counts automatic retries over the fragment's lifetime; it is only ever incremented, so
        // after three retries a broadcast only writes a log line.
        int retryCount = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isConnectedToNetwork()) {
                if (retryCount < MAX_AUTO_RETRY_COUNT) {
                    // Example: after onError without network, the state is ERROR_NO_NETWORK and
                    // the flag is true; the next connected broadcast clears the flag and reloads,
                    // so a second broadcast does not reload again.
                    boolean retry = isCurrentStateError() && retryLoadingOnNetworkAvailable;
                    if (retry) {
                        retryCount++;
                        Log.w(TAG, "networkStateReceiver: retry loading failed url / retryCount = " + retryCount);
                        retryLoadingOnNetworkAvailable = false;
                        loadUrl();
                    }
                } else {
                    Log.w(TAG, "networkStateReceiver: maximum retry count reached / retryCount = " + retryCount);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the clients stops late WebView callbacks from reaching this fragment's state
        // or views.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        retryButton.setOnClickListener(null);
        webView = null;
        retryButton = null;
        errorContainer = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView is null after onDestroyView; saveState writes the WebView history into the same
        // bundle that restoreState reads in onCreateView.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    private WebViewClient.LoadCallbacks loadCallbacks = new WebViewClient.LoadCallbacks() {
        @Override
        public void onPageStartLoading() {
            // Any page start, including a retry, brings the UI back to the progress state.
            currentState = LOADING;
            updateUiByState();
        }

        @Override
        public void onPageFinishedLoading() {
            // Only a load in progress becomes loaded, so a finish event that arrives while an
            // error is shown keeps the error visible.
            if (currentState == LOADING) {
                currentState = LOADED;
                updateUiByState();
            }
        }

        @Override
        public void onError() {
            // Connectivity picks the error: with a network the page itself failed; without one,
            // the automatic retry is also armed.
            if (isConnectedToNetwork()) {
                currentState = ERROR_FAILED_LOADING_PAGE;
            } else {
                currentState = ERROR_NO_NETWORK;
                retryLoadingOnNetworkAvailable = true;
            }
            updateUiByState();
        }
    };

    private boolean isConnectedToNetwork() {
        // True only when an active network exists and reports itself connected; getContext is
        // used, so the fragment must be attached.
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * Alternative to WebArgumentsBuilder that writes the same keys and returns a WebFragment with
     * them set as its arguments.
     */
    public static class Builder {

        private final Bundle args;

        public Builder() {
            args = new Bundle();
        }

        public Builder url(String url) {
            args.putString(WebArguments.ARGUMENT_KEY_URL, url);
            return this;
        }

        public Builder isLocalAsset(boolean localAsset) {
            args.putBoolean(WebArguments.ARGUMENT_KEY_IS_LOCAL, localAsset);
            return this;
        }

        public Builder useTitleFromWebInToolbar(boolean useTitle) {
            args.putBoolean(WebArguments.ARGUMENT_KEY_USE_TITLE_FROM_WEB_IN_TOOLBAR, useTitle);
            return this;
        }

        public Builder isOpenBlankTargetExternally(boolean isOpenBlankTargetExternally) {
            args.putBoolean(WebArguments.ARGUMENT_KEY_IS_OPEN_BLANK_TARGET_EXTERNALLY, isOpenBlankTargetExternally);
            return this;
        }

        public Builder openSubPagesExternal(boolean openSubPagesExternal) {
            args.putBoolean(WebArguments.ARGUMENT_KEY_OPEN_SUB_PAGES_EXTERNAL, openSubPagesExternal);
            return this;
        }

        public Fragment build() {
            Fragment fragment = new WebFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
