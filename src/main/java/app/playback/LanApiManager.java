package app.playback;

import android.os.Message;
import android.util.Log;

import app.core.AppConfig;
import app.net.ws.AppWebSocketServer;
import app.net.ws.SendTextTask;
import app.net.ws.WebSocketClient;
import app.net.ws.WebSocketListener;
import c.i.a.screen.SafeHandler;
import app.text.StringHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Handler codes: 1001 is a refresh repeated every 5 s, 1002 a one-shot client reconnect, 1003 a
 * server-restart check repeated every 5 s, and 1004 a heartbeat timeout.
 */
public class LanApiManager implements SafeHandler.MessageListener {
    public static LanApiManager instance;
    public ConnectionHandle handle;
    public StatusListener listener;
    public int screenCount;
    public Map<String, String> clientStatus = new ConcurrentHashMap<>();
    public boolean serverRunning = false;
    public boolean stopped = false;
    public volatile boolean heartbeatPending = false;
    public boolean clientConnected = false;
    public boolean initialized = false;
    public SafeHandler handler = new SafeHandler(this);
    public WebSocketListener serverCallback = new WsConnectionListener(this);
    public WebSocketListener clientCallback = new WsClientCallback(this);

    /**
     * Lazily created singleton, with creation guarded by the class lock.
     */
    public static LanApiManager getInstance() {
        if (instance == null) {
            synchronized (LanApiManager.class) {
                if (instance == null) {
                    instance = new LanApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only when the server's session count equals screenCount exactly; a null session list
     * counts as not all connected.
     */
    public boolean allScreensConnected() {
        List<String> sessionIds = AppWebSocketServer.getInstance().getSessionIds();
        boolean z = false;
        if (sessionIds != null) {
            Log.d("kgzn_octopus",
                    StringHelper.newBuilder("检测已连接屏幕： ").append(AppWebSocketServer.getInstance().sessions)
                    .toString());
            if (sessionIds.size() == screenCount) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Every current session must have the given status. A null session list gives false; an empty
     * one gives true.
     */
    public boolean allStatusEquals(String status) {
        boolean allStatusEquals = true;
        List<String> sessionIds = AppWebSocketServer.getInstance().getSessionIds();
        if (sessionIds != null) {
            Iterator<String> iterator = sessionIds.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (!clientStatus.get(next).equals(status)) {
                    allStatusEquals = false;
                    break;
                }
            }
        } else {
            allStatusEquals = false;
        }
        return allStatusEquals;
    }

    /**
     * Only keys already present are reset to "status_init"; no sessions are added.
     */
    public void resetStatuses() {
        Map<String, String> clientStatus = this.clientStatus;
        if (clientStatus != null) {
            for (String connection : clientStatus.keySet()) {
                this.clientStatus.put(connection, "status_init");
            }
        }
    }

    public void sendToHost(String str) {
        AppWebSocketServer.getInstance().broadcast(str);
    }

    /**
     * Setting true re-arms an 8 s 1004 timeout that clears the flag again. Setting false leaves
     * any queued timeout in place, which is harmless.
     */
    public void setHeartbeat(boolean z) {
        this.heartbeatPending = z;
        if (z) {
            handler.removeMessages(1004);
            handler.sendEmptyMessageDelayed(1004, 8000L);
        }
    }

    public void stopConnection() {
        WebSocketClient.getInstance().disconnect(true);
        handler.removeMessages(1002);
        handler.removeMessages(1001);
    }

    /**
     * The send is skipped silently when the client has no socket or no executor. Otherwise it runs
     * on the executor, not on the caller's thread.
     */
    public void submitSend(String str) {
        WebSocketClient client = WebSocketClient.getInstance();
        if (client.webSocket != null) {
            ExecutorService executor = client.executor;
            if (executor != null) {
                executor.execute(new SendTextTask(client, str));
            }
        }
    }

    public interface ConnectionHandle {
        void onStatusChanged(int state);

        void onPlayStateChanged(boolean shouldPlay);
    }

    public interface StatusListener {
        void onCommandResult(int state);

        void reportUploadProgress();
    }

    @Override
    public void onMessage(Message msg) {
        int i = msg.what;
        SafeHandler safeHandler;
        int i2;
        if (i == 1001) {
            StatusListener statusListener = listener;
            if (statusListener != null) {
                ((ProgressReportListener) statusListener).reportUploadProgress();
            }
            safeHandler = handler;
            i2 = 1001;
        } else if (i == 1002) {
            WebSocketClient client = WebSocketClient.getInstance();
            Objects.requireNonNull(client);
            Log.d("LANApi", "客户端重新连接webSocket");
            // The old socket is dropped before reconnecting to the last URL with the same
            // listener.
            client.disconnect(false);
            client.connect(client.serverUrl, client.listener);
            return;
        } else if (i == 1003) {
            // The server is restarted only when networkConnected is set and it is not already running;
            // the 5 s check continues either way.
            if (AppConfig.networkConnected && !serverRunning) {
                AppWebSocketServer server = AppWebSocketServer.getInstance();
                Objects.requireNonNull(server);
                Log.d("kgzn_octopus", "主机尝试重启服务");
                server.start(server.programId);
            }
            safeHandler = handler;
            i2 = 1003;
        } else if (i != 1004) {
            return;
        } else {
            setHeartbeat(false);
            return;
        }
        // Only 1001 and 1003 reach here, so only they re-post themselves.
        safeHandler.sendEmptyMessageDelayed(i2, 5000L);
    }
}
