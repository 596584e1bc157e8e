package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.TeacherCreatedCourses;

import java.util.List;

/**
 * All courses a teacher created, each its title; a tap goes to the host's listener with the row's
 * position.
 */
public class AllCoursesAdapter extends RecyclerView.Adapter<AllCoursesAdapter.ItemHolder> {

    private final Activity activity;
    private final List<TeacherCreatedCourses.AllCourse> items;
    private final CourseClickListener listener;

    public AllCoursesAdapter(Activity activity, List<TeacherCreatedCourses.AllCourse> items, CourseClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_all_course, parent, false);
        ItemHolder holder = new ItemHolder(view);
        view.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        return holder;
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
