/*
 * Feeds the shared attach list tab with the answered-questions request, its log name, share type 3
 * and each Feed's id and title; loading, title filtering and sharing all happen in
 * AttachListFragment.
 */
package com.valmerix.leaderboardgroupchat;

import com.valmerix.datamodels.Feed;
import com.valmerix.retrofit2.ApiInterface;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

/**
 * The "Answered by Me" tab of AttachQuestionActivity: the questions the user answered.
 */
public class AnsweredQuestionsFragment extends AttachListFragment<Feed> {

    public static AnsweredQuestionsFragment newInstance(int classId) {
        return withClassId(new AnsweredQuestionsFragment(), classId);
    }

    @Override
    Call<ArrayList<Feed>> request(ApiInterface api, Map<String, String> params) {
        return api.getAnsweredQuestions(params);
    }

    @Override
    String apiName() {
        return "GetAnsweredQuestions";
    }

    @Override
    int shareType() {
        return 3;
    }

    /**
     * The Feed's FId is sent as the "id" field when the question is shared into the class.
     */
    @Override
    String itemId(Feed item) {
        return item.getFId();
    }

    @Override
    String itemTitle(Feed item) {
        return item.getTitle();
    }
}
