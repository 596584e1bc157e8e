/*
 * Shows the contents of a sub-course. Entries with no type are chapters, which show document, test
 * and video counts and open the sub-course when tapped. Typed entries show views, rating, an
 * infinity badge and a thumbnail chosen by type. When there is more than one item, the last
 * position shows a "load more" item, and its view-all tap goes to the CourseClickListener. The
 * user's active subscriptions are read from the session once, at construction, and used to decide
 * whether to show the infinity badge.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.activity.SubCourseActivity;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.databinding.SubCourseContentItemBinding;
import com.valmerix.datamodels.ActiveSubscription;
import com.valmerix.datamodels.SubCourseContent;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;
import com.valmerix.util.ViewUtils;

import java.util.ArrayList;

public class SubCourseContentAdapter extends RecyclerView.Adapter<SubCourseContentAdapter.SubCourseContentHolder> {
    private final Activity activity;
    private final ArrayList<SubCourseContent> contents;
    private final CourseClickListener listener;
    /**
     * Read once, so subscriptions gained later only count in a new adapter.
     */
    private final UserData userData;

    public SubCourseContentAdapter(Activity activity, ArrayList<SubCourseContent> contents, CourseClickListener listener) {
        this.activity = activity;
        this.contents = contents;
        this.listener = listener;
        userData = UserSession.getInstance(activity).getUserData();
    }

    /**
     * Opens the base course through CourseNavigator first, but only when it has an id.
     * SubCourseActivity is then always started, with the sub-course id and the base course id as
     * extras.
     */
    private void openSubCourse(SubCourseContent content, View view) {
        if (!TextUtils.isEmpty(content.getBaseCourseId())) {
            CourseNavigator.openCourse(activity, content.getBaseCourseId());
        }
        Bundle bundle = new Bundle();
        bundle.putString("courseId", content.getSubCourseId());
        bundle.putString("baseCourseId", content.getBaseCourseId());
        Intent intent = new Intent(activity, SubCourseActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCourseContentHolder holder, int position) {
        // With more than one item, the last position shows the "load more" item
        if (contents != null && position == (contents.size() - 1) && contents.size() > 1) {
            holder.binding.contentLayout.setVisibility(View.INVISIBLE);
            holder.binding.loadMoreLayout.setVisibility(View.VISIBLE);
            holder.binding.videoIconLayout.setVisibility(View.GONE);
            // Set in both branches so a recycled holder never keeps a listener from a different
            // position.
            holder.binding.viewAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        } else {
            holder.binding.contentLayout.setVisibility(View.VISIBLE);
            holder.binding.loadMoreLayout.setVisibility(View.GONE);
            holder.binding.videoIconLayout.setVisibility(View.GONE);
            holder.binding.viewAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            });

            SubCourseContent content = contents.get(position);

            holder.binding.titleView.setText(AppUtils.toSpanned(content.getTitle()));
            // Content without a type is a chapter and shows its content counts
            if (TextUtils.isEmpty(content.getType())) {
                holder.binding.chapterLayout.setVisibility(View.VISIBLE);
                holder.binding.detailsLayout.setVisibility(View.GONE);

                Glide.with(activity).clear(holder.binding.iconView);
                holder.binding.iconView.setImageResource(R.drawable.ic_chapter);
                // Each count row is shown only when its count is above 0. A count of 1 uses the
                // singular label, so 1 shows "doc" and 3 shows "docs".
                if (content.getDocCount() > 0) {
                    holder.binding.docsLayout.setVisibility(View.VISIBLE);
                    holder.binding.docsCountView.setText(String.valueOf(content.getDocCount()));
                    holder.binding.docsLabelView.setText(content.getDocCount() == 1 ? R.string.doc : R.string.docs);
                } else {
                    holder.binding.docsLayout.setVisibility(View.GONE);
                }

                if (content.getQuizCount() > 0) {
                    holder.binding.quizLayout.setVisibility(View.VISIBLE);
                    holder.binding.quizCountView.setText(String.valueOf(content.getQuizCount()));
                    holder.binding.quizLabelView.setText(content.getQuizCount() == 1 ? R.string.test : R.string.tests);
                } else {
                    holder.binding.quizLayout.setVisibility(View.GONE);
                }

                if (content.getVidCount() > 0) {
                    holder.binding.videoLayout.setVisibility(View.VISIBLE);
                    holder.binding.videoCountView.setText(String.valueOf(content.getVidCount()));
                    holder.binding.videoLabelView.setText(content.getVidCount() == 1 ? R.string.video : R.string.videos);
                } else {
                    holder.binding.videoLayout.setVisibility(View.GONE);
                }

                // Only chapters open a sub-course; the typed branch clears this listener.
                holder.binding.contentLayout.setOnClickListener(v -> openSubCourse(content, v));

                // Without videos, the last visible count gets the right margin
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, ViewUtils.dpToPx(activity, 10), 0);
                if (holder.binding.videoLayout.getVisibility() == View.GONE) {
                    if (holder.binding.docsLayout.getVisibility() == View.VISIBLE) {
                        holder.binding.docsLayout.setLayoutParams(layoutParams);
                    } else if (holder.binding.quizLayout.getVisibility() == View.VISIBLE) {
                        holder.binding.quizLayout.setLayoutParams(layoutParams);
                    }
                }

            } else {
                holder.binding.chapterLayout.setVisibility(View.GONE);
                holder.binding.detailsLayout.setVisibility(View.VISIBLE);
                // Cleared because this holder may have been bound as a chapter before.
                holder.binding.contentLayout.setOnClickListener(null);

                if (content.getViews() > 0) {
                    holder.binding.viewsIconLayout.setVisibility(View.VISIBLE);
                    holder.binding.viewsView.setVisibility(View.VISIBLE);
                    // AppUtils.formatCount formats the count, and " views" is added after it.
                    holder.binding.viewsView.setText(AppUtils.formatCount(content.getViews()) + " views");
                } else {
                    holder.binding.viewsIconLayout.setVisibility(View.GONE);
                    holder.binding.viewsView.setVisibility(View.GONE);
                }

                // A rating of 0.0 or less hides both the rating icon and the rating value.
                if (content.getAvgRating() > 0.0) {
                    holder.binding.ratingIconLayout.setVisibility(View.VISIBLE);
                    holder.binding.ratingView.setVisibility(View.VISIBLE);
                    holder.binding.ratingView.setText(String.valueOf(content.getAvgRating()));
                } else {
                    holder.binding.ratingIconLayout.setVisibility(View.GONE);
                    holder.binding.ratingView.setVisibility(View.GONE);
                }

                boolean subscribedCourse = false;
                // An entry counts as subscribed when its base course id matches, ignoring case,
                // the text form of any active subscription's course id. An empty base id never
                // matches.
                if (userData != null && userData.getActiveSubscriptions() != null && userData.getActiveSubscriptions().size() != 0) {
                    for (ActiveSubscription subscription : userData.getActiveSubscriptions()) {
                        if (!TextUtils.isEmpty(content.getBaseCourseId()) && content.getBaseCourseId().equalsIgnoreCase(String.valueOf(subscription.getCourseId()))) {
                            subscribedCourse = true;
                            break;
                        }
                    }
                }

                // The infinity badge appears only for infinity content whose course the user is
                // not subscribed to.
                if (content.isInfinity() && !subscribedCourse) {
                    holder.binding.infinityLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.infinityLayout.setVisibility(View.GONE);
                }

                String type = content.getType();
                // Any type other than the four cases leaves the icon as it was.
                switch (type) {
                    case "c":
                        Glide.with(activity).clear(holder.binding.iconView);
                        holder.binding.iconView.setImageResource(R.drawable.icon_video_new);
                        break;
                    case "p":
                    case "t":
                        // The icon link is passed as both links, with the last argument false,
                        // unlike the "v" case.
                        AppUtils.loadThumbnail(activity, holder.binding.iconView, content.getIconLink(), content.getIconLink(), type, false);
                        break;
                    case "v":
                        // The play overlay is shown for every "v" entry, whether or not it has
                        // links.
                        holder.binding.videoIconLayout.setVisibility(View.VISIBLE);
                        AppUtils.loadThumbnail(activity, holder.binding.iconView, content.getLink(), content.getIconLink(), "v", true);
                        break;
                }
            }
        }
    }

    @NonNull
    @Override
    public SubCourseContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubCourseContentItemBinding binding = SubCourseContentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SubCourseContentHolder(binding);
    }

    @Override
    public int getItemCount() {
        return (contents == null) ? 0 : contents.size();
    }

    static class SubCourseContentHolder extends RecyclerView.ViewHolder {
        /**
         * Every view is reached through this binding, which is inflated once per holder.
         */
        private SubCourseContentItemBinding binding;

        SubCourseContentHolder(SubCourseContentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
