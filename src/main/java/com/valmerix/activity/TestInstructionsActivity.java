/*
 * Requests the test's questions using whichever of "quizId" and "quizGuid" the intent carries,
 * then uses only the question count and the first question. The count fills the details text
 * through a plural resource. The first question supplies the test name and the ids passed on to
 * TestActivity. The start button is enabled only after a non-empty answer; after a failure or an
 * empty list this code never enables it. Starting the test finishes this screen.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * The instructions before the test "quizId" (test links send only its "quizGuid") of course
 * "courseId": the test's name and question count, from its questions, and a start button that
 * opens TestActivity with the quiz's ids.
 */
public class TestInstructionsActivity extends BaseActivity {

    /**
     * Kept for forwarding. The quiz ids sent on come from the first question, so a link that gave
     * only "quizGuid" still starts the test with both ids.
     */
    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_instructions);
        courseId = getIntent().getStringExtra("courseId");
        CommonParams params = new CommonParams.Builder()
                .add("token", UserSession.getInstance(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("courseId", courseId)
                .add("quizId", getIntent().getStringExtra("quizId"))
                .add("quizGuid", getIntent().getStringExtra("quizGuid"))
                .build();
        RestClient.getNewApiInterface().getTestQuestions(params.getMap())
                .enqueue(new ResponseResolver<ArrayList<Question>>(this, true, "getTestQuestions", params.toString()) {
                    @Override
                    public void success(ArrayList<Question> questions) {
                        showTest(questions);
                    }

                    @Override
                    public void failure(APIError error) {
                        ((TextView) findViewById(R.id.tvDetails)).setText(error.getMessage());
                    }
                });
    }

    private void showTest(ArrayList<Question> questions) {
        TextView tvDetails = findViewById(R.id.tvDetails);
        // getQuantityString picks the plural form for the locale from the size and also puts the
        // number into the text, so 1 question and 5 questions read correctly.
        tvDetails.setText(getResources().getQuantityString(R.plurals.test_question_count, questions.size(), questions.size()));
        // An empty list stops here after showing the count, leaving no name and no working start
        // button.
        if (questions.isEmpty()) {
            return;
        }
        Question first = questions.get(0);
        ((TextView) findViewById(R.id.tvTestName)).setText(first.getqName());
        Button btnStart = findViewById(R.id.btnStart);
        btnStart.setEnabled(true);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestInstructionsActivity.this, TestActivity.class);
                intent.putExtra("quizId", first.getQuizId());
                intent.putExtra("quizGuid", first.getQuizGuid());
                intent.putExtra("quizName", first.getqName());
                intent.putExtra("courseId", courseId);
                startActivity(intent);
                // Finishing here means leaving the test does not return to these instructions.
                finish();
            }
        });
    }
}
