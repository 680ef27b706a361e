/*
 * Checks that UmengUtil's events and MainActivity's page timing reach the analytics agent, read
 * back from the MobclickAgent log tag. Events with one, two and a map argument log first. Resume
 * logs the activity, then a page start for each of the three fragments. Pause logs each fragment's
 * page end before the activity's own pause.
 */
package com.zennora.robot.uitls;

import static org.junit.Assert.assertEquals;

import com.zennora.robot.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UmengUtilTest {

    @Test
    public void eventsAndPageTimesReachTheAnalytics() {
        UmengUtil.umengEvent(UmengUtil.PAGE_LOGO);
        UmengUtil.umengEvent(UmengUtil.TAB_MSG, "tap");
        UmengUtil.umengEvent(UmengUtil.LOGO_AGAIN, Collections.singletonMap("mode", "ball"));
        // setup runs create, start and resume; the added pause produces the page ends.
        Robolectric.buildActivity(MainActivity.class).setup().pause();

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            logged.add(item.msg);
        }
        // Comparing the whole list as one string also checks order and that nothing else was
        // logged under the tag.
        assertEquals("[onEvent page_logo, onEvent tab_msg tap, onEvent logo_again {mode=ball},"
                + " onResume MainActivity, onPageStart JumpFragment, onPageStart StatisticsFragment,"
                + " onPageStart AboutUsFragment, onPageEnd JumpFragment, onPageEnd StatisticsFragment,"
                + " onPageEnd AboutUsFragment, onPause MainActivity]", logged.toString());
    }
}
