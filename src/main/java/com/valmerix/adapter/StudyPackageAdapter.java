package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.Package;

import java.util.List;

/**
 * Study packages, each its title.
 */
public class StudyPackageAdapter extends RecyclerView.Adapter<StudyPackageAdapter.ItemHolder> {

    private final Activity activity;
    private final List<Package> items;

    public StudyPackageAdapter(Activity activity, List<Package> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_study_package, parent, false));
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
