/*
 * Shows a paged list of house listings that four dropdown tabs filter, and reloads it on
 * pull-down, on pull-up or when a filter is picked. initViews fills the fixed price and layout
 * options and wires the refresh layout, the list and the dropdown menu. It then asks the server
 * for the region and property-type options and for the first page. Each filter pick stores an id
 * and restarts at page 1, and requestRecommends builds its query from all four ids and the page
 * every time. The listeners and the response callback share pageNumber and refreshing, which
 * decide whether a reply replaces the list or extends it.
 */
package com.project.huanlegoufang.Fragment;

import android.annotation.SuppressLint;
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

import com.project.huanlegoufang.Activity.HouseSearchActivity;
import com.project.huanlegoufang.Adapter.MainRecommendAdapter;
import com.project.huanlegoufang.Base.BaseFragment;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.FilterBean;
import com.project.huanlegoufang.Bean.MainRecommendBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.Widget.DropDownMenu.DropDownMenu;
import com.project.huanlegoufang.Widget.DropDownMenu.FilterAdapter;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationFragment extends BaseFragment {


    @BindView(R.id.info_search)
    LinearLayout infoSearch;
    @BindView(R.id.info_recycler)
    RecyclerView infoRecycler;
    @BindView(R.id.info_smartrefresh)
    SmartRefreshLayout infoSmartrefresh;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * The tab order here must match the order in which the four list views are added to tabViews
     * below.
     */
    private String[] tabTitles = new String[]{"区域", "总价", "户型", "物业"};
    private ArrayList<FilterBean> regionFilters = new ArrayList<>();
    private ArrayList<FilterBean> priceFilters = new ArrayList<>();
    private ArrayList<FilterBean> layoutFilters = new ArrayList<>();
    private ArrayList<FilterBean> typeFilters = new ArrayList<>();
    /**
     * The position of an option decides the price id that is sent: position p goes out as p+1, so
     * the first option sends "1", the initial priceId.
     */
    private String[] priceOptions = new String[]{"不限", "30万以下", "30-50万", "50-80万",
            "100-120万", "120万-150万", "150万以上"};
    private String[] layoutOptions = new String[]{"不限", "1室", "2室", "3室", "4室", "5室",
            "5室以上"};
    /**
     * recommendBeans holds only the latest page, and allRecommendBeans holds every page loaded
     * since the last refresh. The adapter is given allRecommendBeans.
     */
    private ArrayList<MainRecommendBean> recommendBeans = new ArrayList<>();
    private ArrayList<MainRecommendBean> allRecommendBeans = new ArrayList<>();
    /**
     * page is the string form of pageNumber and is sent as the query value; the refresh and
     * load-more paths set both together.
     */
    private String page = "1";
    private int pageNumber = 1;
    /**
     * True for a page-1 load and false for a pull-up; the response callback reads it to decide
     * whether to clear allRecommendBeans first.
     */
    private boolean refreshing = true;
    /**
     * Region and type use "0" to mean no filter and are then left out of the query; price and
     * layout start at "1" and are always sent.
     */
    private String regionId = "0";
    private String priceId = "1";
    private String layoutId = "1";
    private String typeId = "0";

    private MainRecommendAdapter recommendAdapter;

    private ListView regionListView;
    private ListView priceListView;
    private ListView layoutListView;
    private ListView typeListView;

    private FilterAdapter regionAdapter;
    private FilterAdapter priceAdapter;
    private FilterAdapter layoutAdapter;
    private FilterAdapter typeAdapter;

    private List<View> tabViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frament_information;
    }

    @Override
    public void initViews(Context mContext) {
        // The ids set here are the array positions, 0 to 6. The price and layout click handlers
        // don't read them and send position+1 instead.
        for (int i=0;i<priceOptions.length;i++) {
            FilterBean filterBean = new FilterBean();
            filterBean.setId(String.valueOf(i));
            filterBean.setName(priceOptions[i]);
            priceFilters.add(filterBean);
        }
        for (int j=0;j<layoutOptions.length;j++) {
            FilterBean filterBean = new FilterBean();
            filterBean.setId(String.valueOf(j));
            filterBean.setName(layoutOptions[j]);
            layoutFilters.add(filterBean);
        }
        // Order matters here: the recycler and dropdown adapters must exist before the three
        // requests, because their callbacks write into recommendAdapter, regionAdapter and
        // typeAdapter.
        initRefreshListener();
        initRecycler();
        initDropDownMenu();
        requestRegions();
        requestTypes();
        requestRecommends();
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.info_search)
    public void onViewClicked() {
        openActivity(HouseSearchActivity.class);
    }


    /**
     * A pull-up advances the page, for example from 2 to 3, and clears refreshing so the reply is
     * appended instead of replacing the list.
     */
    public void initRefreshListener() {
        infoSmartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshRecommends();
            }
        });
        infoSmartrefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNumber++;
                page = String.valueOf(pageNumber);
                refreshing = false;
                requestRecommends();
            }
        });
    }

    /**
     * A pull-down and every filter pick start over at page 1, and the response replaces the list.
     */
    private void refreshRecommends() {
        pageNumber = 1;
        page = String.valueOf(pageNumber);
        refreshing = true;
        requestRecommends();
    }

    /**
     * setHasFixedSize tells RecyclerView that adapter changes don't alter its own size, so it can
     * skip a full layout pass when items update.
     */
    public void initRecycler() {
        infoRecycler.setHasFixedSize(true);
        infoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendAdapter = new MainRecommendAdapter(getActivity());
        infoRecycler.setAdapter(recommendAdapter);
    }

    /**
     * 初始化dropDropMenu
     */
    private void initDropDownMenu() {
        // The four lists share the same setup. Only their data source and the way a picked row
        // becomes an id differ.
        regionListView = new ListView(getActivity());
        priceListView = new ListView(getActivity());
        layoutListView = new ListView(getActivity());
        typeListView = new ListView(getActivity());

        // ListView没有分割线
        regionListView.setDividerHeight(0);
        priceListView.setDividerHeight(0);
        layoutListView.setDividerHeight(0);
        typeListView.setDividerHeight(0);

        // The region and type adapters start with empty lists, so those tabs show nothing until
        // requestRegions and requestTypes answer.
        regionAdapter = new FilterAdapter(getActivity(), regionFilters);
        priceAdapter = new FilterAdapter(getActivity(), priceFilters);
        layoutAdapter = new FilterAdapter(getActivity(), layoutFilters);
        typeAdapter = new FilterAdapter(getActivity(), typeFilters);

        regionListView.setAdapter(regionAdapter);
        priceListView.setAdapter(priceAdapter);
        layoutListView.setAdapter(layoutAdapter);
        typeListView.setAdapter(typeAdapter);

        tabViews.add(regionListView);
        tabViews.add(priceListView);
        tabViews.add(layoutListView);
        tabViews.add(typeListView);

        // add item click event
        regionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                // regionFilters is read at click time, so once requestRegions replaces the list,
                // the handler sees the server entries, with the id "0" entry at position 0.
                mDropDownMenu.setTabText(regionFilters.get(positon).getName());
                mDropDownMenu.closeMenu();
                // Region sends the bean's own id from the server data. Picking position 0 gives id
                // "0", which drops region from the query.
                regionId = regionFilters.get(positon).getId();
                refreshRecommends();
            }
        });
        // add item click event
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                mDropDownMenu.setTabText(priceFilters.get(positon).getName());
                mDropDownMenu.closeMenu();
                // Price and layout send position+1: picking the third option, at position 2, sends
                // "3".
                priceId = String.valueOf(positon+1);
                refreshRecommends();
            }
        });
        layoutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                mDropDownMenu.setTabText(layoutFilters.get(positon).getName());
                mDropDownMenu.closeMenu();
                layoutId = String.valueOf(positon + 1);
                refreshRecommends();
            }
        });
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                mDropDownMenu.setTabText(typeFilters.get(positon).getName());
                mDropDownMenu.closeMenu();
                // Type sends the list position, not the bean's id, so position 0 gives "0" and the
                // type parameter is left out.
                typeId = String.valueOf(positon);
                refreshRecommends();
            }
        });

        // The titles and the panels are handed over as two lists in matching order.
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), tabViews);
    }

    /**
     * 获取区域列表
     */
    public void requestRegions() {
        // The request tries the network first and falls back to the cached copy if the network
        // fails, so options fetched before can still appear offline.
        Requests.getRequest(getActivity(), ApiUrls.regionUrl)
                .setShowDialog(false)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel jsonModel = response.get();
                        if (jsonModel.isSuccess()) {
                            // The parsed list replaces the field. A made-up entry with id "0" is
                            // put in front, so the first row always clears the region filter.
                            regionFilters = jsonModel.parseData(FilterBean.class);
                            FilterBean filterBean = new FilterBean();
                            filterBean.setId("0");
                            filterBean.setName("不限");
                            regionFilters.add(0, filterBean);
                            // regionFilters now names a new list, not the one the adapter was
                            // built with, so the new list is passed to the adapter here.
                            regionAdapter.setData(regionFilters);
                        } else {
                            ToastUtils.showCentered(getActivity(), jsonModel.getErrmsg());
                        }
                    }
                });
    }

    /**
     *  获取物业类型
     */
    public void requestTypes() {
        Requests.getRequest(getActivity(), ApiUrls.propertyTypeUrl)
                .setShowDialog(false)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel jsonModel = response.get();
                        if (jsonModel.isSuccess()) {
                            // This follows the same pattern as regions: the server list gets a
                            // leading entry with id "0", and the type click handler maps position
                            // 0 to no type filter.
                            typeFilters = jsonModel.parseData(FilterBean.class);
                            FilterBean filterBean = new FilterBean();
                            filterBean.setId("0");
                            filterBean.setName("不限");
                            typeFilters.add(0, filterBean);
                            typeAdapter.setData(typeFilters);
                        } else {
                            ToastUtils.showCentered(getActivity(), jsonModel.getErrmsg());
                        }
                    }
                });
    }

    public void  requestRecommends() {
        // Every call rebuilds the query from the current fields, so a filter pick combines with
        // the earlier choices in the other three tabs. Example: page 1, region "0", price "3",
        // layout "1" and type "2" send page, price, layout and type, but no region.
        Map<Object,Object> map = new HashMap<>();
        map.put("page",page);
        if (!regionId.equals("0")) {
            map.put("region",regionId);
        }
        map.put("price",priceId);
        map.put("layout", layoutId);
        if (!typeId.equals("0")) {
            map.put("type", typeId);
        }
        Requests.getRequest(getActivity(), ApiUrls.houseUrl)
                .setShowDialog(true)
                .setParams(map)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel jsonModel = response.get();
                        if (jsonModel.isSuccess()) {
                            // parseData yields only this page's items. They are appended to
                            // allRecommendBeans, after the list is cleared if this is a refresh.
                            recommendBeans = jsonModel.parseData(MainRecommendBean.class);
                            if (refreshing) {
                                allRecommendBeans.clear();
                            }
                            allRecommendBeans.addAll(recommendBeans);
                            // The adapter always gets the full accumulated list together with the
                            // refreshing flag.
                            recommendAdapter.updateRecommendations(allRecommendBeans, refreshing);
                            // Both branches make the same two calls. Only the boolean passed to
                            // setLoadmoreFinished differs: true when this page came back empty.
                            if (recommendBeans.size() != 0) {
                                // Both finish calls run no matter which gesture started the load,
                                // so either spinner is stopped.
                                infoSmartrefresh.finishRefresh();
                                infoSmartrefresh.finishLoadmore();
                                infoSmartrefresh.setLoadmoreFinished(false);
                            } else {
                                infoSmartrefresh.finishRefresh();
                                infoSmartrefresh.finishLoadmore();
                                infoSmartrefresh.setLoadmoreFinished(true);
                            }
                        } else {
                            // On an error reply the same two calls run, and then the server
                            // message is shown. A failed next page is asked for again by the next
                            // pull-up.
                            if (!refreshing) {
                                // Only an appending load rolls its page number back; a refresh
                                // stays at page 1.
                                pageNumber--;
                            }
                            infoSmartrefresh.finishRefresh();
                            infoSmartrefresh.finishLoadmore();
                            ToastUtils.showCentered(getActivity(), jsonModel.getErrmsg());
                        }
                    }
                })
               ;
    }
}
