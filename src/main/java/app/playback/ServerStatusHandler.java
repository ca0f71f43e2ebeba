/*
 * Reacts to a server-status command (10056) by rejoining the LAN group. When this screen plays in
 * union mode and the message says it is not the server, it stores the reported terminal data and
 * drops the current client connection. It then connects to the URL built from that data, using
 * LanApiManager's client callback. Every message returns null.
 */
package app.playback;

import app.api.model.UnionData;
import com.example.app.data.net.command.Message;
import app.net.command.handler.MessageHandler;
import app.net.command.message.ServerStatusMessage;
import app.net.ws.WebSocketClient;

import java.util.Objects;

public final class ServerStatusHandler implements MessageHandler {
    public final MessageBus bus;

    public ServerStatusHandler(MessageBus messageBus) {
        this.bus = messageBus;
    }

    @Override
    public final Message handle(Message message) {
        MessageBus messageBus = this.bus;
        Objects.requireNonNull(messageBus);
        if (message.msgType == 10056) {
            ServerStatusMessage unionInfoMessage = (ServerStatusMessage) message;
            UnionData unionData = new UnionData();
            unionData.setServerIp(unionInfoMessage.getServerIp());
            unionData.setServer(unionInfoMessage.isServer());
            unionData.setSlaveNum(unionInfoMessage.getSlaveNum());
            ScreenPlayManager screenPlayManager = ScreenPlayManager.getInstance(messageBus.context);
            if (screenPlayManager.isUnionScreen && !unionData.isServer()) {
                screenPlayManager.currentTerminal = unionData;
                // stopConnection runs first, so pending reconnect and report messages from the old
                // link are cancelled before the new connect.
                LanApiManager.getInstance().stopConnection();
                LanApiManager lanApiManager = LanApiManager.getInstance();
                String buildConnectUrl = screenPlayManager.buildConnectUrl(screenPlayManager.currentTerminal);
                Objects.requireNonNull(lanApiManager);
                WebSocketClient.getInstance().connect(buildConnectUrl, lanApiManager.clientCallback);
            }
        }
        return null;
    }
}
