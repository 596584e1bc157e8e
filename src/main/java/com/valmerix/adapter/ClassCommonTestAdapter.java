/*
 * Lists tests from ClassCommonTestModel items, showing each test's title, question count and
 * duration, and opens the test through CourseNavigator when a row's container is tapped. Rows are
 * built with view binding. The row count comes from count, set through setCount, not from the
 * list's size. Because count starts at zero, nothing appears until setCount is called, and count
 * must not exceed the list size or items.get throws.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.ItemClassCommonTestBinding;
import com.valmerix.datamodels.ClassCommonTestModel;
import com.valmerix.util.CourseNavigator;

import java.util.ArrayList;

public class ClassCommonTestAdapter extends RecyclerView.Adapter<ClassCommonTestAdapter.ClassCommonTestViewHolder> {

    private final Activity activity;
    private final ArrayList<ClassCommonTestModel> items;
    private int count;
    private boolean enabled;

    public ClassCommonTestAdapter(Activity activity, ArrayList<ClassCommonTestModel> items, boolean enabled) {
        this.items = items;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onBindViewHolder(ClassCommonTestViewHolder holder, int position) {
        ClassCommonTestModel model = items.get(position);
        holder.binding.title.setText(model.getTitle());
        // For example, a total of 20 renders "20 Questions" and a time of 30 renders "30 mins".
        holder.binding.questionCount.setText(String.format("%s Questions", model.getTotalQues()));
        holder.binding.duration.setText(String.format("%s mins", model.getTime()));
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the test id, an empty string and the course id as a string. A new
                // listener is attached on every bind, replacing the one a recycled holder carried
                // for its previous item.
                CourseNavigator.openTest(activity, model.getId(), "", String.valueOf(model.getCouId()));
            }
        });
    }

    @Override
    public ClassCommonTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemClassCommonTestBinding binding = ItemClassCommonTestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ClassCommonTestViewHolder(binding);
    }

    static class ClassCommonTestViewHolder extends RecyclerView.ViewHolder {
        private final ItemClassCommonTestBinding binding;

        public ClassCommonTestViewHolder(ItemClassCommonTestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns count rather than items.size(), so the caller decides how many items are shown, up
     * to the size of the list.
     */
    @Override
    public int getItemCount() {
        return count;
    }
}
