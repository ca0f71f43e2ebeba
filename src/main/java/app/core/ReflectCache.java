/*
 * Holds one reflected Method in a public static field for reuse.
 */
package app.core;

import java.lang.reflect.Method;

public class ReflectCache {
    public static Method cachedMethod;

}
