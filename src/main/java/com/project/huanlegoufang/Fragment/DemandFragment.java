/*
 * Lists demand reports with paging, pull-to-refresh and three drop-down filters for order, region
 * and access state. initViews builds the fixed order and access entries, wires the refresh layout,
 * list and menu, then fetches the region list and the first page of reports each time a view is
 * created; loadData is empty, so tab visibility triggers nothing. A filter pick changes the shared
 * query fields and calls refreshReports, which resets to page 1, while load-more raises the page.
 * The refreshing flag tells the response handler whether to replace or extend allReports, and an
 * empty page turns load-more off.
 */
package com.project.huanlegoufang.Fragment;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Activity.DemandSearchActivity;
import com.project.huanlegoufang.Activity.LoginActivity;
import com.project.huanlegoufang.Activity.ReportActivity;
import com.project.huanlegoufang.Adapter.DemanAdapter;
import com.project.huanlegoufang.Base.BaseFragment;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.FilterBean;
import com.project.huanlegoufang.Bean.ReportBean;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandFragment extends BaseFragment{

    @Override
    protected void loadData() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.frament_demand;
    }

        // DropDownMenu section
    @BindView(R.id.deamnd_dropDownMenu)
    DropDownMenu deamndDropDownMenu;
    @BindView(R.id.deamnd_search)
    LinearLayout deamndSearch;
    @BindView(R.id.demand_recycler)
    RecyclerView demandRecycler;
    private DemanAdapter adapter;
    @BindView(R.id.demand_kehu)
    LinearLayout demandKehu;

    // one menu data section 다중 옵션 선택
    private String headers[] = {"最新", "区域", "接收状态"};
    private String sorts[] = {"从新到旧", "从旧到新"};
    /**
     * Positions 0, 1, 2 map to insertType -1, 0, 1 in the access click handler, so 不限 means no
     * access filter.
     */
    private String accesses[] = {"不限","未接入","已接入"};
    private ListView sortListView,regionListView,accessListView;
    private FilterAdapter sortAdapter;
    private FilterAdapter regionAdapter;
    private FilterAdapter accessAdapter;

    private ArrayList<FilterBean> regionFilters = new ArrayList<>();
    private ArrayList<FilterBean> sortFilters = new ArrayList<>();
    private ArrayList<FilterBean> accessFilters = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();

    //slider section
    @BindView(R.id.demand_smartrefresh)
    SmartRefreshLayout demandSmartrefresh;
    /**
     * Query state read by requestReports. The value 0 means no region, and the parameter is then
     * left out.
     */
    private String regionId = "0"; // 지역
    private String newOrder = "1"; // 0 => 从旧到新 // 1 => 从新到旧
    /**
     * The value -1 means no access filter, and the insert parameter is then left out of the
     * request.
     */
    private String insertType = "-1"; // 0 => 未接入 // 1 => 已接入
    /**
     * String form of page, updated together with it before every request because this is the value
     * that is sent.
     */
    private String pageNo = "1";
    private int page = 1;
    /**
     * True when the next response should replace the list, false when it should be appended.
     */
    private boolean refreshing = true;
    /**
     * Holds only the latest page's rows; allReports is the accumulated list handed to the adapter.
     */
    private ArrayList<ReportBean> pageReports = new ArrayList<>();
    private ArrayList<ReportBean> allReports = new ArrayList<>();

    @Override
    public void initViews(Context context) {
        // drop-down menu
        for (int i = 0; i < sorts.length; i++) {
            FilterBean filterBean = new FilterBean();
            filterBean.setId(String.valueOf(i));
            filterBean.setName(sorts[i]);
            sortFilters.add(filterBean);
        }
        for (int i = 0; i < accesses.length ; i++) {
            FilterBean filterBean = new FilterBean();
            filterBean.setId(String.valueOf(i));
            filterBean.setName(accesses[i]);
            accessFilters.add(filterBean);
        }
        //설정 slider layout
        initRefresh();
        initRecycler();
        initDropDownMenu();
        //request
        requestRegions();
        requestReports();

    }
    public void initRecycler(){
        demandRecycler.setHasFixedSize(true);
        demandRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        demandRecycler.setAdapter(adapter = new DemanAdapter(getActivity()));
    }
    public void initRefresh(){

        demandSmartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshReports();
            }
        });

        demandSmartrefresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, one load-more requests page 2 and appends its
                // rows.
                page ++;
                pageNo = String.valueOf(page);
                // Marks the coming response as an append rather than a replacement.
                refreshing = false;
                requestReports();

            }
        });

    }

    /**
     * A pull-down and every filter pick restart at page 1, and the result replaces the list.
     */
    private void refreshReports() {
        // page and pageNo are reset together, because pageNo is what requestReports sends.
        page = 1;
        pageNo = String.valueOf(page);
        refreshing = true;
        requestReports();
    }

    /**
     * init dropdown menu
     */
    private void initDropDownMenu() {

        //init sort menu
        sortListView = new ListView(getActivity());
        //init region menu
        regionListView = new ListView(getActivity());
        //init access menu
        accessListView = new ListView(getActivity());

        //init content view
        sortListView.setDividerHeight(0);
        regionListView.setDividerHeight(0);
        accessListView.setDividerHeight(0);

        //init adapter
        sortAdapter = new FilterAdapter(getActivity(), sortFilters);
        // regionFilters is empty at this point. requestRegions fills a new list later and passes
        // it to this adapter.
        regionAdapter = new FilterAdapter(getActivity(), regionFilters);
        accessAdapter = new FilterAdapter(getActivity(), accessFilters);

        sortListView.setAdapter(sortAdapter);
        regionListView.setAdapter(regionAdapter);
        accessListView.setAdapter(accessAdapter);

        // popupViews
        popupViews.add(sortListView);
        popupViews.add(regionListView);
        popupViews.add(accessListView);

        //add item click event
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                deamndDropDownMenu.setTabText(sortFilters.get(position).getName());
                deamndDropDownMenu.closeMenu();
                // Position 0 (从新到旧) sends new=1 and position 1 (从旧到新) sends new=0.
                if ( position == 0 ) {
                    newOrder = "1";
                }else{
                    newOrder = "0";
                }
                refreshReports();
            }
        });

        regionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                deamndDropDownMenu.setTabText(regionFilters.get(position).getName());
                deamndDropDownMenu.closeMenu();
                // The clicked position becomes the region value. Position 0 is the 不限 entry added
                // at the front, which requestReports treats as no region; for example the third
                // entry sends region=2.
                regionId = String.valueOf(position);
                refreshReports();
            }
        });

        accessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                deamndDropDownMenu.setTabText(accessFilters.get(position).getName());
                deamndDropDownMenu.closeMenu();
                // Example: position 0 gives -1 (no filter) and position 2 gives 1 (已接入).
                insertType = String.valueOf(position - 1);
                refreshReports();
            }
        });

        //init dropdownview
        deamndDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);

    }
//接口访问  지역 리스트 정보 가져오기
    public void requestRegions(){
        // Loads without a dialog and falls back to the cached region list if the network call
        // fails.
        Requests.getRequest(getActivity(), ApiUrls.regionUrl)
                .setShowDialog(false)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel result = response.get();
                        if(result.isSuccess()){
                            // The server list replaces the field, so regionAdapter gets the new
                            // list explicitly. The region click handler reads this same field by
                            // position.
                            regionFilters = result.parseData(FilterBean.class);
                            FilterBean allFilter = new FilterBean();
                            allFilter.setId("0");
                            allFilter.setName("不限");
                            // Inserted at index 0 so that later positions line up with the server
                            // entries and position 0 means no region.
                            regionFilters.add(0,allFilter);
                            regionAdapter.setData(regionFilters);
                        }else{
                            ToastUtils.showCentered(getActivity(),result.getErrmsg());
                        }
                    }
                });
    }
    // 보고 리스트 정보 가져오기
    public void requestReports(){

        Map<Object, Object> params = new HashMap<>();
        // Example: page 2, oldest first, region 3 and no access filter send page=2, new=0,
        // region=3.
        params.put("page", pageNo);
        params.put("new", newOrder);
        if (!regionId.equals("0"))params.put("region", regionId);
        if (!insertType.equals("-1"))params.put("insert", insertType);
        Requests.getRequest(getActivity(), ApiUrls.reportIndexUrl)
                .setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel result = response.get();
                        if(result.isSuccess()){
                            pageReports = result.parseData(ReportBean.class);
                            // On refresh the accumulated rows are cleared before the new page is
                            // added; on load-more the page is appended.
                            if (refreshing) allReports.clear();
                            allReports.addAll(pageReports);
                            // The whole accumulated list goes to the adapter, along with the
                            // refreshing flag.
                            adapter.setDataAnimated(allReports,refreshing);
                            // A non-empty page ends both animations and keeps load-more enabled.
                            // An empty page ends them and marks load-more finished until a later
                            // non-empty page enables it again.
                            if (pageReports.size() != 0){
                                demandSmartrefresh.finishRefresh();
                                demandSmartrefresh.finishLoadmore();
                                demandSmartrefresh.setLoadmoreFinished(false);
                            }else {
                                demandSmartrefresh.finishRefresh();
                                demandSmartrefresh.finishLoadmore();
                                demandSmartrefresh.setLoadmoreFinished(true);
                            }
                        }else{
                            // A failed response also ends both animations and disables load-more.
                            // page keeps any value raised by load-more.
                            demandSmartrefresh.finishRefresh();
                            demandSmartrefresh.finishLoadmore();
                            demandSmartrefresh.setLoadmoreFinished(true);
                            ToastUtils.showCentered(getActivity(),result.getErrmsg());
                        }
                    }

                });
    }
    @OnClick({R.id.deamnd_search, R.id.demand_kehu})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.deamnd_search:
                openActivity(DemandSearchActivity.class);
                break;
            case R.id.demand_kehu:
                // Reporting a customer needs a login; without one, the login screen opens instead.
                if (UserPrefs.getInstance(getActivity()).isLoggedIn()) openActivity(ReportActivity.class);
                else openActivity(LoginActivity.class);
                break;
        }
    }

}
