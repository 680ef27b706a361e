// Stand-in for the com.haibin.calendarview library (not served here): a month grid with today and
// the selected day highlighted, scheme days marked with a coloured dot, and a 12-month year view;
// written for this project, not the original.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    /**
     * This stub has no paging between months: the shown month changes only through scrollToCurrent
     * or a tap in the year view. The library's month view can also be swiped to the next or
     * previous month.
     */
    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange because it has no selectable range. The
         * library uses this callback for days outside a range set with setRange.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_WEEK = 0xFF999999;
    private static final int COLOR_TODAY = 0xFFE53935;
    private static final int COLOR_SELECTED = 0xFF2196F3;

    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;

    // The month shown in the month view (month 1-12).
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = new HashMap<>();

    private boolean mYearMode;
    private int mYearModeYear;
    // Set by CalendarLayout: only the selected day's week row is shown.
    private boolean mCollapsed;

    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;

    private final float mHeaderHeight;
    private final float mRowHeight;
    private final float mDotRadius;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = 24 * density;
        mRowHeight = 48 * density;
        mDotRadius = 3 * density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));

        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        mCurDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        mSelected = makeCalendar(mCurYear, mCurMonth, mCurDay);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    /**
     * Days to mark, keyed by Calendar.toString(); each is drawn with its scheme colour.
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        invalidate();
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    /**
     * Shows today's month, selects today and reports it with isClick false.
     */
    public void scrollToCurrent() {
        mYearMode = false;
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        select(makeCalendar(mCurYear, mCurMonth, mCurDay), false);
    }

    /**
     * Switches to a 3x4 grid of the months of the given year; tapping one shows that month.
     */
    public void showYearSelectLayout(int year) {
        mYearMode = true;
        mYearModeYear = year;
        requestLayout();
        invalidate();
        if (mYearListener != null) {
            mYearListener.onYearChange(year);
        }
    }

    void setCollapsed(boolean collapsed) {
        mCollapsed = collapsed;
        requestLayout();
        invalidate();
    }

    private boolean showsOneRow() {
        return mCollapsed && !mYearMode;
    }

    private Calendar makeCalendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        Calendar scheme = mSchemes.get(c.toString());
        if (scheme != null) {
            c.setScheme(scheme.getScheme());
            c.setSchemeColor(scheme.getSchemeColor());
        }
        return c;
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        requestLayout();
        invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    // Empty cells before day 1 of the shown month; weeks start on Sunday.
    private int firstDayOffset() {
        return new GregorianCalendar(mShowYear, mShowMonth - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInShownMonth() {
        return new GregorianCalendar(mShowYear, mShowMonth - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    // The week row of the selected day, or the first row when it is not in the shown month.
    private int selectedRow() {
        if (mSelected.getYear() != mShowYear || mSelected.getMonth() != mShowMonth) {
            return 0;
        }
        return (firstDayOffset() + mSelected.getDay() - 1) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * mRowHeight), widthMeasureSpec);
        int rows = showsOneRow() ? 1 : 6;
        setMeasuredDimension(width, (int) (mHeaderHeight + rows * mRowHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mYearMode) {
            drawYear(canvas);
        } else {
            drawMonth(canvas);
        }
    }

    private void drawMonth(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        mTextPaint.setColor(COLOR_WEEK);
        for (int i = 0; i < 7; i++) {
            drawCentered(canvas, WEEK_NAMES[i], cellWidth * i + cellWidth / 2, mHeaderHeight / 2);
        }

        int offset = firstDayOffset();
        int days = daysInShownMonth();
        int firstRow = showsOneRow() ? selectedRow() : 0;
        int rowCount = showsOneRow() ? 1 : 6;
        float radius = Math.min(cellWidth, mRowHeight) * 0.4f;
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < 7; col++) {
                int day = (firstRow + row) * 7 + col - offset + 1;
                if (day < 1 || day > days) {
                    continue;
                }
                float cx = cellWidth * col + cellWidth / 2;
                float cy = mHeaderHeight + mRowHeight * row + mRowHeight / 2;
                boolean selected = mSelected.getYear() == mShowYear && mSelected.getMonth() == mShowMonth
                        && mSelected.getDay() == day;
                boolean today = mCurYear == mShowYear && mCurMonth == mShowMonth && mCurDay == day;

                if (selected) {
                    mFillPaint.setStyle(Paint.Style.FILL);
                    mFillPaint.setColor(COLOR_SELECTED);
                    canvas.drawCircle(cx, cy, radius, mFillPaint);
                } else if (today) {
                    mFillPaint.setStyle(Paint.Style.STROKE);
                    mFillPaint.setColor(COLOR_TODAY);
                    canvas.drawCircle(cx, cy, radius, mFillPaint);
                }
                Calendar cell = makeCalendar(mShowYear, mShowMonth, day);
                if (cell.getScheme() != null) {
                    mFillPaint.setStyle(Paint.Style.FILL);
                    mFillPaint.setColor(cell.getSchemeColor());
                    canvas.drawCircle(cx, cy + radius * 0.7f, mDotRadius, mFillPaint);
                }
                mTextPaint.setColor(selected ? Color.WHITE : today ? COLOR_TODAY : COLOR_TEXT);
                drawCentered(canvas, String.valueOf(day), cx, cy);
            }
        }
    }

    private void drawYear(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 4f;
        for (int i = 0; i < 12; i++) {
            boolean current = mYearModeYear == mCurYear && i + 1 == mCurMonth;
            mTextPaint.setColor(current ? COLOR_TODAY : COLOR_TEXT);
            drawCentered(canvas, (i + 1) + "月", cellWidth * (i % 3) + cellWidth / 2,
                    cellHeight * (i / 3) + cellHeight / 2);
        }
    }

    private void drawCentered(Canvas canvas, String text, float cx, float cy) {
        canvas.drawText(text, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }

    /**
     * A tap (down then up) on a day of the shown month selects it; in the year view a tap on a
     * month shows that month and selects its day 1.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (mYearMode) {
            int col = Math.min((int) (x * 3 / getWidth()), 2);
            int row = Math.min((int) (y * 4 / getHeight()), 3);
            mYearMode = false;
            mShowYear = mYearModeYear;
            mShowMonth = row * 3 + col + 1;
            select(makeCalendar(mShowYear, mShowMonth, 1), true);
            return true;
        }
        if (y < mHeaderHeight) {
            return true;
        }
        int col = Math.min((int) (x * 7 / getWidth()), 6);
        int row = (int) ((y - mHeaderHeight) / mRowHeight) + (showsOneRow() ? selectedRow() : 0);
        int day = row * 7 + col - firstDayOffset() + 1;
        if (day >= 1 && day <= daysInShownMonth()) {
            select(makeCalendar(mShowYear, mShowMonth, day), true);
        }
        return true;
    }
}
