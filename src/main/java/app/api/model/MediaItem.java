/*
 * Gson-mapped media entry that carries sd and hdv variants of a URL, name and size. The play
 * getters choose a variant from the item type and the matching AppConfig resolution flag. Each
 * choice is cached in an unexposed play field, so a later flag change does not alter an item that
 * has already been asked.
 */
package app.api.model;

import android.text.TextUtils;
import app.core.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaItem {

    @SerializedName("sd_url")
    @Expose
    public String sdUrl;

    @SerializedName("hdv_url")
    @Expose
    public String hdvUrl;

    @SerializedName("bg_url")
    @Expose
    public String bgUrl;

    @SerializedName("web_url")
    @Expose
    public String webUrl;

    @SerializedName("type")
    @Expose
    public int type;

    @SerializedName("sd_name")
    @Expose
    public String sdName;

    @SerializedName("hdv_name")
    @Expose
    public String hdvName;

    @SerializedName("bg_name")
    @Expose
    public String bgName;

    @SerializedName("sd_size")
    @Expose
    public long sdSize;

    @SerializedName("hdv_size")
    @Expose
    public long hdvSize;

    @SerializedName("bg_size")
    @Expose
    public long bgSize;

    @SerializedName("duration")
    @Expose
    public String duration;

    @SerializedName("screen_number")
    @Expose
    public int screenNumber;

    @SerializedName("transition_code")
    @Expose
    public int transitionCode;

    public String playUrl;
    public String playName;
    public long playSize;

    public String getPlayUrl() {
        // Types other than 0 and 1 leave playUrl unset, so the getter returns null and tries the
        // choice again on the next call.
        if(TextUtils.isEmpty(playUrl)) {
            if(type == 1) {
                // Type 1 uses AppConfig.videoResolutionFlag and type 0 uses AppConfig.imageResolutionFlag. The hdv
                // variant is picked only when that flag is 1 and hdvName is non-empty.
                playUrl = AppConfig.videoResolutionFlag == 1 && !TextUtils.isEmpty(hdvName)?
                        hdvUrl:sdUrl;
            } else if(type == 0) {
                playUrl = AppConfig.imageResolutionFlag == 1 && !TextUtils.isEmpty(hdvName)?
                        hdvUrl:sdUrl;
            }
        }
        return playUrl;
    }

    public String getPlayName() {
        // A non-empty webUrl returns the empty string. Otherwise the chosen name gets an "hd_" or
        // "sd_" prefix, so hdvName "a.mp4" with the flag at 1 gives "hd_a.mp4".
        if(TextUtils.isEmpty(webUrl)) {
            if(TextUtils.isEmpty(playName)) {
                if(type == 1) {
                    playName = AppConfig.videoResolutionFlag == 1 && !TextUtils.isEmpty(hdvName)?
                            "hd_" + hdvName:"sd_" + sdName;
                } else if(type == 0) {
                    playName = AppConfig.imageResolutionFlag == 1 && !TextUtils.isEmpty(hdvName)?
                            "hd_" + hdvName:"sd_" + sdName;
                }
            }
            return playName;
        }
        return "";
    }

    public long getPlaySize() {
        // Zero marks a size not yet chosen, so a chosen size of 0 is looked up again on every
        // call.
        if(playSize == 0) {
            if(type == 1) {
                playSize = AppConfig.videoResolutionFlag == 1 && !TextUtils.isEmpty(hdvName)?
                        hdvSize:sdSize;
            } else if(type == 0) {
                playSize = AppConfig.imageResolutionFlag == 1 && !TextUtils.isEmpty(hdvName)?
                        hdvSize:sdSize;
            }
        }
        return playSize;
    }
}
