// HTTP base of ApiService: an OkHttp client with timeouts and a Retrofit on the given base URL (Gson, RxJava 2).
package app.core.net.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Each instance builds its own OkHttp client, with its own connection pool.
     */
    public Retrofit retrofit;

    public RetrofitClient(String baseUrl) {
        // Connect, read and write are capped separately at 15 seconds each, so one call can take
        // longer than 15 seconds in total.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash, so baseUrl must end with
        // one.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
