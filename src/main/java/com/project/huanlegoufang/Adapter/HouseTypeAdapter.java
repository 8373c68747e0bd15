/*
 * Shows a list of apartment layouts, one row each with a picture, a name, a state and an area.
 * setApartments replaces the whole list and redraws it. RecyclerView then calls
 * onCreateViewHolder, which inflates item_house_type into a RecyclerHolder, and onBindViewHolder,
 * which fills that holder from the entry at the row's position. A listener set with
 * setOnItemClickListener gets the row view and position on a tap, but only for rows bound after it
 * was set.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.project.huanlegoufang.Bean.HouseDetailsBean;
import com.project.huanlegoufang.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class HouseTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private HouseTypeItemClickListener listener;
    /**
     * Null until setApartments runs; getItemCount reports 0 rows meanwhile, so no bind reads it.
     */
    private ArrayList<HouseDetailsBean.Apartment> apartments;

    public void setApartments(ArrayList<HouseDetailsBean.Apartment> apartments){
        this.apartments = apartments;
        // The new list may differ anywhere, so every row is redrawn instead of a range.
        notifyDataSetChanged();
    }

    public HouseTypeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(HouseTypeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRecyclerHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerHolder holder=(RecyclerHolder) viewHolder;
        bindRecyclerHolder(holder, i);
    }

    @Override
    public int getItemCount() {
        return apartments != null ? apartments.size() : 0;
    }

    public RecyclerHolder createRecyclerHolder(ViewGroup parent, int viewType) {
        View view =  inflater.inflate(R.layout.item_house_type, parent, false);
        return new RecyclerHolder(view);
    }

    /**
     * The position is fixed when the row is bound, and that value is what the listener receives on
     * a click.
     */
    public void bindRecyclerHolder(final RecyclerHolder holder, final int position) {
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
        // Only the first picture name is loaded into the image.
        String[] picname=apartments.get(position).getPicname();
        Phoenix.with(holder.housedeDoorAImage).load(picname[0]);
        // The name gets a trailing hyphen, so "A" shows as "A-".
        holder.housedeDoorAName.setText(apartments.get(position).getUsername()+"-");
        holder.housedeDoorAState.setText(apartments.get(position).getState());
        holder.housedeDoorAArea.setText(apartments.get(position).getCovered());
    }

    /**
     * One row's views; ButterKnife fills the annotated fields from the ids listed with them.
     */
    protected static class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.housede_door_a_image)
        SimpleDraweeView housedeDoorAImage;
        @BindView(R.id.housede_door_a_name)
        TextView housedeDoorAName;
        @BindView(R.id.housede_door_a_state)
        TextView housedeDoorAState;
        @BindView(R.id.housede_door_a_area)
        TextView housedeDoorAArea;


        public RecyclerHolder(View view) {
            super(view);
            // Binding must come first so the fields are set; AutoUtils.auto then adjusts the
            // inflated row's sizes.
            ButterKnife.bind(this, view);
            AutoUtils.auto(view);
        }
    }

    /**
     * Called with the tapped row's view and the position it was bound at.
     */
    public interface HouseTypeItemClickListener {
        public void onItemClick(View view, int position);
    }

}
