/*
 * Stores JumpBean rows in a greenDAO database and totals their counts by date. A lazily built
 * singleton opens the database and keeps separate DAOs for querying and for writing. Daily totals
 * come from the first row whose _date matches exactly. Weekly totals sum the daily totals over the
 * dates DateUtil lists for a week, and the history total sums _count over every row. Callers must
 * pass date strings in the same format as the stored _date values.
 */
package com.zennora.robot.database.helper;

import com.myapp.fzdt.gen.DaoMaster;
import com.myapp.fzdt.gen.DaoSession;
import com.myapp.fzdt.gen.JumpBeanDao;
import com.zennora.robot.App;
import com.zennora.robot.database.JumpBean;
import com.zennora.robot.uitls.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TableHistoryHelper {
    private static volatile TableHistoryHelper instance;

    private JumpBeanDao mReadableDao;
    private JumpBeanDao mWritableDao;

    private DaoSession readDaoSession;
    private DaoSession writeDaoSession;

    /**
     * Runs on the first getInstance call, so App.sContext must already be set by then.
     */
    private TableHistoryHelper(){
        DaoMaster.DevOpenHelper helper =  new DaoMaster.DevOpenHelper(App.sContext,DBHelper.APP_DBNAME,null);
        readDaoSession =new DaoMaster(helper.getReadableDb()).newSession();
        writeDaoSession =new DaoMaster(helper.getReadableDb()).newSession();
        mWritableDao =writeDaoSession.getJumpBeanDao();
        mReadableDao =readDaoSession.getJumpBeanDao();
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully constructed
     * instance.
     */
    public static TableHistoryHelper getInstance() {
        if (null == instance) {
            synchronized (TableHistoryHelper.class) {
                if (null == instance) {
                    instance = new TableHistoryHelper();
                }
            }
        }
        return instance;
    }



    /**
     * Matches by exact string equality on _date, so a differently formatted date finds nothing.
     */
    private List<JumpBean> searchTodayData(String today) {
        List<JumpBean> list = mReadableDao.queryBuilder().where(JumpBeanDao.Properties._date.eq(today)).list();
        return list;
    }

    private List<JumpBean> searchWeekWords(String currentDate) {
        List<String> weekDayList = DateUtil.getWeekDayList(currentDate);

        List<JumpBean> list = new ArrayList<>();
        for (String date : weekDayList) {
            list.addAll(searchTodayData(date));
        }
        return list;
    }

    public List<JumpBean> searchWords() {
        List<JumpBean> list = mReadableDao.queryBuilder().list();
        return list;
    }


    /**
     * If a row with the same date already exists, the call does nothing, so an existing day's
     * count is never updated here.
     */
    public void insertWord(JumpBean word) {
        boolean exist = isExist(word);
        if (!exist) {
            mWritableDao.insertOrReplace(word);
        }
    }

    /**
     * Deletes the first row matching the given date, not the row with the given _id.
     */
    public void delWord(JumpBean word) {
        JumpBean searchBean = searchBeans(word.get_date());
        if (null != searchBean) {
            mWritableDao.delete(searchBean);
        }
    }

    private JumpBean searchBeans(String date) {
        List<JumpBean> list = mReadableDao.queryBuilder().where(JumpBeanDao.Properties._date.eq(date)).list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Reads only the first matching row and returns 0 when the date has no rows.
     */
    public int searchTodayNum(String today) {
        List<JumpBean> list = searchTodayData(today);
        if (list != null && !list.isEmpty()) {
            return list.get(0).get_count();
        }
        return 0;
    }

    /**
     * Example: if two listed dates hold counts 3 and 5 and the others have no rows, the result is
     * 8.
     */
    public int searchWeekNum(String currentDate) {
        List<String> weekDayList = DateUtil.getWeekDayList(currentDate);
        int sum = 0;
        for (String str : weekDayList) {

            sum = sum + searchTodayNum(str);
        }
        return sum;
    }

    /**
     * Loads every row into memory; an empty table gives 0.
     */
    public int searchHistodyNum() {
        List<JumpBean> list = searchWords();
        int sum = 0;
        if (list != null && !list.isEmpty()) {
            for (JumpBean bean : list) {
                sum = sum + bean.get_count();
            }
            return sum;
        }
        return 0;
    }

    /**
     * A date counts as present as soon as at least one row carries it.
     */
    private boolean isExist(JumpBean word) {
        return mReadableDao.queryBuilder().where(JumpBeanDao.Properties._date.eq(word.get_date())).count() > 0;
    }

}
