/*
 * Shows headlines in a RecyclerView, each row with a picture loaded from a URL, a title and a
 * summary, and opens the details screen for a tapped row. setData or setDataAnimated swaps in the
 * backing list and notifies the view. RecyclerView then calls onCreateViewHolder, which inflates
 * item_headline, and onBindViewHolder, which fills the row and sets its click handler. shownCount
 * carries over between setDataAnimated calls, so an appended page animates only the new rows.
 */
package com.project.huanlegoufang.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.project.huanlegoufang.Activity.HeadlineDetailsActivity;
import com.project.huanlegoufang.Bean.HeadlineBean;
import com.project.huanlegoufang.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * description : 头条adapter
 */
public class HeadlineAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until the first set call; getItemCount then reports 0, so nothing is bound.
     */
    private ArrayList<HeadlineBean> items;
    /**
     * Rows there were after the last update call; a page appended since is announced from there.
     */
    private int shownCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecyclerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public HeadlineAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<HeadlineBean> items) {
        this.items = items;
        notifyDataSetChanged();  //更新完整适配器
    }

    /**
     * With refresh true this is the same as setData; otherwise only the rows added since the last
     * call are announced as inserted. items is replaced before either notify call.
     */
    public void setDataAnimated(ArrayList<HeadlineBean> items, Boolean refresh) {
        this.items = items;
        if (refresh) {
            notifyDataSetChanged();
        } else {
            // For example, with shownCount 10 and a new list of 20, this announces 10 rows
            // inserted at position 10. setData leaves shownCount as it is. A null refresh throws
            // NullPointerException when it is unboxed.
            notifyItemRangeInserted(shownCount, getItemCount() - shownCount);
        }
        shownCount = getItemCount();
    }

    public RecyclerHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies its layout params.
        View v = inflater.inflate(R.layout.item_headline, parent, false);
        return new RecyclerHolder(v);
    }

    public void bindItem(RecyclerHolder holder, final int position) {
        // The click reads items at click time using the position captured at bind, so it opens
        // whatever headline is at that index of the current list, passing its id and name as
        // extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HeadlineDetailsActivity.class);
                intent.putExtra("id", items.get(position).getId());
                intent.putExtra("title", items.get(position).getName());
                context.startActivity(intent);
            }
        });
        Phoenix.with(holder.itemHeadlineImage).load(items.get(position).getNews_pic());
        holder.itemHeadlineTitle.setText(items.get(position).getName());
        holder.itemHeadlineContext.setText(items.get(position).getAbstracts());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    protected static class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_headline_image)
        SimpleDraweeView itemHeadlineImage;
        @BindView(R.id.item_headline_title)
        TextView itemHeadlineTitle;
        @BindView(R.id.item_headline_context)
        TextView itemHeadlineContext;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // AutoUtils.auto applies AutoLayout's screen scaling to the inflated row after the
            // views are bound.
            AutoUtils.auto(itemView);
        }
    }
}
