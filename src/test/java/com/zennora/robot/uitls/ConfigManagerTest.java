/*
 * Checks that ConfigManager takes the screen width from each configuration it is given. A
 * 400x700dp portrait screen switched to landscape gives 700. The soft-keyboard height that is set
 * is returned as is.
 */
package com.zennora.robot.uitls;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void widthFollowsTheScreenAndKeyboardHeightIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        // mdpi makes one dp one pixel, so the asserted widths hold whether the width is kept in dp
        // or px.
        RuntimeEnvironment.setQualifiers("w400dp-h700dp-port-mdpi");
        ConfigManager.getInstance().onConfigurationChanged(app.getResources().getConfiguration(), app);
        assertEquals(400, ConfigManager.getInstance().getScreenWidth());
        // "+land" keeps the other qualifiers and only swaps the orientation, so the width becomes
        // the former height.
        RuntimeEnvironment.setQualifiers("+land");
        ConfigManager.getInstance().onConfigurationChanged(app.getResources().getConfiguration(), app);
        assertEquals(700, ConfigManager.getInstance().getScreenWidth());

        ConfigManager.getInstance().setSkbHeight(260);
        assertEquals(260, ConfigManager.getInstance().getSkbHeight());
    }
}
