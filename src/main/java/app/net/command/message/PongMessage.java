/*
 * Type 1 message (CommandNames.PONG) carrying only the base fields.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;

public class PongMessage extends Message {
    public PongMessage() {
        super(1);
    }
}
