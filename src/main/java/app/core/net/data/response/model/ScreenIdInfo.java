// The init/screenid response: screen id, command socket path, bind state, screen names and administrator.
package app.core.net.data.response.model;

import app.api.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills each field from its annotated JSON key: wsPath reads ws and bound reads isBind.
 */
public class ScreenIdInfo extends BaseResponse {
    @Expose
    @SerializedName("scrnID")
    public String screenId;

    @Expose
    @SerializedName("ws")
    public String wsPath;

    @Expose
    @SerializedName("isBind")
    public boolean bound;

    @Expose
    @SerializedName("bindCode")
    public String bindCode;

    /**
     * Parsed as a String here, while ApiInitInfo reads its exclusive flag as a boolean.
     */
    @Expose
    @SerializedName("isExclusiveScrn")
    public String screenCategory;

    /**
     * The nested scrn object parses into Company (screen names and tags) and the nested company
     * object parses into Administrator (mobile and companyId).
     */
    @Expose
    @SerializedName("scrn")
    public Company company;

    @Expose
    @SerializedName("company")
    public Administrator administrator;

    public static class Company {
        @Expose
        @SerializedName("companyName")
        public String companyName;

        @Expose
        @SerializedName("name")
        public String screenName;

        @Expose
        @SerializedName("tagName")
        public String tagName;

        @Expose
        @SerializedName("categoryName")
        public String categoryName;

        /**
         * Reads the nested scrnID key, the same key name as the top-level screenId.
         */
        @Expose
        @SerializedName("scrnID")
        public String deviceCode;
    }

    public static class Administrator {
        @Expose
        @SerializedName("mobile")
        public String phone;

        @Expose
        @SerializedName("companyId")
        public String companyId;
    }
}
