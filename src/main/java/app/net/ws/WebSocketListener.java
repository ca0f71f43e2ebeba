/*
 * Callbacks for open, text message, close and explicit disconnect events.
 */
package app.net.ws;

public interface WebSocketListener {

    void onOpen();

    void onMessage(String text);

    void onClosed(boolean autoReconnect);

    void onDisconnect();
}
