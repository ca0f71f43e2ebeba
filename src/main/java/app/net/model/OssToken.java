/*
 * Gson-mapped response holding an endpoint, an access key id and secret, a security token, a
 * bucket name and a screen id. Expiration is kept as a raw string, and nothing in this class
 * parses or checks it.
 */
package app.net.model;

import app.api.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OssToken extends BaseResponse {
    @Expose
    @SerializedName("endpoint")
    public String endpoint;
    @Expose
    @SerializedName("accessKeyId")
    public String accessKeyId;
    @Expose
    @SerializedName("accessKeySecret")
    public String accessKeySecret;
    @Expose
    @SerializedName("scrnID")
    public String screenId;
    @Expose
    @SerializedName("bucketName")
    public String bucketName;
    @Expose
    @SerializedName("expiration")
    public String expiration;
    @Expose
    @SerializedName("securityToken")
    public String securityToken;
}
