/*
 * Plugs the saved-list request into AttachListFragment; rows show each SavedList title and a
 * tapped one is shared as type 1.
 */
package com.valmerix.leaderboardgroupchat;

import com.valmerix.datamodels.SavedList;
import com.valmerix.retrofit2.ApiInterface;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

/**
 * The "Saved List" tab of AttachContentActivity: the docs and videos the user saved.
 */
public class SavedListFragment extends AttachListFragment<SavedList> {

    public static SavedListFragment newInstance(int classId) {
        return withClassId(new SavedListFragment(), classId);
    }

    @Override
    Call<ArrayList<SavedList>> request(ApiInterface api, Map<String, String> params) {
        return api.getSavedList(params);
    }

    @Override
    String apiName() {
        return "GetSavedList";
    }

    @Override
    int shareType() {
        return 1;
    }

    @Override
    String itemId(SavedList item) {
        // As in the recently viewed tab, the conId is turned into text for the "id" field, so both
        // content tabs share items the same way.
        return String.valueOf(item.getConId());
    }

    @Override
    String itemTitle(SavedList item) {
        return item.getTitle();
    }
}
