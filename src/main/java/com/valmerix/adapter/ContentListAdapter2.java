package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.Content;

import java.util.List;

/**
 * The content rows of ContentListAdapter, with each tap handed to the host's listener with the
 * row's position instead of opening the content itself.
 */
public class ContentListAdapter2 extends ContentListAdapter {

    private final CourseClickListener listener;

    public ContentListAdapter2(Activity activity, List<Content> contents, boolean fromSearch, CourseClickListener listener) {
        super(activity, contents, null, fromSearch);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.binding.contentLayout.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }
}
