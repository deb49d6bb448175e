/*
 * Builds a new Retrofit client on each call, without caching, so a change to the hotvideo.baseUrl
 * property counts from the next getClient. MainActivity asks for one per create, and the tests set
 * the property before opening it.
 */
package hot.efactory.hotvideo.service;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /**
     * The system property hotvideo.baseUrl points the app at another server.
     */
    public static final String BASE_URL = "http://localhost:8080/";

    /**
     * Scalars comes first, so that Call<String> gets the body as text. Callbacks run on the main
     * thread, where they may touch views.
     */
    public static Retrofit getClient() {
        // Retrofit's builder rejects a base URL that does not end in a slash; both the default and
        // VideoServer.baseUrl end in one.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("hotvideo.baseUrl", BASE_URL))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
