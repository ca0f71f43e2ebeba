/*
 * Type 10055 message (CommandNames.UPDATE_TASK) carrying only the base fields.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;

public class UpdateTaskMessage extends Message {
    public UpdateTaskMessage() {
        super(10055);
    }
}
