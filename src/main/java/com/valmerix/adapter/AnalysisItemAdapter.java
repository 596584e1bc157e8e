/*
 * Binds Analysis entries to item_analysis rows, switching each row between a plain value and the
 * two counts. The host sets the counts through the setters, which do not notify the adapter. A new
 * count therefore shows only when rows are bound again, for example after the host calls a notify
 * method.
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
 * Name and value rows of the analysis. The row whose name holds "Correct" shows the correct and
 * incorrect counts set by the host in their own colours instead of its text value.
 */
public class AnalysisItemAdapter extends RecyclerView.Adapter<AnalysisItemAdapter.AnalysisHolder> {

    private final Activity activity;
    private final ArrayList<Analysis> analyses;
    /**
     * Shared by every row whose name holds "Correct"; both stay 0 until the host sets them.
     */
    private int correctCount;
    private int incorrectCount;

    public AnalysisItemAdapter(Activity activity, ArrayList<Analysis> analyses) {
        this.activity = activity;
        this.analyses = analyses;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setIncorrectCount(int incorrectCount) {
        this.incorrectCount = incorrectCount;
    }

    @Override
    public AnalysisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_analysis, parent, false);
        return new AnalysisHolder(view);
    }

    @Override
    public void onBindViewHolder(AnalysisHolder holder, int position) {
        Analysis analysis = analyses.get(position);
        holder.nameText.setText(analysis.getName());
        // The match is case-sensitive: "Correct answers" matches, but "Incorrect" does not,
        // because it holds a lowercase "correct". A null name falls to the value branch.
        if (analysis.getName() != null && analysis.getName().contains("Correct")) {
            holder.valueText.setVisibility(View.GONE);
            holder.countsLayout.setVisibility(View.VISIBLE);
            holder.correctText.setText(String.valueOf(correctCount));
            holder.incorrectText.setText(String.valueOf(incorrectCount));
        } else {
            // Both branches set both visibilities because holders are recycled; a view left GONE
            // by a counts row would otherwise stay hidden.
            holder.countsLayout.setVisibility(View.GONE);
            holder.valueText.setVisibility(View.VISIBLE);
            holder.valueText.setText(analysis.getValue());
        }
    }

    @Override
    public int getItemCount() {
        return analyses.size();
    }

    static class AnalysisHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView valueText;
        final View countsLayout;
        final TextView correctText;
        final TextView incorrectText;

        AnalysisHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvName);
            valueText = view.findViewById(R.id.tvValue);
            countsLayout = view.findViewById(R.id.llCounts);
            correctText = view.findViewById(R.id.tvCorrect);
            incorrectText = view.findViewById(R.id.tvIncorrect);
        }
    }
}
