/*
 * Runs the launch screen. If no privacy consent is stored, it waits for consent first. It then
 * either fetches a splash ad into the container or opens MainActivity after 500 ms. The ad path
 * hands off through nextStep(), and onResume and onPause also set and clear its canJump flag. As a
 * result, the main page opens only when the ad has finished and this screen is in front.
 */
package com.zennora.robot.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.zennora.robot.App;
import com.zennora.robot.R;
import com.zennora.robot.ad.LoadAdManager;
import com.zennora.robot.ui.dialogs.PrivacyDialog;
import com.zennora.robot.uitls.ChannelShowUtil;
import com.zennora.robot.uitls.PreferencesUtil;

public class LogoActivity extends BaseActivity {

    private ViewGroup container;
    private TextView skipView;

    // 控制在onResume中直接跳转
    public boolean canJump = false;


    @Override
    public int initLayout() {
        return R.layout.activity_logo;
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_NAVIGATION);
        }

        container = getView(R.id.splash_container);
        skipView = getView(R.id.skip_view);

    }

    @Override
    public void initData() {

        //检查用户是否已同意隐私协议
        boolean isBooted = (boolean) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_USER_AGREE_LOCAL", false);
        if (!isBooted) {
            new PrivacyDialog(this, new PrivacyDialog.PrivacyCallBack() {
                @Override
                public void sure() {
                    // Here initSDK runs before init() once the dialog is confirmed; the
                    // stored-consent path calls init() without it.
                    App.getInstance().initSDK();
                    init();
                }
            }).show();
        }else {
            init();
        }
    }

    private void init(){
        if (ChannelShowUtil.isChannelShow()) {
            fetchSplash();
        } else {
            launchMainPage(500L);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void fetchSplash() {
        LoadAdManager.getInstance().getSplashAD().fetchSplash(LogoActivity.this, container, skipView, new LoadAdManager.OnSplashListener() {
            @Override
            public void showView() {

            }

            @Override
            public void toMainPage(long delay) {

                // If the ad finishes while this screen is showing, canJump is already true and the
                // jump happens now. If a click opened a landing page, onPause cleared the flag,
                // this call sets it, and returning to onResume performs the jump.
                nextStep();
            }
        });
    }


    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为普链类广告时，
     * 点击会打开一个广告落地页，此时开发者还不能打开自己的App主页。当从广告
     * 落地页返回以后，才可以跳转到开发者自己的App主页。
     */
    private void nextStep() {
        if (canJump) {
            launchMainPage(0L);
        } else {
            canJump = true;
        }
    }

    /**
     * 延迟启动
     */
    private void launchMainPage(long ms) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // finish() removes this screen, so pressing back on the main page does not return
                // here.
                Intent intent = new Intent(LogoActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, ms);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The first onResume sees false and only arms the flag. A later onResume jumps if nextStep
        // already ran while the screen was paused.
        if (canJump) {
            nextStep();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    /**
     * 设置不能使用手机的back键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back cannot leave the splash screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

}
