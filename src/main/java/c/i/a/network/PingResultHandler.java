/*
 * Fallback reachability check used when the shell ping fails: it sends an HTTP GET to the ping
 * endpoint and reports true on a successful response or false on a transport failure. One
 * OkHttpClient with a RetryInterceptor is shared statically by all instances.
 */
package c.i.a.network;

import com.tools.logging.core.util.LogUtils;
import android.util.Log;

import app.core.AppConfig;
import app.ui.glide.AppHolder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class PingResultHandler implements PingTask.PingListener {
    public final AppHolder callback;
    private static OkHttpClient client;

    public void pingServerAsync() {
        LogUtils.warn("sample_app", "ping 失败,尝试向服务器通信");
        // Without a callback there is no one to report to, so the request is skipped.
        if (callback == null) {
            return;
        }
        // The client is built on the first call and reused afterwards.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new RetryInterceptor(5));
            client = builder.build();
        }
        Request.Builder requestBuilder = new Request.Builder();
        // The endpoint goes through AppConfig.host before use.
        requestBuilder.url(AppConfig.host("https://service.example/api/ping"));
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx response, which arrives after the interceptor gives up retrying,
                // reports nothing.
                if (response.isSuccessful()) {
                    Log.d("sample_app", "ping服务器请求成功,网络正常");
                    callback.app.onNetworkStateChanged(true);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.warn("sample_app", "ping服务器请求失败,网络异常");
                // Transport errors, including interceptor failures, report the network as down.
                callback.app.onNetworkStateChanged(false);
            }
        });
    }

    public PingResultHandler(AppHolder callback) {
        this.callback = callback;
    }
}
