/*
 * Builds the Discuss screen from two independent server requests and one fragment. One set of
 * request parameters, the session token and API key, is built once and sent with both the study
 * group call and the recommended people call, whose replies can arrive in either order. Study
 * groups go straight into their ListView adapter. People are appended to the people field, which
 * the RecyclerView adapter shows and onItemClick later indexes, so taps resolve against the same
 * list the rows were built from.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.ChatListAdapter;
import com.valmerix.adapter.GroupListAdapter;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.GroupList;
import com.valmerix.fragment.RecentQuestionsFragment;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * The Discuss screen (Messages) that HomeActivity opens from its toolbar and drawer; it takes no
 * extras. It lists the study groups (a tap opens the group's chat), people to follow (a tap opens
 * the person's profile) and the recently answered questions.
 */
public class DiscussActivity extends BaseActivity implements CourseClickListener {

    /**
     * Rows of the people list. onItemClick reads it by position, so it must hold exactly what the
     * adapter was given.
     */
    private final ArrayList<ChatList> people = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", new UserSession(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();
        ListView lvGroups = findViewById(R.id.lvStudyGroups);
        RestClient.getNewApiInterface().getStudyGroups(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<GroupList>>(this, false, true, "GetStudyGroups", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<GroupList> groups) {
                        lvGroups.setAdapter(new GroupListAdapter(DiscussActivity.this, groups));
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
        RecyclerView rvPeople = findViewById(R.id.rvPeople);
        rvPeople.setLayoutManager(new LinearLayoutManager(this));
        RestClient.getNewApiInterface().getRecommendedPeople(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<ChatList>>(this, "GetRecommendedPeople", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<ChatList> list) {
                        people.addAll(list);
                        // This activity is passed as the click listener, so row taps come back to
                        // onItemClick with the row position.
                        rvPeople.setAdapter(new ChatListAdapter(DiscussActivity.this, people, DiscussActivity.this));
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
        // On recreation the fragment manager restores the fragment itself, so it is only added on
        // first creation; adding again would replace the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flRecentQuestions, new RecentQuestionsFragment()).commit();
        }
    }

    /** A person tapped: their profile. */
    @Override
    public void onItemClick(View v, int position) {
        // Guards a stale or unset position, such as -1, or a tap before the list is filled.
        if (position < 0 || position >= people.size())
            return;
        startActivity(new Intent(this, NewProfileActivity.class).putExtra("user_id", people.get(position).getUserId()));
    }
}
