// Client of the server's command websocket: connects to options.url, reconnects, hands each command to its registered handlers and sends what EventBus gives it.
package com.panel.net.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.api.Json;
import app.core.bus.EventBus;
import app.core.util.AppInfo;
import app.net.SendQueue;
import app.net.command.QueuedMessage;
import app.net.command.handler.MessageHandler;
import app.net.command.message.*;
import app.net.ws.WebSocketClient;
import app.net.ws.WebSocketListener;

import com.example.app.data.net.command.CommandNames;
import com.example.app.data.net.command.Message;
import com.example.app.data.net.command.PendingMessage;
import com.tools.logging.core.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton. Outgoing messages go through sendQueue, whose writer only writes while
 * connected. Incoming text is parsed twice: first to read its code, then as the class that typeOf
 * maps to that code. The matching handlers run on the main thread.
 */
public class CommandSocket implements WebSocketListener, EventBus.Sender {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile CommandSocket instance;
    public Context context;
    public EventBus eventBus = new EventBus();
    public Options options = new Options();
    public WebSocketClient client;
    public final SendQueue sendQueue;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class Options {
        public String url;
        public ListenerRegistry listeners = new ListenerRegistry();
    }

    public CommandSocket() {
        // Lets EventBus hand its outgoing messages to send().
        eventBus.sender = this;
        sendQueue = new SendQueue(new SendQueue.Writer() {
            @Override
            public boolean handle(QueuedMessage msg) {
                WebSocketClient current = client;
                // Writes the JSON of the pending message only when the connected flag is set, a
                // web socket exists and its send returns true. Any other case falls through to a
                // retry.
                if (AppInfo.socketConnected && current != null && current.webSocket != null && current.webSocket.send(Json.toJson(msg.pending.message))) {
                    return true;
                }
                // Not connected: retried every second until its 10 s window ends, then dropped.
                msg.dueTime = SystemClock.uptimeMillis() + 1000;
                // Returning true ends the retries once the next attempt would fall after the
                // deadline, so the message is then dropped. For example, with a deadline at t +
                // 10000, a failure at t + 9500 sets the due time to t + 10500, and the message is
                // dropped. The deadline must be on the uptimeMillis clock.
                return msg.dueTime > msg.pending.deadlineMillis;
            }
        });
    }

    public static CommandSocket getInstance() {
        if (instance == null) {
            synchronized (CommandSocket.class) {
                if (instance == null) {
                    instance = new CommandSocket();
                }
            }
        }
        return instance;
    }

    public void start() {
        // Any earlier client is disconnected and cleared first, so calling start again restarts
        // the connection.
        stop();
        client = new WebSocketClient();
        client.connect(options.url, this);
    }

    public void stop() {
        // The flag is cleared before disconnecting, so the writer stops writing and holds messages
        // for retry.
        AppInfo.socketConnected = false;
        if (client != null) {
            client.disconnect(true);
            // Clearing the field makes a reconnect already posted by onClosed see a different
            // client and do nothing.
            client = null;
        }
    }

    /**
     * A pair with the same code and the same handler instance is registered only once. The same
     * handler may be registered under several codes.
     */
    public void register(int code, MessageHandler handler, boolean sticky, String name) {
        ListenerRegistry.Entry entry = new ListenerRegistry.Entry();
        entry.code = code;
        entry.handler = handler;
        entry.name = name;
        // Locks the registry that onMessage reads from the socket's callback thread.
        synchronized (options.listeners) {
            for (ListenerRegistry.Entry e : options.listeners.entries) {
                if (e.code == code && e.handler == handler) return;
            }
            options.listeners.entries.add(entry);
        }
    }

    @Override
    public void send(PendingMessage message) {
        // Only queued here; the ThreadedQueue's own thread calls the writer's handle.
        sendQueue.queue.messages.offer(new QueuedMessage(message.start()));
    }

    @Override
    public void onOpen() {
        LogUtils.info("panel_ws", "ws连接成功：" + options.url);
        AppInfo.socketConnected = true;
    }

    @Override
    public void onMessage(String text) {
        Message head = Json.fromJson(text, Message.class);
        // Text that does not parse as a Message is ignored.
        if (head == null) return;
        LogUtils.info("panel_ws", "收到指令 " + CommandNames.nameOf(head.msgType) + "：" + text);
        // A ping is answered with a pong at once, without calling handlers.
        if (head.msgType == CommandNames.PING) {
            send(new PendingMessage<>(new PongMessage()));
            return;
        }
        // Second parse into the class mapped to the code, so handlers receive the specific fields.
        final Message message = Json.fromJson(text, typeOf(head.msgType));
        // Handlers are copied while the lock is held. The main-thread loop then runs without the
        // lock and is not affected by later registrations.
        final List<MessageHandler> handlers = new ArrayList<>();
        synchronized (options.listeners) {
            for (ListenerRegistry.Entry e : options.listeners.entries) {
                if (e.code == head.msgType) handlers.add(e.handler);
            }
        }
        // Handlers touch prefs, activities and the bus handler, so they run on the main thread.
        mainHandler.post(() -> {
            for (MessageHandler handler : handlers) {
                Message reply = handler.handle(message);
                // A non-null reply is queued like any other outgoing message.
                if (reply != null) send(new PendingMessage<>(reply));
            }
        });
    }

    @Override
    public void onClosed(boolean autoReconnect) {
        LogUtils.warn("panel_ws", "ws连接断开");
        AppInfo.socketConnected = false;
        // Captures the client that closed. The delayed check runs the reconnect only if start or
        // stop has not replaced it in the 5 s wait, the client is still active and no connection
        // has opened since.
        final WebSocketClient closed = client;
        if (autoReconnect && closed != null) {
            mainHandler.postDelayed(() -> {
                if (closed == client && closed.active && !AppInfo.socketConnected) closed.connect(options.url, this);
            }, 5000);
        }
    }

    @Override
    public void onDisconnect() {
    }

    /**
     * Unknown codes parse as the base Message, so handlers registered for them receive only the
     * common fields.
     */
    public static Class<? extends Message> typeOf(int code) {
        switch (code) {
            case CommandNames.BIND: return BindMessage.class;
            case CommandNames.VOLUME: return VolumeMessage.class;
            case CommandNames.UPLOAD_LOG: return UploadReportMessage.class;
            case CommandNames.CLEAR_CACHE: return ClearCacheMessage.class;
            case CommandNames.UNBIND: return UnbindMessage.class;
            case CommandNames.SCREEN_INFO: return ScreenInfoMessage.class;
            case CommandNames.LAUNCH_SCHEDULE: return LaunchScheduleMessage.class;
            case CommandNames.UPDATE_SCHEDULE: return UpdateScheduleMessage.class;
            case CommandNames.STOP_TASK: return StopTaskMessage.class;
            case CommandNames.UPDATE_TASK: return UpdateTaskMessage.class;
            case CommandNames.SERVER_STATUS: return ServerStatusMessage.class;
            case CommandNames.MESSAGE_LIST: return LeavingMessageListMessage.class;
            case CommandNames.NEW_MESSAGE: return NewLeavingMessageMessage.class;
            default: return Message.class;
        }
    }
}
