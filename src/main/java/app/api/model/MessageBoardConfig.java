package app.api.model;

import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

public class MessageBoardConfig {
    /**
     * Stays 0 when the key is absent.
     */
    @c_2("color")
    @a_2
    public int color = 0;
}
