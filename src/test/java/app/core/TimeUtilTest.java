// TimeUtil.isInPlayTime with a time-of-day pattern: the current time is read in the caller's pattern.
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltelin.panelnet.MainApplication;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    /**
     * Static fields outlive each test, so the receiver field is cleared to let the next test's
     * application register it again.
     */
    @After
    public void endProcess() {
        MainApplication.homeKeyReceiver = null; // registered once per process
    }

    @Test
    public void timeOfDayWindowIsComparedWithTheTimeOfDay() {
        // The half of the day is taken from the current hour in the same zone that is passed to
        // isInPlayTime, so the expectation does not depend on the machine's zone. For example,
        // 09:00 gives this half 00:00:00–12:00:00.
        boolean morning = ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).getHour() < 12;
        String[] thisHalf = morning ? new String[]{"00:00:00", "12:00:00"} : new String[]{"12:00:00", "23:59:59"};
        String[] otherHalf = morning ? new String[]{"12:00:00", "23:59:59"} : new String[]{"00:00:00", "12:00:00"};
        // With the "HH:mm:ss" pattern, only the time of day is compared, not the date.
        assertTrue(TimeUtil.isInPlayTime(thisHalf[0], thisHalf[1], "HH:mm:ss", "Asia/Shanghai"));
        assertFalse(TimeUtil.isInPlayTime(otherHalf[0], otherHalf[1], "HH:mm:ss", "Asia/Shanghai"));
    }
}
