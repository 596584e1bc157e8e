/*
 * Renders recommended chapters as horizontal cards. Each card has a title, a Glide-loaded image
 * and up to three count badges: documents, tests, and videos or live classes. Every bind forces
 * the card visible and the view-all layout hidden, so each position is drawn as a chapter. A badge
 * is shown only for a positive count and picks a singular or plural label. The video badge can
 * merge recorded videos with live classes and colours the live part red. Taps go to the
 * CourseClickListener with the holder's position at click time.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.RecommendedChaptersList;

import java.util.ArrayList;

public class RecommendedChaptersAdapter extends RecyclerView.Adapter<RecommendedChaptersAdapter.RecommendedChaptersViewHolder> {

    private final Context context;
    private final CourseClickListener clickListener;
    private final ArrayList<RecommendedChaptersList> items;

    public RecommendedChaptersAdapter(Context context, ArrayList<RecommendedChaptersList> items, CourseClickListener clickListener) {
        super();
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final RecommendedChaptersViewHolder holder, int position) {
        // Set on every bind because a recycled holder may carry other visibility states.
        holder.card.setVisibility(View.VISIBLE);
        holder.viewAllLayout.setVisibility(View.GONE);

        RecommendedChaptersList recommendedList = items.get(position);
        holder.title.setText(recommendedList.getTitle());

        // Without a context, or with a null or empty image URL, the fixed document drawable is
        // shown. Otherwise Glide loads the URL with a placeholder, no fade animation and centre
        // cropping.
        if (context != null && !TextUtils.isEmpty(recommendedList.getImage())) {
            Glide.with(context).load(recommendedList.getImage())
                    .placeholder(R.mipmap.no_image_icon)
                    .dontAnimate()
                    .centerCrop().into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.ic_doc_new_content);
        }

        // Each badge sets visibility in both branches so that a recycled holder never shows counts
        // from an earlier chapter. A count of exactly 1 picks the singular string resource and any
        // larger count the plural one.
        if (recommendedList.getDocsCount() > 0) {
            holder.documentsLayout.setVisibility(View.VISIBLE);
            holder.documentCount.setText(String.valueOf(recommendedList.getDocsCount()));
            holder.documentLabel.setText(recommendedList.getDocsCount() == 1 ? R.string.doc : R.string.docs);
        } else {
            holder.documentsLayout.setVisibility(View.GONE);
        }
        // The test badge follows the same rule as documents: hidden at zero, singular label at 1,
        // plural label above 1.
        if (recommendedList.getTestCount() > 0) {
            holder.testsLayout.setVisibility(View.VISIBLE);
            holder.testCount.setText(String.valueOf(recommendedList.getTestCount()));
            holder.testLabel.setText(recommendedList.getTestCount() == 1 ? R.string.test : R.string.tests);
        } else {
            holder.testsLayout.setVisibility(View.GONE);
        }
        // Four cases depend on whether the video and live-class counts are zero or positive. A
        // negative count matches none of the first three and falls to the last branch, which hides
        // the badge.
        if (recommendedList.getVideosCount() > 0 && recommendedList.getLiveClassCount() == 0) {
            holder.videosLayout.setVisibility(View.VISIBLE);
            holder.videoCount.setText(String.valueOf(recommendedList.getVideosCount()));
            holder.videoLabel.setText(recommendedList.getVideosCount() == 1 ? R.string.video : R.string.videos);
        } else if (recommendedList.getVideosCount() > 0 && recommendedList.getLiveClassCount() > 0) {
            holder.videosLayout.setVisibility(View.VISIBLE);
            // For example, 4 videos and 2 live classes show "6" with the label "Videos + Live".
            holder.videoCount.setText(String.valueOf(recommendedList.getVideosCount() + recommendedList.getLiveClassCount()));
            SpannableString labelText = new SpannableString("Videos + Live");
            // Indices 8 to 13 cover the space and "Live" at the end of the 13-character label.
            // Changing the label text means changing these offsets too.
            labelText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 8, 13, 0);
            holder.videoLabel.setText(labelText);
        } else if (recommendedList.getVideosCount() == 0 && recommendedList.getLiveClassCount() > 0) {
            holder.videosLayout.setVisibility(View.VISIBLE);
            holder.videoCount.setText(String.valueOf(recommendedList.getLiveClassCount()));
            // With no recorded videos, only the live count is shown, e.g. 1 gives "Live class" and
            // 3 gives "Live classes".
            String text = recommendedList.getLiveClassCount() == 1 ? "Live class" : "Live classes";
            SpannableString labelText = new SpannableString(text);
            // indexOf("c") finds the "c" of "class" at index 5 in both labels, so the red span
            // covers "Live " including its trailing space.
            labelText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 0, text.indexOf("c"), 0);
            holder.videoLabel.setText(labelText);
        } else {
            holder.videosLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecommendedChaptersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_view_horizontal_chapter, parent, false);
        final RecommendedChaptersViewHolder holder = new RecommendedChaptersViewHolder(view);
        // As in the other strip adapters, the listener is wired once and reads the holder's
        // adapter position at click time. That position can be NO_POSITION (-1) while the holder
        // is not bound to a known position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    static class RecommendedChaptersViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        TextView uploadedBy;
        TextView contentType;
        TextView pageCount;
        TextView totalTime;
        CardView card;
        LinearLayout viewAllLayout;
        private final TextView documentCount;
        private final TextView documentLabel;
        private final TextView videoCount;
        private final TextView videoLabel;
        private final TextView testCount;
        private final TextView testLabel;
        private final TextView subCoursesCount;
        private final TextView comingSoonLabel;
        private final LinearLayout documentsLayout;
        private final LinearLayout testsLayout;
        private final LinearLayout videosLayout;
        private final LinearLayout subCoursesLayout;

        /**
         * All views are looked up once per holder, so binding does no view-tree searches.
         */
        RecommendedChaptersViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            title = itemLayoutView.findViewById(R.id.tvContentTitle);
            icon = itemLayoutView.findViewById(R.id.ivIconImage);
            uploadedBy = itemLayoutView.findViewById(R.id.tvUploadedBy);
            contentType = itemLayoutView.findViewById(R.id.tvContentType);
            pageCount = itemLayoutView.findViewById(R.id.tvPageCount);
            totalTime = itemLayoutView.findViewById(R.id.tvTotalTime);
            card = itemLayoutView.findViewById(R.id.mCardView);
            viewAllLayout = itemLayoutView.findViewById(R.id.llViewAll);
            documentCount = itemLayoutView.findViewById(R.id.tvDocumentCount);
            documentLabel = itemLayoutView.findViewById(R.id.tvLabelDocuments);
            videoCount = itemLayoutView.findViewById(R.id.tvVideoCount);
            videoLabel = itemLayoutView.findViewById(R.id.tvLabelVideos);
            testCount = itemLayoutView.findViewById(R.id.tvTestCount);
            testLabel = itemLayoutView.findViewById(R.id.tvLabelTests);
            subCoursesCount = itemLayoutView.findViewById(R.id.tvSubCourses);
            comingSoonLabel = itemLayoutView.findViewById(R.id.tvComingSoon);
            documentsLayout = itemLayoutView.findViewById(R.id.llDocuments);
            testsLayout = itemLayoutView.findViewById(R.id.llTests);
            videosLayout = itemLayoutView.findViewById(R.id.llVideos);
            subCoursesLayout = itemLayoutView.findViewById(R.id.llSubCourses);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }
}
