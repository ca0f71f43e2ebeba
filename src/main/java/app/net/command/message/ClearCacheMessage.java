/*
 * Message of type 10023 (CommandNames.CLEAR_CACHE) whose one boolean, serialized as clearCache,
 * stays false until a caller sets it.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClearCacheMessage extends Message {
    @Expose
    @SerializedName("clearCache")
    public boolean clearCache;

    public ClearCacheMessage() {
        super(10023);
    }
}
