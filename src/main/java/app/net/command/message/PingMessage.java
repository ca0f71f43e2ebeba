/*
 * Type 0 message (CommandNames.PING) carrying only the base fields.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;

public class PingMessage extends Message {
    public PingMessage() {
        super(0);
    }
}
