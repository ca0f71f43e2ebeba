package app.net.ws;

import h.i_2;

import java.util.Objects;

public final class SendTextTask implements Runnable {
    public final WebSocketClient owner;
    public final String text;

    @Override
    public final void run() {
        WebSocketClient webSocketClient = this.owner;
        String str = this.text;
        g.h0.m.a_2 mWebSocketImpl = (g.h0.m.a_2) webSocketClient.webSocket;
        Objects.requireNonNull(mWebSocketImpl);
        Objects.requireNonNull(str, "text == null");
        mWebSocketImpl.g(i_2.e(str), 1);
    }

    public SendTextTask(WebSocketClient owner, String str) {
        this.owner = owner;
        this.text = str;
    }
}
