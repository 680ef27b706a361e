/*
 * Shows the app's about screen: a fixed version label and four tappable rows. The rate row sends a
 * view intent for this package's app-market details URI. The privacy, user-agreement and
 * filing-registry rows each open WebActivity with a page URL and a title. View lookup and click
 * wiring go through BaseFragment's cached getView.
 */
package com.zennora.robot.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zennora.robot.App;
import com.zennora.robot.R;
import com.zennora.robot.cache.Params;
import com.zennora.robot.ui.activities.WebActivity;

/**
 * 我们
 */

public class AboutUsFragment extends BaseFragment implements View.OnClickListener {

    private TextView txUsVersion;

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_aboutus;
    }

    @Override
    public void initView() {
        txUsVersion = getView(R.id.tx_us_version);
        setOnClickListener(this, R.id.rl_us_good, R.id.rl_us_channel, R.id.rl_us_privacy, R.id.rl_us_xy);
    }

    @Override
    public void initData() {
        txUsVersion.setText("版本号：1.0.0");
    }

    /**
     * Overrides the base version so the rows are looked up through the getView cache. Each id must
     * exist in the layout, because getView returns null for a missing id and the call then throws.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener, int... params) {
        for (int id : params) {
            getView(id).setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_us_good:
                // Wrapped because startActivity throws ActivityNotFoundException when no installed
                // app handles the market scheme. That failure is only logged, and the screen stays
                // as it is.
                try {
                    String str = "market://details?id=" + App.sContext.getPackageName();
                    Intent localIntent = new Intent(Intent.ACTION_VIEW);
                    localIntent.setData(Uri.parse(str));
                    startActivity(localIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_us_privacy:
                startActivity(WebActivity.getWebIntent(App.sContext, Params.getPrivacyUrl(), "隐私政策"));
                break;
            case R.id.rl_us_xy:
                // The agreement page name is appended straight onto Params.getApkUrl(), so any
                // path separator has to come from that base value.
                startActivity(WebActivity.getWebIntent(App.sContext, Params.getApkUrl() + "higher_xy.html", "用户协议"));
                break;
            case R.id.rl_us_channel:
                startActivity(WebActivity.getWebIntent(getContext(), "https://beian.miit.gov.cn/", "ICP备案管理系统"));
                break;
        }
    }
}
