package app.core;

import android.annotation.SuppressLint;
import android.util.Log;

import c.e.a.a.q2.f_2;
import c.f.a.a.s;

import e.a.a0.a_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class TimeUtil {
    public static final String TAG = "q";

    @SuppressLint("CheckResult")
    public static void syncTrueTime() {
        if (c.f.a.a.d_2.a()) {
            return ;
        }
        s trueTime = s.h;
        synchronized (trueTime) {
            c.f.a.a.d_2.g = 2000;
        }
        // use the cached time if already initialized, otherwise query the NTP host
        e.a.q single;
        if (c.f.a.a.d_2.a()) {
            Date date = c.f.a.a.d_2.b();
            single = new e.a.y.e.d.b_2<>(date);
        } else {
            e.a.d_2 flowable = new e.a.y.e.b.l<>("time.ustc.edu.cn").b(new c.f.a.a.j_2(trueTime)).b(new c.f.a.a.i_2(trueTime));
            Objects.requireNonNull(flowable);
            e.a.y.e.b.d_2 first = new e.a.y.e.b.d_2<>(flowable, 0L, null);
            c.f.a.a.e_2 onSuccess = new c.f.a.a.e_2(trueTime);
            single = new e.a.y.e.d.c_2<>(first, onSuccess);
        }
        e.a.p scheduler = a_2.b;
        Objects.requireNonNull(scheduler, "scheduler is null");
        e.a.y.d.d_2<Date> observer = new e.a.y.d.d_2<>(
                date -> Log.i(TAG, "TrueTime获取网络时间成功 " + date),
                throwable -> Log.w(TAG, "TrueTime获取网络时间失败 " + throwable.getMessage()));
        // subscribe on the scheduler
        try {
            e.a.y.e.d.e_2.a_2 parent = new e.a.y.e.d.e_2.a_2<>(observer, single);
            e.a.y.a.b_2.d(observer, parent);
            e.a.v.b_2 task = scheduler.b(parent);
            e.a.y.a.b_2.c(parent.b, task);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            c.g.a.d_2.m(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }


    public static boolean isInPlayTime(String startTime, String endTime, String format, String timeZone) {
        Boolean inPlay = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            String nowTime = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", timeZone);
            Date nowDate = sdf.parse(nowTime);
            if (startDate.before(nowDate) && endDate.after(nowDate)) {
                inPlay = true;
            }
            f_2.b("media_player", "是否在播放时间范围内：" + inPlay);
            return inPlay;
        } catch (ParseException e) {
            e.printStackTrace();
            return inPlay;
        }
    }


    public static String appendSeconds(String time) {
        String[] startAr = time.split(":");
        return startAr.length != 3 ? time + ":00" : time;
    }

    public static long getNowMillis() {
        if (c.f.a.a.d_2.a()) {
            return c.f.a.a.d_2.b().getTime();
        } else {
            Log.w("TimeUtil", "获取TrueTime失败，使用系统时间代替");
            syncTrueTime();
            return System.currentTimeMillis();
        }
    }


    public static String formatTime(long currentTimeMillis, String pattern, String tz) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(tz));
        return simpleDateFormat.format(currentTimeMillis);
    }

}
