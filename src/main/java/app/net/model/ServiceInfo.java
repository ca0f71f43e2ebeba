/*
 * Gson-mapped response with a service date string, a Schedule list read from the key list, and
 * exclusive, expired and server flags.
 */
package app.net.model;

import app.api.BaseResponse;
import app.api.model.Schedule;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceInfo extends BaseResponse {
    @Expose
    @SerializedName("serviceIndate")
    public String serviceInDate;

    /**
     * isExpired and isServer arrive as ints, while isExclusive is a boolean.
     */
    @Expose
    @SerializedName("isExpired")
    public int expired;

    @Expose
    @SerializedName("list")
    public List<Schedule> schedules;

    @Expose
    @SerializedName("isExclusive")
    public boolean exclusive;

    @Expose
    @SerializedName("payCode")
    public String payCode;

    @Expose
    @SerializedName("isServer")
    public int server;
}
