/*
 * Message of type 10021 (CommandNames.VOLUME) carrying a single integer under the key vol, the
 * same key BindMessage uses.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VolumeMessage extends Message {
    @Expose
    @SerializedName("vol")
    public int volume;

    public VolumeMessage() {
        super(10021);
    }
}
