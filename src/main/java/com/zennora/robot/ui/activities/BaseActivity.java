/*
 * Supplies the shared activity skeleton. onCreate hides the soft keyboard, inflates the layout
 * from initLayout(), looks up the common toolbar views, then calls initView() and initData() in
 * that order. Subclasses can therefore use mToolbar and the title and menu views inside
 * initView(), and use views set up in initView() inside initData(). The class also caches view
 * lookups, wraps a loading dialog, and reports resume and pause to MobclickAgent.
 */
package com.zennora.robot.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.umeng.analytics.MobclickAgent;
import com.zennora.robot.R;
import com.zennora.robot.uitls.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Cache for getView, keyed by view id.
     */
    protected SparseArray<View> mViews = new SparseArray<>();

    protected Toolbar mToolbar;
    protected TextView mTxTitle;
    protected TextView mTxSubTitle;
    protected TextView mTxLeftMenu;
    protected TextView mTxRightMenu;

    private Dialog mLoadingDialog;

    public abstract int initLayout();
    public abstract void initView();
    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //键盘不自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This must come before the findViewById calls below, which return null until a layout is
        // set. Those fields also stay null if the layout lacks these ids.
        setContentView(initLayout());
        //init toolbar
        mToolbar = findViewById(R.id.toolbar);
        mTxTitle = findViewById(R.id.tvTitle);
        mTxSubTitle = findViewById(R.id.tvSubTitle);
        mTxLeftMenu = findViewById(R.id.tvLeftMenu);
        mTxRightMenu = findViewById(R.id.tvRightMenu);

        initView();
        initData();
    }

    //===============use for holder=========================
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setOnClickListener(View.OnClickListener listener,int ...ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    public void showLoadingDialog(String msg) {
        // Each call replaces the held dialog reference, and dismissLoadingDialog closes only the
        // latest one, and only while it is showing.
        mLoadingDialog = LoadingDialog.createLoadingDialog(this, msg);
    }

    public void showLoadingDialog() {
        mLoadingDialog = LoadingDialog.createLoadingDialog(this, "请稍候...");
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null &&mLoadingDialog.isShowing()) {
            LoadingDialog.closeDialog(mLoadingDialog);
        }
    }

    public void showMsg(View view, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so the analytics session covers only the time this
        // activity is in front.
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
