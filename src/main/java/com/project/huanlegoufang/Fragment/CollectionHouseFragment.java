/*
 * Shows the user's collected houses in a list. Each new view gets a RecyclerView and adapter, and
 * the first visible event after that sends one request for collection type 0; the parsed rows
 * replace the adapter's data. getInstance returns one shared fragment and keeps the latest
 * caller's context for building requests. The firstLoad flag stops repeated tab switches from
 * refetching, and it is reset when the view or the fragment is destroyed.
 */
package com.project.huanlegoufang.Fragment;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.project.huanlegoufang.Adapter.MainRecommendAdapter;
import com.project.huanlegoufang.Base.BaseFragment;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.MainRecommendBean;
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

public class CollectionHouseFragment extends BaseFragment{

    private static CollectionHouseFragment instance = null;
    private static Context hostContext;

    /**
     * Creates the fragment only on the first call. Later calls return the same object and replace
     * hostContext with the newest context.
     */
    public static CollectionHouseFragment getInstance(Context context){
        if (instance == null){
            instance = new CollectionHouseFragment();
        }
        hostContext = context;
        return instance;
    }

    @Override
    protected void loadData() {
        // The base class calls this on every visible event, but only the first one after firstLoad
        // is reset fetches. Example: show, hide, show sends one request.
        if (firstLoad) {
            requestHouses();
            firstLoad = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.collection_house;
    }

    @Override
    public void initViews(Context context) {
        initRecycler();
    }
    @BindView(R.id.house_recycler)
    RecyclerView houseRecycler;
    public MainRecommendAdapter adapter;
    private ArrayList<MainRecommendBean> houseList = new ArrayList<>();

    public void initRecycler(){
        houseRecycler.setHasFixedSize(true);//고정 크기 RecyclerView
        houseRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));//布局管理器
        // The adapter is assigned inside the same expression, so the request callback can hand it
        // the parsed rows later.
        houseRecycler.setAdapter(adapter = new MainRecommendAdapter(getActivity()));
    }
    /**
     * Stays true until a fetch starts. requestHouses does not check it itself, so direct calls
     * always send a request.
     */
    private boolean firstLoad = true;
    public void requestHouses(){

        Map<Object, Object> params = new HashMap<>();
        // The stored user id selects whose collections come back, and type 0 picks houses from the
        // shared collection endpoint.
        params.put("id", UserPrefs.getInstance(hostContext).getUid());
        params.put("type","0");
        // Shows a progress dialog and falls back to the database cache configured at application
        // start when the network call fails.
        Requests.getRequest(hostContext, ApiUrls.collectionIndexUrl)
                .setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel result = response.get();
                        // A server-side failure leaves the list unchanged and shows the server's
                        // message centred.
                        if(result.isSuccess()){
                            // The parsed list replaces the previous one instead of being appended
                            // to it.
                            houseList = result.parseData(MainRecommendBean.class);
                            adapter.setRecommendations(houseList);
                        }else{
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
        // Reset here as well, so the shared instance fetches again if it is shown after the
        // fragment itself was destroyed.
        firstLoad = true;

    }

}
