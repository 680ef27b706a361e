/*
 * Checks how FWPManager.getRom picks a floating-window permission manager from the maker and brand
 * that ShadowBuild reports. The chosen manager's permission check follows
 * Settings.canDrawOverlays. Its two actions start the overlay-permission screen and the
 * app-details screen, each for this app's package. When started from the application context, the
 * intent gets FLAG_ACTIVITY_NEW_TASK.
 */
package com.zennora.robot.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class FWPManagerTest {

    @Test
    public void managerFollowsMakerAndOpensTheOverlayScreens() {
        // Maker and brand are set before getRom, which reads them on each call.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Redmi");
        BaseFWPManager manager = FWPManager.getRom();
        assertEquals(MiuiFWPManager.class, manager.getClass());

        // The permission check reports whatever ShadowSettings holds at that moment, so flipping
        // it flips the result.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(manager.checkPermssion(RuntimeEnvironment.getApplication()));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(manager.checkPermssion(RuntimeEnvironment.getApplication()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.applyFWP(activity);
        // getNextStartedActivity pops the recorded intent, so the next call sees only the
        // following start.
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.zennora.robot", overlay.getDataString());
        manager.goSettingDetail(activity);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, detail.getAction());
        assertEquals("package:com.zennora.robot", detail.getDataString());
    }

    @Test
    public void eachMakerOrBrandGetsItsManager() {
        // Pairs of maker and brand. The second pair leaves the maker unknown, so only its brand
        // can select the manager. The last pair matches no special case and falls back to the base
        // class.
        String[][] devices = {{"HUAWEI", "HUAWEI"}, {"unknown", "HONOR"}, {"OPPO", "OPPO"},
                {"vivo", "vivo"}, {"Meizu", "meizu"}, {"360", "QiKU"}, {"Google", "google"}};
        Class<?>[] managers = {HuaweiFWPManager.class, HuaweiFWPManager.class, OppoFWPManager.class,
                VivoFWPManager.class, MeizuFWPManager.class, A360FWPManager.class, BaseFWPManager.class};
        for (int i = 0; i < devices.length; i++) {
            ShadowBuild.setManufacturer(devices[i][0]);
            ShadowBuild.setBrand(devices[i][1]);
            BaseFWPManager manager = FWPManager.getRom();
            // getRom may return an anonymous subclass, so its superclass is compared instead.
            Class<?> type = manager.getClass().isAnonymousClass()
                    ? manager.getClass().getSuperclass() : manager.getClass();
            // The maker string is the failure message, naming which device row broke.
            assertEquals(devices[i][0], managers[i], type);
        }
    }

    @Test
    public void fromTheAppContextTheScreenOpensInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        // This uses the application, not an activity, as the starting context.
        FWPManager.getRom().applyFWP(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // Starting an activity from a non-activity context needs a new task, so the flag must be
        // set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
