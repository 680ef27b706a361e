/*
 * Checks the tap counter on the jump page. Each tap on the ball can vibrate, plays a sound, and
 * updates the shown number, the cached total, today's cached count and today's history row. The
 * tenth tap also streams one of seven voice clips, and the shown number wraps after 100. Other
 * tests show that the guide mask appears only on first launch, that the mode list swaps the ball,
 * background and wooden fish, and that the vibration switch writes its setting.
 */
package com.zennora.robot.ui.fragments;

import static com.zennora.robot.Screens.ball;
import static com.zennora.robot.Screens.cache;
import static com.zennora.robot.Screens.clickText;
import static com.zennora.robot.Screens.idle;
import static com.zennora.robot.Screens.launchMain;
import static com.zennora.robot.Screens.openMore;
import static com.zennora.robot.Screens.players;
import static com.zennora.robot.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.binioter.guideview.MaskView;
import com.zennora.robot.R;
import com.zennora.robot.database.JumpBean;
import com.zennora.robot.database.helper.DBHelper;
import com.zennora.robot.ui.activities.MainActivity;
import com.zennora.robot.uitls.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JumpFragmentTest {

    /**
     * Today's count is kept under a fixed prefix plus DateUtil's date, the same date string the
     * history rows hold.
     */
    private static final String TODAY_KEY = "CACHE_MUYU_TODAY_NUM_" + DateUtil.getTodayDate();

    @Test
    public void tapsCountVibratePlayAndWrapAfterHundred() {
        // Taken before launch, so it collects every media player the page creates.
        List<ShadowMediaPlayer> players = players();
        MainActivity main = launchMain();
        ShadowVibrator vibrator = shadowOf((Vibrator) RuntimeEnvironment.getApplication()
                .getSystemService(Context.VIBRATOR_SERVICE));
        View ball = ball(main);
        TextView num = main.findViewById(R.id.t_num);

        // Three taps in a row.
        tap(ball, 3);
        // Vibration is on by default, so the taps start the vibrator.
        assertTrue(vibrator.isVibrating());
        // The number, the cache and the row are checked only after 600 ms of clock.
        idle(600);
        assertEquals("3", num.getText().toString());
        assertEquals(3, cache().getInt("CACHE_MUYU_ALL_NUM", 0));
        assertEquals(3, cache().getInt(TODAY_KEY, 0));
        List<JumpBean> rows = DBHelper.getInstance().getTableHistoryHelper().searchWords();
        // Three taps on one day give a single history row.
        assertEquals(1, rows.size());
        assertEquals(DateUtil.getTodayDate(), rows.get(0).get_date());
        // Each tap creates its own player for the ball sound.
        assertEquals(3, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(R.raw.music_ball, player.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }

        // The flag is read at tap time, so the very next tap leaves the vibrator off.
        cache().edit().putBoolean("CACHE_VIBRATOR", false).commit();
        tap(ball, 1);
        assertFalse(vibrator.isVibrating());

        // the tenth tap streams one of the voice clips
        tap(ball, 6);
        idle(600);
        int voices = 0;
        for (ShadowMediaPlayer player : players) {
            // Each player's source is compared with all seven clip sources, and exactly one player
            // may match.
            for (int i = 1; i <= 7; i++) {
                if (DataSource.toDataSource("https://cdn.example/higher/huawei/tts/good" + i + ".wav")
                        .equals(player.getDataSource())) {
                    voices++;
                    assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
                }
            }
        }
        assertEquals(1, voices);

        // 10 + 91 = 101 taps. The screen shows 1 while the cached total keeps 101.
        tap(ball, 91);
        assertEquals("1", num.getText().toString());
        assertEquals(101, cache().getInt("CACHE_MUYU_ALL_NUM", 0));
        // every sound, the ball's and the voices, is released once it has played
        idle(11000);
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void guideShowsOnFirstStartOnly() {
        MainActivity first = launchMain();
        // The guide's mask is expected as the top child of the decor view.
        View mask = lastDecorChild(first);
        assertTrue(mask instanceof MaskView);
        // Clicking the mask dismisses the guide.
        mask.performClick();
        assertFalse(lastDecorChild(first) instanceof MaskView);

        // A second launch sees the state stored by the first, so no mask is added.
        assertFalse(lastDecorChild(launchMain()) instanceof MaskView);
    }

    @Test
    public void modesSwitchBallFootballAndWoodenFish() {
        List<ShadowMediaPlayer> players = players();
        MainActivity main = launchMain();
        View ball = ball(main);

        pickMode(main, "足球模式");
        // The ball's drawable id is private, so it is read by reflection.
        assertEquals(R.drawable.ic_football, (int) ReflectionHelpers.getField(ball, "mBallId"));
        assertEquals(R.drawable.ic_football_bg, background(main));

        pickMode(main, "木鱼模式");
        // The fish mode hides the ball and shows the fish view.
        assertEquals(View.GONE, main.findViewById(R.id.rl_ball).getVisibility());
        View fish = main.findViewById(R.id.rl_wooden);
        assertEquals(View.VISIBLE, fish.getVisibility());
        // A fish tap counts like a ball tap, starting from 0 in this fresh test.
        fish.performClick();
        assertEquals("1", ((TextView) main.findViewById(R.id.t_num)).getText().toString());
        assertEquals(1, cache().getInt(TODAY_KEY, 0));
        assertEquals(R.raw.woodenfish_music, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // After 10 s the fish sound has finished and its player is released.
        idle(10000);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // Going back to the basketball mode restores the ball, its drawable and its background.
        pickMode(main, "篮球模式");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_ball).getVisibility());
        assertEquals(View.GONE, fish.getVisibility());
        assertEquals(R.drawable.ic_ball, (int) ReflectionHelpers.getField(ball, "mBallId"));
        assertEquals(R.drawable.ic_ball_background, background(main));
    }

    @Test
    public void vibrationSwitchFlipsStoredSetting() {
        MainActivity main = launchMain();
        Switch vibration = openMore(main).findViewById(R.id.switchVibrator);
        assertTrue(vibration.isChecked());
        vibration.performClick();
        assertFalse(vibration.isChecked());
        // The default passed here is true, so false proves the value was written.
        assertFalse(cache().getBoolean("CACHE_VIBRATOR", true));
        // A popup opened again reads the stored setting, so it stays unchecked.
        assertFalse(((Switch) openMore(main).findViewById(R.id.switchVibrator)).isChecked());
    }

    /**
     * Opens the "more" popup, clicks its mode row, then clicks the given entry in the dialog that
     * appears.
     */
    private static void pickMode(Activity main, String mode) {
        openMore(main).findViewById(R.id.rmore_select).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mode);
    }

    /**
     * Returns the resource id the background drawable was created from.
     */
    private static int background(Activity main) {
        return shadowOf(main.findViewById(R.id.fl_bg).getBackground()).getCreatedFromResId();
    }

    /**
     * Returns the topmost child of the decor view, which is where the guide's mask is expected.
     */
    private static View lastDecorChild(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }
}
