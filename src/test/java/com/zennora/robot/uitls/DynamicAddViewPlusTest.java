/*
 * Exercises DynamicAddViewPlus.addView for type codes 1 to 8, which map in order to TYPES, on a
 * RelativeLayout and a LinearLayout. The selector argument 1 or 2 picks the matching LayoutParams
 * class. Design-pixel sizes and offsets are scaled to the screen, WRAP_CONTENT and MATCH_PARENT
 * pass through unchanged, and an unknown type code gives null.
 */
package com.zennora.robot.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicAddViewPlusTest {
    private static final Class<?>[] TYPES = {ImageView.class, TextView.class, Button.class, EditText.class,
            ImageButton.class, ToggleButton.class, CheckBox.class, TextClock.class};

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity and empty parents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final DynamicAddViewPlus adder = new DynamicAddViewPlus(activity);
    private final ViewGroup[] parents = {new RelativeLayout(activity), new LinearLayout(activity)};
    private final Class<?>[] params = {RelativeLayout.LayoutParams.class, LinearLayout.LayoutParams.class};

    @Test
    public void eachViewTypeIsAddedScaledAndOffset() {
        // the screen is 320 x 470 px, the design 1080 x 1920
        for (int type = 1; type <= TYPES.length; type++) {
            for (int p = 0; p < parents.length; p++) {
                ViewGroup parent = parents[p];
                // Without an index the view is appended; with index 0 it is inserted as the first
                // child.
                View last = adder.addView(type, 540, 960, 192, 108, parent, activity, p + 1);
                View first = adder.addView(type, 540, 960, 192, 108, parent, activity, p + 1, 0);
                assertSame(last, parent.getChildAt(parent.getChildCount() - 1));
                assertSame(first, parent.getChildAt(0));
                for (View view : new View[]{last, first}) {
                    assertTrue(TYPES[type - 1].isInstance(view));
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    assertSame(params[p], lp.getClass());
                    // The width is 540 * 320 / 1080 = 160 and the height 960 * 470 / 1920 = 235.
                    // The fifth argument, 108, scales by width to a left margin of 32. The fourth,
                    // 192, scales by height to a top margin of 47.
                    assertEquals(160, lp.width);
                    assertEquals(235, lp.height);
                    assertEquals(32, lp.leftMargin);
                    assertEquals(47, lp.topMargin);
                }
            }
        }
    }

    @Test
    public void matchAndWrapAreKeptAsTheyAre() {
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int m = ViewGroup.LayoutParams.MATCH_PARENT;
        int[][] sizes = {{w, w}, {w, m}, {m, m}, {m, w}};
        for (int type = 1; type <= TYPES.length; type++) {
            for (int p = 0; p < parents.length; p++) {
                for (int[] size : sizes) {
                    // WRAP_CONTENT and MATCH_PARENT are negative constants and must not be scaled,
                    // so each width/height pair must come back unchanged.
                    View view = adder.addView(type, size[0], size[1], 0, 0, parents[p], activity, p + 1);
                    assertEquals(size[0], view.getLayoutParams().width);
                    assertEquals(size[1], view.getLayoutParams().height);
                }
            }
        }
        // Type code 9 is past the eight known types, so no view is made.
        assertNull(adder.addView(9, 10, 10, 0, 0, parents[0], activity, 1));
    }
}
