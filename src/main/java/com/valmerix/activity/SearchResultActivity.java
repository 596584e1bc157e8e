package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Search results for "query"; a link's fragment picks "default_tab" (content 0, course 1, test 2,
 * people 3).
 */
public class SearchResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String query = getIntent().getStringExtra("query");
        if (!TextUtils.isEmpty(query)) {
            setTitle(query);
        }
    }
}
