package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Message type 10052, carrying a single int id.
 */
public class IdMessage extends Message {
    @Expose
    @SerializedName("id")
    public int id;

    public IdMessage() {
        super(10052);
    }
}
