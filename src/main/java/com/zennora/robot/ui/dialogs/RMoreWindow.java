/*
 * Shows a focusable popup menu next to an anchor view with four actions: mode choice, opening the
 * calendar screen, challenge choice and a vibration switch kept in preferences. Picks from the
 * mode and challenge dialogs are forwarded to IRMoreListener. While the popup is open the host
 * window's alpha drops to 0.7, and the dismiss listener sets it back to 1. Placement measures the
 * content and puts it at the screen's right edge, below the anchor or above it when there is too
 * little room.
 */
package com.zennora.robot.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zennora.robot.App;
import com.zennora.robot.R;
import com.zennora.robot.ad.UIUtils;
import com.zennora.robot.ui.activities.AddCalenderActivity;
import com.zennora.robot.uitls.DisplayUtil;
import com.zennora.robot.uitls.PreferencesUtil;

public class RMoreWindow
{
    /**
     * context must be an Activity, since setAlpha casts it.
     */
    public static void popupWindow(Context context, View parent, IRMoreListener listener)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rmore,null);
        // Fixed at 170 by 185 dp; the final true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(view, DisplayUtil.dip2px(App.sContext,170),
                DisplayUtil.dip2px(App.sContext,185),true);
        Switch switchVibrator = view.findViewById(R.id.switchVibrator);
        //选择项
        view.findViewById(R.id.rmore_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes right after the dialog opens; the dialog lives on its own and
                // calls the listener later.
                CommontDialog.showListDialog(context, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        listener.select(position);
                    }
                });
                popupWindow.dismiss();
            }
        });
        //日历
        view.findViewById(R.id.rmore_calender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AddCalenderActivity.class));
                popupWindow.dismiss();
            }
        });
        //挑战
        view.findViewById(R.id.rmore_challenge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommontDialog.showChallengeDialog(context, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        listener.challenge(position);
                    }
                });
                popupWindow.dismiss();
            }
        });
        //震动
        boolean isVibrator = (boolean)PreferencesUtil.getInstance().getObjFromSp("CACHE","CACHE_VIBRATOR",true);
        switchVibrator.setChecked(isVibrator);
        switchVibrator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the stored value rather than reading the switch, then forces the switch
                // to match, so the view and preference stay in step.
                boolean isVibrator = !(boolean)PreferencesUtil.getInstance().getObjFromSp("CACHE","CACHE_VIBRATOR",true);
                switchVibrator.setChecked(isVibrator);
                PreferencesUtil.getInstance().saveObjToSp("CACHE","CACHE_VIBRATOR",isVibrator);
            }
        });
        popupWindow.setTouchable(true);
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss() {
                setAlpha(context,1);
            }
        });
        // The two-argument getDrawable with a theme exists from API 21; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            popupWindow.setBackgroundDrawable(App.sContext.getResources().getDrawable(R.color.colorGaryLight,null));
        else
            popupWindow.setBackgroundDrawable(App.sContext.getResources().getDrawable(R.color.colorGaryLight));
        //设置背景半透明
        setAlpha(context,0.7f);
        // Uses the content's measured size, not the popup's fixed dp size.
        int[] location = calculatePopWindowPos(parent,view);
        // Adds a 20 px gap below the computed position.
        location[1] = location[1]+20;
        popupWindow.showAtLocation(parent, Gravity.START|Gravity.TOP,location[0],location[1]);
    }

    private static void setAlpha(Context context,float v) {
        Activity activity =(Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha=v;
        // Only alpha is reset on dismiss; this flag stays on the window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);

    }

    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = UIUtils.getScreenHeightInPx(anchorView.getContext());
        final int screenWidth = UIUtils.getScreenWidthInPx(anchorView.getContext());
        // UNSPECIFIED lets the content report its natural size before it is attached.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // Example: screen height 1920, anchor top 1700, height 100 leaves 120 px below; a 300 px
        // window does not fit, so y becomes 1700 - 300 = 1400.
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp)
        {
            // Both branches align the right edge with the screen: width 1080 and window 400 give x
            // = 680.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        }
        else
        {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
