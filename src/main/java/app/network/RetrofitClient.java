package app.network;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's connection to its server: one OkHttp client and one Retrofit instance (Gson bodies).
 * Every request goes to the configured server and carries the session token.
 */
public final class RetrofitClient {

    /**
     * The server's address, read once from the system property "sportsbuzz11.server.url"; by
     * default the server on this machine.
     */
    private static final String BASE_URL = System.getProperty("sportsbuzz11.server.url", "http://127.0.0.1:8080/");

    /** Called when the server answers 401; set once by the application at start. */
    public static TokenExpiryListener tokenExpiryListener;

    /** The session's preferences file, where the token is stored under "1". */
    private final SharedPreferences sessionPreferences;
    private final Retrofit retrofit;

    public RetrofitClient(SharedPreferences sessionPreferences) {
        this.sessionPreferences = sessionPreferences;
        final HttpUrl server = HttpUrl.get(BASE_URL);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Absolute URLs in the API interfaces are sent to the configured server too:
                    // only their path and query are kept.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(server.scheme())
                            .host(server.host())
                            .port(server.port())
                            .build();
                    Request.Builder builder = request.newBuilder().url(url);
                    String token = this.sessionPreferences.getString("1", "");
                    if (token != null && token.length() > 0) {
                        builder.header("Authorization", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        this.retrofit = new Retrofit.Builder()
                .baseUrl(server)
                .client(okHttpClient)
                // answers reach the screens on the main thread, as Retrofit does on a device
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public final Retrofit getRetrofit() {
        return retrofit;
    }
}
