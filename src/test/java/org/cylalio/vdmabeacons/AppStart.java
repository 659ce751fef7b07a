/*
 * Starts the app from its launcher entry rather than a named activity, so the check follows
 * whatever the manifest declares as the launcher. Once the data load has run, it forces one layout
 * pass of the window. Only then does it read the toolbar, the drawer and the current page and draw
 * the screen, because reading lists or drawing before layout finds no rows and no pixels.
 */
package org.cylalio.vdmabeacons;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: Robolectric, as the host, has created VdmaApplication from the manifest; this
 * creates the launcher activity from its launcher intent, runs the jobs the app schedules, then
 * prints what the screen shows and writes a PNG of the window to target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package's launcher entry, and resolving it yields the
        // activity class name, so the test does not hard-code which activity opens first.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        @SuppressWarnings("unchecked")
        Class<? extends AppCompatActivity> type = (Class<? extends AppCompatActivity>) Class.forName(info.activityInfo.name);
        // setup() takes the activity through create, start, resume and visible, as a launch does;
        // the jobs it schedules stay pending until the next call.
        AppCompatActivity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Runs the pending jobs and any they schedule, for at most five rounds, and stops early
        // once a round finds none pending.
        Host.runJobs(5);

        View window = activity.getWindow().getDecorView();
        // RecyclerViews attach their rows only during layout, and Host.rows counts attached
        // children, so without this exact 1080x1920 pass the drawer and page would report no rows.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);

        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        System.out.println("Drawer:");
        for (String entry : Host.rows(activity.findViewById(R.id.navigation_drawer))) {
            System.out.println("  " + entry);
        }
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // With no fragment in the container, "none" is printed instead of failing on null.
        System.out.println("Page: " + (page == null ? "none" : page.getClass().getSimpleName()));
        for (String row : Host.rows(activity.findViewById(R.id.container))) {
            System.out.println("  " + row);
        }

        // The bitmap matches the 1080x1920 layout, so the whole window fits with nothing clipped;
        // the native graphics mode of the class makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist; try-with-resources closes the file even if
        // compress throws, and PNG is lossless, so the quality argument has no effect.
        try (OutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/app-start.png");
    }
}
