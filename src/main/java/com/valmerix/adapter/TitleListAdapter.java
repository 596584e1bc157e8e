/*
 * Base for adapters whose rows show one line of text. Subclasses supply titleOf to turn an item
 * into that text, and the host may pass a CourseClickListener for taps. Every row uses
 * item_title_row, and the click handler, if there is one, is attached once per holder when it is
 * created.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.callback.CourseClickListener;

import java.util.List;

/**
 * Rows of one line each, an item's title; a tap goes to the host's listener with the row's
 * position when the host hands one in.
 */
abstract class TitleListAdapter<T> extends RecyclerView.Adapter<TitleListAdapter.ItemHolder> {

    private final Activity activity;
    private final List<T> items;
    private final CourseClickListener listener;

    TitleListAdapter(Activity activity, List<T> items, CourseClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Called on every bind with the item at that row. Subclasses return the text to show.
     */
    abstract String titleOf(T item);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_title_row, parent, false);
        ItemHolder holder = new ItemHolder(view);
        // With a null listener no click handler is set, so the rows do not react to taps.
        if (listener != null) {
            // The position is read at tap time, so a recycled row reports its current index rather
            // than the one it was created at.
            view.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The text is produced anew on each bind, so changes to an item show once the adapter is
        // notified.
        holder.titleText.setText(titleOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        ItemHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
        }
    }
}
