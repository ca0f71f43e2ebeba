/*
 * Message of type 10027 (CommandNames.SCREEN_INFO) that uses the same keys as BindMessage
 * (companyName, scrnName, tagName, categoryName, flip and direction) but has no vol field.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScreenInfoMessage extends Message {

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

    public ScreenInfoMessage() {
        super(10027);
    }
}
