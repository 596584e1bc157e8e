/*
 * Reads a search word and opens the results screen with it; the search button and the keyboard's
 * search action both go through search().
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valmerix.R;

/**
 * The search screen of HomeActivity's drawer: a typed word opens its results in
 * SearchResultActivity ("query"); an empty word is not searched.
 */
public class SearchActivity extends BaseActivity {

    private EditText searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchText = findViewById(R.id.etSearch);
        findViewById(R.id.searchButton).setOnClickListener(v -> search());
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // True consumes the search action; other actions return false and get their
                // default handling.
                return true;
            }
            return false;
        });
    }

    private void search() {
        // Trimming turns a blank entry such as "  " into an empty one, so it opens nothing, and
        // sends " math " as "math".
        String query = searchText.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            startActivity(new Intent(this, SearchResultActivity.class).putExtra("query", query));
        }
    }
}
