/*
 * Checks the first launch from start to finish. The logo screen shows the privacy dialog. Agreeing
 * stores consent under the CACHE preference key, starts MainActivity and finishes the logo screen.
 * The main screen then has three tabs and three fragments. A second logo launch skips the dialog
 * and still starts an activity.
 */
package com.zennora.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.zennora.robot.ui.activities.LogoActivity;
import com.zennora.robot.ui.activities.MainActivity;
import com.zennora.robot.ui.dialogs.PrivacyDialog;
import com.zennora.robot.uitls.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAsksConsentThenReachesMainScreen() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.pri_yes).performClick();
        // Draining the main looper runs any work the click posted to the main thread before the
        // assertions below read its results.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_USER_AGREE_LOCAL", false));
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        assertEquals(3, tabs.getChildCount());
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());

        // a second launch goes on without the dialog
        ActivityController<LogoActivity> again = Robolectric.buildActivity(LogoActivity.class).setup();
        // The latest dialog is still the first one, which shows that the second launch created no
        // new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(again.get()).getNextStartedActivity());
    }
}
