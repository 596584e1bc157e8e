/*
 * Handles a tap on a chat row's follow button. It logs an analytics event and then checks the
 * session user. Only a user whose mobile number is verified sends a follow/unfollow request. The
 * request is asynchronous, and FollowResponseResolver gets this listener so it can reach the
 * adapter, the entry and the holder. Any other user gets an alert instead.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AlertUtil;
import com.valmerix.util.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;

class FollowClickListener implements View.OnClickListener {
    final ChatListAdapter adapter;
    final ChatList chatList;
    final ChatListAdapter.ChatListHolder holder;

    FollowClickListener(ChatListAdapter chatListAdapter, ChatList chatList, ChatListAdapter.ChatListHolder holder) {
        adapter = chatListAdapter;
        this.chatList = chatList;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The event is logged at every tap, before the verification check, so it also counts taps
        // that send nothing.
        FirebaseAnalytics.getInstance(adapter.activity).logEvent("Discuss_RecommendedPeople_Follow", null);

        UserSession session = new UserSession(adapter.activity);

        UserData data = session.getUserData();
        // Only users with a verified mobile number may follow others
        if (null != data && data.isMobileVerified()) {
            // The request names the target user through the entry's user id and carries the
            // session token.
            CommonParams commonParams = new CommonParams.Builder()
                    .add("apiKey", "YOUR_API_KEY")
                    .add("token", session.getToken())
                    .add("PeopleUserId", chatList.getUserId()).build();
            // enqueue runs the call off the main thread. The resolver is asked to show progress
            // and errors, and it gets the API name and the parameters as text.
            RestClient.getNewApiInterface().followUnFollow(commonParams.getMap())
                    .enqueue(new FollowResponseResolver(this, adapter.activity, true, true, "FollowUnFollow", commonParams.toString()));
            return;
        }

        AlertUtil.showAlert(adapter.activity, "");
    }
}
