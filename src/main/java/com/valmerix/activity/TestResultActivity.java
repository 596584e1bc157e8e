/*
 * Fetches the session user's attempted tests, picks the entry whose id equals the quizId extra,
 * and fills the score screen from it. onCreate reads the extras, wires pull-to-refresh and starts
 * the first load. loadResult sends the request, and its success callback hands the chosen attempt
 * to showResult. Both callbacks stop the refresh indicator, so a pull never leaves it spinning.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.databinding.FragmentQuizScoreBinding;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The result of a submitted test, opened by TestSubmitResolver with "courseId", "subCourseId",
 * "quizId", "quizGuid", "quizName", "showPopup", "isIncorrect" and, with a "position", the
 * "docsVideosList" JSON. It shows the user's last attempt at "quizId" as the server scored it:
 * score, percentage, correct, incorrect and skipped counts, time, rank, percentile and accuracy.
 */
public class TestResultActivity extends BaseActivity {

    /**
     * Inflated once in onCreate; the network callbacks write into the same binding.
     */
    private FragmentQuizScoreBinding binding;
    /**
     * Read once from the intent; TextUtils.equals lets a null id match only an attempt whose id is
     * also null.
     */
    private String quizId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the root then becomes the whole content view.
        binding = FragmentQuizScoreBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        String quizName = getIntent().getStringExtra("quizName");
        // A null or empty name keeps the activity's own title.
        if (!TextUtils.isEmpty(quizName)) {
            setTitle(quizName);
        }
        quizId = getIntent().getStringExtra("quizId");
        // A pull repeats the same request; there is no other retry path after a failure.
        binding.mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadResult();
            }
        });
        // The first load runs without the refresh indicator, which only appears when the user
        // pulls.
        loadResult();
    }

    private void loadResult() {
        // Parameters are rebuilt on every load, so each request reads the token current at that
        // moment.
        CommonParams params = new CommonParams.Builder()
                .add("token", UserSession.getInstance(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();
        RestClient.getNewApiInterface().getAttemptedTests(params.getMap())
                .enqueue(new ResponseResolver<ArrayList<Test>>(this, "getAttemptedTests", params.toString()) {
                    @Override
                    public void success(ArrayList<Test> attempts) {
                        binding.mSwipeRefreshLayout.setRefreshing(false);
                        // The loop has no break, so the last matching entry in server order wins:
                        // with ids [5, 7, 5] and quizId "5", the third entry is shown.
                        Test last = null;
                        for (Test attempt : attempts) {
                            if (TextUtils.equals(quizId, attempt.getId())) {
                                last = attempt;
                            }
                        }
                        // With no match the views keep what they showed before, which is blank on
                        // the first load.
                        if (last != null) {
                            showResult(last);
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        binding.mSwipeRefreshLayout.setRefreshing(false);
                        // The error text takes the score's place; the other fields keep their
                        // previous values.
                        binding.tvTotalScore.setText(error.getMessage());
                    }
                });
    }

    private void showResult(Test attempt) {
        // "0.##" prints up to two decimals and drops trailing zeros: 40.0 gives "40", 12.5 gives
        // "12.5", 7.456 gives "7.46".
        DecimalFormat number = new DecimalFormat("0.##");
        binding.tvTotalScore.setText(getString(R.string.result_score, number.format(attempt.getScore()), number.format(attempt.getTotalMarks())));
        binding.tvPercentage.setText(getString(R.string.result_percent, attempt.getPercentage()));
        try {
            // The percentage is a string, so it is parsed and rounded for the bar: "66.67" gives
            // 67; a null or non-numeric value sets 0 instead of crashing.
            binding.pbPercentage.setProgress((int) Math.round(Double.parseDouble(attempt.getPercentage())));
        } catch (NumberFormatException | NullPointerException e) {
            binding.pbPercentage.setProgress(0);
        }
        binding.tvCorrectPercentage.setText(getString(R.string.result_correct, attempt.getCorrect()));
        binding.tvIncorrectPercentage.setText(getString(R.string.result_incorrect, attempt.getIncorrect()));
        // Skipped is derived, not sent: 30 questions, 18 correct and 7 incorrect give 5.
        binding.tvUnattemptedPercentage.setText(getString(R.string.result_skipped, attempt.getQuestions() - attempt.getCorrect() - attempt.getIncorrect()));
        // The value is split by 60 into the two arguments of result_time; an integer 125 gives 2
        // and 5.
        binding.tvTimeTaken.setText(getString(R.string.result_time, attempt.getTimeTaken() / 60, attempt.getTimeTaken() % 60));
        binding.tvRank.setText(String.valueOf(attempt.getRank()));
        binding.tvPercentile.setText(attempt.getPercentile());
        binding.tvAccuracy.setText(getString(R.string.result_percent, attempt.getAccuracy()));
    }
}
