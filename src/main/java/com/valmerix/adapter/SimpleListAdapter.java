/*
 * Shows a plain list of strings, one text row each. A tap is forwarded to a CourseClickListener
 * with the row's adapter position at the moment of the tap.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.callback.CourseClickListener;

import java.util.ArrayList;

public class SimpleListAdapter extends RecyclerView.Adapter<SimpleListAdapter.SimpleListHolder> {

  private Context context;
  private ArrayList<String> items;
  private CourseClickListener listener;

  public SimpleListAdapter(
      Context context, ArrayList<String> items, CourseClickListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public SimpleListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Rows are inflated with the context given to the constructor rather than the parent's
    // context.
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View view = layoutInflater.inflate(R.layout.item_view_simple_list, parent, false);
    SimpleListHolder simpleListHolder = new SimpleListHolder(view);
    // The listener is attached once per holder. There is no NO_POSITION check, so the receiver can
    // get -1 if a row is tapped while it is being removed.
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onItemClick(v, simpleListHolder.getAdapterPosition());
          }
        });
    return simpleListHolder;
  }

  @Override
  public void onBindViewHolder(SimpleListHolder holder, int position) {
    String item = items.get(position);
    holder.titleText.setText(item);
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    if (items == null) return 0;
    return items.size();
  }

  static class SimpleListHolder extends RecyclerView.ViewHolder {
    TextView titleText;

    public SimpleListHolder(View v) {
      super(v);
      titleText = v.findViewById(R.id.text1);
    }
  }
}
