/*
 * Stand-in for an Android device: Robolectric hosts the app here. It starts the stand-in video
 * server, opens MainActivity against it, waits for the list and prints what the screen shows.
 * Compiled with the tests, run only by name: mvn -q test -Dtest=AppRun
 */

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hot.efactory.hotvideo.MainActivity;
import hot.efactory.hotvideo.R;
import hot.efactory.hotvideo.common.Util;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /** Runs the main looper, where the server's answers and Glide's results arrive, until done. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** The content of an opened MainActivity. */
    public static RecyclerView open() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void run() throws Exception {
        VideoServer server = new VideoServer(VideoServer.PORT, VideoServer.DATA);
        System.setProperty("hotvideo.baseUrl", server.baseUrl());
        RecyclerView list = open();
        await(() -> list.getChildCount() > 0 && server.reports.size() >= list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("row: " + text(row, R.id.title) + " | shares " + text(row, R.id.shares)
                    + " | likes " + text(row, R.id.likes) + " | views " + text(row, R.id.totalviews));
        }
        System.out.println("user id: " + Util.getUserId(list.getContext())
                + ", open count: " + Util.getAppOpenCount(list.getContext()));
        System.out.println("server reports: " + server.reports);
        server.stop();
    }
}
