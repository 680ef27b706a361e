/*
 * Lazily created holder that names the database file and hands out the TableHistoryHelper
 * singleton.
 */
package com.zennora.robot.database.helper;

public class DBHelper {

    /**
     * File name that TableHistoryHelper opens its database with.
     */
    public static final String APP_DBNAME = "app.db";

    private static DBHelper sInstance;


    private DBHelper() {
    }

    public static DBHelper getInstance() {
        if(sInstance == null) {
            synchronized (DBHelper.class) {
                sInstance = new DBHelper();
            }
        }
        return sInstance;
    }

    public TableHistoryHelper getTableHistoryHelper(){
        return TableHistoryHelper.getInstance();
    }

}
