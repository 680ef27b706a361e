package com.zennora.robot;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.zennora.robot.uitls.ChannelShowUtil;
import com.zennora.robot.uitls.PreferencesUtil;

public class App extends Application {

    /**
     * Application context, set in onCreate before any screen runs.
     */
    public static Context sContext;
    private static App sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sContext = this;
        Utils.init(this);
        // After the first launch the consent is stored, so what waits for it starts here.
        if ((boolean) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_USER_AGREE_LOCAL", false)) {
            initSDK();
        }
    }

    public static App getInstance() {
        return sInstance;
    }

    /**
     * Starts what needs the user's consent to the privacy policy.
     */
    public void initSDK() {
        ChannelShowUtil.requestControlVersionParam();
    }
}
