package com.zennora.robot.uitls;

import com.umeng.analytics.MobclickAgent;
import com.zennora.robot.App;

import java.util.Map;

public class UmengUtil {

    /**
     * 页面启动事件
     */
    public static final String TAB_MSG = "tab_msg";
    public static final String TAB_MINE = "tab_mine";
    public static final String TAB_DISCOVERY = "tab_discovery";
    public static final String PAGE_HOTSPOT = "page_hotspot";
    public static final String PAGE_SHAKE = "page_shake";
    public static final String PAGE_PSWER = "page_pswer";
    public static final String PAGE_LOGO = "page_logo";
    public static final String PAGE_SPEED = "page_speed";
    public static final String LOGO_AGAIN = "logo_again";



    /**
     * 普通事件统计
     *
     * @param type
     */
    public static void umengEvent(String type) {

        MobclickAgent.onEvent(App.sContext, type);
    }


    /**
     * 事件
     *
     * @param type
     * @param map
     */
    public static void umengEvent(String type, Map<String, String> map) {

        MobclickAgent.onEvent(App.sContext, type, map);
    }

    /**
     * 事件
     *
     * @param type
     * @param label
     */
    public static void umengEvent(String type, String label) {

        MobclickAgent.onEvent(App.sContext, type, label);

    }
}
