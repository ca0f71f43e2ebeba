/*
 * Shared Gson helpers built on one static Gson that the static block creates once. It serializes
 * objects and parses JSON text or trees. On a parse failure the helpers print the stack trace and
 * return null instead of throwing.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class Json {

    public static Gson gson;
    public static JsonParser parser;

    static {
        // Only fields marked @Expose are read or written, so unannotated fields such as
        // MediaItem.playUrl stay out of JSON; HTML characters are written unescaped.
        gson = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().create();
        parser = new JsonParser();
    }

    public static <T> T fromJsonElement(JsonElement json, Class<T> classOfT){
        try {
            return gson.fromJson(json, classOfT);
        } catch ( JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> classOfT){
        try {
            return gson.fromJson(json, classOfT);
        } catch ( JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch ( JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }
}
