/*
 * Supplies the recently-viewed request and each Content's id and title to AttachListFragment,
 * which loads the list, filters it by title and shares a tapped item as type 1.
 */
package com.valmerix.leaderboardgroupchat;

import com.valmerix.datamodels.Content;
import com.valmerix.retrofit2.ApiInterface;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

/**
 * The "Recently Viewed" tab of AttachContentActivity: the docs and videos the user opened last.
 */
public class RecentlyViewedFragment extends AttachListFragment<Content> {

    public static RecentlyViewedFragment newInstance(int classId) {
        return withClassId(new RecentlyViewedFragment(), classId);
    }

    @Override
    Call<ArrayList<Content>> request(ApiInterface api, Map<String, String> params) {
        // Sent with token and apiKey only.
        return api.getRecentlyViewed(params);
    }

    @Override
    String apiName() {
        return "GetRecentlyViewed";
    }

    @Override
    int shareType() {
        return 1;
    }

    @Override
    String itemId(Content item) {
        // itemId must be a String for the share request, so the conId goes through String.valueOf.
        return String.valueOf(item.getConId());
    }

    @Override
    String itemTitle(Content item) {
        return item.getTitle();
    }
}
