/*
 * Binds content pages to a RecyclerView, coloring each row for dark or light mode and choosing its
 * thumbnail from the type code. Taps go to a CourseClickListener with the row position. The
 * pendingAutoClick flag is shared by setAutoClick, onBindViewHolder and the click handler.
 * setAutoClick rebinds every row, and the first row bound after that clicks itself with position
 * 0, which clears the flag.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

public class ContentPageRecyclerAdapter extends RecyclerView.Adapter<ContentPageRecyclerAdapter.ContentPageHolder> {

	private final Activity activity;
	private final ArrayList<ContentPageList> items;
	private final CourseClickListener listener;
	private boolean pendingAutoClick;
	private boolean darkMode;
	/**
	 * This value is returned as the view type in dark mode, so RecyclerView keeps dark-mode
	 * holders apart from the default type 0 used in light mode.
	 */
	private final int itemViewType = 1;

	public ContentPageRecyclerAdapter(Activity activity, boolean darkMode, ArrayList<ContentPageList> items, CourseClickListener listener) {
		this.darkMode = darkMode;
		this.activity = activity;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public ContentPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.item_view_content_page, parent, false);
		return new ContentPageHolder(view);
	}

	@Override
	public void onBindViewHolder(final ContentPageHolder holder, int position) {
		ContentPageList item = items.get(position);
		holder.titleText.setText(item.getTitle());
		// The video overlay is hidden first because holders are reused; only the "v" branch shows
		// it again.
		holder.iconLayout.setVisibility(View.GONE);

		if(darkMode)
		{
			// Both branches set the background and the title color, so a reused holder never keeps
			// the other mode's colors.
			holder.itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.pure_black_only));
			holder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.text_color_white));
		}
		else {
			holder.itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.text_color_white));
			holder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.almost_black_only));
		}

		// Type codes are compared without regard to case. An empty or null type falls to the
		// generic document icon.
		if (!TextUtils.isEmpty(item.getType())) {
			if (item.getType().equalsIgnoreCase("v")) {
				// The overlay appears if either link is non-null, even when only one of them gives
				// a thumbnail.
				if (item.getIconLink() != null || item.getLink() != null) {
					holder.iconLayout.setVisibility(View.VISIBLE);
				}
				AppUtils.loadThumbnail(activity, holder.contentImage, item.getLink(), item.getIconLink(), "v", true);
			} else if (item.getType().equalsIgnoreCase("c")) {
				// The Glide request is cleared before a local drawable is set, so a load started
				// by an earlier bind of this holder cannot overwrite it later.
				Glide.with(activity).clear(holder.contentImage);
				holder.contentImage.setImageResource(R.drawable.icon_vimeo_video);
			} else if (item.getType().equalsIgnoreCase("p") || item.getType().equalsIgnoreCase("t")) {
				AppUtils.loadThumbnail(activity, holder.contentImage, item.getLink(), item.getIconLink(), item.getType(), true);
			} else if (item.getType().equalsIgnoreCase("q")) {
				Glide.with(activity).clear(holder.contentImage);
				holder.contentImage.setImageResource(R.drawable.ic_recom_tests);
			}
		} else {
			Glide.with(activity).clear(holder.contentImage);
			holder.contentImage.setImageResource(R.drawable.ic_doc_new_content_big);
		}
		// A new listener is set on each bind. Normal clicks read getAdapterPosition at click time,
		// so moved rows report their current slot.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While an auto-click is pending, any row reports position 0, and the flag is then
				// cleared.
				if (pendingAutoClick) {
					listener.onItemClick(v, 0);
					pendingAutoClick = false;
				} else {
					listener.onItemClick(v, holder.getAdapterPosition());
				}
			}
		});
		// performClick runs the handler above synchronously, and the handler clears the flag. So
		// only the first row bound after setAutoClick(true) fires; for example, binding rows 0, 1
		// and 2 yields one onItemClick(v, 0).
		if (pendingAutoClick) {
			holder.itemLayout.performClick();
		}
	}

	/**
	 * Nothing is rebound here, so visible rows keep their old colors until the caller notifies the
	 * adapter.
	 */
	public void setDarkMode(boolean darkMode) {
		this.darkMode = darkMode;
	}

	public void setAutoClick(boolean isAutoClick) {
		pendingAutoClick = isAutoClick;
			// A full rebind is forced so that onBindViewHolder runs and can perform the pending
			// click.
			notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

    @Override
    public int getItemViewType(int position) {
		if(darkMode){
			return itemViewType;
		}
        return super.getItemViewType(position);
    }

    static class ContentPageHolder extends RecyclerView.ViewHolder {

	RelativeLayout iconLayout;
	LinearLayout itemLayout;
	private final TextView titleText;
	ImageView contentImage;

	public ContentPageHolder(View v) {
		super(v);
		iconLayout = v.findViewById(R.id.rlVidIcon);
		itemLayout = v.findViewById(R.id.llItem);
		titleText = v.findViewById(R.id.tvContentTitle);
		contentImage = v.findViewById(R.id.ivContentImage);

	}
    }
}
