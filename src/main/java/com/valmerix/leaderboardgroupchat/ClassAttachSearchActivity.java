package com.valmerix.leaderboardgroupchat;

import android.os.Bundle;
import android.text.TextUtils;

import com.valmerix.activity.BaseActivity;

/**
 * Searches what to attach to the class "classId": "query" of "type" 1 content, 2 test or
 * 3 question, opened by the Attach screens for a result.
 */
public class ClassAttachSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String query = getIntent().getStringExtra("query");
        if (!TextUtils.isEmpty(query)) {
            setTitle(query);
        }
    }
}
