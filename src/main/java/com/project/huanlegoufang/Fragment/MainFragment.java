/*
 * Drives the home page: a four-entry shortcut grid, a vertically scrolling strip of headlines and
 * a paged list of recommended houses inside a pull-to-refresh layout. initViews sets up the
 * refresh listeners and both lists, then starts three network requests. Their callbacks fill the
 * adapters, the headline strip and the phone field. Refresh and load-more share pageNumber,
 * pageParam and isRefresh, which loadRecommend's callback reads when the answer arrives to decide
 * whether the list is replaced or extended. The customer-service entry runs a CALL_PHONE request
 * whose result lands in the two methods tagged with code 100, which dial phone only once
 * loadServicePhone has set it.
 */
package com.project.huanlegoufang.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.project.huanlegoufang.Activity.CustomerActivity;
import com.project.huanlegoufang.Activity.HeadlineActivity;
import com.project.huanlegoufang.Activity.HouseSearchActivity;
import com.project.huanlegoufang.Activity.LoginActivity;
import com.project.huanlegoufang.Activity.MainAllActivity;
import com.project.huanlegoufang.Activity.ReportActivity;
import com.project.huanlegoufang.Adapter.MainRecommendAdapter;
import com.project.huanlegoufang.Adapter.MainTypeAdapter;
import com.project.huanlegoufang.Base.BaseFragment;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.MainRecommendBean;
import com.project.huanlegoufang.Bean.MainTypeBean;
import com.project.huanlegoufang.Bean.NewBean;
import com.project.huanlegoufang.Bean.UserBean;
import com.project.huanlegoufang.Nohttp.GetRequestBuilder;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.Widget.SpaceItemDecoration;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.ResUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends BaseFragment {
    @BindView(R.id.main_smartrefresh)
    SmartRefreshLayout mainSmartrefresh;
    @BindView(R.id.main_search_lin)
    LinearLayout mainSearchLin;
    @BindView(R.id.main_type_recycler)
    RecyclerView mainTypeRecycler;
    @BindView(R.id.main_hot_text)
    VerticalTextview mainHotText;
    @BindView(R.id.main_hot_lin)
    LinearLayout mainHotLin;
    @BindView(R.id.main_recommend_recycler)
    RecyclerView mainRecommendRecycler;
    /**
     * The click listener below finds the tapped entry by its text label, not by its position, so a
     * label changed here must be changed there too.
     */
    private MainTypeAdapter mainTypeAdapter;
    private ArrayList<MainTypeBean> mainTypeList;
    private MainRecommendAdapter recommendAdapter;
    /**
     * recommendPage holds only the newest page from the server, while recommendList collects every
     * page shown since the last refresh.
     */
    private ArrayList<MainRecommendBean> recommendPage = new ArrayList<>();
    private ArrayList<MainRecommendBean> recommendList = new ArrayList<>();
    /**
     * pageParam is pageNumber as text, sent as the "page" parameter; both start at page 1.
     */
    private String pageParam = "1";
    private int pageNumber = 1;
    /**
     * Stays null until loadServicePhone gets a successful answer.
     */
    private String phone;
    /**
     * True for the first load and for pull-down, false after load-more; loadRecommend's callback
     * reads it to choose between clearing and appending.
     */
    private boolean isRefresh = true;

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_main;
    }

    @Override
    public void initViews(Context context) {
        // The recycler setup runs before the requests so that recommendAdapter exists by the time
        // loadRecommend's callback hands it data.
        initRefresh();
        initTypeList();
        initRecommendList();
        loadHotNews();
        loadRecommend();
        loadServicePhone();

        // 热点资讯
        mainHotText.setText(18, 0, ResUtils.getColor(getActivity(), R.color.color_000000));
        // 3000 is how long each headline stays before the next one animates in over 300.
        mainHotText.setTextStillTime(3000);
        mainHotText.setAnimTime(300);
        //设置item点击事件
        mainHotText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Every headline opens the same HeadlineActivity; the index i is not used.
                openActivity(HeadlineActivity.class);
            }
        });

    }

    /**
     * Both gestures reload the recommendations and the headlines; they differ only in the page
     * they ask for and in whether the list is replaced.
     */
    public void initRefresh() {
        mainSmartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Pull-down goes back to page 1 and marks a refresh, so the callback clears
                // recommendList before adding the new page.
                pageNumber = 1;
                pageParam = String.valueOf(pageNumber);
                isRefresh = true;
                loadRecommend();
                loadHotNews();
            }
        });

        mainSmartrefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // For example, after pages 1 and 2 are shown, pageNumber becomes 3, "3" is sent,
                // and that page is appended.
                pageNumber++;
                pageParam = String.valueOf(pageNumber);
                isRefresh = false;
                loadRecommend();
                loadHotNews();
            }
        });
    }

    public void initTypeList() {
        mainTypeRecycler.setHasFixedSize(true);
        // Four columns hold the four entries below in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mainTypeRecycler.addItemDecoration(new SpaceItemDecoration(AutoUtils.getPercentHeightSize(31), 0, 0, 0));
        mainTypeRecycler.setLayoutManager(gridLayoutManager);
        mainTypeAdapter = new MainTypeAdapter(getActivity());
        mainTypeRecycler.setAdapter(mainTypeAdapter);
        mainTypeList = new ArrayList<>();
        mainTypeList.add(new MainTypeBean(R.drawable.icon_fangchan, "房产信息"));
        mainTypeList.add(new MainTypeBean(R.drawable.icon_kehu, "我的客户"));
        mainTypeList.add(new MainTypeBean(R.drawable.icon_baobei, "客户报备"));
        mainTypeList.add(new MainTypeBean(R.drawable.icon_kefu, "联系客服"));
        mainTypeAdapter.updateTypes(mainTypeList, true);
        mainTypeAdapter.setOnItemClickListener(new MainTypeAdapter.MainTypeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // "房产信息" switches the host to tab 1, which needs the host activity to be a
                // MainAllActivity or the cast throws.
                if (mainTypeList.get(position).getText().equals("房产信息")) {
                    ((MainAllActivity) getActivity()).showTab(1);
                } else if (mainTypeList.get(position).getText().equals("客户报备")) {
                    // 客户报备 and 我的客户 need a logged-in user; otherwise the login screen opens
                    // instead.
                    if (UserPrefs.getInstance(getActivity()).isLoggedIn()) {
                        openActivity(ReportActivity.class);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                } else if (mainTypeList.get(position).getText().equals("我的客户")) {
                    if (UserPrefs.getInstance(getActivity()).isLoggedIn()) {
                        Bundle bundle = new Bundle();
                        // CustomerActivity gets the stored user type under the key "type", the
                        // same as from the profile page.
                        bundle.putString("type", UserPrefs.getInstance(getActivity()).getType());
                        openActivity(CustomerActivity.class, bundle);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                } else if (mainTypeList.get(position).getText().equals("联系客服")) {
                    callCustomerService();
                }
            }
        });

    }

    public void initRecommendList() {
        mainRecommendRecycler.setHasFixedSize(true);
        // A vertical linear list with one recommendation per row.
        mainRecommendRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendAdapter = new MainRecommendAdapter(getActivity());
        mainRecommendRecycler.setAdapter(recommendAdapter);
    }

    public void callCustomerService() {
        // Request code 100 ties this request to the two methods below that are marked with 100.
        // callback(this) makes the permission library look for them on this fragment.
        com.yanzhenjie.permission.AndPermission.with(this).requestCode(100).permission(new String[]{Manifest.permission.CALL_PHONE}).
                callback(this).rationale(new RationaleListener() {
            // Called when the library decides an explanation should be shown before asking again;
            // the dialog lets the user resume or cancel the request.
            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                com.yanzhenjie.permission.AndPermission.rationaleDialog(getActivity(), rationale).show();
            }
        }).start();

    }

    /**
     * grantPermissions is not read; the only permission asked for is CALL_PHONE.
     */
    @PermissionYes(100)
    private void getPermissionYes(List<String> grantPermissions) {
        // ACTION_CALL places the call without a dialer confirmation, which is why CALL_PHONE is
        // requested first. Until loadServicePhone's answer there is no number.
        if (phone != null) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        } else {
            ToastUtils.show(getActivity(), "暂无客服电话");
        }

    }

    @PermissionNo(100)
    private void getPermissionNo(List<String> deniedPermissions) {
        // A plain denial does nothing. Only when the user chose never to be asked again does this
        // open the dialog that leads to the app settings, under request code 300.
        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            com.yanzhenjie.permission.AndPermission.defaultSettingDialog(this, 300).show();
        }

    }

    /**
     * Both views reach here through the debounced listeners set in MainFragment_ViewBinding.
     */
    @OnClick({R.id.main_hot_lin, R.id.main_search_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_hot_lin:
                openActivity(HeadlineActivity.class);
                break;
            case R.id.main_search_lin:
                openActivity(HouseSearchActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the headline strip again that onPause stopped, unless the page is hidden.
        if (!isHidden()) {
            mainHotText.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the strip while the fragment is not in the foreground; onResume restarts it.
        mainHotText.stopAutoScroll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a fragment does not trigger onPause or onResume, so visibility changes
        // are handled here: stopAutoScroll() on hide, startAutoScroll() on show.
        if (hidden) {
            mainHotText.stopAutoScroll();
        } else {
            mainHotText.startAutoScroll();
        }


    }

    /**
     * Sends label=recommend and the current page. With REQUEST_NETWORK_FAILED_READ_CACHE, a
     * network failure falls back to a cached answer for the same request.
     */
    public void loadRecommend() {
        Map<Object, Object> param = new HashMap<>();
        param.put("label", "recommend");
        param.put("page", pageParam);
        GetRequestBuilder getRequestBuilder = Requests.getRequest(getActivity(), ApiUrls.houseUrl).
                setShowDialog(true).setParams(param).setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        getRequestBuilder.fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel allJsonModel = response.get();
                if (allJsonModel.isSuccess()) {
                    // The answer's data is parsed into a list of MainRecommendBean.
                    recommendPage = allJsonModel.parseData(MainRecommendBean.class);
                    // For example, a refresh returning 10 items leaves 10 in the list; a following
                    // load-more returning 10 more brings it to 20.
                    if (isRefresh) {
                        recommendList.clear();
                    }
                    recommendList.addAll(recommendPage);
                    recommendAdapter.updateRecommendations(recommendList, isRefresh);
                    // An empty page makes the same finishRefresh()/finishLoadmore() calls but passes
                    // setLoadmoreFinished(true) instead of setLoadmoreFinished(false). The error
                    // branch below takes the same path as an empty page.
                    if (recommendPage.size() != 0) {
                        mainSmartrefresh.finishRefresh();
                        mainSmartrefresh.finishLoadmore();
                        mainSmartrefresh.setLoadmoreFinished(false);
                    } else {
                        mainSmartrefresh.finishRefresh();
                        mainSmartrefresh.finishLoadmore();
                        mainSmartrefresh.setLoadmoreFinished(true);
                    }
                } else {
                    mainSmartrefresh.finishRefresh();
                    mainSmartrefresh.finishLoadmore();
                    mainSmartrefresh.setLoadmoreFinished(true);
                    // The server's error message is shown in the middle of the screen, and the
                    // list keeps what it had.
                    ToastUtils.showCentered(getActivity(), allJsonModel.getErrmsg());
                }
            }
        });
    }

    // The number that 联系客服 dials, as UserFragment fetches it.
    public void loadServicePhone() {
        // No progress dialog, because this request runs in the background and shows nothing
        // itself.
        GetRequestBuilder getRequestBuilder = Requests.getRequest(getActivity(), ApiUrls.customerServiceUrl).
                setShowDialog(false).setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        getRequestBuilder.fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
            @Override
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel allJsonModel = response.get();
                if (allJsonModel.isSuccess()) {
                    // Only a successful answer sets phone. A failed one leaves the previous value
                    // and shows no message, unlike UserFragment's version.
                    phone = ((UserBean) allJsonModel.parseData(UserBean.class)).getPhone();
                }
            }
        });
    }

    /**
     * Asks for the recommended news with the same cache fallback as loadRecommend; the headline
     * names become the strip's lines.
     */
    public void loadHotNews() {
        GetRequestBuilder getRequestBuilder = Requests.getRequest(getActivity(), ApiUrls.newsRecommendUrl).
                setShowDialog(true).setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        getRequestBuilder.fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel allJsonModel = response.get();
                if (allJsonModel.isSuccess()) {
                    NewBean newBean = allJsonModel.parseData(NewBean.class);
                    String text[] = newBean.getName();
                    // getName returns an array; it is copied into an ArrayList because setTextList
                    // takes that type.
                    ArrayList<String> texts = new ArrayList<>(Arrays.asList(text));
                    mainHotText.setTextList(texts);
                    // startAutoScroll() is called again after every new list, whether it came from
                    // the first load, a refresh or a load-more.
                    mainHotText.startAutoScroll();
                } else {
                    // On an error answer the strip keeps its previous headlines.
                    ToastUtils.showCentered(getActivity(), allJsonModel.getErrmsg());
                }
            }
        });
    }
}
