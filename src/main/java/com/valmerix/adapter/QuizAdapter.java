/*
 * Lists tests as single-title rows and opens a test's instructions through CourseNavigator when
 * its row is tapped. The click handler is attached once per holder when it is created, and it
 * reads the row's position only at tap time. The list is held by reference and sized on each call.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.Test;
import com.valmerix.util.CourseNavigator;

import java.util.List;

/**
 * Test rows, each the test's title; a tapped one opens its instructions.
 */
public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.TestHolder> {

    /**
     * These fields are package-visible rather than private, so other classes in this package can
     * read them.
     */
    final Activity activity;
    final List<Test> tests;

    public QuizAdapter(Activity activity, List<Test> tests) {
        this.activity = activity;
        this.tests = tests;
    }

    @Override
    public TestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TestHolder holder = new TestHolder(LayoutInflater.from(activity).inflate(R.layout.item_test, parent, false));
        // The position is resolved when the tap happens, not when the holder is bound, so a
        // recycled row opens the test it currently shows.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or laid out again. Returning here avoids
            // tests.get(-1), which would throw.
            if (pos == RecyclerView.NO_POSITION) return;
            Test test = tests.get(pos);
            CourseNavigator.openTest(activity, test.getId(), "", test.getCourseId());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(TestHolder holder, int position) {
        holder.titleText.setText(tests.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    static class TestHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        TestHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
        }
    }
}
