/*
 * Runs the ad manager's feed-banner and full-screen loaders in Robolectric with no ad coming back,
 * and checks the request switch kept in shared preferences. The first test builds the banner
 * request under a mocked slot builder to read the requested size, then lets both loads fail. After
 * the main looper is drained it checks the banner was hidden and emptied, and that the listeners
 * heard the close and page-leave callbacks in order. The second test shows requests are allowed
 * until the cache flag is stored as true.
 */
package com.zennora.robot.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.zennora.robot.uitls.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadAdManagerTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void unfilledLoadsHideTheBannerAndLeaveForTheMainPage() {
        // A created and resumed activity serves as the context and as the host that measures the
        // screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout banner = new FrameLayout(activity);
        // The banner starts with a child so the test can prove the loader empties it.
        banner.addView(new View(activity));
        final List<String> heard = new ArrayList<>();

        // Every AdSlot.Builder created inside the try becomes a mock. RETURNS_SELF makes each
        // chained setter return that same mock, so the builder chain completes. Construction goes
        // back to normal when the try closes.
        try (MockedConstruction<AdSlot.Builder> slots = Mockito.mockConstruction(AdSlot.Builder.class,
                Mockito.withSettings().defaultAnswer(Mockito.RETURNS_SELF))) {
            // The id is an empty string and the height is 60 dp, which is the second value the
            // size check expects.
            LoadAdManager.getInstance().getFlowAD().fetchTTMainFlowAd(activity, banner, "", 60f,
                    new LoadAdManager.OnFlowADListener() {
                        @Override
                        public void show() {
                            heard.add("show");
                        }

                        @Override
                        public void close() {
                            heard.add("close");
                        }
                    });
            // the banner is asked for in dp: the screen's width and the given height
            Mockito.verify(slots.constructed().get(0)).setExpressViewAcceptedSize(360f, 60f);
        }
        // This call sits outside the try, so the full-screen load builds real slot builders.
        LoadAdManager.getInstance().getFullScreenAD().loadFullScreenAd(activity, "",
                new LoadAdManager.OnSplashListener() {
                    @Override
                    public void showView() {
                        heard.add("showView");
                    }

                    @Override
                    public void toMainPage(long delay) {
                        heard.add("toMainPage " + delay);
                    }
                });
        // Listener calls that were posted to the main thread only run once the looper is drained,
        // so the assertions below must come after this.
        shadowOf(Looper.getMainLooper()).idle();

        // GONE rather than INVISIBLE, so the empty banner takes no space.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        // once when the old ad is cleared, once when the load fails
        assertEquals("[close, close, toMainPage 200]", heard.toString());
    }

    @Test
    public void adsAreRequestedUntilSwitchedOff() {
        // With nothing stored, requests are allowed.
        assertTrue(AdCommantUtil.isCanRequestAd());
        // Stores true under CACHE_AD in the CACHE preference file, and the very next check reads
        // it back.
        SharedPreferencesUtil.saveObjToSp(SharedPreferencesUtil.CACHE, SharedPreferencesUtil.CACHE_AD, true);
        assertFalse(AdCommantUtil.isCanRequestAd());
    }
}
