package app.api.model;

import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

public class Schedule {

    @c_2("id")
    @a_2
    public int id;

    @c_2("name")
    @a_2
    public String name;

    @c_2("ctime")
    @a_2
    public long createTime;

    /**
     * Stored as a long, unlike the string start and end fields.
     */
    @c_2("etime")
    @a_2
    public long endMillis;

    @c_2("repetition")
    @a_2
    public String repeatRule;

    /**
     * allDay and longTerm are ints in the payload, not booleans.
     */
    @c_2("is_allday")
    @a_2
    public int allDay;

    @c_2("start_time")
    @a_2
    public String startTime;

    @c_2("end_time")
    @a_2
    public String endTime;

    @c_2("start_date")
    @a_2
    public String startDate;

    @c_2("end_date")
    @a_2
    public String endDate;

    @c_2("is_longtime")
    @a_2
    public int longTerm;

    /**
     * Nested object; it stays null when the key is absent.
     */
    @c_2(value = "program")
    @a_2
    public Program program;

    @c_2("temp_url")
    @a_2
    public String tempUrl;
}
