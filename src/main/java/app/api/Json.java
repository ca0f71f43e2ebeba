package app.api;

import c.e.c.k;
import c.e.c.l;
import c.e.c.q;
import c.e.c.v;
import c.e.c.z;

public class Json {

    public static k gson;
    public static v parser;

    static {
        l builder = new l();
        // Set on the builder before it creates the shared instance, so it applies to every call
        // made through gson.
        builder.i = false;
        builder.a = builder.a.d();
        gson = builder.a();
        parser = new v();
    }

    public static <T> T fromJsonElement(q json, Class<T> classOfT){
        try {
            // A null element yields null without calling the parser; the cast below then passes
            // null through.
            T result = json == null ? null : gson.b(new c.e.c.f0.y.a_2(json), classOfT);
            // Cast through the wrapped class so primitive types are handled too
            return c.e.a.b.b.b_2.O(classOfT).cast(result);
        } catch ( z e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> classOfT){
        try {
            T result = gson.c(json, classOfT);
            return result;
        } catch ( z e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object obj) {
        try {
            String result = gson.g(obj);
            return result;
        } catch ( z e) {
            e.printStackTrace();
        }
        return null;
    }
}
