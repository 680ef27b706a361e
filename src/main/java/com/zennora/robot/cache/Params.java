/*
 * Builds the channel-specific base and privacy-page addresses from a fixed prefix plus the channel
 * that UmChannelUtil reports, and groups string constants for page file names and cache keys.
 * getPrivacyUrl goes through getApkUrl, so both always share the same prefix and channel segment.
 */
package com.zennora.robot.cache;

import com.zennora.robot.uitls.UmChannelUtil;

import java.io.File;

public class Params {

    /**
     * Joins prefix, channel and the platform file separator; with channel "abc" on Android, where
     * the separator is "/", the result is the prefix followed by "abc/".
     */
    public static String getApkUrl() {
        return Url.APK_URL + UmChannelUtil.getChannel() + File.separator;
    }

    /**
     * The page sits under the channel directory, so its address changes whenever the channel does.
     */
    public static String getPrivacyUrl() {
        return getApkUrl() + "higher_privacy.html";
    }

    /**
     * File names of HTML pages, meant to be appended to a base address such as getApkUrl().
     */
    public class Constants {
        public static final String GDT_FLOAT_PAEAM = "gdt_float.html";
        public static final String GDT_PSW_PAEAM = "gdt_psw.html";
        public static final String GDT_LOGO_PAEAM = "gdt_logo.html";
        public static final String GDT_KEY_PAEAM = "gdt_key.html";
        public static final String GDT_SPEED_PAEAM = "gdt_speed.html";
    }

    /**
     * String keys for cached values; each value equals its constant's own name.
     */
    public class Cache {
        public static final String CACHE = "CACHE";
        public static final String CACHE_GUIDE_LOCAL = "CACHE_GUIDE_LOCAL";
        public static final String CACHE_PANGLE_BTN_LOCAL = "CACHE_PANGLE_BTN_LOCAL";
        public static final String CACHE_LOGO_AD_CLICK_LOCAL = "CACHE_LOGO_AD_CLICK_LOCAL";
        public static final String CACHE_USER_AGREE_LOCAL = "CACHE_USER_AGREE_LOCAL";
        public static final String CACHE_MUYU_ALL_NUM = "CACHE_MUYU_ALL_NUM";
        public static final String CACHE_MUYU_TODAY_NUM = "CACHE_MUYU_TODAY_NUM";
        public static final String CACHE_VIBRATOR = "CACHE_VIBRATOR";
        public static final String CACHE_FLOAT_WINDOWS = "CACHE_FLOAT_WINDOWS";
        public static final String CACHE_CAONTROL_VERSION_PARAM_NET = "CACHE_CAONTROL_VERSION_PARAM_NET";
    }

    /**
     * The prefix ends in a slash, so the channel can be appended directly.
     */
    public class Url {
        public static final String APK_URL = "https://cdn.example/higher/";
    }


}
