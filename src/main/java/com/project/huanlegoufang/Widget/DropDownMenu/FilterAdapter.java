/*
 * Shows a list of filter choices, one row per entry, each row inflated from act_item_popu_list
 * with its text put in the textname view. The rows come from either a FilterBean list or a plain
 * string list. When both are set, the bean list wins in getCount, getItem and getView. setData
 * swaps in a new bean list and refreshes the attached list.
 */
package com.project.huanlegoufang.Widget.DropDownMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.huanlegoufang.Bean.FilterBean;
import com.project.huanlegoufang.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FilterBean> filterBeans;
    private List<String> stringItems;
    private ViewHolder holder;

    public FilterAdapter(Context context, ArrayList<FilterBean> filterBeans) {
        this.context = context;
        this.filterBeans = filterBeans;
    }

    //用字符串列表作为下拉栏的数据源
    public FilterAdapter(Context context, List<String> stringItems){
        this.stringItems = stringItems;
        this.context = context;

    }


    @Override
    public int getCount() {
        // With neither list set the count is 0, so the list never asks getView or getItem for a
        // row.
        if (filterBeans != null)
            return filterBeans.size();
        else if (stringItems != null){
            return stringItems.size();
        }
        return 0;
    }

    /**
     * Calling notifyDataSetChanged makes the attached list re-query the count and redraw. Passing
     * null falls back to the string list, if one was given.
     */
    public void setData(ArrayList<FilterBean> filterBeans){
        this.filterBeans = filterBeans;
        FilterAdapter.this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // The same list getView shows: the beans when set, else the strings.
        return filterBeans != null ? filterBeans.get(position) : stringItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = new ViewHolder();
        // A recycled row view passed back by the list is reused as is. Only a fresh row is
        // inflated, and the text view is looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.act_item_popu_list, null);
        }
        holder.nameView = convertView.findViewById(R.id.textname);
        if (filterBeans == null){
            holder.nameView.setText(stringItems.get(position));
        }else {
            holder.nameView.setText(filterBeans.get(position).getName());
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView nameView;
    }

}
