/*
 * Shows a floor plan's images as a horizontal list that moves one page at a time, with a title
 * header and an "n/total" counter. Both come from the extras HouseDetailsActivity sets: "picname"
 * supplies the images and "title" the header. PagingScrollHelper snaps the list to whole pages and
 * reports each new page to onPageChanged, which rewrites the counter.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Adapter.HouseDetailsImageAdapter;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.Widget.PagingScrollHelper;

public class HouseDetailsImageActivity extends BaseActivity implements PagingScrollHelper.PageChangeListener{

    @BindView(R.id.detaimage_back)
    LinearLayout detaimageBack;
    @BindView(R.id.detaimage_type)
    TextView detaimageType;
    @BindView(R.id.detaimage_number)
    TextView detaimageNumber;
    @BindView(R.id.detaimage_recycler)
    RecyclerView detaimageRecycler;
    private HouseDetailsImageAdapter imageAdapter;

    private String[] picNames;
    private String title;

    private PagingScrollHelper pagingHelper = new PagingScrollHelper();

    @Override
    public void initViews(Context context) {
        Bundle bundle = getIntent().getExtras();
        picNames =bundle.getStringArray("picname");
        title = bundle.getString("title");
        detaimageType.setText(title);


        // The listener is registered before setupRecycler attaches the helper to the list.
        pagingHelper.setPageChangeListener(this);
        setupRecycler();
        // The counter starts on the first page, so four images show "1/4".
        detaimageNumber.setText("1/" + picNames.length);//page也是从0开始
    }


    public void setupRecycler() {
        detaimageRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        detaimageRecycler.setLayoutManager(layoutManager);
        pagingHelper.attachToRecyclerView(detaimageRecycler);
        detaimageRecycler.setAdapter(imageAdapter = new HouseDetailsImageAdapter(this));

        // The adapter receives the same array whose length the counter uses as its total.
        imageAdapter.setImages(picNames);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_details_image;
    }

    @OnClick(R.id.detaimage_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPageChanged(int index) {
        // Turns the zero-based index into a one-based count: index 2 of 4 images shows "3/4".
        detaimageNumber.setText((index + 1) + "/" + picNames.length);
    }
}
