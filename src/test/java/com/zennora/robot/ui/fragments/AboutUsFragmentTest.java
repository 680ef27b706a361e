/*
 * Checks the rows of the about page. The version row shows 1.0.0. The rating row starts a market
 * view intent for this package, and when no app can take that intent the click starts nothing and
 * does not crash. Three rows open WebActivity, each with its own URL and title.
 */
package com.zennora.robot.ui.fragments;

import static com.zennora.robot.Screens.launchMain;
import static com.zennora.robot.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zennora.robot.R;
import com.zennora.robot.ui.activities.MainActivity;
import com.zennora.robot.ui.activities.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest {

    @Test
    public void rowsOpenRatingAndWebPages() {
        MainActivity main = launchMain();
        main.findViewById(R.id.tab_us).performClick();
        assertEquals("版本号：1.0.0", ((TextView) main.findViewById(R.id.tx_us_version)).getText().toString());

        main.findViewById(R.id.rl_us_good).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The market URI names the app's own package id.
        assertEquals("market://details?id=com.zennora.robot", rate.getDataString());
        // with no market app the start throws; the row swallows it
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.rl_us_good).performClick();
        // Nothing is recorded because the start failed.
        assertNull(nextStarted());

        assertWeb(main, R.id.rl_us_privacy, "https://cdn.example/higher/huawei/higher_privacy.html", "隐私政策");
        assertWeb(main, R.id.rl_us_xy, "https://cdn.example/higher/huawei/higher_xy.html", "用户协议");
        assertWeb(main, R.id.rl_us_channel, "https://beian.miit.gov.cn/", "ICP备案管理系统");
    }

    /**
     * Clicks a row and checks that the started intent targets WebActivity with the given URL and
     * title extras.
     */
    private static void assertWeb(MainActivity main, int row, String url, String title) {
        main.findViewById(row).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("EXTRA_URL"));
        assertEquals(title, web.getStringExtra("EXTRA_TITLE"));
    }
}
