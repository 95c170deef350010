/*
 * Helpers that change an activity's or window's status bar: making it transparent with content
 * drawn beneath it, filling it with a color resource, switching its icons between dark and light,
 * and reading its height. The light or dark request goes through setLightStatusBar, which asks
 * RomUtils for a type number and sends it to one of three private setters. Two of those setters
 * reach window features through reflection and ignore any failure. The Android-version checks
 * decide which branch runs; below the lowest checked level, the calls do nothing.
 */
package com.melvavio.newscore.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * 沉浸状态栏
     */
    public static void transparencyBar(Activity activity) {
        // On API 21 and up, the translucent flag is cleared, system-bar background drawing is
        // turned on and the bar becomes transparent. LAYOUT_FULLSCREEN with LAYOUT_STABLE then
        // lays the content out beneath the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            // On API 19–20 only the translucent status flag exists, so that flag is set instead.
            // Below 19 nothing happens.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * statusColor is a color resource id, not an ARGB value, because it goes through
     * getResources().getColor. Below API 21 the call has no effect.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The platform draws setStatusBarColor only when FLAG_TRANSLUCENT_STATUS is off and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, which is why both flag calls come first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }

    /**
     * Takes either an Activity or a Window. Any other object returns at once. Every reflection
     * failure is swallowed by the empty catch, so the window may be partly changed or left
     * unchanged.
     */
    private static void MIUISetStatusBarLightMode(Object object, boolean dark) {
        Window window = null;
        if (object instanceof Activity) {
            window = ((Activity) object).getWindow();
        } else if (object instanceof Window) {
            window = (Window) object;
        } else {
            return;
        }
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                // setExtraFlags is looked up on the window's runtime class and invoked with the
                // vendor flag. In both branches the second argument is that flag; only the first
                // argument differs, flag or 0.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }

                // On API 23 and up, when RomUtils reports the version check true, the standard
                // light-status-bar bit is also set or left out. setSystemUiVisibility replaces the
                // whole bit set, so the layout flags are passed again each time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&RomUtils.isMiUIV7OrAbove()) {
                    if (dark) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * On API 23 and up, the type from RomUtils picks the setter: 1 goes to
     * MIUISetStatusBarLightMode, and 3 goes to the native flags. Type 2 uses the native flags
     * above API 23 and setFlymeLightStatusBar on exactly API 23. Any other type does nothing.
     * Below 23 nothing runs.
     */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean includeHead) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int type = RomUtils.getLightStatusBarAvailableRomType();
            switch (type) {
                case 1:
                    MIUISetStatusBarLightMode(activity, dark);
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        setAndroidNativeLightStatusBar(activity, dark, includeHead);
                    } else {
                        setFlymeLightStatusBar(activity, dark);
                    }
                    break;
                case 3:
                    setAndroidNativeLightStatusBar(activity, dark, includeHead);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same dispatch as the Activity overload, but for a Window and gated at API 19 rather than 23.
     */
    public static void setLightStatusBar(Window window,boolean dark, boolean includeHead){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int type = RomUtils.getLightStatusBarAvailableRomType();
            switch (type) {
                case 1:
                    MIUISetStatusBarLightMode(window, dark);
                    break;
                case 2:
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        setAndroidNativeLightStatusBar(window, dark, includeHead);
                    } else {
                        setFlymeLightStatusBar(window, dark);
                    }
                    break;
                case 3:
                    setAndroidNativeLightStatusBar(window, dark, includeHead);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true only when both reflected fields are found and the attributes are written back.
     * A non-window argument, a null window or any exception gives false.
     */
    private static boolean setFlymeLightStatusBar(Object obj, boolean dark) {
        Window window = null;
        if (obj instanceof Activity) {
            window = ((Activity) obj).getWindow();
        } else if (obj instanceof Window) {
            window = (Window) obj;
        } else {
            return false;
        }
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);

                // The static bit is then set or cleared inside the instance's flag word. For
                // example, with value 4 and bit 2, dark gives 6, and not dark turns 6 back into 4.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The LayoutParams changes take effect only when they are handed back through
                // setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {

            }
        }else {
            return false;
        }

        return false;
    }

    /**
     * setSystemUiVisibility replaces every flag. With bindHeader false, the layout flags drop out,
     * so content no longer extends under the bar. With dark false and bindHeader false, only
     * LAYOUT_STABLE stays.
     */
    private static void setAndroidNativeLightStatusBar(Object obj, boolean dark, boolean bindHeader) {
        View decor = null;
        if (obj instanceof Activity){
            decor = ((Activity)obj).getWindow().getDecorView();
        }else if (obj instanceof Window){
            decor = ((Window)obj).getDecorView();
        }else {
            return;
        }
        if (decor==null){
            return;
        }
        if (dark) {
            if (bindHeader) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (bindHeader) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the status_bar_height dimension id from an internal resource class by reflection
        // and converts it to pixels. Any failure is printed and the method returns 0, so callers
        // get 0 rather than an exception.
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The field's value is the resource id. Going through toString and parseInt turns the
            // boxed value into an int for getDimensionPixelSize.
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);     //给statusBarHeight赋值
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }
}
