/*
 * Stateless, so the single INSTANCE can be shared by every sort of Schedule lists.
 */
package app.flow;

import app.api.model.Schedule;

import java.util.Comparator;

/** Sorts schedules by createTime in descending order. */
public final class CreateTimeDescComparator implements Comparator {
    public static final CreateTimeDescComparator INSTANCE = new CreateTimeDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        final Schedule schedule = (Schedule) obj;
        final Schedule schedule2 = (Schedule) obj2;
        // The swapped arguments put createTime 200 before 100; equal times compare as 0.
        return Long.compare(schedule2.createTime, schedule.createTime);
    }
}
