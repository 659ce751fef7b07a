/*
 * Works the sample polls page through its RecyclerView, always reading a row after idling the main
 * looper and forcing a layout pass, so that the bound view shows the latest state. Answers are
 * given and submitted by clicking rows, and each submission leaves a PollJob request. The tests
 * run these requests through Host, and the stub CMS records each body it receives in
 * CmsServer.answers. Other tests check that submitted answers show again in a new activity and
 * that an older database still accepts a submission. A final test checks how failed sends are
 * rescheduled until PollJob.MAX_FAILURE_COUNT is passed.
 */
package org.cylalio.vdmabeacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import cms.CmsServer;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.cylalio.vdmabeacons.domain.model.poll.PollState;
import org.cylalio.vdmabeacons.job.PollJob;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Polls on the sample data's "polls" page: rows 1-3 the text poll (question, input, submit), 4-8
 * the single-select poll (answers 21-23), 9-14 the multi-select poll (answers 31-34).
 */
@RunWith(RobolectricTestRunner.class)
public class PollTest extends AppTestBase {

    @Test
    public void answerAndSubmitEachPollKindThroughThePage() throws Exception {
        MainActivity activity = openPolls(startWithData().get());

        // Later checks call row again rather than reuse submit, so they always read the view
        // currently bound at that position.
        TextView input = row(activity, 2), submit = row(activity, 3);
        assertEquals("Was hat Ihnen auf der Messe am besten gefallen?", row(activity, 1).getText().toString());
        assertFalse(submit.isEnabled());
        // Text of only spaces counts as no answer, so submit stays disabled.
        input.setText("   ");
        assertFalse(row(activity, 3).isEnabled());
        input.setText("Die Robotik");
        assertTrue(row(activity, 3).isEnabled());
        // After submitting, the button shows the thank-you text, and both the button and the input
        // are disabled.
        click(activity, 3);
        assertEquals("Vielen Dank für Ihre Antwort!", row(activity, 3).getText().toString());
        assertFalse(row(activity, 3).isEnabled());
        assertFalse(row(activity, 2).isEnabled());

        // No answer is selected yet, so the single-select submit starts disabled.
        assertFalse(row(activity, 8).isEnabled());
        // Rows 6 and 7 are answers 22 and 23; single select keeps only the last one checked, which
        // is why the request sent later carries [23].
        click(activity, 6);
        click(activity, 7);
        assertFalse(checked(activity, 6));
        assertTrue(checked(activity, 7));
        click(activity, 8);
        assertEquals("Vielen Dank für Ihre Teilnahme!", row(activity, 8).getText().toString());
        assertFalse(row(activity, 7).isEnabled());

        // Clicking answer 31 twice unchecks it again, leaving nothing selected, so submit stays
        // disabled; the third click re-checks 31, and row 12 adds 33, giving [31,33].
        click(activity, 10);
        click(activity, 10);
        assertFalse(row(activity, 14).isEnabled());
        click(activity, 10);
        click(activity, 12);
        assertTrue(checked(activity, 10) && checked(activity, 12));
        click(activity, 14);
        assertEquals("Danke, wir haben Ihre Auswahl erhalten.", row(activity, 14).getText().toString());
        assertFalse(row(activity, 12).isEnabled());

        // Each pending poll request runs once and must succeed; the expected bodies are compared
        // as sets because the jobs may run in any order.
        for (JobRequest request : pollJobs()) {
            assertEquals(Job.Result.SUCCESS, Host.runJob(request.getJobId()));
        }
        assertEquals(new TreeSet<>(List.of("{\"pollID\":1,\"answerText\":\"Die Robotik\"}",
                "{\"pollID\":2,\"answerIDs\":[23]}", "{\"pollID\":3,\"answerIDs\":[31,33]}")),
                new TreeSet<>(CmsServer.answers));
        // A successful send removes its request.
        assertTrue(pollJobs().isEmpty());
    }

    @Test
    public void submittedPollsShowAsSubmittedInANewActivity() throws Exception {
        MainActivity activity = openPolls(startWithData().get());
        row(activity, 2).setText("Die Robotik");
        click(activity, 3);
        // Rows 10 and 13 select answers 31 and 34 of the multi-select poll before submitting it.
        click(activity, 10);
        click(activity, 13);
        click(activity, 14);

        // A second activity in the same process must show the earlier answers, checked and
        // disabled.
        activity = openPolls(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals("Die Robotik", row(activity, 2).getText().toString());
        assertFalse(row(activity, 2).isEnabled());
        assertEquals("Vielen Dank für Ihre Antwort!", row(activity, 3).getText().toString());
        // Row 11 (answer 32) was never clicked, so it must stay unchecked.
        assertTrue(checked(activity, 10) && !checked(activity, 11) && checked(activity, 13));
        assertFalse(row(activity, 10).isEnabled());
        assertEquals("Danke, wir haben Ihre Auswahl erhalten.", row(activity, 14).getText().toString());
        assertFalse(row(activity, 14).isEnabled());
    }

    @Test
    public void pollsWorkAfterAnUpdateOverADatabaseOfTheFirstVersion() throws Exception {
        // Before the app starts, a database named "vdma-database" is created at version 1 with
        // only an id column in polls; the app then opens it, and a submission must still succeed.
        SQLiteDatabase older = RuntimeEnvironment.getApplication().openOrCreateDatabase("vdma-database", 0, null);
        older.execSQL("CREATE TABLE polls (id INTEGER NOT NULL, PRIMARY KEY(id))");
        older.setVersion(1);
        older.close();

        MainActivity activity = openPolls(startWithData().get());
        row(activity, 2).setText("Die Robotik");
        click(activity, 3);
        assertEquals("Vielen Dank für Ihre Antwort!", row(activity, 3).getText().toString());
    }

    @Test
    public void unreachableOrRefusingCmsIsRetriedUntilTheFailureLimitIsPassed() throws Exception {
        startWithData();
        // Two answers for the single-select poll 2, scheduled directly without going through the
        // page.
        PollState twoAnswersForSingleSelect = new PollState(2);
        twoAnswersForSingleSelect.selectedItems.addAll(List.of(21, 22));
        PollJob.createJob(twoAnswersForSingleSelect);
        // With the stub stopped, the send cannot connect, and the job asks to be rescheduled.
        cms.stop(0);
        assertEquals(Job.Result.RESCHEDULE, Host.runJob(pollJobs().get(0).getJobId()));
        // startCms starts a new stub on a new port, repoints the proxy and clears the recorded
        // answers; from here each run reaches the CMS but still reschedules.
        startCms();

        // Each run adds one failure. With a limit of 2, for example, the unreachable run leaves a
        // count of 1, runs at counts 1 and 2 reschedule, and the run at count 3 returns FAILURE
        // and removes the request.
        for (int failures = 1; failures <= PollJob.MAX_FAILURE_COUNT; failures++) {
            assertEquals(failures, pollJobs().get(0).getFailureCount());
            assertEquals(Job.Result.RESCHEDULE, Host.runJob(pollJobs().get(0).getJobId()));
        }
        assertEquals(Job.Result.FAILURE, Host.runJob(pollJobs().get(0).getJobId()));
        assertTrue(pollJobs().isEmpty());
    }

    /**
     * openLink switches the page, idling commits the fragment, and the layout pass binds the rows.
     */
    private static MainActivity openPolls(MainActivity activity) {
        activity.openLink("content:polls");
        Host.idle();
        pageRows(activity);
        return activity;
    }

    /**
     * Only laid-out positions have a view holder, so the position must fit on the 1080x1920
     * screen; every row is read as a TextView, which includes compound buttons.
     */
    private static TextView row(MainActivity activity, int position) {
        Host.idle();
        pageRows(activity);
        RecyclerView list = Host.find(activity.findViewById(R.id.container), RecyclerView.class);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Answer rows are compound buttons, so their checked state is the selection.
     */
    private static boolean checked(MainActivity activity, int position) {
        return ((CompoundButton) row(activity, position)).isChecked();
    }

    private static void click(MainActivity activity, int position) {
        row(activity, position).performClick();
        // Idling lets any work the click posted run before the next check reads a row.
        Host.idle();
    }

    private static List<JobRequest> pollJobs() {
        // The requests are copied into a list so tests can index them.
        return new ArrayList<>(JobManager.instance().getAllJobRequestsForTag(PollJob.TAG));
    }
}
