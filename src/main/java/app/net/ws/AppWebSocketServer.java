package app.net.ws;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppWebSocketServer extends d.a.a.b_2 {

    private static final String TAG = "AppWSServer";

    public static AppWebSocketServer instance;
    public static final Logger LOGGER = Logger.getLogger(AppWebSocketServer.class.getName());
    public final boolean secure;
    public WebSocketListener messageListener;

    public Map<String, ClientEntry> sessions = new ConcurrentHashMap<>();

    public String programId;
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
                    AppWebSocketServer.instance = new AppWebSocketServer(8899, false);
                }
            }
        }
        return AppWebSocketServer.instance;
    }

    public void start(String programId){
        getInstance().stop();
        try {
            this.programId = programId;
            getInstance().f();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public d.a.a.b_2.b_3 i(d.a.a.a_2.m handshake) {
        SocketHandler webSocket = null;
        d.a.a.a_2.l request = (d.a.a.a_2.l) handshake;
        if (request.f.startsWith("/connectServer")) {
            Log.d(TAG, "getParameters = " + request.h.toString() + " | getUri = "+ request.f);
            List<String> wsIds = request.h.get("wsid");
            List<String> wsPrograms = request.h.get("ws_program_str");
            if (wsIds == null || wsIds.isEmpty() || wsPrograms == null || wsPrograms.isEmpty()) {
                return null;
            }
            String wsId = wsIds.get(0);
            String wsProgram = wsPrograms.get(0);
            if (wsId != null && wsProgram != null && wsProgram.equals(this.programId)) {
                webSocket = new SocketHandler(this, handshake);
                if (this.sessions.containsKey(wsId)) {
                    ClientEntry programItme = (ClientEntry) this.sessions.get(wsId);
                    Objects.requireNonNull(programItme);
                    programItme.programId = wsProgram;
                    programItme.handler = webSocket;
                } else {
                    ClientEntry programItme = new ClientEntry(wsProgram, webSocket);
                    this.sessions.put(wsId, programItme);
                }
            }
        }
        return webSocket;
    }

    public void stop() {
        if (this.sessions != null) {
            this.sessions.clear();
        }
        try {
            d.a.a.a_2.d(g);
            d.a.a.a_2.g_2 asyncRunner = (d.a.a.a_2.g_2) this.j;
            Objects.requireNonNull(asyncRunner);
            ArrayList customClients = new ArrayList(asyncRunner.b);
            Iterator iterator = customClients.iterator();
            while (iterator.hasNext()) {
                d.a.a.a_2.c_2 clientSession = (d.a.a.a_2.c_2) iterator.next();
                d.a.a.a_2.d(clientSession.a);
                d.a.a.a_2.d(clientSession.b);
            }
            if (this.i != null) {
                this.i.join();
            }
        } catch (Exception e) {
            d.a.a.a_2.d_4.log(Level.SEVERE, "Could not stop all connections", e);
        }
    }

    public List<String> getSessionIds() {
        return this.sessions != null && this.sessions.size() > 0 ? new ArrayList(this.sessions.keySet()) : null;
    }

    public void broadcast(final String message) {
        if (this.sessions == null) {
            return;
        }
        if (this.executor == null) {
            return;
        }
        Log.d(TAG, "webSocketMap = " + this.sessions);
        Set<String> keys = this.sessions.keySet();
        Iterator<String> keyIterator = keys.iterator();
        while (keyIterator.hasNext()) {
            final String id = keyIterator.next();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ClientEntry entry = sessions.get(id);
                    if (null != entry) {
                        d.a.a.b_2.b_3 webSocket = entry.handler;
                        try {
                            Objects.requireNonNull(webSocket);
                            webSocket.d(new d.a.a.b_2.d_2(d.a.a.b_2.d_2.c_2.Text, true, message));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    public static class SocketHandler extends d.a.a.b_2.b_3 {
        public final AppWebSocketServer server;
        public static final Object LOCK = new Object();

        public SocketHandler(AppWebSocketServer server, d.a.a.a_2.m handshake) {
            super(handshake);
            this.server = server;
        }

        @Override
        public void c(d.a.a.b_2.d_2 frame) {
            Log.d(TAG, "ws服务端 onMessage text = " + frame.b());
            WebSocketListener listener = server.messageListener;
            if (listener != null) {
                listener.onMessage(frame.b());
            }
        }
    }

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
