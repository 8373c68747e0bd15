/*
 * Shows the user's collected headlines in a list, the same way as the house tab but with
 * collection type 1 and a headline adapter. getInstance returns one shared fragment and keeps the
 * latest caller's context for requests. The first visible event after a view is created triggers
 * one fetch, gated by firstLoad, and the parsed rows replace the adapter's data. The flag is reset
 * when the view or the fragment is destroyed, so the next showing fetches again.
 */
package com.project.huanlegoufang.Fragment;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.project.huanlegoufang.Adapter.HeadlineAdapter;
import com.project.huanlegoufang.Base.BaseFragment;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.HeadlineBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.UserPrefs;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionNewFragment extends BaseFragment{

    private static CollectionNewFragment instance = null;
    private static Context hostContext;

    /**
     * Only the first call constructs the fragment. Every call replaces hostContext, which later
     * requests use.
     */
    public static CollectionNewFragment getInstance(Context context){
        if (instance == null){
            instance = new CollectionNewFragment();
        }
        hostContext = context;
        return instance;
    }

    @Override
    protected void loadData() {
        // Runs on every visible event, but only one fetch happens per flag reset. Example: three
        // tab switches to this page send a single request.
        if (firstLoad) {
            requestHeadlines();
            firstLoad = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.collection_new;
    }

    @Override
    public void initViews(Context context) {
        initRecycler();
    }
    @BindView(R.id.new_recycler)
    RecyclerView newRecycler;
    private HeadlineAdapter adapter;
    private ArrayList<HeadlineBean> headlineList = new ArrayList<>();

    public void initRecycler(){
        newRecycler.setHasFixedSize(true);//고정 크기 RecyclerView
        newRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));//布局管理器
        // Assigning the adapter inline keeps the reference the success callback needs for setData.
        newRecycler.setAdapter(adapter = new HeadlineAdapter(getActivity()));
    }
    /**
     * Stays true until a fetch starts. requestHeadlines does not check it, so direct calls always
     * send a request.
     */
    private boolean firstLoad = true;
    public void requestHeadlines(){

        Map<Object, Object> params = new HashMap<>();
        params.put("id", UserPrefs.getInstance(hostContext).getUid());
        // Type 1 selects headlines from the same endpoint the house tab queries with type 0.
        params.put("type","1"); //1 头条
        // Shows a progress dialog and reads the cached response if the network call fails.
        Requests.getRequest(hostContext, ApiUrls.collectionIndexUrl)
                .setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel result = response.get();
                        if(result.isSuccess()){
                            // Replaces the list rather than appending, so each fetch shows exactly
                            // the server's current rows.
                            headlineList = result.parseData(HeadlineBean.class);
                            adapter.setData(headlineList);
                        }else{
                            // On a server-side failure the list keeps its old rows and only the
                            // server's message is shown.
                            ToastUtils.showCentered(getActivity(),result.getErrmsg());
                        }

                    }

                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets a new, empty adapter, so its next visible event fetches again.
        firstLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also reset on fragment destruction, because the static instance can outlive it and be
        // shown again.
        firstLoad = true;

    }

}
