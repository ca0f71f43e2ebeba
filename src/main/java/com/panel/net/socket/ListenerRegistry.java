// The command handlers registered with CommandSocket, by command code and name.
package com.panel.net.socket;

import app.net.command.handler.MessageHandler;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
    /**
     * Guarded by synchronizing on the registry itself, as CommandSocket does. Entries keep
     * registration order.
     */
    public final List<Entry> entries = new ArrayList<>();

    public static class Entry {
        public int code;
        public MessageHandler handler;
        public String name;
    }
}
