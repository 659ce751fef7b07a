/*
 * Opens the settings page through MainActivity.openLink and compares its rows with fixed texts.
 * Notification switches, one per segment, appear only after the data have loaded. Switches are
 * found by their text among the list's attached rows. Clicks are checked in SharedPreferences and,
 * for segment switches, in the tags of the notification hub registration made by the registration
 * service. Screen tracking is read from the Google Analytics hits, whose &cd parameter is the
 * screen name, and from the tracking controller's log.
 */
package org.cylalio.vdmabeacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cylalio.vdmabeacons.pages.settings.SettingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The settings page opened from the menu link, its switches, and screen tracking. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndTrackingTest extends AppTestBase {

    /**
     * The info text shown under the beacon switch; it appears as its own row in the expected
     * lists.
     */
    private static final String BEACON_INFO = "Zeigt Hinweise an, wenn Sie sich auf der Messe einem Beacon nähern. "
            + "Dafür müssen Bluetooth und der Standortzugriff aktiv sein.";
    private static final String ANALYTICS = "Anonyme Nutzungsstatistik senden";

    @Test
    public void settingsRowsFromDataWithBeaconAndSegmentSwitches() throws Exception {
        MainActivity activity = startWithData().get();
        activity.openLink("content:settings");
        Host.idle();

        assertTrue(page(activity) instanceof SettingsFragment);
        // Each row holds a single text, so the expected list is the page's texts in display order.
        assertEquals(List.of("Einstellungen", "Beacon-Hinweise", BEACON_INFO, "Benachrichtigungen",
                "Neuigkeiten", "Programm", "Aussteller", "Statistik", ANALYTICS), pageRows(activity));
        // The program segment switch is on when the user has not changed it.
        assertTrue(switchRow(activity, "Programm").isChecked());
    }

    @Test
    public void withoutSegmentsNoNotificationRows() throws Exception {
        // No jobs run here, so the page is built without loaded data and shows no notification
        // rows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openLink("content:settings");
        Host.idle();

        assertEquals(List.of("Einstellungen", "Beacon-Hinweise", BEACON_INFO, "Statistik", ANALYTICS), pageRows(activity));
    }

    @Test
    public void switchesStoreTheirSettingAndSegmentSwitchRegistersTagsAgain() throws Exception {
        ActivityController<MainActivity> controller = startWithData();
        // Runs the registration the app started at launch; the hub then holds this token's
        // registration with one tag per enabled segment.
        Host.runStartedRegistrations();
        assertEquals(List.of("news", "program", "exhibitors"), Host.registration().getTags());

        controller.get().openLink("content:settings");
        Host.idle();
        pageRows(controller.get());
        switchRow(controller.get(), "Programm").performClick();
        switchRow(controller.get(), "Beacon-Hinweise").performClick();
        // Switching a segment starts the registration again, and running it replaces the tags, so
        // "program" drops out.
        Host.runStartedRegistrations();

        assertEquals(List.of("news", "exhibitors"), Host.registration().getTags());
        // Both reads default to true, so false proves the switches stored false.
        assertFalse(preferences().getBoolean("org.cylalio.vdmabeacons.notify-segment.program", true));
        assertFalse(preferences().getBoolean("org.cylalio.vdmabeacons.notification", true));

        // The recreated activity rebuilds the page, and its switches read back the stored
        // settings.
        controller.recreate();
        pageRows(controller.get());
        assertFalse(switchRow(controller.get(), "Programm").isChecked());
        assertTrue(switchRow(controller.get(), "Neuigkeiten").isChecked());
    }

    @Test
    public void analyticsSwitchTurnsHitsOffAndOn() throws Exception {
        MainActivity activity = startWithData().get();
        activity.openLink("content:settings");
        Host.idle();
        pageRows(activity);
        // Analytics goes off before the contact page and the second settings page are opened, so
        // neither of those views may produce a hit.
        switchRow(activity, ANALYTICS).performClick();
        activity.openLink("content:contact");
        Host.idle();
        activity.openLink("content:settings");
        Host.idle();
        pageRows(activity);
        assertFalse(switchRow(activity, ANALYTICS).isChecked());

        // Turned on again, the next page view, of contact, is sent; the two hits left are the
        // first settings view and this one.
        switchRow(activity, ANALYTICS).performClick();
        activity.openLink("content:contact");
        Host.idle();

        assertEquals(List.of("Einstellungen", "Inhalt: Kontakt"), screens());
    }

    @Test
    public void pageViewTrackedOnceNotAgainAfterRecreation() throws Exception {
        ActivityController<MainActivity> controller = startWithData();
        controller.get().openLink("content:settings");
        Host.idle();
        // The recreated activity restores the settings page from saved state, and the restore must
        // not count as a second view.
        controller.recreate();

        assertTrue(page(controller.get()) instanceof SettingsFragment);
        assertEquals(List.of("Einstellungen"), screens());
        // The tracking controller's log must also hold the settings view exactly once.
        long logged = ShadowLog.getLogsForTag("LoggingTrackingController").stream()
                .filter(log -> log.msg.equals("Einstellungen")).count();
        assertEquals(1, logged);
    }

    private static SwitchCompat switchRow(MainActivity activity, String text) {
        // Only attached rows are searched, so the switch must be laid out; otherwise the test
        // fails with the switch's text.
        RecyclerView list = Host.find(activity.findViewById(R.id.container), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof SwitchCompat && text.contentEquals(((SwitchCompat) row).getText())) {
                return (SwitchCompat) row;
            }
        }
        throw new AssertionError("no switch " + text);
    }

    private static SharedPreferences preferences() {
        // The app's preferences file, where the switches store their keys.
        return RuntimeEnvironment.getApplication().getSharedPreferences("org.cylalio.vdmabeacons", Context.MODE_PRIVATE);
    }

    private static List<String> screens() {
        List<String> screens = new ArrayList<>();
        // Each hit's &cd value is taken in the order the hits were recorded.
        for (Map<String, String> hit : GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getHits()) {
            screens.add(hit.get("&cd"));
        }
        return screens;
    }
}
