/*
 * Shows the most recently answered questions in a feed list with pull-to-refresh. onCreateView
 * first fills the list from questions cached in the content provider, then calls
 * loadRecentQuestions. On success that call marks each feed's type, can insert one banner item,
 * replaces the list and saves it back through saveQuestions for the next start. A local
 * "content_purchased" broadcast removes banner-type items from the shown list. That receiver is
 * registered when the view is created and unregistered when it is destroyed.
 */
package com.valmerix.fragment;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.adapter.FeedAdapter;
import com.valmerix.datamodels.Feed;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.FeedContract;
import com.valmerix.util.AppUtils;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserSession;
import com.valmerix.viewmodels.QuestionViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

public class RecentQuestionsFragment extends Fragment {
    /**
     * The list the adapter draws; every refresh clears and refills this same instance.
     */
    private ArrayList<Feed> feeds;
    private FeedAdapter adapter;
    private UserSession session;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout placeholderLayout;
    private TextView placeholderText;
    private ProgressWheel progressWheel;
    private LinearLayout noInternetLayout;
    /**
     * bannerShown persists across refreshes, so the banner is inserted only on the first
     * successful load; a later refresh replaces the list with one that has no banner.
     */
    private boolean adDisabled, bannerShown = false;
    private SharedPreferences preferences;

    /**
     * Shows the placeholder with a quote and a spinner until the reply arrives; each path in the
     * callbacks stops the spinner and the refresh indicator.
     */
    private void loadRecentQuestions() {
        placeholderLayout.setVisibility(View.VISIBLE);
        placeholderText.setText(AppUtils.nextQuote(getActivity()));
        progressWheel.startSpinning();
        progressWheel.setVisibility(View.VISIBLE);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", session.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();
        RestClient.getNewApiInterface().getRecentAnsweredQuestions(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Feed>>(
                        getActivity(), "Get_Recent_UnAnsweredQuestionsListWith_CatId",
                        commonParams.toString()) {
                    @Override
                    public void success(ArrayList<Feed> answeredQuestions) {
                        swipeRefresh.setRefreshing(false);
                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                        if(answeredQuestions.size() != 0){
                            //Set feed type by whether the question has an answer
                            for (Feed feed : answeredQuestions) {
                                // Only items of type 0 are changed: an empty answer gives type 18
                                // and any answer text gives type 20. Items that already have
                                // another type keep it.
                                if (feed.getType() == 0) {
                                    if (TextUtils.isEmpty(feed.getPAnswer()))
                                        feed.setType(18);
                                    else
                                        feed.setType(20);
                                }
                            }

                            //Add banner ad in feed
                            if(!adDisabled) {
                                String bannerData = preferences.getString("banner_data", "");
                                // A banner item is added only when ads are enabled, none has been
                                // shown yet and banner data is stored.
                                if(!bannerShown && !TextUtils.isEmpty(bannerData)) {
                                    Feed feed = new Feed();
                                    feed.setType(1006);
                                    // With more than 5 questions the banner goes at index 4, so
                                    // with 8 questions it becomes the fifth of 9 rows. With 5 or
                                    // fewer it is added at the end.
                                    if(answeredQuestions.size() > 5) {
                                        answeredQuestions.add(4, feed);
                                    } else {
                                        answeredQuestions.add(feed);
                                    }

                                    bannerShown = true;
                                }
                            }

                            feeds.clear();
                            feeds.addAll(answeredQuestions);
                            // The feed count includes the banner item, if one was added.
                            adapter.setFeedCount(answeredQuestions.size());
                            adapter.notifyDataSetChanged();
                            // Saves the list including any banner item, so a later cached start
                            // shows it again.
                            saveQuestions(answeredQuestions);
                            placeholderLayout.setVisibility(View.GONE);
                        }else{
                            // An empty reply leaves the placeholder up with this text and keeps
                            // the current feeds.
                            placeholderText.setText(R.string.nothing_here_yet);
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        // The error state is shown only when there is nothing to display.
                        // Otherwise the placeholder is hidden so the cached or earlier rows stay
                        // visible.
                        if (feeds == null || feeds.size() == 0) {
                            if (error.isNoInternet())
                                noInternetLayout.setVisibility(View.VISIBLE);
                            else {
                                placeholderText.setText(error.getMessage());
                                noInternetLayout.setVisibility(View.GONE);
                            }
                        } else {
                            placeholderLayout.setVisibility(View.GONE);
                        }
                        swipeRefresh.setRefreshing(false);
                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                    }
                });
    }

    /** Keeps the loaded questions as the one cached row that QuestionViewModel reads. */
    private void saveQuestions(ArrayList<Feed> questions) {
        // The content resolver comes from the activity, so nothing is saved once the fragment is
        // detached.
        if (getActivity() == null)
            return;
        ContentValues values = new ContentValues();
        values.put("_id", 1);
        values.put("question_data", new Gson().toJson(questions));
        // Tries to update row 1 and inserts it only when no row was updated, so there is never
        // more than the single row with _id 1.
        if (getActivity().getContentResolver().update(Uri.withAppendedPath(FeedContract.QuestionEntry.contentUri, "1"), values, null, null) == 0)
            getActivity().getContentResolver().insert(FeedContract.QuestionEntry.contentUri, values);
    }

    /**
     * Uses the iterator's remove so items can be deleted while walking the list; plain removal
     * inside a for-each loop would throw ConcurrentModificationException.
     */
    private BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(feeds != null && feeds.size() != 0) {
                // Remove feed items of types 1006 and 59 after a purchase
                Iterator<Feed> iterator = feeds.iterator();
                while (iterator.hasNext()) {
                    Feed feed = iterator.next();
                    if (feed.getType() == 1006
                            || feed.getType() == 59) {
                        iterator.remove();
                    }
                }

                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recent_question, container, false);

        session = new UserSession(getActivity());
        // Read once when the view is created, so a change to the ad setting shows only after the
        // view is rebuilt.
        adDisabled = null != session.getUserData() && session.getUserData().isAdDisabled();

        if(getActivity() != null){
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        }

        placeholderLayout = view.findViewById(R.id.rlPlaceholder);
        placeholderText = view.findViewById(R.id.tvPlaceholder);
        progressWheel = view.findViewById(R.id.progress_wheel);
        noInternetLayout = view.findViewById(R.id.llNoInternet);
        TextView tvTryAgain = view.findViewById(R.id.tvTryAgain);
        // Try again and pull-to-refresh both repeat the full load.
        tvTryAgain.setOnClickListener(v -> loadRecentQuestions());

        swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this::loadRecentQuestions);

        RecyclerView rvRecentQuestions = view.findViewById(R.id.rvRecentQuestions);

        feeds = new ArrayList<>();
        adapter = new FeedAdapter(getActivity(), feeds, "recentUnanswered");
        rvRecentQuestions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecentQuestions.setAdapter(adapter);
        // The questions cached by the last load stay on screen if this load fails.
        ArrayList<Feed> cached = new QuestionViewModel(getActivity()).loadQuestions().getValue();
        if (cached != null) {
            feeds.addAll(cached);
            adapter.setFeedCount(feeds.size());
        }

        // The load starts after the cached rows are in place, so the failure path can tell whether
        // anything is already shown.
        loadRecentQuestions();

        if(getActivity() != null) {
            //Register for content purchase event
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(purchaseReceiver,
                    new IntentFilter("content_purchased"));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        if(getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(purchaseReceiver);
        }

        super.onDestroyView();
    }
}
