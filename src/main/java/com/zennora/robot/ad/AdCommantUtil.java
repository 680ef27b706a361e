/*
 * Reads the persisted CACHE_AD flag from the APP_CACHE store and permits ad requests only while it
 * is unset or false.
 */
package com.zennora.robot.ad;

import com.zennora.robot.uitls.SharedPreferencesUtil;

public class AdCommantUtil {

    /**
     * 缓存中未设置 CACHE_AD 标记时才允许请求广告
     */
    public static boolean isCanRequestAd() {
        return ! (boolean) SharedPreferencesUtil.getObjFromSp("APP_CACHE", "CACHE_AD", false);
    }
}
