// Stands in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout),
// which is not served: the list of a conversation's text messages, each with its sender's name;
// the user's own messages on the right.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {

    private final List<Row> rows = new ArrayList<>();
    private int leftNameVisibility = View.VISIBLE;
    private int rightNameVisibility = View.VISIBLE;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new RowAdapter());
    }

    /** Name shown over the messages of others. */
    public void setLeftNameVisibility(int visibility) {
        leftNameVisibility = visibility;
        getAdapter().notifyDataSetChanged();
    }

    /** Name shown over the user's own messages. */
    public void setRightNameVisibility(int visibility) {
        rightNameVisibility = visibility;
        getAdapter().notifyDataSetChanged();
    }

    /** Used by ChatLayout. */
    public void clearMessages() {
        rows.clear();
        getAdapter().notifyDataSetChanged();
    }

    /** Used by ChatLayout. */
    public void addMessage(String name, String text, boolean self) {
        rows.add(new Row(name, text, self));
        getAdapter().notifyItemInserted(rows.size() - 1);
        scrollToPosition(rows.size() - 1);
    }

    private static class Row {
        final String name;
        final String text;
        final boolean self;

        Row(String name, String text, boolean self) {
            this.name = name;
            this.text = text;
            this.self = self;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (6 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            LinearLayout layout = (LinearLayout) holder.itemView;
            layout.setGravity(row.self ? Gravity.END : Gravity.START);
            TextView name = (TextView) layout.getChildAt(0);
            TextView text = (TextView) layout.getChildAt(1);
            name.setText(row.name);
            name.setVisibility(row.self ? rightNameVisibility : leftNameVisibility);
            text.setText(row.text);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
