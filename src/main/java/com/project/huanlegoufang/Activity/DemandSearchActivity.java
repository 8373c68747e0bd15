/*
 * Lets the user search demand reports by keyword: pressing the keyboard's search action hides the
 * soft keyboard, reads the input, and either warns that it is empty or posts it to the report
 * search endpoint. initViews sets up the list and the editor listener, and the back view closes
 * the screen. A successful response replaces the reports list and hands it to the adapter, while a
 * failed one shows the server's error message centered. The keyword field is written by the
 * listener and read by searchDemands, so it must be set before the request is built.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Adapter.DemanAdapter;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.ReportBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.StringUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DemandSearchActivity extends BaseActivity {

    @BindView(R.id.demand_search_back)
    LinearLayout demandSearchBack;
    @BindView(R.id.demand_search_input)
    EditText demandSearchInput;
    @BindView(R.id.demand_search_recycler)
    RecyclerView demandSearchRecycler;
    private DemanAdapter adapter;
    /**
     * Holds the latest search result; it starts empty and is replaced as a whole, not appended to,
     * on each successful search.
     */
    private ArrayList<ReportBean> reports = new ArrayList<>();
    /**
     * Last text read from the input when search was pressed; searchDemands sends it as the
     * "search" parameter.
     */
    private String keyword;

    @Override
    public void initViews(Context context) {
        initRecyclerView();
        initSearchListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_demand_search;
    }

    //初始化RecyclerView
    public void initRecyclerView() {
        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size, so it can skip full relayouts.
        demandSearchRecycler.setHasFixedSize(true);
        demandSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds no data until a search succeeds.
        this.adapter = new DemanAdapter(this);
        demandSearchRecycler.setAdapter(this.adapter);
    }

    @OnClick(R.id.demand_search_back)
    public void onViewClicked() {
        finish();
    }

    //初始化搜索输入框的监听事件
    public void initSearchListener() {
        demandSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action starts a query; any other editor action passes
                // through with no effect.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the focused view's window token;
                    // HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = demandSearchInput.getEditableText().toString();
                    // Empty input stops here with a toast, so no request is sent.
                    if (StringUtils.isEmpty(keyword)) {
                        ToastUtils.show(DemandSearchActivity.this, "请输入搜索内容");
                    } else {
                        searchDemands();
                    }
                }
                // Returning false reports the action as not consumed, so the editor still applies
                // its default handling.
                return false;
            }
        });

    }


    //查询需求数据
    public void searchDemands() {
        // The request body has a single entry, "search" mapped to the current keyword.
        Map<Object,Object> map = new HashMap<>();
        map.put("search",keyword);
                // The request shows a progress dialog and uses ONLY_REQUEST_NETWORK, so every
                // search goes to the network and none is served from cache.
                Requests.postRequest(this, ApiUrls.reportSearchUrl)
                .setShowDialog(true)
                .setParams(map)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel model = response.get();
                        // Inside onSuccess the model's own success flag decides between showing
                        // results and showing errmsg.
                        if (model.isSuccess()) {
                            // The assignment assumes parseData returns an ArrayList. Any other List type
                            // would throw ClassCastException here.
                            reports = model.parseData(ReportBean.class);
                            adapter.setData(reports);
                        } else {
                            ToastUtils.showCentered(DemandSearchActivity.this,model.getErrmsg());
                        }
                    }
                });
    }
}
