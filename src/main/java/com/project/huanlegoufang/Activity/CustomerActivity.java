package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.project.huanlegoufang.Widget.DropDownMenu.DropDownMenu;
import com.project.huanlegoufang.Widget.DropDownMenu.FilterAdapter;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerActivity extends BaseActivity {

    @BindView(R.id.customer_back)
    LinearLayout customerBack;
    @BindView(R.id.customer_title)
    TextView customerTitle;
    @BindView(R.id.customer_report)
    LinearLayout customerReport;
    @BindView(R.id.customer_dropDownMenu)
    DropDownMenu customerDropDownMenu;
    @BindView(R.id.customer_recycler)
    RecyclerView customerRecycler;
    @BindView(R.id.customer_smartrefresh)
    SmartRefreshLayout customerSmartrefresh;
    @BindView(R.id.customer_search)
    LinearLayout customerSearch;

    /**
     * Mode taken from the intent extra; it is also handed to CustomerAdapter.
     */
    private String type;
    /**
     * Endpoint chosen from type; loadData compares it with clientListUrl to decide whether to send
     * the filter params.
     */
    private String apiUrl;

    /**
     * Drop-down tab titles; their order must match the order in which initDropDownMenu fills
     * popupViews.
     */
    private String[] tabTitles = {"最新", "是否带看", "是否流失"};
    private String[] orderItems = {"从新到旧", "从旧到新"};
    /**
     * Item 0 means no filter: its index minus one gives -1, and loadData leaves -1 out of the
     * request.
     */
    private String[] seeItems = {"不限", "已带看", "未带看"};
    private String[] lossItems = {"不限", "已流失", "未流失"};

    private List<View> popupViews = new ArrayList<>();
    private FilterAdapter orderAdapter;
    private ListView orderListView;
    private FilterAdapter seeAdapter;
    private FilterAdapter lossAdapter;
    private ListView seeListView;
    private ListView lossListView;

    private CustomerAdapter adapter;
    /**
     * Holds only the most recently parsed page; allData gathers every page since the last refresh.
     */
    private ArrayList<KeHuBean> parsedList = new ArrayList<>();
    private ArrayList<KeHuBean> allData = new ArrayList<>();

    /**
     * String form of pageNumber sent as the page parameter; reloadData and load-more rewrite it
     * each time they change pageNumber.
     */
    private String page = "1";
    private int pageNumber = 1;
    /**
     * True for a first-page load and false for load-more; it decides whether allData is cleared
     * before the new page is added.
     */
    private boolean isRefresh = true;
    /**
     * Filter values as sent to the server. order is the picked item index, while see and loss hold
     * the index minus one, with -1 meaning leave it out.
     */
    private String orderValue = "0";
    private String seeValue = "-1";
    private String lossValue = "-1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public void initViews(Context context) {

        assert this.getIntent().getExtras() != null;
        // Only the exact value "1" selects the client list mode below.
        type = this.getIntent().getExtras().getString("type");

        assert type != null;
        // These params are edited in both branches and set back on the view after the branch, so
        // the new top margin takes effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) customerSearch.getLayoutParams();

        if (type.equals("1")) {
            customerTitle.setText("客户列表");
            apiUrl = ApiUrls.clientListUrl;
            customerReport.setVisibility(View.VISIBLE);
            customerDropDownMenu.setVisibility(View.VISIBLE);
            // In list mode the search bar is pushed down by the size AutoUtils computes for 73.
            params.setMargins(0, AutoUtils.getPercentHeightSize(73), 0, 0);
        } else {
            apiUrl = ApiUrls.myClientUrl;
            customerTitle.setText("我的客户");
            customerDropDownMenu.setVisibility(View.GONE);
            customerReport.setVisibility(View.GONE);
            params.setMargins(0, 0, 0, 0);
        }
        customerSearch.setLayoutParams(params);

        // The adapter must exist before loadData runs, because the reply callback writes into it.
        initRecycler();

        initDropDownMenu();

        initRefresh();

        // The first load uses the starting state: page 1, isRefresh true, order 0 and no see or
        // loss filter.
        loadData();
    }

    public void initRecycler() {
        // Tells RecyclerView that changes to the items do not change the size of the list view
        // itself.
        customerRecycler.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        customerRecycler.setLayoutManager(layoutManager);
        adapter = new CustomerAdapter(this, type);
        customerRecycler.setAdapter(adapter);
    }

    /**
     * A pull-down restarts at page 1, and a pull-up asks for the next page and adds it to the
     * list.
     */
    public void initRefresh() {
        customerSmartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });

        customerSmartrefresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after page 1, a pull-up sets pageNumber to 2 and page to "2". A failed
                // reply lowers pageNumber back to 1, so the next pull-up asks for page 2 again.
                pageNumber++;
                page = String.valueOf(pageNumber);
                isRefresh = false;
                loadData();
            }
        });
    }

    /**
     * A pull-down and every filter pick restart at page 1 and tell onSuccess to replace the list.
     */
    private void reloadData() {
        pageNumber = 1;
        page = String.valueOf(pageNumber);
        isRefresh = true;
        loadData();
    }

    @OnClick({R.id.customer_back, R.id.customer_report, R.id.customer_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_back:
                finish();
                break;
            case R.id.customer_report:
                openActivity(ReportActivity.class);
                break;
            case R.id.customer_search:
                // The search screen gets the user type from UserPrefs, not this screen's type. It
                // uses "0" to choose the my-client search endpoint.
                Bundle bundle = new Bundle();
                bundle.putString("type", UserPrefs.getInstance(CustomerActivity.this).getType());
                openActivity(CustomerSearchActivity.class, bundle);
                break;
        }
    }

    /**
     * 下拉筛选菜单
     */
    private void initDropDownMenu() {

        // Each filter is a plain ListView shown as a popup. They are added to popupViews in the
        // same order as tabTitles.
        orderListView = new ListView(this);
        seeListView = new ListView(this);
        lossListView = new ListView(this);

        orderListView.setDividerHeight(0);
        seeListView.setDividerHeight(0);
        lossListView.setDividerHeight(0);

        orderAdapter = new FilterAdapter(this, Arrays.asList(orderItems));
        seeAdapter = new FilterAdapter(this, Arrays.asList(seeItems));
        lossAdapter = new FilterAdapter(this, Arrays.asList(lossItems));

        orderListView.setAdapter(orderAdapter);
        seeListView.setAdapter(seeAdapter);
        lossListView.setAdapter(lossAdapter);

        popupViews.add(orderListView);
        popupViews.add(seeListView);
        popupViews.add(lossListView);

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                customerDropDownMenu.setTabText(orderItems[position]);
                customerDropDownMenu.closeMenu();

                // order is sent as the raw index: 0 for the first item and 1 for the second.
                orderValue = String.valueOf(position);
                reloadData();
            }
        });

        seeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                customerDropDownMenu.setTabText(seeItems[position]);
                customerDropDownMenu.closeMenu();
                // Example: item 0 gives "-1", which is left out of the request; item 1 gives "0"
                // and item 2 gives "1".
                seeValue = String.valueOf(position - 1);
                reloadData();
            }
        });

        lossListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                customerDropDownMenu.setTabText(lossItems[position]);
                customerDropDownMenu.closeMenu();
                // Same index-minus-one mapping as the see filter, so item 0 clears the loss
                // filter.
                lossValue = String.valueOf(position - 1);

                reloadData();
            }
        });

        // Titles and popup views are passed as two parallel lists of three.
        customerDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), popupViews);

    }

    private void loadData() {

        // A fresh map for each request means a filter reset to -1 does not carry over from an
        // earlier call.
        final Map<Object, Object> map = new HashMap<>();
        map.put("id", UserPrefs.getInstance(this).getUid());
        map.put("page", page);
        // Filter params go only to the client list endpoint; the my-client endpoint gets just id
        // and page.
        if (apiUrl.equals(ApiUrls.clientListUrl)) {
            map.put("order", orderValue);
            if (!seeValue.equals("-1")) {
                map.put("see", seeValue);
            }
            if (!lossValue.equals("-1")) {
                map.put("loss", lossValue);
            }
        }

        // ONLY_REQUEST_NETWORK skips NoHttp's cache, so each page and each refresh comes from the
        // server.
        Requests.getRequest(this, apiUrl)
                .setShowDialog(true)
                .setParams(map)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel model = response.get();
                        if (model.isSuccess()) {
                            // parsedList now holds only this page, and its size below decides
                            // whether more pages are offered.
                            parsedList = model.parseData(KeHuBean.class);
                            if (isRefresh) {
                                allData.clear();
                            }
                            allData.addAll(parsedList);
                            // The adapter gets the whole gathered list together with the refresh
                            // flag.
                            adapter.updateCustomers(allData, isRefresh);
                            // Both branches finish the same way, except that setLoadmoreFinished
                            // receives true only when the page came back empty.
                            if (parsedList.size() != 0) {
                                customerSmartrefresh.finishRefresh();
                                customerSmartrefresh.finishLoadmore();
                                customerSmartrefresh.setLoadmoreFinished(false);
                            } else {
                                customerSmartrefresh.finishRefresh();
                                customerSmartrefresh.finishLoadmore();
                                customerSmartrefresh.setLoadmoreFinished(true);
                            }
                        } else {
                            // On a server-side failure the current list stays as it was, the pull
                            // ends and the server message is shown. A failed next page is asked
                            // for again by the next pull-up.
                            if (!isRefresh) {
                                pageNumber--;
                            }
                            customerSmartrefresh.finishRefresh();
                            customerSmartrefresh.finishLoadmore();
                            ToastUtils.showCentered(CustomerActivity.this, model.getErrmsg());
                        }
                    }
                });
    }


}
