/*
 * Shows tap statistics and a month calendar each time the fragment becomes visible. onVisible
 * reads the all-time, today and week totals from the per-day preference counters that JumpFragment
 * writes. It marks each day that has a stored history row on the calendar, then shows today's
 * status in the detail rows. Selecting a day updates the header labels and the detail rows through
 * setSelectView.
 */
package com.zennora.robot.ui.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zennora.robot.R;
import com.zennora.robot.database.JumpBean;
import com.zennora.robot.database.helper.DBHelper;
import com.zennora.robot.uitls.DateUtil;
import com.zennora.robot.uitls.PreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 统计界面
 */

public class StatisticsFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener {
    private TextView mainTxToday, mainTxWeek, mainTxHistory;
    CalendarView mCalendarView;
    TextView mTextYear;
    TextView mTextMonthDay;
    TextView mTextLunar;
    RelativeLayout mRelativeTool;
    TextView mTextCurrentDay;
    CalendarLayout mCalendarLayout;
    /**
     * Year shown in the header. The year picker opens on it, and onCalendarSelect keeps it
     * current.
     */
    private int mYear;

    @Override
    protected void onVisible() {
        int all_num = (Integer) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_MUYU_ALL_NUM", 0);
        int today_num = (Integer) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_MUYU_TODAY_NUM_" + DateUtil.getTodayDate(), 0);
        // The week total is the sum of the per-day counters for each date DateUtil.getWeekDayList
        // returns, and a day with no stored counter adds 0. For example, counts of 5, 0 and 3 on
        // three days give 8.
        int week_num = 0;

        List<String> list = DateUtil.getWeekDayList(DateUtil.getTodayDate());
        for (String s : list) {
            int n = (Integer) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_MUYU_TODAY_NUM_" + s, 0);
            week_num += n;
        }

        mainTxToday.setText(today_num + "");
        mainTxWeek.setText(week_num + "");
        mainTxHistory.setText(all_num + "");


        List<JumpBean> listData = DBHelper.getInstance().getTableHistoryHelper().searchWords();
        Map<String, Calendar> map = new HashMap<>();

        // Keyed by the Calendar's toString, so many rows on the same day collapse into one map
        // entry. An empty history leaves the map empty, and no day is marked.
        for (JumpBean historyBean : listData) {
            map.put(getSchemeCalendar(
                    DateUtil.getYear(historyBean.get_time()),
                    DateUtil.getMonth(historyBean.get_time()),
                    DateUtil.getDay(historyBean.get_time()),
                    Color.GREEN).toString(),
                    getSchemeCalendar(
                            DateUtil.getYear(historyBean.get_time()),
                            DateUtil.getMonth(historyBean.get_time()),
                            DateUtil.getDay(historyBean.get_time()),
                            Color.GREEN));

        }
        mCalendarView.setSchemeDate(map);

        // Resets the detail rows to today on every show, whatever day was selected before.
        setSelectView(DateUtil.getTodayDate());
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_statistics;
    }

    @Override
    public void initView() {
        mainTxToday = getView(R.id.main_tx_today);
        mainTxWeek = getView(R.id.main_tx_week);
        mainTxHistory = getView(R.id.main_tx_history);

        mTextMonthDay = getView(R.id.tv_month_day);
        mTextYear = getView(R.id.tv_year);
        mTextLunar = getView(R.id.tv_lunar);
        mRelativeTool = getView(R.id.rl_tool);
        mCalendarView = getView(R.id.calendarView);
        mTextCurrentDay = getView(R.id.tv_current_day);

        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first tap on a collapsed calendar only expands it. Later taps open the year
                // picker for mYear and switch the header to show just that year.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });

        getView(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarView.scrollToCurrent();
            }
        });

        // Looked up after the click listener is set, but it is only read inside that listener, so
        // it is in place before any tap.
        mCalendarLayout = getView(R.id.calendarLayout);

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));

        mYear = mCalendarView.getCurYear();

        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

    }

    /**
     * Data is loaded in onVisible instead, so it refreshes each time the fragment is shown.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Restores the year and lunar labels that the year picker hid.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();

        // The date is rebuilt with zero-padded month and day, so the preference key matches only
        // when DateUtil.getTodayDate uses the same pattern.
        setSelectView(String.format(Locale.CHINA, "%d年%02d月%02d日", calendar.getYear(), calendar.getMonth(), calendar.getDay()));
    }

    @Override
    public void onYearChange(int year) {
        // While the year picker is open, the header shows only the year being browsed.
        mTextMonthDay.setText(String.valueOf(year));
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        // Each marked day gets the scheme text 0 and the color passed in by onVisible.
        calendar.setScheme("0");
        return calendar;
    }

    private void setSelectView(String date) {
        // Reads the same per-day counter JumpFragment writes. A day with no counter reads 0 and is
        // shown as not checked in, and any positive count is shown as checked in.
        int num = (Integer) PreferencesUtil.getInstance().getObjFromSp("CACHE", "CACHE_MUYU_TODAY_NUM_" + date, 0);
        String tip = "";
        if (num > 0) {
            tip = "已打卡";
        } else {
            tip = "未打卡";
        }

        TextView txTip = getView(R.id.txTip);
        TextView txNum = getView(R.id.txNum);
        TextView txDate = getView(R.id.txDate);
        txTip.setText(tip);
        txNum.setText(num + "");
        txDate.setText(date);
    }
}
