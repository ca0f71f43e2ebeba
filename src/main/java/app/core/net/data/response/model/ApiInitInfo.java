// The api/init response: the play schedules and the service state of the screen.
package app.core.net.data.response.model;

import app.api.BaseResponse;
import app.api.model.Schedule;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiInitInfo extends BaseResponse {
    @Expose
    @SerializedName("list")
    public List<Schedule> programs;

    @Expose
    @SerializedName("isServer")
    public int screenType;

    @Expose
    @SerializedName("isExclusive")
    public boolean screenCategory;

    /**
     * Holds the raw int sent under isExpired.
     */
    @Expose
    @SerializedName("isExpired")
    public int status;

    @Expose
    @SerializedName("payCode")
    public String imageUrl;

    @Expose
    @SerializedName("serviceIndate")
    public String expireDate;
}
