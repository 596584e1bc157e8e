/*
 * Reads the query from the launching intent, titles the screen with it when it is not empty, and
 * fills a ViewPager with six fragments through HomePagerAdapter. The TabLayout builds its tabs
 * from the titles given to addFragment, so the order of the addFragment calls fixes the tab
 * indexes that "default_tab" selects.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;
import com.valmerix.adapter.HomePagerAdapter;
import com.valmerix.fragment.QuizSearchFragment;
import com.valmerix.fragment.SearchListFragment;
import com.valmerix.fragment.SimilarQuestionsFragment;
import com.valmerix.fragment.WebSearchFragment;

/**
 * Search results for "query", one tab each: content 0, course 1, test 2 and people 3 (the tabs a
 * link's fragment names, "default_tab" picks the one shown first), then similar questions and the
 * web search. Each tab's fragment gets the query.
 */
public class SearchResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        String query = getIntent().getStringExtra("query");
        if (!TextUtils.isEmpty(query)) {
            setTitle(query);
        }
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        // SearchListFragment serves three of the tabs, and its second argument selects the kind of
        // results each one lists.
        adapter.addFragment(SearchListFragment.newInstance(query, SearchListFragment.CONTENT), "Content");
        adapter.addFragment(SearchListFragment.newInstance(query, SearchListFragment.COURSES), "Courses");
        // These three fragments take their query in a Bundle rather than as a string, so queryArgs
        // wraps it.
        adapter.addFragment(QuizSearchFragment.newInstance(queryArgs(query)), "Tests");
        adapter.addFragment(SearchListFragment.newInstance(query, SearchListFragment.PEOPLE), "People");
        adapter.addFragment(SimilarQuestionsFragment.newInstance(queryArgs(query)), "Questions");
        adapter.addFragment(WebSearchFragment.newInstance(queryArgs(query)), "Web");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        // With no "default_tab" extra, the index is 0 and the Content tab opens first; ViewPager
        // clamps an index past either end to the first or last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("default_tab", 0));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The tabs take their labels from the adapter's page titles and select the page chosen
        // above.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Stores the query under "query", the key the fragments that take a Bundle receive it under; a
     * null query is stored as null.
     */
    private static Bundle queryArgs(String query) {
        Bundle args = new Bundle();
        args.putString("query", query);
        return args;
    }
}
