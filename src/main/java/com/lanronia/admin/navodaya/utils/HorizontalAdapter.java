/*
 * Adapter over a fixed String array. Each cell inflates horizontal_item_view and shows the string
 * at its position in tvnumber, and the item count is the array's length. The constructor stores
 * the array reference as given.
 */
package com.lanronia.admin.navodaya.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanronia.admin.navodaya.R;

/**
 * A numbered cell for each string, in the quizzes' horizontal question strip.
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
    private final String[] horizontalList;

    public HorizontalAdapter(String[] horizontalList) {
        this.horizontalList = horizontalList;
    }

    /**
     * Caches the number TextView once per cell, so binding does no view lookup.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtView;

        public MyViewHolder(View view) {
            super(view);
            txtView = (TextView) view.findViewById(R.id.tvnumber);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_item_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position indexes the array directly, so it must stay below the array length.
        holder.txtView.setText(horizontalList[position]);
    }

    @Override
    public int getItemCount() {
        return horizontalList.length;
    }
}
