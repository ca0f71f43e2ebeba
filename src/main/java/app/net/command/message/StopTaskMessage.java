/*
 * Message of type 10052 (CommandNames.STOP_TASK) carrying a single integer under the key id.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StopTaskMessage extends Message {
    @Expose
    @SerializedName("id")
    public int id;

    public StopTaskMessage() {
        super(10052);
    }
}
