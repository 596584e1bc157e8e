/*
 * Shows class tests as rows with a radio button labelled with the test name. A tap anywhere on a
 * row checks its radio button and then reports the row's adapter position to the
 * CourseClickListener, which decides what the selection means. Nothing here unchecks other rows.
 * getItemCount reads the list directly, so an empty or null list shows no rows.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.callback.CourseClickListener;
import com.valmerix.databinding.ClassTestListItemBinding;
import com.valmerix.datamodels.ClassTestList;

import java.util.ArrayList;

public class ClassTestListAdapter extends RecyclerView.Adapter<ClassTestListAdapter.ClassTestListHolder> {

    private int position;
    private ArrayList<ClassTestList> tests;
    private Activity activity;
    private int itemCount;
    private CourseClickListener listener;


    public ClassTestListAdapter(Activity activity, ArrayList<ClassTestList> tests, int position, CourseClickListener listener) {
        this.activity = activity;
        this.tests = tests;
        this.position = position;
        itemCount = (tests == null) ? 0 : tests.size();
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The button is checked only if it is not already checked. The listener is called either way,
     * so a second tap on the same row is still reported.
     */
    private void selectItem(ClassTestListHolder holder, View view) {
        if (!holder.binding.radioButton.isChecked()) {
            holder.binding.radioButton.setChecked(true);
        }
        // getAdapterPosition is read at click time, so it stays right after inserts or removals
        // above the row.
        listener.onItemClick(view, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return tests == null ? 0 : tests.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ClassTestListHolder holder, final int index) {
        final int position = index;

        // This guard makes binding do nothing for a null or empty list.
        if (tests == null || tests.size() == 0) return;
        ClassTestList test = tests.get(position);

        holder.binding.radioButton.setText(test.getName());
        // Makes the radio button focusable, including in touch mode.
        holder.binding.radioButton.setFocusableInTouchMode(true);
        holder.binding.radioButton.setFocusable(true);
        // Set again at each bind; the lambda uses the holder, not the bound index, to find the
        // position.
        holder.binding.itemLayout.setOnClickListener(view -> selectItem(holder, view));

    }

    @NonNull
    @Override
    public ClassTestListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClassTestListItemBinding binding = ClassTestListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ClassTestListHolder(binding);
    }

    public static class ClassTestListHolder extends RecyclerView.ViewHolder {

        private ClassTestListItemBinding binding;

        public ClassTestListHolder(ClassTestListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
