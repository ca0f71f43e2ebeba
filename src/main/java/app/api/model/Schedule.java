/*
 * Gson-mapped schedule entry that ties a Program to a play window. Creation and end times are
 * numbers, while start and end times and dates are strings. It also carries a repetition rule,
 * all-day and long-term flags, and a temp URL.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedule {

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("ctime")
    @Expose
    public long createTime;

    @SerializedName("etime")
    @Expose
    public long endMillis;

    @SerializedName("repetition")
    @Expose
    public String repeatRule;

    /**
     * These flags come from the JSON as ints, not booleans.
     */
    @SerializedName("is_allday")
    @Expose
    public int allDay;

    @SerializedName("start_time")
    @Expose
    public String startTime;

    @SerializedName("end_time")
    @Expose
    public String endTime;

    @SerializedName("start_date")
    @Expose
    public String startDate;

    @SerializedName("end_date")
    @Expose
    public String endDate;

    @SerializedName("is_longtime")
    @Expose
    public int longTerm;

    @SerializedName(value = "program")
    @Expose
    public Program program;

    @SerializedName("temp_url")
    @Expose
    public String tempUrl;
}
