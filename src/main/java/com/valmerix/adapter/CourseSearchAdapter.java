/*
 * Shows course search results as horizontal cards with a title and an image. When there is more
 * than one item, the last position is drawn as a "view all" item instead of a course. Taps on
 * every position, including that last one, go to the CourseClickListener with the adapter
 * position, and the listener tells them apart. Views are looked up once per holder and bound at
 * each position.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.Course;

import java.util.ArrayList;

public class CourseSearchAdapter extends RecyclerView.Adapter<CourseSearchAdapter.CourseHolder> {
    private final Context context;
    private final ArrayList<Course> courses;
    private final CourseClickListener listener;

    public CourseSearchAdapter(Context context, ArrayList<Course> courses, CourseClickListener listener) {
        this.context = context;
        this.courses = courses;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final CourseHolder holder, int position) {
        // With more than one item, the last position shows the "view all" item
        if (position == (courses.size() - 1) && courses.size() > 1) {
            // INVISIBLE keeps the card's space in the layout, so the "view all" item keeps the
            // card's size.
            holder.cardView.setVisibility(View.INVISIBLE);
            holder.viewAllLayout.setVisibility(View.VISIBLE);
        } else {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.viewAllLayout.setVisibility(View.GONE);

            Course course = courses.get(position);

            holder.titleView.setText(course.getTitle());
            // Glide shows the no-image icon while loading. Without a URL, that icon is set
            // directly.
            if (!TextUtils.isEmpty(course.getImage())) {
                Glide.with(context).load(course.getImage()).fitCenter().placeholder(R.mipmap.no_image_icon).into(holder.imageView);
            } else {
                holder.imageView.setImageResource(R.mipmap.no_image_icon);
            }
        }
    }

    @NonNull
    @Override
    public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_horizontal_course_search, parent, false);
        CourseHolder holder = new CourseHolder(view);
        // Set once when the holder is created; the position is read at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return (courses == null) ? 0 : courses.size();
    }

    /**
     * Looks up every view by id once when created, so binding does not search the view tree again.
     */
    static class CourseHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        TextView uploadedByView;
        TextView contentTypeView;
        TextView pageCountView;
        TextView totalTimeView;
        CardView cardView;
        LinearLayout viewAllLayout;
        RelativeLayout mainLayout;

        CourseHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvContentTitle);
            imageView = view.findViewById(R.id.ivIconImage);
            uploadedByView = view.findViewById(R.id.tvUploadedBy);
            contentTypeView = view.findViewById(R.id.tvContentType);
            pageCountView = view.findViewById(R.id.tvPageCount);
            totalTimeView = view.findViewById(R.id.tvTotalTime);
            cardView = view.findViewById(R.id.mCardView);
            viewAllLayout = view.findViewById(R.id.llViewAll);
            mainLayout = view.findViewById(R.id.rlMain);
        }
    }
}
