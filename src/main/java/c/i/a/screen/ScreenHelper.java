/*
 * Works out screen orientation, rotation and resolution flags from values in the persist_db
 * preferences and from the display, and refreshScreenInfo copies them into AppConfig. Orientation
 * and angle are written by the save methods. When none is stored, orientation is detected from the
 * real display size. The resolution flag comes from the sys.display-size system property, read by
 * reflection, with the display size as fallback.
 */
package c.i.a.screen;

import com.tools.logging.core.util.LogUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import app.core.AppConfig;
import app.core.ReflectCache;
import app.storage.cleanup.PrefsStore;

/**
 * 屏幕帮助类
 */
public class ScreenHelper {

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final ScreenHelper instance = new ScreenHelper();
    }

    /**
     * 根据屏幕分辨率获取分辨率标志
     *
     * @return "1"(4K及以上) or "0"(其他)
     */
    public final String getResolutionFlag() {
        // The context is needed only if the system property gives no usable size.
        Context context = AppConfig.appContext;
        Object displaySizeObj = "";
        Point point = null;
        try {
            // The reflective SystemProperties.get lookup is cached in ReflectCache and reused by
            // later calls.
            if (ReflectCache.cachedMethod == null) {
                ReflectCache.cachedMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            }
            // The receiver is null because get is static. An empty default means the property is
            // absent.
            displaySizeObj = ReflectCache.cachedMethod.invoke(null, "sys.display-size", "");
        } catch (Exception e) {
            Log.e("SystemPropertiesInvoke", "Platform error: " + e.toString());
        }
        // If the invoke failed, the object is still "", so this cast holds and the fallback below
        // is used.
        String displaySize = (String) displaySizeObj;
        Log.i("sample_app", " getScreenSizeFromSysPro == " + displaySize);
        // For example, "3840x2160" splits into 3840 and 2160. If parsing fails, point keeps 0 for
        // the unparsed side, the product is 0, and the result is "0" without the display fallback.
        if (!TextUtils.isEmpty(displaySize) && !TextUtils.isEmpty(displaySize) && displaySize.contains("x")) {
            String[] formatStr = displaySize.split("x");
            if (formatStr.length > 1) {
                point = new Point();
                try {
                    point.x = Integer.parseInt(formatStr[0]);
                    point.y = Integer.parseInt(formatStr[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Fallback: the real display size including system decorations.
        if (point == null) {
            point = new Point();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                display.getRealSize(point);
        }

        Log.i("sample_app", "getScreenResolution = " + point.x + ", " + point.y);

        Point minSize = new Point(1920, 1080);
        Point maxSize = new Point(3840, 2160);

        // 3840 * 2160 = 8,294,400 pixels. A 1920x1080 screen (2,073,600) yields "0". 4096x2160
        // (8,847,360) or a portrait 2160x3840 yields "1".
        int max = maxSize.x * maxSize.y;

        int current = point.x * point.y;

        if (current >= max) {
            return "1";
        }
        return "0";
    }

    /**
     * 获取屏幕方向
     *
     * @return 屏幕方向 1,2
     */
    public int getScreenDirection() {
        // A stored 0, or text that cannot be parsed, leaves direction at 0 and triggers detection
        // from the display.
        int direction = 0;
        String stored = PrefsStore.getString("persist_db", "screen_direction", "0");
        try {
            direction = Integer.parseInt(stored);
            LogUtils.info("sample_app", "获取屏幕方向 : " + direction);

        } catch (NumberFormatException e) {
            LogUtils.error("sample_app", "getScreenDirectionInt : " + e.getMessage());
        }

        if (direction == 0) {
            Point display = getRealDisplaySize();
            // Width >= height, a square screen included, counts as landscape (1). Otherwise it is
            // portrait (2).
            if (display.x >= display.y) {
                direction = 1;
                LogUtils.info("sample_app", "屏幕方向：横屏");
            } else {
                direction = 2;
                LogUtils.info("sample_app", "屏幕方向：竖屏");
            }
        }
        return direction;
    }

    /**
     * 获取屏幕角度
     *
     * @return 屏幕角度 1(180),0
     */
    public int getScreenAngle() {
        int angle = 0;
        // The stored number is returned as-is, with no range check. Unparsable text yields 0.
        String stored = PrefsStore.getString("persist_db", "screen_angle", "0");
        try {
            angle = Integer.parseInt(stored);
            LogUtils.info("sample_app", "获取屏幕旋转状态 : " + angle);
        } catch (NumberFormatException e) {
            LogUtils.error("sample_app", "getScreenAngleInt : " + e.getMessage());
        }
        LogUtils.info("sample_app", "屏幕角度：" + angle);

        return angle;
    }

    public Point getRealDisplaySize() {
        Display display = ((WindowManager) AppConfig.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point;
    }


    /**
     * Each getter reads preferences again. The two resolution getters also compute
     * getResolutionFlag for their defaults.
     */
    public void refreshScreenInfo() {
        AppConfig.screenDirection = getScreenDirection();
        AppConfig.screenAngle = getScreenAngle();
        AppConfig.imageResolutionFlag = getImageResolutionFlag();
        AppConfig.videoResolutionFlag = getVideoResolutionFlag();
    }

    public void saveScreenDirection(int direction) {
        LogUtils.info("sample_app", "保存屏幕方向： " + direction);
        PrefsStore.putString("persist_db", "screen_direction", String.valueOf(direction));
    }

    public void saveScreenAngle(int angle) {
        LogUtils.info("sample_app", "保存屏幕状态 ： " + angle);
        PrefsStore.putString("persist_db", "screen_angle", String.valueOf(angle));
    }

    public int getBootStartFlag() {
        // Unset defaults to 1. Unparsable text gives 0.
        String stored = PrefsStore.getString("persist_db", "boot_start_flag", "1");
        int flag = 0;
        try {
            flag = Integer.parseInt(stored);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public void saveBootStartFlag(int status) {
        PrefsStore.putString("persist_db", "boot_start_flag", String.valueOf(status));
    }

    public int getImageResolutionFlag() {
        // getResolutionFlag is evaluated as the default argument on every call, even when a stored
        // value exists.
        String stored = PrefsStore.getString("persist_db", "resolution_image_flag", getResolutionFlag());
        int flag = 0;
        try {
            flag = Integer.parseInt(stored);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Combines the stored orientation and angle with the physical display shape. Example: a
     * 1920x1080 display with direction 2 and angle 0 gives 90. A 1080x1920 display with direction
     * 1 and angle 1 gives 270. Any other pairing, such as angle 2, stays 0.
     */
    public int getRotation() {
        int direction = getScreenDirection();
        int angle = getScreenAngle();
        int rotation = 0;
        Point display = getRealDisplaySize();
        if (display.x >= display.y) {
            if (direction == 1 && angle == 0) {
                rotation = 0;//正常横屏
            } else if (direction == 1 && angle == 1) {
                rotation = 180;//横屏颠倒
            } else if (direction == 2 && angle == 0) {
                rotation = 90;//正常竖屏
            } else if (direction == 2 && angle == 1) {
                rotation = 270;//竖屏颠倒
            }
        } else {
            if (direction == 1 && angle == 0) {
                rotation = 90;//正常横屏
            } else if (direction == 1 && angle == 1) {
                rotation = 270;//横屏颠倒
            } else if (direction == 2 && angle == 0) {
                rotation = 0;//正常竖屏
            } else if (direction == 2 && angle == 1) {
                rotation = 180;//竖屏颠倒
            }
        }
        return rotation;
    }

    public int getVideoResolutionFlag() {
        // Same scheme as the image flag, with its own key.
        String stored = PrefsStore.getString("persist_db", "resolution_video_flag", getResolutionFlag());
        int flag = 0;
        try {
            flag = Integer.parseInt(stored);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return flag;

    }

    public boolean isSideways() {
        int angle = getRotation();
        // A quarter turn either way counts as sideways. 0 and 180 do not.
        return angle == 90 || angle == 270;
    }
}
