/*
 * Holds the keys and helpers for app preferences and fonts; every reader and writer uses the one
 * private preferences file named by SHARED_PREFS. saveSetting copies a server Setting into that
 * file and bumps the app-open count. The getters read those values back with defaults from
 * literals or string resources, so they return a value before any settings arrive. The two ad
 * checks combine stored flags, the open count and a resource switch to decide what to show.
 */
package hot.efactory.hotvideo.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import hot.efactory.hotvideo.R;
import hot.efactory.hotvideo.model.Setting;

public class Util {

    /**
     * This is the single preferences file that all the methods here share; renaming it loses
     * access to values already stored.
     */
    public static final String SHARED_PREFS = "sharedPrefs";

    public static final String USER_ID = "userid";

    public static final String APP_OPEN_COUNT = "appOpencount";
    public static final String ADS_VISIBILITY = "adsVisibility";
    public static final String EXIT_IMAGE_LINK = "exitImage";
    public static final String EXIT_IMAGE_CLICK_LINK = "exitImageClick";
    public static final String LOCAL_AD_IMG_FREQUENCY = "adImgFreq";
    public static final String LOCAL_AD_IMG_LINK = "adImgLink";
    public static final String LOCAL_AD_IMG_CLICK_LINK = "adImgClickLink";
    public static final String LOCAL_AD_IMG_TYPE = "adImgType";

    public static final String YOUTUBE_API_KEY="youtubeApi";

    //Font file
    public static final String MUKTAVANI_BOLD="MuktaVaani-Bold.ttf";
    public static final String MUKTAVANI_MEDIUM="MuktaVaani-Medium.ttf";
    public static final String MUKTAVANI_SEMIBOLD="MuktaVaani-SemiBold.ttf";
    public static final String FONT_AWESOME="fontawesome-webfont.ttf";

    public static Typeface getTypeface(Context context, String font){
        // Loads a new Typeface from assets/fonts/ on each call; the font file must exist there or
        // creation fails.
        return Typeface.createFromAsset(context.getAssets(), "fonts/"+font);
    }

    public static void saveUserId(Context context,String userid){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID,userid);
        editor.apply();
    }

    /**
     * Returns "" until saveUserId has run.
     */
    public static String getUserId(Context context){
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
                .getString(USER_ID, "");
    }

    /**
     * Defaults to 1, which matches the first value saveSetting stores, since it starts from 0 and
     * increments.
     */
    public static int getAppOpenCount(Context context){
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
                .getInt(APP_OPEN_COUNT, 1);
    }

    public static String getYoutubeApiKey(Context context){
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
                .getString(YOUTUBE_API_KEY, "YOUR_YOUTUBE_API_KEY");
    }

    public static String getExitImageLink(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(EXIT_IMAGE_LINK, context.getString(R.string.exit_ad_image_default_link));
    }

    public static String getExitImageClickLink(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(EXIT_IMAGE_CLICK_LINK, context.getString(R.string.exit_ad_image_click_default_link));
    }

    public static String getLocalAdImageLink(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Falls back to the exit-ad default link, not to a separate local-ad resource.
        return sharedPreferences.getString(LOCAL_AD_IMG_LINK, context.getString(R.string.exit_ad_image_default_link));
    }

    public static String getLocalAdImageClickLink(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOCAL_AD_IMG_CLICK_LINK, context.getString(R.string.exit_ad_image_click_default_link));
    }

    public static String getLocalAdImageType(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOCAL_AD_IMG_TYPE, "app");
    }

    /**
     * Both conditions must hold: the server flag, which is true until saveSetting writes it, and
     * the ADS_VISIBILITY string resource being exactly "YES".
     */
    public static boolean shouldShowAds(Context context){
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
                .getBoolean(ADS_VISIBILITY, true) && context.getString(R.string.ADS_VISIBILITY).equals("YES");
    }

    /**
     * Shows the dialog on every freq-th open. With freq 3 and count 6, 6 % 3 == 0 gives true;
     * count 7 gives false.
     */
    public static boolean shouldShowLocalAdsDialog(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        boolean isShow = false;
        int freq = sharedPreferences.getInt(LOCAL_AD_IMG_FREQUENCY, 0);
        // A frequency of 0, which is also the default, turns the dialog off and avoids dividing by
        // zero.
        if(freq!=0){
            int no = sharedPreferences.getInt(APP_OPEN_COUNT, 1);
            if(no%freq==0){
                isShow=true;
            }
        }
        return isShow;
    }

    public static void saveSetting(Context context, Setting setting){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(EXIT_IMAGE_LINK, setting.getExit_image_link());
        editor.putString(EXIT_IMAGE_CLICK_LINK, setting.getExit_image_click_link());

        editor.putString(YOUTUBE_API_KEY, setting.getYoutube_api_key());

        editor.putString(LOCAL_AD_IMG_CLICK_LINK, setting.getLocal_ad_click_link());
        editor.putInt(LOCAL_AD_IMG_FREQUENCY, setting.getLocal_ad_frequency());
        editor.putString(LOCAL_AD_IMG_TYPE, setting.getLocal_ad_img_type());
        editor.putString(LOCAL_AD_IMG_LINK, setting.getLocal_ad_img_link());

        // Any positive value enables ads; 0 or a negative value disables them.
        if(setting.getAds_visibility()>0){
            editor.putBoolean(ADS_VISIBILITY, true);
        }else {
            editor.putBoolean(ADS_VISIBILITY, false);
        }

        // The count advances once per saveSetting call and is read with default 0, so the first
        // save stores 1.
        int no = sharedPreferences.getInt(APP_OPEN_COUNT, 0);
        editor.putInt(APP_OPEN_COUNT, (++no));
        // apply() writes to disk asynchronously, but the getters see the new values at once.
        editor.apply();
    }

}
