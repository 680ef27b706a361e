/*
 * Shows a consent dialog that cannot be dismissed by back or outside taps. Its text has two red,
 * underlined titles that open web pages when tapped. Agreeing stores a flag in preferences and
 * then calls the callback; refusing finishes the host Activity and ends the process. After the
 * agree branch the dialog dismisses itself.
 */
package com.zennora.robot.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.zennora.robot.App;
import com.zennora.robot.R;
import com.zennora.robot.cache.Params;
import com.zennora.robot.ui.activities.WebActivity;
import com.zennora.robot.uitls.PreferencesUtil;

/**
 * 隐私协议相关处理
 */

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private TextView pri_no;
    private TextView pri_yes;
    /**
     * Must be an Activity when the refuse button is tapped, since onClick casts it.
     */
    private Context mContext;
    /**
     * May be null, in which case agreeing only saves the flag.
     */
    PrivacyCallBack mCallback;
    private TextView pri_content;


    /**
     * Uses the default dialog theme and leaves mCallback null.
     */
    public PrivacyDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PrivacyDialog(Context context, PrivacyCallBack callBack) {
        super(context, R.style.AppTheme_Dialog_NoFrame_Shadow);
        mContext = context;
        this.mCallback = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        pri_no = findViewById(R.id.pri_no);
        pri_yes = findViewById(R.id.pri_yes);
        pri_content = findViewById(R.id.pri_content);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the titles
        // would only be coloured.
        pri_content.setText(getClickableSpan());
        pri_content.setMovementMethod(LinkMovementMethod.getInstance());
        pri_no.setOnClickListener(this);
        pri_yes.setOnClickListener(this);
        // Together with the next line, leaves the two buttons as the only way out.
        setCancelable(false);//不能通过back键取消
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pri_no:
                //拒绝按钮
                ((Activity) mContext).finish();
                // System.exit does not return, so the dismiss check below is reached only after
                // agreeing.
                System.exit(0);
                break;
            case R.id.pri_yes:
                //同意按钮
                //保存标识
                PreferencesUtil.getInstance().saveObjToSp("CACHE", "CACHE_USER_AGREE_LOCAL", true);
                if (mCallback != null)
                    mCallback.sure();
                break;
        }

        if (isShowing())
            dismiss();
    }

    private SpannableString getClickableSpan() {
        String content = "感谢您选择摸高神器！\n我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读日语输入法《用户协议》和《隐私政策》内的所有条款。\n\n因功能需要在您使用过程中我们会向您申请一些权限，特别说明以下权限：\n电话/设备权限：获取设备号用于友盟统计用户新增等数据\n存储权限：暂存用户‘打卡记录’\n位置权限：获取您的粗略位置，实现反作弊功能，剔除作弊设备\n";
        SpannableString spStr = new SpannableString(content);
        // The title must occur in the text: indexOf would return -1 and setSpan would reject the
        // negative range.
        int start = spStr.toString().indexOf("《隐私政策》");
        // End is exclusive; the title is six characters, so end is start plus 6.
        int end = start + "《隐私政策》".length();
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spStr.setSpan(underlineSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // added on the next line.
                Intent intent = WebActivity.getWebIntent(App.sContext, Params.getPrivacyUrl(), "隐私政策");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.sContext.startActivity(intent);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        spStr.setSpan(colorSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        // Only the first occurrence is styled, as with the privacy title.
        int start1 = spStr.toString().indexOf("《用户协议》");
        int end1 = start1 + "《用户协议》".length();
        spStr.setSpan(underlineSpan1, start1, end1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page name is appended to the base from Params.getApkUrl().
                Intent intent = WebActivity.getWebIntent(App.sContext, Params.getApkUrl() + "higher_xy.html", "用户协议");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.sContext.startActivity(intent);
            }
        }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.RED);
        spStr.setSpan(colorSpan1, start1, end1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * 是否同意隐私协议操作
     */
    public interface PrivacyCallBack {
        /**
         * Called once, after the agreement flag has been saved.
         */
        public void sure();
    }


}
