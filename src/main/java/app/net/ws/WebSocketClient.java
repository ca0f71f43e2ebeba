/*
 * Connects the device as a WebSocket client through okhttp and relays events to one
 * WebSocketListener. connect builds the OkHttpClient on first use and opens the socket
 * asynchronously. socketListener stores the socket once it opens and forwards messages and closes.
 * disconnect closes the socket, shuts down the client and reports onDisconnect. The active flag,
 * set by connect and cleared by disconnect, is passed to onClosed as autoReconnect.
 */
package app.net.ws;

import android.util.Log;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WebSocketClient {

    private static final String TAG = "LANApi";

    public String serverUrl;

    public WebSocket webSocket;
    public OkHttpClient client;

    public WebSocketListener listener;

    /**
     * True between connect and disconnect. onClosed and onFailure pass it on, so a drop the caller
     * did not ask for reports true.
     */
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


    /**
     * Socket callbacks shared by every connection this client opens.
     */
    public okhttp3.WebSocketListener socketListener = new okhttp3.WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.d(TAG, "ws客户端 onOpen");
            // The socket is stored only here, so webSocket stays null until the handshake
            // completes and sends before that fail.
            WebSocketClient.this.webSocket = webSocket;
            if (WebSocketClient.this.listener != null) {
                WebSocketClient.this.listener.onOpen();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Log.d(TAG, "ws客户端 onMessage text = " + text);
            if (WebSocketClient.this.listener != null) {
                WebSocketClient.this.listener.onMessage(text);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            Log.d(TAG, "ws客户端 onMessage");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            Log.d(TAG, "ws客户端 onClosing");
            // Answers the server's close with the same code and reason to finish the closing
            // handshake.
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.d(TAG, "ws客户端 onClosed");
            if(WebSocketClient.this.listener != null){
                WebSocketClient.this.listener.onClosed(active);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.d(TAG, "ws客户端 onFailure");
            t.printStackTrace();
            if(WebSocketClient.this.listener != null){
                // A failed connect or a dropped link reaches the listener the same way as a normal
                // close.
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
        Request request = new Request.Builder().url(server).build();
        this.listener = listener;

        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            builder.pingInterval(3000L, unit);
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
            builder.connectTimeout(3000L, unit);
            builder.readTimeout(6000L, unit);
            builder.writeTimeout(6000L, unit);
            client = builder.build();
        }
        client.newWebSocket(request, socketListener);
    }

    /**
     * Closes with 1000, the normal-closure code. It shuts down the client's dispatcher executor
     * and drops the client, so the next connect builds a new one. onDisconnect is called before
     * the listener is optionally cleared.
     */
    public void disconnect(boolean needClearListener) {
        Log.d(TAG, "客户端主动断开webSocket");
        active = false;
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
        if (client != null) {
            client.dispatcher().executorService().shutdown();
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
