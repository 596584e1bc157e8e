/*
 * Supplies rows for an AdapterView from a list of GroupList entries. Each row shows the group name
 * with a " Group" suffix and a count of users active this week, and opens GroupChatActivity when
 * tapped. The row count is kept separately in count, seeded from the list size in the constructor
 * and replaceable through setCount, so callers can show fewer rows than the list holds. A tap logs
 * an analytics event whose name depends on whether the hosting activity is DiscussActivity. It
 * then passes the group's id, name and two further fields as intent extras.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.activity.DiscussActivity;
import com.valmerix.activity.GroupChatActivity;
import com.valmerix.datamodels.GroupList;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class GroupListAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<GroupList> groups;
    private int count;
    private FirebaseAnalytics analytics;

    public GroupListAdapter(Activity activity, ArrayList<GroupList> groups) {
        this.activity = activity;
        this.groups = groups;
        // A null list starts with zero rows.
        count = groups == null ? 0 : groups.size();
        analytics = FirebaseAnalytics.getInstance(activity);
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Callers must keep count within groups.size(), since getView reads groups.get(position) for
     * every position below count.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public GroupList getItem(int position) {
        return groups.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        // A recycled row is reused; every field below is set again. A new row is inflated only when none is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_view_group_list, parent, false);
        }
        TextView tvGroupName = convertView.findViewById(R.id.tvGroupName);
        TextView tvLastMessageDate = convertView.findViewById(R.id.tvLastMessageDate);
        LinearLayout groupChat = convertView.findViewById(R.id.llGroupChat);
        GroupList groupList = groups.get(position);
        // The name is trimmed before the suffix is added, so " Maths " becomes "Maths Group". A
        // null or empty name gives an empty label.
        if (!TextUtils.isEmpty(groupList.getName())) {
            tvGroupName.setText(String.format("%s Group", groupList.getName().trim()));
        } else {
            tvGroupName.setText("");
        }
        tvLastMessageDate.setText(groupList.getTotalActiveUsers()+" students active this week");
        groupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(activity instanceof DiscussActivity){
                    analytics.logEvent("MessagesScr_StudyGroup_click", null);
                }else {
                    analytics.logEvent("feed_group_click", null);
                }

                // The position is rechecked at click time because the list may have shrunk since
                // the row was bound. An out-of-range tap still logs the event but opens nothing.
                if (!(position > -1 && position < groups.size())) {
                    return;
                }
                String groupId = groups.get(position).getId();
                String groupName = groups.get(position).getName();

                // These four string extras are everything GroupChatActivity receives from this
                // row.
                Bundle b = new Bundle();
                b.putString("chat_group_id", groupId);
                b.putString("chat_group_name", groupName);
                b.putString("auName", groups.get(position).getAuName());
                b.putString("othersJoined", groups.get(position).getUserJoined());

                Intent intent = new Intent(activity, GroupChatActivity.class);
                intent.putExtras(b);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }
}
