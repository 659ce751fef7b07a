/*
 * Checks push end to end: the messaging token is registered at the hub, and incoming messages
 * become notifications that reopen the app at their link. The first test runs the registrations
 * started at launch twice, before and after startWithData. It expects the token and the
 * registration id in the app's shared preferences, at first without tags and then with the three
 * segment tags from the data. The second test feeds two messages straight to the service. It maps
 * each posted notification's text to the intent saved in its content PendingIntent, then delivers
 * one of those intents to the running activity.
 */
package org.cylalio.vdmabeacons.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cylalio.vdmabeacons.AppTestBase;
import org.cylalio.vdmabeacons.Host;
import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.pages.content.ContentFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push: registration at the hub with the enabled segments, a message's notification and its link. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registersTheTokenThenTheSegmentsAfterTheDataLoad() throws Exception {
        // At first start, before any data, the app registers its token without tags.
        Host.runStartedRegistrations();
        String token = FirebaseInstanceId.getInstance().getToken();
        SharedPreferences preferences = app.getSharedPreferences("org.cylalio.vdmabeacons", Context.MODE_PRIVATE);
        // The preferences file is named after the package, and the stored token must equal the one
        // the Firebase instance reports.
        assertEquals(token, preferences.getString(AzurePushController.PUSH_TOKEN_KEY, null));
        assertEquals(List.of(), Host.registration().getTags());
        assertEquals(Host.registration().getRegistrationId(), preferences.getString(AzurePushController.REGISTRATION_ID, null));

        startWithData();
        Host.runStartedRegistrations();
        // assertEquals on a List also fixes the order: news, program, exhibitors.
        assertEquals(List.of("news", "program", "exhibitors"), Host.registration().getTags());
    }

    @Test
    public void messageNotificationsOpenTheirLinks() throws Exception {
        ActivityController<MainActivity> controller = startWithData();

        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Map.of("message", "Neue Kontaktdaten", "link", "content:contact")));
        // Robolectric's SystemClock.sleep moves the simulated clock on by a second instead of
        // blocking, so the second message arrives at a later time than the first.
        SystemClock.sleep(1000);
        service.onMessageReceived(new RemoteMessage(Map.of("message", "Neue Aussteller", "link", "content:exhibitors")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, Intent> opens = new HashMap<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            opens.put(notification.extras.getString(Notification.EXTRA_TEXT), shadowOf(notification.contentIntent).getSavedIntent());
        }
        // The map is keyed by notification text, so two keys prove that two separate notifications
        // are posted, not one that was replaced.
        assertEquals(Set.of("Neue Kontaktdaten", "Neue Aussteller"), opens.keySet());
        // The link travels as the EXTRA_CONTENT_LINK extra, and the intent names MainActivity
        // explicitly by its component.
        assertEquals("content:exhibitors", opens.get("Neue Aussteller").getStringExtra(MainActivity.EXTRA_CONTENT_LINK));
        Intent intent = opens.get("Neue Kontaktdaten");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        // The user taps the first: the running MainActivity (singleTop) receives its intent.
        controller.newIntent(intent);
        Host.idle();
        // The running activity handles the intent: its page becomes the contact content page, as
        // the Kontakt row shows.
        assertTrue(page(controller.get()) instanceof ContentFragment);
        assertTrue(pageRows(controller.get()).contains("Kontakt"));
    }
}
