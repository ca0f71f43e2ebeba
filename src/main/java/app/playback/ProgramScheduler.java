/*
 * Keeps the schedules whose play window covers the current time in Asia/Shanghai, and tracks which
 * one is current. filterPrograms rebuilds the shared programs map, in insertion order, from the
 * schedules that isInPlayWindow accepts. findPlayingId, getCurrentId and currentLabel all read
 * that same map, so they reflect the last filter call. isInPlayWindow first matches today's
 * weekday against the schedule's repeat list. It then uses longTerm and allDay to decide whether
 * to compare dates, times of day or both. One shared instance is exposed through Holder.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.util.Log;

import app.api.model.Program;
import app.api.model.Schedule;
import app.core.AppConfig;
import app.core.TimeUtil;
import com.tools.logging.core.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;

/**
 * 符合播放时间条件的节目集合
 */
public class ProgramScheduler {

    /**
     * The instance is created when Holder is first loaded, which gives lazy setup without explicit
     * locking.
     */
    public static class Holder {
        @SuppressLint("StaticFieldLeak")
        public static final ProgramScheduler INSTANCE = new ProgramScheduler();
    }

    /**
     * Filtered schedules keyed by schedule id. filterPrograms clears and refills this map and
     * returns this same object.
     */
    public LinkedHashMap<Integer, Schedule> programs;
    public Schedule currentProgram;
    /**
     * -1 means no program has been chosen; getCurrentId treats it as unset.
     */
    public int currentId;

    public ProgramScheduler() {
        this.programs = new LinkedHashMap<>();
        this.currentProgram = null;
        this.currentId = -1;

    }

    /**
     * 筛选在播放时间范围内的节目
     *
     * @param programContainer 节目容器
     * @return LinkedHashMap
     */
    public LinkedHashMap<Integer, Schedule> filterPrograms(LinkedHashMap<Integer, Schedule> programContainer) {
        // Clearing first means a null or empty container leaves an empty map.
        programs.clear();
        if (programContainer != null && programContainer.size() > 0) {
            for (Integer id : programContainer.keySet()) {
                Schedule schedule = programContainer.get(id);
                Log.d("TAG", "programContainer: 节目Id()->" + schedule.id
                        + " | 节目名称：" + schedule.name);
                if (isInPlayWindow(schedule)) {
                    Log.d("TAG", "播放时间范围内: 节目Id()->" + schedule.id
                            + " | 节目名称：" + schedule.name);
                    // The key is schedule.id, not the container key, so two schedules with the
                    // same id keep only the later one.
                    programs.put(schedule.id, schedule);
                }
            }
        }
        return programs;
    }

    /**
     * 当前播放节目的标识
     *
     * @return 拼接 - programId-scheduleEndTime
     */
    public String currentLabel() {
        // Passing false makes an unset id return null instead of falling back to the first
        // program.
        int key = getCurrentId(false);
        if (key == -1) {
            return null;
        } else {
            Schedule schedule = this.programs.get(key);
            // Id 12 with an endMillis of 5000 gives "12-5000".
            return key + "-" + schedule.endMillis;
        }
    }

    /**
     * 是否在各自规定的播放时间段内
     *
     * @param schedule 当前节目
     * @return boolean
     */
    public boolean isInPlayWindow(Schedule schedule) {
        if (schedule == null) return false;
        String startDate = schedule.startDate;
        String endDate = schedule.endDate;
        String startTime = schedule.startTime;
        String endTime = schedule.endTime;
        int longTerm = schedule.longTerm;
        int allDay = schedule.allDay;
        String repeat = schedule.repeatRule;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        Date time = calendar.getTime();
        // DAY_OF_WEEK counts Sunday=1 in every locale; with the week set to start on Sunday it is
        // mapped to Monday=1 through Sunday=7.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        boolean isFirstSunday = (calendar.getFirstDayOfWeek() == Calendar.SUNDAY);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (isFirstSunday) {
            // Sunday, reported as 1, becomes 0 and wraps to 7; Wednesday, reported as 4, becomes
            // 3.
            weekDay = weekDay - 1;
            if (weekDay == 0) {
                weekDay = 7;
            }
        }
        LogUtils.info("kgzn_octopus", "现在时间:" + time + " , 星期 " + weekDay);
        //判断当前星期几是否与推送的节目重复播放的星期几一致(多个以，隔开)
        String[] repeatArray = repeat.split(",");
        // Entries are compared as exact strings, so "1,3,5" matches Monday, Wednesday and Friday,
        // but an entry like " 3" with a space never matches. A day that is not listed returns
        // false.
        if (Arrays.asList(repeatArray).contains(String.valueOf(weekDay))) {
            if (longTerm == 0) {
                // With longTerm 0 no date range applies. allDay 0 plays at any hour; otherwise the
                // schedule must fall inside today's startTime to endTime window.
                if (allDay == 0) {
                    return true;
                } else {
                    //获取今天日期
                    try {
                        String currentDate = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd", "Asia/Shanghai");
                        String startDateTime = currentDate + " " + TimeUtil.appendSeconds(startTime);
                        String endDateTime = currentDate + " " + TimeUtil.appendSeconds(endTime);
                        return TimeUtil.isInPlayTime(startDateTime, endDateTime, "yyyy-MM-dd HH:mm:ss", "Asia/Shanghai");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            } else {
                try {
                    //结束日期往后加一天 24小时 （判断日期内是否有效）
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                    Date parsedEndDate = dateFormat.parse(endDate);
                    long endMillis = parsedEndDate.getTime();
                    // Moves the end to midnight after endDate, so the whole last day counts. One
                    // day is 86,400,000 ms, which fits in an int.
                    long nextDayMillis = endMillis + 1000 * 60 * 60 * 24;
                    endDate = TimeUtil.formatTime(nextDayMillis, "yyyy-MM-dd", "Asia/Shanghai");
                } catch (ParseException e) {
                    // If parsing fails, endDate stays as given and the check continues with the
                    // unshifted date.
                    e.printStackTrace();
                }
                // allDay 0 checks only the date range, with no time-of-day limit.
                if (allDay == 0) {
                    //不是全天有效
                    return TimeUtil.isInPlayTime(startDate, endDate, "yyyy-MM-dd", "Asia/Shanghai");
                } else {
                    //全天有效
                    String playDate = TimeUtil.appendSeconds(startTime);
                    String endPlayTime = TimeUtil.appendSeconds(endTime);
                    boolean isBetweenTime = false;
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                        timeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                        Date startDay = dateFormat.parse(startDate);
                        Date endDay = dateFormat.parse(endDate);
                        String currentTime = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", "Asia/Shanghai");
                        Date currentDateTime = timeFormat.parse(currentTime);
                        // Both comparisons are strict, so the exact start midnight is outside.
                        // endDay is already the day after the stored end date.
                        boolean isBetweenDate = startDay.before(currentDateTime) && endDay.after(currentDateTime);
                        if (isBetweenDate) {
                            String currentDate = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd", "Asia/Shanghai");
                            String playStartTime = currentDate + " " + playDate;
                            String playEndTime = currentDate + " " + endPlayTime;
                            // 解析开始时间和结束时间
                            Date playStart = timeFormat.parse(playStartTime);
                            Date playEnd = timeFormat.parse(playEndTime);
                            // Both bounds are strict, so a time exactly at startTime or endTime
                            // does not count as inside.
                            isBetweenTime = playStart.before(currentDateTime) && playEnd.after(currentDateTime);
                        }
                        LogUtils.debug("kgzn_octopus", "是否在播放时间范围内：" + isBetweenTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Stays false when the date is out of range or any parse fails.
                    return isBetweenTime;
                }
            }
        }
        return false;
    }

    /**
     * 是否联屏节目
     *
     * @param program 当前节目
     * @return boolean
     */
    public boolean isUnionProgram(Program program) {
        if (program == null) return false;
        // A null type throws. Only the exact string "1" is a union program.
        return program.type.equals("1");
    }

    /**
     * 当前播放的节目ID
     */
    public int findPlayingId() {
        // Re-tests each stored schedule against the current clock and returns the first open one
        // in insertion order.
        for (Integer id : this.programs.keySet()) {
            Schedule schedule = this.programs.get(id);
            if (isInPlayWindow(schedule)) {
                return id;
            }
        }
        return -1;
    }

    /**
     * With defaultFirst true, an unset id falls back to the first stored key. With an empty map,
     * currentId is returned, which is -1 while unset.
     */
    public int getCurrentId(boolean defaultFirst) {
        int id = currentId;
        if (this.programs.size() > 0 && id == -1) {
            return defaultFirst ? this.programs.keySet().iterator().next() : -1;
        } else {
            return id;
        }
    }
}
