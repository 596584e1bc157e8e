/*
 * Lists the courses in a package, one bound row per course. Each row shows the title, the first
 * speciality, the author, the weekly learner count and the cover image, plus a nested vertical
 * list when extended specialities exist. A click listener set once per holder resolves the current
 * position at click time, opens that course through CourseNavigator and logs an analytics event.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.databinding.ItemViewPackageCourseBinding;
import com.valmerix.datamodels.PackageDetails;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class PackageCoursesAdapter extends RecyclerView.Adapter<PackageCoursesAdapter.CourseHolder> {

    private final Activity activity;
    private final ArrayList<PackageDetails.CoursesDetail> courses;

    public PackageCoursesAdapter(Activity activity, ArrayList<PackageDetails.CoursesDetail> courses) {
        this.activity = activity;
        this.courses = courses;
    }

    @Override
    public PackageCoursesAdapter.CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewPackageCourseBinding binding = ItemViewPackageCourseBinding.inflate(
                LayoutInflater.from(activity), parent, false);
        final PackageCoursesAdapter.CourseHolder holder = new PackageCoursesAdapter.CourseHolder(binding);
        // The listener is attached once when the holder is created, not on every bind, and the
        // position is looked up only when the row is tapped.
        holder.binding.getRoot().setOnClickListener(v -> {
            openCourse(holder, v);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PackageCoursesAdapter.CourseHolder holder, int position) {
        PackageDetails.CoursesDetail coursesDetail = courses.get(position);
        holder.binding.tvTitle.setText(coursesDetail.getTitle());
        // Only the first speciality is shown. A null or empty list sets empty text so a recycled
        // row does not keep an old value.
        if (coursesDetail.getSpeciality() != null && coursesDetail.getSpeciality().size() != 0) {
            holder.binding.tvSpeciality.setText(coursesDetail.getSpeciality().get(0));
        } else {
            holder.binding.tvSpeciality.setText("");
        }
        // Runs after the text is set, so it works on the speciality just bound.
        AppUtils.setTextWithMore(holder.binding.tvSpeciality, 4, "...more", true, false);
        // For example, "Dr A" becomes "by Dr A"; a null name is formatted as "by null".
        holder.binding.tvUserName.setText(String.format("by %s", coursesDetail.getUserName()));
        holder.binding.tvStudentCount.setText(String.format("%s students learning this week", coursesDetail.getUsersCount()));
        // Glide refuses to start a load for a destroyed activity, so the image load is skipped
        // while the activity is finishing or gone.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity)
                    .load(coursesDetail.getImage())
                    .dontAnimate()
                    .placeholder(R.mipmap.no_image_icon)
                    .into(holder.binding.ivCourseImage);
        }

        // A new SpecialityAdapter and layout manager are built on every bind. Without extended
        // specialities, the whole block is hidden.
        if (coursesDetail.getSpeciality_new() != null && !coursesDetail.getSpeciality_new().isEmpty()) {
            holder.binding.llSpeciality.setVisibility(View.VISIBLE);
            SpecialityAdapter adapter = new SpecialityAdapter(activity, coursesDetail.getSpeciality_new());
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.binding.rvSpeciality.setLayoutManager(mLayoutManager);
            holder.binding.rvSpeciality.setAdapter(adapter);
        } else
            holder.binding.llSpeciality.setVisibility(View.GONE);
    }

    private void openCourse(PackageCoursesAdapter.CourseHolder holder, View v) {
        int pos = holder.getAdapterPosition();
        // NO_POSITION means the row is being removed or is not laid out yet, so the tap is ignored
        // rather than indexing the list with -1.
        if (pos == RecyclerView.NO_POSITION) return;
        PackageDetails.CoursesDetail coursesDetail = courses.get(pos);
        CourseNavigator.openCourse(activity, String.valueOf(coursesDetail.getCourseId()));
        FirebaseAnalytics.getInstance(activity).logEvent("PackageScr_courses_click", null);
    }

    @Override
    public int getItemCount() {
        if (courses == null) {
            return 0;
        }
        return courses.size();
    }

    static class CourseHolder extends RecyclerView.ViewHolder {
        private final ItemViewPackageCourseBinding binding;

        public CourseHolder(ItemViewPackageCourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
