/*
 * Shows category tiles, each with an image and a label, capped at four no matter how long the list
 * is. updateTypes replaces the list and either redraws every tile or announces only the tiles
 * added since the last call, tracked in shownCount. Tiles are inflated from item_main_type and
 * filled from the entry at their position. A listener set with setOnItemClickListener gets the
 * tile view and position, but only for tiles bound after it was set.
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
import com.project.huanlegoufang.Bean.MainTypeBean;
import com.project.huanlegoufang.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class MainTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private MainTypeItemClickListener listener;
    /**
     * Starts as an empty list, so getItemCount can run before the first update.
     */
    private ArrayList<MainTypeBean> types=new ArrayList<>();
    /**
     * Rows there were after the last update call; a page appended since is announced from there.
     */
    private int shownCount;

    public MainTypeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * When refresh is true, every tile is redrawn. When it is false, only the tiles added since the
     * last call are announced as inserted. The list field is replaced first.
     */
    public void updateTypes(ArrayList<MainTypeBean> types, Boolean refresh){
        this.types = types;
        if(refresh){
            notifyDataSetChanged();
        }else {
            // Counts are capped, so with shownCount 2 and a new list of 6, tiles 2 and 3 are
            // inserted. Once four are shown, later calls announce an empty range.
            notifyItemRangeInserted(shownCount, getItemCount() - shownCount);
        }
        // Saved as the capped count, so it never exceeds 4.
        shownCount = getItemCount();
    }

    public void setOnItemClickListener(MainTypeItemClickListener listener) {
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
        // At most 4 tiles, and none before the types are set.
        return Math.min(types.size(), 4);
    }


    public RecyclerHolder createRecyclerHolder(ViewGroup parent, int viewType) {
        View view =  inflater.inflate(R.layout.item_main_type, parent, false);
        return new RecyclerHolder(view);
    }

    /**
     * The position passed to the listener is the one held when the tile was bound.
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
        // Both values come from the entry at this position, which the cap keeps below 4.
        Phoenix.with(holder.mainItemIamge).load(types.get(position).getImage());
        holder.mainItemText.setText(types.get(position).getText());
    }

    protected static class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_item_iamge)
        SimpleDraweeView mainItemIamge;
        @BindView(R.id.main_item_text)
        TextView mainItemText;
        public RecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.auto(view);
        }
    }

    /**
     * Receives the tapped tile's view and its bound position.
     */
    public interface MainTypeItemClickListener {
        public void onItemClick(View view, int position);
    }

}
