/*
 * Shows house-detail pictures in a RecyclerView, one image per URL string. setImages wraps the
 * given array as a list and redraws all items. RecyclerView then inflates item_details_image for
 * each holder, and bindItem loads the URL at each position through Phoenix.
 */
package com.project.huanlegoufang.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.project.huanlegoufang.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Arrays;
import java.util.List;

public class HouseDetailsImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> images;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecyclerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public HouseDetailsImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setImages(String[] images) {
        // Arrays.asList gives a fixed-size list backed by the array, so later writes to the
        // array's elements appear on the next bind. A null array throws NullPointerException here.
        this.images = Arrays.asList(images);
        notifyDataSetChanged();  //更新完整适配器
    }


    public RecyclerHolder inflateHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_details_image, parent, false);
        return new RecyclerHolder(v);
    }

    public void bindItem(RecyclerHolder holder, final int position) {
        //点击事件
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        // Loading into a recycled holder's drawee replaces the picture it showed before.
        Phoenix.with(holder.detailsItemImage).load(images.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns zero until setImages has run.
        return images != null ? images.size() : 0;
    }


    protected static class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.details_item_image)
        SimpleDraweeView detailsItemImage;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.auto(itemView);
        }
    }

}
