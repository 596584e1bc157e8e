/*
 * Renders search results that mix sub-courses and single content items, telling them apart by
 * whether the type code is empty. Sub-course rows show document, test and video counts and open
 * SubCourseActivity. Content rows show views, rating, an unlock hint and a thumbnail, and open
 * ContentPageActivity with extras describing the item and where the click came from. The analytics
 * instance and the user's data are read once in the constructor and shared by every bind and
 * click.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.activity.ContentPageActivity;
import com.valmerix.activity.SubCourseActivity;
import com.valmerix.datamodels.ActiveSubscription;
import com.valmerix.datamodels.SubCourseContent;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;
import com.valmerix.util.ViewUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class SearchContentAdapter extends RecyclerView.Adapter<SearchContentAdapter.SearchContentHolder> {

    private final Activity activity;
    private final ArrayList<SubCourseContent> contents;
    private final FirebaseAnalytics analytics;
    /**
     * The user data is read once, so subscriptions that change after the adapter is built do not
     * affect the unlock label.
     */
    private final UserData userData;

    public SearchContentAdapter(Activity activity, ArrayList<SubCourseContent> contents) {
        this.activity = activity;
        this.contents = contents;
        this.analytics = FirebaseAnalytics.getInstance(activity);
        this.userData = new UserSession(activity).getUserData();
    }

    @Override
    public SearchContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_view_search_sub_course, parent, false);
        return new SearchContentHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchContentHolder holder, int position) {
        SubCourseContent content = contents.get(position);

        // The title goes through toSpanned instead of being set as plain text.
        holder.titleText.setText(AppUtils.toSpanned(content.getTitle()));
        // The video overlay is reset on each bind; only the "v" content branch shows it again.
        holder.videoIconLayout.setVisibility(View.GONE);
        // An empty or null type marks a sub-course row, which shows stats instead of rating, views
        // and uploader.
        if (TextUtils.isEmpty(content.getType())) { //this is subcourse
            holder.statsLayout.setVisibility(View.VISIBLE);
            holder.ratingLayout.setVisibility(View.GONE);
            holder.uploadedByText.setVisibility(View.GONE);
            Glide.with(activity).clear(holder.iconImage);
            holder.iconImage.setImageResource(R.drawable.ic_chapter);
            if (content.getDocCount() > 0) {
                holder.documentsLayout.setVisibility(View.VISIBLE);
                holder.documentCountText.setText(String.valueOf(content.getDocCount()));
                // Picks the singular label for exactly one item: a count of 1 shows the doc label,
                // and 3 shows the docs label. Tests and videos follow the same rule.
                holder.documentLabel.setText(content.getDocCount() == 1 ? R.string.doc : R.string.docs);
            } else {
                holder.documentsLayout.setVisibility(View.GONE);
            }
            if (content.getQuizCount() > 0) {
                holder.testsLayout.setVisibility(View.VISIBLE);
                holder.testCountText.setText(String.valueOf(content.getQuizCount()));
                holder.testLabel.setText(content.getQuizCount() == 1 ? R.string.test : R.string.tests);
            } else {
                holder.testsLayout.setVisibility(View.GONE);
            }
            if (content.getVidCount() > 0) {
                holder.videosLayout.setVisibility(View.VISIBLE);
                holder.videoCountText.setText(String.valueOf(content.getVidCount()));
                holder.videoLabel.setText(content.getVidCount() == 1 ? R.string.video : R.string.videos);
            } else {
                holder.videosLayout.setVisibility(View.GONE);
            }

            // The lambda captures the content bound here, so the click opens this item even if the
            // holder is later reused.
            holder.cardView.setOnClickListener(v -> openSubCourse(content, v));

            // When the video block is hidden, a 10dp right margin goes to the documents block if
            // it is shown, otherwise to the tests block. For example, 2 docs, 1 test and 0 videos
            // puts the margin on documents.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, ViewUtils.dpToPx(activity, 10), 0);
            if (holder.videosLayout.getVisibility() == View.GONE) {
                if (holder.documentsLayout.getVisibility() == View.VISIBLE) {
                    holder.documentsLayout.setLayoutParams(layoutParams);
                } else if (holder.testsLayout.getVisibility() == View.VISIBLE) {
                    holder.testsLayout.setLayoutParams(layoutParams);
                }
            }

        } else {
            holder.statsLayout.setVisibility(View.GONE);
            holder.ratingLayout.setVisibility(View.VISIBLE);
            // Views are shown through formatCount with " views" appended, and hidden at zero.
            if (content.getViews() > 0) {
                holder.viewsText.setVisibility(View.VISIBLE);
                holder.viewsText.setText(AppUtils.formatCount(content.getViews()) + " views");
            } else {
                holder.viewsText.setVisibility(View.GONE);
            }
            // A rating of zero or less hides the rating text entirely.
            if (content.getAvgRating() > 0) {
                holder.ratingText.setVisibility(View.VISIBLE);
                holder.ratingText.setText(String.valueOf(content.getAvgRating()));
            } else {
                holder.ratingText.setVisibility(View.GONE);
            }

            // The user counts as subscribed if any active subscription's course id, turned into a
            // string, matches the content's base course id, ignoring case. For example, base id
            // "42" matches course id 42. The scan stops at the first match.
            boolean isSubscribed = false;
            if (userData != null && userData.getActiveSubscriptions() != null && userData.getActiveSubscriptions().size() != 0) {
                for (ActiveSubscription subscription : userData.getActiveSubscriptions()) {
                    if (!TextUtils.isEmpty(content.getBaseCourseId()) && content.getBaseCourseId().equalsIgnoreCase(String.valueOf(subscription.getCourseId()))) {
                        isSubscribed = true;
                        break;
                    }
                }
            }

            // The unlock hint shows only for infinity content the user is not subscribed to.
            if (content.isInfinity() && !isSubscribed) {
                holder.unlockText.setVisibility(View.VISIBLE);
            } else {
                holder.unlockText.setVisibility(View.GONE);
            }

            // Content type codes are matched exactly here. Codes other than c, t, p and v set no
            // icon in this switch.
            switch (content.getType()) {
                case "c":
                    Glide.with(activity).clear(holder.iconImage);
                    holder.iconImage.setImageResource(R.drawable.icon_video_new);
                    break;
                case "t":
                case "p":
                    // Document thumbnails pass the icon link in both link arguments, unlike
                    // videos, which pass the content link first.
                    AppUtils.loadThumbnail(activity, holder.iconImage, content.getIconLink(), content.getIconLink(), content.getType(), false);
                    break;
                case "v":
                    if (activity != null) {
                        holder.videoIconLayout.setVisibility(View.VISIBLE);
                    }
                    AppUtils.loadThumbnail(activity, holder.iconImage, content.getLink(), content.getIconLink(), "v", true);
                    break;
            }

            holder.cardView.setOnClickListener(v -> openContentPage(content, v));
        }
    }

    @Override
    public int getItemCount() {
        if (contents == null) {
            return 0;
        }
        return contents.size();
    }

    /**
     * If a base course id is present, the course is opened through CourseNavigator first.
     * SubCourseActivity is then always started, with the sub-course id under "courseId" and the
     * base id alongside it.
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

    private void openContentPage(SubCourseContent content, View view) {

        // Only "p" and "t" count as document clicks; every other type, "c" included, is logged as
        // a video click.
        if (content.getType().equalsIgnoreCase("p") || content.getType().equalsIgnoreCase("t")) {
            analytics.logEvent("SearchScr_contentTab_doc_click", null);
        } else {
            analytics.logEvent("SearchScr_contentTab_video_click", null);
        }
        // The content page receives the content id, its type and fixed source labels for this
        // search screen.
        Bundle bundle = new Bundle();
        bundle.putLong("conId", content.getConId());
        bundle.putString("contentType", content.getType());
        bundle.putString("click_src", "Search Content");
        bundle.putString("click_src_name", "Search");
        bundle.putInt("sourceType", 6);
        Intent intent = new Intent(activity, ContentPageActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);


        // The view is logged after the activity is started, using the same source label as the
        // extras.
        AppUtils.logDocOrVideoView(activity,"Search Content", content.getType());
    }

    static class SearchContentHolder extends RecyclerView.ViewHolder {

        private final CardView cardView;
        private final TextView titleText;
        private final TextView documentCountText;
        private final TextView documentLabel;
        private final TextView videoCountText;
        private final TextView videoLabel;
        private final TextView testCountText;
        private final TextView testLabel;
        private final TextView viewsText;
        private final TextView ratingText;
        private final LinearLayout ratingLayout;
        private final TextView uploadedByText;
        private final TextView unlockText;
        private final LinearLayout documentsLayout;
        private final LinearLayout testsLayout;
        private final LinearLayout videosLayout;
        private final ImageView iconImage;
        private final LinearLayout statsLayout;
        /**
         * Unlike the other views, this one is package-visible and not final.
         */
        RelativeLayout videoIconLayout;

        SearchContentHolder(View itemView) {
            super(itemView);
            videoIconLayout = itemView.findViewById(R.id.rlVidIcon);
            cardView = itemView.findViewById(R.id.mCardView);
            titleText = itemView.findViewById(R.id.tvTitle);
            documentCountText = itemView.findViewById(R.id.tvDocumentCount);
            documentLabel = itemView.findViewById(R.id.tvLabelDocuments);
            videoCountText = itemView.findViewById(R.id.tvVideoCount);
            videoLabel = itemView.findViewById(R.id.tvLabelVideos);
            testCountText = itemView.findViewById(R.id.tvTestCount);
            testLabel = itemView.findViewById(R.id.tvLabelTests);
            viewsText = itemView.findViewById(R.id.tvContentViews);
            ratingText = itemView.findViewById(R.id.tvContentRating);
            uploadedByText = itemView.findViewById(R.id.tvUploadedBy);
            unlockText = itemView.findViewById(R.id.tvUnlock);
            documentsLayout = itemView.findViewById(R.id.llDocuments);
            testsLayout = itemView.findViewById(R.id.llTests);
            videosLayout = itemView.findViewById(R.id.llVideos);
            statsLayout = itemView.findViewById(R.id.llCourseStats);
            iconImage = itemView.findViewById(R.id.ivIconImage);
            ratingLayout = itemView.findViewById(R.id.llRatingCommentLayout);
        }
    }
}
