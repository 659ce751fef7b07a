/*
 * Walks the navigation drawer from an empty start, through a data load and an expanded group, to a
 * sub item click. The activity is built without data, so the drawer list stays empty until
 * Host.runJobs(1) runs one job; after that, the five top-level rows appear. Clicking row 1 (Messe)
 * inserts its three sub items right below it. Clicking row 2, now the first sub item, shows a
 * content page. Once the slide has settled, the drawer is closed.
 */
package org.cylalio.vdmabeacons.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import java.time.Duration;
import java.util.List;

import org.cylalio.vdmabeacons.AppTestBase;
import org.cylalio.vdmabeacons.Host;
import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.pages.content.ContentFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer: filled when data arrive; a group expands, its sub item opens its page and closes the drawer. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestBase {

    @Test
    public void subItemOfExpandedGroupOpensItsPageAndClosesDrawer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(List.of(), drawerRows(activity));

        Host.runJobs(1);
        assertEquals(List.of("Willkommen", "Messe", "Webseite", "Kontakt", "Einstellungen"), drawerRows(activity));

        // isDrawerOpen only turns true after settle has let the opening slide finish.
        Host.find(activity.findViewById(R.id.toolbar_actionbar), ImageButton.class).performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Expanding Messe pushes Webseite, Kontakt and Einstellungen down by three rows: Webseite
        // moves from row 2 to row 5.
        click(activity, 1);
        assertEquals(List.of("Willkommen", "Messe", "Aussteller", "Hallenplan", "Umfragen", "Webseite", "Kontakt",
                "Einstellungen"), drawerRows(activity));
        // After the expansion, row 2 is Aussteller, the group's first sub item.
        click(activity, 2);

        assertTrue(page(activity) instanceof ContentFragment);
        assertTrue(pageRows(activity).contains("Halle 1"));
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Lets the drawer's slide run to its end, as the frames of a device would. */
    private static void settle(MainActivity activity) {
        // This moves the main looper's simulated clock on by one second, so the delayed steps of
        // the animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        // Drawing the decor view once into an off-screen 1080x1920 bitmap runs the views' draw
        // code, which Robolectric does not do by itself.
        window.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        Host.idle();
    }

    private static List<String> drawerRows(MainActivity activity) {
        // The result is dropped: pageRows runs here only for what it does to the activity's views
        // before the drawer is read.
        pageRows(activity);
        return Host.rows(activity.findViewById(R.id.navigation_drawer));
    }

    private static void click(MainActivity activity, int row) {
        pageRows(activity);
        RecyclerView list = Host.find(activity.findViewById(R.id.navigation_drawer), RecyclerView.class);
        // getChildAt counts the attached children, which match adapter positions only while the
        // list is scrolled to its top.
        list.getChildAt(row).performClick();
        Host.idle();
    }
}
