/*
 * Type 10024 message (CommandNames.UNBIND) with no fields of its own.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;

public class UnbindMessage extends Message {
    public UnbindMessage() {
        super(10024);
    }
}
