/*
 * Message of type 10022 (CommandNames.UPLOAD_LOG) describing a file by its name, path, mac string
 * and size.
 */
package app.net.command.message;

import com.example.app.data.net.command.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadReportMessage extends Message {
    @Expose
    @SerializedName("filename")
    public String fileName;

    @Expose
    @SerializedName("path")
    public String path;

    @Expose
    @SerializedName("mac")
    public String mac;

    /**
     * A long here, unlike the int size fields in the leaving-message messages.
     */
    @Expose
    @SerializedName("size")
    public long size;

    public UploadReportMessage() {
        super(10022);
    }
}
