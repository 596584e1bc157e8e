/*
 * Searches forum posts similar to the "query" argument through the REST `getSimilarQuestions` call
 * and lists them with `ForumPostAdapter`, accessing views through a generated view binding. The
 * `posts` list is created once in `onCreate` and filled in place by `searchSimilarQuestions`. That
 * method runs when the view is created and on swipe-to-refresh. Each search first shows a loading
 * placeholder. A non-empty response hides the placeholder, while an empty one shows a no-result
 * message built from the search text.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.adapter.ForumPostAdapter;
import com.valmerix.databinding.SimilarQuestionsBinding;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

public class SimilarQuestionsFragment extends Fragment {

    private String query;
    private SimilarQuestionsBinding binding;
    private ForumPostAdapter forumPostAdapter;
    private ArrayList<ForumPost> posts;

    /**
     * Unlike a refresh-only spinner, the loading placeholder is shown on every call, even when
     * posts are already listed.
     */
    private void searchSimilarQuestions(String search) {
        binding.placeholder.rlPlaceholder.setVisibility(View.VISIBLE);
        binding.placeholder.rlLoading.setVisibility(View.VISIBLE);
        binding.placeholder.rlNoResultFound.setVisibility(View.GONE);
        binding.placeholder.tvPlaceholderLoading.setText(AppUtils.nextQuote(getActivity()));
        binding.placeholder.progressWheel.startSpinning();
        binding.placeholder.progressWheel.setVisibility(View.VISIBLE);
        binding.placeholder.llNoInternet.setVisibility(View.GONE);
        // Sends the session token and search text, with an empty "CurrentPostId".
        CommonParams commonParams = new CommonParams.Builder().add("apiKey", "YOUR_API_KEY")
                .add("token", UserSession.getInstance(getActivity()).getToken()).add("SearchString", search)
                .add("CurrentPostId", "").build();
        RestClient.getNewApiInterface().getSimilarQuestions(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<ForumPost>>(getActivity(), "SimilarQuestions", commonParams.toString()) {
            @Override
            public void failure(APIError error) {
                // On failure, only the no-internet panel, refresh indicator and spinner are reset.
                // `posts` and the other placeholder panels keep their state.
                binding.placeholder.llNoInternet.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.placeholder.progressWheel.stopSpinning();
                binding.placeholder.progressWheel.setVisibility(View.GONE);
            }

            @Override
            public void success(ArrayList<ForumPost> forumPosts) {
                binding.placeholder.llNoInternet.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.placeholder.progressWheel.stopSpinning();
                binding.placeholder.progressWheel.setVisibility(View.GONE);
                // Clearing first means an empty response empties the list. Both branches notify
                // the adapter so removed rows disappear.
                posts.clear();
                if (forumPosts.size() != 0) {
                    binding.placeholder.rlPlaceholder.setVisibility(View.GONE);
                    posts.addAll(forumPosts);
                    forumPostAdapter.notifyDataSetChanged();
                } else {
                    binding.placeholder.rlPlaceholder.setVisibility(View.VISIBLE);
                    binding.placeholder.rlLoading.setVisibility(View.GONE);
                    binding.placeholder.rlNoResultFound.setVisibility(View.VISIBLE);
                    forumPostAdapter.notifyDataSetChanged();
                    // For a search of "algebra" this reads "No results found for 'algebra'."
                    // followed by a line suggesting another keyword.
                    binding.placeholder.tvPlaceholder.setText(String.format("No results found for '%s'.\n You can try again with a different keyword.", search));
                }
            }
        });
    }

    public static SimilarQuestionsFragment newInstance(Bundle bundle) {
        SimilarQuestionsFragment similarQuestionsFragment = new SimilarQuestionsFragment();
        similarQuestionsFragment.setArguments(bundle);
        return similarQuestionsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in `onCreate` rather than `onCreateView`, so a recreated view gets a new adapter
        // over the same list instance.
        posts = new ArrayList<>();
        // A missing "query" key gives an empty string. With no arguments at all, `query` stays
        // null.
        if(getArguments() != null)
            query = getArguments().getString("query", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container. The binding is replaced each time the view is
        // created, and the callbacks use whichever binding is current.
        binding = SimilarQuestionsBinding.inflate(getLayoutInflater());

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        forumPostAdapter = new ForumPostAdapter(getActivity(), posts);
        binding.recyclerView.setAdapter(forumPostAdapter);

        binding.placeholder.tvExploreCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("default_selection", false);
                bundle.putBoolean("show_all_courses", true);
                bundle.putBoolean("show_category_courses", true);

                Intent intent = new Intent(getActivity(), JoinNewCourseActivity.class).putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                if (getActivity() != null)
                    getActivity().finish();
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.red);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the stored query, so the same search is sent again.
                searchSimilarQuestions(query);
            }
        });

        // Runs after the adapter and listeners are set, since the method writes to the bound views
        // at once.
        searchSimilarQuestions(query);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
