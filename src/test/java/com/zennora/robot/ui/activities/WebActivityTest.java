/*
 * Opens the privacy row on the us tab and builds WebActivity from the intent it started. It checks
 * the title, the URL last loaded into the WebView, and that the toolbar's back arrow finishes the
 * page.
 */
package com.zennora.robot.ui.activities;

import static com.zennora.robot.Screens.launchMain;
import static com.zennora.robot.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zennora.robot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTitleLoadsUrlAndBackArrowCloses() {
        MainActivity main = launchMain();
        main.findViewById(R.id.tab_us).performClick();
        main.findViewById(R.id.rl_us_privacy).performClick();
        // The activity is built from the recorded intent, so the extras come from the about page.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, nextStarted()).setup().get();

        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("https://cdn.example/higher/huawei/higher_privacy.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        Toolbar toolbar = web.findViewById(R.id.toolbar);
        // The navigation arrow is an ImageButton child of the Toolbar with no id of its own, so it
        // is found by type.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(web.isFinishing());
    }
}
