/*
 * Binds educator names into item_educator rows, with no click handling. setVisibleCount caps how
 * many rows show and does not notify the adapter.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.Educator;

import java.util.List;

/**
 * Educators, each their name. Only the first visibleCount are shown (all until the host sets a
 * count).
 */
public class EducatorAdapter extends RecyclerView.Adapter<EducatorAdapter.ItemHolder> {

    private final Activity activity;
    private final List<Educator> items;
    /**
     * MAX_VALUE means every educator shows until set: a count of 3 with 8 educators shows 3.
     */
    private int visibleCount = Integer.MAX_VALUE;

    public EducatorAdapter(Activity activity, List<Educator> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_educator, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.titleText.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return Math.min(visibleCount, items.size());
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        ItemHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
        }
    }
}
