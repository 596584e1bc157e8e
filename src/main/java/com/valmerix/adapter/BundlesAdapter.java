package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.TeacherCreatedCourses;

import java.util.List;

/**
 * A teacher's bundles, each its title.
 */
public class BundlesAdapter extends RecyclerView.Adapter<BundlesAdapter.ItemHolder> {

    private final Activity activity;
    private final List<TeacherCreatedCourses.Bundle> items;

    public BundlesAdapter(Activity activity, List<TeacherCreatedCourses.Bundle> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_bundle, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.titleText.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        ItemHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
        }
    }
}
