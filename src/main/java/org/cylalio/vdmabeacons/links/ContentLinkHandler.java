/*
 * Opens content links in the fragment container, using the link's content string to pick the page.
 * The reserved value "settings" opens the settings screen, and any other value opens a content
 * page built from that string.
 */
package org.cylalio.vdmabeacons.links;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import de.ralnelin.applinks.AppLinkInterface;

import org.cylalio.vdmabeacons.domain.model.links.LinkTypes;
import org.cylalio.vdmabeacons.pages.content.ContentFragment;
import org.cylalio.vdmabeacons.pages.settings.SettingsFragment;

public class ContentLinkHandler extends FragmentLinkHandler {
    public static final String PAGE_SETTINGS = "settings";

    public ContentLinkHandler(FragmentManager fragmentManager) {
        super(fragmentManager, LinkTypes.CONTENT);
    }

    @Override
    protected Fragment createFragment(AppLinkInterface appLink, @NonNull  Bundle arguments) {

        // The comparison is case-sensitive and null-safe, so a null content link misses "settings"
        // and is passed on to ContentFragment.newInstance.
        return PAGE_SETTINGS.equals(appLink.getContentLink()) ? new SettingsFragment() : ContentFragment.newInstance(appLink.getContentLink());
    }
}
