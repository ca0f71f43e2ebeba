package c.i.a.network;

import android.util.Log;

import app.ui.glide.AppHolder;

import g.b0;
import g.w;
import g.y;
import g.z;

import java.io.IOException;

/**
 * Fallback check after a failed ping: it sends an HTTP request and reports the outcome to
 * callback.
 */
public final class PingResultHandler implements PingTask.PingListener {
    public final AppHolder callback;

    public void pingServerAsync() {
        c.e.a.a.q2.f_2.g("sample_app", "ping 失败,尝试向服务器通信");
        if (callback == null) {
            return;
        }
        // The HTTP client is created lazily, once, and shared afterwards; every request goes
        // through the retry interceptor.
        if (c.g.a.d_2.c_4 == null) {
            w.b_2 bc = new w.b_2();
            bc.a(new RetryInterceptor(5));
            c.g.a.d_2.c_4 = new w(bc);
        }
        z.a_2 requestBuilder = new z.a_2();
        requestBuilder.e("https://service.example/api/ping");
        z request = requestBuilder.a();
        ((y) c.g.a.d_2.c_4.a(request)).v(new g.e_2() {
            @Override
            public void a(g.d_2 call, b0 response) {
                // An unsuccessful response reports nothing, neither true nor false.
                if (response.j()) {
                    Log.d("sample_app", "ping服务器请求成功,网络正常");
                    callback.app.onNetworkStateChanged(true);
                }
            }

            @Override
            public void b(g.d_2 call, IOException e) {
                c.e.a.a.q2.f_2.g("sample_app", "ping服务器请求失败,网络异常");
                callback.app.onNetworkStateChanged(false);
            }
        });
    }

    public PingResultHandler(AppHolder callback) {
        this.callback = callback;
    }
}
