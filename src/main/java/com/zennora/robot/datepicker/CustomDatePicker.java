package com.zennora.robot.datepicker;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.zennora.robot.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog with year, month, day, hour and minute wheels limited to [begin, end]; confirming passes
 * the chosen time to the callback and closes the dialog.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Callback mCallback;
    private final Calendar mBegin = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();

    private final Dialog mDialog;
    private final NumberPicker mYearPicker;
    private final NumberPicker mMonthPicker;
    private final NumberPicker mDayPicker;
    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;

    private boolean mCanShowPreciseTime = true;
    private boolean mScrollLoop = true;
    private boolean mCanShowAnim;

    /**
     * @param beginDateStr earliest selectable time, "yyyy-MM-dd HH:mm"
     * @param endDateStr   latest selectable time, "yyyy-MM-dd HH:mm"
     */
    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        mCallback = callback;
        mBegin.setTimeInMillis(DateFormatUtils.str2Long(beginDateStr, true));
        mEnd.setTimeInMillis(DateFormatUtils.str2Long(endDateStr, true));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_date_picker);

        mYearPicker = (NumberPicker) mDialog.findViewById(R.id.dp_year);
        mMonthPicker = (NumberPicker) mDialog.findViewById(R.id.dp_month);
        mDayPicker = (NumberPicker) mDialog.findViewById(R.id.dp_day);
        mHourPicker = (NumberPicker) mDialog.findViewById(R.id.dp_hour);
        mMinutePicker = (NumberPicker) mDialog.findViewById(R.id.dp_minute);

        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d", value);
            }
        };
        mHourPicker.setFormatter(twoDigits);
        mMinutePicker.setFormatter(twoDigits);

        // A changed wheel can narrow the ranges of the wheels after it, e.g. February has fewer days.
        NumberPicker.OnValueChangeListener rangeUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges(null);
            }
        };
        mYearPicker.setOnValueChangedListener(rangeUpdater);
        mMonthPicker.setOnValueChangedListener(rangeUpdater);
        mDayPicker.setOnValueChangedListener(rangeUpdater);
        mHourPicker.setOnValueChangedListener(rangeUpdater);

        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onTimeSelected(getSelectedTime());
                mDialog.dismiss();
            }
        });
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    /**
     * When false the hour and minute wheels are hidden and a confirmed time starts at 00:00
     * (raised to the begin time if that is later).
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        mHourPicker.setVisibility(visibility);
        mMinutePicker.setVisibility(visibility);
    }

    public void setScrollLoop(boolean scrollLoop) {
        mScrollLoop = scrollLoop;
        applyScrollLoop();
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    /**
     * Shows the dialog at dateStr, read in the format that matches setCanShowPreciseTime. A string
     * in the other format reads as 0 and so opens at the begin time.
     */
    public void show(String dateStr) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(clamp(DateFormatUtils.str2Long(dateStr, mCanShowPreciseTime)));
        setRange(mYearPicker, mBegin.get(Calendar.YEAR), mEnd.get(Calendar.YEAR),
                target.get(Calendar.YEAR));
        updateRanges(target);
        mDialog.show();
        if (mCanShowAnim) {
            View content = mDialog.findViewById(android.R.id.content);
            ObjectAnimator.ofPropertyValuesHolder(content,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 200f, 0f))
                    .setDuration(250)
                    .start();
        }
    }

    /**
     * Sets the month, day, hour and minute ranges from the wheels before each one, so only times in
     * [begin, end] can be shown. With a target the wheels also move to its fields; without one they
     * keep their values, moved into the new range.
     */
    private void updateRanges(Calendar target) {
        int year = mYearPicker.getValue();
        boolean atBegin = year == mBegin.get(Calendar.YEAR);
        boolean atEnd = year == mEnd.get(Calendar.YEAR);

        int month = setRange(mMonthPicker,
                atBegin ? mBegin.get(Calendar.MONTH) + 1 : 1,
                atEnd ? mEnd.get(Calendar.MONTH) + 1 : 12,
                target == null ? -1 : target.get(Calendar.MONTH) + 1);
        atBegin = atBegin && month == mBegin.get(Calendar.MONTH) + 1;
        atEnd = atEnd && month == mEnd.get(Calendar.MONTH) + 1;

        int day = setRange(mDayPicker,
                atBegin ? mBegin.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? mEnd.get(Calendar.DAY_OF_MONTH) : daysInMonth(year, month),
                target == null ? -1 : target.get(Calendar.DAY_OF_MONTH));
        atBegin = atBegin && day == mBegin.get(Calendar.DAY_OF_MONTH);
        atEnd = atEnd && day == mEnd.get(Calendar.DAY_OF_MONTH);

        int hour = setRange(mHourPicker,
                atBegin ? mBegin.get(Calendar.HOUR_OF_DAY) : 0,
                atEnd ? mEnd.get(Calendar.HOUR_OF_DAY) : 23,
                target == null ? -1 : target.get(Calendar.HOUR_OF_DAY));
        atBegin = atBegin && hour == mBegin.get(Calendar.HOUR_OF_DAY);
        atEnd = atEnd && hour == mEnd.get(Calendar.HOUR_OF_DAY);

        setRange(mMinutePicker,
                atBegin ? mBegin.get(Calendar.MINUTE) : 0,
                atEnd ? mEnd.get(Calendar.MINUTE) : 59,
                target == null ? -1 : target.get(Calendar.MINUTE));
        applyScrollLoop();
    }

    /**
     * Sets the range (and the value when it is not -1) and returns the picker's value, which
     * NumberPicker keeps inside the range.
     */
    private static int setRange(NumberPicker picker, int min, int max, int value) {
        // Order the two calls so min never exceeds max in between.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        if (value != -1) {
            picker.setValue(value);
        }
        return picker.getValue();
    }

    /**
     * Changing min or max resets the wheel wrapping, so this runs after every range change.
     */
    private void applyScrollLoop() {
        mYearPicker.setWrapSelectorWheel(mScrollLoop);
        mMonthPicker.setWrapSelectorWheel(mScrollLoop);
        mDayPicker.setWrapSelectorWheel(mScrollLoop);
        mHourPicker.setWrapSelectorWheel(mScrollLoop);
        mMinutePicker.setWrapSelectorWheel(mScrollLoop);
    }

    private long getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int year = mYearPicker.getValue();
        int month = mMonthPicker.getValue();
        int day = Math.min(mDayPicker.getValue(), daysInMonth(year, month));
        if (mCanShowPreciseTime) {
            calendar.set(year, month - 1, day, mHourPicker.getValue(), mMinutePicker.getValue());
        } else {
            calendar.set(year, month - 1, day, 0, 0);
        }
        return clamp(calendar.getTimeInMillis());
    }

    private long clamp(long time) {
        return Math.max(mBegin.getTimeInMillis(), Math.min(time, mEnd.getTimeInMillis()));
    }

    /** month is 1-based. */
    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
