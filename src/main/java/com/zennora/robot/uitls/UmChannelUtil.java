package com.zennora.robot.uitls;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zennora.robot.App;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UmChannelUtil {


    public static final String CHANNEL_DEFAULT = "self";

    //华为市场

    public static String sChannel = "huawei";


    public static String getChannel() {
        if (TextUtils.isEmpty(sChannel)) {
            String apkPath = App.sContext.getApplicationInfo().sourceDir;
            ZipFile zipfile = null;
            String channelString = "";
            try {
                zipfile = new ZipFile(apkPath);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String entryName = entry.getName();
                    if (entryName.startsWith("META-INF/dcchannel_")) {
                        channelString = entryName;
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            String[] split = channelString.split("_");
            if (null == split || split.length < 2) {
                sChannel = getUmengChannle("UMENG_CHANNEL");
            } else {
                String channelName = split[0];
                sChannel = channelString.substring(channelName.length() + 1);
            }
        }

        return sChannel;

    }


    private static String getUmengChannle(String key) {
        String channel = CHANNEL_DEFAULT;
        try {
            ApplicationInfo ai = App.sContext.getPackageManager().getApplicationInfo(
                    App.sContext.getPackageName(), PackageManager.GET_META_DATA);
            return (String) ai.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

}
