/*
 * Sends one text on the owner's current okhttp WebSocket, read when the task runs. It throws
 * NullPointerException if the socket has not opened yet.
 */
package app.net.ws;

import java.util.Objects;

import okhttp3.WebSocket;

public final class SendTextTask implements Runnable {
    public final WebSocketClient owner;
    public final String text;

    @Override
    public final void run() {
        WebSocket webSocket = owner.webSocket;
        Objects.requireNonNull(webSocket);
        webSocket.send(text);
    }

    public SendTextTask(WebSocketClient owner, String text) {
        this.owner = owner;
        this.text = text;
    }
}
