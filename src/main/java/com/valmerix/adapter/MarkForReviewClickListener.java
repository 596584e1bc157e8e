/*
 * Click handler for a marked question's remove button: it posts the question's quiz id and id with
 * selectedValue 0 and the session token to the mark-for-review endpoint, then passes itself to
 * MarkForReviewCallback, which uses the adapter, question and holder kept here to drop the row.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

class MarkForReviewClickListener implements View.OnClickListener {

    final MarkedForReviewAdapter adapter;
    final Question question;
    final RecyclerView.ViewHolder holder;

    MarkForReviewClickListener(MarkedForReviewAdapter adapter, Question question, RecyclerView.ViewHolder holder){
        this.adapter = adapter;
        this.question = question;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("quizid", question.getQuizId())
                .add("QuestionId", question.getId())
                .add("selectedValue", 0)
                .add("token", adapter.session.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();
        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // or this click throws ClassCastException.
        RestClient.getNewApiInterface().markForReview(commonParams.getMap())
                .enqueue(new MarkForReviewCallback(this, (Activity) adapter.context,
                        "Test_OneTime_SaveQuestionsAnswerMarkForReview",
                        commonParams.toString()));
    }
}
