package app.net.ws;

import android.util.Log;

import g.b0;
import g.f0;
import g.g0;
import g.w;
import g.z;

import h.i_2;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WebSocketClient {

    private static final String TAG = "LANApi";

    public String serverUrl;

    public f0 webSocket;
    public w client;

    public WebSocketListener listener;

    public boolean active = false;

    public static WebSocketClient instance;

    public static WebSocketClient getInstance() {
        if (WebSocketClient.instance == null) {
            synchronized (WebSocketClient.class) {
                if (WebSocketClient.instance == null) {
                    WebSocketClient.instance = new WebSocketClient();
                }
            }
        }
        return WebSocketClient.instance;
    }


    public g0 socketListener = new g0() {
        @Override
        public void f(f0 webSocket, b0 response) {
            Log.d(TAG, "ws客户端 onOpen");
            WebSocketClient.this.webSocket = webSocket;
            if (WebSocketClient.this.listener != null) {
                WebSocketClient.this.listener.onOpen();
            }
        }

        @Override
        public void d(f0 webSocket, String text) {
            Log.d(TAG, "ws客户端 onMessage text = " + text);
            if (WebSocketClient.this.listener != null) {
                WebSocketClient.this.listener.onMessage(text);
            }
        }

        @Override
        public void e(f0 webSocket, i_2 bytes) {
            Log.d(TAG, "ws客户端 onMessage");
        }

        @Override
        public void b(f0 webSocket, int code, String reason) {
            Log.d(TAG, "ws客户端 onClosing");
        }

        @Override
        public void a(f0 webSocket, int code, String reason) {
            Log.d(TAG, "ws客户端 onClosed");
            if(WebSocketClient.this.listener != null){
                WebSocketClient.this.listener.onClosed(active);
            }
        }

        @Override
        public void c(f0 webSocket, Throwable t, b0 response) {
            Log.d(TAG, "ws客户端 onFailure");
            t.printStackTrace();
            if(WebSocketClient.this.listener != null){
                WebSocketClient.this.listener.onClosed(active);
            }
        }
    };

    public ExecutorService executor;

    public WebSocketClient() {
        executor = Executors.newCachedThreadPool();
    }

    public void connect(String server, WebSocketListener listener) {
        Log.d(TAG, "客户端连接webSocket");
        active = true;

        this.serverUrl = server;
        z.a_2 requestBuilder = new z.a_2();
        requestBuilder.e(server);
        z request = requestBuilder.a();
        this.listener = listener;

        if (client == null) {
            w.b_2 builder = new w.b_2();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            builder.A = g.h0.c_2.d("interval", 3000L, unit);
            builder.c(Arrays.asList(new g.i_2[]{g.i_2.c, g.i_2.d}));
            builder.b(3000L, unit);
            builder.e(6000L, unit);
            builder.g(6000L, unit);
            client = new w(builder);
        }
        client.b(request, socketListener);
    }

    public void disconnect(boolean needClearListener) {
        Log.d(TAG, "客户端主动断开webSocket");
        active = false;
        if (webSocket != null) {
            ((g.h0.m.a_2) webSocket).b(1000, null);
            webSocket = null;
        }
        if (client != null) {
            client.c_4.a().shutdown();
            client = null;
        }
        if (listener != null) {
            listener.onDisconnect();
        }
        if(needClearListener){
            listener = null;
        }
    }
}
