package com.valmerix.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.Test;

import java.util.List;

/**
 * The test rows of QuizAdapter, each tap handed to the host's listener with the row's position.
 * The two flags the streak screen passes select nothing in these rows.
 */
public class RecommendedTestAdapter extends QuizAdapter {

    private final CourseClickListener listener;

    public RecommendedTestAdapter(Activity activity, List<Test> tests, boolean flagA, boolean flagB,
                                  CourseClickListener listener) {
        super(activity, tests);
        this.listener = listener;
    }

    @Override
    public TestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TestHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        return holder;
    }
}
