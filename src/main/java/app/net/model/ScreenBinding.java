/*
 * Gson-mapped response that reports whether a screen is bound. It also holds the screen id, a
 * ScreenInfo, a Staff company, the isExclusiveScrn value and a ws string.
 */
package app.net.model;

import app.api.BaseResponse;
import app.api.model.ScreenInfo;
import app.api.model.Staff;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScreenBinding extends BaseResponse {

    @Expose
    @SerializedName("scrnID")
    public String screenId;

    @Expose
    @SerializedName("isBind")
    public boolean bound;

    /**
     * Arrives as a string, unlike the boolean isBind.
     */
    @Expose
    @SerializedName("isExclusiveScrn")
    public String exclusiveScreen;

    @Expose
    @SerializedName("scrn")
    public ScreenInfo screen;

    @Expose
    @SerializedName("ws")
    public String ws;

    @Expose
    @SerializedName("company")
    public Staff company;

    @Override
    public String toString() {
        // Prints only the bound flag, the screen id and the screen object, one per line;
        // exclusiveScreen, ws and company are left out.
        return "isbind : " + bound + "\n"
                + "screenID : " + screenId + "\n"
                + "screenInfo : " + screen + "\n";
    }
}
