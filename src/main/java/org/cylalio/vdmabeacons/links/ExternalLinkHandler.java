/*
 * Opens URL and map links outside the app by firing Android intents from the held activity.
 * doOpenLink routes by link type. Map links are first turned into a URL through
 * AppLink.getMapLink. Every other link goes straight to open, which picks a dial intent for tel:
 * links and a view intent for all others.
 */
package org.cylalio.vdmabeacons.links;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import de.ralnelin.applinks.AppLinkInterface;
import de.ralnelin.applinks.BaseOpenLinkHandler;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.cylalio.vdmabeacons.domain.model.links.AppLink;
import org.cylalio.vdmabeacons.domain.model.links.LinkTypes;

/**This class handles external links and map links
 */
public class ExternalLinkHandler extends BaseOpenLinkHandler {
    private static final String TAG = "ExternalLinkHandler";

    /**
     * Held weakly so the handler does not keep a destroyed activity alive; once it is collected,
     * open returns false.
     */
    private WeakReference<Activity> activity;

    public ExternalLinkHandler(Activity activity) {
        super(Arrays.asList(LinkTypes.OPEN_URL, LinkTypes.MAP));
        this.activity = new WeakReference<>(activity);
    }

    @Override
    protected boolean doOpenLink(AppLinkInterface appLink) {
        // The map check ignores case, and every other accepted type is treated as a plain URL.
        return appLink.getLinkType().equalsIgnoreCase(LinkTypes.MAP)?doOpenMapLink(appLink):open(appLink.getContentLink());
    }

    protected boolean doOpenMapLink(AppLinkInterface appLink) {
        boolean result = false;
        // Only the app's own AppLink can build a map URL; another implementation, or an encoding
        // failure, leaves the result false.
        if(appLink instanceof AppLink){
            try {
                String mapLink = ((AppLink) appLink).getMapLink();
                result = open(mapLink);
            } catch (UnsupportedEncodingException e) {
                // map link could not be built, link stays unopened
            }
        }
        return result;
    }


    public boolean open(String url) {

        Activity activity = this.activity.get();
        // Without a live activity or a URL nothing can be launched, so false tells the caller the
        // link was not opened.
        if (activity != null && url != null) {

            if (url.startsWith("tel:")) {
                return openTelUrl(activity, url);
            } else if (!url.startsWith("whatsapp:")
                    && !url.startsWith("sms:")
                    && !url.startsWith("fb:")
                    && !url.startsWith("twitter:")
                    && !url.startsWith("http://")
                    && !url.startsWith("https://")
                    && !url.startsWith("mailto:")) {
                // A string with none of the listed prefixes, such as a bare host name, is treated
                // as a web address; the prefix checks are case-sensitive.
                url = "http://" + url;
                return openExtern(activity, url);
            } else {
                return openExtern(activity, url);
            }
        }
        return false;

    }

    /**
     * Opens the dialer with the number filled in rather than calling it. A start failure is only
     * logged, and the method still returns true.
     */
    private boolean openTelUrl(@NonNull Activity activity, String url) {
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            Log.e(TAG, Log.getStackTraceString(anf));
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return true;
    }

    /**
     * Lets the system choose an app for the URI. As with the dialer, a start failure is only
     * logged and true is still returned.
     */
    private boolean openExtern(@NonNull Activity activity, String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            Log.e(TAG, Log.getStackTraceString(anf));
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return true;
    }
}
