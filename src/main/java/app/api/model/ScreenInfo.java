/*
 * Gson-mapped identity of a display screen with company, name, tag and category labels; the JSON
 * key "scrnID" is read into screenId.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScreenInfo {
    @SerializedName("companyName")
    @Expose
    public String companyName;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("tagName")
    @Expose
    public String tagName;

    @SerializedName("categoryName")
    @Expose
    public String categoryName;

    @SerializedName("scrnID")
    @Expose
    public String screenId;

}
