/*
 * Shows a paged list of headline items in a RecyclerView inside a SmartRefreshLayout, with three
 * filter tabs of which at most one is active. Pull-to-refresh and each tab tap go back to page 1
 * and replace the list; load-more moves to the next page and appends. loadData builds the query
 * from filterKey, filterValue and pageNumber. Its callback merges the page into allItems, hands
 * that list to the adapter and ends the refresh and load-more indicators. The shared isRefresh
 * flag, set just before each loadData call, tells the callback whether to clear or append.
 */
package com.project.huanlegoufang.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Adapter.HeadlineAdapter;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.HeadlineBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.ResUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadlineActivity extends BaseActivity {

    @BindView(R.id.headline_new)
    TextView headlineNew;
    @BindView(R.id.headline_live)
    TextView headlineLive;
    @BindView(R.id.headline_collect)
    TextView headlineCollect;
    @BindView(R.id.headline_recycler)
    RecyclerView headlineRecycler;
    @BindView(R.id.headline_smartrefresh)
    SmartRefreshLayout headlineSmartrefresh;
    private HeadlineAdapter adapter;
    /**
     * Query parameter name of the last tapped tab ("new", "live" or "collect"); it is sent only
     * while filterValue is "1".
     */
    private String filterKey;
    /**
     * pageData holds the page just received; allItems holds every item currently shown, built up
     * across load-more calls.
     */
    private ArrayList<HeadlineBean> pageData = new ArrayList<>();
    private ArrayList<HeadlineBean> allItems = new ArrayList<>();
    /**
     * The page number as sent in the query; each place that changes pageIndex rewrites this string
     * to match.
     */
    private String pageNumber = "1";
    private int pageIndex = 1;
    private boolean isRefresh = true;
    /**
     * Each flag is true while its tab is off and grey; a tap flips it, and false means the tab is
     * orange and its filter is sent.
     */
    private boolean newSelected =true;
    private boolean liveSelected =true;
    private boolean collectSelected = true;
    private List<View> tabViews = new ArrayList<>();
    private String collectValue = "0";
    private String liveValue = "0";
    private String newValue = "0";
    /**
     * "0" sends no filter, "1" sends filterKey=1; the tab taps are the only places that change it.
     */
    private String filterValue = "0";
    @Override
    public void initViews(Context context) {
        // The recycler and adapter are set up before the first loadData so its callback has an
        // adapter to fill; the refresh listeners are attached after that first request has been
        // sent.
        setupRecycler();
        loadData();
        setupRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_headline;
    }

    public void setupRefresh(){
        headlineSmartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        headlineSmartrefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more moves on from the current page, so after the first load it asks for
                // page 2, then 3, and it clears isRefresh so the callback appends.
                pageIndex++;
                pageNumber = String.valueOf(pageIndex);
                isRefresh=false;
                loadData();
            }
        });
    }

    /**
     * A refresh and every filter tap go back to page 1 and set isRefresh so the result replaces
     * the list.
     */
    private void reloadData() {
        pageIndex = 1;
        pageNumber = String.valueOf(pageIndex);
        isRefresh = true;
        loadData();
    }

    public void setupRecycler() {
        headlineRecycler.setHasFixedSize(true);
        headlineRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HeadlineAdapter(this);
        headlineRecycler.setAdapter(adapter);
    }

    @OnClick({R.id.headlin_back, R.id.headline_new, R.id.headline_live, R.id.headline_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headlin_back:
                finish();
                break;
            case R.id.headline_new:
                // Turning "new" on makes it orange, sets filterValue to "1", greys the other two
                // tabs and resets their flags to off. Tapping it again turns it grey with
                // filterValue "0", which lists everything. filterKey changes either way but is
                // ignored while filterValue is "0".
                filterKey = "new";
                newSelected = !newSelected;
                if (newSelected){
                    headlineNew.setTextColor(ResUtils.getColor(this,R.color.color_777777));
                    filterValue = "0";
                }else {
                    headlineNew.setTextColor(ResUtils.getColor(this,R.color.color_ED5D20));
                    filterValue = "1";
                    headlineLive.setTextColor(ResUtils.getColor(this,R.color.color_777777));
                    headlineCollect.setTextColor(ResUtils.getColor(this,R.color.color_777777));
                    liveSelected = true;
                    collectSelected = true;
                }
                reloadData();
                break;
            case R.id.headline_live:
                // The same toggle as the "new" tab, applied to the live tab.
                filterKey = "live";
                liveSelected = !liveSelected;
                if (liveSelected){
                    headlineLive.setTextColor(ResUtils.getColor(this,R.color.color_777777));
                    filterValue = "0";
                }else {
                    headlineLive.setTextColor(ResUtils.getColor(this,R.color.color_ED5D20));
                    filterValue = "1";
                    headlineNew.setTextColor(ResUtils.getColor(this,R.color.color_777777));
                    headlineCollect.setTextColor(ResUtils.getColor(this,R.color.color_777777));
                    newSelected = true;
                    collectSelected = true;
                }
                reloadData();
                break;
            case R.id.headline_collect:
                // The same toggle again, for the collect tab.
                filterKey = "collect";
                collectSelected = !collectSelected;
                if (collectSelected){
                    headlineCollect.setTextColor(ResUtils.getColor(this,R.color.color_777777));
                    filterValue = "0";
                }else {
                    headlineCollect.setTextColor(ResUtils.getColor(this,R.color.color_ED5D20));
                    filterValue = "1";
                    headlineNew.setTextColor(ResUtils.getColor(this,R.color.color_777777));
                    headlineLive.setTextColor(ResUtils.getColor(this,R.color.color_777777));
                    liveSelected = true;
                    newSelected = true;
                }
                reloadData();
                break;
        }
    }

    public void loadData(){
        Map<Object, Object> params = new HashMap<Object, Object>();
        // 只有选中某个筛选项时才带上筛选参数
        if (!filterValue.equals("0")){
            params.put(filterKey, filterValue);
        }
        // The page is always sent; after two load-mores with the live tab on, for example, the
        // query carries page=3 and live=1.
        params.put("page", pageNumber);
        Requests.getRequest(this, ApiUrls.newsIndexUrl)
                .setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel model = response.get();
                        if (model.isSuccess()){
                            pageData = model.parseData(HeadlineBean.class);
                            // The list is cleared only when replacing it; on load-more the new
                            // page is added after the items already shown.
                            if (isRefresh){
                                allItems.clear();
                            }
                            allItems.addAll(pageData);
                            // The adapter gets the whole accumulated list each time, not just the
                            // new page, together with whether this was a reset.
                            adapter.setDataAnimated(allItems,isRefresh);
                            // A non-empty page just ends both indicators. An empty page also marks
                            // load-more finished, so pulling up stops requesting further pages.
                            if (pageData.size()!=0){
                                headlineSmartrefresh.finishRefresh();
                                headlineSmartrefresh.finishLoadmore();
                            }else {
                                headlineSmartrefresh.finishLoadmore();
                                headlineSmartrefresh.finishRefresh();
                                headlineSmartrefresh.setLoadmoreFinished(true);
                            }
                        }else {
                            // A failed result from the server ends both indicators, marks
                            // load-more finished as for an empty page, and shows the server's
                            // errmsg.
                            headlineSmartrefresh.finishLoadmore();
                            headlineSmartrefresh.finishRefresh();
                            headlineSmartrefresh.setLoadmoreFinished(true);
                            ToastUtils.showCentered(HeadlineActivity.this,model.getErrmsg());
                        }

                    }
                });
    }
}
