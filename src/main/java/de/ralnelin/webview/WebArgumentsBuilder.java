/*
 * Fluent helper that fills a Bundle with WebFragment's argument keys from WebArguments; each
 * setter writes one key and returns the builder for chaining.
 */
package de.ralnelin.webview;

import android.os.Bundle;

public class WebArgumentsBuilder {

    private final Bundle args;

    public WebArgumentsBuilder() {
        args = new Bundle();
    }

    /**
     * Writes into the given Bundle instead of a fresh one, so its existing entries are kept unless
     * a setter overwrites the same key.
     */
    public WebArgumentsBuilder(Bundle args) {
        this.args = args;
    }

    public WebArgumentsBuilder url(String url) {
        args.putString(WebArguments.ARGUMENT_KEY_URL, url);
        return this;
    }

    public WebArgumentsBuilder isLocalAsset(boolean localAsset) {
        args.putBoolean(WebArguments.ARGUMENT_KEY_IS_LOCAL, localAsset);
        return this;
    }

    public WebArgumentsBuilder isOpenBlankTargetExternally(boolean isOpenBlankTargetExternally) {
        args.putBoolean(WebArguments.ARGUMENT_KEY_IS_OPEN_BLANK_TARGET_EXTERNALLY, isOpenBlankTargetExternally);
        return this;
    }

    public WebArgumentsBuilder useTitleFromWebInToolbar(boolean useTitle) {
        args.putBoolean(WebArguments.ARGUMENT_KEY_USE_TITLE_FROM_WEB_IN_TOOLBAR, useTitle);
        return this;
    }

    public WebArgumentsBuilder openSubPagesExternal(boolean openSubPagesExternal) {
        args.putBoolean(WebArguments.ARGUMENT_KEY_OPEN_SUB_PAGES_EXTERNAL, openSubPagesExternal);
        return this;
    }

    /**
     * Returns the held Bundle itself; flags never set are read as false by getBoolean when the
     * fragment parses them.
     */
    public Bundle build() {
        return args;
    }
}
