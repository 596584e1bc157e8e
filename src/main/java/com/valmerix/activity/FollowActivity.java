package com.valmerix.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valmerix.R;

/**
 * The followers ("api_type" 1) or the followed users ("api_type" 2) of the user in "userid",
 * opened from AnalysisFragment.
 */
public class FollowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        setTitle(extras.getInt("api_type", 1) == 2 ? R.string.title_following : R.string.title_followers);
        TextView tvDetails = findViewById(R.id.tvDetails);
        tvDetails.setText(getString(R.string.screens_user, extras.getString("userid", "")));
    }
}
