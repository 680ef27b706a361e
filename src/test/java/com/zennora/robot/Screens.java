package com.zennora.robot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennora.robot.database.helper.TableHistoryHelper;
import com.zennora.robot.ui.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Small steps shared by the screen tests: launching, tapping, picking in dialogs.
 */
public class Screens {

    /**
     * Also drops TableHistoryHelper's instance: it is static and would keep the database of the
     * first test's application (in that test's data dir) open for every later test in the JVM.
     */
    public static MainActivity launchMain() {
        ReflectionHelpers.setStaticField(TableHistoryHelper.class, "instance", null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The ball, which JumpFragment and ChallengeActivity add in code to R.id.fl. */
    public static View ball(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.fl)).getChildAt(0);
    }

    public static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CACHE", 0);
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps "更多" and returns the popup's content view. */
    public static View openMore(Activity main) {
        main.findViewById(R.id.iv_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the TextView showing text under root; fails when there is none. */
    public static void clickText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view with text " + text);
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets every MediaPlayer play and collects their shadows in creation order. */
    public static List<ShadowMediaPlayer> players() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }
}
