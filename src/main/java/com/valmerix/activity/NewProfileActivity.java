/*
 * Shows one user's profile screen, picked by the "user_id" extra, and lets the viewer follow,
 * block or unblock, message, share or report that user. onCreate binds the layout and starts the
 * counts request and the user-info request; when user info arrives, bindUserData fills the header
 * and setupViewPager builds the tabs from the loaded user. The fields chatAllowed and
 * otherUserData are shared state: network callbacks write them, and the click handlers and later
 * callbacks read them. onNewIntent repeats the two loads for a new id in the same activity.
 */
package com.valmerix.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.R;
import com.valmerix.adapter.HomePagerAdapter;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.customViews.ProgressLoader;
import com.valmerix.databinding.ActivityNewProfileBinding;
import com.valmerix.databinding.DialogReportUserBinding;
import com.valmerix.datamodels.ChatHistoryResponse;
import com.valmerix.datamodels.OtherProfileBasicCountModel;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.TeacherProfileBasicCountModel;
import com.valmerix.datamodels.UserData;
import com.valmerix.fragment.AnalysisFragment;
import com.valmerix.fragment.ComparisonFragment;
import com.valmerix.fragment.TeacherCoursesFragment;
import com.valmerix.fragment.TimelineFragment;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AlertUtil;
import com.valmerix.util.AppUtils;
import com.valmerix.util.ContextWrapperUtils;
import com.valmerix.util.ProfileImageTransformation;
import com.valmerix.util.UserSession;
import com.valmerix.util.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.truecaller.android.sdk.TruecallerSDK;

/**
 * Acts as the single click listener for the back, more, follow, Infinity and level views, and
 * sends each to a branch of onClick by view id.
 */
public class NewProfileActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to true on each bind of the about text and cleared by the first layout pass after it, so
     * the collapse to three lines happens once per bind.
     */
    private boolean firstLayoutPending = true;
    /**
     * Copy of the loaded user's chat flag; it decides whether the follow button shows, the title
     * of the block menu item, whether block or unblock is sent, and the block setting passed to
     * the chat screen.
     */
    private boolean chatAllowed = false;
    /**
     * Profile id as a string, from the "user_id" extra; it is compared with the logged-in id as
     * text to tell one's own profile from someone else's.
     */
    private String userId;
    /**
     * Original image URL of the profile (without the space replacement used for loading), passed
     * to the chat screen.
     */
    private String profileImageUrl;
    /**
     * Category id and name are read from default shared preferences in onCreate, with "0" when
     * unset, and passed to the subscription screen.
     */
    private String catId;
    private String catName;
    /**
     * Learning time in minutes as a numeric string; it stays "0" until the counts call returns and
     * is parsed to a long for the level screen.
     */
    private String learningMinutes = "0";
    private FirebaseAnalytics analytics;
    private UserSession session;
    /**
     * loggedInUserData is read once from the session in onCreate; otherUserData holds the profile
     * being viewed and is null until user info loads, or again right after onNewIntent.
     */
    private UserData loggedInUserData, otherUserData;
    private ActivityNewProfileBinding binding;
    /**
     * Toolbar overflow button, found by id rather than through the binding; its visibility is
     * settled in bindUserData.
     */
    private ImageView moreButton;
    /**
     * Report dialog, kept in a field so the dismiss and submit helpers and onDestroy can close it.
     */
    private AlertDialog moreDialog;

    /**
     * Toggles following for the viewed user; the server toggles the relation and the button label
     * is updated locally from its current text rather than by reloading the profile.
     */
    private void followUser() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .add("PeopleUserId", userId)
                .build();
        // The session token and the viewed user's id go to the follow/unfollow endpoint.
        RestClient.getNewApiInterface().followUnFollow(commonParams.getMap()).enqueue(new ResponseResolver<String>(this, true, true, "FollowUnFollow", commonParams.toString()) {
            @Override
            public void success(String data) {
                // A non-empty reply that is not numeric is treated as a message for the user and
                // shown in a warning dialog, leaving the label untouched; an empty or numeric
                // reply counts as success.
                if (!TextUtils.isEmpty(data) && !AppUtils.isNumeric(data)) {
                    CommonDialog.getInstance(NewProfileActivity.this).showDialog(getString(R.string.warning), data, getString(R.string.okay),
                            false, new CommonDialog.CommonDialogCallback() {
                                @Override
                                public void onButtonClick() {
                                }
                            });
                } else {
                    // The label itself holds the state. Example: "Follow" or "Follow back" turns
                    // into "Following"; "Following" turns into "Follow back" when the viewed
                    // user's isFollowing flag is set, else "Follow", matching the choice made in
                    // bindUserData.
                    if (binding.tvFollow.getText().toString().equalsIgnoreCase(getString(R.string.follow)) || binding.tvFollow.getText().toString().equalsIgnoreCase(getString(R.string.follow_back))) {
                        binding.tvFollow.setText(getString(R.string.following));
                    } else if (otherUserData != null && otherUserData.isFollowing()) {
                        binding.tvFollow.setText(R.string.follow_back);
                    } else
                        binding.tvFollow.setText(R.string.follow);
                }
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * Fetches learning time and correct-answer count for the profile; it runs from onCreate and
     * onNewIntent, in parallel with loadUserInfo, so otherUserData may still be null when it
     * returns.
     */
    private void loadOtherProfileCounts() {
        CommonParams commonParams = new CommonParams.Builder().add("apiKey", "YOUR_API_KEY").add("userId", userId).add("token", session.getToken()).build();
        // This call sets both counts rows unless the loaded profile is a teacher's, whose rows the
        // teacher counts call sets.
        RestClient.getNewApiInterface().getOtherProfileBasicCounts(commonParams.getMap()).enqueue(new ResponseResolver<OtherProfileBasicCountModel>(this, true, "GetOtherProfileBasicCounts", commonParams.toString()) {
            @Override
            public void success(OtherProfileBasicCountModel data) {
                // A null body leaves the rows and learningMinutes as they were.
                if (data == null) return;
                // While the profile is unknown or has created no courses, the learner rows are
                // shown; a teacher profile keeps whatever rows the teacher counts call set.
                if (otherUserData == null || otherUserData.getCoursesCreated() == 0) {
                    binding.llTeacherCounts.setVisibility(View.GONE);
                    binding.llLearnerCounts.setVisibility(View.VISIBLE);
                }
                // learningMinutes is only replaced when the server sends a value; for example "45"
                // shows as "45m" and "0" as "0m".
                if (data.getLearningTime() != null) {
                    learningMinutes = data.getLearningTime();
                    if (learningMinutes.equalsIgnoreCase("0")) {
                        binding.tvLearningTime.setText("0m");
                    } else {
                        binding.tvLearningTime.setText(learningMinutes + "m");
                    }
                }
                binding.tvCorrectAnswers.setText(data.getTotalCorrectAnswers());
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * Fetches the teacher counts; setupViewPager calls it only for a profile with at least one
     * created course.
     */
    private void loadTeacherProfileCounts() {
        CommonParams commonParams = new CommonParams.Builder().add("apiKey", "YOUR_API_KEY").add("userId", userId).add("token", session.getToken()).build();
        RestClient.getNewApiInterface().getTeacherProfileBasicCounts(commonParams.getMap()).enqueue(new ResponseResolver<TeacherProfileBasicCountModel>(this, true, "GetOtherProfileBasicCounts_Teacher", commonParams.toString()) {
            @Override
            public void success(TeacherProfileBasicCountModel data) {
                // A null body leaves the learner rows in place.
                if (data == null) return;
                // This response always switches to the teacher rows, even if the learner counts
                // arrived later.
                binding.llTeacherCounts.setVisibility(View.VISIBLE);
                binding.llLearnerCounts.setVisibility(View.GONE);
                // Each count row follows the same rule: a null or zero count hides the row, any
                // other value is written as text and shows it; for example 12 students shows "12",
                // 0 courses hides the course row.
                if (data.getStudentCount() != null && data.getStudentCount() != 0) {
                    binding.tvStudentCount.setText(String.valueOf(data.getStudentCount()));
                    binding.llStudents.setVisibility(View.VISIBLE);
                } else {
                    binding.llStudents.setVisibility(View.GONE);
                }
                if (data.getCourseCount() != null && data.getCourseCount() != 0) {
                    binding.tvCourseCount.setText(String.valueOf(data.getCourseCount()));
                    binding.llCourses.setVisibility(View.VISIBLE);
                } else {
                    binding.llCourses.setVisibility(View.GONE);
                }
                if (data.getAnswerCount() != null && data.getAnswerCount() != 0) {
                    binding.tvAnswerCount.setText(String.valueOf(data.getAnswerCount()));
                    binding.llAnswers.setVisibility(View.VISIBLE);
                } else {
                    binding.llAnswers.setVisibility(View.GONE);
                }
                if (data.getDocVideoCount() != null && data.getDocVideoCount() != 0) {
                    binding.tvDocVideoCount.setText(String.valueOf(data.getDocVideoCount()));
                    binding.llDocsVideos.setVisibility(View.VISIBLE);
                } else {
                    binding.llDocsVideos.setVisibility(View.GONE);
                }
                if (data.getTestCount() != null && data.getTestCount() != 0) {
                    binding.llTests.setVisibility(View.VISIBLE);
                    binding.tvTestCount.setText(String.valueOf(data.getTestCount()));
                } else {
                    binding.llTests.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * Loads the viewed user's full profile; the success path is the only place that sets
     * otherUserData from the network, binds the header and builds the tabs.
     */
    private void loadUserInfo() {
        // The loader with a fresh quote and a running shimmer covers the screen until a response
        // arrives, and the error block is hidden so a retry starts from a clean loader.
        binding.layoutLoader.llLoader.setVisibility(View.VISIBLE);
        binding.layoutLoader.tvQuote.setText(AppUtils.nextQuote(this));
        binding.layoutLoader.shimmerLayout.startShimmer();
        binding.layoutLoader.shimmerLayout.setVisibility(View.VISIBLE);
        binding.layoutLoader.llError.setVisibility(View.GONE);
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("userid", userId)
                .add("token", session.getToken())
                .build();
        RestClient.getNewApiInterface().getUserInfo(commonParams.getMap()).enqueue(new ResponseResolver<UserData>(this, "GetUserInfo", commonParams.toString()) {
            @Override
            public void failure(APIError error) {
                // The loader and shimmer are stopped in both callbacks before anything else, so a
                // dialog never sits over a running shimmer.
                binding.layoutLoader.llLoader.setVisibility(View.GONE);
                binding.layoutLoader.shimmerLayout.stopShimmer();
                binding.layoutLoader.shimmerLayout.setVisibility(View.GONE);
                // Retry calls loadUserInfo again, which shows the loader again; cancel closes the
                // screen, since there is no profile to show.
                CommonDialog2.getInstance(NewProfileActivity.this).showDialog(null, error.getMessage(), getString(R.string.retry), getString(R.string.cancel), false, new CommonDialog2.DialogListener() {
                    @Override
                    public void onNegativeClick() {
                        NewProfileActivity.this.finish();
                    }

                    @Override
                    public void onPositiveClick() {
                        loadUserInfo();
                    }
                });
            }

            @Override
            public void success(UserData data) {
                binding.layoutLoader.llLoader.setVisibility(View.GONE);
                binding.layoutLoader.shimmerLayout.stopShimmer();
                binding.layoutLoader.shimmerLayout.setVisibility(View.GONE);
                if (data != null) {
                    // chatAllowed and otherUserData must be set before bindUserData and
                    // setupViewPager, which both read them.
                    NewProfileActivity.this.chatAllowed = data.isChatAllowed();
                    otherUserData = data;
                    bindUserData(data);
                    // setupViewPager needs otherUserData to be non-null, because it reads the
                    // registration date and course count from it.
                    setupViewPager(binding.viewPager);
                    // setupWithViewPager creates one tab per adapter page from the page titles, so
                    // the custom views below can only be attached after this call.
                    binding.tabLayout.setupWithViewPager(binding.viewPager);
                    final PagerAdapter adapter = binding.viewPager.getAdapter();
                    if (adapter != null) {
                        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                            if (tab != null) {
                                // Each tab's default text is replaced by an inflated TextView in
                                // the bundled Lato font, with the same title the adapter gives for
                                // that page.
                                Typeface type = Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf");
                                TextView textView = (TextView) LayoutInflater.from(NewProfileActivity.this).inflate(R.layout.custom_tab_textview, null);
                                textView.setText(adapter.getPageTitle(i));
                                textView.setTypeface(type);
                                tab.setCustomView(textView);
                            }
                        }
                    }
                    // More than four tabs scroll sideways; four or fewer share the width in fixed
                    // mode.
                    if (binding.tabLayout.getTabCount() > 4)
                        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    else
                        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    // Horizontal spacing between the custom tab views
                    for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                        if (tab != null) {
                            View tabView = tab.getCustomView();
                            if (tabView != null) {
                                // The custom view's parent is the tab's own view; giving it 10dp
                                // on each side leaves 20dp between neighbouring tabs.
                                View view = (View) tabView.getParent();
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                                mlp.leftMargin = ViewUtils.dpToPx(NewProfileActivity.this, 10);
                                mlp.rightMargin = ViewUtils.dpToPx(NewProfileActivity.this, 10);
                                view.setLayoutParams(mlp);
                            }
                        }
                    }
                } else {
                    // A successful call with an empty body gets the same retry-or-close dialog as
                    // a failure, with a generic message.
                    CommonDialog2.getInstance(NewProfileActivity.this).showDialog(null, getString(R.string.something_went_wrong), getString(R.string.retry), getString(R.string.cancel), false, new CommonDialog2.DialogListener() {
                        @Override
                        public void onNegativeClick() {
                            NewProfileActivity.this.finish();
                        }

                        @Override
                        public void onPositiveClick() {
                            loadUserInfo();
                        }
                    });
                }
            }
        });
    }

    /**
     * Blocks the viewed user for chat; the receiver id is the profile's userId.
     */
    private void blockUser() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", session.getToken()).add("apiKey", "YOUR_API_KEY").add("RecieverId", userId).build();
        RestClient.getNewApiInterface().blockUser(commonParams.getMap()).enqueue(new ResponseResolver<StatusMessage>(this, true, true, "Chat_BlockIndividualUserForChat", commonParams.toString()) {
            @Override
            public void success(final StatusMessage data) {
                // Only a status of 200 changes the local state; any other status leaves the screen
                // as it was.
                if (data.getStatus() == 200) {
                    // Both the loaded user object and the chatAllowed field are updated, so the
                    // menu title and later binds agree that chat is blocked.
                    if (otherUserData != null) otherUserData.setChatAllowed(false);
                    NewProfileActivity.this.chatAllowed = false;
                    // Blocking hides the follow button and shows the blocked label in its place.
                    binding.tvFollow.setVisibility(View.GONE);
                    binding.tvBlocked.setVisibility(View.VISIBLE);
                    Toast.makeText(NewProfileActivity.this, "You have blocked this user successfully", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * Unblocks chat with the viewed user; unlike blockUser, any successful response updates the
     * state without checking a status.
     */
    private void unblockUser() {
        CommonParams commonParams = new CommonParams.Builder().add("token", session.getToken()).add("apiKey", "YOUR_API_KEY").add("RecieverId", userId).build();
        RestClient.getNewApiInterface().unblockUser(commonParams.getMap()).enqueue(new ResponseResolver<ChatHistoryResponse>(this, true, true, "Chat_UnBlockIndividualUserForChat", commonParams.toString()) {
            @Override
            public void success(ChatHistoryResponse data) {
                // Reverses each change made by blockUser: chat flag on, follow button back,
                // blocked label hidden.
                if (otherUserData != null) otherUserData.setChatAllowed(true);
                NewProfileActivity.this.chatAllowed = true;
                binding.tvFollow.setVisibility(View.VISIBLE);
                binding.tvBlocked.setVisibility(View.GONE);
                Toast.makeText(NewProfileActivity.this, "You have unblocked this user successfully", Toast.LENGTH_LONG).show();
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * Fills the header from the loaded user. The parameter shadows the otherUserData field;
     * loadUserInfo assigns the field to the same object before calling, so both refer to one user.
     */
    private void bindUserData(final UserData otherUserData) {
        // The name is capped at 30 through AppUtils.truncateText, and the same capped text goes to
        // the analytics screen name below.
        final String name = AppUtils.truncateText(otherUserData.getName(), 30);
        binding.tvUserName.setText(name);
        // This first pass sets follow and blocked from chatAllowed alone; the logged-in check
        // further down settles the final visibility of the follow button.
        if (chatAllowed) {
            binding.tvFollow.setVisibility(View.VISIBLE);
            binding.tvBlocked.setVisibility(View.GONE);
        } else {
            binding.tvFollow.setVisibility(View.GONE);
            binding.tvBlocked.setVisibility(View.VISIBLE);
        }
        binding.tvLevel.setText(AppUtils.formatCount(otherUserData.getLevelNew()));
        if (!TextUtils.isEmpty(otherUserData.getAbout())) {
            binding.llAbout.setVisibility(View.VISIBLE);
            // Before new text is set, the tag is cleared, max lines is unlimited and read-more is
            // hidden, so the next layout measures the full text.
            binding.tvAbout.setTag(null);
            binding.tvAbout.setText(otherUserData.getAbout());
            firstLayoutPending = true;
            binding.tvAbout.setMaxLines(Integer.MAX_VALUE);
            binding.tvReadMore.setVisibility(View.GONE);
            binding.tvAbout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Line count is only known after layout, so the check runs in a global layout
                    // callback. The flag is set again on each bind, so each bind can collapse its
                    // text once.
                    if (firstLayoutPending) {
                        // The flag is cleared before the check, so any other layout pass that
                        // reaches this listener does not collapse the text again.
                        firstLayoutPending = false;
                        if (binding.tvAbout.getLineCount() > 3) {
                            binding.tvReadMore.setVisibility(View.VISIBLE);
                            // An ObjectAnimator with zero duration sets maxLines to 3 at once; for
                            // example, a five-line about text shows three lines and the read-more
                            // link.
                            ObjectAnimator.ofInt(binding.tvAbout, "maxLines", 3).setDuration(0).start();
                        } else
                            binding.tvReadMore.setVisibility(View.GONE);
                    }
                    // The listener removes itself after its first call, so it never stays on the
                    // tree across binds.
                    binding.tvAbout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            binding.tvReadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding animates maxLines up to 100 over 500 ms and hides the link; no
                    // control collapses the text again.
                    ObjectAnimator.ofInt(binding.tvAbout, "maxLines", 100).setDuration(500).start();
                    binding.tvReadMore.setVisibility(View.GONE);
                }
            });
        } else binding.llAbout.setVisibility(View.GONE);
        // Subscribed users get the Infinity label and an icon at the end of their name.
        if (otherUserData.isSubscribed()) {
            binding.tvInfinity.setVisibility(View.VISIBLE);
            binding.tvUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_infinity_user_18dp, 0);
        } else
            binding.tvInfinity.setVisibility(View.GONE);

        // The follow button and menu show only when a logged-in user views someone else. The
        // follow button stays hidden while chat is blocked.
        if (loggedInUserData != null && loggedInUserData.getUserId() > 0 && !userId.equalsIgnoreCase(String.valueOf(loggedInUserData.getUserId()))) {
            // Inside this branch the follow button follows chatAllowed and overrides the earlier
            // pass; the more button becomes visible again.
            binding.tvFollow.setVisibility(chatAllowed ? View.VISIBLE : View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            // Follow
            if (otherUserData.isFollow())
                binding.tvFollow.setText(R.string.following);
            else {
                // this.otherUserData is the field, the same object as the parameter here. isFollow
                // shows "Following"; otherwise isFollowing offers "Follow back"; otherwise plain
                // "Follow".
                if (this.otherUserData.isFollowing())
                    binding.tvFollow.setText(R.string.follow_back);
                else
                    binding.tvFollow.setText(R.string.follow);
            }
            AppUtils.trackAnalyticsScreen(NewProfileActivity.this, "Other Profile: " + name);
        } else {
            // Logged-out viewers and users on their own profile get neither the more menu nor the
            // follow button.
            moreButton.setVisibility(View.GONE);
            binding.tvFollow.setVisibility(View.GONE);
        }
        // The image is loaded only when the user has one; otherwise the view keeps its current
        // image.
        if (!TextUtils.isEmpty(otherUserData.getSImage())) {
            profileImageUrl = otherUserData.getSImage();
            // Spaces in the URL are replaced with '+' before Picasso loads it, and the placeholder
            // shows until the transformed image arrives.
            Picasso.get().load(otherUserData.getSImage().replace(" ", "+")).transform(new ProfileImageTransformation())
                    .placeholder(R.mipmap.user_icon_placeholder)
                    .into(binding.ivProfileImage, new Callback() {
                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every context lookup in this activity, including string resources, goes through the
        // wrapper from ContextWrapperUtils.
        super.attachBaseContext(ContextWrapperUtils.wrap(base));
    }

    /**
     * Builds the tab pages from the loaded user; the same bundle with userId and registration date
     * is shared by the Analysis, Courses and Timeline pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        final Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("joining_date", otherUserData.getRegisteredDateTime());
        bundle.putBoolean("isFromNewActivity", true);
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        // Tab order decides which analytics event onPageSelected logs. Own profile: Analysis
        // first. Someone else's non-teacher profile: Comparison first. A teacher profile of
        // someone else starts with Courses.
        if (loggedInUserData != null && loggedInUserData.getUserId() > 0 && !TextUtils.isEmpty(userId) && userId.equalsIgnoreCase(String.valueOf(loggedInUserData.getUserId()))) {
            adapter.addFragment(AnalysisFragment.newInstance(bundle), "Analysis");
        } else if (loggedInUserData != null && loggedInUserData.getUserId() > 0 && !TextUtils.isEmpty(userId) && !userId.equalsIgnoreCase(String.valueOf(loggedInUserData.getUserId())) && this.otherUserData.getCoursesCreated() == 0) {
            // Comparison gets the other user's name and follower and following counts directly
            // instead of the shared bundle.
            adapter.addFragment(ComparisonFragment.newInstance(userId, otherUserData.getName(),
                    otherUserData.getFollowers(),
                    otherUserData.getFollowing()), "Comparison");
        }
        // Any profile with created courses gets a Courses tab, starts the teacher counts call and
        // logs a teacher-profile view.
        if (this.otherUserData != null && this.otherUserData.getCoursesCreated() != 0) {
            adapter.addFragment(TeacherCoursesFragment.newInstance(bundle), "Courses");
            loadTeacherProfileCounts();
            analytics.logEvent("TeacherProfile_view", null);
        }
        // Timeline is always the last tab, so with two tabs it sits at position 1.
        adapter.addFragment(TimelineFragment.newInstance(bundle), "Timeline");
        viewPager.setAdapter(adapter);
        // An offscreen limit of 5 is above the tab count any branch builds, so each page stays
        // alive while the user swipes.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Truecaller verification flow
        if (requestCode == 100) {
            // The result is forwarded to TruecallerSDK together with the activity.
            TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(final View view) {
        // Click dispatch; each listened view is handled by its id and anything else is ignored.
        switch (view.getId()) {
            case R.id.ivBackButton:
                finish();
                break;
            case R.id.ivMore:
                // The popup is anchored to the more button and inflated fresh on each tap, so its
                // block title always matches the current chatAllowed.
                final PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_profile, popupMenu.getMenu());
                final MenuItem item = popupMenu.getMenu().findItem(R.id.action_block);
                if (chatAllowed)
                    item.setTitle(R.string.block);
                else
                    item.setTitle(R.string.unblock);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Messaging needs a subscription: without one the viewer is sent to the
                        // subscription screen with this screen as the source; with one the chat
                        // screen opens.
                        if (item.getItemId() == R.id.action_message) {
                            if (!session.isSubscribed()) {
                                AppUtils.logInfinityVisit(NewProfileActivity.this, "Other Profile");
                                Bundle bundle = new Bundle();
                                bundle.putString("catId", catId);
                                bundle.putString("catName", catName);
                                bundle.putString("courseId", "0");
                                bundle.putString("source", "Other Profile");
                                bundle.putString("ad_text", "Send Message");
                                // The loader text and the hidden loader icon only set up the
                                // subscription screen for this entry point.
                                bundle.putString("loader", "Messaging \nFeature of LearnSpace Infinity Package");
                                bundle.putBoolean("loader_icon_Invisible", true);
                                Intent intent = new Intent(NewProfileActivity.this, SubscriptionPaymentActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                analytics.logEvent("OtherProfile_message_btn_click", null);
                                Bundle bundle = new Bundle();
                                bundle.putString("chat_user_id", String.valueOf(userId));
                                bundle.putString("chat_user_name", binding.tvUserName.getText().toString());
                                bundle.putString("chat_user_image", profileImageUrl);
                                // The chat screen gets "0" while chat is allowed and "1" when it
                                // is blocked.
                                bundle.putString("chat_block_setting", chatAllowed ? "0" : "1");
                                startActivity(new Intent(NewProfileActivity.this, ContactChatActivity.class).putExtras(bundle));
                            }
                            return true;
                        } else if (item.getItemId() == R.id.action_share) {
                            AppUtils.logShareClick(NewProfileActivity.this, "Other Profile Top");
                            analytics.logEvent("OtherProfile_share_profile_button", null);
                            // The progress loader stays up until the share-link call returns, and
                            // both callbacks dismiss it.
                            ProgressLoader.show(NewProfileActivity.this, "Sharing this Profile...");
                            // The share request reads the category from preferences at tap time
                            // rather than the values cached in onCreate.
                            final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(NewProfileActivity.this);
                            // The viewed profile's id is sent as Id, the viewer's id as userId,
                            // together with fixed type and linkType codes for the link.
                            final CommonParams param = new CommonParams.Builder()
                                    .add("token", session.getToken())
                                    .add("apiKey", "YOUR_API_KEY")
                                    .add("Id", userId)
                                    .add("type", 6)
                                    .add("userId", session.getUserId())
                                    .add("catId", settings.getString("catId", "0"))
                                    .add("catName", settings.getString("catName", "0"))
                                    .add("linkType", 23)
                                    .build();
                            RestClient.getNewApiInterface().createWebUrl(param.getMap()).enqueue(new ResponseResolver<StatusMessage>(NewProfileActivity.this, false, true, "CreateWebUrl", param.toString()) {
                                @Override
                                public void success(StatusMessage dataStatus) {
                                    ProgressLoader.dismiss();
                                    // A link is shared through a plain-text send chooser; without
                                    // a link a generic error toast shows instead.
                                    if (!TextUtils.isEmpty(dataStatus.getUrl())) {
                                        final Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check this user's profile on LearnSpace: " + dataStatus.getUrl());
                                        sendIntent.setType("text/plain");
                                        // The chooser is started only if some app can handle
                                        // ACTION_SEND, so a device without one just returns to the
                                        // profile.
                                        if (sendIntent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(Intent.createChooser(sendIntent, "Share using"));
                                        }
                                    } else
                                        Toast.makeText(NewProfileActivity.this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void failure(APIError error) {
                                    ProgressLoader.dismiss();
                                }
                            });
                            return true;
                        } else if (item.getItemId() == R.id.action_block) {
                            // The same chatAllowed flag that set the menu title chooses between
                            // block and unblock.
                            if (chatAllowed)
                                NewProfileActivity.this.blockUser();
                            else
                                unblockUser();
                            return true;
                        } else if (item.getItemId() == R.id.action_report) {
                            // The report dialog is built from its own binding; cancel closes it
                            // and submit validates the comment first.
                            DialogReportUserBinding reportUserBinding = DialogReportUserBinding.inflate(getLayoutInflater());
                            reportUserBinding.tvCancel.setOnClickListener(v -> dismissReportDialog(v));
                            reportUserBinding.tvSubmit.setOnClickListener(v -> submitReport(reportUserBinding, v));
                            AlertDialog.Builder builder = new AlertDialog.Builder(NewProfileActivity.this).setView(reportUserBinding.getRoot()).setCancelable(true);
                            moreDialog = builder.create();
                            try {
                                // The dialog is shown only while the activity is alive, and any
                                // exception from showing it is caught and printed.
                                if (!NewProfileActivity.this.isFinishing() && !NewProfileActivity.this.isDestroyed()) {
                                    NewProfileActivity.this.moreDialog.show();
                                    if (NewProfileActivity.this.moreDialog.getWindow() != null) {
                                        // A transparent background with a 20-pixel inset on every
                                        // side lets the dialog's own layout show with a margin
                                        // around it.
                                        ColorDrawable dialogback = new ColorDrawable(Color.TRANSPARENT);
                                        InsetDrawable inset = new InsetDrawable(dialogback, 20);
                                        NewProfileActivity.this.moreDialog.getWindow().setBackgroundDrawable(inset);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                        // Returning false for unhandled items lets the menu apply its default
                        // handling.
                        return false;
                    }

                    // The clicked view is not used; the dialog to close is the one in moreDialog.
                    private void dismissReportDialog(View view) {
                        moreDialog.dismiss();
                    }

                    private void submitReport(DialogReportUserBinding reportUserBinding, View view) {
                        // The comment is trimmed, so a comment of only spaces counts as empty and
                        // leaves the dialog open with nothing sent.
                        final String comment = reportUserBinding.etComment.getText().toString().trim();
                        if (!TextUtils.isEmpty(comment)) {
                            // The dialog closes before the request is sent; the success toast is
                            // the only feedback.
                            moreDialog.dismiss();
                            CommonParams params = new CommonParams.Builder()
                                    .add("token", session.getToken())
                                    .add("apiKey", "YOUR_API_KEY")
                                    .add("userId", userId)
                                    .add("comment", comment)
                                    .build();
                            RestClient.getNewApiInterface().reportUser(params.getMap()).enqueue(new ResponseResolver<StatusMessage>(NewProfileActivity.this, true, true, "SaveReportUser", params.toString()) {
                                @Override
                                public void success(StatusMessage dataStatus) {
                                    Toast.makeText(NewProfileActivity.this, "You have reported this user successfully", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void failure(APIError error) {

                                }
                            });
                        }
                    }
                });
                popupMenu.show();
                break;
            case R.id.tvFollow:
                // Following requires a loaded profile and a session user with a verified mobile
                // number; otherwise an alert from AlertUtil shows and no request is made.
                analytics.logEvent("OtherProfile_follow_btn_click", null);
                final UserData sessionUserData = this.session.getUserData();
                if (otherUserData == null || sessionUserData == null || !sessionUserData.isMobileVerified()) {
                    AlertUtil.showAlert(this, "");
                } else {
                    followUser();
                }
                break;
            // The level screen gets this profile's id, its subscription flag (false while the
            // profile is unknown) and the learning minutes from the counts call.
            case R.id.llLevel:
                analytics.logEvent("OtherProfile_level_click", null);
                final Intent levelIntent = new Intent(this, LevelActivity.class);
                final Bundle levelExtras = new Bundle();
                levelExtras.putString("userId", this.userId);
                levelExtras.putBoolean("isSubscribed", this.otherUserData != null && this.otherUserData.isSubscribed());
                levelExtras.putBoolean("isFromOtherProfile", true);
                // learningMinutes is parsed at click time, so before the counts return it sends 0.
                levelExtras.putLong("LearningMinutes", Long.parseLong(this.learningMinutes));
                levelIntent.putExtras(levelExtras);
                startActivity(levelIntent);
                break;
            // Tapping the Infinity label opens the subscription screen with this screen as the
            // source and the member text as the ad text.
            case R.id.tvInfinity:
                AppUtils.logInfinityVisit(this, "Other Profile Infinity Text");
                final Bundle subscriptionExtras = new Bundle();
                subscriptionExtras.putString("catId", catId);
                subscriptionExtras.putString("catName", catName);
                subscriptionExtras.putString("courseId", "0");
                subscriptionExtras.putString("source", "Other User Profile");
                subscriptionExtras.putString("ad_text", getString(R.string.valmerix_infinity_member));
                final Intent subscriptionIntent = new Intent(this, SubscriptionPaymentActivity.class);
                subscriptionIntent.putExtras(subscriptionExtras);
                startActivity(subscriptionIntent);
                analytics.logEvent("OtherProfile_infinity_user_text", null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated and set as content before any view lookup, since
        // findViewById and every binding access below use it.
        super.onCreate(savedInstanceState);
        binding = ActivityNewProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setStatusBarStyle(this);
        session = new UserSession(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // The logged-in user is read once here; later changes to the session do not reach
        // loggedInUserData during this activity.
        loggedInUserData = session.getUserData();
        userId = getIntent().getExtras() != null ?
                getIntent().getExtras().getString("user_id", "") : "";
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        catId = settings.getString("catId", "0");
        catName = settings.getString("catName", "0");
        final ImageView ivBackButton = findViewById(R.id.ivBackButton);
        moreButton = findViewById(R.id.ivMore);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change logs an event for the tab the user landed on. Own profile:
                // position 0 is Analysis. Someone else: position 0 is Comparison only for a
                // non-teacher, and position 1 is Timeline in either layout.
                if (loggedInUserData != null && loggedInUserData.getUserId() > 0 && !TextUtils.isEmpty(userId) && userId.equalsIgnoreCase(String.valueOf(loggedInUserData.getUserId()))) {
                    if (position == 0) {
                        analytics.logEvent("My_Profile_Analysis_Click", null);
                    }
                } else if (loggedInUserData != null && loggedInUserData.getUserId() > 0 && !TextUtils.isEmpty(userId) && !userId.equalsIgnoreCase(String.valueOf(loggedInUserData.getUserId()))) {
                    if (position == 0 && otherUserData != null && otherUserData.getCoursesCreated() == 0) {
                        analytics.logEvent("Other_Profile_Comparison_Click", null);
                    } else if (position == 1) {
                        analytics.logEvent("Other_Profile_Timeline_Click", null);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The more button starts visible; bindUserData hides it once the profile shows it is one's
        // own or no one is logged in.
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_dotss_hollow, null));
        ivBackButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(this);
        ivBackButton.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
        binding.tvInfinity.setOnClickListener(this);
        binding.llLevel.setOnClickListener(this);
        // The counts call starts before the id is checked and runs in parallel with the user-info
        // call.
        loadOtherProfileCounts();
        if (!TextUtils.isEmpty(userId)) {
            // The id must parse to a positive integer. For example "42" loads the profile, while
            // "abc" stays 0 after the caught exception and "-3" is not positive, so both show the
            // deleted-or-blocked dialog, which closes the screen.
            int userIdNum = 0;
            try {
                userIdNum = Integer.parseInt(userId);
            } catch (Exception ignored) {
            }
            if (userIdNum > 0)
                loadUserInfo();
            else {
                CommonDialog.getInstance(this).showDialog(null, "This user has been deleted/blocked", getString(R.string.okay), false, new CommonDialog.CommonDialogCallback() {
                    @Override
                    public void onButtonClick() {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Open windows are closed before the activity goes away: the report dialog if one was
        // built, and the share progress loader.
        if (moreDialog != null) moreDialog.dismiss();
        ProgressLoader.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new "user_id" replaces the current one; an intent without it leaves userId empty, and
        // then nothing is reloaded.
        userId = intent.getExtras() != null ?
                intent.getExtras().getString("user_id", "") : "";
        if (!TextUtils.isEmpty(userId)) {
            // otherUserData is cleared so the counts response treats the profile as unknown until
            // the new user info arrives.
            otherUserData = null;
            loadOtherProfileCounts();
            loadUserInfo();
        }
        // setIntent makes getIntent return the newest intent from now on.
        setIntent(intent);
    }
}
