/*
 * Lists the questions marked for review and shows an empty message when none are left. The
 * questions list is handed to the adapter once and then refilled in place when the server replies.
 * The empty message is recomputed after that refill and whenever the adapter reports removed rows,
 * so it tracks removals made inside the list.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.MarkedForReviewAdapter;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * The questions the user marked for review, opened from AnalysisFragment; it takes no extras. A
 * question taken off review leaves the list.
 */
public class MarkedForReviewActivity extends BaseActivity {

    /**
     * Filled in place, never replaced, because the adapter was given this list object.
     */
    final ArrayList<Question> questions = new ArrayList<>();
    private MarkedForReviewAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marked_for_review);
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rvQuestions = findViewById(R.id.rvMarkedQuestions);
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MarkedForReviewAdapter(this, questions);
        // notifyDataSetChanged does not report removed ranges, so this observer covers removals
        // the adapter signals itself, while the success callback calls showEmpty directly.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                showEmpty();
            }
        });
        rvQuestions.setAdapter(adapter);
        CommonParams params = new CommonParams.Builder()
                .add("token", UserSession.getInstance(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();
        RestClient.getNewApiInterface().getMarkedQuestions(params.getMap())
                .enqueue(new ResponseResolver<ArrayList<Question>>(this, true, true, "getMarkedQuestions", params.toString()) {
                    @Override
                    public void success(ArrayList<Question> marked) {
                        // Clearing first means a reply replaces the list instead of appending to
                        // it.
                        questions.clear();
                        questions.addAll(marked);
                        adapter.notifyDataSetChanged();
                        showEmpty();
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    /**
     * Visible only for an empty list; for example, once the last question is removed, size 0 turns
     * the message on.
     */
    private void showEmpty() {
        tvEmpty.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
