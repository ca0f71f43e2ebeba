/*
 * Bind command of message type 10020 (CommandNames.BIND), carrying a screen's company, name, tag,
 * category, flip, direction and volume as JSON fields.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BindMessage extends Message {

    @Expose
    @SerializedName("companyName")
    public String companyName;

    /**
     * Serialized under the key scrnName, not screenName.
     */
    @Expose
    @SerializedName("scrnName")
    public String screenName;

    @Expose
    @SerializedName("tagName")
    public String tagName;

    @Expose
    @SerializedName("categoryName")
    public String categoryName;

    @Expose
    @SerializedName("flip")
    public int flip;

    @Expose
    @SerializedName("direction")
    public int direction;

    /**
     * Sent under the key vol, the same key VolumeMessage uses.
     */
    @Expose
    @SerializedName("vol")
    public int volume;

    public BindMessage() {
        super(10020);
    }
}
