/*
 * Shows a list of image address strings as circular images, one per row, loaded with Glide into
 * the item_group_head layout. The view group's context is stored in onCreateViewHolder and used
 * later in onBindViewHolder, so binding relies on a holder having been created first.
 */
package com.tencent.newcustom;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class MessageGroupAdapter extends RecyclerView.Adapter<MessageGroupAdapter.ViewHolder> {

    private List<String> mList;
    private Context mContext;

    /**
     * The list is kept by reference, not copied, so outside changes show up only after a refresh.
     */
    public MessageGroupAdapter(List<String> list) {
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Swaps the whole list and redraws every row, with no per-item diff.
     */
    public void setNewData(List<String> list) {
        mList = list;
        notifyDataSetChanged();//刷新
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Log.e("===","头像刷新了");
        // The default_head placeholder shows while loading, or for an entry that fails to load.
        Glide.with(mContext).load(mList.get(i)).circleCrop().placeholder(R.drawable.default_head).into(viewHolder.ivHead);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_head, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivHead;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
    }
}
