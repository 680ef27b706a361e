/*
 * Checks the bottom tabs of the main screen. Today's count on the statistics tab starts at 0 and
 * shows 2 after two taps on the jump tab. The us tab shows the about page with its version row and
 * hides the statistics page.
 */
package com.zennora.robot.ui.activities;

import static com.zennora.robot.Screens.ball;
import static com.zennora.robot.Screens.launchMain;
import static com.zennora.robot.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennora.robot.R;
import com.zennora.robot.ui.fragments.AboutUsFragment;
import com.zennora.robot.ui.fragments.StatisticsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void statisticsTabShowsTapsMadeMeanwhileAndUsTabShowsAbout() {
        MainActivity main = launchMain();
        main.findViewById(R.id.tab_statistics).performClick();
        TextView today = main.findViewById(R.id.main_tx_today);
        // The same TextView is read again later, so the page must update it in place when shown
        // again.
        assertEquals("0", today.getText().toString());

        main.findViewById(R.id.tab_jump).performClick();
        // Two ball taps on the jump tab.
        tap(ball(main), 2);
        main.findViewById(R.id.tab_statistics).performClick();
        assertEquals("2", today.getText().toString());
        assertTrue(page(main, StatisticsFragment.class).isVisible());

        main.findViewById(R.id.tab_us).performClick();
        assertTrue(page(main, AboutUsFragment.class).isVisible());
        assertFalse(page(main, StatisticsFragment.class).isVisible());
        assertTrue(main.findViewById(R.id.tx_us_version).isShown());
    }

    /**
     * Returns the first fragment of the given type, and fails with the type's simple name if there
     * is none.
     */
    private static Fragment page(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }
}
