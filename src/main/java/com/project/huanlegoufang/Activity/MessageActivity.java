/*
 * Shows a paged list of messages in a RecyclerView inside a pull-to-refresh layout. Pulling down
 * resets to page 1 and replaces the list, while pulling up asks for the next page and appends it.
 * Both paths set page, pageNumber and refreshing before calling loadMessages. Its callback reads
 * refreshing to choose between clearing and appending allMessages, then hands the whole
 * accumulated list to the adapter. An empty page ends further loading.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Adapter.MessageAdapter;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.MessageBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.message_back)
    LinearLayout messageBack;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.message_recycler)
    RecyclerView messageRecycler;
    @BindView(R.id.message_smartrefresh)
    SmartRefreshLayout messageSmartrefresh;
    private MessageAdapter adapter;
    /**
     * String form of pageNumber sent as the page parameter; each listener rewrites it right after
     * changing pageNumber, so the two stay in step.
     */
    private String page = "1";
    private int pageNumber = 1;
    /**
     * True for the first load and for pull-down refreshes, false for pull-up loads; it starts true
     * so the first response replaces rather than appends.
     */
    private boolean refreshing = true;
    /**
     * Holds only the most recent page as parsed from the response, while allMessages holds every
     * page loaded since the last refresh.
     */
    private ArrayList<MessageBean> messages = new ArrayList<>();
    private ArrayList<MessageBean> allMessages = new ArrayList<>();

    @Override
    public void initViews(Context context) {
        // The adapter must exist before loadMessages runs, because its callback calls
        // adapter.updateMessages.
        setupRecyclerView();
        setRefreshListeners();
        loadMessages();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }


    @OnClick(R.id.message_back)
    public void onViewClicked() {
        finish();
    }

    public void setRefreshListeners() {
        messageSmartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 restarts paging from the first page, however many pages had been
                // loaded.
                pageNumber = 1;
                page = String.valueOf(pageNumber);
                refreshing = true;
                loadMessages();
            }
        });
        messageSmartrefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNumber += 1;
                page = String.valueOf(pageNumber);
                refreshing = false;
                loadMessages();
            }
        });
    }

    public void setupRecyclerView() {
        messageRecycler.setHasFixedSize(true);
        messageRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        messageRecycler.setAdapter(adapter);
    }

    private void loadMessages() {
        Map<Object, Object> params = new HashMap<>();
        // Only the page number is sent, taken from whatever page holds at call time.
        params.put("page", page);
        // If the network request fails, a previously cached response for this request is read
        // instead, so the list can still fill when offline.
        Requests.getRequest(this, ApiUrls.getMessageUrl)
                .setShowDialog(false)
                .setParams(params)
                .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel allJsonModel = response.get();
                        if (allJsonModel.isSuccess()) {
                            messages = allJsonModel.parseData(MessageBean.class);
                            // Example: with pages 1 and 2 of 10 messages each loaded, allMessages
                            // holds 20; a pull-down clears it, and page 1 brings it back to 10.
                            if (refreshing) allMessages.clear();
                            allMessages.addAll(messages);
                            adapter.updateMessages(allMessages, refreshing);
                            // An empty page takes the other branch, which also calls
                            // setLoadmoreFinished(true).
                            if (messages.size() != 0) {
                                messageSmartrefresh.finishRefresh();
                                messageSmartrefresh.finishLoadmore();
                            } else {
                                messageSmartrefresh.finishLoadmore();
                                messageSmartrefresh.finishRefresh();
                                messageSmartrefresh.setLoadmoreFinished(true);
                            }
                        } else {
                            // A failed next page is asked for again by the next pull-up.
                            if (!refreshing) pageNumber--;
                            messageSmartrefresh.finishLoadmore();
                            messageSmartrefresh.finishRefresh();
                            ToastUtils.showCentered(MessageActivity.this, allJsonModel.getErrmsg());
                        }

                    }
                });
    }
}
