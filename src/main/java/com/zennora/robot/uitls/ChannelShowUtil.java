/*
 * Fetches small control values from pages under Params.getApkUrl(), caches them in the CACHE
 * preferences, and reads one back. Each request runs on a new thread and stores the page body as
 * is. Any failure stores an empty string, so a later read cannot tell a failed fetch from an empty
 * page. isChannelShow() turns the cached version value into a flag, and getMillis() parses date
 * strings.
 */
package com.zennora.robot.uitls;

import android.text.TextUtils;

import com.zennora.robot.cache.Params;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ChannelShowUtil {

    public static boolean isChannelShow() {
        boolean flag = false;
        String result= (String) PreferencesUtil.getInstance().getObjFromSp("CACHE","CACHE_CAONTROL_VERSION_PARAM_NET","");
        // True unless the cached value equals v100, ignoring case. A missing or empty value,
        // including the one a failed fetch leaves, gives true.
        if (TextUtils.isEmpty(result) || !result.equalsIgnoreCase("v100")) {
            flag = true;
        }
        return flag;
    }


    public static long getMillis(String date) throws ParseException{
        // Parses in the device's default time zone. Text that does not match the pattern throws
        // ParseException to the caller.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date dateSelect = format.parse(date);
        return dateSelect.getTime();
    }


    /**
     * 请求控制版本参数
     */
    public static void requestControlVersionParam() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Connection connect = Jsoup.connect(Params.getApkUrl() + "version_param.html");
                    Document document = connect.get();

                    // Stores the body's inner HTML, so any markup around the value becomes part of
                    // what isChannelShow() compares.
                    String versionResult = document.body().html();
                    PreferencesUtil.getInstance().saveObjToSp("CACHE","CACHE_CAONTROL_VERSION_PARAM_NET",versionResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    PreferencesUtil.getInstance().saveObjToSp("CACHE","CACHE_CAONTROL_VERSION_PARAM_NET","");
                }
            }
        }).start();
    }


    /**
     * 请求穿山甲按钮的服务器配置
     */
    public static void requestPangleBtn(String pangleBtnStr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // pangleBtnStr is appended to the base URL as a relative path.
                    Connection connect = Jsoup.connect(Params.getApkUrl() + pangleBtnStr);
                    Document doc = connect.get();
                    String result = doc.body().html();
                    PreferencesUtil.getInstance().saveObjToSp("CACHE","CACHE_PANGLE_BTN_LOCAL",result);
                } catch (Exception e) {
                    e.printStackTrace();
                    PreferencesUtil.getInstance().saveObjToSp("CACHE","CACHE_PANGLE_BTN_LOCAL","");
                }
            }
        }).start();
    }


}
