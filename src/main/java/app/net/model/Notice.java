/*
 * Gson-mapped response holding a title, content and a creation time kept as the raw ctime string.
 */
package app.net.model;

import app.api.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notice extends BaseResponse {
    @Expose
    @SerializedName("ctime")
    public String createTime;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("content")
    public String content;
}
