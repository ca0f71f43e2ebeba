/*
 * Runs a local WebSocket server that admits clients of a single program and pushes text to them.
 * start records the expected program id and restarts the shared instance. openWebSocket admits a
 * handshake only when its query names that program, and stores the client under its wsid in
 * sessions. broadcast sends one message to each stored client on a thread pool. Each SocketHandler
 * forwards open, message and close events to the one messageListener.
 */
package app.net.ws;

import android.util.Log;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class AppWebSocketServer extends NanoWSD {

    private static final String TAG = "AppWSServer";

    /**
     * Shared instance, created lazily by getInstance.
     */
    public static AppWebSocketServer instance;
    public static final Logger LOGGER = Logger.getLogger(AppWebSocketServer.class.getName());
    public final boolean secure;
    public WebSocketListener messageListener;

    /**
     * Maps a client's wsid to its entry. It is a concurrent map because handshakes and broadcast
     * tasks touch it from different threads.
     */
    public Map<String, ClientEntry> sessions = new ConcurrentHashMap<>();

    /**
     * Program id that a handshake's ws_program_str must equal to be admitted. It stays null until
     * start sets it, and until then every handshake is refused.
     */
    public String programId;
    /**
     * Cached pool that runs one send task per client for each broadcast.
     */
    public ExecutorService executor;



    public AppWebSocketServer(int port, boolean secure) {
        super(port);
        this.secure = secure;


        this.executor = Executors.newCachedThreadPool();
    }

    public static AppWebSocketServer getInstance() {
        if (AppWebSocketServer.instance == null) {
            synchronized (AppWebSocketServer.class) {
                if (AppWebSocketServer.instance == null) {
                    // The shared instance listens on port 8899 without TLS.
                    AppWebSocketServer.instance = new AppWebSocketServer(8899, false);
                }
            }
        }
        return AppWebSocketServer.instance;
    }

    /**
     * Stops first, which clears sessions, so a restart drops every registered client. A bind
     * failure in start only prints its IOException, leaving the server down.
     */
    public void start(String programId){
        getInstance().stop();
        try {
            this.programId = programId;
            getInstance().start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public NanoWSD.WebSocket openWebSocket(NanoHTTPD.IHTTPSession handshake) {
        SocketHandler webSocket = null;
        if (handshake.getUri().startsWith("/connectServer")) {
            Log.d(TAG, "getParameters = " + handshake.getParameters().toString() + " | getUri = "+ handshake.getUri());
            List<String> wsIds = handshake.getParameters().get("wsid");
            List<String> wsPrograms = handshake.getParameters().get("ws_program_str");
            if (wsIds == null || wsIds.isEmpty() || wsPrograms == null || wsPrograms.isEmpty()) {
                return null;
            }
            String wsId = wsIds.get(0);
            String wsProgram = wsPrograms.get(0);
            if (wsId != null && wsProgram != null && wsProgram.equals(this.programId)) {
                webSocket = new SocketHandler(this, handshake);
                if (this.sessions.containsKey(wsId)) {
                    ClientEntry entry = this.sessions.get(wsId);
                    Objects.requireNonNull(entry);
                    entry.programId = wsProgram;
                    entry.handler = webSocket;
                } else {
                    ClientEntry entry = new ClientEntry(wsProgram, webSocket);
                    this.sessions.put(wsId, entry);
                }
            }
        }
        return webSocket;
    }

    /**
     * Sessions are cleared before the NanoHTTPD listener is stopped.
     */
    public void stop() {
        if (this.sessions != null) {
            this.sessions.clear();
        }
        super.stop();
    }

    /**
     * Returns null, not an empty list, when no client is registered, so callers must check for
     * null. A non-empty result is a copy of the keys.
     */
    public List<String> getSessionIds() {
        return this.sessions != null && this.sessions.size() > 0 ? new ArrayList<>(this.sessions.keySet()) : null;
    }

    /**
     * Queues one task per wsid. Each task looks up its entry again when it runs, so a client
     * removed in between is skipped. A failed send is printed and does not stop the other sends.
     */
    public void broadcast(final String message) {
        if (this.sessions == null) {
            return;
        }
        if (this.executor == null) {
            return;
        }
        Log.d(TAG, "webSocketMap = " + this.sessions);
        Iterator<String> keyIterator = this.sessions.keySet().iterator();
        while (keyIterator.hasNext()) {
            final String id = keyIterator.next();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ClientEntry entry = sessions.get(id);
                    if (null != entry) {
                        NanoWSD.WebSocket webSocket = entry.handler;
                        try {
                            Objects.requireNonNull(webSocket);
                            webSocket.send(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    /**
     * Per-connection socket that hands its events to the owning server's messageListener, which is
     * read again on each event, so it may be set or changed at any time.
     */
    public static class SocketHandler extends NanoWSD.WebSocket {
        public final AppWebSocketServer server;
        public static final Object LOCK = new Object();

        public SocketHandler(AppWebSocketServer server, NanoHTTPD.IHTTPSession handshake) {
            super(handshake);
            this.server = server;
        }

        @Override
        public void onMessage(NanoWSD.WebSocketFrame frame) {
            Log.d(TAG, "ws服务端 onMessage text = " + frame.getTextPayload());
            WebSocketListener listener = server.messageListener;
            if (listener != null) {
                listener.onMessage(frame.getTextPayload());
            }
        }

        @Override
        protected void onOpen() {
            if (server.messageListener != null) {
                server.messageListener.onOpen();
            }
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            if (server.messageListener != null) {
                // The remote-initiated flag is passed on as the listener's autoReconnect argument.
                server.messageListener.onClosed(initiatedByRemote);
            }
        }

        /**
         * Pongs and socket IOExceptions are ignored; the listener hears of neither.
         */
        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {}

        @Override
        protected void onException(IOException exception) {}
    }

    /**
     * A registered client: its program id and the socket handler that broadcast sends through.
     */
    public static class ClientEntry {
        public String programId;
        public SocketHandler handler;

        /**
         * @param programId program unique id
         * @param handler   web socket handler
         */
        public ClientEntry(String programId, SocketHandler handler) {
            this.programId = programId;
            this.handler = handler;
        }

        @Override
        public String toString() {
            return "client : " + "programId = " + this.programId;
        }
    }

}
