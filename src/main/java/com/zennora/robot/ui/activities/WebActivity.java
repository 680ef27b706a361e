/*
 * Opens the URL passed in the intent built by getWebIntent and shows the passed title in the
 * toolbar inherited from BaseActivity, with a back arrow that closes the screen.
 */
package com.zennora.robot.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennora.robot.R;

/**
 * Shows a web page with its title in the toolbar.
 */
public class WebActivity extends BaseActivity {
    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    /**
     * Callers start the returned intent, and the url and title are read back under the same extra
     * keys in initData and initView.
     */
    public static Intent getWebIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        mTxTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        WebView webView = getView(R.id.web_view);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The URL comes from the intent that started this activity, so each new page needs a new
        // intent from getWebIntent.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
