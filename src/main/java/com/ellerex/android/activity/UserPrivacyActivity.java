package com.ellerex.android.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.ellerex.android.R;
import com.ellerex.android.kv.KVConfig;
import com.ellerex.android.view.LoadingView;

import app.ui.action.BaseActivity;
import app.ui.action.PrivacyWebViewClient;

/**
 * The user privacy agreement, loaded from KVConfig.userPrivacyUrl with a loading view until the
 * page finishes.
 */
public final class UserPrivacyActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy);
        ((LoadingView) findViewById(R.id.loading_view)).show();
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        webView.loadUrl(KVConfig.userPrivacyUrl);
    }
}
