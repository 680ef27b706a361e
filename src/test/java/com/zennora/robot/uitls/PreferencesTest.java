/*
 * Checks that the singleton PreferencesUtil (file CACHE) and the static SharedPreferencesUtil
 * (file APP_CACHE) both store and return Boolean, String, Long, Integer and Float values. It also
 * checks that each returns the given default for a key never written.
 */
package com.zennora.robot.uitls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void eachTypeIsStoredAndReadBack() {
        Object[] values = {true, "摸高", 5L, 7, 1.5f};
        Object[] defaults = {false, "", 0L, 0, 0f};
        for (int i = 0; i < values.length; i++) {
            PreferencesUtil.getInstance().saveObjToSp("CACHE", "key" + i, values[i]);
            SharedPreferencesUtil.saveObjToSp("APP_CACHE", "key" + i, values[i]);
            // Boxed values are compared with equals, so reading a Long back as an Integer, or a
            // Float as a Double, would fail.
            assertEquals(values[i], PreferencesUtil.getInstance().getObjFromSp("CACHE", "key" + i, defaults[i]));
            assertEquals(values[i], SharedPreferencesUtil.getObjFromSp("APP_CACHE", "key" + i, defaults[i]));
            assertEquals(defaults[i], PreferencesUtil.getInstance().getObjFromSp("CACHE", "none", defaults[i]));
            assertEquals(defaults[i], SharedPreferencesUtil.getObjFromSp("APP_CACHE", "none", defaults[i]));
        }
    }
}
