package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmerix.R;
import com.valmerix.customViews.ProgressLoader;
import com.valmerix.datamodels.Content;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * A test. Callers send the quiz ("quizId", "quizGuid", "quizName", "courseId", "subCourseId",
 * "isIncorrect", "position" with the "docsVideosList" JSON), or a weak topic's practice test
 * ("name", "topicId"). Opening sends the attempt's status through RetryingResponseResolver;
 * submitting goes through TestSubmitResolver, which opens TestResultActivity with these values.
 * Both retry twice on their own before asking.
 */
public class TestActivity extends BaseActivity {

    String courseId;
    String subCourseId;
    String quizId;
    String quizGuid;
    String quizName;
    boolean isIncorrect;
    int position = -1;
    ArrayList<Content> docsVideosList = new ArrayList<>();

    long startTime;
    long timeTakenSeconds;
    int retryCount;

    private String topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        courseId = extras.getString("courseId", "");
        subCourseId = extras.getString("subCourseId", "");
        quizId = extras.getString("quizId", "");
        quizGuid = extras.getString("quizGuid", "");
        quizName = extras.getString("quizName", extras.getString("name", ""));
        topicId = extras.getString("topicId", "");
        isIncorrect = extras.getBoolean("isIncorrect", false);
        position = extras.getInt("position", -1);
        String docsVideosJson = extras.getString("docsVideosList");
        if (!TextUtils.isEmpty(docsVideosJson)) {
            docsVideosList = new Gson().fromJson(docsVideosJson, new TypeToken<ArrayList<Content>>() {
            }.getType());
        }
        if (!TextUtils.isEmpty(quizName)) {
            setTitle(quizName);
        }

        startTime = System.currentTimeMillis();
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTest(startTime, 0, getString(R.string.loading));
            }
        });
        sendStatusRequest(startTime, 0);
    }

    private CommonParams.Builder testParams() {
        return new CommonParams.Builder()
                .add("token", UserSession.getInstance(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("courseId", courseId)
                .add("quizId", quizId)
                .add("quizGuid", quizGuid)
                .add("topicId", topicId);
    }

    /**
     * Tells the server the test was opened at startedAt.
     */
    void sendStatusRequest(long startedAt, int index) {
        CommonParams params = testParams().add("startTime", startedAt).build();
        RestClient.getNewApiInterface().sendTestStatus(params.getMap())
                .enqueue(new RetryingResponseResolver(this, this, "sendTestStatus", params.toString(), startedAt, index));
    }

    /**
     * Submits the test, showing message while it is sent.
     */
    void submitTest(long startedAt, int index, String message) {
        ProgressLoader.show(this, message);
        CommonParams params = testParams()
                .add("startTime", startedAt)
                .add("timeTaken", (System.currentTimeMillis() - startedAt) / 1000)
                .build();
        RestClient.getNewApiInterface().submitTest(params.getMap())
                .enqueue(new TestSubmitResolver(this, this, "submitTest", params.toString(), startedAt, index));
    }

    /**
     * The submission is over: the next one starts with its own retries.
     */
    void finishSubmission() {
        retryCount = 0;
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
