/*
 * Shows a study group's message history as a paged list, with a question search overlay,
 * promotional subscription cards and a share-link action. onCreate reads the group from the intent
 * extras, wires the views, registers two local broadcast receivers and requests page 1.
 * loadForumHistory fills the shared posts list, and on the first page it inserts marker posts that
 * the adapter shows as cards. When the adapter calls the listener set by setupLoadMoreListener, a
 * null loading row is appended and the next page is requested after one second. A view counter
 * kept in default preferences picks which bottom ad appears, and startOfferTimer counts down an
 * offer window read from preferences.
 */
package com.valmerix.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valmerix.R;
import com.valmerix.adapter.ForumPostAdapter;
import com.valmerix.adapter.GroupChatAdapter;
import com.valmerix.callback.OnLoadMoreListener;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.customViews.ProgressLoader;
import com.valmerix.databinding.ActivityGroupChatBinding;
import com.valmerix.datamodels.ForumHistoryResponse;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.ContextWrapperUtils;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserSession;
import com.valmerix.util.ViewUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.truecaller.android.sdk.TruecallerSDK;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for the toolbar buttons, the add button, the search prompt, the
 * overlay and the promo cards, and dispatches on view id in onClick. The search views wired in
 * setupSearch get their own listeners instead.
 */
public class GroupChatActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * posts backs chatAdapter and can hold null entries that stand for loading rows. searchResults
     * backs searchAdapter. Both lists are changed in place and then followed by a notify call,
     * never replaced.
     */
    private ArrayList<ForumPost> posts, searchResults;
    private ForumPostAdapter searchAdapter;
    private GroupChatAdapter chatAdapter;
    private RecyclerView suggestionsList;
    private RelativeLayout placeholderLayout, searchLayout;
    private LinearLayout noInternetLayout;
    private TextView placeholderText, tryAgainText, searchPromptText, noResultsText;
    private View overlayView;
    private ProgressWheel progressWheel;
    private EditText searchEditText;
    private UserSession userSession;
    /**
     * Page number last requested. It starts at 1, the load-more runnable raises it, and a
     * deleted-question broadcast sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * demoPrefs is the show_demo file that holds one-time flags. appPrefs is the default file that
     * holds category, failed-purchase, offer and view-count data.
     */
    private SharedPreferences demoPrefs, appPrefs;
    private String groupId, groupName, categoryName, authorName, othersJoined;
    private FirebaseAnalytics analytics;
    /**
     * recommendedAdShown and inviteAdShown stay true once set, so those two cards are inserted
     * only on the first page-1 load of this activity instance. adDisabled comes from the user
     * data, and a purchase broadcast forces it to true.
     */
    private boolean contentPurchased, recommendedAdShown = false, inviteAdShown, adDisabled;
    /**
     * lastSearchQuery holds the last query sent and is compared case-insensitively so a repeat is
     * not sent again. An empty value lets any next query through.
     */
    private String lastSearchQuery = "", firstName = "";
    private ActivityGroupChatBinding binding;
    /**
     * failedBundleId is read from preferences when a failed purchase is pending and is passed to
     * the subscription screen as bundleId. testLevel limits the recommended-tests card to levels
     * below 3.
     */
    private int failedBundleId, testLevel;
    /**
     * Incremented once per onCreate and saved, so it counts openings of this screen across
     * launches. Its remainders choose which bottom ad appears.
     */
    private long groupChatViewCount;
    /**
     * Kept as a field so the positive button and onDestroy can dismiss it.
     */
    private AlertDialog rulesDialog;
    /**
     * Only one countdown is kept at a time; startOfferTimer cancels the old one before replacing
     * it.
     */
    private CountDownTimer offerTimer;
    /**
     * Whole seconds left on the offer countdown. It is updated on each tick and set to zero when
     * the timer finishes.
     */
    private long remainingSeconds;

    /**
     * Reloads from page 1 when a question is deleted elsewhere. The list is emptied and the
     * adapter notified before the request, so no row refers to removed data while the reply is
     * pending.
     */
    private final BroadcastReceiver questionDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (posts != null) {
                posts.clear();
            }
            chatAdapter.notifyDataSetChanged();
            analytics.logEvent("Study_Group_1_Call", null);
            currentPage = 1;
            loadForumHistory(1);
        }
    };

    /**
     * Parses the stored offer start time in startOfferTimer. Locale.US keeps the AM/PM marker
     * parsing independent of the device language.
     */
    private final java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);

    /**
     * After a purchase, both flags stop the later ad logic, and all three promotional views are
     * hidden at once.
     */
    private final BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            contentPurchased = true;
            adDisabled = true;
            binding.infinity2Binding.getRoot().setVisibility(View.GONE);
            binding.infinity3Binding.getRoot().setVisibility(View.GONE);
            binding.retryFailureBinding.getRoot().setVisibility(View.GONE);
        }
    };

    /**
     * attachBaseContext runs before onCreate, so the wrapped context is in place before any
     * resource is read.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapperUtils.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarStyle(this);
        binding = ActivityGroupChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getExtras() is not null-checked, so the launching intent must carry extras. Each key
        // falls back to an empty string when it is absent.
        groupId = getIntent().getExtras().getString("chat_group_id", "");
        groupName = getIntent().getExtras().getString("chat_group_name", "");
        authorName = getIntent().getExtras().getString("auName", "");
        othersJoined = getIntent().getExtras().getString("othersJoined", "");

        demoPrefs = getSharedPreferences("show_demo", Context.MODE_PRIVATE);
        appPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The rules dialog opens on its own only while demo_forum_rules is unset and
        // demo_have_doubt is set. showForumRules then sets demo_forum_rules, so the dialog appears
        // once.
        if (!demoPrefs.getBoolean("demo_forum_rules", false) && appPrefs.getBoolean("demo_have_doubt", false)) {
            showForumRules();
        }
        // "0" is the stored default and means no category; the multiple-of-six ad below is skipped
        // in that case.
        categoryName = appPrefs.getString("catName", "0");

        binding.toolbarBinding.infoButton.setVisibility(View.VISIBLE);
        binding.toolbarBinding.infoButton.setImageResource(R.drawable.ic_more_black);
        binding.toolbarBinding.searchButton.setVisibility(View.VISIBLE);
        binding.toolbarBinding.tvTitle.setGravity(GravityCompat.START);

        AppUtils.trackAnalyticsScreen(this, "Study Group: " + groupName);

        binding.toolbarBinding.tvTitle.setText(String.format("%s Group", groupName));
        testLevel = getSharedPreferences("user_level", Context.MODE_PRIVATE).getInt("test", 0);
        posts = new ArrayList<>();
        searchResults = new ArrayList<>();
        analytics = FirebaseAnalytics.getInstance(this);
        userSession = new UserSession(this);
        adDisabled = userSession.getUserData() != null && userSession.getUserData().isAdDisabled();
        overlayView = findViewById(R.id.trans_overlay);
        searchEditText = findViewById(R.id.etSearch);
        searchEditText.setFilters(new InputFilter[]{ViewUtils.searchInputFilter});

        RecyclerView recyclerView = findViewById(R.id.rvGroupChat);
        suggestionsList = findViewById(R.id.rvSuggestions);
        searchAdapter = new ForumPostAdapter(this, searchResults);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        suggestionsList.setLayoutManager(layoutManager);
        suggestionsList.setItemAnimator(new DefaultItemAnimator());
        suggestionsList.setAdapter(searchAdapter);

        placeholderText = findViewById(R.id.tvPlaceholder);
        tryAgainText = findViewById(R.id.tvTryAgain);
        searchPromptText = findViewById(R.id.tvSearchPrompt);
        noResultsText = findViewById(R.id.tvNoResults);
        placeholderLayout = findViewById(R.id.rlPlaceholder);
        searchLayout = findViewById(R.id.rlSearchLayout);
        progressWheel = findViewById(R.id.progress_wheel);
        noInternetLayout = findViewById(R.id.llNoInternet);
        FloatingActionButton fabNewQues = findViewById(R.id.fabAdd);
        // Example: a stored count of 5 becomes 6 here and is saved before the ad check below reads
        // it.
        groupChatViewCount = appPrefs.getLong("group_chat_view_count", 0);
        groupChatViewCount++;
        appPrefs.edit().putLong("group_chat_view_count", groupChatViewCount).apply();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // posts is handed to the adapter, and the code below changes that same list in place and
        // then notifies chatAdapter.
        chatAdapter = new GroupChatAdapter(this, posts, recyclerView, groupId, authorName, othersJoined);
        // This animator, with 200 ms add and remove durations, replaces the default animator set
        // two lines up.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(chatAdapter);
        // currentPage is 1 here, so the first request clears posts and shows the placeholder with
        // the spinner.
        loadForumHistory(currentPage);

        overlayView.setOnClickListener(this);
        fabNewQues.setOnClickListener(this);
        searchPromptText.setOnClickListener(this);
        binding.toolbarBinding.infoButton.setOnClickListener(this);
        binding.toolbarBinding.backButton.setOnClickListener(this);
        binding.toolbarBinding.searchButton.setOnClickListener(this);

        binding.retryFailureBinding.retryFailure.setOnClickListener(this);
        binding.infinity2Binding.getRoot().setOnClickListener(this);
        binding.infinity3Binding.getRoot().setOnClickListener(this);
        binding.infinity2Binding.ivHideDialog2.setOnClickListener(this);
        binding.infinity3Binding.ivHideDialog3.setOnClickListener(this);

        // Both receivers are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(questionDeletedReceiver, new IntentFilter("question_deleted"));
        LocalBroadcastManager.getInstance(this).registerReceiver(purchaseReceiver, new IntentFilter("content_purchased"));
        // A failed purchase saved in preferences shows a retry card with the bundle title and, if
        // one is stored, its image. Clicking the card clears failed_status.
        if (appPrefs.getBoolean("failed_status", false)) {
            binding.retryFailureBinding.retryFailure.setVisibility(View.VISIBLE);
            failedBundleId = appPrefs.getInt("failed_bundle_id", 0);
            String bundleTitle = appPrefs.getString("failed_bundle_title", "");
            binding.retryFailureBinding.tvBundleTitle.setText(bundleTitle);
            String imageUrl = appPrefs.getString("failed_bundle_image", "");
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestBuilder<Drawable> imageRequest = Glide.with(this)
                        .load(imageUrl)
                        .placeholder(R.mipmap.ic_infinity_newer);
                imageRequest.into(binding.retryFailureBinding.ivBundleImage);
            }
        } else {
            binding.retryFailureBinding.retryFailure.setVisibility(View.GONE);
        }
        // Only the first word of the user's name replaces the Name token in the ad text. For
        // example, "First Last" becomes "First".
        if (userSession.getUserData() != null && !TextUtils.isEmpty(userSession.getUserData().getName())) {
            firstName = userSession.getUserData().getName();
            if (firstName.split(" ").length > 1) {
                firstName = firstName.split(" ")[0];
            }
            binding.infinity3Binding.tvAdText.setText(getString(R.string.why_wait_long).replace("Name", firstName));
        }

        // The count must be divisible by both 3 and 2, so this branch runs on views 6, 12, 18 and
        // so on, and only with ads enabled and a real category. The slide-up ad appears after 1.5
        // s, and a 50 ms vibration follows at 2.5 s if the permission is granted.
        if (groupChatViewCount % 3 == 0 && groupChatViewCount % 2 == 0 && !adDisabled &&
                !TextUtils.isEmpty(categoryName) && !categoryName.equalsIgnoreCase("0")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.infinity2Binding.tvAdText.setText(getString(R.string.all_you_need).replace("Category", categoryName));

                    binding.infinity2Binding.getRoot().setVisibility(View.VISIBLE);
                    binding.infinity2Binding.adContainer.startAnimation(AnimationUtils.loadAnimation(GroupChatActivity.this, R.anim.anim_slide_up));
                    analytics.logEvent("Study_Group_floating_ad_view", null);
                }
            }, 1500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        if (v != null) {
                            v.vibrate(50);
                        }
                    }
                }
            }, 2500);
            // This checks the adContainer child's own visibility, not the root's. onResume calls
            // it again later.
            startOfferTimer();
        } else if (groupChatViewCount % 3 == 0 && groupChatViewCount % 2 == 1 && !adDisabled &&
                binding.retryFailureBinding.getRoot().getVisibility() == View.GONE) {
            // Reached when the count is divisible by 3 but odd, that is on views 3, 9, 15 and so
            // on. This card shows at once, and only while the retry card is hidden.
            analytics.logEvent("Study_Group_floating_ad_view", null);
            binding.infinity3Binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches one page of the group's history and merges it into posts. pageNo 1 starts from an
     * empty list; higher page numbers append behind the loading row that the load-more listener
     * added.
     */
    private void loadForumHistory(final int pageNo) {
        // A page-1 request discards the current list and shows a quote with the spinner until the
        // reply arrives.
        if (pageNo == 1) {
            posts.clear();
            placeholderLayout.setVisibility(View.VISIBLE);
            placeholderText.setText(AppUtils.nextQuote(this));
            progressWheel.startSpinning();
            progressWheel.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            analytics.logEvent("Study_Group_1_Call", null);
        }

        CommonParams params = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("RecieverId", groupId)
                .add("pageNumber", pageNo)
                .build();

        // Each callback begins by stopping and hiding the spinner, whatever the outcome.
        RestClient.getNewApiInterface().getForumHistory(params.getMap()).enqueue(new ResponseResolver<ForumHistoryResponse>(this, "Forum_History", params.toString()) {

            @Override
            public void success(ForumHistoryResponse forumHistoryResponse) {
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);

                // A blocked reply stops here: posts is left as it was and the block message fills
                // the placeholder.
                if (!TextUtils.isEmpty(forumHistoryResponse.getIsBlocked()) && forumHistoryResponse.getIsBlocked().equals("1")) {
                    placeholderLayout.setVisibility(View.VISIBLE);
                    placeholderText.setText(forumHistoryResponse.getBlockedMessage());
                } else if (forumHistoryResponse.getHistory().size() != 0) {
                    if (posts.size() == 0) {
                        // First page: insert placeholder posts for the promotional cards
                        String defaultValue = new Gson().toJson(new ArrayList<>());
                        // The default is an empty JSON array, so the recommended-tests card needs
                        // a stored list that differs from it.
                        String recomDate = appPrefs.getString("recommended_tests", defaultValue);

                        // The type 4 card is added only for test levels below 3 and a non-empty
                        // stored list.
                        if (testLevel < 3 && !TextUtils.isEmpty(recomDate) && !recomDate.equalsIgnoreCase(defaultValue)) {
                            ForumPost post = new ForumPost();
                            post.setPostId("-1");
                            post.setType(4);
                            // The card goes into the server list before reversal. With 6 or more
                            // posts it goes in at index 4 and takes that post's date; with 1 to 5
                            // posts it goes at the end and takes the last post's date.
                            if (forumHistoryResponse.getHistory().size() > 5) {
                                post.setDate(forumHistoryResponse.getHistory().get(4).getDate());
                                forumHistoryResponse.getHistory().add(4, post);
                            } else if (forumHistoryResponse.getHistory().size() > 0) {
                                int lastIndex = forumHistoryResponse.getHistory().size() - 1;
                                post.setDate(forumHistoryResponse.getHistory().get(lastIndex).getDate());
                                forumHistoryResponse.getHistory().add(post);
                            }
                        }

                        // Reversal flips the page from the server's order, and each card that
                        // follows is placed by index in this reversed list.
                        posts.addAll(forumHistoryResponse.getHistory());
                        Collections.reverse(posts);

                        // The type 5 card goes in at index 6 when there are more than 7 items,
                        // otherwise at the end. The fallback's size test reads the server list,
                        // which is non-empty in this branch.
                        if (!recommendedAdShown && !adDisabled) {
                            ForumPost post = new ForumPost();
                            post.setPostId("-1");
                            post.setType(5);
                            if (posts.size() > 7) {
                                post.setDate(posts.get(6).getDate());
                                posts.add(6, post);
                            } else if (forumHistoryResponse.getHistory().size() > 0) {
                                int lastIndex = posts.size() - 1;
                                post.setDate(posts.get(lastIndex).getDate());
                                posts.add(post);
                            }
                            recommendedAdShown = true;
                        }
                        // Example: if the type 5 insert brought the list to 12, the type 7 card
                        // goes in at index 4, ahead of the item whose date it copies.
                        if (!inviteAdShown && !adDisabled) {
                            ForumPost post = new ForumPost();
                            post.setPostId("-1");
                            post.setType(7);
                            if (posts.size() > 4) {
                                post.setDate(posts.get(4).getDate());
                                posts.add(4, post);
                            } else if (forumHistoryResponse.getHistory().size() > 0) {
                                int lastIndex = posts.size() - 1;
                                post.setDate(posts.get(lastIndex).getDate());
                                posts.add(post);
                            }
                            inviteAdShown = true;
                        }
                        // The type 6 card, with id -2, is added on every page-1 load, even with
                        // ads disabled. It goes in at index 3 when more than 4 items exist,
                        // otherwise at the end.
                        ForumPost post = new ForumPost();
                        post.setPostId("-2");
                        post.setType(6);
                        analytics.logEvent("Study_Group_invite_ad_view", null);
                        if (posts.size() > 4) {
                            post.setDate(posts.get(3).getDate());
                            posts.add(3, post);
                        } else if (forumHistoryResponse.getHistory().size() > 0) {
                            int lastIndex = posts.size() - 1;
                            post.setDate(posts.get(lastIndex).getDate());
                            posts.add(post);
                        }
                        // The load-more listener is registered only after a non-empty first page
                        // has filled the list.
                        chatAdapter.notifyDataSetChanged();
                        setupLoadMoreListener();
                        placeholderLayout.setVisibility(View.GONE);
                    } else {
                        // Remove the trailing loading item before appending the next page
                        if (posts.get(posts.size() - 1) == null) {
                            posts.remove(posts.size() - 1);
                            chatAdapter.notifyItemRemoved(posts.size() - 1);
                            chatAdapter.notifyItemRangeChanged(posts.size() - 1, posts.size());
                        }
                        // Later pages are appended in the order the server sends them, without the
                        // reversal or the cards used on page 1.
                        posts.addAll(forumHistoryResponse.getHistory());
                        chatAdapter.notifyDataSetChanged();
                    }
                    // setLoaded runs after both first and later non-empty pages, so the adapter
                    // can ask for another page.
                    chatAdapter.setLoaded();
                } else if (forumHistoryResponse.getHistory().size() == 0 && posts.size() == 0) {
                    // An empty first page shows the nothing-here text in place of a list.
                    placeholderLayout.setVisibility(View.VISIBLE);
                    placeholderText.setText(getString(R.string.nothing_here_yet));
                } else if (posts.get(posts.size() - 1) == null) {
                    // An empty later page ends the history: the loading row goes and paging stays
                    // off until a page-1 reload calls setLoaded again.
                    posts.remove(posts.size() - 1);
                    chatAdapter.notifyItemRemoved(posts.size());
                }
            }

            @Override
            public void failure(APIError error) {
                // A failure on any page shows the placeholder. Without internet, the try-again
                // text reloads from page 1 rather than repeating the failed page.
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
                placeholderLayout.setVisibility(View.VISIBLE);
                if (error.isNoInternet()) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    tryAgainText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadForumHistory(1);
                        }
                    });
                } else {
                    placeholderText.setText(error.getMessage());
                    noInternetLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the query to the similar-questions endpoint and shows the results over the chat.
     * lastSearchQuery is set before the reply arrives, so the same text is not sent again while
     * the request is pending. A failure resets it, so the same text can be tried again.
     */
    private void searchSimilarQuestions(String searchQuest) {
        lastSearchQuery = searchQuest;
        CommonParams params = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("SearchString", searchQuest)
                .add("CurrentPostId", "")
                .build();
        RestClient.getNewApiInterface().getSimilarQuestionsAutoComplete(params.getMap())
                .enqueue(new ResponseResolver<ArrayList<ForumPost>>(this, "SimilarQuestions", params.toString()) {
                    @Override
                    public void success(ArrayList<ForumPost> forumPosts) {
                        // Results are reversed like the chat history. An empty reply hides the
                        // overlay and the list rather than showing an empty one.
                        if (forumPosts.size() != 0) {
                            searchResults.clear();
                            searchAdapter.notifyDataSetChanged();
                            searchResults.addAll(forumPosts);
                            Collections.reverse(searchResults);
                            searchAdapter.notifyDataSetChanged();
                            overlayView.setVisibility(View.VISIBLE);
                            suggestionsList.setVisibility(View.VISIBLE);
                        } else {
                            searchResults.clear();
                            searchAdapter.notifyDataSetChanged();
                            overlayView.setVisibility(View.GONE);
                            suggestionsList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        lastSearchQuery = "";
                        searchResults.clear();
                        searchAdapter.notifyDataSetChanged();
                        overlayView.setVisibility(View.GONE);
                        suggestionsList.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Back first closes an open search layout and drops its results; the activity closes only when
     * search is hidden.
     */
    @Override
    public void onBackPressed() {
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchResults.clear();
            searchAdapter.notifyDataSetChanged();
            searchLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks the server for a web link to this group and, when a URL comes back, opens the system
     * share chooser with a text message. The request carries the group id, the user id, the stored
     * category and two fixed type codes.
     */
    private void shareGroupLink() {
        CommonParams params = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", userSession.getToken())
                .add("Id", groupId)
                .add("type", 16)
                .add("userId", userSession.getUserId())
                .add("catId", appPrefs.getString("catId", "0"))
                .add("catName", appPrefs.getString("catName", "0"))
                .add("linkType", 24)
                .build();
        RestClient.getNewApiInterface().createWebUrl(params.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(this, false, true, "CreateWebUrl", params.toString()) {
                    @Override
                    public void success(StatusMessage response) {
                        ProgressLoader.dismiss();

                        if (!TextUtils.isEmpty(response.getUrl())) {
                            String url = response.getUrl();

                            String shareMessage = groupName + " Study Group link: " + url;

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            sendIntent.setType("text/plain");
                            // resolveActivity skips the chooser when no app can take plain text,
                            // since startActivity would otherwise throw.
                            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(Intent.createChooser(sendIntent, "Share using"));
                            }
                        } else {
                            CommonDialog.getInstance(GroupChatActivity.this)
                                    .showDialog(null, getString(R.string.something_went_wrong), "OK", false, new CommonDialog.CommonDialogCallback() {
                                        @Override
                                        public void onButtonClick() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        CommonDialog2.getInstance(GroupChatActivity.this)
                                .showDialog("Error", error.getMessage(), getString(R.string.retry), getString(R.string.cancel), false, new CommonDialog2.DialogListener() {
                                    @Override
                                    public void onPositiveClick() {

                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the view ids wired to this listener in onCreate.
        switch (v.getId()) {
            case R.id.ivBackButton:
                onBackPressed();
                break;

            case R.id.fabAdd:
                analytics.logEvent("Study_Group_ask_ques", null);
                // The group's id and name are passed under the catId and catName keys of the ask
                // screen.
                Intent intent = new Intent(GroupChatActivity.this, ForumActivity1.class);
                intent.putExtra("catId", groupId);
                intent.putExtra("catName", groupName);
                intent.putExtra("screenName", "group");
                intent.putExtra("title", "Search or Ask a Question");
                startActivity(intent);
                break;

            case R.id.ivSearch:
                setupSearch();
                break;

            // Tapping the dimmed overlay closes search like back does, but keeps lastSearchQuery.
            case R.id.trans_overlay:
                searchResults.clear();
                searchAdapter.notifyDataSetChanged();
                searchLayout.setVisibility(View.GONE);
                break;

            case R.id.tvSearchPrompt:
                String searchQuest = searchEditText.getText().toString().trim();

                // The prompt sends only a non-empty query that differs from the last one;
                // otherwise it reopens the keyboard.
                if (!searchQuest.isEmpty() && !lastSearchQuery.equalsIgnoreCase(searchQuest)) {
                    searchSimilarQuestions(searchQuest);
                    AppUtils.hideKeyboard(GroupChatActivity.this, searchEditText);
                } else {
                    AppUtils.showKeyboard(GroupChatActivity.this, searchEditText);
                }
                break;
            case R.id.ivMore:
                final PopupMenu popup = new PopupMenu(this, v);
                popup.getMenuInflater().inflate(R.menu.menu_group_chat, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_share:
                                shareGroupLink();
                               return true;
                            case R.id.action_info:
                                showForumRules();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
                break;
            case R.id.retryFailure:
                // openSubscription reads failedBundleId, so it must run before the id is reset to
                // 0 below. The pending failure is also cleared in preferences.
                openSubscription("Study Group Screen Failure Popup", binding.retryFailureBinding.tvBundleTitle.getText().toString());
                binding.retryFailureBinding.retryFailure.setVisibility(View.GONE);
                appPrefs.edit().putBoolean("failed_status", false).apply();
                failedBundleId = 0;
                break;

            case R.id.infinity2:
                openSubscription("Study Group bottom Ad", binding.infinity2Binding.tvAdText.getText().toString());
                // The card hides one second after the subscription screen is opened, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.infinity2Binding.getRoot().setVisibility(View.GONE);
                    }
                }, 1000);
                analytics.logEvent("Study_Group_floating_ad_click", null);
                break;

            case R.id.infinity3:
                openSubscription("Study Group Bottom Ad2", binding.infinity3Binding.tvAdText.getText().toString());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.infinity3Binding.getRoot().setVisibility(View.GONE);
                    }
                }, 1000);
                analytics.logEvent("Study_Group_floating_ad_click", null);
                break;

            case R.id.ivHideDialog2:
                binding.infinity2Binding.getRoot().setVisibility(View.GONE);
                break;

            case R.id.ivHideDialog3:
                binding.infinity3Binding.getRoot().setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets the adapter's load-more callback. It appends one null loading row unless the last item
     * is already null, then after 1 s raises currentPage and fetches that page. Example: after
     * page 1, the first call requests page 2, and the analytics event fires when page 3 is
     * requested.
     */
    private void setupLoadMoreListener() {
        this.chatAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // posts.get(size - 1) throws on an empty list. The catch prints that and skips the
                // delayed fetch as well.
                try {
                    // A null item shows the loading row at the end of the list
                    if (posts != null && posts.get(posts.size() - 1) != null) {
                        posts.add(null);
                        chatAdapter.notifyItemInserted(posts.size() - 1);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currentPage += 1;
                            if (currentPage == 3) {
                                analytics.logEvent("Study_Group_3_Calls", null);
                            }
                            loadForumHistory(currentPage);
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the search layout with the keyboard and attaches listeners to the edit text and the
     * two search buttons. lastSearchQuery is cleared first so the first query is sent.
     */
    private void setupSearch() {
        lastSearchQuery = "";
        overlayView = findViewById(R.id.trans_overlay);
        ImageView backButton = findViewById(R.id.ivBackButton2);
        ImageView searchButton = findViewById(R.id.ivSearch2);

        searchEditText.setHint("Start typing your question...");
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action applies the same non-empty, not-repeated test as
                // the prompt text. Returning false lets the editor's default handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchQuest = searchEditText.getText().toString().trim();

                    if (!searchQuest.isEmpty() && !lastSearchQuery.equalsIgnoreCase(searchQuest)) {
                        searchSimilarQuestions(searchQuest);
                        AppUtils.hideKeyboard(GroupChatActivity.this, searchEditText);
                    } else {
                        AppUtils.showKeyboard(GroupChatActivity.this, searchEditText);
                    }
                    return false;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the no-results text, and the prompt shows only while the box has
                // text.
                noResultsText.setVisibility(View.GONE);

                if (s.length() > 0) {
                    searchPromptText.setVisibility(View.VISIBLE);
                } else {
                    searchPromptText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search once a word has been completed with a space
                if (s.length() > 0 && s.length() > 3 && s.charAt(s.length() - 1) == ' ') {
                    // Example: typing "what " (5 characters ending in a space) sends "what". Text
                    // of 3 or fewer characters, or text not ending in a space, clears the results
                    // and resets lastSearchQuery.
                    String searchQuest = s.toString().trim();
                    if (!lastSearchQuery.equalsIgnoreCase(searchQuest)) {
                        searchSimilarQuestions(searchQuest);
                    }
                } else {
                    lastSearchQuery = "";
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                    overlayView.setVisibility(View.GONE);
                    suggestionsList.setVisibility(View.GONE);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSearchQuery = "";
                searchResults.clear();
                searchAdapter.notifyDataSetChanged();
                searchLayout.setVisibility(View.GONE);
            }
        });

        // Sends a query only when the trimmed text differs, case-insensitively, from the last
        // query sent.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchQuest = searchEditText.getText().toString().trim();

                if (!lastSearchQuery.equalsIgnoreCase(searchQuest)) {
                    searchSimilarQuestions(searchQuest);
                    AppUtils.hideKeyboard(GroupChatActivity.this, searchEditText);
                }
            }
        });

        searchLayout.setVisibility(View.VISIBLE);
        AppUtils.showKeyboard(this, searchEditText);
    }

    /**
     * Applies bundled Lato fonts and colours to the rules dialog's message and buttons. It must
     * run after rulesDialog.show(), because the dialog's message view and buttons may not exist
     * before that, and each lookup is null-checked.
     */
    private void styleDialogButtons() {
        TextView messageText = rulesDialog.findViewById(android.R.id.message);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf");
        if (messageText != null) {
            messageText.setTypeface(typeface);
        }
        Button btnCancel = rulesDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button btnOk = rulesDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if (btnCancel != null) {
            btnCancel.setTextColor(ContextCompat.getColor(GroupChatActivity.this, R.color.gray));
            btnCancel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf"));
        }
        if (btnOk != null) {
            btnOk.setTextColor(ContextCompat.getColor(GroupChatActivity.this, R.color.darkest_blue_new));
            btnOk.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"));
        }
    }

    /**
     * Builds the rules dialog from the string resource through AppUtils.toSpanned and shows it
     * unless the activity is finishing. Only a shown dialog records demo_forum_rules, which stops
     * onCreate from opening it again.
     */
    private void showForumRules() {
        rulesDialog = new AlertDialog.Builder(this).setMessage(AppUtils.toSpanned(getString(R.string.forum_rules)))
                .setPositiveButton(R.string.okay_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (rulesDialog != null) {
                            rulesDialog.dismiss();
                        }
                    }
                })
                .create();

        if (!isFinishing()) {
            rulesDialog.show();
            styleDialogButtons();
            demoPrefs.edit().putBoolean("demo_forum_rules", true).apply();
        }
    }

    /**
     * Dismisses the rules dialog so its window does not outlive the activity and cancels the
     * countdown so no tick touches the binding afterwards. It then unregisters the two receivers
     * from onCreate before the superclass call.
     */
    @Override
    public void onDestroy() {
        if (rulesDialog != null) {
            rulesDialog.dismiss();
        }
        if (offerTimer != null) {
            offerTimer.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(questionDeletedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(purchaseReceiver);
        super.onDestroy();
    }

    /**
     * Logs the visit with the given source and opens the subscription screen. It passes the stored
     * category, a fixed course id of "0", the card text as ad_text and failedBundleId, which stays
     * 0 unless a failed purchase is pending.
     */
    private void openSubscription(String source, String title) {
        AppUtils.logInfinityVisit(this, source);

        String catId = appPrefs.getString("catId", "0");
        String catName = appPrefs.getString("catName", "0");
        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("catName", catName);
        bundle.putString("courseId", "0");
        bundle.putString("source", source);
        bundle.putString("ad_text", title);
        bundle.putInt("bundleId", failedBundleId);
        Intent intent = new Intent(this, SubscriptionPaymentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Computes the time left in a stored offer window and runs a one-second countdown in the
     * floating ad's timer text. The stored length is in seconds and the time elapsed since the
     * stored start is subtracted. Example: a stored 86400 becomes 86,400,000 ms, and a start one
     * hour ago leaves 82,800,000 ms, shown as 23h 00m 00s.
     */
    private void startOfferTimer() {
        if (binding.infinity2Binding.adContainer.getVisibility() == View.VISIBLE && !adDisabled) {
            long expiryTime = appPrefs.getLong("infinity_time_long", 0) * 1000;
            String createdTime = appPrefs.getString("infinity_time_date", "");

            // With no start time the full stored length is used, and a start that fails to parse
            // also leaves it unchanged.
            if (!TextUtils.isEmpty(createdTime)) {
                try {
                    long endTime = dateFormat.parse(createdTime).getTime();
                    long currentTime = System.currentTimeMillis();
                    // A window that has already passed gives 0, which skips the timer below.
                    if (currentTime - endTime < expiryTime) {
                        expiryTime = expiryTime - (currentTime - endTime);
                    } else {
                        expiryTime = 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The timer runs only when the time left is above 0 and under two days, 172,800,000
            // ms. Any earlier timer is cancelled first, so repeated onResume calls do not stack
            // timers.
            if (expiryTime > 0 && expiryTime < 2 * 24 * 60 * 60 * 1000) {
                binding.infinity2Binding.tvOfferTimer.setVisibility(View.VISIBLE);
                analytics.logEvent("LearnTab_top_banner_price_timer_visible", null);
                if (offerTimer != null) {
                    offerTimer.cancel();
                }

                offerTimer = new CountDownTimer(expiryTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        remainingSeconds = millisUntilFinished / 1000;
                        // Hours are not capped at 24, so up to 47h can appear. Example: 3,725,000
                        // ms gives 1 h, 62 - 60 = 2 m and 3725 - 3720 = 5 s, shown as 01h 02m 05s.
                        String timer = String.format(Locale.ENGLISH, "Offer ends in: %02dh %02dm %02ds",
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                        binding.infinity2Binding.tvOfferTimer.setText(timer);
                    }

                    @Override
                    public void onFinish() {
                        binding.infinity2Binding.tvOfferTimer.setVisibility(View.GONE);
                        remainingSeconds = 0;
                    }
                }.start();
            }
        }
    }

    /**
     * Restarts the countdown on each return to the screen, so it reflects the time that passed
     * meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startOfferTimer();
    }

    /**
     * Only request code 100 is passed on to the Truecaller SDK; other results reach just the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
        }
    }
}
