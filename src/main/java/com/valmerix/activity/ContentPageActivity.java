package com.valmerix.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valmerix.R;

/**
 * One document or video. Callers send "conId" (long) or, from links, "guidWithType", with
 * "contentType"; "click_src", "click_src_name" and "sourceType" only say where the open came from.
 */
public class ContentPageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_page);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        long conId = extras.getLong("conId", 0);
        String contentId = conId != 0 ? String.valueOf(conId) : extras.getString("guidWithType", "");
        TextView tvDetails = findViewById(R.id.tvDetails);
        tvDetails.setText(getString(R.string.screens_content, contentId, extras.getString("contentType", "")));
    }

    // The time on this screen adds to the day's study time (the streak).
    @Override
    protected void onResume() {
        super.onResume();
        com.valmerix.util.AppUtils.trackStudyTime(this, true);
    }

    @Override
    protected void onPause() {
        com.valmerix.util.AppUtils.trackStudyTime(this, false);
        super.onPause();
    }
}
