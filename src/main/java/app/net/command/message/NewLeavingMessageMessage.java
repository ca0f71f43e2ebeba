/*
 * Message of type 10062 (CommandNames.NEW_MESSAGE) carrying one LeavingMessage under
 * newLeavingMessage, with a size count sent as its own field.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import app.api.model.LeavingMessage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewLeavingMessageMessage extends Message {
    @Expose
    @SerializedName("size")
    public int size;

    @Expose
    @SerializedName("newLeavingMessage")
    public LeavingMessage newLeavingMessage;

    public NewLeavingMessageMessage() {
        super(10062);
    }
}
