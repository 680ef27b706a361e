package com.zennora.robot.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennora.robot.App;

/**
 * Sp 数据存取  的工具类
 */
public class PreferencesUtil {
    private static PreferencesUtil instance;

    private PreferencesUtil() {
    }

    public static PreferencesUtil getInstance() {
        if (instance == null) {
            synchronized (PreferencesUtil.class) {
                if (instance == null) {
                    instance = new PreferencesUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 将key，value 存入 sp
     * @param spName
     * @param key
     * @param object
     */
    public void saveObjToSp(String spName, String key, Object object) {
        SharedPreferences sharedPreferences = App.sContext.
                getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (object instanceof Boolean) {
            edit.putBoolean(key, (Boolean) object);
        }
        if (object instanceof String) {
            edit.putString(key, (String) object);
        }
        if (object instanceof Long) {
            edit.putLong(key, (Long) object);
        }
        if (object instanceof Integer) {
            edit.putInt(key, (Integer) object);
        }
        if (object instanceof Float) {
            edit.putFloat(key, (Float) object);
        }
        edit.apply();
    }

    /**
     * 通过key 拿到sp压入的值
     * @param spName
     * @param key
     * @param object
     * @return
     */
    public Object getObjFromSp(String spName, String key, Object object) {
        SharedPreferences sharedPreferences = App.sContext.
                getSharedPreferences(spName, Context.MODE_PRIVATE);
        Object value = object;
        if (object instanceof Boolean) {
            value = sharedPreferences.getBoolean(key, (Boolean) object);
        }
        if (object instanceof String) {
            value = sharedPreferences.getString(key, (String) object);
        }
        if (object instanceof Long) {
            value = sharedPreferences.getLong(key,(Long) object);
        }
        if (object instanceof Integer) {
            value = sharedPreferences.getInt(key, (Integer) object);
        }
        if (object instanceof Float) {
            value = sharedPreferences.getFloat(key, (Float) object);
        }
        return value;
    }
}
