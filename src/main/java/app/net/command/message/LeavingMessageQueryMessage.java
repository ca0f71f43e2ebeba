/*
 * Query of type 10060 (CommandNames.MESSAGE_QUERY) naming a program id, a leaving-message id and a
 * quantity.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeavingMessageQueryMessage extends Message {
    @Expose
    @SerializedName("programId")
    public int programId;

    @Expose
    @SerializedName("leavingMessageId")
    public int leavingMessageId;

    /**
     * Defaults to 9, so a query whose quantity is never set still sends 9.
     */
    @Expose
    @SerializedName("quantity")
    public int quantity = 9;

    public LeavingMessageQueryMessage() {
        super(10060);
    }
}
