/*
 * Robolectric tests of the student list in InfomationActivity. They cover paging as the last row
 * comes into view, and the message line shown for an empty list or a failed load, which retries
 * when tapped. Each test starts the ApiServer and stores a session, and students are added on the
 * server under TestServer.UID.
 */
package com.ixsalor.school.Activity;

import static com.ixsalor.school.Activity.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.xsc.R;
import com.srx.widget.PullToLoadView;

import example.app.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentListTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reachingTheLastRowLoadsTheNextPageUntilTheEnd() throws Exception {
        // Two full pages and a short third one; for example, a page size of 10 gives 25 students,
        // loaded as 10, 10 and 5.
        int total = 2 * ApiServer.PAGE_SIZE + 5;
        for (int i = 0; i < total; i++) {
            signIn("Student " + i);
        }
        InfomationActivity list = Robolectric.setupActivity(InfomationActivity.class);
        RecyclerView rows = ((PullToLoadView) list.findViewById(R.id.mPullToLoadView)).getRecyclerView();
        waitUntil(() -> rows.getCount() == ApiServer.PAGE_SIZE);
        // One more idle lets the list lay out its rows, so that getChildAt(0) exists.
        shadowOf(Looper.getMainLooper()).idle();
        View first = rows.getChildAt(0);
        // Student 0 comes first, so rows keep sign-in order; tv_six shows the gender.
        assertEquals("Student 0 | girl | Class 3",
                text(first, R.id.tv_name) + " | " + text(first, R.id.tv_six) + " | " + text(first, R.id.tv_class));

        // The third pass scrolls after every row is in and expects the count to stay at total.
        for (int loaded : new int[]{2 * ApiServer.PAGE_SIZE, total, total}) {
            // Selecting the last row fires the list's scroll listener, which asks for the next
            // page.
            rows.setSelection(rows.getCount() - 1);
            // Waiting for loading to clear keeps the next scroll from being ignored while a page
            // is still in flight.
            waitUntil(() -> rows.getCount() == loaded && !list.loading);
        }
        assertTrue(list.loadAll);
    }

    @Test
    public void emptyListAndFailureOfferAReloadThatShowsTheList() throws Exception {
        InfomationActivity list = Robolectric.setupActivity(InfomationActivity.class);
        PullToLoadView pullView = (PullToLoadView) list.findViewById(R.id.mPullToLoadView);
        RecyclerView rows = pullView.getRecyclerView();
        // Child 1 is the message line, added after the RecyclerView.
        View message = pullView.getChildAt(1);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.empty), ((TextView) message).getText().toString());

        signIn("Ann");
        message.performClick();
        waitUntil(() -> rows.getVisibility() == View.VISIBLE && rows.getCount() == 1);

        signIn("Bob");
        // The list is at its top, so a long downward drag refreshes it.
        pullDown(pullView);
        waitUntil(() -> rows.getCount() == 2 && !list.loading);

        server.stop();
        pullDown(pullView);
        waitUntil(() -> message.getVisibility() == View.VISIBLE && !list.loading);
        assertEquals(list.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());

        // A fresh server holds none of the earlier students, so after Cy signs in the list has one
        // row.
        server = TestServer.start();
        signIn("Cy");
        message.performClick();
        waitUntil(() -> rows.getVisibility() == View.VISIBLE && message.getVisibility() == View.GONE && rows.getCount() == 1);
    }

    private static void pullDown(PullToLoadView pullView) {
        long now = SystemClock.uptimeMillis();
        pullView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // From y 10 to y 300 is a 290-pixel drag, longer than the view's PULL_DISTANCE of 100.
        pullView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 300, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    private void signIn(String name) {
        // The JSON is built by string concatenation, so names must not contain quotes or
        // backslashes.
        server.signIn(TestServer.UID, "{\"name\":\"" + name + "\",\"gender\":\"girl\",\"school\":\"Class 3\"}");
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
