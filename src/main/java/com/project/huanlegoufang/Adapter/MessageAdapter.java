/*
 * Lists messages, one row each with a name, a time and the content text. updateMessages replaces
 * the list and either redraws every row or announces only the rows added since the last call,
 * counted in shownCount. Rows are inflated from item_message and filled from the entry at their
 * position. A click handler is attached only while the listener field is non-null.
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

import com.project.huanlegoufang.Bean.MessageBean;
import com.project.huanlegoufang.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private MessageItemClickListener listener;
    /**
     * Null until updateMessages runs; getItemCount reports 0 meanwhile, so no row is bound from
     * it.
     */
    private ArrayList<MessageBean> messages;
    /**
     * Rows there were after the last update call; a page appended since is announced from there.
     */
    private int shownCount;

    public MessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * When refresh is true, every row is redrawn. When it is false, only the rows added since the
     * last call are announced as inserted. The list field is replaced before either call.
     */
    public void updateMessages(ArrayList<MessageBean> messages, Boolean refresh){
        this.messages = messages;
        if(refresh){
            notifyDataSetChanged();
        }else {
            // Example: shownCount is 15 and the new list has 25 entries, so rows 15 to 24 are
            // announced. The first 15 entries are taken to be the rows already shown.
            notifyItemRangeInserted(shownCount, getItemCount() - shownCount);
        }
        // Recorded after notifying, so the next page is counted from this size.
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
        return messages != null ? messages.size() : 0;
    }


    public RecyclerHolder createRecyclerHolder(ViewGroup parent, int viewType) {
        View view =  inflater.inflate(R.layout.item_message, parent, false);
        return new RecyclerHolder(view);
    }

    /**
     * The position handed to the listener is the one captured at bind time.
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
        holder.messageItemName.setText(messages.get(position).getName());
        // The add time is shown as the row's date text, exactly as it comes.
        holder.messageItemDate.setText(messages.get(position).getAddtime());
        holder.messageItemContent.setText(messages.get(position).getContent());
    }

    protected static class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_item_name)
        TextView messageItemName;
        @BindView(R.id.message_item_date)
        TextView messageItemDate;
        @BindView(R.id.message_item_content)
        TextView messageItemContent;

        public RecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.auto(view);
        }
    }

    public interface MessageItemClickListener {
        public void onItemClick(View view, int position);
    }

}
