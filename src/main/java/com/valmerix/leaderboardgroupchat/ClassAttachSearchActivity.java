package com.valmerix.leaderboardgroupchat;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;
import com.valmerix.activity.BaseActivity;
import com.valmerix.adapter.HomePagerAdapter;

/**
 * Searches what to attach to the class "classId": "query" of "type" 1 content, 2 test or
 * 3 question, opened by the Attach screens for a result. It shows the picker's own tabs of that
 * type, each keeping the user's items whose title contains the query; a tapped item is shared
 * into the class and this screen returns RESULT_OK, which closes the picker too.
 */
public class ClassAttachSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_attach_search);
        String query = getIntent().getStringExtra("query");
        if (!TextUtils.isEmpty(query)) {
            setTitle(query);
        }
        int classId = getIntent().getIntExtra("classId", 0);
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                adapter.addFragment(AttachListFragment.withQuery(RecentlyViewedFragment.newInstance(classId), query), "Recently Viewed");
                adapter.addFragment(AttachListFragment.withQuery(SavedListFragment.newInstance(classId), query), "Saved List");
                break;
            case 2:
                adapter.addFragment(AttachListFragment.withQuery(AttemptedTestsFragment.newInstance(classId), query), "Attempted by Me");
                adapter.addFragment(AttachListFragment.withQuery(CourseTestsFragment.newInstance(classId), query), "From My Courses");
                break;
            case 3:
                adapter.addFragment(AttachListFragment.withQuery(AskedQuestionsFragment.newInstance(classId), query), "Asked by Me");
                adapter.addFragment(AttachListFragment.withQuery(AnsweredQuestionsFragment.newInstance(classId), query), "Answered by Me");
                break;
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
