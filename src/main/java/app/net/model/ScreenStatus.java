/*
 * Gson-mapped response pairing a screen id (key scrnID) with a boolean status.
 */
package app.net.model;

import app.api.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScreenStatus extends BaseResponse {
    @Expose
    @SerializedName("scrnID")
    public String screenId;

    @Expose
    @SerializedName("status")
    public boolean status;
}
