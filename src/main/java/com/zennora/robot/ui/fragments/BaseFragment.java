/*
 * Base fragment that fixes the setup order for its subclasses. onCreateView inflates the layout id
 * from initLayout(), then onActivityCreated looks up the shared toolbar and title views before
 * calling initView() and then initData(), so subclasses can use views in both. Visibility hint
 * changes are routed to onVisible() and onInvisible(), and view lookups are cached per id.
 * onResume and onPause report page start and end to the analytics agent under the subclass's
 * simple name.
 */
package com.zennora.robot.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zennora.robot.R;
import com.zennora.robot.uitls.LoadingDialog;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    /**
     * Cache for getView, keyed by view id and filled lazily from rootView.
     */
    protected SparseArray<View> mViews = new SparseArray<View>();

    protected Toolbar mToolbar;

    //标题
    protected TextView mTxTitle;
    //左边按钮
    protected TextView mTxLeftMenu;
    //右边按钮
    protected TextView mTxRightMenu;
    //可见标志
    protected boolean isVisible;

    private Dialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(initLayout(), container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findViewById returns null when the layout has no such view, so these four fields stay
        // null for layouts without a toolbar or title bar.
        mToolbar = rootView.findViewById(R.id.toolbar);
        mTxTitle = rootView.findViewById(R.id.tvTitle);
        mTxLeftMenu = rootView.findViewById(R.id.tvLeftMenu);
        mTxRightMenu = rootView.findViewById(R.id.tvRightMenu);

        initView();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it. isVisible mirrors it, and one of the two
        // callbacks runs on every call, even when the value did not change.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 回调用户不可见
     */
    protected abstract void onInvisible();


    /**
     * 回调用户可见
     */
    protected abstract void onVisible();


    /**
     * 绑定布局文件
     */
    public abstract int initLayout();

    /**
     * 视图初始化
     */
    public abstract void initView();

    /**
     * 数据初始化
     */
    public abstract void initData();

    /**
     * 获取控件ID
     */
    public <T extends View> T getView(int id) {

        // The cast is unchecked, so a caller assigning the result to the wrong view type fails
        // with ClassCastException at the call site. A missing id is stored as null, and because
        // get then returns null again, the lookup is simply retried on the next call.
        T view = (T) mViews.get(id);
        if (view == null) {

            view = rootView.findViewById(id);
            mViews.put(id, view);
        }

        return view;
    }

    /**
     * 点击事件监听
     */
    public void setOnClickListener(View.OnClickListener listener, @NonNull int... param) {

        for (int i : param) {
            // Bypasses the getView cache. Every id must be present in rootView or this throws
            // NullPointerException.
            rootView.findViewById(i).setOnClickListener(listener);
        }
    }

    /**
     * 消息提示
     */
    public void showMsg(View view, String msg) {
        ToastUtils.showShort(msg);
    }


    public void showLoadingDialog() {
        String message = "请稍候...";
        // The dialog is kept in mLoadingDialog so dismissLoadingDialog can close it later.
        mLoadingDialog = LoadingDialog.createLoadingDialog(getActivity(), message);
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog has been created yet or when it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            LoadingDialog.closeDialog(mLoadingDialog);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Paired with onPageEnd in onPause under the same class name, so each visit is counted
            // as one page span.
            MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

}
