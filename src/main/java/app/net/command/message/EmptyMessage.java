package app.net.command.message;

import com.example.app.data.net.command.Message;

/**
 * Message type 10055, which carries no extra fields.
 */
public class EmptyMessage extends Message {
    public EmptyMessage() {
        super(10055);
    }
}
