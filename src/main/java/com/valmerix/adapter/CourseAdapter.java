/*
 * Builds item_view_top_classes rows from Course entries through view binding. Each holder gets its
 * click listener once, when it is created, and reads the adapter position at tap time, so a
 * recycled holder acts on the course it currently shows. getItemCount caps the list with
 * visibleCount, and the setters do not notify.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.databinding.ItemViewTopClassesBinding;
import com.valmerix.datamodels.Course;

import java.util.ArrayList;

/**
 * The Partner tab's top classes, in item_view_top_classes rows: picture, title, price and the
 * counts of docs, tests and videos (a count of 0 and a missing price are not shown). Only the
 * first visibleCount courses are shown (all until the host sets a count). A course whose row is
 * disabled is dimmed and ignores taps.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseHolder> {

    private final Activity activity;
    private final ArrayList<Course> courses;
    private final CourseClickListener listener;
    /**
     * MAX_VALUE makes getItemCount equal the list size until set: setVisibleCount(4) shows 4 of 10
     * courses but both of 2.
     */
    private int visibleCount = Integer.MAX_VALUE;

    public CourseAdapter(Activity activity, ArrayList<Course> courses, CourseClickListener listener) {
        this.activity = activity;
        this.courses = courses;
        this.listener = listener;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CourseHolder holder = new CourseHolder(ItemViewTopClassesBinding.inflate(LayoutInflater.from(activity), parent, false));
        // With a null listener, as CourseListAdapter passes, rows get no click handler at all.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                // NO_POSITION covers a tap during a layout change; a disabled course consumes the
                // tap without reaching the listener.
                if (position != RecyclerView.NO_POSITION && courses.get(position).isRowEnabled())
                    listener.onItemClick(v, position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        Course course = courses.get(position);
        ItemViewTopClassesBinding row = holder.binding;
        row.tvTitle.setText(course.getTitle());
        // A null or empty image URL skips Glide and sets the placeholder directly, which also
        // clears a recycled picture.
        if (!TextUtils.isEmpty(course.getImage())) {
            Glide.with(activity).load(course.getImage()).placeholder(R.mipmap.no_image_icon).into(row.ivImage);
        } else {
            row.ivImage.setImageResource(R.mipmap.no_image_icon);
        }
        // A null or empty price hides the view; the rupee text is set either way, so "499" shows
        // as ₹499.
        row.tvPrice.setVisibility(TextUtils.isEmpty(course.getPrice()) ? View.GONE : View.VISIBLE);
        row.tvPrice.setText(String.format("\u20B9%s", course.getPrice()));
        showCount(row.llDocuments, row.tvDocumentCount, course.getDocCount());
        showCount(row.llTests, row.tvTestCount, course.getQuizCount());
        showCount(row.llVideos, row.tvVideoCount, course.getVidCount());
        // Set on every bind because holders are recycled: 1 for enabled rows, 0.4 for disabled
        // ones.
        holder.itemView.setAlpha(course.isRowEnabled() ? 1f : 0.4f);
    }

    /**
     * A count of 0 or less hides the whole group; the number is written regardless.
     */
    private static void showCount(View group, TextView countText, int count) {
        group.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        countText.setText(String.valueOf(count));
    }

    @Override
    public int getItemCount() {
        return Math.min(visibleCount, courses.size());
    }

    static class CourseHolder extends RecyclerView.ViewHolder {
        final ItemViewTopClassesBinding binding;

        CourseHolder(ItemViewTopClassesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
