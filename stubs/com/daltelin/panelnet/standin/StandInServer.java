// A plain stand-in for the PanelNet server (the real one commands screens): loopback only, answers what the run or test hands it.
package com.daltelin.panelnet.standin;

import fi.iki.elonen.NanoWSD;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer extends NanoWSD {

    public static final String SCREEN_ID = "init/screenid", BIND_CHECK = "init/bindcheck", PRIVACY = "init/protocol?type=1",
            AGREEMENT = "init/protocol?type=2", SCHEDULE = "api/init", UNBIND = "init/unbind", UPLOAD_AUTH = "init/loguploadauth",
            DOWNLOAD_COUNT = "init/apkdownloadnum", UPDATE = "init/apkupdate";

    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<String> frames = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    public final File files;
    public volatile boolean refuseSocket;
    public volatile boolean echo;
    public volatile WebSocket socket;

    public StandInServer(int port, File files) throws IOException {
        super("127.0.0.1", port);
        this.files = files;
        start(0, true);
    }

    public String url() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    public void push(String json) throws IOException {
        socket.send(json);
    }

    public void dropSocket() throws IOException {
        socket.close(WebSocketFrame.CloseCode.GoingAway, "", false);
    }

    public boolean awaitSocket(long timeoutMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; Thread.sleep(20)) {
            if (socket != null && socket.isOpen()) return true;
        }
        return false;
    }

    public String awaitFrame(int msgtype, int from, long timeoutMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (int i = from; i < frames.size(); i++) {
                if (frames.get(i).matches("(?s).*\"msgtype\"\\s*:\\s*" + msgtype + "\\b.*")) return frames.get(i);
            }
        }
        return null;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String query = session.getQueryParameterString();
        requests.add(session.getUri() + (query == null ? "" : "?" + query));
        if (echo) System.out.println(session.getMethod() + " " + requests.get(requests.size() - 1));
        if (refuseSocket && isWebsocketRequested(session)) {
            return newFixedLengthResponse(Response.Status.FORBIDDEN, MIME_PLAINTEXT, "");
        }
        return super.serve(session);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        try {
            if (session.getMethod() == Method.PUT) {
                String length = session.getHeaders().get("content-length");
                byte[] bytes = new byte[length == null ? 0 : Integer.parseInt(length)];
                new DataInputStream(session.getInputStream()).readFully(bytes);
                uploads.put(session.getUri(), bytes);
                Response response = newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "");
                response.addHeader("ETag", "\"" + Integer.toHexString(Arrays.hashCode(bytes)) + "\"");
                return response;
            }
            String type = session.getParms().get("type");
            String key = session.getUri().substring(1) + (type == null ? "" : "?type=" + type);
            String body = bodies.get(key);
            if (body != null) {
                return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", body);
            }
            File file = new File(files, key);
            if (files != null && file.isFile()) {
                return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()), new FileInputStream(file), file.length());
            }
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        return new WebSocket(handshake) {
            @Override
            protected void onOpen() {
                socket = this;
            }

            @Override
            protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
                if (socket == this) socket = null;
            }

            @Override
            protected void onMessage(WebSocketFrame frame) {
                frames.add(frame.getTextPayload());
                if (echo) System.out.println("<< " + frame.getTextPayload());
            }

            @Override
            protected void onPong(WebSocketFrame pong) {
            }

            @Override
            protected void onException(IOException exception) {
            }
        };
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), new File(args[1]));
        server.echo = true;
        System.out.println("stand-in at " + server.url() + ", serving " + args[1] + "; each stdin line is pushed to the app");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (server.socket != null) server.push(line);
        }
        Thread.sleep(Long.MAX_VALUE);
    }
}
