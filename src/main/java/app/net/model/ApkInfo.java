/*
 * Gson-mapped response describing an APK: screen id, file name and path, download URL, package
 * name, permissions text, version name and code, minimum version code and a description. Most JSON
 * keys differ from the field names (scrnID, download_url, usespermission, version_description). A
 * Java field can be renamed without affecting parsing, but changing a SerializedName value changes
 * which key is read.
 */
package app.net.model;

import app.api.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApkInfo extends BaseResponse {
    @Expose
    @SerializedName("scrnID")
    public String screenId;
    @Expose
    @SerializedName("filename")
    public String fileName;
    @Expose
    @SerializedName("filepath")
    public String filePath;
    @Expose
    @SerializedName("apkid")
    public int apkId;
    @Expose
    @SerializedName("download_url")
    public String downloadUrl;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("usespermission")
    public String usesPermission;
    @Expose
    @SerializedName("packagename")
    public String packageName;
    /**
     * Arrives as a string, not a number.
     */
    @Expose
    @SerializedName("size")
    public String size;
    /**
     * The version codes are ints while version itself is a string, so compare versions through
     * these two fields.
     */
    @Expose
    @SerializedName("minimumVersionCode")
    public int minimumVersionCode;
    @Expose
    @SerializedName("version")
    public String version;
    @Expose
    @SerializedName("versionCode")
    public int versionCode;
    @Expose
    @SerializedName("version_description")
    public String versionDescription;
}
