// Play-window rule of ProgramScheduler.isInPlayWindow (China time): weekday repeat, all-day vs time window, long-term date range.
package app.playback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.api.model.Schedule;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import com.daltelin.panelnet.MainApplication;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramSchedulerTest {

    /**
     * Static fields outlive each test, so the receiver field is cleared to let the next test's
     * application register it again.
     */
    @After
    public void endProcess() {
        MainApplication.homeKeyReceiver = null; // registered once per process
    }

    static final ZonedDateTime NOW = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
    /**
     * ISO weekday as text, where Monday is 1 and Sunday is 7.
     */
    static final String TODAY = String.valueOf(NOW.getDayOfWeek().getValue());
    /**
     * Removes today's digit along with one comma. For example, Wednesday (3) gives "1,2,4,5,6,7".
     * Monday removes "1," and Sunday removes ",7".
     */
    static final String OTHER_DAYS = "1,2,3,4,5,6,7".replace(TODAY + ",", "").replace("," + TODAY, "");

    /**
     * Builds a Schedule with only the play-window fields set and asks a new ProgramScheduler
     * whether it plays now.
     */
    static boolean plays(String repeat, int longTerm, String startDate, String endDate, int allDay, String startTime, String endTime) {
        Schedule schedule = new Schedule();
        schedule.repeatRule = repeat;
        schedule.longTerm = longTerm;
        schedule.startDate = startDate;
        schedule.endDate = endDate;
        schedule.allDay = allDay;
        schedule.startTime = startTime;
        schedule.endTime = endTime;
        return new ProgramScheduler().isInPlayWindow(schedule);
    }

    @Test
    public void weekdayMustBeInTheRepeatList() {
        // With null dates and a long-term value of 0, only the repeat list decides.
        assertTrue(plays(TODAY, 0, null, null, 0, null, null));
        assertFalse(plays(OTHER_DAYS, 0, null, null, 0, null, null));
    }

    @Test
    public void weekdayCountsFromMondayWhereTheWeekStartsOnMonday() {
        java.util.Locale locale = java.util.Locale.getDefault();
        // A default locale whose week starts on Monday must not change which number is today. The
        // previous locale is restored in finally so later tests are unaffected.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            assertTrue(plays(TODAY, 0, null, null, 0, null, null));
            assertFalse(plays(OTHER_DAYS, 0, null, null, 0, null, null));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void timeWindowOnlyWhenNotAllDay() {
        // Picks a window in the half of the day that is not now. For example, at 09:00 it is
        // 12:00–23:00, and at 15:00 it is 01:00–11:00.
        String[] otherHalf = NOW.getHour() < 12 ? new String[]{"12:00", "23:00"} : new String[]{"01:00", "11:00"};
        // With allDay 1 the start and end times are checked. With 0 they are ignored, so the
        // window outside now still plays.
        assertTrue(plays(TODAY, 0, null, null, 1, "00:00", "23:59:59"));
        assertFalse(plays(TODAY, 0, null, null, 1, otherHalf[0], otherHalf[1]));
        assertTrue(plays(TODAY, 0, null, null, 0, otherHalf[0], otherHalf[1]));
    }

    @Test
    public void longTermDateRangeIncludesItsEndDate() {
        LocalDate today = NOW.toLocalDate();
        String yesterday = today.minusDays(1).toString();
        // longTerm 1 turns on the date range, and the end date counts: yesterday to today plays,
        // while five days ago to yesterday does not.
        assertTrue(plays(TODAY, 1, yesterday, today.toString(), 0, null, null));
        assertFalse(plays(TODAY, 1, today.minusDays(5).toString(), yesterday, 0, null, null));
        // The same date results hold when a time window covering the whole day is also checked.
        assertTrue(plays(TODAY, 1, yesterday, today.toString(), 1, "00:00", "23:59:59"));
        assertFalse(plays(TODAY, 1, today.minusDays(5).toString(), yesterday, 1, "00:00", "23:59:59"));
    }
}
