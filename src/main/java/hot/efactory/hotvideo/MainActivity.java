/*
 * Builds the screen in code: one RecyclerView is the whole content, and its adapter starts with an
 * empty list. Network work goes through the shared apiService in two rounds. The user id call runs
 * only when no id is saved, and both of its callbacks go on to loadHome, so the home load follows
 * once per create either way. loadHome then sends the settings call and the home video call side
 * by side, and their answers may arrive in either order.
 */
package hot.efactory.hotvideo;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import hot.efactory.hotvideo.adapter.VideoAdapter;
import hot.efactory.hotvideo.common.Util;
import hot.efactory.hotvideo.model.Setting;
import hot.efactory.hotvideo.model.Video;
import hot.efactory.hotvideo.service.ApiClient;
import hot.efactory.hotvideo.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: fetches a user id when none is saved, then stores the settings and lists the
 * home videos. Failed calls are ignored.
 */
public class MainActivity extends Activity {

    /**
     * Set in onCreate before any call is made; loadHome depends on it being set.
     */
    ApiService apiService;
    VideoAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the home videos are appended later by add, once their call answers.
        videoAdapter = new VideoAdapter(this, new ArrayList<Video>());
        recyclerView.setAdapter(videoAdapter);
        setContentView(recyclerView);

        apiService = ApiClient.getClient().create(ApiService.class);
        if (!Util.getUserId(this).isEmpty()) {
            loadHome();
            return;
        }
        // ANDROID_ID is sent as the device id in the user id request.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        apiService.getUserId(deviceId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Only a successful reply is saved; an error status leaves the saved id as it
                    // was, which was empty, and loadHome then runs with that empty id.
                    Util.saveUserId(MainActivity.this, response.body());
                }
                loadHome();
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure still opens the home list, with the id left empty.
                loadHome();
            }
        });
    }

    private void loadHome() {
        // Read once, so both calls below send the same id.
        String userid = Util.getUserId(this);
        // The open count is read now, before this call's own save, so a first open sends 0 and
        // MainActivityTest then expects the count to read 1.
        apiService.getSettings(userid, Util.getAppOpenCount(this)).enqueue(new Callback<Setting>() {
            @Override
            public void onResponse(Call<Setting> call, Response<Setting> response) {
                if (response.isSuccessful()) {
                    Util.saveSetting(MainActivity.this, response.body());
                }
            }
            @Override
            public void onFailure(Call<Setting> call, Throwable t) {}
        });
        // Offset 0 asks for the first page; ApiClient delivers this callback on the main thread,
        // so the adapter is updated there.
        apiService.getHomeVideos(userid, 0).enqueue(new Callback<ArrayList<Video>>() {
            @Override
            public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                if (response.isSuccessful()) {
                    videoAdapter.add(response.body());
                }
            }
            @Override
            public void onFailure(Call<ArrayList<Video>> call, Throwable t) {}
        });
    }
}
