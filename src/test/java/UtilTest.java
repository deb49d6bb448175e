/*
 * Checks Util's readers of the saved settings under Robolectric by feeding them Setting objects
 * that Gson parses from small JSON strings, so every key left out takes its zero or null default.
 * Each test starts with nothing saved, and every save raises the open count by one.
 */
import android.content.Context;

import com.google.gson.Gson;

import hot.efactory.hotvideo.R;
import hot.efactory.hotvideo.common.Util;
import hot.efactory.hotvideo.model.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    Context context = RuntimeEnvironment.getApplication();

    void save(String settingJson) {
        Util.saveSetting(context, new Gson().fromJson(settingJson, Setting.class));
    }

    @Test
    public void localAdLinksFallBackToTheExitImageDefaults() {
        assertEquals(context.getString(R.string.exit_ad_image_default_link), Util.getLocalAdImageLink(context));
        assertEquals(context.getString(R.string.exit_ad_image_click_default_link), Util.getLocalAdImageClickLink(context));
    }

    @Test
    public void localAdsDialogShowsOnOpensThatTheFrequencyDivides() {
        // The first save makes the count 1, and frequency 0 never shows the dialog.
        save("{\"local_ad_frequency\": 0}");
        assertFalse(Util.shouldShowLocalAdsDialog(context));
        save("{\"local_ad_frequency\": 3}");
        // After two saves the count is 2, which 3 does not divide, so there is no dialog.
        assertEquals(2, Util.getAppOpenCount(context));
        assertFalse(Util.shouldShowLocalAdsDialog(context));
        save("{\"local_ad_frequency\": 3}");
        // The third save makes the count 3, which 3 divides, so the dialog shows.
        assertTrue(Util.shouldShowLocalAdsDialog(context));
    }

    @Test
    public void adsShowOnlyWhileTheSavedFlagIsOn() {
        save("{\"ads_visibility\": 1}");
        assertTrue(Util.shouldShowAds(context));
        save("{\"ads_visibility\": 0}");
        assertFalse(Util.shouldShowAds(context));
    }
}
