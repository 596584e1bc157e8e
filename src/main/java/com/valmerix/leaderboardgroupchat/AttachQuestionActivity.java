/*
 * Lets the user pick one of their questions to share into a class. Two ViewPager tabs, for
 * questions asked and answered by the user, are built for the class id from the launching intent.
 * The search box opens ClassAttachSearchActivity with the query, the class id and type 3. A
 * RESULT_OK reply from that screen is passed straight back to this activity's caller before it
 * closes, so the whole attach flow ends together.
 */
package com.valmerix.leaderboardgroupchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.R;
import com.valmerix.adapter.HomePagerAdapter;
import com.valmerix.databinding.ActivityAttachQuestionBinding;
import com.valmerix.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AttachQuestionActivity extends AppCompatActivity {

    private ActivityAttachQuestionBinding binding;
    private int classId;
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarStyle(this);
        binding = ActivityAttachQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getExtras is dereferenced directly, so the launching intent must carry extras; a missing
        // classId key falls back to 0.
        classId = getIntent().getExtras().getInt("classId", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        binding.toolbar.tvTitle.setText(R.string.select_a_question_to_share);
        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        // The pager needs its adapter before setupWithViewPager, which builds the tabs from the
        // pager's adapter.
        setupTabs();
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.toolbar.backButton.setOnClickListener(v -> onCloseClick(v));
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed here; returning false for other
                // actions keeps their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void submitSearch() {
        String query = binding.etSearch.getText().toString().trim();
        // Trimming comes first, so a blank or all-space query does nothing.
        if(!TextUtils.isEmpty(query)) {
            Bundle bundle = new Bundle();
            bundle.putString("query", query);
            // Type 3 marks a question search for the shared search screen; the content and test
            // screens send 1 and 2.
            bundle.putInt("type", 3);
            bundle.putInt("classId", classId);
            Intent intent = new Intent(this, ClassAttachSearchActivity.class);
            intent.putExtras(bundle);
            // onActivityResult compares against the same request code 6434 to pick out the search
            // screen's reply.
            startActivityForResult(intent, 6434);
        }
    }

    private void setupTabs() {
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(AskedQuestionsFragment.newInstance(classId), "Asked by Me");
        adapter.addFragment(AnsweredQuestionsFragment.newInstance(classId), "Answered by Me");
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Pages shrink as they move away from the center
                final float normalizedposition = Math.abs(Math.abs(position) - 1);
                // Worked values: at position 0 the factor is 1 and the page is full size, at ±0.5
                // it is 0.5 giving scale 0.75, and at ±1 it is 0 giving scale 0.5.
                page.setScaleX(normalizedposition / 2 + 0.5f);
                page.setScaleY(normalizedposition / 2 + 0.5f);
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each of the two tab positions logs its own analytics event; with two pages no
                // other position arrives.
                switch (position) {
                    case 0:
                        analytics.logEvent("Discuss_HeaderAnswer_recentTab", null);
                        break;
                    case 1:
                        analytics.logEvent("Discuss_HeaderAnswer_difficultTab", null);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling or any result other than RESULT_OK keeps this screen open so the user can
        // choose again.
        if(requestCode == 6434) {
            if(resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
