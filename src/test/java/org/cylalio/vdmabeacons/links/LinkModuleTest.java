/*
 * Drives MainActivity.openLink with each link scheme the app handles and checks where each one
 * lands. In-app links must replace the shown page with a fragment of the expected class whose tag
 * is the full link string. External links must start an activity whose intent carries the expected
 * action and data URI. An unknown scheme must return false and leave the page and the started
 * activities as they were. Both helpers assert that openLink returned true before they check
 * anything else.
 */
package org.cylalio.vdmabeacons.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import de.ralnelin.webview.WebFragment;

import org.cylalio.vdmabeacons.AppTestBase;
import org.cylalio.vdmabeacons.Host;
import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.pages.ImageFragment;
import org.cylalio.vdmabeacons.pages.UpdateFragment;
import org.cylalio.vdmabeacons.pages.content.ContentFragment;
import org.cylalio.vdmabeacons.pages.settings.SettingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links open through the LinkController that LinkModule builds, each at its own destination. */
@RunWith(RobolectricTestRunner.class)
public class LinkModuleTest extends AppTestBase {

    @Test
    public void eachLinkTypeOpensItsDestination() throws Exception {
        MainActivity activity = startWithData().get();
        Fragment home = page(activity);
        // Opening the home link while home is shown gives back the very same fragment instance, so
        // a link to the current page must not create a new one.
        assertSame(home, open(activity, "content:home", ContentFragment.class));

        open(activity, "content:exhibitors", ContentFragment.class);
        // The first row shows that the exhibitors page was opened, not just some ContentFragment.
        assertEquals("Aussteller", pageRows(activity).get(0));
        open(activity, "content:settings", SettingsFragment.class);
        open(activity, "image:3c1e7a52-0b6d-4f0e-9a41-5e2b8c7d0002", ImageFragment.class);
        open(activity, "web:https://www.example.org/", WebFragment.class);
        // A web: link loads the text after the prefix unchanged.
        assertEquals("https://www.example.org/", shadowOf(webView(activity)).getLastLoadedUrl());
        open(activity, "localWeb:impressum.html", WebFragment.class);
        assertEquals("file:///android_asset/impressum.html", shadowOf(webView(activity)).getLastLoadedUrl());
        Fragment shown = open(activity, "updateInfo:", UpdateFragment.class);

        external(activity, "openurl:www.example.org", Intent.ACTION_VIEW, "http://www.example.org");
        external(activity, "openurl:https://www.example.org/", Intent.ACTION_VIEW, "https://www.example.org/");
        external(activity, "openurl:tel:+49690000000", Intent.ACTION_DIAL, "tel:+49690000000");
        // map: builds a Google Maps directions URL with the form-encoded address as daddr, so
        // spaces become + and the comma becomes %2C.
        external(activity, "map:Messeplatz 1, 60327 Frankfurt", Intent.ACTION_VIEW,
                "http://maps.google.com/?daddr=Messeplatz+1%2C+60327+Frankfurt");

        // After the rejected link, the update page opened last must still be shown and no activity
        // may have been started.
        assertFalse(activity.openLink("video:intro"));
        Host.idle();
        assertSame(shown, page(activity));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Fragment open(MainActivity activity, String link, Class<? extends Fragment> type) {
        assertTrue(link, activity.openLink(link));
        Host.idle();
        assertTrue(link, type.isInstance(page(activity)));
        // Because the tag equals the link, the home check above can compare instances and other
        // tests can read the current link back.
        assertEquals(link, page(activity).getTag());
        return page(activity);
    }

    private static void external(MainActivity activity, String link, String action, String uri) {
        assertTrue(link, activity.openLink(link));
        // getNextStartedActivity consumes the recorded intent, so each call sees only the activity
        // this link started; if none was started the result is null and the next line fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private static WebView webView(MainActivity activity) {
        return Host.find(activity.findViewById(R.id.container), WebView.class);
    }
}
