/*
 * Supplies current time from TrueTime network time once synced against an NTP host, and the system
 * clock until then. Also formats timestamps and checks whether now falls inside a start–end window
 * in a given time zone.
 */
package app.core;

import android.annotation.SuppressLint;
import android.util.Log;

import com.instacart.library.truetime.TrueTime;
import com.instacart.library.truetime.TrueTimeRx;
import com.tools.logging.core.util.LogUtils;

import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class TimeUtil {
    public static final String TAG = "q";
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    @SuppressLint("CheckResult")
    public static void syncTrueTime() {
        // Returns at once once initialized. Otherwise a new sync is started on the io scheduler
        // with a 2000 ms connection timeout, so each unsynced getNowMillis call retries.
        if (TrueTime.isInitialized()) {
            return ;
        }
        TrueTimeRx.build().withConnectionTimeout(2000).initializeRx("time.ustc.edu.cn").subscribeOn(Schedulers.io()).subscribe(
                date -> Log.i(TAG, "TrueTime获取网络时间成功 " + date),
                throwable -> Log.w(TAG, "TrueTime获取网络时间失败 " + throwable.getMessage()));
    }


    /**
     * Now is taken from the system clock, formatted and reparsed with the same pattern, so only
     * the fields in the pattern are compared. Any ParseException returns false.
     */
    public static boolean isInPlayTime(String startTime, String endTime, String format, String timeZone) {
        Boolean inPlay = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            String nowTime = TimeUtil.formatTime(System.currentTimeMillis(), format, timeZone);
            Date nowDate = sdf.parse(nowTime);
            // Both bounds are exclusive: now equal to the start or end gives false.
            if (startDate.before(nowDate) && endDate.after(nowDate)) {
                inPlay = true;
            }
            LogUtils.debug("media_player", "是否在播放时间范围内：" + inPlay);
            return inPlay;
        } catch (ParseException e) {
            e.printStackTrace();
            return inPlay;
        }
    }


    /**
     * "08:30" becomes "08:30:00". Any split count other than three gets ":00", so "08" becomes
     * "08:00".
     */
    public static String appendSeconds(String time) {
        String[] startAr = time.split(":");
        return startAr.length != 3 ? time + ":00" : time;
    }

    public static long getNowMillis() {
        if (TrueTime.isInitialized()) {
            return TrueTime.now().getTime();
        } else {
            Log.w("TimeUtil", "获取TrueTime失败，使用系统时间代替");
            syncTrueTime();
            return System.currentTimeMillis();
        }
    }


    public static String formatTime(long currentTimeMillis, String pattern, String tz) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // TimeZone.getTimeZone falls back to GMT for an unknown ID.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(tz));
        return simpleDateFormat.format(currentTimeMillis);
    }

}
