package app.api.model;

import c.e.c.e0.a_2;
import c.e.c.e0.c_2;

public class Category {
    @c_2("companyName")
    @a_2
    public String companyName;

    @c_2("name")
    @a_2
    public String name;

    @c_2("tagName")
    @a_2
    public String tagName;

    @c_2("categoryName")
    @a_2
    public String categoryName;

    /**
     * Maps the key "scrnID" to screenId.
     */
    @c_2("scrnID")
    @a_2
    public String screenId;

}
