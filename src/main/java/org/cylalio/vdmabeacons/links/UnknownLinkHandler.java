package org.cylalio.vdmabeacons.links;

import android.app.Activity;

import de.ralnelin.applinks.AppLinkHandler;
import de.ralnelin.applinks.AppLinkInterface;

import java.lang.ref.WeakReference;

/**
 * This link handler is registered as last handler to ignore any not resolvable link
 */
public class UnknownLinkHandler implements AppLinkHandler{

    /**
     * Never holds an activity: the constructor stores an empty reference and ignores its argument.
     */
    WeakReference<Activity> activityWeakReference;

    public UnknownLinkHandler(Activity activity) {
        this.activityWeakReference = new WeakReference<Activity>(null);
    }

    /**
     * Always returns false, for every link including null.
     */
    @Override
    public boolean openLink(AppLinkInterface appLink) {
        // indicate link NOT OPENED
        return false;
    }
}
