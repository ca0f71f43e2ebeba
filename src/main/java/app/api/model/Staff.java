/*
 * Gson-mapped staff record holding a name, a mobile number and a company id, all as strings.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Staff {
    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("companyId")
    @Expose
    public String companyId;
}
