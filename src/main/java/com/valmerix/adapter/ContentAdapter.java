/*
 * Renders a horizontal strip of Content items and reserves the last position for a "view all"
 * tile. At that position the card is made invisible and the view-all layout is shown, so the final
 * Content entry is never drawn as a card. Every other row shows the title plus a thumbnail, a type
 * label and a page or duration text, chosen by the content's type code. Clicks are wired once per
 * holder in onCreateViewHolder and forwarded to the CourseClickListener with the holder's current
 * adapter position. The listener therefore decides what a tap on any position means, including the
 * view-all tile.
 */
package com.valmerix.adapter;

import android.app.Activity;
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
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.Content;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {

    private final Activity activity;
    private final ArrayList<Content> contents;
    private final CourseClickListener clickListener;

    public ContentAdapter(Activity activity, ArrayList<Content> contents, CourseClickListener clickListener) {
        super();
        this.activity = activity;
        this.contents = contents;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, int position) {
        // With 5 contents, position 4 is the view-all tile and positions 0 to 3 are cards.
        // INVISIBLE hides the card but keeps its space in the layout.
        if(position == contents.size()-1){
            holder.card.setVisibility(View.INVISIBLE);
            holder.viewAllLayout.setVisibility(View.VISIBLE);
        }else {
            holder.card.setVisibility(View.VISIBLE);
            holder.viewAllLayout.setVisibility(View.GONE);
            Content content = contents.get(position);
            holder.title.setText(content.getTitle());

            // The overlay is reset first because holders are recycled; only the "v" branch turns
            // it back on.
            holder.videoIconLayout.setVisibility(View.GONE);
            // A type code matching no case leaves the icon, type label and page count as they were
            // from this holder's previous bind. A null type throws NullPointerException, because
            // switching on a String dereferences it.
            switch (content.getType()) {
                case "v":
                    // For videos, both the link and the icon link are passed with type "v". The
                    // play overlay appears only if at least one of the two is non-null.
                    AppUtils.loadThumbnail(activity, holder.icon, content.getLink(), content.getIconLink(), "v", true);
                    if(content.getLink() != null || content.getIconLink() != null) {
                        holder.videoIconLayout.setVisibility(View.VISIBLE);
                    }
                    holder.contentType.setText(R.string.video);

                    // A null or empty pages/duration value hides the count view instead of showing
                    // a blank label. For videos the text is shown as it comes.
                    if (!TextUtils.isEmpty(content.getPagesAndDuration())) {
                        holder.pageCount.setVisibility(View.VISIBLE);
                        holder.pageCount.setText(content.getPagesAndDuration());
                    } else {
                        holder.pageCount.setVisibility(View.GONE);
                    }
                    break;

                case "c":
                    // The pending Glide request on this ImageView is cleared before a local
                    // drawable is set. Otherwise an earlier async load for the recycled holder
                    // could finish later and overwrite the drawable.
                    Glide.with(activity).clear(holder.icon);
                    holder.icon.setImageResource(R.drawable.ic_doc_new_content);
                    holder.contentType.setText(R.string.video);

                    if (!TextUtils.isEmpty(content.getPagesAndDuration())) {
                        holder.pageCount.setVisibility(View.VISIBLE);
                        holder.pageCount.setText(content.getPagesAndDuration());
                    } else {
                        holder.pageCount.setVisibility(View.GONE);
                    }
                    break;

                case "p":
                case "t":
                    // "p" and "t" share this branch. The icon link is passed as both URL
                    // arguments, and the type code is forwarded unchanged.
                    AppUtils.loadThumbnail(activity, holder.icon, content.getIconLink(), content.getIconLink(), content.getType(), true);
                    holder.contentType.setText(R.string.doc);

                    if (!TextUtils.isEmpty(content.getPagesAndDuration())) {
                        holder.pageCount.setVisibility(View.VISIBLE);
                        // For example, "12" renders as "12 Pages".
                        holder.pageCount.setText(String.format("%s Pages", content.getPagesAndDuration()));
                    } else {
                        holder.pageCount.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_view_horizontal_content, parent, false);
        final ContentViewHolder holder = new ContentViewHolder(view);
        // The listener is attached once at creation and reads getAdapterPosition only at click
        // time, so it follows the holder to whatever position it is bound to. That position is
        // RecyclerView.NO_POSITION (-1) when the holder's position is not currently known.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        TextView uploadedBy;
        TextView contentType;
        TextView pageCount;
        TextView totalTime;
        CardView card;
        LinearLayout viewAllLayout;
        RelativeLayout videoIconLayout;

        ContentViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            videoIconLayout = itemLayoutView.findViewById(R.id.rlVidIcon);
            title = itemLayoutView.findViewById(R.id.tvContentTitle);
            icon = itemLayoutView.findViewById(R.id.ivIconImage);
            uploadedBy = itemLayoutView.findViewById(R.id.tvUploadedBy);
            contentType = itemLayoutView.findViewById(R.id.tvContentType);
            pageCount = itemLayoutView.findViewById(R.id.tvPageCount);
            totalTime = itemLayoutView.findViewById(R.id.tvTotalTime);
            card = itemLayoutView.findViewById(R.id.mCardView);
            viewAllLayout = itemLayoutView.findViewById(R.id.llViewAll);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return contents == null ? 0 : contents.size();
    }
}
