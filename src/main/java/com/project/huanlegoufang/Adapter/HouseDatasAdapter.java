/*
 * Lists house data entries given as strings of the form label：value, showing the label with its
 * full-width colon in one text view and the value in another. setData replaces the list and
 * redraws every row. onCreateViewHolder inflates item_house_datas, and onBindViewHolder splits
 * each string and fills the two views.
 */
package com.project.huanlegoufang.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.huanlegoufang.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HouseDatasAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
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

    public HouseDatasAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();  //更新完整适配器
    }


    public RecyclerHolder inflateHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_house_datas, parent, false);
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
        // Splits on the full-width colon, so "面积：90平" gives the label "面积：" and the value "90平". A
        // string without that colon yields one piece, and reading dataStr[1] then throws
        // ArrayIndexOutOfBoundsException. With more than one colon, only the text between the
        // first and second colons is shown as the value.
        String[] dataStr = items.get(position).split("：");
        holder.itemHouseDatasName.setText(dataStr[0] + "：");
        holder.itemHouseDatasValue.setText(dataStr[1]);
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData supplies a list.
        return items != null ? items.size() : 0;
    }


    protected static class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_house_datas_name)
        TextView itemHouseDatasName;
        @BindView(R.id.item_house_datas_value)
        TextView itemHouseDatasValue;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.auto(itemView);
        }
    }

}
