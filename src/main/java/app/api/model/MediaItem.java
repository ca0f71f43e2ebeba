package app.api.model;

import android.text.TextUtils;
import app.core.AppConfig;
import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

public class MediaItem {

    @c_2("sd_url")
    @a_2
    public String sdUrl;

    @c_2("hdv_url")
    @a_2
    public String hdvUrl;

    @c_2("bg_url")
    @a_2
    public String bgUrl;

    @c_2("web_url")
    @a_2
    public String webUrl;

    @c_2("type")
    @a_2
    public int type;

    @c_2("sd_name")
    @a_2
    public String sdName;

    @c_2("hdv_name")
    @a_2
    public String hdvName;

    @c_2("bg_name")
    @a_2
    public String bgName;

    @c_2("sd_size")
    @a_2
    public long sdSize;

    @c_2("hdv_size")
    @a_2
    public long hdvSize;

    @c_2("bg_size")
    @a_2
    public long bgSize;

    @c_2("duration")
    @a_2
    public String duration;

    @c_2("screen_number")
    @a_2
    public int screenNumber;

    @c_2("transition_code")
    @a_2
    public int transitionCode;

    /**
     * Play fields are filled lazily by the getters below and are not read from JSON.
     */
    public String playUrl;
    public String playName;
    public long playSize;

    public String getPlayUrl() {
        // The value is cached after the first non-empty result, so a later change to AppConfig
        // does not change it. A type other than 0 or 1 leaves it unset.
        if(TextUtils.isEmpty(playUrl)) {
            if(type == 1) {
                // Type 1 uses AppConfig.total and type 0 uses AppConfig.timeoutSec. The hdv
                // variant is picked only when that flag is 1 and hdvName is non-empty.
                playUrl = AppConfig.total == 1 && !TextUtils.isEmpty(hdvName)?
                        hdvUrl:sdUrl;
            } else if(type == 0) {
                playUrl = AppConfig.timeoutSec == 1 && !TextUtils.isEmpty(hdvName)?
                        hdvUrl:sdUrl;
            }
        }
        return playUrl;
    }

    public String getPlayName() {
        // A non-empty webUrl always gives an empty name, whatever the type.
        if(TextUtils.isEmpty(webUrl)) {
            if(TextUtils.isEmpty(playName)) {
                if(type == 1) {
                    playName = AppConfig.total == 1 && !TextUtils.isEmpty(hdvName)?
                            "hd_" + hdvName:"sd_" + sdName;
                } else if(type == 0) {
                    playName = AppConfig.timeoutSec == 1 && !TextUtils.isEmpty(hdvName)?
                            "hd_" + hdvName:"sd_" + sdName;
                }
            }
            return playName;
        }
        return "";
    }

    public long getPlaySize() {
        // Zero means not yet computed, so a chosen size of zero is worked out again on every call.
        if(playSize == 0) {
            if(type == 1) {
                playSize = AppConfig.total == 1 && !TextUtils.isEmpty(hdvName)?
                        hdvSize:sdSize;
            } else if(type == 0) {
                playSize = AppConfig.timeoutSec == 1 && !TextUtils.isEmpty(hdvName)?
                        hdvSize:sdSize;
            }
        }
        return playSize;
    }
}
