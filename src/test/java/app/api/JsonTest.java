/*
 * Checks that Json maps Schedule's wire keys to its fields, writes back keys that it can read
 * again, returns null for malformed input and leaves "<" unescaped in output.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.api.model.Schedule;
import org.junit.Test;

public class JsonTest {

    @Test
    public void scheduleReadsTheWireKeysAndWritesThemBack() {
        // The wire keys differ from the field names: etime maps to endMillis, repetition to
        // repeatRule, is_allday to allDay and start_date to startDate.
        Schedule schedule = Json.fromJson("{\"id\":7,\"name\":\"早间\",\"etime\":1700000000000,\"repetition\":\"1,2\","
                + "\"is_allday\":1,\"start_date\":\"2026-01-01\"}", Schedule.class);
        assertEquals(7, schedule.id);
        assertEquals(1700000000000L, schedule.endMillis);
        assertEquals("1,2", schedule.repeatRule);
        assertEquals(1, schedule.allDay);
        // A round trip must give the same values, so the keys that toJson writes have to be the
        // ones fromJson reads.
        Schedule again = Json.fromJson(Json.toJson(schedule), Schedule.class);
        assertEquals("早间", again.name);
        assertEquals("2026-01-01", again.startDate);
    }

    @Test
    public void malformedJsonGivesNull() {
        // A truncated object whose id has the wrong type must give null rather than throw.
        assertNull(Json.fromJson("{\"id\":\"x\"", Schedule.class));
        Schedule schedule = new Schedule();
        schedule.name = "<b>";
        assertFalse(Json.toJson(schedule).contains("\\u003c"));
    }
}
