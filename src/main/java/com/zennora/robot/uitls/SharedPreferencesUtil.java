package com.zennora.robot.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennora.robot.App;

public class SharedPreferencesUtil {

    public static final String CACHE = "APP_CACHE";
    public static final String CACHE_PROVINCE = "CACHE_PROVINCE";
    public static final String CACHE_AD = "CACHE_AD";


    /**
     * 保存键值对
     * @param fileName 文件名
     * @param key
     * @param object 值
     */
    public static void saveObjToSp(String fileName, String key, Object object) {
        SharedPreferences sp = App.sContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (object instanceof Boolean){
            edit.putBoolean(key, (Boolean) object);

        }if (object instanceof String){
            edit.putString(key, (String) object);

        }if (object instanceof Long){
            edit.putLong(key, (Long) object);

        }if (object instanceof Integer){
            edit.putInt(key, (Integer) object);

        }if (object instanceof Float){
            edit.putFloat(key, (Float) object);

        }
        edit.apply();
    }

    /**
     * 获取值
     * @param fileName 文件名
     * @param key
     * @param obj 默认值
     * @return
     */
    public static Object getObjFromSp(String fileName, String key, Object obj) {
        SharedPreferences sp = App.sContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Object value = obj;
        if (obj instanceof Boolean){
            value = sp.getBoolean(key, (Boolean) obj);

        }if (obj instanceof String){
            value = sp.getString(key, (String) obj);

        }if (obj instanceof Long){
            value = sp.getLong(key, (Long) obj);

        }

        if (obj instanceof Integer){
            value = sp.getInt(key, (Integer) obj);

        }

        if (obj instanceof Float){
            value = sp.getFloat(key, (Float) obj);

        }

        return value;
    }

}
