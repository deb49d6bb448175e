/*
 * Retrofit description of the server's GET endpoints for user ids, settings, video lists, likes,
 * favourites, shares, categories, search, history and error reports. Every path carries a fixed
 * appid query. Each @Query parameter is appended by its name, so the order of arguments in a
 * method does not change the URL. Paths are resolved against the base URL of the client that
 * creates this service.
 */
package hot.efactory.hotvideo.service;

import hot.efactory.hotvideo.model.Category;
import hot.efactory.hotvideo.model.Favourite;
import hot.efactory.hotvideo.model.Setting;
import hot.efactory.hotvideo.model.Video;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * This must stay a compile-time constant because it is joined into annotation values; changing
     * it changes every request.
     */
    int APP_ID = 2;

    @GET("getUserId.php?appid="+APP_ID)
    Call<String> getUserId(@Query("deviceid") String deviceId);

    @GET("getSettings.php?appid="+APP_ID)
    Call<Setting> getSettings(@Query("userid") String userid, @Query("count") int appopencount);

    @GET("getHomeVideos.php?appid="+APP_ID)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userid, @Query("offset") int offset);

    /**
     * Offset comes first here, unlike in the other list calls; Retrofit still sends each value
     * under its own query name.
     */
    @GET("getVideosByCategoryId.php?appid="+APP_ID)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int categoryid, @Query("userid") String userid);

    @GET("likeVideo.php?appid="+APP_ID)
    Call<Favourite> likeVideo(@Query("userid") String userid, @Query("videoid") int videoid);
    @GET("setFavouriteVideo.php?appid="+APP_ID)
    Call<Favourite> setFavouriteVideo(@Query("userid") String userid, @Query("videoid") int videoid);

    @GET("shareVideo.php?appid="+APP_ID)
    Call<ResponseBody> shareVideo(@Query("userid") String userid, @Query("videoid") int videoid);

    @GET("getCategories.php?appid="+APP_ID)
    Call<ArrayList<Category>> getCategories();

    @GET("getSearchVideos.php?appid="+APP_ID)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userid, @Query("keyword") String keyword,
                                           @Query("offset") int offset);
    @GET("getSuggestedVideos.php?appid="+APP_ID)
    Call<Favourite> getSuggestedVideos(@Query("userid") String userid, @Query("videoid") int videoid, @Query("categoryid") int categoryid);

    @GET("getHistoryVideos.php?appid="+APP_ID)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userid, @Query("offset") int offset);

    @GET("getFavouriteVideos.php?appid="+APP_ID)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userid);

    @GET("updateVideoError.php?appid="+APP_ID)
    Call<String> updateVideoError(@Query("reason") String reason, @Query("videoid") int videoid, @Query("userid") String userid);
    /**
     * Takes the video and category ids as strings, unlike the int ids of the other calls.
     */
    @GET("insertUserVideo.php?appid="+APP_ID)
    Call<String> insertUserVideo(@Query("userid") String userid, @Query("videoid") String videoid, @Query("catid") String catid);
}
