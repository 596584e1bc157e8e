package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmerix.R;
import com.valmerix.adapter.QuizPagerAdapter;
import com.valmerix.customViews.ProgressLoader;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A test. Callers send the quiz ("quizId", "quizGuid", "quizName", "courseId", "subCourseId",
 * "isIncorrect", "position" with the "docsVideosList" JSON), or a weak topic's practice test
 * ("name", "topicId"). Its questions load from getTestQuestions and show one a page through
 * QuizPagerAdapter, each checked on its page. Opening sends the attempt's status through
 * RetryingResponseResolver; submitting sends the answers given through TestSubmitResolver, which
 * opens TestResultActivity with these values. Both retry twice on their own before asking.
 */
public class TestActivity extends BaseActivity implements QuizPagerAdapter.QuizListener {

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
    final ArrayList<Question> questions = new ArrayList<>();
    QuizPagerAdapter quizPagerAdapter;
    private ViewPager viewPager;
    private TextView tvQuestionCount;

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
        viewPager = findViewById(R.id.viewPager);
        tvQuestionCount = findViewById(R.id.tvQuestionCount);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showPosition(page);
            }
        });
        sendStatusRequest(startTime, 0);
        loadQuestions();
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
     * Loads the questions and shows them, one a page, checked on the page; submit is open from
     * the start. The calculator is offered when a question asks for a number.
     */
    private void loadQuestions() {
        CommonParams params = testParams().build();
        RestClient.getNewApiInterface().getTestQuestions(params.getMap())
                .enqueue(new ResponseResolver<ArrayList<Question>>(this, true, "getTestQuestions", params.toString()) {
                    @Override
                    public void success(ArrayList<Question> loaded) {
                        questions.clear();
                        questions.addAll(loaded);
                        // A weak topic's practice test is the quiz, in the course, its questions belong to.
                        if (TextUtils.isEmpty(quizId) && !questions.isEmpty()) {
                            quizId = questions.get(0).getQuizId();
                            quizGuid = questions.get(0).getQuizGuid();
                            courseId = questions.get(0).getCourseId();
                        }
                        quizPagerAdapter = new QuizPagerAdapter(TestActivity.this, questions, true, quizId, true);
                        quizPagerAdapter.setQuizListener(TestActivity.this);
                        quizPagerAdapter.setSubmitAllowed(true);
                        for (Question question : questions) {
                            if (question.getAnswerType() >= 4) {
                                quizPagerAdapter.setCalculatorEnabled(true);
                            }
                        }
                        viewPager.setAdapter(quizPagerAdapter);
                        showPosition(0);
                    }

                    @Override
                    public void failure(APIError error) {
                        tvQuestionCount.setText(error.getMessage());
                    }
                });
    }

    private void showPosition(int page) {
        tvQuestionCount.setText(questions.isEmpty() ? getString(R.string.test_no_questions)
                : getString(R.string.test_question_position, page + 1, questions.size()));
        if (page == questions.size() - 1) {
            quizPagerAdapter.updateSubmitText();
        }
    }

    @Override
    public void onQuestionShown(int page) {
        // A right single-choice pick moves on to the next question.
        if (page + 1 < questions.size()) {
            viewPager.setCurrentItem(page + 1);
        }
    }

    @Override
    public void onNextQuestion() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onAnswerChecked() {
        // The page shows its own check; nothing else on this screen changes.
    }

    @Override
    public void onSubmitClicked() {
        submitTest(startTime, 0, getString(R.string.submitting));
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
     * Submits the test with the answer given to each question (by its id), showing message while
     * it is sent.
     */
    void submitTest(long startedAt, int index, String message) {
        ProgressLoader.show(this, message);
        Map<String, String> answers = new LinkedHashMap<>();
        for (Question question : questions) {
            answers.put(question.getId(), question.getAnswerString());
        }
        CommonParams params = testParams()
                .add("startTime", startedAt)
                .add("timeTaken", (System.currentTimeMillis() - startedAt) / 1000)
                .add("answers", new Gson().toJson(answers))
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
        AppUtils.trackStudyTime(this, true);
    }

    @Override
    protected void onPause() {
        AppUtils.trackStudyTime(this, false);
        super.onPause();
    }
}
