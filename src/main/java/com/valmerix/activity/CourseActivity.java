/*
 * Shows a course: it loads its details from the API with CourseDetailsCallback and lays the result
 * out through the bind methods. Those methods fill the header, the content list and the chapter
 * list. On create it binds the layout, reads "courseId" and makes the first request with the
 * loader showing. A swipe refresh or a tap on the no-internet view asks again. The raise-demand
 * card opens a dialog whose submit calls submitRaiseDemand, and the reply is shown as a toast.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.adapter.CourseContentAdapter;
import com.valmerix.adapter.SubCourseContentAdapter;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.databinding.ActivityCourseBinding;
import com.valmerix.databinding.CourseDetailsBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseContentList;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.SubCourseContent;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserSession;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * A course, "courseId" (CourseNavigator adds "isPublic" for public course links). It loads the
 * course details through CourseDetailsCallback, which binds them back here and retries a slow
 * load; the raise-demand dialog submits a missing topic.
 */
public class CourseActivity extends BaseActivity {

    /**
     * Binds the included R.id.course part of the layout; detailsBinding binds the
     * R.id.courseDetails part.
     */
    ActivityCourseBinding binding;
    CourseDetailsBinding detailsBinding;
    View contentView;
    View noInternetView;
    View mainContentView;
    ProgressWheel progressView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView studentsLearningText;
    TextView ratingText;
    TextView errorText;
    Button retryButton;
    View enrollButton;
    AlertDialog raiseDemandDialog;
    FirebaseAnalytics analytics;

    /**
     * Group-separated whole numbers: in an English locale 12345 prints as "12,345".
     */
    final NumberFormat numberFormat = NumberFormat.getIntegerInstance();
    /**
     * Always one decimal place: 4.16 prints as "4.2" and 5 as "5.0".
     */
    final DecimalFormat ratingFormat = new DecimalFormat("0.0");
    final Gson serializer = new Gson();

    /**
     * This class never assigns these fields. They are package-private, so other classes in the
     * package can set them. bindSubCourses reads courseDetails, so it must be set before chapters
     * are bound.
     */
    CourseDetailsObject courseDetailsObject;
    CourseDetailsObject.CourseDetails courseDetails;
    long currentContentId;
    String currentQuizId;
    boolean isEnrolled;
    int retryCount;

    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_screen);
        binding = ActivityCourseBinding.bind(findViewById(R.id.course));
        detailsBinding = CourseDetailsBinding.bind(findViewById(R.id.courseDetails));
        analytics = FirebaseAnalytics.getInstance(this);

        contentView = findViewById(R.id.llCourseStatus);
        noInternetView = findViewById(R.id.tvNoInternet);
        progressView = findViewById(R.id.progressWheel);
        errorText = findViewById(R.id.tvError);
        retryButton = findViewById(R.id.btnRetry);
        mainContentView = binding.mScroll;
        swipeRefreshLayout = binding.mSwipeRefreshLayout;
        studentsLearningText = binding.tvEnrolledUsers;
        ratingText = binding.tvRating;
        enrollButton = binding.cvEnrollNow;

        // Null when the intent has no "courseId"; it is sent as is with every request.
        courseId = getIntent().getStringExtra("courseId");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe layout draws its own spinner, so the progress wheel stays hidden on a
                // swipe.
                refreshCourse(false, "");
            }
        });
        noInternetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCourse(true, "");
            }
        });
        binding.cvRaiseDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRaiseDemandDialog();
            }
        });
        // The first load shows the progress wheel and no message.
        refreshCourse(true, "");
    }

    /**
     * Requests the course details; a message, such as the slow-load notice, is shown while
     * waiting.
     */
    void refreshCourse(boolean showLoader, String message) {
        // The wheel is only started here; it is never hidden in this class.
        if (showLoader) {
            progressView.setVisibility(View.VISIBLE);
            progressView.startSpinning();
        }
        // An empty message clears whatever error or notice the last attempt left.
        errorText.setText(message);
        retryButton.setVisibility(View.GONE);
        CommonParams params = new CommonParams.Builder()
                .add("token", UserSession.getInstance(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("courseId", courseId)
                .build();
        // The activity is passed twice, as context and as the screen to bind. showLoader goes with
        // it, so the callback knows which kind of load it is answering.
        RestClient.getNewApiInterface().getCourseDetails(params.getMap())
                .enqueue(new CourseDetailsCallback(this, this, "getCourseDetails", params.toString(), showLoader));
    }

    void showCourseDetails(CourseDetailsObject courseDetailsObject) {
        // Without details the title stays unchanged.
        if (courseDetailsObject.getCourseDetails() != null) {
            setTitle(courseDetailsObject.getCourseDetails().getTitle());
        }
    }

    void bindCourseDetails(CourseDetailsObject.CourseDetails courseDetails) {
        binding.tvCourseTitle.setText(courseDetails.getTitle());
        binding.tvCourseTypeTag.setText(courseDetails.getCatName());
        // TextUtils.isEmpty treats null as empty, so a missing teacher name hides the whole
        // teacher row.
        binding.llTeacher.setVisibility(TextUtils.isEmpty(courseDetails.getTeacherName()) ? View.GONE : View.VISIBLE);
        binding.tvTeacher.setText(courseDetails.getTeacherName());
        binding.tvAboutTeacherCourse.setText(courseDetails.getAboutTeacher());
        binding.tvAboutTeacherCourse.truncateText();
    }

    /**
     * The course's documents, videos and tests; each opens through CourseNavigator.
     */
    void bindContentList(ArrayList<CourseContentList> contents, String catId, String catName, String title) {
        // A null list counts as empty, so the header reads the contents string with 0 instead of
        // failing.
        ArrayList<CourseContentList> list = contents == null ? new ArrayList<CourseContentList>() : contents;
        binding.tvCourseContents.setText(getString(R.string.screens_course_contents, list.size()));
        binding.rvCourseContents.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls with the outer mScroll view and does not
        // scroll on its own.
        binding.rvCourseContents.setNestedScrollingEnabled(false);
        binding.rvCourseContents.setAdapter(new CourseContentAdapter(this, list, courseId, courseId, catId, catName,
                title, "Course Screen", 0, false));
    }

    /**
     * The chapters (sub-courses), each opening SubCourseActivity. SubCourseContentAdapter shows
     * its last row as "view all": here the whole course on the sub-course screen.
     */
    void bindSubCourses(ArrayList<Course> courses) {
        final ArrayList<SubCourseContent> chapters = new ArrayList<>();
        if (courses != null) {
            for (Course course : courses) {
                // No base course id: this course is already open beneath the chapter.
                chapters.add(new SubCourseContent(course.getTitle(), course.getCourseId(), "",
                        course.getDocCount(), course.getQuizCount(), course.getVidCount()));
            }
        }
        // The extra row is added only when there is a chapter. Its sub-course id and base id are
        // both this course. Three chapters give four rows, and tapping the fourth opens
        // SubCourseActivity with courseId and baseCourseId both set to this course.
        if (!chapters.isEmpty()) {
            chapters.add(new SubCourseContent(courseDetails.getTitle(), courseId, courseId, 0, 0, 0));
        }
        binding.rvSubCourses.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSubCourses.setNestedScrollingEnabled(false);
        binding.rvSubCourses.setAdapter(new SubCourseContentAdapter(this, chapters, new CourseClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(CourseActivity.this, SubCourseActivity.class);
                intent.putExtra("courseId", chapters.get(position).getSubCourseId());
                intent.putExtra("baseCourseId", chapters.get(position).getBaseCourseId());
                // isEnrolled is read when the row is tapped, so a change after binding is passed
                // on.
                intent.putExtra("isEnrolled", isEnrolled);
                startActivity(intent);
            }
        }));
    }

    private void showRaiseDemandDialog() {
        // A null root is used because the AlertDialog gives the view its parent through setView.
        View view = getLayoutInflater().inflate(R.layout.raise_demand_dialog, null);
        EditText topicEdit = view.findViewById(R.id.etTopic);
        RadioGroup typeGroup = view.findViewById(R.id.rgDemandType);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        // A new dialog is built on each tap; the field holds only the latest one.
        raiseDemandDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.screens_raise_demand)
                .setView(view)
                .setPositiveButton(R.string.screens_submit, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The submit button is wired on show so that a failed check keeps the dialog open.
        raiseDemandDialog.setOnShowListener(new RaiseDemandDialogShowListener(this, bundle, typeGroup, topicEdit));
        raiseDemandDialog.show();
    }

    /**
     * Asks for content on a topic the course lacks: type 1 document, 2 video, 3 test.
     */
    void submitRaiseDemand(String topic, int type) {
        CommonParams params = new CommonParams.Builder()
                .add("token", UserSession.getInstance(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("courseId", courseId)
                .add("topic", topic)
                .add("type", type)
                .build();
        RestClient.getNewApiInterface().raiseDemand(params.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(this, "raiseDemand", params.toString()) {
                    @Override
                    public void success(StatusMessage statusMessage) {
                        // A reply with no message shows no toast, so a successful submit can pass
                        // without any visible sign.
                        if (statusMessage != null && !TextUtils.isEmpty(statusMessage.getMessage())) {
                            Toast.makeText(CourseActivity.this, statusMessage.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        // On failure the API error's message is shown as a short toast.
                        Toast.makeText(CourseActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
