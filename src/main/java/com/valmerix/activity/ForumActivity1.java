package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.valmerix.R;

/**
 * Ask or search a question in the group "catId" / "catName", opened from GroupChatActivity with
 * "screenName" and the "title" to show.
 */
public class ForumActivity1 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum1);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        TextView tvDetails = findViewById(R.id.tvDetails);
        tvDetails.setText(getIntent().getStringExtra("catName"));
    }
}
