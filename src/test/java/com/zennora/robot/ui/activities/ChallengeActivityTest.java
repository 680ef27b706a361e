/*
 * Plays the platinum challenge from the main screen's "more" popup and the mode list. The started
 * intent builds the challenge page twice: once with 60 taps, which wins, and once with 59, which
 * loses. Along the way it checks the heading, the countdown text after one second, the result
 * toasts, and that every tap's media player ends released. The back arrow finishes the page.
 */
package com.zennora.robot.ui.activities;

import static com.zennora.robot.Screens.ball;
import static com.zennora.robot.Screens.clickText;
import static com.zennora.robot.Screens.idle;
import static com.zennora.robot.Screens.launchMain;
import static com.zennora.robot.Screens.nextStarted;
import static com.zennora.robot.Screens.openMore;
import static com.zennora.robot.Screens.players;
import static com.zennora.robot.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zennora.robot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChallengeActivityTest {

    @Test
    public void platinumChallengeCountsDownAndJudgesSixtyTaps() {
        // The list is taken before any taps, so it collects every media player the page creates.
        List<ShadowMediaPlayer> players = players();
        MainActivity main = launchMain();
        openMore(main).findViewById(R.id.rmore_challenge).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "铂金模式");
        Intent intent = nextStarted();
        // The mode pick must start ChallengeActivity itself.
        assertEquals(ChallengeActivity.class.getName(), intent.getComponent().getClassName());

        // The same intent is reused below, so both runs get the same mode.
        ChallengeActivity won = Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();
        assertEquals("挑战60秒摸高60次", text(won, R.id.txChallenge));
        tap(ball(won), 1);
        // One second of clock after the first tap.
        idle(1000);
        // the clock also runs the ball's 3 s animation, so only the count down itself is checked
        assertTrue(text(won, R.id.tx_time).matches("倒计时\n5\\ds"));
        // 1 + 59 = 60 taps, all within the first minute.
        tap(ball(won), 59);
        // Moving past 60 s lets the page judge the result.
        idle(60000);
        assertEquals("恭喜您！您已完成挑战~", ShadowToast.getTextOfLatestToast());
        // each tap's sound is released once it has played
        assertEquals(60, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
        won.findViewById(R.id.iv_back).performClick();
        assertTrue(won.isFinishing());

        ChallengeActivity lost = Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();
        // 59 taps, one short of the target, give the failure toast.
        tap(ball(lost), 59);
        idle(60000);
        assertEquals("很遗憾！挑战失败了~", ShadowToast.getTextOfLatestToast());
    }

    private static String text(ChallengeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
