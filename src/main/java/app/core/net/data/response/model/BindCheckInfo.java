// The init/bindcheck response: whether the server holds this screen as bound.
package app.core.net.data.response.model;

import app.api.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BindCheckInfo extends BaseResponse {
    /**
     * A missing status key leaves matched false, the same as an unbound reply.
     */
    @Expose
    @SerializedName("status")
    public boolean matched;
}
