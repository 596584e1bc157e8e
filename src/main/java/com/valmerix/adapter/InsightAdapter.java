/*
 * Binds each Analysis in the host's list to one item_insight row that shows its name and value.
 * The row count is read from the list on every call, so the host must notify the adapter after
 * changing the list.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.userInfo.Analysis;

import java.util.ArrayList;

/**
 * Insight rows of the analysis, each its name and value.
 */
public class InsightAdapter extends RecyclerView.Adapter<InsightAdapter.InsightHolder> {

    private final Activity activity;
    private final ArrayList<Analysis> insights;

    public InsightAdapter(Activity activity, ArrayList<Analysis> insights) {
        this.activity = activity;
        this.insights = insights;
    }

    @Override
    public InsightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_insight, parent, false);
        return new InsightHolder(view);
    }

    @Override
    public void onBindViewHolder(InsightHolder holder, int position) {
        // Each bind reads the entry at the row's current position, so a recycled row shows
        // whichever insight it now holds.
        Analysis insight = insights.get(position);
        holder.nameText.setText(insight.getName());
        holder.valueText.setText(insight.getValue());
    }

    @Override
    public int getItemCount() {
        return insights.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binds do not search the view tree
     * again.
     */
    static class InsightHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView valueText;

        InsightHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvName);
            valueText = view.findViewById(R.id.tvValue);
        }
    }
}
