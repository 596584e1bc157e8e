/*
 * Backs a list of courses shown as single-choice radio rows, where the first row also carries a
 * "select course" heading and an extra top margin. The adapter keeps the chosen position itself:
 * tapping a row's card records it, rebinds every row so only that radio is checked, and then
 * passes the position to the registered CourseSelectListener.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.datamodels.Course;
import com.valmerix.util.ViewUtils;

import java.util.ArrayList;

public class CourseRadioAdapter extends BaseAdapter {

    private final ArrayList<Course> courses;
    private final Context context;
    /**
     * -1 means no row is checked; only a card tap changes it, and the class offers no way to set
     * it from outside.
     */
    private int selectedIndex = -1;
    private CourseSelectListener listener;

    public CourseRadioAdapter(Context context, ArrayList<Course> courses) {
        this.context = context;
        this.courses = courses;
    }

    /**
     * Checks the tapped row; with no listener set, nothing else happens.
     */
    private void notifySelected(int position, View view) {
        selectedIndex = position;
        // Rebinding all rows is what unchecks the previous choice, since getView checks a radio
        // only when position equals selectedIndex.
        notifyDataSetChanged();
        if (null != listener) {
            listener.onPositionSelected(position);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return (null == courses) ? 0 : courses.size();
    }

    @Override
    public Course getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnCourseSelectListener(CourseSelectListener listener) {
        this.listener = listener;
    }

    public interface CourseSelectListener {
        void onPositionSelected(int position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_course_radio, parent,
                    false);
        }

        CardView mCardView = view.findViewById(R.id.mCardView);
        ImageView ivCourseImage = view.findViewById(R.id.ivCourseImage);
        TextView tvSelectCourse = view.findViewById(R.id.tvSelectCourse);
        // New params are built on every call because a recycled view may have been row 0 before
        // and still carry its top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int sideMargin = ViewUtils.dpToPx(context, 5);
        int topBottomMargin = ViewUtils.dpToPx(context, 8);
        // Every row gets 5 dp side margins and an 8 dp bottom margin; only row 0 also gets the 8
        // dp top margin and the heading.
        if (position == 0) {
            params.setMargins(sideMargin, topBottomMargin, sideMargin, topBottomMargin);
            tvSelectCourse.setVisibility(View.VISIBLE);
        } else {
            params.setMargins(sideMargin, 0, sideMargin, topBottomMargin);
            tvSelectCourse.setVisibility(View.GONE);
        }
        mCardView.setLayoutParams(params);

        RadioButton rbOption = view.findViewById(R.id.rbOption);
        TextView tvOption = view.findViewById(R.id.tvOption);
        Course course = getItem(position);
        tvOption.setText(course.getTitle());

        rbOption.setChecked(position == selectedIndex);
        // Glide rejects requests for a destroyed Activity, so the image loads only while the
        // hosting Activity is alive; otherwise the row keeps whatever image it had.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
            Glide.with(context).load(course.getImage()).dontAnimate().centerCrop().placeholder(R.mipmap.no_image_icon).into(ivCourseImage);
        // The lambda captures this call's position, so a recycled card reports the row it now
        // shows.
        mCardView.setOnClickListener(v -> notifySelected(position, v));

        return view;
    }

}
