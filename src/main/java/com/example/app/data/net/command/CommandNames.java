/*
 * Integer codes, one for each message class's super(...) value, plus a reflective reverse lookup
 * from a code to its constant name, used for readable names.
 */
package com.example.app.data.net.command;

import java.lang.reflect.Field;

public final class CommandNames {
    public static final int PING = 0;
    public static final int PONG = 1;
    public static final int CHANNEL = 2;
    public static final int BIND = 10020;
    public static final int VOLUME = 10021;
    public static final int UPLOAD_LOG = 10022;
    public static final int CLEAR_CACHE = 10023;
    public static final int UNBIND = 10024;
    public static final int SCREEN_INFO = 10027;
    public static final int IP_ADDRESS = 10028;
    public static final int LAUNCH_SCHEDULE = 10050;
    public static final int UPDATE_SCHEDULE = 10051;
    public static final int STOP_TASK = 10052;
    public static final int UPDATE_TASK = 10055;
    public static final int SERVER_STATUS = 10056;
    public static final int MESSAGE_QUERY = 10060;
    public static final int MESSAGE_LIST = 10061;
    public static final int NEW_MESSAGE = 10062;

    /**
     * Scans the public fields through reflection and returns the first whose int value equals
     * code. For example, nameOf(10024) returns "UNBIND", and an unknown code returns an empty
     * string. getFields has no fixed order, so if two constants shared a value, either name could
     * be returned.
     */
    public static String nameOf(int code) {
        for (Field field : CommandNames.class.getFields()) {
            try {
                if (field.getInt(null) == code) {
                    return field.getName();
                }
            } catch (Exception e) {
                return "";
            }
        }

        return "";
    }
}
