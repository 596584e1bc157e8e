package com.valmerix.leaderboardgroupchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.activity.BaseActivity;

/**
 * The invite link of a class group just created. DiscussFeedFragment and ClassGroupAdapter open it
 * with "classId", "classInviteLink" and "className" under request code 55 and reload the feed on
 * RESULT_OK, which this screen returns: the new group now exists.
 */
public class InviteLinkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_link);
        String className = getIntent().getStringExtra("className");
        if (!TextUtils.isEmpty(className)) {
            setTitle(className);
        }
        TextView tvInviteLink = findViewById(R.id.tvInviteLink);
        tvInviteLink.setText(getIntent().getStringExtra("classInviteLink"));
        setResult(RESULT_OK);
    }
}
