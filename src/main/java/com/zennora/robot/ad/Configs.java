/*
 * Holds string constants for the ad SDK keys and the app ID.
 */
package com.zennora.robot.ad;

public class Configs {

    public static final String LJK_KEY = "YOUR_LJK_KEY";
    public static final String ZZ_APPID = "YOUR_ZZ_APPID";
    public static final String ZZ_KEY = "YOUR_ZZ_KEY";


}
