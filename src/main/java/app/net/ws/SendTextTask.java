package app.net.ws;

import java.util.Objects;

public final class SendTextTask implements Runnable {
    public final WebSocketClient owner;
    public final String text;

    @Override
    public final void run() {
        WebSocketClient webSocketClient = this.owner;
        String str = this.text;
        okhttp3.WebSocket mWebSocketImpl = webSocketClient.webSocket;
        Objects.requireNonNull(mWebSocketImpl);
        mWebSocketImpl.send(str);
    }

    public SendTextTask(WebSocketClient owner, String text) {
        this.owner = owner;
        this.text = text;
    }
}
