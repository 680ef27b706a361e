/*
 * Checks that each of the four CommontDialog helpers passes the user's choice to the caller. The
 * confirm dialog sends its button name. The three list dialogs send the picked position and text.
 * Each choice must also dismiss its dialog. The expected log lists the results in call order.
 */
package com.zennora.robot.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommontDialogTest {
    /**
     * One log shared by every callback, so the final string shows order as well as content.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * One list callback serves all three list dialogs, writing "position text".
     */
    private final MaterialDialog.ListCallback onPick = new MaterialDialog.ListCallback() {
        @Override
        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
            heard.add(position + " " + text);
        }
    };

    @Test
    public void confirmAndPicksReachTheCallers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommontDialog.showTipDialog(activity, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                heard.add(which.name());
            }
        });
        // Each tap acts on the latest dialog, so it must follow the show call it belongs to.
        tap("确定");
        CommontDialog.showListDialog(activity, onPick);
        tap("足球模式");
        CommontDialog.showChallengeDialog(activity, onPick);
        tap("王者模式");
        CommontDialog.showNotifyListDialog(activity, onPick);
        tap("提前10分钟");
        // The picked entries sit at positions 1, 2 and 2 of their own lists.
        assertEquals("[POSITIVE, 1 足球模式, 2 王者模式, 2 提前10分钟]", heard.toString());
    }

    /**
     * Finds views in the latest dialog whose text contains the given string. It needs exactly one
     * match, so ambiguous text fails, and the dialog must close after the click.
     */
    private static void tap(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
        assertFalse(dialog.isShowing());
    }
}
