/*
 * Shows a web page under a title: title and url come from the starting intent's extras under the
 * keys "title" and "url", the url is loaded into the WebView, and tapping the back row closes the
 * screen.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.R;

public class OtherActivity extends BaseActivity {

    @BindView(R.id.other_back)
    LinearLayout otherBack;
    @BindView(R.id.other_title)
    TextView otherTitle;
    @BindView(R.id.other_web)
    WebView otherWeb;
    private String title;
    private String url;

    @Override
    public void initViews(Context context) {
        // Both extras are expected as strings; getString yields null for a key that is missing.
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        title = bundle.getString("title");
        url = bundle.getString("url");
        otherTitle.setText(title);
        otherWeb.loadUrl(url);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other;
    }

    @OnClick(R.id.other_back)
    public void onViewClicked() {
        finish();
    }
}
