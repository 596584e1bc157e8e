/*
 * Binds CourseContentList entries to item_course_content rows and sends taps through
 * CourseNavigator. The done mark and the click target both depend on the entry's type: type 1 uses
 * the read status and opens content, and every other type uses the attempt flag and opens a test.
 * The constructor stores the activity, list, course id and source used by these calls.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.CourseContentList;
import com.valmerix.util.CourseNavigator;

import java.util.ArrayList;

/**
 * A course's contents, each its title with a mark once it is done: read for documents and videos
 * (type 1), attempted for tests. A tap opens the document's or video's page (its source, the
 * list's name, as the click source) or the test.
 */
public class CourseContentAdapter extends RecyclerView.Adapter<CourseContentAdapter.ContentHolder> {

    private final Activity activity;
    private final ArrayList<CourseContentList> contents;
    private final String courseId;
    private final String source;

    public CourseContentAdapter(Activity activity, ArrayList<CourseContentList> contents, String courseId,
                                String baseCourseId, String catId, String catName, String hierarchy, String source,
                                int bundleId, boolean isInfinity) {
        this.activity = activity;
        this.contents = contents;
        this.courseId = courseId;
        this.source = source;
    }

    /**
     * Binds every row again, as after a purchase.
     */
    public void refreshContent() {
        notifyDataSetChanged();
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentHolder(LayoutInflater.from(activity).inflate(R.layout.item_course_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, int position) {
        CourseContentList content = contents.get(position);
        holder.titleText.setText(content.getTitle());
        // The read status is a string, and "1".equals treats null or "0" as not done. Other types
        // use getIsAttempted.
        boolean done = content.getType() == 1 ? "1".equals(content.getReadStatus()) : content.getIsAttempted();
        holder.doneText.setVisibility(done ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind so that a recycled holder captures the entry it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.getType() == 1) {
                    // The content id, its content type and the adapter's source go to the
                    // navigator.
                    CourseNavigator.openContent(activity, content.getConId(), content.getContentType(), source);
                } else {
                    // A test opens by quiz id, with an empty second argument and this adapter's
                    // course id.
                    CourseNavigator.openTest(activity, content.getQuizId(), "", courseId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView doneText;

        ContentHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
            doneText = view.findViewById(R.id.tvDone);
        }
    }
}
