package com.zennora.robot.permission;

import android.os.Build;

/**
 * Guesses the device's ROM from Build.MANUFACTURER and Build.BRAND, ignoring case.
 */
public class RomUtils {

    public static boolean checkIsHuaweiRom() {
        return matches("huawei") || matches("honor");
    }

    public static boolean checkIsOppoRom() {
        return matches("oppo");
    }

    public static boolean checkIsVivoRom() {
        return matches("vivo");
    }

    public static boolean checkIsMiuiRom() {
        return matches("xiaomi");
    }

    public static boolean checkIsMeizuRom() {
        return matches("meizu");
    }

    public static boolean checkIs360Rom() {
        return matches("360") || matches("qiku");
    }

    /**
     * True when the manufacturer or the brand contains the name.
     */
    private static boolean matches(String name) {
        return contains(Build.MANUFACTURER, name) || contains(Build.BRAND, name);
    }

    private static boolean contains(String value, String name) {
        return value != null && value.toLowerCase().contains(name);
    }
}
