/*
 * Shows one headline article and lets a logged-in user collect or uncollect it. Its setup reads
 * the article id and title from the launching Intent and shows the title. It then starts an
 * asynchronous request for the collection state and loads a signed article URL into the WebView.
 * Clicking the collection button picks the collect or uncollect endpoint from the `collected`
 * field, or opens LoginActivity when no user is logged in. Both requests send the same id, uid and
 * type parameters, network only and without a dialog. On success they set `collected` and the
 * icon; on failure they show the server's errmsg in a centered toast.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.UserBean;
import com.project.huanlegoufang.Nohttp.ParamSigner;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.Md5Util;
import com.project.huanlegoufang.utils.ResUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.UserPrefs;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 头条详情页
 */
public class HeadlineDetailsActivity extends BaseActivity {


    @BindView(R.id.headlin_detail_back)
    LinearLayout headlinDetailBack;
    @BindView(R.id.headlin_detail_title)
    TextView headlinDetailTitle;
    @BindView(R.id.headlin_detail_web)
    WebView headlinDetailWeb;
    @BindView(R.id.headlin_detail_collection)
    LinearLayout headlinDetailCollection;
    @BindView(R.id.headlin_detail_collection_image)
    ImageView headlinDetailCollectionImage;
    /**
     * Comes from the "id" extra; getStringExtra gives null when the extra is absent, and the
     * string concatenation below then writes "null" into the URL.
     */
    private String articleId;
    private String articleTitle;
    private String appKeyParam;
    private String signature;
    /**
     * Stays null until the state request succeeds. It is then set from the server's answer and,
     * after each confirmed toggle, to the state that toggle asked for.
     */
    private Boolean collected;
    @Override
    public void initViews(Context context) {
        Intent intent = getIntent();
        articleId = intent.getStringExtra("id");
        articleTitle = intent.getStringExtra("title");
        headlinDetailTitle.setText(articleTitle);
        // Only starts the request; `collected` stays null until its callback runs, so the web page
        // can load before the state is known.
        loadCollectionState();
        // the page URL carries the hashed app key and a signature over the parameters
        ParamSigner paramSigner = new ParamSigner();
        Map<Object, Object> params = new HashMap<>();
        params.put("id", articleId);
        // appKeyParam already includes its "appkey=" key, so it is appended straight after newsUrl
        // with no separator added here.
        appKeyParam = "appkey=" + Md5Util.md5("YOUR_APP_KEY");
        // The signature covers only the map, which holds just the id; the app key parameter is not
        // part of it.
        signature = paramSigner.signGet(params);
        // For id "42" the result is newsUrl + "appkey=" + md5 hash + "&id=42&sign=" + signature.
        String url = ApiUrls.newsUrl + appKeyParam + "&id=" + articleId + "&sign=" + signature;
        headlinDetailWeb.loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_headline_details;
    }


    @OnClick({R.id.headlin_detail_back, R.id.headlin_detail_collection})
    public void onViewClicked(View view) {
        // Only the back and collection views are bound to this handler, so no other id arrives
        // here.
        switch (view.getId()) {
            case R.id.headlin_detail_back:
                finish();
                break;
            case R.id.headlin_detail_collection:
                if (UserPrefs.getInstance(this).isLoggedIn()) {
                    // The current state picks the endpoint: uncollect when already collected,
                    // collect otherwise, also while the state has not arrived.
                    if (Boolean.TRUE.equals(collected)) {
                        toggleCollection(ApiUrls.uncollectUrl);
                    } else {
                        toggleCollection(ApiUrls.collectUrl);
                    }
                } else {
                    // No request is sent and `collected` keeps its value; the toggle has to be
                    // clicked again after logging in.
                    openActivity(LoginActivity.class);

                }
                break;
        }
    }

    public void loadCollectionState() {

        Map<Object, Object> params = new HashMap<>();
        params.put("id", articleId);
        // The state is requested even when no user is logged in, with whatever uid the preferences
        // return.
        params.put("uid", UserPrefs.getInstance(this).getUid());
        params.put("type", "1");

        Requests.getRequest(this, ApiUrls.isCollectionUrl)
                .setShowDialog(false)
                .setParams(params)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel model = response.get();
                        // On failure `collected` is left as it was, still null on first load, so a
                        // later click takes the collect branch.
                        if (model.isSuccess()) {
                            UserBean result = model.parseData(UserBean.class);
                            // The server result is compared with one literal marker: equal gives
                            // false and the plain collection icon, any other string gives true and
                            // collection_pro.
                            collected = !result.getResults().equals("未收藏");
                            headlinDetailCollectionImage.setImageDrawable(result.getResults().equals("未收藏") ? ResUtils.getDrawable(HeadlineDetailsActivity.this, R.drawable.collection) : ResUtils.getDrawable(HeadlineDetailsActivity.this, R.drawable.collection_pro));
                        } else {
                            ToastUtils.showCentered(HeadlineDetailsActivity.this, model.getErrmsg());
                        }
                    }
                });
    }

    /**
     * catchUrl picks the endpoint, and the callback later reads the same value again to work out
     * the new state.
     */
    public void toggleCollection(String catchUrl) {
        Map<Object, Object> params = new HashMap<>();
        params.put("id", articleId);
        params.put("uid", UserPrefs.getInstance(this).getUid());
        params.put("type", "1");

        Requests.getRequest(this, catchUrl)
                .setShowDialog(false)
                .setParams(params)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel model = response.get();
                        if (model.isSuccess()) {
                            // True only for collectUrl; after an uncollect, or for any other URL
                            // passed in, the state becomes false.
                            collected = catchUrl.equals(ApiUrls.collectUrl);
                            if (collected) {
                                headlinDetailCollectionImage.setImageDrawable(ResUtils.getDrawable(HeadlineDetailsActivity.this, R.drawable.collection_pro));
                            } else {
                                headlinDetailCollectionImage.setImageDrawable(ResUtils.getDrawable(HeadlineDetailsActivity.this, R.drawable.collection));
                            }
                        } else {
                            // State and icon are unchanged, so the next click calls the same
                            // endpoint again.
                            ToastUtils.showCentered(HeadlineDetailsActivity.this, model.getErrmsg());
                        }
                    }
                });
    }
}
