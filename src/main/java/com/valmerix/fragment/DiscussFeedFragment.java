/*
 * Shows a discussion feed of top answers in a RecyclerView and lets the user create or open class
 * groups. When the view is created, a cached feed is read through FeedCacheViewModel and shown.
 * onResume then calls loadTopAnswers, which fetches answers over the network, inserts marker rows
 * of fixed types at set positions, limits how many rows are visible, and writes the result back as
 * one cached row through a ContentResolver. The list feeds is shared by the adapter, the cache
 * observer, the network callback and a local broadcast receiver, which all change it in place and
 * then refresh the adapter. The invite and group screens return through request code 55, and
 * RESULT_OK on that code reloads the feed.
 */
package com.valmerix.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.activity.HomeActivity;
import com.valmerix.adapter.ClassGroupAdapter;
import com.valmerix.adapter.FeedAdapter;
import com.valmerix.databinding.CreateGroupDialogBinding;
import com.valmerix.databinding.ErrorDialogBinding;
import com.valmerix.databinding.FragmentDiscussFeedBinding;
import com.valmerix.datamodels.CreateClassResponse;
import com.valmerix.datamodels.Feed;
import com.valmerix.datamodels.MyAllClasses;
import com.valmerix.leaderboardgroupchat.InviteLinkActivity;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.DatabaseTables;
import com.valmerix.util.DebugLog;
import com.valmerix.util.UserSession;
import com.valmerix.viewmodels.FeedCacheViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as its own click listener for the try-again view, as the feed adapter's callback for group
 * creation, and as the listener for group rows.
 */
public class DiscussFeedFragment extends Fragment implements View.OnClickListener, FeedAdapter.FeedAdapterCallback, ClassGroupAdapter.OnGroupClickListener {

    /**
     * Inflated in onCreateView; recyclerView and swipeRefresh are public aliases of views inside
     * it.
     */
    private FragmentDiscussFeedBinding binding;
    public RecyclerView recyclerView;
    private FeedAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Rows on screen. The adapter is built with this same list, so the code changes it in place
     * and then calls notifyDataSetChanged.
     */
    private ArrayList<Feed> feeds;
    /**
     * Filled only by the cache observer in onViewCreated.
     */
    private ArrayList<Feed> allFeeds;
    private UserSession userPrefs;
    private FirebaseAnalytics analytics;
    private HandlerThread handlerThread;
    private Handler backgroundHandler;
    /**
     * On the local broadcast "content_purchased", removes every row of type 1006 or 59 and makes
     * all remaining rows visible. It is registered in onCreateView and unregistered in
     * onDestroyView.
     */
    private final BroadcastReceiver contentPurchasedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (feeds == null || feeds.size() == 0) return;
            // An explicit Iterator lets rows be removed during the walk without a
            // ConcurrentModificationException.
            Iterator<Feed> iterator = feeds.iterator();
            while (iterator.hasNext()) {
                Feed feed = iterator.next();
                if (feed.getType() == 1006 || feed.getType() == 59) {
                    iterator.remove();
                }
            }
            adapter.setVisibleItemCount(feeds.size());
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * True only when stored user data exists and reports ads as disabled.
     */
    private boolean adsDisabled;
    /**
     * Marker guards. loadTopAnswers resets all four before each request, and success sets each one
     * as its marker is inserted, so every successful load adds each marker once.
     */
    private boolean topAnswersAdded = false;
    /**
     * Set when cached rows were shown, so the next onResume fetches fresh data. Cleared when a
     * load succeeds.
     */
    private boolean reloadPending =false;
    private boolean headerAdded = false;
    private boolean bannerAdded = false;
    private boolean thirdItemAdded = false;
    private boolean secondItemAdded = false;
    private FeedCacheViewModel viewModel;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int lastVisiblePosition;
    private int firstVisiblePosition;
    private int lastCompletelyVisiblePosition;
    /**
     * Makes onResume force only one adapter refresh for rows that are already present.
     */
    private boolean feedsRestored;
    LinearLayoutManager layoutManager;
    Context hostContext;

    /**
     * Fetches top answers and rebuilds feeds from them. The loading shimmer shows only when
     * nothing is on screen, so a refresh keeps the existing rows visible until the response
     * arrives.
     */
    private void loadTopAnswers() {
        if(feeds==null || feeds.size()==0)
        {
            binding.layoutPlaceholder.llPlaceholder.setVisibility(View.VISIBLE);
            binding.layoutPlaceholder.tvPlaceholder.setText(R.string.loading);
            binding.layoutPlaceholder.loadingView.startShimmer();
            binding.layoutPlaceholder.loadingView.setVisibility(View.VISIBLE);
        }
        topAnswersAdded = false;
        headerAdded = false;
        bannerAdded = false;
        thirdItemAdded = false;
        secondItemAdded = false;
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userPrefs.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();
        RestClient.getNewApiInterface().getTopAnswers(commonParams.getMap()).enqueue(new ResponseResolver<ArrayList<Feed>>(getActivity(), "Get_TopAnswersListWith_CatId", commonParams.toString()) {
            @Override
            public void success(ArrayList<Feed> feedsRes) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.layoutPlaceholder.loadingView.stopShimmer();
                binding.layoutPlaceholder.loadingView.setVisibility(View.GONE);
                // Rows of type 0 are re-typed by whether pAnswer is empty: empty gives 18,
                // otherwise 20.
                for (Feed feed : feedsRes) {
                    if (feed.getType() == 0) {
                        if (TextUtils.isEmpty(feed.getPAnswer())) {
                            feed.setType(18);
                        } else {
                            feed.setType(20);
                        }
                    }
                }
                // Evaluated before feeds.clear(), so the empty view appears only when both the
                // response and the previous rows are empty.
                adapter.setShowEmptyView(feedsRes.size()==0 && feeds.size()==0);
                reloadPending=false;
                feeds.clear();

                // With 10 answers: the header at 0 gives 11 rows, the 1007 row at 1 gives 12, the
                // 1001 row at 5 gives 13, and the 1008 row at index 7 (answersEndIndex 8 minus 1)
                // gives 14. An empty response instead ends as [1002, 1007, 1001, 1008], because
                // each insert falls back to appending.
                if (!headerAdded) {
                    Feed headerItem = new Feed();
                    headerItem.setType(1002);
                    feedsRes.add(0, headerItem); // Position 0
                    headerAdded = true;
                }

                if (!secondItemAdded) {
                    Feed secondItem = new Feed();
                    secondItem.setType(1007);
                    if (feedsRes.size() > 1) {
                        feedsRes.add(1, secondItem); // Position 1
                    } else {
                        feedsRes.add(secondItem); // Add at the end if list is too small
                    }
                    secondItemAdded = true;
                }

                // Insert at position 5
                if (!topAnswersAdded) {
                    Feed topAnswersItem = new Feed();
                    topAnswersItem.setType(1001);
                    if (feedsRes.size() > 5) {
                        feedsRes.add(5, topAnswersItem);
                    } else {
                        feedsRes.add(topAnswersItem);
                    }
                    topAnswersAdded = true;
                }

                // answersEndIndex equals the size only when the list has 8 rows or fewer; then the
                // 1008 row is appended instead of inserted.
                int answersEndIndex = Math.min(8, feedsRes.size());
                if (!thirdItemAdded) {
                    Feed thirdItem = new Feed();
                    thirdItem.setType(1008);
                    if (answersEndIndex == feedsRes.size())
                        feedsRes.add(thirdItem);
                    else
                        feedsRes.add(answersEndIndex - 1, thirdItem);
                    thirdItemAdded = true;
                }

                feeds.addAll(feedsRes);
                // Show at most 8 items, with a type -1 marker placed before the rest
                int visibleCount = Math.min(feeds.size(), 8);
                // Continuing the 10-answer case: 14 rows give visibleCount 8, the -1 row goes in
                // at index 7, and visibleCount becomes 9, so the -1 row is the last one visible.
                if (visibleCount < feeds.size()) {
                    Feed moreItem = new Feed();
                    moreItem.setType(-1);
                    feeds.add(visibleCount - 1, moreItem);
                    visibleCount++;
                }
                adapter.setVisibleItemCount(visibleCount);
                adapter.notifyDataSetChanged();

                DebugLog.log("feedSize33", String.valueOf(feedsRes.size()));
                // Caches feedsRes, which holds the four marker rows but not the -1 row, because
                // that row was added only to feeds.
                saveFeedCache(feedsRes);
                binding.layoutPlaceholder.llPlaceholder.setVisibility(View.GONE);
            }

            @Override
            public void failure(APIError error) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.layoutPlaceholder.loadingView.stopShimmer();
                binding.layoutPlaceholder.loadingView.setVisibility(View.GONE);
                // Error text or the no-internet view appears only when no rows are shown.
                // Otherwise the existing rows stay and the placeholder is hidden.
                if (feeds == null || feeds.size() == 0) {
                    if (error.isNoInternet())
                        binding.layoutPlaceholder.llNoInternet.setVisibility(View.VISIBLE);
                    else {
                        binding.layoutPlaceholder.tvPlaceholder.setText(error.getMessage());
                        binding.layoutPlaceholder.llNoInternet.setVisibility(View.GONE);
                    }
                }
                else
                {
                    binding.layoutPlaceholder.llPlaceholder.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Passes args as the fragment's arguments bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static DiscussFeedFragment newInstance(Bundle args) {
        DiscussFeedFragment fragment = new DiscussFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the whole list as one Gson JSON string in the row with _id 1. It queries that row's
     * URI and inserts when no row comes back, otherwise updates it, so repeated saves rewrite the
     * same row.
     */
    private void saveFeedCache(ArrayList<Feed> feed) {
        // The network callback can arrive after the fragment leaves its activity, and then
        // getActivity() would give no ContentResolver.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        String feedData = new Gson().toJson(feed);
        ContentValues values = new ContentValues();
        int feedId = 1; // Row id of the feed cache
        values.put("_id", String.valueOf(feedId));
        values.put("feed_data", feedData);
        Uri uri = DatabaseTables.FeedTable.CONTENT_URI;
        Uri feedUri = Uri.withAppendedPath(uri, String.valueOf(feedId));
        String[] projection = {"feed_data"};
        Cursor cursor = getActivity().getContentResolver().query(feedUri, projection, null, null, null);
        // The cursor is closed in each branch before the write, so it is not held open during the
        // insert or update.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            getActivity().getContentResolver().insert(uri, values);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            getActivity().getContentResolver().update(feedUri, values, null, null);
        }
    }

    /**
     * A non-cancelable dialog that only the OK view dismisses. The transparent drawable replaces
     * the default window background.
     */
    private void showMessageDialog(String message) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        ErrorDialogBinding binding1 = ErrorDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding1.getRoot());
        binding1.tvTitle.setText(R.string.snap);
        binding1.tvMessage.setText(message);
        binding1.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onCreateGroupRequested() {
        showCreateGroupDialog();
    }

    /**
     * Sends the trimmed, non-empty name from showCreateGroupDialog. A response status of 400 shows
     * its message; any other status opens InviteLinkActivity with the new class id and invite link
     * under request code 55.
     */
    public void createClassGroup(String className) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userPrefs.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("className", className)
                .build();
        RestClient.getNewApiInterface().createClassGroup(commonParams.getMap()).enqueue(new ResponseResolver<CreateClassResponse>(getActivity(), "Class_CreateClass", commonParams.toString()) {

            @Override
            public void success(CreateClassResponse data) {
                // Skips the UI work when the response arrives after the fragment was detached.
                if (!isAdded()) return;
                if (data.getStatus() == 400) {
                    showMessageDialog(data.getMessage());
                }
                else
                {
                    Intent intent = new Intent(getActivity(), InviteLinkActivity.class);
                    intent.putExtra("classId", data.getClassId());
                    intent.putExtra("classInviteLink", data.getInviteLink());
                    intent.putExtra("className", className);
                    startActivityForResult(intent, 55);
                }
            }

            @Override
            public void failure(APIError error) {
            }
        });
    }

    void setupScrollListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // canScrollVertically(1) being false means the bottom is reached, and newState 0
                // is RecyclerView's idle state.
                if (!rv.canScrollVertically(1) && newState == 0) {
                    if (feeds.size() > 1) {
                        int first = firstVisiblePosition;
                        int lastCompletely = lastCompletelyVisiblePosition;
                        int last = lastVisiblePosition;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                layoutManager.findFirstVisibleItemPosition();
                // Positions are recorded only while scrolling down (dy > 0).
                if (dy > 0) {
                    firstVisiblePosition = layoutManager.getChildCount();
                    lastVisiblePosition = layoutManager.getItemCount();
                    lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
    }

    /**
     * The Create button trims the text. Only a non-empty name calls createClassGroup and closes
     * the dialog; an empty one shows a toast and leaves the dialog open.
     */
    public void showCreateGroupDialog() {
        if (getActivity() == null)
            return;
        analytics.logEvent("Discuss_Groups_create_icon", null);
        Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(true);
        // This local binding shadows the fragment's binding field inside this method.
        CreateGroupDialogBinding binding = CreateGroupDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.tvCreate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                analytics.logEvent("gp_create_popup_create", null);
                String className = binding.etClassName.getText().toString().trim();
                if (!className.isEmpty()) {
                    createClassGroup(className);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), R.string.enter_class_name_error_text, Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onGroupClick(int position, MyAllClasses item) {
        if (item.getClassId() == -1) {
            showCreateGroupDialog();
        } else {
            analytics.logEvent("Discuss_Groups_click", null);
            Intent intent = new Intent(getActivity(), LeaderBoardGroupActivity.class);
            intent.putExtra("classId", item.getClassId());
            intent.putExtra("classInviteLink", item.getInviteURL());
            intent.putExtra("ClassGroupName", item.getName());
            startActivityForResult(intent, 55);
            if (getActivity() != null)
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 55 is shared by the invite and group screens, and only RESULT_OK from either
        // triggers a reload.
        if (requestCode == 55 && resultCode == Activity.RESULT_OK) {
            loadTopAnswers();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toolbar calls in onResume and onViewCreated, which cast it to HomeActivity.
        hostContext = context;
    }

    @Override
    public void onClick(View view) {
        // Also reached from pull-to-refresh. Positions 0 and 1 are cast to TryAgainHolder and
        // FooterHolder; if other holder types are there, the cast throws and is caught, and the
        // reload still runs.
        if (view.getId() == R.id.tvTryAgain) {
            binding.swipeRefreshLayout.setRefreshing(true);
            try {
                FeedAdapter.TryAgainHolder holder1 = (FeedAdapter.TryAgainHolder) recyclerView.findViewHolderForAdapterPosition(0);
                FeedAdapter.FooterHolder holder2 = (FeedAdapter.FooterHolder) recyclerView.findViewHolderForAdapterPosition(1);
                if (holder1 != null) {
                    adapter.refreshTryAgainHolder(holder1);
                }
                if (holder2 != null) {
                    adapter.refreshFooterHolder(holder2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadTopAnswers();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDiscussFeedBinding.inflate(inflater, container, false);
        // feeds is created before the adapter, so the adapter receives the same list object that
        // later callbacks change.
        feeds = new ArrayList<>();
        allFeeds = new ArrayList<>();
        analytics = FirebaseAnalytics.getInstance(getActivity());
        swipeRefresh = binding.swipeRefreshLayout;
        userPrefs = new UserSession(getActivity());
        adsDisabled = userPrefs.getUserData()!=null && userPrefs.getUserData().isAdDisabled();
        recyclerView = binding.recyclerView;
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new FeedAdapter(getActivity(), feeds, "topAnswered", this, this);
        binding.recyclerView.setAdapter(adapter);

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.red);
        // Pull-to-refresh triggers the try-again click, so both take one reload path.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.layoutPlaceholder.tvTryAgain.performClick();
                binding.swipeRefreshLayout.scrollTo(0, 0);
            }
        });
        // The background handler runs on its own thread. It is passed, with mainHandler, to the
        // view model for the cache read.
        handlerThread = new HandlerThread("background-handler");
        handlerThread.start();
        Looper backgroundLooper = handlerThread.getLooper();
        backgroundHandler = new Handler(backgroundLooper);
        if(getActivity()!=null) {
            // Registered here and unregistered in onDestroyView, which ties the receiver to the
            // view's lifetime.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(contentPurchasedReceiver,
                    new IntentFilter("content_purchased"));
        }
        binding.layoutPlaceholder.tvTryAgain.setOnClickListener(this);
        binding.swipeRefreshLayout.scrollTo(0, 0);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops the background thread, clears pending main-thread callbacks and unregisters the
        // receiver before the view is torn down.
        handlerThread.quitSafely();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (backgroundHandler != null) {
            backgroundHandler.getLooper().quit();
        }
        if(getActivity()!=null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(contentPurchasedReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        handlerThread.quitSafely();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(null);
        }
        if (backgroundHandler != null) {
            backgroundHandler.getLooper().quit();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hostContext != null) {
            ((HomeActivity) hostContext).rlToolbar.setVisibility(View.VISIBLE);
        }
        DebugLog.log("feedd", "resumed");
        // Loads when no rows are shown or when the rows came from the cache. The getView and
        // isAdded checks guard the binding access inside loadTopAnswers.
        if (((feeds != null && feeds.size() == 0) || reloadPending) && getView() != null && isAdded()) {
            if (feeds == null) {
                feeds = new ArrayList<>();
                allFeeds = new ArrayList<>();
            }
            loadTopAnswers();
        }
        // Runs once per fragment instance, refreshing rows that were already present.
        if (feeds != null && !feeds.isEmpty() && !feedsRestored) {
            feedsRestored = true;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        binding.swipeRefreshLayout.scrollTo(0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HomeActivity) hostContext).rlToolbar.setVisibility(View.VISIBLE);
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(FeedCacheViewModel.class);
        }
        // Passes both handlers to loadFeeds. The observer appends the cached rows to feeds and
        // allFeeds, makes every cached row visible and sets reloadPending so a network load
        // follows.
        viewModel.loadFeeds(backgroundHandler, mainHandler, getContext()).observe(getViewLifecycleOwner(), new Observer<ArrayList<Feed>>() {
            @Override
            public void onChanged(ArrayList<Feed> list) {
                if (list != null && !list.isEmpty()) {
                    feeds.addAll(list);
                    allFeeds.addAll(list);
                    adapter.setVisibleItemCount(feeds.size());
                    reloadPending = true;
                }
                // Detaches from viewModel.feeds after the first delivery, whether or not that
                // delivery held rows.
                viewModel.feeds.removeObserver(this);
            }
        });
        // The listener reads layoutManager, which onCreateView has already set by this point.
        setupScrollListener();
    }
}
