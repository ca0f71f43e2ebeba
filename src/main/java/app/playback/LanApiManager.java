/*
 * Coordinates a LAN screen group through a lazily created shared instance. As master it tracks the
 * sessions of AppWebSocketServer and a status string per session; as slave it talks to the master
 * through WebSocketClient. The SafeHandler, with this instance as its listener, runs the timed
 * work listed on the class. setSyncPending arms the 1004 timeout, and stopConnection cancels the
 * client-side 1001 and 1002 messages.
 */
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
 * Handler codes: 1001 is a progress report repeated every 5 s, 1002 a one-shot client reconnect, 1003 a
 * server-restart check repeated every 5 s, and 1004 a sync timeout.
 */
public class LanApiManager implements SafeHandler.MessageListener {
    public static LanApiManager instance;
    public MasterListener masterListener;
    public SlaveListener slaveListener;
    /**
     * Number of sessions allScreensConnected expects; the live session count must match it
     * exactly.
     */
    public int screenCount;
    /**
     * Status per server session id. resetStatuses sets each present key back to status_init, and
     * allStatusEquals reads the entry of each live session.
     */
    public Map<String, String> clientStatus = new ConcurrentHashMap<>();
    public boolean serverRunning = false;
    public boolean stopped = false;
    public volatile boolean syncPending = false;
    public boolean clientConnected = false;
    public boolean initialized = false;
    public SafeHandler handler = new SafeHandler(this);
    /**
     * Callbacks bound to this instance; clientCallback is the one passed to
     * WebSocketClient.connect when a slave joins a master.
     */
    public WebSocketListener serverCallback = new WsConnectionListener(this);
    public WebSocketListener clientCallback = new WsClientCallback(this);

    /**
     * Created on first call; the second null check inside the lock keeps two racing callers from
     * building two instances.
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
     * True only when the server returns a session list whose size equals screenCount. A null list,
     * or more or fewer sessions, gives false; for example, screenCount 3 with 2 sessions returns
     * false.
     */
    public boolean allScreensConnected() {
        List<String> sessionIds = AppWebSocketServer.getInstance().getSessionIds();
        boolean connected = false;
        if (sessionIds != null) {
            Log.d("kgzn_octopus",
                    StringHelper.newBuilder("检测已连接屏幕： ").append(AppWebSocketServer.getInstance().sessions)
                    .toString());
            if (sessionIds.size() == screenCount) {
                connected = true;
            }
        }
        return connected;
    }

    /**
     * Returns false at the first session whose recorded status differs, or when the server gives a
     * null list. An empty session list returns true.
     */
    public boolean allStatusEquals(String status) {
        boolean allStatusEquals = true;
        List<String> sessionIds = AppWebSocketServer.getInstance().getSessionIds();
        if (sessionIds != null) {
            Iterator<String> iterator = sessionIds.iterator();
            while (iterator.hasNext()) {
                String sessionId = iterator.next();
                if (!clientStatus.get(sessionId).equals(status)) {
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
     * Puts status_init back for each key already in the map and adds no sessions. Writing during
     * the keySet loop is allowed because the map is a ConcurrentHashMap.
     */
    public void resetStatuses() {
        Map<String, String> clientStatus = this.clientStatus;
        if (clientStatus != null) {
            for (String sessionId : clientStatus.keySet()) {
                this.clientStatus.put(sessionId, "status_init");
            }
        }
    }

    public void broadcastToSlaves(String message) {
        AppWebSocketServer.getInstance().broadcast(message);
    }

    /**
     * Setting true re-arms the 1004 timeout: any older pending 1004 is removed first, so the 8 s
     * window restarts from this call. Setting false does not cancel a pending 1004.
     */
    public void setSyncPending(boolean pending) {
        this.syncPending = pending;
        if (pending) {
            handler.removeMessages(1004);
            handler.sendEmptyMessageDelayed(1004, 8000L);
        }
    }

    /**
     * Passes true to disconnect, then cancels the pending reconnect (1002) and progress report
     * (1001), so neither runs against the dropped link.
     */
    public void stopConnection() {
        WebSocketClient.getInstance().disconnect(true);
        handler.removeMessages(1002);
        handler.removeMessages(1001);
    }

    /**
     * Sends only when the client has both a socket and an executor; otherwise the message is
     * dropped without notice. The send runs on the client's executor as a SendTextTask, off the
     * caller's thread.
     */
    public void sendToMaster(String message) {
        WebSocketClient client = WebSocketClient.getInstance();
        if (client.webSocket != null) {
            ExecutorService executor = client.executor;
            if (executor != null) {
                executor.execute(new SendTextTask(client, message));
            }
        }
    }

    public interface MasterListener {
        void startPlay(int type);

        void onPlayStateChanged(boolean shouldPlay);
    }

    public interface SlaveListener {
        void startPlay(int type);

        void reportUploadProgress();
    }

    /**
     * Codes 1001 and 1003 fall through to the shared re-post at the end, so they repeat every 5 s
     * until removed. Codes 1002 and 1004, and any unknown code, return early and post nothing.
     */
    @Override
    public void onMessage(Message msg) {
        int what = msg.what;
        SafeHandler safeHandler;
        int repeatWhat;
        if (what == 1001) {
            SlaveListener listener = slaveListener;
            if (listener != null) {
                ((SlaveUnionListener) listener).reportUploadProgress();
            }
            safeHandler = handler;
            repeatWhat = 1001;
        } else if (what == 1002) {
            WebSocketClient client = WebSocketClient.getInstance();
            Objects.requireNonNull(client);
            Log.d("LANApi", "客户端重新连接webSocket");
            // Disconnects with false, then reconnects to the serverUrl and listener already stored
            // on the client.
            client.disconnect(false);
            client.connect(client.serverUrl, client.listener);
            return;
        } else if (what == 1003) {
            // The server is restarted only when networkConnected is set and it is not already running;
            // the 5 s check continues either way.
            if (AppConfig.networkConnected && !serverRunning) {
                AppWebSocketServer server = AppWebSocketServer.getInstance();
                Objects.requireNonNull(server);
                Log.d("kgzn_octopus", "主机尝试重启服务");
                server.start(server.programId);
            }
            safeHandler = handler;
            repeatWhat = 1003;
        } else if (what != 1004) {
            return;
        } else {
            // The timeout only clears the flag; passing false does not re-arm 1004.
            setSyncPending(false);
            return;
        }
        safeHandler.sendEmptyMessageDelayed(repeatWhat, 5000L);
    }
}
