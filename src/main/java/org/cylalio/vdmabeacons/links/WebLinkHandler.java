/*
 * Opens both web and local-web links in a web-view fragment. The link type decides whether the
 * content link is read as a bundled asset or a remote URL, and tags combine type and content.
 */
package org.cylalio.vdmabeacons.links;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import de.ralnelin.applinks.AppLinkInterface;
import de.ralnelin.applinks.matcher.impl.AppLinkTypeStringListMatcher;
import de.ralnelin.webview.WebArgumentsBuilder;
import de.ralnelin.webview.WebFragment;

public class WebLinkHandler extends FragmentLinkHandler {

    public static final String LINK_TYPE_LOCAL_WEB = "localWeb";

    public static final String LINK_TYPE_WEB = "web";
    public static final String TRACKING_PARAM_URL = "URL";

    public WebLinkHandler(FragmentManager fragmentManager) {
        super(fragmentManager, new AppLinkTypeStringListMatcher(LINK_TYPE_WEB, LINK_TYPE_LOCAL_WEB));
    }

    @Override
    protected Fragment createFragment(AppLinkInterface appLink, @NonNull Bundle args) {
        final String type = appLink.getLinkType();
        // The type check ignores case; any other accepted type loads as a remote page.
        final boolean isLocalAsset = LINK_TYPE_LOCAL_WEB.equalsIgnoreCase(type);

        String url = appLink.getContentLink();

        // The builder starts from the inherited argument bundle and adds the asset flag and the
        // URL.
        final Bundle webArguments = new WebArgumentsBuilder(args)
                .isLocalAsset(isLocalAsset)
                .url(url)
                .build();

        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(webArguments);
        return webFragment;
    }

    @Override
    protected String getTag(AppLinkInterface appLink) {
        // Type web with content X gives the tag "web:X", so the same content under the other type
        // counts as a different page.
        return appLink.getLinkType() + ":" + appLink.getContentLink();
    }

}
