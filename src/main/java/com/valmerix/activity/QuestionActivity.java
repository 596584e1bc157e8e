package com.valmerix.activity;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.adapter.ForumPostAdapter;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.CacheContract;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;
import com.valmerix.viewmodels.ForumPostViewModel;

import java.util.ArrayList;

/**
 * One forum question, "forum_id", opened from links and from a test question sent to discussion.
 * Links may add the answer's "uid"; QuizPagerAdapter adds "OpenAnswerDialog" and "ShareQuestionDialog".
 * It shows the question and its posts: those cached for it (ForumPostViewModel) at once, then the
 * server's, which are cached in turn; with "ShareQuestionDialog" it then offers, once, to share
 * the screen with the question's link.
 */
public class QuestionActivity extends BaseActivity {

    private final ArrayList<ForumPost> posts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        String forumId = getIntent().getStringExtra("forum_id");
        RecyclerView rvPosts = findViewById(R.id.rvPosts);
        rvPosts.setLayoutManager(new LinearLayoutManager(this));
        ForumPostAdapter adapter = new ForumPostAdapter(this, posts);
        rvPosts.setAdapter(adapter);
        ArrayList<ForumPost> cached = new ForumPostViewModel(this, forumId).getPosts().getValue();
        if (cached != null) {
            posts.addAll(cached);
        }
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", new UserSession(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("ForumId", forumId)
                .build();
        RestClient.getNewApiInterface().getQuestionPosts(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<ForumPost>>(this, "GetQuestionPosts", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<ForumPost> list) {
                        posts.clear();
                        posts.addAll(list);
                        adapter.notifyDataSetChanged();
                        ContentValues values = new ContentValues();
                        values.put("post_id", forumId);
                        values.put("post_data", new Gson().toJson(list));
                        Uri row = Uri.withAppendedPath(CacheContract.PostEntry.contentUri, forumId);
                        if (getContentResolver().update(row, values, null, null) == 0) {
                            getContentResolver().insert(CacheContract.PostEntry.contentUri, values);
                        }
                        if (getIntent().getBooleanExtra("ShareQuestionDialog", false)) {
                            getIntent().removeExtra("ShareQuestionDialog");
                            // After the layout that shows the posts, so the screenshot shows them.
                            rvPosts.post(() -> AppUtils.shareScreenshot(QuestionActivity.this, "https://valmerix.in/question/" + forumId));
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        TextView tvDetails = findViewById(R.id.tvDetails);
                        tvDetails.setText(error.getMessage());
                        tvDetails.setVisibility(View.VISIBLE);
                    }
                });
    }
}
