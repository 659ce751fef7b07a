/*
 * Opens image: links on a started MainActivity and follows the image page through loading, failure
 * and leaving. The id after image: names an entry of the app data's media map, as the third test
 * shows by adding a late key before opening image:late. A known id shows a progress bar until the
 * zoomable view holds the decoded file. An unknown id hides the bar at once and shows the load
 * error toast. The third test holds the server's answer on a latch until another page has replaced
 * the image page, then lets it fail, and expects no toast and no visible bar.
 */
package org.cylalio.vdmabeacons.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.cylalio.vdmabeacons.AppTestBase;
import org.cylalio.vdmabeacons.Host;
import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The image page of an image: link: the media file from the CMS in the zoomable view, or the error. */
@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest extends AppTestBase {

    @Test
    public void imagePageShowsTheMediaFile() throws Exception {
        MainActivity activity = startWithData().get();
        SubsamplingScaleImageView image = open(activity, "image:3c1e7a52-0b6d-4f0e-9a41-5e2b8c7d0002");
        View progress = activity.findViewById(R.id.pdf_progressbar);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Glide downloads the file, the view decodes it as it draws
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // The loop runs up to 500 rounds of 10 ms, about five seconds, and stops once the bar is
        // gone. Each round draws the view, which is when it decodes, and idles the main thread so
        // that callbacks from background loading get run.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            pageRows(activity);
            image.draw(canvas);
            Host.idle();
            Thread.sleep(10);
        }

        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(image.isImageLoaded());
        // getSWidth is the width of the source image, 400 pixels for the file that is served; it
        // stays 0 when nothing was loaded, as in the next test.
        assertEquals(400, image.getSWidth());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void imageUnknownToTheDataHidesProgressAndShowsError() throws Exception {
        MainActivity activity = startWithData().get();
        SubsamplingScaleImageView image = open(activity, "image:9b0f3d2e-0000-4c8e-b2f4-000000000000");

        // After a single idle the bar is already hidden, and the error toast is the only feedback.
        assertEquals(View.GONE, activity.findViewById(R.id.pdf_progressbar).getVisibility());
        assertEquals(activity.getString(R.string.error_failed_load_pdf), ShadowToast.getTextOfLatestToast());
        assertEquals(0, image.getSWidth());
    }

    @Test
    public void downloadFailingAfterThePageWasLeftShowsNoError() throws Exception {
        MainActivity activity = startWithData().get();
        DataStore.getInstance().getAppData().getMedia().put("late", "http://content-cms.example/api/v1/media/late.png");
        CountDownLatch pageLeft = new CountDownLatch(1);
        // The handler blocks on the latch in the server's thread, so the request stays open until
        // the page has been left. An interrupt ends the wait early and still answers 404.
        cms.createContext("/api/v1/media/late.png", exchange -> {
            try {
                pageLeft.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        open(activity, "image:late");
        View progress = activity.findViewById(R.id.pdf_progressbar);

        // the user opens another page; the image page fades out and is gone, then the download fails
        activity.openLink("content:contact");
        // Two seconds of simulated main-looper time are spent before the latch opens, so the
        // failure can only arrive after the page has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pageLeft.countDown();
        // The loop waits up to about five seconds for the failure to reach the app. The bar of the
        // removed page must end hidden, and the failure must produce no toast.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Host.idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, progress.getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    private static SubsamplingScaleImageView open(MainActivity activity, String link) {
        activity.openLink(link);
        Host.idle();
        // The view is looked up in the whole activity after the idle, so it is found only while
        // the image page is shown. An unknown id still gives a view, since the second test reads
        // its width.
        return activity.findViewById(R.id.subsampling_imageview);
    }
}
