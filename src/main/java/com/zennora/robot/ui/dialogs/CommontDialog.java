/*
 * Static helpers build and show MaterialDialog pickers and one confirmation prompt. Each takes the
 * caller's Context and a callback, so the picked position or the positive click goes straight back
 * to the caller and nothing is kept here. The list dialogs differ only in their titles and items.
 */
package com.zennora.robot.ui.dialogs;

import android.content.Context;
import android.util.TypedValue;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zennora.robot.R;

import java.util.ArrayList;
import java.util.List;

public class CommontDialog {

    /**
     * 模式选择组件
     */
    public static void showListDialog(Context context,MaterialDialog.ListCallback callback)
    {
        // List order fixes the position handed to the callback: 0 basketball, 1 football, 2
        // wooden-fish mode, so reordering changes what callers receive.
        List<String>selects = new ArrayList<>();
        selects.add("篮球模式");
        selects.add("足球模式");
        selects.add("木鱼模式");
        // The negative button only closes the dialog; the list callback is not invoked for it.
        new MaterialDialog.Builder(context)
                .title("模式选择")
                .titleColorRes(R.color.colorBlack)
                .items(selects)
                .itemsColorRes(R.color.colorBlack)
                .itemsCallback(callback)
                .negativeText("取消")
                .build()
                .show();
    }

    /**
     * 挑战模式选择组件
     */
    public static void showChallengeDialog(Context context,MaterialDialog.ListCallback callback)
    {
        // Positions 0 to 2 are the bronze, platinum and king tiers in this order, passed to the
        // callback unchanged.
        List<String>selects = new ArrayList<>();
        selects.add("青铜模式");
        selects.add("铂金模式");
        selects.add("王者模式");
        new MaterialDialog.Builder(context)
                .title("摸高挑战")
                .titleColorRes(R.color.colorBlack)
                .items(selects)
                .itemsColorRes(R.color.colorBlack)
                .itemsCallback(callback)
                .negativeText("取消")
                .build()
                .show();
    }

    /**
     * 图像未保存时的退出确认提示
     */
    public static void showTipDialog(Context context,MaterialDialog.SingleButtonCallback callback)
    {
        // Only the positive button carries the callback; cancelling closes the prompt and nothing
        // is called.
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("图像还未保存，是否退出？")
                .titleColorRes(R.color.colorBlack)
                .contentColorRes(R.color.colorBlack)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(callback)
                .build()
                .show();
    }

    /**
     * 日历提醒选择列表
     */
    public static void showNotifyListDialog(Context context, MaterialDialog.ListCallback callback){
        // Position 0 means on time, and 1 to 4 mean 5, 10, 30 minutes and 1 hour ahead.
        List<String> items = new ArrayList<String>();
        items.add("准时准点");
        items.add("提前5分钟");
        items.add("提前10分钟");
        items.add("提前30分钟");
        items.add("提前1小时");
        // Built without showing so the text sizes can be set before the dialog appears.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("提醒时间")
                .items(items)
                .itemsCallback(callback)
                .build();
        // Each view is null-checked before resizing; sizes are in sp, so they still scale with the
        // user's font setting.
        if (dialog.getTitleView()!=null)
        {
            dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }
        if (dialog.getContentView()!=null)
        {
            dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
        dialog.show();

    }
}
