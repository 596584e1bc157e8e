package com.valmerix.leaderboardgroupchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.activity.BaseActivity;

/**
 * A class group's leaderboard, "classId" (int). Callers add "classInviteLink" and
 * "ClassGroupName"; HomeActivity adds "is_from_home_to_leaderboard". Links send the class id alone.
 */
public class LeaderBoardGroupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board_group);
        String groupName = getIntent().getStringExtra("ClassGroupName");
        if (!TextUtils.isEmpty(groupName)) {
            setTitle(groupName);
        }
        TextView tvInviteLink = findViewById(R.id.tvInviteLink);
        tvInviteLink.setText(getIntent().getStringExtra("classInviteLink"));
    }
}
