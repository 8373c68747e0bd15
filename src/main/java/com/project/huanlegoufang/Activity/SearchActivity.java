/*
 * Searches houses by a keyword typed into a search box and shows the results in a vertical list.
 * initViews attaches the adapter before the editor listener, so the list already has an adapter
 * for results to go into. Pressing the keyboard's search action hides the keyboard and reads the
 * text, and if the text is not empty it posts it. A success result replaces the adapter's items.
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
import com.project.huanlegoufang.Nohttp.PostRequestBuilder;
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

public class SearchActivity extends BaseActivity {
    @BindView(R.id.sear_back)
    LinearLayout searBack;

    @BindView(R.id.search_input)
    EditText searchInput;

    @BindView(R.id.search_recycler)
    RecyclerView searchRecycler;

    /**
     * Created once in setupRecycler and reused for every search; each result set is handed to it
     * whole.
     */
    private MainRecommendAdapter recommendAdapter;

    private ArrayList<MainRecommendBean> recommendList = new ArrayList<>();
    private String keyword;

    @Override
    public void initViews(Context context) {
        setupRecycler();
        setupSearchInput();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }



    /**
     * The only click binding here; the search itself starts from the keyboard action, not from a
     * button.
     */
    @OnClick(R.id.sear_back)
    public void onViewClicked() {
        finish();
    }
    public void setupSearchInput(){
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other editor action falls through without a search.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Uses the window token of the view that has focus to close the keyboard
                    // before any result arrives.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = searchInput.getEditableText().toString();
                    if(StringUtils.isEmpty(keyword)){
                        ToastUtils.show(SearchActivity.this,"请输入搜索内容");
                    }else{
                        search();
                    }
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs after the search.
                return false;
            }
        });
    }
    public void setupRecycler(){
        // Fixed size tells RecyclerView that item changes do not resize the list itself, which
        // saves a layout pass.
        searchRecycler.setHasFixedSize(true);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new MainRecommendAdapter(this);
        searchRecycler.setAdapter(recommendAdapter);
    }

    public void search(){
        Map<Object, Object> map = new HashMap<>();
        // The keyword is sent as typed under the "search" key; the editor listener's check keeps
        // an empty keyword from reaching here.
        map.put("search",keyword);
        PostRequestBuilder mRequest = Requests.postRequest(this,ApiUrls.houseSearchUrl).setShowDialog(true)
                .setParams(map).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        mRequest.fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>(){
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel jsModel = response.get();
                if (jsModel.isSuccess()){
                    recommendList = jsModel.parseData(MainRecommendBean.class);
                    // Each search replaces the shown results rather than adding to them, and a
                    // failed result leaves the previous ones on screen.
                    recommendAdapter.setRecommendations(recommendList);
                } else {
                    ToastUtils.showCentered(SearchActivity.this,jsModel.getErrmsg());
                }
            }
        });
    }

}
