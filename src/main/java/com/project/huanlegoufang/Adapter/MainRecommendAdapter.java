/*
 * Lists recommended houses. Each row shows a picture, a name, a value text, a price in 万, a
 * region, a further text line and up to three badges taken from the entry's tags. Tapping a row
 * starts HouseDetailsActivity with the entry's id in the "id" extra. setRecommendations replaces
 * the list and redraws it without touching shownCount. updateRecommendations records shownCount,
 * so a later call with a longer list can announce only the new rows. A non-refresh update after
 * setRecommendations still counts from the value the last update left.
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
import com.project.huanlegoufang.Activity.HouseDetailsActivity;
import com.project.huanlegoufang.Bean.MainRecommendBean;
import com.project.huanlegoufang.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class MainRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to start the details activity when a row is tapped.
     */
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MainRecommendBean> recommendations;
    /**
     * Rows there were after the last update call; a page appended since is announced from there.
     */
    private int shownCount;

    public MainRecommendAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setRecommendations(ArrayList<MainRecommendBean> recommendations) {
        this.recommendations = recommendations;
        notifyDataSetChanged();
    }

    /**
     * When refresh is true, every row is redrawn. When it is false, only the rows added since the last
     * call are announced as inserted, so rows already shown are not rebound.
     */
    public void updateRecommendations(ArrayList<MainRecommendBean> recommendations, Boolean refresh){
        this.recommendations = recommendations;
        if(refresh){
            notifyDataSetChanged();
        }else {
            // Example: shownCount is 10 and the new list has 20 entries, so rows 10 to 19 are
            // announced as inserted. This treats the first 10 entries as the rows already on
            // screen.
            notifyItemRangeInserted(shownCount, getItemCount() - shownCount);
        }
        // Stored after the notify, so the next non-refresh call counts from this size.
        shownCount = getItemCount();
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
        return recommendations != null ? recommendations.size() : 0;
    }

    public RecyclerHolder createRecyclerHolder(ViewGroup parent, int viewType) {
        View view =  inflater.inflate(R.layout.item_main_recommend, parent, false);
        return new RecyclerHolder(view);
    }

    /**
     * The click handler is set on every bind, replacing any handler from the row's previous
     * position.
     */
    public void bindRecyclerHolder(final RecyclerHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, HouseDetailsActivity.class);
                // The entry is read from the current list when the tap happens, at the position
                // captured during binding.
                intent.putExtra("id",recommendations.get(position).getId());
                context.startActivity(intent);
            }
        });
        String[] cakes=recommendations.get(position).getCakes();
        Phoenix.with(holder.itemRecommendImage).load(recommendations.get(position).getPicture());
        holder.itemRecommendTitle.setText(recommendations.get(position).getName());
        holder.itemRecommendContext.setText(recommendations.get(position).getHouvalue());
        // 万 is appended to the price, so "120" shows as "120万".
        holder.itemRecommendMoney.setText(recommendations.get(position).getPrice()+"万");
        holder.itemRecommendRegion.setText(recommendations.get(position).getRegion());
        holder.itemRecommendYongText.setText(recommendations.get(position).getMiss());
        // A reused row starts with no badges.
        holder.itemRecommendRe.setVisibility(View.GONE);
        holder.itemRecommendHot.setVisibility(View.GONE);
        holder.itemRecommendNew.setVisibility(View.GONE);
        // Tags that match none of the three labels are ignored; a repeated tag only sets the same
        // badge visible again.
        for (String cake: cakes){
            switch (cake){
                case "推荐":
                    holder.itemRecommendRe.setVisibility(View.VISIBLE);
                    break;
                case "热销":
                    holder.itemRecommendHot.setVisibility(View.VISIBLE);
                    break;
                case "上新":
                    holder.itemRecommendNew.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One row's views, filled by ButterKnife from the listed ids and then size-adjusted by
     * AutoUtils.auto.
     */
    protected static class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recommend_image)
        SimpleDraweeView itemRecommendImage;
        @BindView(R.id.item_recommend_title)
        TextView itemRecommendTitle;
        @BindView(R.id.item_recommend_context)
        TextView itemRecommendContext;
        @BindView(R.id.item_recommend_money)
        TextView itemRecommendMoney;
        @BindView(R.id.item_recommend_region)
        TextView itemRecommendRegion;
        @BindView(R.id.item_recommend_re)
        TextView itemRecommendRe;
        @BindView(R.id.item_recommend_new)
        TextView itemRecommendNew;
        @BindView(R.id.item_recommend_hot)
        TextView itemRecommendHot;
        @BindView(R.id.item_recommend_yongText)
        TextView itemRecommendYongText;

        public RecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.auto(view);
        }
    }
}
