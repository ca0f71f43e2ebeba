package app.api.model;

import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

import java.util.List;

public class Screen {
    /**
     * Number of the screen that this item list belongs to.
     */
    @c_2("screen_number")
    @a_2
    public int screenNumber;

    @c_2("data")
    @a_2
    public List<MediaItem> items;
}
