/*
 * Runs MainActivity under Robolectric against one VideoServer for the whole class, whose address
 * is set in hotvideo.baseUrl before any activity builds its client. Each test opens the activity
 * through AppRun and polls with AppRun.await, because replies reach the views only when the main
 * looper runs. The server's users map and reports list outlive each test, so tests match a report
 * by content or clear the map under its lock.
 */
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import hot.efactory.hotvideo.R;
import hot.efactory.hotvideo.common.Util;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static VideoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reads back the one that was chosen.
        server = new VideoServer(0, VideoServer.DATA);
        System.setProperty("hotvideo.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Glide is one for the whole run: a load left in flight by one test would hold its URL's
     * later loads, as Robolectric drops the queued results between tests.
     */
    @After
    public void resetGlide() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    @Test
    public void homeListShowsTheServersVideos() throws Exception {
        RecyclerView list = AppRun.open();
        // Waits for at least two laid-out rows, since the second row is read below.
        assertTrue(AppRun.await(() -> list.getChildCount() > 1));
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("River songs", AppRun.text(row, R.id.title));
        assertEquals("7", AppRun.text(row, R.id.shares));
        assertEquals("40", AppRun.text(row, R.id.likes));
        assertEquals("980", AppRun.text(row, R.id.totalviews));
    }

    @Test
    public void failedThumbnailIsReportedWithItsVideo() throws Exception {
        AppRun.open();
        Context context = RuntimeEnvironment.getApplication();
        // The expected report is built from whatever id this run saved, so the test does not rely
        // on a fixed id.
        assertTrue(AppRun.await(() -> server.reports.contains(
                "IMAGE_NOT_DOWNLOADED video 11 user " + Util.getUserId(context))));
    }

    @Test
    public void userIdIsFetchedOnceAndEachOpenStoresTheSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppRun.open();
        // Waiting on the saved key shows that the settings reply has been stored.
        assertTrue(AppRun.await(() -> Util.getYoutubeApiKey(context).equals("stub-youtube-key")));
        String userId = Util.getUserId(context);
        assertTrue(userId.startsWith("user"));
        // One stored settings reply raised the count from 0 to 1.
        assertEquals(1, Util.getAppOpenCount(context));

        synchronized (server.users) {
            server.users.clear(); // a second fetch would now get a new id
        }
        AppRun.open();
        assertTrue(AppRun.await(() -> Util.getAppOpenCount(context) == 2));
        // The second open found the saved id and made no fetch, so the id is unchanged even though
        // a fetch would now give a new one.
        assertEquals(userId, Util.getUserId(context));
    }
}
