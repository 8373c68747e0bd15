/*
 * Searches customers by a typed keyword and shows the matches in a list. initViews reads the
 * intent's type, builds the list and the keyboard search handler, and then picks the endpoint: "0"
 * for the my-client search, any other value for the client list search. The keyboard's search
 * action hides the keyboard, rejects an empty keyword with a toast, and otherwise posts id and
 * keyword. Each successful reply replaces the whole list.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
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

import com.project.huanlegoufang.Adapter.CustomerAdapter;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.KeHuBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.StringUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.UserPrefs;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomerSearchActivity extends BaseActivity {


    @BindView(R.id.customer_search_back)
    LinearLayout customerSearchBack;
    @BindView(R.id.customer_search_input)
    EditText customerSearchInput;
    @BindView(R.id.demand_search_recycler)
    RecyclerView demandSearchRecycler;

    private String keyword;
    private CustomerAdapter adapter;
    /**
     * Latest search result; each successful search replaces it, and nothing is ever added to it.
     */
    private ArrayList<KeHuBean> results = new ArrayList<>();
    /**
     * Also passed to CustomerAdapter, so it is read from the intent before initRecycler runs.
     */
    private String type;

    /**
     * Chosen at the end of initViews; searchCustomers reads it only when the user submits a
     * search.
     */
    private String apiUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void initViews(Context context) {
        assert getIntent().getExtras() != null;
        type = getIntent().getExtras().getString("type");

        initRecycler();
        initSearchInput();

        // Only the exact string "0" selects the my-client search; any other value uses the client
        // list search.
        if (type.equals("0")) {
            apiUrl = ApiUrls.myClientSearchUrl;
        } else {
            apiUrl = ApiUrls.clientListSearchUrl;
        }
    }

    public void initRecycler() {
        demandSearchRecycler.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        demandSearchRecycler.setLayoutManager(manager);
        adapter = new CustomerAdapter(this, type);
        demandSearchRecycler.setAdapter(adapter);
    }

    @OnClick(R.id.customer_search_back)
    public void onViewClicked() {
        finish();
    }

    public void initSearchInput() {
        customerSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Other editor actions skip the search and reach the final return false.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    ((InputMethodManager) CustomerSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            CustomerSearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // Stored in a field because searchCustomers reads the keyword from there and
                    // takes no parameter.
                    keyword = customerSearchInput.getEditableText().toString();

                    if (StringUtils.isEmpty(keyword)) {
                        ToastUtils.show(CustomerSearchActivity.this, "请输入搜索内容");
                        return false;
                    }

                    searchCustomers();
                }
                // The listener returns false on every path, so it never reports the editor action
                // as handled.
                return false;
            }
        });
    }

    public void searchCustomers() {
        // Only id and search are sent, with no page parameter, and the reply replaces the list
        // instead of adding to it.
        Map<Object, Object> map = new HashMap<>();
        map.put("id", UserPrefs.getInstance(this).getUid());
        map.put("search", keyword);

        // Unlike the customer list this is a POST, with the same network-only cache mode.
        Requests.postRequest(this, apiUrl)
                .setShowDialog(true)
                .setParams(map)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel model = response.get();
                        if (model.isSuccess()) {
                            results = model.parseData(KeHuBean.class);
                            // The adapter receives the new result list as it is, with nothing kept
                            // from earlier searches.
                            adapter.setCustomers(results);
                        } else {
                            // On failure the earlier results stay on screen and the server message
                            // is shown.
                            ToastUtils.showCentered(CustomerSearchActivity.this, model.getErrmsg());

                        }
                    }
                });
    }
}
