/*
 * Checks the loading-dialog and message helpers shared by BaseActivity and BaseFragment, using a
 * real MainActivity and the fragment at index 1 of its manager. Each loading dialog must show its
 * text and close through its page's own dismiss method. The activity's message is a plain toast.
 * The fragment's message appears only after the looper runs, in a custom toast view.
 */
package com.zennora.robot.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.zennora.robot.R;
import com.zennora.robot.ui.fragments.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void loadingDialogsAndMessagesOfActivityAndFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment at index 1 is cast to BaseFragment. This depends on MainActivity's order of
        // adding fragments.
        BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager().getFragments().get(1);

        activity.showLoadingDialog("保存中");
        assertLoading("保存中", activity);
        // The no-argument form shows the default text checked next.
        fragment.showLoadingDialog();
        assertLoading("请稍候...", fragment);

        // Passing null as the first argument still shows the text as a toast.
        activity.showMsg(null, "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        fragment.showMsg(null, "已删除");
        // The fragment's toast is posted, so it exists only after the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        // utilcodex shows its own toast view with the text in android:id/message
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("已删除", toast.getText().toString());
    }

    /**
     * Takes Object because an activity and a fragment share no base type here. The branch picks
     * the matching dismiss method, and the final check proves that method hid the same dialog.
     */
    private static void assertLoading(String text, Object page) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_loading_msg)).getText().toString());
        if (page instanceof BaseActivity) {
            ((BaseActivity) page).dismissLoadingDialog();
        } else {
            ((BaseFragment) page).dismissLoadingDialog();
        }
        assertFalse(dialog.isShowing());
    }
}
