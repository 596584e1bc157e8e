package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.Course;

import java.util.ArrayList;

/**
 * Course rows with image and title. Only the first visibleCount courses are shown (all until the
 * host sets a count). A course whose row is disabled is dimmed and ignores taps.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseHolder> {

    private final Activity activity;
    private final ArrayList<Course> courses;
    private final CourseClickListener listener;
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
        View view = LayoutInflater.from(activity).inflate(R.layout.item_course, parent, false);
        CourseHolder holder = new CourseHolder(view);
        if (listener != null) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && courses.get(position).isRowEnabled())
                    listener.onItemClick(v, position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        Course course = courses.get(position);
        holder.titleText.setText(course.getTitle());
        if (!TextUtils.isEmpty(course.getImage())) {
            Glide.with(activity).load(course.getImage()).placeholder(R.mipmap.no_image_icon).into(holder.courseImage);
        } else {
            holder.courseImage.setImageResource(R.mipmap.no_image_icon);
        }
        holder.itemView.setAlpha(course.isRowEnabled() ? 1f : 0.4f);
    }

    @Override
    public int getItemCount() {
        return Math.min(visibleCount, courses.size());
    }

    static class CourseHolder extends RecyclerView.ViewHolder {
        final ImageView courseImage;
        final TextView titleText;

        CourseHolder(View view) {
            super(view);
            courseImage = view.findViewById(R.id.ivCourseImage);
            titleText = view.findViewById(R.id.tvTitle);
        }
    }
}
