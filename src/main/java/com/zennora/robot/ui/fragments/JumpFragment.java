/*
 * Runs a tap-counter screen with two looks: a ball drawn by a DynamicHeartView added at runtime,
 * and a wooden-fish panel, switched from a popup menu that can also open ChallengeActivity. Each
 * tap goes through setNumView, which bumps the all-time and per-day totals in preferences, inserts
 * a JumpBean history row and shows a counter that wraps after 100, playing a spoken clip on every
 * tenth tap. Taps also vibrate unless disabled, restart the fade animations and play a short tap
 * sound, and each MediaPlayer frees itself on completion through releaseOnCompletion. A guide
 * highlights the counter the first time the screen is set up.
 */
package com.zennora.robot.ui.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.zennora.robot.App;
import com.zennora.robot.R;
import com.zennora.robot.cache.Params;
import com.zennora.robot.database.JumpBean;
import com.zennora.robot.database.helper.DBHelper;
import com.zennora.robot.ui.activities.ChallengeActivity;
import com.zennora.robot.ui.dialogs.IRMoreListener;
import com.zennora.robot.ui.dialogs.RMoreWindow;
import com.zennora.robot.ui.wigets.DynamicHeartView;
import com.zennora.robot.ui.wigets.GuideComponent;
import com.zennora.robot.uitls.DateUtil;
import com.zennora.robot.uitls.PreferencesUtil;

import java.io.IOException;
import java.util.Random;

public class JumpFragment extends BaseFragment {

    /**
     * Counter shown on screen, running from 1 to 100. It lives only in this fragment and resets to
     * 1 after 100, unlike the stored totals.
     */
    private int mClickNum;
    private DynamicHeartView dynamicHeartView;
    private TextView t_tip, t_num, t_tip2;
    private AnimatorSet tipAnimSet;
    /**
     * Holds the most recently created player, whether voice or tap sound. playMusic releases
     * whatever it holds before creating a new one.
     */
    private MediaPlayer mediaPlayer;

    private Vibrator myVibrator;
    private AnimatorSet numAnimSet;
    private AnimatorSet fishAnimSet;
    private Animation animationIn;
    private Animation animationOut;
    /**
     * Frees each player, voice or tap sound, once it has played.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // The parameter shadows the field: it is the player that just finished, which may no
            // longer be the one the field points to.
            mediaPlayer.release();
        }
    };

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_jump;
    }

    @Override
    public void initView() {
        t_tip = getView(R.id.t_tip);
        t_num = getView(R.id.t_num);
        t_tip2 = getView(R.id.t_tip2);

        getView(R.id.rl_wooden).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickWoodenFish();
            }
        });

        getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RMoreWindow.popupWindow(getContext(), view, new IRMoreListener() {
                    @Override
                    public void select(int position) {
                        // Positions reported by the popup are compared against the MODE_
                        // constants. Baseball and football swap the background and the ball image.
                        // The fish mode only toggles visibility, so the last background and ball
                        // image stay in place.
                        switch (position) {
                            case MODE_BASEBALL:
                                getView(R.id.rl_ball).setVisibility(View.VISIBLE);
                                getView(R.id.rl_wooden).setVisibility(View.GONE);
                                getView(R.id.fl_bg).setBackgroundResource(R.drawable.ic_ball_background);
                                dynamicHeartView.setmBallId(R.drawable.ic_ball);
                                break;
                            case MODE_FOOTBALL:
                                getView(R.id.rl_ball).setVisibility(View.VISIBLE);
                                getView(R.id.rl_wooden).setVisibility(View.GONE);
                                getView(R.id.fl_bg).setBackgroundResource(R.drawable.ic_football_bg);
                                dynamicHeartView.setmBallId(R.drawable.ic_football);
                                break;
                            case MODE_FISH:
                                getView(R.id.rl_ball).setVisibility(View.GONE);
                                getView(R.id.rl_wooden).setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    @Override
                    public void challenge(int position) {
                        // The chosen position travels under the key EXTRA_POISITION, and the
                        // reader must use that exact spelling.
                        Intent intent = new Intent(getContext(), ChallengeActivity.class);
                        intent.putExtra("EXTRA_POISITION", position);
                        startActivity(intent);
                    }
                });
            }
        });
        showGuide();
    }


    @Override
    public void initData() {
        // Created here rather than in the layout. initView runs first, but its popup callback only
        // touches dynamicHeartView after a user tap, and by then this code has run.
        dynamicHeartView = new DynamicHeartView(getContext());
        dynamicHeartView.setmBallId(R.drawable.ic_ball);
        FrameLayout view = getView(R.id.fl);
        view.addView(dynamicHeartView);
        dynamicHeartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count, the vibration and the 3000 ms path animation start at once, while the
                // sound and the two fades wait 500 ms.
                setNumView(++mClickNum);
                startVibrator();
                dynamicHeartView.startPathAnim(3000);

                // A main-looper handler runs the delayed work on the UI thread. Each tap posts its
                // own runnable, so fast taps queue several delayed sounds and animation restarts.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ballMusic();
                        startTipAnim();
                        startNumAnim();
                    }
                }, 500);
            }
        });

        myVibrator = (Vibrator) App.sContext.getSystemService(Context.VIBRATOR_SERVICE);
        setTipViewAnim(t_tip);
        setNumViewAnim(t_num);
        setFishViewAnim(t_tip2);
    }


    private void setNumView(int value) {

        // Totals are bumped before the 100 wrap below, so the stored counts keep rising on every
        // tap. Today's key ends with DateUtil.getTodayDate(), which gives one counter per day that
        // StatisticsFragment reads back.
        int all_num = (Integer) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_MUYU_ALL_NUM", 0);
        int today_num = (Integer) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_MUYU_TODAY_NUM_" + DateUtil.getTodayDate(), 0);
        PreferencesUtil.getInstance().saveObjToSp("CACHE", "CACHE_MUYU_ALL_NUM", all_num + 1);
        PreferencesUtil.getInstance().saveObjToSp("CACHE", "CACHE_MUYU_TODAY_NUM_" + DateUtil.getTodayDate(), today_num + 1);

        JumpBean bean = new JumpBean();
        bean.set_date(DateUtil.getTodayDate());
        bean.set_time(System.currentTimeMillis());
        // One history row per tap, carrying today's date string and the tap time in milliseconds.
        // The statistics calendar marks days from these rows.
        DBHelper.getInstance().getTableHistoryHelper().insertWord(bean);

        // Wrap example: the 100th tap shows 100, the next call arrives with 101 and shows 1, and
        // mClickNum is reset so the following tap shows 2.
        if (value > 100) {
            value = 1;
            mClickNum = 1;
        }

        t_num.setText(value + "");

        // nextInt(7) yields 0 to 6, one value per good clip. It is drawn on every tap but used
        // only on multiples of ten.
        int voice = new Random().nextInt(7);
        // Checked before the modulo test, so 100 plays only the hundred clip, while 10, 20 and so
        // on up to 90 each play one random good clip.
        if (value == 100) {
            playMusic(Params.getApkUrl() + "tts/" + "hundred.wav");

        } else if (value % 10 == 0) {
            switch (voice) {
                case 0:
                    playMusic(Params.getApkUrl() + "tts/" + "good1.wav");
                    break;
                case 1:
                    playMusic(Params.getApkUrl() + "tts/" + "good2.wav");
                    break;
                case 2:
                    playMusic(Params.getApkUrl() + "tts/" + "good3.wav");
                    break;
                case 3:
                    playMusic(Params.getApkUrl() + "tts/" + "good4.wav");
                    break;
                case 4:
                    playMusic(Params.getApkUrl() + "tts/" + "good5.wav");
                    break;
                case 5:
                    playMusic(Params.getApkUrl() + "tts/" + "good6.wav");
                    break;
                case 6:
                    playMusic(Params.getApkUrl() + "tts/" + "good7.wav");
                    break;
            }
        }
    }

    private void setNumViewAnim(final View target) {
        numAnimSet = new AnimatorSet();
        // Alpha rises only to 0.8, not full opacity, before fading back out.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0f, 0.8f);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(target, "alpha", 0.8f, 0f);
        // The number fades in, then out, 1500 ms each.
        numAnimSet.setDuration(1500);
        numAnimSet.playSequentially(alpha, alpha2);
    }


    private void setTipViewAnim(final View target) {
        tipAnimSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", 0f, -70f);
        // Over 1000 ms the tip fades out while moving 70 pixels up.
        tipAnimSet.setDuration(1000);
        tipAnimSet.playTogether(alpha, translationY);
    }

    private void setFishViewAnim(final View target) {
        fishAnimSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", 0f, -70f);

        fishAnimSet.playTogether(alpha, translationY);

        // These two view animations are applied to the d_onclick view by startFishAnim.
        animationIn = AnimationUtils.loadAnimation(App.sContext, R.anim.inanimation);
        animationOut = AnimationUtils.loadAnimation(App.sContext, R.anim.ouanimation);

    }

    private void startTipAnim() {
        // Cancelling first makes each call restart the set from its starting values, even when a
        // run is still in progress.
        tipAnimSet.cancel();
        tipAnimSet.start();
    }

    private void startNumAnim() {
        numAnimSet.cancel();
        numAnimSet.start();
    }

    private void startFishAnim() {
        fishAnimSet.cancel();
        fishAnimSet.start();

        getView(R.id.d_onclick).startAnimation(animationIn);
        getView(R.id.d_onclick).startAnimation(animationOut);
    }

    private void startVibrator() {

        // Vibration is on by default, and only an explicit false stored under this key turns it
        // off.
        boolean isVibrator = (Boolean) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_VIBRATOR", true);

        if (!isVibrator) {
            return;
        }


        // Stops any pulse still running before starting a new 200 ms one, so rapid taps do not
        // stack.
        myVibrator.cancel();
        myVibrator.vibrate(200);
    }

    /**
     * 播放语音
     */
    private void playMusic(String url) {

        // Frees the player the field still holds before a new one is made.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            // Preparation is asynchronous, so playback starts in onPrepared. If setDataSource
            // throws IOException, the error is only logged and nothing plays.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(releaseOnCompletion);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compared against the position passed to select(): 0 for baseball, 1 for football, 2 for the
     * wooden fish.
     */
    private static final int MODE_BASEBALL = 0;
    private static final int MODE_FOOTBALL = 1;
    private static final int MODE_FISH = 2;

    private void clickWoodenFish() {
        // setNumView runs first, so any voice player it creates is assigned before the field is
        // overwritten with the tap-sound player below. That voice player then frees itself through
        // releaseOnCompletion.
        setNumView(++mClickNum);
        startVibrator();
        startFishAnim();
        startNumAnim();

        mediaPlayer = MediaPlayer.create(App.sContext, R.raw.woodenfish_music);
        mediaPlayer.setOnCompletionListener(releaseOnCompletion);
        mediaPlayer.start();
    }

    private void ballMusic() {
        // Called 500 ms after a ball tap from the delayed runnable, and the player releases itself
        // when finished.
        mediaPlayer = MediaPlayer.create(App.sContext, R.raw.music_ball);
        mediaPlayer.setOnCompletionListener(releaseOnCompletion);
        mediaPlayer.start();
    }

    private void showGuide() {
        // The flag defaults to false and is set to true right after the first show, so the guide
        // appears only until this preference is stored.
        boolean showGuide = (Boolean) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_GUIDE_LOCAL", false);

        if (showGuide) {
            return;
        }

        GuideBuilder builder = new GuideBuilder();
        // Highlights the counter view with a backdrop alpha of 150, a corner value of 20 and a
        // padding value of 10 around the target.
        builder.setTargetView(getView(R.id.t_num))
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new GuideComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());
        PreferencesUtil.getInstance().saveObjToSp("CACHE", "CACHE_GUIDE_LOCAL", true);
    }

}
