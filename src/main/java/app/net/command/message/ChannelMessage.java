/*
 * Message of type 2 (CommandNames.CHANNEL) that carries a single channel string under the JSON key
 * channel.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelMessage extends Message {
    @Expose
    @SerializedName("channel")
    public String channel;

    public ChannelMessage() {
        super(2);
    }
}
