/*
 * Binds a list of Content records into RecyclerView rows inflated from ContentItemBinding, each
 * drawn in one of two layouts. Records with content type 1 show a thumbnail, a type label and page
 * or duration text chosen by their type letter. Any other record shows a test row with its
 * question count and time. Tapping a row logs an analytics event, whose name depends on whether
 * the list came from search, then opens ContentPageActivity for type-1 records or hands the quiz
 * to CourseNavigator.openTest otherwise.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.activity.ContentPageActivity;
import com.valmerix.databinding.ContentItemBinding;
import com.valmerix.datamodels.Content;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * The adapter keeps the caller's list reference and reads it on every bind and count; nothing in
 * this class adds to or removes from it.
 */
public class ContentListAdapter extends RecyclerView.Adapter<ContentListAdapter.ContentViewHolder> {
    Context context;
    List<Content> contents;
    FirebaseAnalytics analytics;
    /**
     * Only chooses which analytics event a tap logs; it has no effect on how rows are drawn.
     */
    boolean fromSearch;

    public ContentListAdapter(Context context, List<Content> contents, FirebaseAnalytics analytics, boolean fromSearch) {
        this.context = context;
        this.contents = contents;
        this.analytics = analytics;
        this.fromSearch = fromSearch;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        Content content = contents.get(position);
        holder.binding.tvTitle.setText(content.getTitle());
        // Rows are recycled, so the play icon is hidden first and each branch turns on only what
        // it needs; only the "v" case shows it again.
        holder.binding.ivPlay.setVisibility(View.GONE);
        String type = content.getType();
        // Content type 1 selects the media layout; every other value gets the test layout.
        if (content.getContentType() == 1) {
            holder.binding.testIndicator.setVisibility(View.GONE);
            holder.binding.contentOnlyView.setVisibility(View.VISIBLE);
            holder.binding.ivContentImage.setVisibility(View.VISIBLE);
            holder.binding.infoLayout.setVisibility(View.VISIBLE);
            // The type string must be non-null here, since a Java switch on a null String throws
            // NullPointerException.
            switch (type) {
                case "c":
                    // For "c" the thumbnail is loaded the same way as a video's, but the info row
                    // is made INVISIBLE so it still keeps its space in the layout.
                    AppUtils.loadThumbnail(context, holder.binding.ivContentImage,
                            content.getLink(), content.getIconLink(), "v", true);
                    holder.binding.ivPlay.setVisibility(View.GONE);
                    holder.binding.tvType.setText("Video");
                    holder.binding.infoLayout.setVisibility(View.INVISIBLE);
                    break;
                case "p":
                    // Whatever this case sets is then set again by the "t" case, which repeats the
                    // texts and reloads the icon with another placeholder or clears it.
                    Glide.with(context).load(content.getIconLink()).placeholder(R.drawable.ic_doc_new_content).dontAnimate().centerCrop().into(holder.binding.ivContentImage);
                    holder.binding.tvType.setText("Doc");
                    holder.binding.tvInfo.setText(content.getPagesAndDuration() + " pages");
                    // falls through to the common document handling
                case "t":
                    holder.binding.tvType.setText("Doc");
                    holder.binding.tvInfo.setText(content.getPagesAndDuration() + " pages");
                    // With an icon link the icon is loaded; without one, any pending Glide request
                    // on the view is cleared first so a late load started for a recycled row
                    // cannot replace the fixed doc image.
                    if (context != null && !TextUtils.isEmpty(content.getIconLink()))
                        Glide.with(context).load(content.getIconLink()).placeholder(R.mipmap.no_image_icon).dontAnimate().centerCrop().into(holder.binding.ivContentImage);
                    else {
                        Glide.with(context).clear(holder.binding.ivContentImage);
                        holder.binding.ivContentImage.setImageResource(R.drawable.icon_doc_new);
                    }
                    break;
                case "v":
                    holder.binding.ivPlay.setVisibility(View.VISIBLE);
                    holder.binding.tvType.setText("Video");
                    holder.binding.tvInfo.setText(content.getPagesAndDuration());
                    // The play overlay stays only when the video link or the icon link is
                    // non-empty; with both empty it is hidden again.
                    if (TextUtils.isEmpty(content.getLink()) && TextUtils.isEmpty(content.getIconLink()))
                        holder.binding.ivPlay.setVisibility(View.GONE);
                    AppUtils.loadThumbnail(context, holder.binding.ivContentImage,
                            content.getLink(), content.getIconLink(), "v", true);
                    break;
                default:
                    break;
            }
        } else {
            // Test rows swap the media block for the test indicator and reuse tvType for the
            // question count, so 12 questions show as "12 Ques".
            holder.binding.testIndicator.setVisibility(View.VISIBLE);
            holder.binding.contentOnlyView.setVisibility(View.GONE);
            // The time text is set when a time is present, otherwise cleared.
            if (content.getTime() != null)
                holder.binding.tvInfo.setText(content.getTime() + " min");
            else
                holder.binding.tvInfo.setText("");
            holder.binding.tvType.setText(content.getQues() + " Ques");
            // Going through Glide replaces any image request a recycled row left on this ImageView
            // before the fixed test icon is shown.
            Glide.with(context)
                    .load(context.getResources().getDrawable(R.drawable.icon_test_new))
                    .placeholder(R.drawable.ic_doc_new_content_big)
                    .dontAnimate()
                    .into(holder.binding.ivContentImage);
        }

        // A new listener is set on each bind and captures this row's content, so a recycled view
        // opens the item it currently shows.
        holder.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromSearch)
                    analytics.logEvent("StudyScr_search_result_click", null);
                else
                    analytics.logEvent("StudyScr_content_click", null);
                if(content.getContentType() == 1){
                    Bundle bundle = new Bundle();
                    // The activity receives the id under "conId" and the type letter under
                    // "contentType"; these keys must match what ContentPageActivity reads.
                    bundle.putLong("conId", content.getConId());
                    bundle.putString("contentType", content.getType());
                    Intent intent = new Intent(context, ContentPageActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else{
                    // Tests are opened by the quiz id converted to a string, together with the
                    // record's GUID.
                    CourseNavigator.openTest(context, String.valueOf(content.getQuizId()), content.getGuid(), "-1");
                }
            }
        });
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because RecyclerView attaches the row view itself.
        ContentItemBinding binding = ContentItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ContentViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * Keeps the generated binding so bind code reaches the row's views without findViewById.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        ContentItemBinding binding;

        public ContentViewHolder(ContentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
