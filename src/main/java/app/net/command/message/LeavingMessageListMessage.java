/*
 * Message of type 10061 (CommandNames.MESSAGE_LIST) carrying a list of LeavingMessage entries and
 * a separate size count.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import app.api.model.LeavingMessage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeavingMessageListMessage extends Message {
    /**
     * Sent as its own field; nothing in this class ties it to the list's actual length.
     */
    @Expose
    @SerializedName("size")
    public int size;

    @Expose
    @SerializedName("leavingMessageList")
    public List<LeavingMessage> leavingMessageList;

    public LeavingMessageListMessage() {
        super(10061);
    }
}
