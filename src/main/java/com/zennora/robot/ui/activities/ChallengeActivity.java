/*
 * Runs a 60-second tap challenge. Each tap on a ball view raises a count, records the tap in
 * preferences and in a database table, vibrates and animates; the first tap starts the countdown.
 * The target count comes from a level index in the launching intent, and when the countdown ends a
 * toast compares the taps against it. Shared state is mClickNum, which the counter, the timer
 * start check and the final comparison all read. The two AnimatorSets are also shared: initData
 * builds them once and each tap restarts them.
 */
package com.zennora.robot.ui.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennora.robot.App;
import com.zennora.robot.R;
import com.zennora.robot.database.JumpBean;
import com.zennora.robot.database.helper.DBHelper;
import com.zennora.robot.ui.wigets.DynamicHeartView;
import com.zennora.robot.uitls.DateUtil;
import com.zennora.robot.uitls.PreferencesUtil;

@SuppressLint("Registered")
public class ChallengeActivity extends BaseActivity {
    private TextView t_tip;
    private TextView t_num;
    private AnimatorSet tipAnimSet;
    private AnimatorSet numAnimSet;
    private DynamicHeartView dynamicHeartView;
    private Vibrator myVibrator;
    private MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;
    /**
     * Target taps for the chosen level; it stays 0 when no level is given.
     */
    private int mLevelCount;
    private static final int LEVEL_ONE=0;
    private static final int LEVEL_TWO=1;
    private static final int LEVEL_THREE=2;

    private int mClickNum;

    private static final int LEVEL_ONE_COUNT=30;
    private static final int LEVEL_TWO_COUNT=60;
    private static final int LEVEL_THREE_COUNT=100;

    @Override
    public int initLayout() {
        return R.layout.fragment_jump;
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        }

        t_tip = getView(R.id.t_tip);
        t_num = getView(R.id.t_num);

        getView(R.id.iv_more).setVisibility(View.GONE);//去掉更多功能按钮
        getView(R.id.iv_back).setVisibility(View.VISIBLE);//返回
        getView(R.id.ll_time).setVisibility(View.VISIBLE);//计时

        getView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent()!=null){
            if (getIntent().hasExtra("EXTRA_POISITION")){
                // Levels 0, 1 and 2 give 30, 60 and 100 taps. Any other value, or a missing extra,
                // leaves mLevelCount at 0.
                int level=getIntent().getIntExtra("EXTRA_POISITION",LEVEL_ONE);
                switch (level){
                    case LEVEL_ONE:
                        mLevelCount=LEVEL_ONE_COUNT;
                        break;
                    case LEVEL_TWO:
                        mLevelCount=LEVEL_TWO_COUNT;
                        break;
                    case LEVEL_THREE:
                        mLevelCount=LEVEL_THREE_COUNT;
                        break;
                }
            }
        }
        TextView textView=getView(R.id.txChallenge);
        // This runs after the switch so the label shows the resolved target; for example, level 1
        // shows 60.
        textView.setText("挑战60秒"+"摸高"+mLevelCount+"次");

        dynamicHeartView = new DynamicHeartView(ChallengeActivity.this);
        dynamicHeartView.setmBallId(R.drawable.ic_ball);

        FrameLayout layout = getView(R.id.fl);
        layout.addView(dynamicHeartView);

        dynamicHeartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pre-increment makes the first tap pass 1, which setNumView uses to start the
                // timer.
                setNumView(++mClickNum);
                startVibrator();
                dynamicHeartView.startPathAnim(3000);
                // Posted to the main looper so the sound and text animations start 500 ms after
                // the tap, while the 3000 ms path animation is already running.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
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
        setTipViewAnim(t_tip);//tip
        // Both AnimatorSets must exist before any tap, because startTipAnim and startNumAnim only
        // restart them.
        setNumViewAnim(t_num);
    }

    //计数器
    private void setNumView(int num) {

        // Reads the all-time and today counters, each defaulting to 0, and stores them plus one.
        // The daily key carries today's date, so each day starts from 0.
        int all_num = (int) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_MUYU_ALL_NUM", 0);
        int today_num=(int) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_MUYU_TODAY_NUM_" + DateUtil.getTodayDate(), 0);

        PreferencesUtil.getInstance().saveObjToSp("CACHE", "CACHE_MUYU_ALL_NUM", all_num + 1);
        PreferencesUtil.getInstance().saveObjToSp("CACHE","CACHE_MUYU_TODAY_NUM_"+ DateUtil.getTodayDate(), today_num + 1);


        //保存到数据库
        JumpBean bean = new JumpBean();
        bean.set_date(DateUtil.getTodayDate());
        bean.set_time(System.currentTimeMillis());

        DBHelper.getInstance().getTableHistoryHelper().insertWord(bean);

        // Only the first tap in this activity starts the countdown, so later taps do not restart
        // it.
        if (1 == mClickNum) {
            setTimeView();
        }

        t_num.setText(num + "");
    }

    //====================动画部分==============================
    //设置tip动画
    private void setTipViewAnim(View view) {
        tipAnimSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        ObjectAnimator tran = ObjectAnimator.ofFloat(view, "translationY", 0, -70);
        // The set's duration applies to each child. Both children run together, fading the tip out
        // while it moves up 70 px over one second.
        tipAnimSet.setDuration(1000);
        tipAnimSet.playTogether(alpha, tran);
    }

    //设置计数器动画
    private void setNumViewAnim(View view) {
        numAnimSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0.8f);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(view, "alpha", 0.8f, 0.0f);
        // Played in sequence, the fade-in and fade-out each take 1500 ms, 3000 ms in all.
        numAnimSet.setDuration(1500);
        numAnimSet.playSequentially(alpha, alpha2);
    }

    private void startTipAnim() {
        // Cancelling first makes a set that is still running restart from its first frame, instead
        // of letting the old run continue.
        tipAnimSet.cancel();
        tipAnimSet.start();
    }

    private void startNumAnim() {
        numAnimSet.cancel();
        numAnimSet.start();
    }


    private void startVibrator() {
        // Vibration is on unless the stored flag is false; the default is true.
        if (!(boolean) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_VIBRATOR", true)) {
            return;
        }

        // Cancels any running vibration so rapid taps each give a fresh 200 ms pulse.
        myVibrator.cancel();
        myVibrator.vibrate(200);
    }

    private void ballMusic() {
        // A new player per tap lets sounds overlap, and each player releases itself when it
        // finishes.
        mediaPlayer = MediaPlayer.create(App.sContext, R.raw.music_ball);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        mediaPlayer.start();
    }

    private void setTimeView() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                TextView txTime=getView(R.id.tx_time);
                // Integer division shows whole seconds left; for example, 59,999 ms shows 59s.
                txTime.setText("倒计时" + "\n" + millisUntilFinished / 1000+"s");
            }

            public void onFinish() {
                // The challenge succeeds when taps reach the level target; for example, on level
                // 1, 60 taps pass and 59 fail.
                if (mClickNum >= mLevelCount) {
                    Toast.makeText(ChallengeActivity.this, "恭喜您！您已完成挑战~", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ChallengeActivity.this, "很遗憾！挑战失败了~", Toast.LENGTH_LONG).show();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A challenge left before its end shows no result.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
