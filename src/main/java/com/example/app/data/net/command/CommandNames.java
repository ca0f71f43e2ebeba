package com.example.app.data.net.command;

import java.lang.reflect.Field;

public final class CommandNames {

    /**
     * Looks up a public constant by its int value through reflection; returns "" when no field
     * matches or a field cannot be read as an int.
     */
    public static String nameOf(int code) {
        for (Field field : CommandNames.class.getFields()) {
            try {
                if (field.getInt(null) == code) {
                    return field.getName();
                }
            } catch (Exception e) {
                // The first unreadable field ends the search with "" even if a later field would
                // match.
                return "";
            }
        }

        return "";
    }
}
