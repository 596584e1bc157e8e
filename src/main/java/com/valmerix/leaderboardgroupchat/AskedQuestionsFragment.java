/*
 * Plugs the asked-questions request into AttachListFragment, which loads the Feed list, filters it
 * by title and shares a tapped question with type 3.
 */
package com.valmerix.leaderboardgroupchat;

import com.valmerix.datamodels.Feed;
import com.valmerix.retrofit2.ApiInterface;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

/**
 * The "Asked by Me" tab of AttachQuestionActivity: the questions the user asked.
 */
public class AskedQuestionsFragment extends AttachListFragment<Feed> {

    public static AskedQuestionsFragment newInstance(int classId) {
        return withClassId(new AskedQuestionsFragment(), classId);
    }

    /**
     * Called by the base tab with a map that holds only token and apiKey.
     */
    @Override
    Call<ArrayList<Feed>> request(ApiInterface api, Map<String, String> params) {
        return api.getAskedQuestions(params);
    }

    @Override
    String apiName() {
        return "GetAskedQuestions";
    }

    @Override
    int shareType() {
        return 3;
    }

    /**
     * FId becomes the share request's "id" field.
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
