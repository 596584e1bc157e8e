/*
 * Supplies rows for a classic AdapterView from a list of content pages, reusing recycled row views
 * where it can. getView fills the title, then uses the one-letter type code to pick a "Doc",
 * "Video" or "Test" label and decide which of the duration and question-count views to show. Only
 * test rows add units ("min", "ques") and map one special duration value to a fixed string.
 * setListener only stores the listener.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.datamodels.contentPage.ContentPageList;

import java.util.ArrayList;

public class ContentPageListAdapter extends BaseAdapter {

  private Context context;
  private ArrayList<ContentPageList> items;
  private Listener listener;

  public ContentPageListAdapter(Context context, ArrayList<ContentPageList> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so getView is never asked for a position.
    if (items == null) {
      return 0;
    }
    return items.size();
  }

  @Override
  public ContentPageList getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so an id follows the slot and not the item when the list
    // changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as is; a new row is inflated with attachToRoot false because the
    // AdapterView attaches it itself.
    if (convertView == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      convertView = layoutInflater.inflate(R.layout.item_view_content_page, parent, false);
    }
    ContentPageList contentPageList = getItem(position);

    TextView title = convertView.findViewById(R.id.tvContentTitle);
    TextView type = convertView.findViewById(R.id.tvContentType);
    TextView ques = convertView.findViewById(R.id.tvQuestionCount);
    TextView dura = convertView.findViewById(R.id.tvDuration);

    title.setText(contentPageList.getTitle());
    String typeName = "";
    // Every known branch sets the visibility of both the duration and question views, because a
    // recycled row may still carry another type's state. Any other code leaves the type label
    // empty and those views untouched.
    switch (contentPageList.getType()) {
      case "p":
      case "t":
        typeName = "Doc";
        // Document and video durations are shown raw, with no unit added.
        if (!TextUtils.isEmpty(contentPageList.getDuration())) {
          dura.setText(contentPageList.getDuration());
          dura.setVisibility(View.VISIBLE);
        } else {
          dura.setVisibility(View.GONE);
        }
        ques.setVisibility(View.GONE);
        break;
      case "c":
      case "v":
        typeName = "Video";
        if (!TextUtils.isEmpty(contentPageList.getDuration())) {
          dura.setText(contentPageList.getDuration());
          dura.setVisibility(View.VISIBLE);
        } else {
          dura.setVisibility(View.GONE);
        }
        ques.setVisibility(View.GONE);
        break;
      case "q":
        typeName = "Test";
        if (!TextUtils.isEmpty(contentPageList.getDuration())) {
          dura.setVisibility(View.VISIBLE);
          // The exact string "518400" shows the no-time-limit text; any other value gets a unit,
          // so "30" becomes "30 min".
          if (contentPageList.getDuration().equals("518400")) {
            dura.setText(R.string.no_time_limit);
          } else {
            dura.setText((String.format("%s min", contentPageList.getDuration())));
          }
        } else {
          dura.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contentPageList.getQuestionCount())) {
          // For example, a count of "20" is shown as "20 ques".
          ques.setText(String.format("%s ques", contentPageList.getQuestionCount()));
          ques.setVisibility(View.VISIBLE);
        } else {
          ques.setVisibility(View.GONE);
        }
        break;
    }

    type.setText(typeName);
    return convertView;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public interface Listener {}
}
