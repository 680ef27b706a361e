/*
 * Checks the splash page. On first launch its privacy dialog holds two clickable spans, each
 * opening WebActivity in a new task with a URL and a title extra. With agreement and the version
 * value already stored, no dialog appears, and the main page starts exactly 500 ms after launch.
 */
package com.zennora.robot.ui.activities;

import static com.zennora.robot.Screens.cache;
import static com.zennora.robot.Screens.idle;
import static com.zennora.robot.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zennora.robot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    @Test
    public void policyLinksInPrivacyDialogOpenWebPages() {
        // Nothing is stored, so the privacy dialog is shown.
        Robolectric.buildActivity(LogoActivity.class).setup();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.pri_content);
        Spanned text = (Spanned) content.getText();
        // Exactly two links: the privacy policy and the user agreement.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            String label = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            // onClick is called directly, with no touch or layout needed.
            span.onClick(content);
            Intent web = nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // The spans are matched by their label, so the test does not rely on their order.
            if (label.equals("《隐私政策》")) {
                assertEquals("https://cdn.example/higher/huawei/higher_privacy.html", web.getStringExtra("EXTRA_URL"));
                assertEquals("隐私政策", web.getStringExtra("EXTRA_TITLE"));
            } else {
                assertEquals("《用户协议》", label);
                assertEquals("https://cdn.example/higher/huawei/higher_xy.html", web.getStringExtra("EXTRA_URL"));
                assertEquals("用户协议", web.getStringExtra("EXTRA_TITLE"));
            }
        }
    }

    /**
     * The ad path (nothing stored) is StartTest's; v100 skips it and waits 500 ms.
     */
    @Test
    public void withV100StoredMainPageFollowsAfter500ms() {
        // commit writes at once, so the stored values are there before the page's onCreate reads
        // them.
        cache().edit().putBoolean("CACHE_USER_AGREE_LOCAL", true)
                .putString("CACHE_CAONTROL_VERSION_PARAM_NET", "v100").commit();
        // setup runs a few frames, which move the clock: count from before it
        long launched = SystemClock.uptimeMillis();
        Robolectric.buildActivity(LogoActivity.class).setup();
        // With agreement stored, no privacy dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
        // Moves the clock to 499 ms after launch, taking away whatever setup already used.
        idle(launched + 499 - SystemClock.uptimeMillis());
        assertNull(nextStarted());
        // The 500th millisecond starts the main page.
        idle(1);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
