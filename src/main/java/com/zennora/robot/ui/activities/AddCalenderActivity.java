/*
 * Collects a reminder title, a start time and a lead time from the form, then writes them as a
 * calendar event through CalendarManger. A CustomDatePicker fills the time field, a list dialog
 * fills the lead time, and the toolbar's right text acts as the finish button. On Android M and
 * later, finishing first checks the calendar permissions. It reaches save() only once read and
 * write are both already held or are granted in the request callback; older versions call save()
 * directly. save() reads every value back from the views' text, so the views are the only state
 * the steps share.
 */
package com.zennora.robot.ui.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zennora.robot.R;
import com.zennora.robot.datepicker.CustomDatePicker;
import com.zennora.robot.datepicker.DateFormatUtils;
import com.zennora.robot.ui.dialogs.CommontDialog;
import com.zennora.robot.uitls.CalendarManger;

import java.util.ArrayList;
import java.util.List;

public class AddCalenderActivity extends BaseActivity{

    private TextView tx_calender_notify;
    private TextView tx_calender_time;
    private TextView mTvFinish;
    private EditText et_calender_title;
    /**
     * initTimerPicker rebuilds this on every tap of the time field, so each opening gets a fresh
     * range that starts at the current moment.
     */
    CustomDatePicker mTimerPicker;

    @Override
    public int initLayout() {
        return R.layout.activity_add_calender;
    }

    @Override
    public void initView() {

        mTxTitle.setText("添加提醒");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // This is the same view the base class holds as mTxRightMenu, fetched here through the
        // getView cache.
        mTvFinish = getView(R.id.tvRightMenu);
        mTvFinish.setText("完成");
        mTvFinish.setVisibility(View.VISIBLE);

        et_calender_title = getView(R.id.et_calender_title);
        tx_calender_time = getView(R.id.tx_calender_time);
        tx_calender_notify = getView(R.id.tx_calender_notify);

        tx_calender_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker has to be built before show(), because mTimerPicker stays null until
                // the first tap.
                initTimerPicker(tx_calender_time);
                mTimerPicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
            }
        });

        tx_calender_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommontDialog.showNotifyListDialog(AddCalenderActivity.this, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        tx_calender_notify.setText(text);
                    }

                });
            }
        });

        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAndRequestPermission();
                } else {
                    save();
                }
            }
        });
    }

    /**
     * Builds the event from the views' current text. A blank title falls back to the field's hint,
     * so only a blank time or lead-time text stops the save with the required-fields toast.
     */
    private void save() {
        String calender_title = et_calender_title.getText().toString();
        String calender_time = tx_calender_time.getText().toString();
        String calender_notify = tx_calender_notify.getText().toString();
        int remindermin=0;
        if (TextUtils.isEmpty(calender_title)) {
            calender_title = et_calender_title.getHint().toString();
        }

        // Maps the chosen lead-time label to minutes; for example, the one-day label gives 24 × 60
        // = 1440. Text that matches no case keeps remindermin at 0.
        switch (calender_notify) {
            case "准时":
                remindermin=0;
                break;
            case "提前5分钟":
                remindermin = 5;
                break;
            case "提前10分钟":
                remindermin = 10;
                break;
            case "提前30分钟":
                remindermin = 30;
                break;
            case "提前1小时":
                remindermin = 60;
                break;
            case "提前2小时":
                remindermin = 120;
                break;

            case "提前1天":
                remindermin = 1440;
                break;
        }

        if (TextUtils.isEmpty(calender_title) || TextUtils.isEmpty(calender_notify) || TextUtils.isEmpty(calender_time)) {
            Toast.makeText(this, "还有【必填项】未填哦~", Toast.LENGTH_SHORT).show();
            return;
        }

        // The picker callback wrote the time text with long2Str(..., true), and it is parsed back
        // here with the same flag to get epoch milliseconds.
        CalendarManger.getInstance().addCalendarEvent(this, calender_title, "", DateFormatUtils.str2Long(calender_time, true), remindermin);
        Toast.makeText(this, "训练日程添加成功~", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void initTimerPicker(TextView textView) {
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        // The range ends about ten years ahead: 1000 × 60 × 60 × 24 = 86,400,000 still fits in an
        // int, and the trailing L makes the last multiply long, giving 315,360,000,000 ms.
        String endTime = DateFormatUtils.long2Str(System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 3650L), true);

        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                textView.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, beginTime, endTime);

        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1024, which checkAndRequestPermission issues, leads to save(). Any
        // other code, or any denied entry, shows the missing-permission toast instead.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            save();
        } else {
            Toast.makeText(this, "应用缺少必要的日历权限，请稍候授予相关权限！", Toast.LENGTH_LONG).show();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        //1.检查是否有读写权限
        List<String> deniedPermissions = new ArrayList<>();
        // Only permissions that are not yet held are collected, so the request lists just those.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.READ_CALENDAR);
        }
        //2.有权限没有通过，需要申请
        if (deniedPermissions.size() == 0) {
            //说明权限都已经通过，可以做你想做的事情去
            save();
        } else {
            //注意：此回调在用户对弹窗进行授权操作的时候回调，而不是对话框弹出的时候毁掉
            String[] permissions = new String[deniedPermissions.size()];
            deniedPermissions.toArray(permissions);
            // The result comes back in onRequestPermissionsResult with the same 1024 code.
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * Returns false at the first denied entry. An empty array never enters the loop and yields
     * true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PermissionChecker.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void initData() {

    }
}
