package app.api.model;

import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

/**
 * Holds one title; Program reads a list of these.
 */
public class ProgramTitle  {
    @c_2("title")
    @a_2
    public String title;
}
