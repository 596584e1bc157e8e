/*
 * Shows recently viewed content as cards with a title and a thumbnail. The last position is always
 * drawn as a "view all" item instead of content. For the other positions, the content type picks
 * how the thumbnail is loaded: a fixed icon, or AppUtils.loadThumbnail with the icon link or the
 * content link. Taps on every position go to the CourseClickListener with the adapter position.
 */
package com.valmerix.adapter;

import android.app.Activity;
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
import com.valmerix.datamodels.Content;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

public class RecentlyViewedAdapter extends RecyclerView.Adapter<RecentlyViewedAdapter.RecentlyViewedHolder> {

    private final ArrayList<Content> contents;
    private final CourseClickListener listener;
    private final Activity activity;

    public RecentlyViewedAdapter(ArrayList<Content> contents, Activity activity, CourseClickListener listener) {
        this.contents = contents;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecentlyViewedHolder holder, int position) {
        // The last position shows the "view all" item instead of a content card
        if (position == contents.size() - 1) {
            holder.cardView.setVisibility(View.INVISIBLE);
            holder.viewAllLayout.setVisibility(View.VISIBLE);
        } else {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.viewAllLayout.setVisibility(View.GONE);

            Content content = contents.get(position);

            holder.titleView.setText(content.getTitle());
            // Hidden at each bind because holders are reused; only the "v" branch below can show
            // it again.
            holder.videoIconLayout.setVisibility(View.GONE);
            String type = content.getType();
            // A switch on a String throws if the type is null. Any type other than the four cases
            // leaves the thumbnail as it was.
            switch (type) {
                case "c":
                    // The Glide request is cleared before the fixed icon is set, so a load still
                    // running for a recycled view cannot replace it.
                    Glide.with(activity).clear(holder.thumbnailView);
                    holder.thumbnailView.setImageResource(R.drawable.icon_vimeo_video);
                    break;
                case "p":
                case "t":
                    // The icon link is passed as both the link and the icon link.
                    AppUtils.loadThumbnail(activity, holder.thumbnailView, content.getIconLink(), content.getIconLink(), content.getType(), true);
                    break;
                case "v":
                    // The play-icon overlay appears when either link is non-null, and the
                    // thumbnail load runs in both cases.
                    if (content.getLink() != null || content.getIconLink() != null) {
                        holder.videoIconLayout.setVisibility(View.VISIBLE);
                    }
                    AppUtils.loadThumbnail(activity, holder.thumbnailView, content.getLink(), content.getIconLink(), "v", true);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecentlyViewedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_recently_viewed, parent, false);
        RecentlyViewedHolder holder = new RecentlyViewedHolder(view);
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
        return (contents == null) ? 0 : contents.size();
    }

    static class RecentlyViewedHolder extends RecyclerView.ViewHolder {
        RelativeLayout videoIconLayout;
        TextView titleView;
        ImageView thumbnailView;
        CardView cardView;
        LinearLayout viewAllLayout;

        RecentlyViewedHolder(View view) {
            super(view);
            videoIconLayout = view.findViewById(R.id.rlVidIcon);
            titleView = view.findViewById(R.id.tvContentTitle);
            thumbnailView = view.findViewById(R.id.ivIconImage);
            cardView = view.findViewById(R.id.mCardView);
            viewAllLayout = view.findViewById(R.id.llViewAll);
        }
    }
}
