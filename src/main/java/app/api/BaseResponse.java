/*
 * Gson-mapped reply header with a numeric code and a message; isSuccess counts a missing or zero
 * code as success.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("code")
    @Expose
    public Integer code;

    @SerializedName("message")
    @Expose
    public String message;

    public boolean isSuccess() {
        return code == null || code == 0;
    }
}
