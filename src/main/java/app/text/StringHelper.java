/*
 * Static helpers that build strings with StringBuilder or +, log them, fill a map or measure a
 * view. An int capacity argument only sizes the initial buffer; the builder grows past it, but a
 * negative value makes the StringBuilder constructor throw NegativeArraySizeException. Methods
 * that take a builder append to it, leave it changed and return all of its contents, including any
 * earlier text.
 */
package app.text;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltelin.panelnet.view.widget.ChannelMultiLayoutLand;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    public static String joinIntString(int capacity, String prefix, int value) {
        return (new StringBuilder(capacity)).append(prefix).append(value).toString();
    }
    public static String joinMixed(int capacity, String first, int firstValue, String second, int secondValue) {
        return (new StringBuilder(capacity)).append(first).append(firstValue).append(second).append(secondValue).toString();
    }
    public static String joinLong(int capacity, String prefix, long value, String suffix) {
        return (new StringBuilder(capacity)).append(prefix).append(value).append(suffix).toString();
    }
    public static String join3(int capacity, String first, String second, String third) {
        return (new StringBuilder(capacity)).append(first).append(second).append(third).toString();
    }
    /**
     * Linear remap: value 5, offset 1, scale 2 and base 3 give (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleValue(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }
    /**
     * For example, 2, 3, factor 4 and max 15 give min(20, 15) = 15. The product is int arithmetic,
     * so a large sum can wrap negative before the cap applies.
     */
    public static int clampSum(int first, int second, int factor, int max) {
        return Math.min((first + second) * factor, max);
    }
    /**
     * For String.class with middle " = " and suffix ";", an empty builder becomes "String =
     * String;".
     */
    public static String appendSimpleNames(Class type, StringBuilder builder, String middle, String suffix) {
        builder.append(type.getSimpleName());
        builder.append(middle);
        builder.append(type.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }
    /**
     * Concatenation renders null as "null", so concatInt(null, 5) gives "null5"; the other concat
     * helpers behave the same way.
     */
    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }
    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }
    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }
    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }
    public static String concat(String first, String second) {
        return first + second;
    }
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }
    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }
    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    /**
     * String.valueOf turns a null text into "null", so lengthPlus(null, 2) is 6 and
     * lengthPlus("abc", 1) is 4.
     */
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
    /**
     * getPositionDescription gives the parser's current position as text, placed before suffix.
     */
    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }
    /**
     * The newBuilder variants return the builder itself, so callers can keep appending before
     * calling toString.
     */
    public static StringBuilder newBuilderWithLong(int capacity, String prefix, long value, String suffix) {
        return (new StringBuilder(capacity)).append(prefix).append(value).append(suffix);
    }
    public static StringBuilder newBuilder4(int capacity, String first, String second, String third, String fourth) {
        return (new StringBuilder(capacity)).append(first).append(second).append(third).append(fourth);
    }
    public static StringBuilder newBuilder(String text) {
        return (new StringBuilder()).append(text);
    }
    public static StringBuilder newBuilderInt(String prefix, int value, String suffix) {
        return (new StringBuilder()).append(prefix).append(value).append(suffix);
    }
    public static StringBuilder newBuilder2(String first, String second) {
        return (new StringBuilder()).append(first).append(second);
    }
    public static StringBuilder newBuilder3(String first, String second, String third) {
        return (new StringBuilder()).append(first).append(second).append(third);
    }
    public static void logWarning(int capacity, String prefix, int value, String tag) {
        Log.w(tag, (new StringBuilder(capacity)).append(prefix).append(value).toString());
    }
    /**
     * Values are autoboxed to Integer and put in argument order, so a repeated key keeps the later
     * value; firstKey equal to fourthKey leaves fourthValue.
     */
    public static void putEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }
    /**
     * The height spec is size minus padding in the given mode, so size 300 and padding 20 give
     * 280. The method returns layout's child at index, not the child it measured.
     */
    public static View measureChild(int size, int padding, int mode, View child, int widthSpec, ChannelMultiLayoutLand layout, int index) {
        child.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(size - padding, mode));
        return layout.getChildAt(index);
    }
    /**
     * Logs at debug level under tag after appending, so the builder keeps the added fragment text;
     * logText does the same with plain text.
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }
    public static void logText(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Log.d(tag, builder.toString());
    }
}
