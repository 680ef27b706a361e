// Stand-in for the com.haibin.calendarview library (not served here): a vertical layout holding a
// CalendarView that a drag up collapses to the selected week and a drag down expands again;
// written for this project, not the original.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private final int mTouchSlop;
    private boolean mExpand = true;
    private float mDownY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isExpand() {
        return mExpand;
    }

    /**
     * Shows every row of the calendar again.
     */
    public void expand() {
        mExpand = true;
        setCalendarCollapsed(false);
    }

    private void shrink() {
        mExpand = false;
        setCalendarCollapsed(true);
    }

    private void setCalendarCollapsed(boolean collapsed) {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView != null) {
            calendarView.setCollapsed(collapsed);
        }
        requestLayout();
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleDrag(ev);
    }

    // Also receives the gesture when no child took the down event, so a drag anywhere works.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        return true;
    }

    private boolean handleDrag(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            if (dy < -mTouchSlop && mExpand) {
                shrink();
                return true;
            }
            if (dy > mTouchSlop && !mExpand) {
                expand();
                return true;
            }
        }
        return false;
    }
}
