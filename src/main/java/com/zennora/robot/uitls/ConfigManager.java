/*
 * Holds a screen width and a separately set skb height in one eagerly created instance. The width
 * stays 0 until onConfigurationChanged() reads the default display width from WindowManager. The
 * height is whatever setSkbHeight() last stored.
 */
package com.zennora.robot.uitls;

import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

public class ConfigManager {
    private int width;
    private int height;
    private static ConfigManager configManager = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return configManager;
    }

    public int getScreenWidth() {
        return width;
    }

    public void setSkbHeight(int height) {
        this.height = height;
    }

    public int getSkbHeight() {
        return height;
    }

    /**
     * 配置变化时更新屏幕宽度
     */
    public void onConfigurationChanged(Configuration newConfig, Context context) {
        this.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }
}
