// The init/protocol response: one agreement text (type 1 privacy policy, 2 user agreement).
package app.core.net.data.response.model;

import app.api.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProtocolInfo extends BaseResponse {
    /**
     * title and content stay null when absent, so code that shows them must handle null.
     */
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("content")
    public String content;
}
