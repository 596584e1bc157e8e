package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The result of a submitted test, opened by TestSubmitResolver with "courseId", "subCourseId",
 * "quizId", "quizGuid", "quizName", "showPopup", "isIncorrect" and, with a "position", the
 * "docsVideosList" JSON.
 */
public class TestResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String quizName = getIntent().getStringExtra("quizName");
        if (!TextUtils.isEmpty(quizName)) {
            setTitle(quizName);
        }
    }
}
