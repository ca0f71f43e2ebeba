package app.api.model;

import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

/**
 * Every field is read from the key named in its annotation.
 */
public class Staff {
    @c_2("name")
    @a_2
    public String name;

    @c_2("mobile")
    @a_2
    public String mobile;

    @c_2("companyId")
    @a_2
    public String companyId;
}
