/*
 * Checks that VideoAdapter keeps the very list it was built with rather than a copy, so add
 * appends into the caller's ArrayList and the item count follows it.
 */
import hot.efactory.hotvideo.adapter.VideoAdapter;
import hot.efactory.hotvideo.model.Video;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class VideoAdapterTest {

    @Test
    public void addAppendsAndReachesTheCallersList() {
        Video first = new Video();
        Video added = new Video();
        // The list is wrapped in an ArrayList because Arrays.asList alone gives a fixed-size list
        // that rejects add.
        ArrayList<Video> videos = new ArrayList<>(Arrays.asList(first));
        VideoAdapter adapter = new VideoAdapter(RuntimeEnvironment.getApplication(), videos);
        adapter.add(new ArrayList<>(Arrays.asList(added)));
        assertEquals(2, adapter.getItemCount());
        // assertSame checks identity, so the same Video objects, not equal copies, must sit in
        // this order.
        assertSame(first, videos.get(0));
        assertSame(added, videos.get(1));
    }
}
