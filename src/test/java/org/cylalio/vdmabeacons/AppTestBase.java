package org.cylalio.vdmabeacons;

import android.support.v4.app.Fragment;
import android.view.View;

import cms.CmsServer;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test starts as the user starts the app: Robolectric has created VdmaApplication from the
 * manifest, and the stub CMS serves the sample data (stubs/cms/data) on this machine, where the
 * proxy setting sends the app's HTTP traffic. Afterwards the app's process ends.
 */
public abstract class AppTestBase {

    protected HttpServer cms;

    @Before
    public void startCms() throws Exception {
        cms = CmsServer.start(0, "stubs/cms/data");
        CmsServer.answers.clear();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(cms.getAddress().getPort()));
    }

    @After
    public void endProcess() throws Exception {
        cms.stop(0);
        Host.endProcess();
    }

    /** MainActivity started from the launcher, with the scheduled jobs run (the data loaded). */
    protected ActivityController<MainActivity> startWithData() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.runJobs(1);
        return controller;
    }

    protected static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The rows the page in the container shows, after a layout pass of the window. */
    protected static List<String> pageRows(MainActivity activity) {
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        return Host.rows(activity.findViewById(R.id.container));
    }
}
