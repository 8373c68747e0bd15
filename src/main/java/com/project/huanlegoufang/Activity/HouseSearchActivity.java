/*
 * Runs a house search screen. initViews sets up a vertical list backed by MainRecommendAdapter and
 * registers a listener on the input box. When the keyboard's search action fires, the keyboard is
 * hidden and the typed text is stored in keyword. If that text is not empty, searchHouses posts it
 * to the search endpoint. A successful reply is parsed into a list and handed to the adapter,
 * while a failure shows the server's error message. The back button just closes the screen.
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

import com.project.huanlegoufang.Adapter.MainRecommendAdapter;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.MainRecommendBean;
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

public class HouseSearchActivity extends BaseActivity {

    @BindView(R.id.sear_back)
    LinearLayout searBack;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;

    private MainRecommendAdapter adapter;      //房源列表adapter
    private ArrayList<MainRecommendBean> recommendBeans = new ArrayList<>(); //房源数据源
    /**
     * The editor listener writes this just before calling searchHouses, which reads it from here
     * instead of taking a parameter.
     */
    private String keyword;//搜索关键词

    @Override
    public void initViews(Context context) {
        // The adapter must exist before any search can answer, so the list is set up before the
        // input listener is attached.
        initRecycler();                //初始化Recyclerview
        bindSearchInput();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }


    @OnClick(R.id.sear_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 绑定搜索内容
     */
    //绑定EditText输入框的完成动作
    public void bindSearchInput() {
        // 设置点击虚拟键盘上的（搜索）按钮 具体代码实现：
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the search action is handled; any other IME action falls through untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);
                    keyword = searchInput.getEditableText().toString();
                    // Text that StringUtils.isEmpty reports as empty gets a prompt, and no request
                    // is sent.
                    if (StringUtils.isEmpty(keyword)) {
                        ToastUtils.show(HouseSearchActivity.this, "请输入搜索内容");
                    } else {
                        searchHouses();
                    }
                }
                // Returning false leaves the event unconsumed, so the editor still applies its
                // default handling.
                return false;
            }
        });
    }

    /**
     * 初始化Recyclerview
     */
    public void initRecycler() {
        //优化RecyclerView
        searchRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchRecycler.setLayoutManager(layoutManager);
        adapter = new MainRecommendAdapter(this);
        searchRecycler.setAdapter(adapter);
    }

    /**
     * 搜索房源
     */
    public void searchHouses() {
        Map<Object, Object> params = new HashMap<>();
        // The server reads the keyword under the "search" key.
        params.put("search", keyword);
        // The request shows a progress dialog and uses the network only, so every search gets
        // fresh results rather than cached ones.
        Requests.postRequest(this, ApiUrls.houseSearchUrl).setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel allJsonBean = response.get();       //获取响应
                        if (allJsonBean.isSuccess()) {
                            //parseData()传入要解析成的类型 将data的JsonArray解析成List
                            recommendBeans = allJsonBean.parseData(MainRecommendBean.class);
                            adapter.setRecommendations(recommendBeans);
                        } else {
                            ToastUtils.showCentered(HouseSearchActivity.this, allJsonBean.getErrmsg());
                        }
                    }
                });
    }
}
