/*
 * Fetches the details of "courseId" from the server and splits its content list across three
 * tabbed fragments. onCreate binds the views, reads both ids once and calls loadContents.
 * loadContents shows the status panel with a spinning wheel and calls getCourseDetails. On
 * success, showContents hides the panel and builds the tabs. On failure the wheel stops, the error
 * text appears and the retry button is shown, which runs loadContents again. Both ids reach every
 * fragment unchanged.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.adapter.HomePagerAdapter;
import com.valmerix.datamodels.CourseContentList;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.fragment.CourseDocumentFragment;
import com.valmerix.fragment.LiveClassesFragment;
import com.valmerix.fragment.VideoListFragment;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * A chapter (sub-course) "courseId" of the course "baseCourseId", or a whole course: its
 * documents, videos and live classes on three tabs, from the course details the server answers
 * for it. Links add "isSubTopic", the weak topic list adds "isEnrolled".
 */
public class SubCourseActivity extends BaseActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Panel that covers the pages while loading and after a failure; only showContents hides it.
     */
    View statusView;
    ProgressWheel progressView;
    TextView errorText;
    Button retryButton;

    /**
     * courseId is sent to the server and forwarded, while baseCourseId is only forwarded to the
     * fragments.
     */
    private String courseId;
    private String baseCourseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_course);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        statusView = findViewById(R.id.llCourseStatus);
        progressView = findViewById(R.id.progressWheel);
        errorText = findViewById(R.id.tvError);
        retryButton = findViewById(R.id.btnRetry);

        courseId = getIntent().getStringExtra("courseId");
        baseCourseId = getIntent().getStringExtra("baseCourseId");

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContents();
            }
        });
        loadContents();
    }

    /**
     * Every call resets the panel: it clears a previous error and hides retry, so a retry looks
     * the same as the first load.
     */
    void loadContents() {
        statusView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        progressView.startSpinning();
        errorText.setText("");
        retryButton.setVisibility(View.GONE);
        CommonParams params = new CommonParams.Builder()
                .add("token", UserSession.getInstance(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("courseId", courseId)
                .build();
        RestClient.getNewApiInterface().getCourseDetails(params.getMap())
                .enqueue(new ResponseResolver<CourseDetailsObject>(this, "getCourseDetails", params.toString()) {
                    @Override
                    public void success(CourseDetailsObject courseDetailsObject) {
                        showContents(courseDetailsObject);
                    }

                    @Override
                    public void failure(APIError error) {
                        // The panel stays visible here so the error text and the retry button can
                        // be seen.
                        progressView.stopSpinning();
                        progressView.setVisibility(View.GONE);
                        errorText.setText(error.getMessage());
                        retryButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * One tab each for the documents ("p", "t"), videos ("v") and live classes ("c"); tests are
     * not among them.
     */
    void showContents(CourseDetailsObject courseDetailsObject) {
        // The wheel is stopped before the panel holding it is hidden.
        progressView.stopSpinning();
        statusView.setVisibility(View.GONE);
        CourseDetailsObject.CourseDetails details = courseDetailsObject.getCourseDetails();
        setTitle(details.getTitle());
        ArrayList<CourseContentList> documents = new ArrayList<>();
        ArrayList<CourseContentList> videos = new ArrayList<>();
        ArrayList<CourseContentList> liveClasses = new ArrayList<>();
        // Keeps only items whose type is 1 and sorts them by content type. For example, items
        // (1,"v"), (1,"p"), (2,"v") and (1,null) give one video and two documents, and the third
        // item is dropped.
        for (CourseContentList content : courseDetailsObject.getCourseContentList()) {
            if (content.getType() != 1) {
                continue;
            }
            // Comparing from the literal side means a null content type does not throw and falls
            // through to documents.
            if ("v".equals(content.getContentType())) {
                videos.add(content);
            } else if ("c".equals(content.getContentType())) {
                liveClasses.add(content);
            } else {
                documents.add(content);
            }
        }
        // Each list is passed as a JSON string. All three fragments get the same ids, category and
        // title, plus 0 and false.
        Gson gson = new Gson();
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(CourseDocumentFragment.newInstance(gson.toJson(documents), courseId, baseCourseId,
                details.getCatId(), details.getCatName(), details.getTitle(), 0, false), getString(R.string.screens_documents));
        pagerAdapter.addFragment(VideoListFragment.newInstance(gson.toJson(videos), courseId, baseCourseId,
                details.getCatId(), details.getCatName(), details.getTitle(), 0, false), getString(R.string.videos));
        pagerAdapter.addFragment(LiveClassesFragment.newInstance(gson.toJson(liveClasses), courseId, baseCourseId,
                details.getCatId(), details.getCatName(), details.getTitle(), 0, false), getString(R.string.screens_live_classes));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
