/*
 * Hosts the signed-in home screen: a pager of Learn, Discuss and Profile pages with an optional
 * fourth page, a side drawer, promotional banners and many dialogs. onCreate loads preferences and
 * the stored user, then init fills the drawer, builds the pager and tabs, picks an ad from the
 * launch count and schedules notification alarms. Local broadcasts from other screens update
 * shared fields such as isSubscribed, userData and newLevel, then refresh the drawer or tabs.
 * Network callbacks become an app-wide broadcast that drives an offline dialog while resumed, and
 * RestClient calls fill the badge, level popup, partner page, class invites and device-limit
 * check.
 */
package com.valmerix.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.valmerix.R;
import com.valmerix.adapter.HomePagerAdapter;
import com.valmerix.asynctask.DeviceDataWorker;
import com.valmerix.callback.CategoryChangeListener;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.TimeReminderDialogBinding;
import com.valmerix.databinding.CouponDialogBinding;
import com.valmerix.databinding.ErrorDialogBinding;
import com.valmerix.databinding.ClassInfoDialogBinding;
import com.valmerix.databinding.JoinClassDialogBinding;
import com.valmerix.databinding.HelpDialogBinding;
import com.valmerix.databinding.DarkModeDialogBinding;
import com.valmerix.databinding.PartnerIntroDialogBinding;
import com.valmerix.databinding.ActivityHomeBinding;
import com.valmerix.databinding.PartnerPromoDialogBinding;
import com.valmerix.datamodels.ClassInforFromLinkModel;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.DeviceLimit;
import com.valmerix.datamodels.LevelDetails;
import com.valmerix.datamodels.MiscellaneousLinks;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.UserData;
import com.valmerix.fragment.LearnFragment;
import com.valmerix.fragment.DiscussFeedFragment;
import com.valmerix.fragment.ProfileFragment;
import com.valmerix.fragment.PartnerFragment;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.service.DailyStudyReminder;
import com.valmerix.service.EditProfileReminder;
import com.valmerix.service.MyNotificationPublisher;
import com.valmerix.sqlite.ContentContract;
import com.valmerix.sqlite.CourseListContract;
import com.valmerix.sqlite.DatabaseTables;
import com.valmerix.sqlite.StreakContract;
import com.valmerix.util.ActivityTracker;
import com.valmerix.util.AppUtils;
import com.valmerix.util.ViewUtils;
import com.valmerix.util.Encryption;
import com.valmerix.util.ContextWrapperUtils;
import com.valmerix.util.DebugLog;
import com.valmerix.util.UserSession;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.truecaller.android.sdk.TruecallerSDK;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as the click listener for every toolbar, drawer and ad view, and onClick routes by view id.
 * It also receives the category-change callback through setSubtitle. The ApplySharedPref
 * suppression covers the commit() calls, which write synchronously where a value must be stored
 * before the next step, such as the offer-timer state saved in onPause.
 */
@SuppressLint("ApplySharedPref")
public class HomeActivity extends AppCompatActivity implements
        View.OnClickListener,
        CategoryChangeListener {

    /**
     * Request code of the in-app update flow. onActivityResult reads results carrying this code as
     * that flow's outcome and shows a toast for success, cancel or failure.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 3554;
    /**
     * Static, so the time of the previous back press outlives this instance while the process
     * lives. onBackPressed finishes when a second press lands within 2000 ms of it, and it stores
     * the current time after every press.
     */
    private static long lastBackPressTime;
    private boolean drawerClosed;
    private boolean scrollTo;
    /**
     * Taken from the stored user in onCreate, set true by contentPurchasedReceiver and false by
     * subscriptionExpiredReceiver. It hides pricing, wallet and ads, picks drawer labels, decides
     * whether an upgrade tab is added, and decides whether onResume checks the device limit.
     */
    private boolean isSubscribed;
    /**
     * Comes from the launch intent and defaults to true. False suppresses the full-screen banners
     * and the top ad, both in init and on page changes.
     */
    private boolean showInfinityPopup;
    private boolean isAdDisabled;
    private boolean hasPurchases;
    /**
     * Written by setupViewPager and read by setupTabs, so the pager must be rebuilt before the
     * tabs whenever partner availability changes.
     */
    private boolean isPartnerTabAdded;
    /**
     * On a normal start this is the cached "partner_courses_available" preference. After leaving a
     * class it is whether fetchTopClasses returned any courses, and it is false after a failed
     * lookup.
     */
    private boolean partnerCoursesAvailable;
    /**
     * When true, init shows no pager at first. fetchTopClasses puts up a loading overlay and
     * builds the pager and tabs only when its response or failure arrives.
     */
    private boolean isFromLeaveActivity;
    /**
     * Once the user closes or taps an ad, the matching flag stays set for the life of this
     * activity, so page changes do not bring that ad back.
     */
    private boolean topAdDismissed;
    private boolean bottomAdDismissed;
    public TextView tvNotificationCount;
    private UserData userData;
    private UserSession userSession;
    /**
     * catId and catName are the chosen exam or class from preferences, both "0" when none is
     * stored. Most branches treat an empty name and "0" alike as no category. inviteToken is the
     * launch extra "token", and a non-empty value starts the class-join flow.
     */
    private String catId, inviteToken, previousScreen, catName, toolbarTitle;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Three stores are used: "user_level" for cached level data and popup limits,
     * "pref_streak_cache" for today's streak progress, and the default preferences for everything
     * else.
     */
    private SharedPreferences levelPreferences, streakPreferences, defaultPreferences;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener homeTabSelectedListener;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener homePageChangeListener;
    private ImageView ivSearch, ivStreakFlame;
    private RelativeLayout rlStreak;
    private LinearLayout llMenuLayout;
    private DrawerLayout drawerLayout;
    private AlertDialog alertDialog, offlineDialog;
    private Dialog classDialog;
    public TextView tvShareApp, tvUserName, tvTimer, tvApplyInviteCode, tvMore, tvWalletAmount, tvEditProfile,
            tvQuoteMessage, tvBottomAdText, tvStreakCount, tvFirstName, tvTopAdText;
    public TextView tvToolbarTitle;
    public RelativeLayout rlToolbar, rlNotification, rlCheckPricing;
    /**
     * initialTabIndex is the requested start page from the intent. newLevel is the latest level
     * seen from a broadcast or profile update. failedBundleId is the bundle of a failed purchase,
     * and 0 means none; it is passed to the payment screen as "bundleId".
     */
    private int initialTabIndex, newLevel, failedBundleId;
    /**
     * launchCount is read from the "apprater" preferences. Modulo tests on it choose which ad,
     * exit dialog or invite notification appears. infinityTimeLeft holds the offer countdown's
     * remaining time in seconds, and 0 means no running countdown.
     */
    private long launchCount, infinityTimeLeft;
    /**
     * Filled by fetchMiscellaneousLinks. It is the first fallback target when launching the other
     * app's package directly fails.
     */
    private String mainAppLink;
    /**
     * Full date-and-time pattern with a fixed US locale. It writes and parses the offer-timer save
     * moment and the edit-profile alarm anchor, and because both use the same pattern the stored
     * strings read back cleanly.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
    /**
     * Handles "subscription_expired". Only the flag and the drawer's profile label change; the
     * pricing row, wallet and tabs keep their current state until something rebuilds them.
     */
    private final BroadcastReceiver subscriptionExpiredReceiver = new BroadcastReceiver() {
        //subscription expired
        @Override
        public void onReceive(Context context, Intent intent) {
            isSubscribed = false;
            tvEditProfile.setText(R.string.upgrade);
        }
    };
    private BackPressListener backPressListener;
    private BottomSheetDialog exitDialog;
    private FirebaseAnalytics firebaseAnalytics;
    private CountDownTimer offerTimer;
    private ConnectivityManager.NetworkCallback networkCallback;
    private ActivityHomeBinding homeBinding;
    /**
     * Marks the in-memory user only and does not save it to the session. The null check covers a
     * broadcast arriving when no user was loaded.
     */
    private final BroadcastReceiver passwordSetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (userData != null)
                userData.setPasswordSet(true);
        }
    };

    /**
     * Handles "level_updated". A missing or 0 level is ignored. The new level is compared with the
     * cached "user_level", or the stored user's level when no cache exists; -1 means unknown and
     * shows nothing. For example, cached 4 and broadcast 6 open the dialog with a jump of 2.
     */
    private final BroadcastReceiver levelUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("level")) {
                int i = intent.getIntExtra("level", 0);
                if (i != 0) {
                    newLevel = i;
                    int userLevel = levelPreferences.getInt("user_level", -1);
                    if (userLevel == -1) {
                        if (userSession.getUserData() != null)
                            userLevel = userSession.getUserData().getLevelNew();
                    }
                    if (userLevel > -1 && newLevel > userLevel)
                        showLevelUpgradedDialog(newLevel, userLevel);
                }
            }
        }
    };
    /**
     * Handles "content_purchased" by switching the whole screen into subscribed mode: flags, saved
     * user, banner, wallet, pricing row and drawer labels. setupTabs then re-syncs the tabs with
     * the pager, and with isSubscribed now true it adds no upgrade tab.
     */
    private final BroadcastReceiver contentPurchasedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isSubscribed = true;
            isAdDisabled = true;
            // Reloading from the session first means the save below writes back the latest stored
            // user with only the subscription flag changed.
            userData = userSession.getUserData();
            hasPurchases = userSession.hasPurchases();
            userData.setSubscribed(true);
            userSession.saveUserData(userData);
            homeBinding.content.layoutFullScreenBanner.rlBanner.setVisibility(View.GONE);
            tvWalletAmount.setVisibility(View.GONE);
            rlCheckPricing.setVisibility(View.GONE);
            tvShareApp.setText(R.string.share_app);
            homeBinding.navDrawer.tvEditProfile.setText(R.string.infinity_member);
            homeBinding.navDrawer.tvMyPurchases.setVisibility(View.VISIBLE);
            setupTabs();
        }
    };
    /**
     * Handles "partner_course_purchased". It only refreshes hasPurchases and shows the drawer's
     * purchases row; subscription state is untouched.
     */
    private final BroadcastReceiver partnerCoursePurchasedReceiver = new BroadcastReceiver() {
        //partner courses purchased
        @Override
        public void onReceive(Context context, Intent intent) {
            hasPurchases = userSession.hasPurchases();
            homeBinding.navDrawer.tvMyPurchases.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Handles "profile_updated". It reloads the user and refreshes the drawer when the user is
     * valid. Unless the sender puts "switchTab" false, it also moves the pager to page 2, the
     * profile page.
     */
    private final BroadcastReceiver profileUpdatedReceiver = new BroadcastReceiver() {
        //profile updated
        @Override
        public void onReceive(Context context, Intent intent) {
            userData = userSession.getUserData();
            if (userData != null && userData.getUserId() > 0) {
                newLevel = userData.getLevelNew();
                updateSidebar();
            }
            if (intent.getBooleanExtra("switchTab", true)) {
                viewPager.setCurrentItem(2);
            }
        }
    };
    /**
     * Receives the app's own connectivity broadcast. The "noConnectivity" extra carries
     * getConnectivityIntent's argument, which callers pass as true when a network is available.
     * True closes an open offline dialog with a toast; false builds and shows a new offline
     * dialog. An intent without the extra is ignored.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("noConnectivity")) {
                if (intent.getBooleanExtra("noConnectivity", true)) {
                    if (offlineDialog != null && offlineDialog.isShowing()) {
                        offlineDialog.dismiss();
                        Toast.makeText(HomeActivity.this, "Back Online", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // In the inflated layout, tvPositive opens the downloads screen and tvNegative
                    // retries. Each offline broadcast builds a fresh dialog and replaces the
                    // offlineDialog reference.
                    View dView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_offline, null);
                    TextView goOffline = dView.findViewById(R.id.tvPositive);
                    TextView tryAgain = dView.findViewById(R.id.tvNegative);
                    offlineDialog = new AlertDialog.Builder(HomeActivity.this)
                            .setTitle("You're offline!")
                            .setMessage("View your downloads without internet")
                            .setCancelable(true)
                            .setView(dView)
                            .create();
                    goOffline.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            offlineDialog.dismiss();
                            startActivity(new Intent(HomeActivity.this, OfflineContentActivity.class));
                        }
                    });
                    tryAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Detaching the adapter before setupViewPager makes the pager drop its
                            // pages, so the retry builds new fragments that load their data again;
                            // setupTabs must follow because setting an adapter recreates the tabs.
                            viewPager.setAdapter(null);
                            setupViewPager();
                            setupTabs();
                            offlineDialog.dismiss();
                        }
                    });
                    // Showing a dialog on a finishing or destroyed activity fails, so it is
                    // skipped then, and any other exception from show is caught.
                    try {
                        if (!isFinishing() && !isDestroyed())
                            offlineDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Held in a field so the same listener instance can be unregistered from appUpdateManager in
     * onDestroy.
     */
    private final InstallStateUpdatedListener installStateListener = this::onInstallStateUpdate;
    private AppUpdateManager appUpdateManager;

    /**
     * Builds the broadcast consumed by connectivityReceiver. Callers pass true on network
     * available and false when none remains, and the value goes into the extra named
     * "noConnectivity" unchanged.
     */
    private Intent getConnectivityIntent(boolean isConnected) {
        Intent connectivityIntent = new Intent();
        connectivityIntent.setAction("com.valmerix.CONNECTIVITY_CHANGE");
        connectivityIntent.putExtra("noConnectivity", isConnected);
        return connectivityIntent;
    }

    /**
     * Precondition: onCreate has already loaded the preferences, userData, catName, the
     * subscription flags and launchCount, because every step here reads them.
     */
    private void init() {
        rlStreak = findViewById(R.id.rlStreak);
        ImageView ivNavButton = findViewById(R.id.ivNavButton);
        ivSearch = findViewById(R.id.ivSearch);
        ivStreakFlame = findViewById(R.id.ivStreak);
        ImageView ivDiscuss = findViewById(R.id.ivDiscuss);
        ImageView ivStreak = findViewById(R.id.ivStreak);
        tvShareApp = findViewById(R.id.tvShareApp);
        tvUserName = findViewById(R.id.tvUserName);
        TextView tvJoinNewCourse = findViewById(R.id.tvJoinNewCourses);
        TextView tvUnAttemptedTest = findViewById(R.id.tvUnAttemptedTest);
        tvNotificationCount = findViewById(R.id.tvNotificationCount);
        TextView tvJoinLeaveClass = findViewById(R.id.tvSwitchToValmerix);
        TextView tvMessages = findViewById(R.id.tvMessages);
        TextView tvDarkMode = findViewById(R.id.tvDarkMode);
        tvTimer = findViewById(R.id.tvTimer2);
        tvApplyInviteCode = findViewById(R.id.tvApplyInviteCode);
        tvMore = findViewById(R.id.tvMore);
        tvBottomAdText = findViewById(R.id.tvAdMainText31);
        tvStreakCount = findViewById(R.id.tvStreakCount);
        tvFirstName = findViewById(R.id.tvFirstName);
        tvQuoteMessage = findViewById(R.id.tvQuoteMessage);
        tvWalletAmount = findViewById(R.id.tvWalletAmount);
        tvEditProfile = findViewById(R.id.tvEditProfile);
        tvTopAdText = findViewById(R.id.tvAdMainText2);
        rlNotification = findViewById(R.id.rlNotification);
        rlCheckPricing = findViewById(R.id.rlCheckPricing);
        LinearLayout llHeader = findViewById(R.id.llHeader);
        llMenuLayout = findViewById(R.id.llMenuLayout);
        appBarLayout = findViewById(R.id.homeAppBarLayout);
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);
        rlToolbar = findViewById(R.id.toolbar);
        tvJoinLeaveClass.setVisibility(View.VISIBLE);

        // Without a valid user (null or id 0 or below) an error dialog whose button logs out is
        // shown, and the method returns before the pager, drawer, listeners and alarms are set up.
        if (userData == null || userData.getUserId() <= 0) {
            CommonDialog.getInstance(this)
                    .showDialog("Error", getString(R.string.something_went_wrong),
                    getString(R.string.retry), false, new CommonDialog.CommonDialogCallback() {
                @Override
                public void onButtonClick() {
                    logout();
                }
            });
            return;
        }

        updateSidebar();

        fetchNotificationCount();

        // After leaving a class the pager waits for fetchTopClasses. Otherwise it is built at once
        // from the cached partner flag, and the delayed fetch only refreshes that cached flag for
        // the next launch.
        if (isFromLeaveActivity) {
            fetchTopClasses();
        } else {
            partnerCoursesAvailable = defaultPreferences.getBoolean("partner_courses_available", false);
            setupViewPager();
            setupTabs();
            new Handler().postDelayed(this::fetchTopClasses, 2000);
        }

        drawerLayout = findViewById(R.id.mDrawerLayout);
        // Logs the analytics event only when a swipe brings the drawer fully open, offset exactly
        // 1.0, not on every intermediate slide.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View view, float slideOffset) {
                super.onDrawerSlide(view, slideOffset);
                if (slideOffset == 1.0f) {
                    firebaseAnalytics.logEvent("SideBar_SideBar_Swipe", null);
                }
            }
        });

        ivNavButton.setVisibility(View.VISIBLE);
        ivNavButton.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        rlNotification.setOnClickListener(this);
        ivDiscuss.setOnClickListener(this);
        llHeader.setOnClickListener(this);
        tvJoinNewCourse.setOnClickListener(this);
        tvShareApp.setOnClickListener(this);
        homeBinding.navDrawer.tvMyProfile.setOnClickListener(this);
        tvUnAttemptedTest.setOnClickListener(this);
        tvMessages.setOnClickListener(this);
        tvApplyInviteCode.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        rlCheckPricing.setOnClickListener(this);
        homeBinding.content.fab.setOnClickListener(this);
        tvBottomAdText.setOnClickListener(this);
        homeBinding.content.layoutTopAd.getRoot().setOnClickListener(this);
        homeBinding.content.layoutBottomAd.getRoot().setOnClickListener(this);
        homeBinding.content.layoutTopAd.ivHideDialog2.setOnClickListener(this);
        homeBinding.content.layoutBottomAd.ivHideDialog3.setOnClickListener(this);
        homeBinding.content.layoutBottomAd.linearLayoutAd3.setOnClickListener(this);
        homeBinding.content.layoutFailure.getRoot().setOnClickListener(this);
        ivStreak.setOnClickListener(this);
        tvJoinLeaveClass.setOnClickListener(this);
        homeBinding.navDrawer.tvNeedHelp.setOnClickListener(this);
        tvDarkMode.setOnClickListener(this);
        homeBinding.navDrawer.tvJoinLeave.setOnClickListener(this);
        homeBinding.content.tvTitle.setOnClickListener(this);
        homeBinding.navDrawer.tvShareUniqueId.setOnClickListener(this);
        homeBinding.navDrawer.tvMyPurchases.setOnClickListener(this);
        homeBinding.navDrawer.tvStudyReminder.setOnClickListener(this);
        homeBinding.navDrawer.tvStudyActivity.setOnClickListener(this);
        homeBinding.navDrawer.tvEditProfileScreen.setOnClickListener(this);
        homeBinding.navDrawer.tvCreateCourse.setOnClickListener(this);

        // Runs before the ad choice because the third branch shows the bottom ad only when the
        // failed-purchase card is hidden.
        showRetryCard();
        boolean viewOne = defaultPreferences.getBoolean("fullBAnnerOneViewed", false);
        // At most one ad is chosen per launch, by the first matching branch. Full-screen banner on
        // launch 3 or multiples of 8; top ad on multiples of 9; bottom ad on multiples of 6.
        // Launch 40 matches the first branch but 40 % 20 == 0 suppresses the banner, and the later
        // branches are not tried. Launch 12 skips the first two and gets the bottom ad; launch 60
        // gets none.
        if ((launchCount == 3 || launchCount % 8 == 0) && !isAdDisabled && showInfinityPopup
                && !TextUtils.isEmpty(catName) && !catName.equalsIgnoreCase("0")) {
            //first
            if (launchCount % 20 != 0) {
                // "fullBAnnerOneViewed" is set by the first banner and cleared by the second, so
                // eligible launches alternate between the two banners.
                if (viewOne)
                    showFullScreenBanner2();
                else
                    showFullScreenBanner();
            }
        } else if (launchCount % 9 == 0 && !isAdDisabled && showInfinityPopup && !TextUtils.isEmpty(catName)
                && !catName.equalsIgnoreCase("0")) {
            //second
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The string resource contains the word "Category", which is replaced with the
                    // current category name before showing.
                    tvTopAdText.setText(getString(R.string.all_you_need).replace("Category", catName));
                    homeBinding.content.layoutTopAd.getRoot().setVisibility(View.VISIBLE);
                    homeBinding.content.layoutTopAd.getRoot().startAnimation(AnimationUtils.loadAnimation(HomeActivity.this,
                                    R.anim.anim_slide_up));
                    firebaseAnalytics.logEvent("LearnTab_top_banner_activity_ad_visible", null);
                    // The countdown only starts when the top ad is already visible, so this call
                    // must come after the visibility change above.
                    startOfferTimer();
                }
            }, 1500);
            // A 50 ms vibration about a second after the top ad appears, only when the VIBRATE
            // permission is granted and a vibrator service exists.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (checkCallingOrSelfPermission(Manifest.permission.VIBRATE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        if (v != null)
                            v.vibrate(50);
                    }
                }
            }, 2500L);
        } else if (launchCount % 6 == 0 && !isAdDisabled &&
                homeBinding.content.layoutFailure.getRoot().getVisibility() == View.GONE && launchCount % 20 != 0) {
            //third
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The bottom ad appears after 1.5 s with a slide-up animation; closing or
                    // tapping it sets bottomAdDismissed.
                    homeBinding.content.layoutBottomAd.getRoot().setVisibility(View.VISIBLE);
                    homeBinding.content.layoutBottomAd.getRoot().startAnimation(AnimationUtils.loadAnimation(HomeActivity.this,
                                    R.anim.anim_slide_up));
                }
            }, 1500L);
            // Logged when the branch is chosen, before the delayed show actually runs.
            firebaseAnalytics.logEvent("LearnTab_bottom_floating_activity_visibl", null);
        }

        // Until a referral is recorded the invite-code item stays in the drawer. A stored install
        // referrer that is not a valid URL is treated as a coupon code and applied automatically;
        // a URL-shaped or empty one is ignored.
        if (!defaultPreferences.getBoolean("referral_applied", false)) {
            tvApplyInviteCode.setVisibility(View.VISIBLE);
            String uriReferrer = defaultPreferences.getString("install_referrer", "");
            if (!TextUtils.isEmpty(uriReferrer) && !URLUtil.isValidUrl(uriReferrer))
                applyReferralCoupon(uriReferrer);
        } else {
            tvApplyInviteCode.setVisibility(View.GONE);
        }

        // Invite notifications depend on the exact launch count and are sent only to
        // non-subscribers.
        if (!isSubscribed)
            sendInviteNotification(launchCount);

        // Records how the user reached home (signup, login or a social login) once, then clears
        // the value so later launches log nothing. Unknown values log nothing.
        String method = defaultPreferences.getString("home_method", "");
        switch (method) {
            case "signup":
                firebaseAnalytics.logEvent("Learn_view_From_SignUp", null);
                break;

            case "login":
                firebaseAnalytics.logEvent("Learn_view_From_Login", null);
                break;

            case "facebook":
                firebaseAnalytics.logEvent("Learn_view_From_Facebook", null);
                break;

            case "google":
                firebaseAnalytics.logEvent("Learn_view_From_Google", null);
                break;
        }
        defaultPreferences.edit().putString("home_method", "").apply();

        // The drawer label depends on whether the category name contains "Class" or "class"; an
        // empty name gets the combined label.
        if (!TextUtils.isEmpty(catName)) {
            if (catName.contains("Class") || catName.contains("class"))
                homeBinding.navDrawer.tvJoinLeave.setText(R.string.change_your_class);
            else
                homeBinding.navDrawer.tvJoinLeave.setText(R.string.change_your_exam);
        } else {
            homeBinding.navDrawer.tvJoinLeave.setText(R.string.change_your_exam_class);
        }
        // Both schedulers swallow their own exceptions, so an alarm failure cannot stop init.
        scheduleStreakNotifications();
        scheduleClassGroupNotifications();
    }

    /**
     * Precondition: userData is non-null, which init and profileUpdatedReceiver check before
     * calling. It refreshes the ad greeting, the toolbar title, the streak flame, the wallet line
     * and the subscription labels.
     */
    private void updateSidebar() {
        if (!TextUtils.isEmpty(userData.getName())) {
            // Uses the first space-separated word as the first name, so a two-word name
            // contributes only its first word to the greeting.
            String name = userData.getName().split(" ").length > 1 ?
                    userData.getName().split(" ")[0] : userData.getName();
            tvBottomAdText.setText(getString(R.string.why_wait_long).replace("Name", name));
        }
        // Without a category the title is disabled, so tapping it does not open the drawer; with
        // one it reads the app name plus the category.
        if (TextUtils.isEmpty(catName) || catName.equalsIgnoreCase("0")) {
            homeBinding.content.tvTitle.setEnabled(false);
        } else {
            toolbarTitle = getString(R.string.valmerix) + " " + catName;
            homeBinding.content.tvTitle.setText(toolbarTitle);
            homeBinding.content.tvTitle.setEnabled(true);
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            Date dateToday = new Date(calendar.getTimeInMillis());
            // Yesterday is 86,400,000 ms (24 hours) before the computed today value; both are
            // formatted with AppConstants.DATE_FORMAT to build the streak lookup URIs.
            Date dateYesterday = new Date(dateToday.getTime() - 86400000L);
            DateFormat dateFormat = AppConstants.DATE_FORMAT;
            String yesterday = dateFormat.format(dateYesterday);
            String today = dateFormat.format(dateToday);
            int streakCount = 0;
            Uri uri = Uri.withAppendedPath(StreakContract.ActivityContract.CONTENT_URI, today);
            String[] projection = new String[]{"date", "streak_count"};
            String selection = null, sortOrder = null;
            String[] selectionArgs = null;
            // The streak provider is queried by a date appended to its URI. Today's row wins; if
            // it is absent, yesterday's row is read so a streak still counts before today's study.
            // Column 1 is streak_count. Every cursor opened is closed on both paths.
            Cursor cursor = getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
            Cursor cursorYesterday;
            if (cursor != null && cursor.moveToFirst()) {
                streakCount = cursor.getInt(1);
                cursor.close();
            } else {
                if (cursor != null)
                    cursor.close();
                uri = Uri.withAppendedPath(StreakContract.ActivityContract.CONTENT_URI, yesterday);
                cursorYesterday = getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
                if (cursorYesterday != null && cursorYesterday.moveToFirst()) {
                    streakCount = cursorYesterday.getInt(1);
                    cursorYesterday.close();
                } else if (cursorYesterday != null) {
                    cursorYesterday.close();
                }
            }
            // Any non-zero count shows the red flame; for example no row today but 5 yesterday
            // still gives red, and no rows at all gives the black icon.
            if (streakCount != 0)
                ivStreakFlame.setImageResource(R.drawable.ic_flame_red_24dp);
            else
                ivStreakFlame.setImageResource(R.drawable.ic_fire_black_24dp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The wallet line shows only for non-subscribers with a stored balance other than empty or
        // "0". Tapping it opens payment with "apply_emoney" true and the shown text as the ad
        // text.
        String amount = defaultPreferences.getString("total_emoney", "");
        if (!TextUtils.isEmpty(amount) && !amount.equalsIgnoreCase("0") && !isSubscribed) {
            tvWalletAmount.setText(String.format("StudyHub Money: ₹%s", amount));
            tvWalletAmount.setVisibility(View.VISIBLE);
            tvWalletAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.logInfinityVisit(HomeActivity.this, "Sidebar Total EMoney");
                    Bundle pack = new Bundle();
                    pack.putString("catId", catId);
                    pack.putString("catName", catName);
                    pack.putString("courseId", "0");
                    pack.putString("source", "StudyHub Money SideBar");
                    pack.putString("ad_text", tvWalletAmount.getText().toString());
                    pack.putBoolean("apply_emoney", true);
                    Intent intent = new Intent(HomeActivity.this, SubscriptionPaymentActivity.class);
                    intent.putExtras(pack);
                    startActivity(intent);
                }
            });
        } else {
            tvWalletAmount.setVisibility(View.GONE);
        }

        // Subscribers get the member label and refer-and-earn text with pricing hidden; everyone
        // else gets the upgrade label, share text and the pricing row.
        if (isSubscribed) {
            rlCheckPricing.setVisibility(View.GONE);
            tvEditProfile.setText(R.string.infinity_member);
            tvShareApp.setText(R.string.refer_app_and_earn);
        } else {
            rlCheckPricing.setVisibility(View.VISIBLE);
            tvEditProfile.setText(R.string.upgrade);
            tvShareApp.setText(R.string.share_app);
        }
    }

    /**
     * Sets two reminders at 13:00, one and two days from today. Opened on day D they fire at D+1
     * and D+2 13:00. Each launch cancels and re-arms them, so a reminder fires only if the app is
     * not opened again before its time.
     */
    private void scheduleStreakNotifications() {
        try {
            // Without a category nothing is scheduled, and reminders armed on an earlier launch
            // are left as they were.
            if (TextUtils.isEmpty(catName) || catName.equalsIgnoreCase("0"))
                return;

            Intent intentStudy = new Intent(this, StreakDetailActivityNew.class);
            AlarmManager alarmStudy = (AlarmManager) getSystemService(
                    Context.ALARM_SERVICE);

            Calendar calendarStudy = Calendar.getInstance();
            calendarStudy.setTimeInMillis(System.currentTimeMillis());
            calendarStudy.set(Calendar.HOUR_OF_DAY, 13);
            calendarStudy.set(Calendar.MINUTE, 0);
            calendarStudy.set(Calendar.SECOND, 0);
            calendarStudy.set(Calendar.MILLISECOND, 0);

            Intent myIntent = new Intent(this, MyNotificationPublisher.class);
            myIntent.putExtra("intent", intentStudy);
            myIntent.putExtra("title", "Got 10 minutes?");
            myIntent.putExtra("text",
                    "Practice for " + catName + " today and take your streak forward!");
            // Each reminder has its own request code, so the two PendingIntents stay distinct;
            // FLAG_UPDATE_CURRENT refreshes the extras, such as the category name in the text, on
            // each launch.
            PendingIntent pendingIntentStudy = PendingIntent.getBroadcast(this, 473, myIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (alarmStudy != null) {
                alarmStudy.cancel(pendingIntentStudy);
                alarmStudy.setExact(AlarmManager.RTC_WAKEUP,
                        calendarStudy.getTimeInMillis() + AlarmManager.INTERVAL_DAY,
                                pendingIntentStudy);
            }

            myIntent = new Intent(this, MyNotificationPublisher.class);
            myIntent.putExtra("intent", intentStudy);
            myIntent.putExtra("title", "Don’t break your learning streak!");
            myIntent.putExtra("text",
                    "Continue your preparation for " + catName +
                            " today and carry forward your streak");
            pendingIntentStudy = PendingIntent.getBroadcast(this, 474,
                    myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (alarmStudy != null) {
                alarmStudy.cancel(pendingIntentStudy);
                // 172,800,000 ms is 48 hours, placing the second reminder a day after the first.
                alarmStudy.setExact(AlarmManager.RTC_WAKEUP,
                        calendarStudy.getTimeInMillis() + 172800000L,
                                pendingIntentStudy);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Runs once per install: after the "class_group_notifications_set" flag is stored it returns
     * at once. It arms four notifications at 14:00, each opening this screen, at 1, 3, 5 and 11
     * days from today.
     */
    private void scheduleClassGroupNotifications() {
        try {
            if (defaultPreferences.getBoolean("class_group_notifications_set", false))
                return;

            Intent intentClass = new Intent(this, HomeActivity.class);
            AlarmManager alarmClass = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            Calendar calendarClass = Calendar.getInstance();
            calendarClass.setTimeInMillis(System.currentTimeMillis());
            calendarClass.set(Calendar.HOUR_OF_DAY, 14);
            calendarClass.set(Calendar.MINUTE, 0);
            calendarClass.set(Calendar.SECOND, 0);
            calendarClass.set(Calendar.MILLISECOND, 0);

            Intent myIntent = new Intent(this, MyNotificationPublisher.class);
            myIntent.putExtra("intent", intentClass);
            myIntent.putExtra("title", "Feature Update: StudyHub Groups");
            myIntent.putExtra("text",
                    "Now you can make your personal group of friends on StudyHub." +
                            " Add your friends now and let the competitions begin!");

            // Each notification uses its own request code so the four PendingIntents do not
            // replace one another.
            PendingIntent pendingIntentClass = PendingIntent.getBroadcast(this, 66546, myIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (alarmClass != null) {
                alarmClass.cancel(pendingIntentClass);
                alarmClass.setExact(AlarmManager.RTC_WAKEUP,
                        calendarClass.getTimeInMillis() + AlarmManager.INTERVAL_DAY,
                                pendingIntentClass);
            }

            Intent myIntent1 = new Intent(this, MyNotificationPublisher.class);
            myIntent1.putExtra("intent", intentClass);
            myIntent1.putExtra("title", "StudyHub Groups are here!");
            myIntent1.putExtra("text",
                    "Learn, Share and Compete at one place. Make your personal group on StudyHub now" +
                            " and learn like never before!");

            PendingIntent pendingIntentClass1 = PendingIntent.getBroadcast(this, 33131,
                    myIntent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (alarmClass != null) {
                alarmClass.cancel(pendingIntentClass1);
                // 259,200,000 ms is 3 days; the next two offsets are 432,000,000 ms (5 days) and
                // 950,400,000 ms (11 days).
                alarmClass.setExact(AlarmManager.RTC_WAKEUP,
                        calendarClass.getTimeInMillis() + 259200000L,
                                pendingIntentClass1);
            }

            Intent myIntent2 = new Intent(this, MyNotificationPublisher.class);
            myIntent2.putExtra("intent", intentClass);
            myIntent2.putExtra("title", "Feature Update: StudyHub Groups");
            myIntent2.putExtra("text",
                    "Now you can make your personal group of friends on StudyHub." +
                            " Add your friends now and let the competitions begin!");

            PendingIntent pendingIntentClass2 = PendingIntent.getBroadcast(this, 66548,
                    myIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (alarmClass != null) {
                alarmClass.cancel(pendingIntentClass2);
                alarmClass.setExact(AlarmManager.RTC_WAKEUP,
                        calendarClass.getTimeInMillis() + 432000000L,
                                pendingIntentClass2);
            }

            Intent myIntent3 = new Intent(this, MyNotificationPublisher.class);
            myIntent3.putExtra("intent", intentClass);
            myIntent3.putExtra("title", "StudyHub Groups are here!");
            myIntent3.putExtra("text",
                    "Learn, Share and Compete at one place. Make your personal group on StudyHub now" +
                            " and learn like never before!");

            PendingIntent pendingIntentClass3 = PendingIntent.getBroadcast(this, 66549,
                    myIntent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (alarmClass != null) {
                alarmClass.cancel(pendingIntentClass3);
                alarmClass.setExact(AlarmManager.RTC_WAKEUP,
                        calendarClass.getTimeInMillis() + 950400000L,
                                pendingIntentClass3);
            }

            // The flag is stored only after all four alarms are armed, so an exception earlier
            // leaves it unset and the next launch tries again.
            defaultPreferences.edit().putBoolean("class_group_notifications_set", true).apply();
        } catch (Exception ignored) {

        }
    }

    /**
     * Precondition: the pager has an adapter with at least three pages, because tabs 0 to 2 are
     * fetched without null checks. Must run after setupViewPager, which sets isPartnerTabAdded.
     */
    private void setupTabs() {
        // Linking to the pager recreates the tabs from the adapter, so every custom view below has
        // to be applied again after each call.
        tabLayout.setupWithViewPager(viewPager);

        @SuppressLint("InflateParams")
        View viewTab1 = LayoutInflater.from(this)
                .inflate(R.layout.custom_tab2, null);
        TextView tvTab1 = viewTab1.findViewById(R.id.tab);
        tvTab1.setText(R.string.learn);
        tvTab1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.course_icon_selector, 0, 0);
        // Each of the first three tabs gets its own inflated custom_tab2 view with a label and a
        // selector icon drawn above the text.
        tabLayout.getTabAt(0).setCustomView(tvTab1);

        @SuppressLint("InflateParams")
        View viewTab2 = LayoutInflater.from(this)
                .inflate(R.layout.custom_tab2, null);
        TextView tvTab2 = viewTab2.findViewById(R.id.tab);
        tvTab2.setText(R.string.discuss);
        tvTab2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.feed_icon_selector, 0, 0);
        tabLayout.getTabAt(1).setCustomView(tvTab2);

        @SuppressLint("InflateParams")
        View viewTab3 = LayoutInflater.from(this)
                .inflate(R.layout.custom_tab2, null);
        TextView tvTab3 = viewTab3.findViewById(R.id.tab);
        tvTab3.setText(R.string.profile);
        tvTab3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.profile_icon_selector, 0, 0);
        tabLayout.getTabAt(2).setCustomView(tvTab3);

        // With a partner page the fourth tab shows a partner icon; only when exactly four tabs
        // exist is the view attached.
        if (isPartnerTabAdded) {
            @SuppressLint("InflateParams")
            View viewTab4 = LayoutInflater.from(this)
                    .inflate(R.layout.custom_tab2, null);
            TextView tvTab4 = viewTab4.findViewById(R.id.tab);
            ImageView ivTabIcon = viewTab4.findViewById(R.id.ivTabIcon);
            tvTab4.setText(R.string.partners);
            ivTabIcon.setImageResource(R.drawable.partner_icon_selector);
            ivTabIcon.setVisibility(View.VISIBLE);
            if (tabLayout.getTabCount() == 4)
                tabLayout.getTabAt(3).setCustomView(viewTab4);
        } else if (!isSubscribed) {
            tabLayout.addTab(tabLayout.newTab());
            @SuppressLint("InflateParams")
            View viewTab4 = LayoutInflater.from(this)
                    .inflate(R.layout.custom_tab2, null);
            TextView tvTab4 = viewTab4.findViewById(R.id.tab);
            tvTab4.setText(R.string.infinity);
            tvTab4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.infinity_icon_selector, 0, 0);
            tvTab4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firebaseAnalytics.logEvent("InfinityTab_Click", null);
                    openSubscriptionPayment("home screen", "Infinity tab");
                }
            });
            tabLayout.getTabAt(3).setCustomView(tvTab4);
        }

        // The old listener is removed first because setupTabs runs again on retry, on purchase and
        // after loading; without this each rebuild would add another listener firing the same
        // actions.
        if (homeTabSelectedListener != null)
            tabLayout.removeOnTabSelectedListener(homeTabSelectedListener);
        homeTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                HomePagerAdapter adapter = (HomePagerAdapter) viewPager.getAdapter();
                // Positions beyond the adapter, such as the extra upgrade tab, are ignored here.
                if (adapter == null || tabPosition >= adapter.getCount())
                    return;
                // Selecting a tab scrolls its page back to the top and expands the app bar; the
                // profile page also reloads its data.
                switch (tabPosition) {
                    case 0:
                        homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
                        LearnFragment learnFragment =
                                (LearnFragment) adapter.getItem(tabPosition);
                        NestedScrollView mScrollView = learnFragment.mScroll;
                        if (mScrollView != null)
                            mScrollView.smoothScrollTo(0, 0);
                        appBarLayout.setExpanded(true);
                        break;

                    case 1:
                        homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
                        DiscussFeedFragment discussFragment =
                                (DiscussFeedFragment) adapter.getItem(tabPosition);
                        // The Discuss page scrolls both its root view and its list to the top;
                        // either one may not exist yet and is then skipped.
                        ViewGroup rootView = (ViewGroup) discussFragment.getView();
                        if (rootView != null)
                            rootView.scrollTo(0, 0);
                        RecyclerView mRecyclerView = discussFragment.recyclerView;
                        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null)
                            mRecyclerView.getLayoutManager().scrollToPosition(0);
                        appBarLayout.setExpanded(true);
                        break;

                    case 2:
                        homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
                        ProfileFragment profileFragment =
                                (ProfileFragment) adapter.getItem(tabPosition);
                        AppBarLayout profileAppBar = profileFragment.appBarLayout;
                        if (profileAppBar != null)
                            profileAppBar.setExpanded(true);
                        profileFragment.refreshData();
                        break;

                    case 3:
                        homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
                        if (tabPosition < adapter.getCount()) {
                            PartnerFragment partnerFragment = (PartnerFragment)
                                    adapter.getItem(tabPosition);
                            NestedScrollView partnerScrollView = partnerFragment.scrollView;
                            if (partnerScrollView != null)
                                partnerScrollView.smoothScrollTo(0, 0);
                        }
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View viewTab = tab.getCustomView();
                // Reselecting tab 3 replays a click on its custom view, so a second tap on the
                // upgrade tab opens payment again.
                if (viewTab != null && tab.getPosition() == 3)
                    viewTab.performClick();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(homeTabSelectedListener);
    }

    /**
     * Builds a new adapter each time with fresh fragments and replaces the page-change listener.
     * Sets isPartnerTabAdded, which setupTabs reads next.
     */
    private void setupViewPager() {
        Bundle data = new Bundle();
        // Each page receives the same arguments: the user id as a string under "data", the
        // subscription flag, and "scrollTo" only when the launch intent asked for it.
        data.putString("data", String.valueOf(userSession.getUserId()));
        data.putBoolean("isSubscribed", isSubscribed);
        if (scrollTo) data.putBoolean("scrollTo", true);

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(LearnFragment.getInstance(data), getString(R.string.learn));
        adapter.addFragment(DiscussFeedFragment.newInstance(data), getString(R.string.discuss));
        adapter.addFragment(ProfileFragment.newInstance(data), getString(R.string.profile));

        // isPartnerTabAdded records whether this build added a partner page.
        if (partnerCoursesAvailable) {
            DebugLog.log("PartnerTab", "PartnerTab");
            isPartnerTabAdded = true;
            adapter.addFragment(new PartnerFragment(), getString(R.string.partners));
        } else {
            DebugLog.log("PartnerTabNO", "PartnerTabNO");
            isPartnerTabAdded = false;
            adapter.removeFragment(3);
        }

        viewPager.setAdapter(adapter);
        // With four pages at most, a limit of 3 keeps every page attached, so the tab, level and
        // new-intent code that reach into fragment fields find their views created.
        viewPager.setOffscreenPageLimit(3);
        // Removes the previous listener before adding a new one so rebuilding the pager does not
        // stack listeners.
        if (homePageChangeListener != null)
            viewPager.removeOnPageChangeListener(homePageChangeListener);
        homePageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page sets its own toolbar: title, and which of notifications, streak and
                // search are visible. The previous page name is passed on to the screen-view logs.
                switch (position) {
                    case 0:
                        AppUtils.trackAnalyticsScreen(HomeActivity.this, "Home: Learn");
                        AppUtils.logLearnScreenView(HomeActivity.this, previousScreen);
                        previousScreen = "Learn Tab";
                        homeBinding.content.tvTitle.setText(toolbarTitle);
                        homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
                        rlNotification.setVisibility(View.VISIBLE);
                        rlStreak.setVisibility(View.GONE);
                        ivSearch.setVisibility(View.VISIBLE);
                        break;

                    case 1:
                        AppUtils.trackAnalyticsScreen(HomeActivity.this, "Home: Discuss");
                        // On Discuss without a category the title falls back to "Discuss" and
                        // toolbarTitle keeps it, so returning to Learn also shows "Discuss".
                        if (TextUtils.isEmpty(catName) || catName.equalsIgnoreCase("0")) {
                            homeBinding.content.tvTitle.setText(R.string.discuss);
                            toolbarTitle = getString(R.string.discuss);
                        }
                        AppUtils.logDiscussScreenView(HomeActivity.this, previousScreen);
                        previousScreen = "Discuss Tab";
                        homeBinding.content.tvTitle.setText(toolbarTitle);
                        homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
                        rlNotification.setVisibility(View.VISIBLE);
                        rlStreak.setVisibility(View.VISIBLE);
                        ivSearch.setVisibility(View.GONE);
                        break;

                    case 2:
                        AppUtils.trackAnalyticsScreen(HomeActivity.this, "MyProfile: " + userSession.getUserName());
                        AppUtils.logMyProfileView(HomeActivity.this, previousScreen);
                        previousScreen = "Profile Tab";
                        if (userData != null)
                            homeBinding.content.tvTitle.setText(userData.getName());
                        homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
                        rlNotification.setVisibility(View.VISIBLE);
                        rlStreak.setVisibility(View.GONE);
                        ivSearch.setVisibility(View.GONE);
                        break;

                    case 3:
                        // The partner intro dialog appears the first time page 3 is opened;
                        // showPartnerTabIntro stores the flag that prevents it later.
                        if (!defaultPreferences.getBoolean("partner_tab_opened", false)) {
                            showPartnerTabIntro();
                        }
                        AppUtils.logPartnerScreenView(HomeActivity.this);
                        homeBinding.content.tvTitle.setText(R.string.partner_courses);
                        homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
                        rlNotification.setVisibility(View.VISIBLE);
                        rlStreak.setVisibility(View.GONE);
                        ivSearch.setVisibility(View.VISIBLE);
                        break;
                }

                // Page 3 hides both ads. On other pages, an ad eligible by launch count reappears
                // unless the user dismissed it: the top ad after 1.5 s, the bottom ad at once
                // unless the count is a multiple of 20.
                if (position == 3) {
                    homeBinding.content.layoutTopAd.getRoot().setVisibility(View.GONE);
                    homeBinding.content.layoutBottomAd.getRoot().setVisibility(View.GONE);
                } else if (launchCount % 9 == 0 && !isAdDisabled && showInfinityPopup &&
                        !TextUtils.isEmpty(catName) && !catName.equalsIgnoreCase("0") && !topAdDismissed) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvTopAdText.setText(getString(R.string.all_you_need)
                                    .replace("Category", catName));
                            homeBinding.content.layoutTopAd.getRoot().setVisibility(View.VISIBLE);
                            homeBinding.content.layoutTopAd.getRoot().startAnimation(AnimationUtils.loadAnimation(HomeActivity.this,
                                            R.anim.anim_slide_up));
                        }
                    }, 1500);
                } else if (launchCount % 6 == 0 && !isAdDisabled &&
                        homeBinding.content.layoutFailure.getRoot().getVisibility() == View.GONE && !bottomAdDismissed) {
                    if (launchCount % 20 != 0 )
                        homeBinding.content.layoutBottomAd.getRoot().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(homePageChangeListener);
        // A requested page past the last index falls back to page 0; for example tab_index 3 with
        // three pages opens Learn.
        viewPager.setCurrentItem(initialTabIndex > adapter.getCount() - 1 ? 0 : initialTabIndex);
        ivSearch.setVisibility(View.VISIBLE);
        rlStreak.setVisibility(View.GONE);

        AppUtils.logLearnScreenView(this, "HomeActivity");

        // Without a category the toolbar reads "Learn", and toolbarTitle keeps it for later page
        // changes.
        if (TextUtils.isEmpty(catName) || catName.equalsIgnoreCase("0")) {
            homeBinding.content.tvTitle.setText(R.string.learn);
            homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
            toolbarTitle = getString(R.string.learn);
        }
    }

    /**
     * Must be called after alertDialog.show(), since AlertDialog only creates its buttons then and
     * getButton returns null before. The negative button gets gray text with the bold font, the
     * positive button dark blue with the black font.
     */
    private void styleDialogButtons() {
        Button btnOk = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button btnCancel = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (btnOk != null) {
            btnOk.setTextColor(ContextCompat.getColor(this, R.color.gray));
            btnOk.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf"));
        }
        if (btnCancel != null) {
            btnCancel.setTextColor(ContextCompat.getColor(this, R.color.darkest_blue_new));
            btnCancel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"));
        }
    }

    /**
     * Results with the update request code show a toast per outcome. Request code 100 is forwarded
     * to the Truecaller SDK so it can finish its own flow; other codes only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_VERSION_UPDATE) {
            switch (resultCode) {
                case RESULT_OK:
                    Toast.makeText(this, "Downloading update...", Toast.LENGTH_SHORT).show();
                    break;

                case RESULT_CANCELED:
                    Toast.makeText(this, "App Update Cancelled", Toast.LENGTH_SHORT).show();
                    break;

                case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
                    Toast.makeText(this, "App Update Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (requestCode == 100) {
            TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
        }
    }

    /**
     * Tried in order: device-restricted screen, open drawer, non-Learn page, drawerClosed, a
     * registered BackPressListener, the streak exit sheet, the level-up exit sheet, then
     * press-twice-to-exit. Only the first matching step runs, and drawerClosed and
     * lastBackPressTime are reset after every press.
     */
    @Override
    public void onBackPressed() {
        // The stored streak duration is divided by 60 and compared against 10 minutes; for example
        // 420 gives 7.
        long streakLearned = streakPreferences.getLong("streak_duration", 0) / 60;
        String streakDate = streakPreferences.getString("streak_date", "");
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        Date dateToday = new Date(now.getTimeInMillis());
        boolean streakContinued = true;

        // Progress counts only when the stored streak date is today's day, month and year; any
        // other date resets it to 0. A parse failure leaves streakContinued true, keeping the
        // stored value.
        if (!TextUtils.isEmpty(streakDate)) {
            try {
                Date parsedStreakDate = AppConstants.DATE_FORMAT.parse(streakDate);
                Calendar streakCalendar = Calendar.getInstance();
                streakCalendar.setTimeInMillis(parsedStreakDate.getTime());

                Calendar todayCalendar = Calendar.getInstance();
                todayCalendar.setTimeInMillis(dateToday.getTime());
                if (todayCalendar.get(Calendar.DAY_OF_MONTH) != streakCalendar.get(Calendar.DAY_OF_MONTH) ||
                        todayCalendar.get(Calendar.MONTH) != streakCalendar.get(Calendar.MONTH) ||
                        todayCalendar.get(Calendar.YEAR) != streakCalendar.get(Calendar.YEAR)) {
                    streakContinued = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!streakContinued) streakLearned = 0;

        // While the device-restricted screen is up, back goes straight to the default behaviour
        // without any dialog.
        if (homeBinding.content.layoutDeviceRestricted.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            drawerClosed = true;
        } else if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else if (drawerClosed) {
            finish();
        } else if (backPressListener != null && backPressListener.shouldOpenBackDialog()) {
            backPressListener.openBackDialog();
        } else if (streakLearned < 10 && launchCount % 3 != 0) {
            int timeRemaining = (int) (10 - streakLearned);
            exitDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit_streaks, null);
            TextView tvContinue = view.findViewById(R.id.tvContinue);
            TextView tvQuit = view.findViewById(R.id.tvQuit);
            TextView tvTimeRemaining = view.findViewById(R.id.tvTimeRemaining);
            TextView tvMessage = view.findViewById(R.id.tvMessage);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            progressBar.setProgress((int) ((streakLearned * 100) / ((float) 10)));
            tvTimeRemaining.setText(timeRemaining + " MINUTES TO GO");
            tvMessage.setText("Study for " + timeRemaining +
                    " more minutes to complete today's streak!");
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firebaseAnalytics.logEvent("Act_streaks_Exitpop_continue", null);
                    exitDialog.dismiss();
                }
            });
            tvQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firebaseAnalytics.logEvent("Act_streaks_Exitpop_quit", null);
                    exitDialog.dismiss();
                    finish();
                }
            });
            exitDialog.setContentView(view);
            // The sheet cannot be closed by back, but a tap outside closes it; Quit finishes the
            // activity and Continue only closes the sheet.
            exitDialog.setCancelable(false);
            exitDialog.setCanceledOnTouchOutside(true);
            try {
                if (!isFinishing() && !isDestroyed()) {
                    firebaseAnalytics.logEvent("Act_streaks_Exitpop_view", null);
                    exitDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (launchCount % 3 == 0 && streakLearned >= 10) {
            exitDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit_correct_questions, null);
            TextView tvContinue = view.findViewById(R.id.tvContinue);
            TextView tvQuit = view.findViewById(R.id.tvQuit);
            TextView tvQuestionsLeft = view.findViewById(R.id.tvQuestionsLeft);
            int correctAnswers = levelPreferences.getInt("correct_answers", 0);
            // Answers still needed for the next block of 10: 23 correct gives 7, and 30 gives 10.
            int remaining = 10 - (correctAnswers % 10);
            tvQuestionsLeft.setText("Give " + remaining +
                    " more Correct Answers in Tests to Level Up!");
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(HomeActivity.this, RecommendedTestActivity.class));
                    firebaseAnalytics.logEvent("Act_levelup_Exitpop_continue", null);
                    exitDialog.dismiss();
                }
            });
            tvQuit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firebaseAnalytics.logEvent("Act_levelup_Exitpop_quit", null);
                    exitDialog.dismiss();
                    finish();
                }
            });
            exitDialog.setContentView(view);
            exitDialog.setCancelable(false);
            exitDialog.setCanceledOnTouchOutside(true);
            try {
                if (!isFinishing() && !isDestroyed()) {
                    firebaseAnalytics.logEvent("Act_levelup_Exitpop_view", null);
                    exitDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finish();
        } else {
            Toast.makeText(this, "Press once again to exit!", Toast.LENGTH_SHORT).show();
        }

        drawerClosed = false;
        lastBackPressTime = System.currentTimeMillis();
    }

    /**
     * Dispatches by view id. Most drawer items set event, which is logged at the end as the option
     * name, and the drawer is closed after any click except "More".
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        String event = "";
        switch (id) {
            // Only passes a fixed string to Encryption.encrypt and writes the result to the debug
            // log; the screen does not change.
            case R.id.fab: {
                try {
                    String encryptedMessage = Encryption.encrypt("5550123456");
                    DebugLog.debug(HomeActivity.class.getSimpleName(), "encrypted " + encryptedMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // The menu button and the toolbar title both open the drawer; the title is disabled
            // when there is no category.
            case R.id.ivNavButton:
            case R.id.tvTitle:
                firebaseAnalytics.logEvent("SideBar_Button_Click", null);
                drawerLayout.openDrawer(GravityCompat.START);
                break;

            // Opens search with course-listing flags and logs which page the search icon was
            // tapped from; page 3 logs an empty name.
            case R.id.ivSearch: {
                int tabPosition = viewPager.getCurrentItem();
                String screenName = "";
                switch (tabPosition) {
                    case 0:
                        screenName = "Learn Tab";
                        break;

                    case 1:
                        screenName = "Discuss Tab";
                        break;

                    case 2:
                        screenName = "My Profile Tab";
                        break;
                }
                Bundle params = new Bundle();
                params.putString("Screen_Name", screenName);
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("default_selection", false);
                mBundle.putBoolean("show_all_courses", true);
                mBundle.putBoolean("show_category_courses", true);

                firebaseAnalytics.logEvent("Search_Icon_Click", params);
                startActivity(new Intent(this, SearchActivity.class)
                        .putExtras(mBundle).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                break;
            }

            case R.id.ivDiscuss:
                startActivity(new Intent(this, DiscussActivity.class));
                break;

            // Subscribers and users with purchases go to their purchases. Others go to payment,
            // with "apply_emoney" true and the wallet text only when a balance other than empty or
            // "0" is stored.
            case R.id.llHeader:
                event = isSubscribed ? "infinity member" : "";
                if (isSubscribed || hasPurchases) {
                    startActivity(new Intent(this, MyPurchasesActivity.class));
                } else {
                    String total_emoney = defaultPreferences.getString("total_emoney", "");
                    // These locals shadow the fields and re-read the category from preferences at
                    // click time.
                    String catId = defaultPreferences.getString("catId", "0");
                    String catName = defaultPreferences.getString("catName", "0");
                    if (!TextUtils.isEmpty(total_emoney) &&
                            !total_emoney.equalsIgnoreCase("0")) {
                        AppUtils.logInfinityVisit(this, "Sidebar Total EMoney");
                        Bundle pack = new Bundle();
                        pack.putString("catId", catId);
                        pack.putString("catName", catName);
                        pack.putString("courseId", "0");
                        pack.putString("source", "StudyHub Money SideBar");
                        pack.putString("ad_text", tvWalletAmount.getText().toString());
                        pack.putBoolean("apply_emoney", true);
                        Intent intent =
                                new Intent(HomeActivity.this, SubscriptionPaymentActivity.class);
                        intent.putExtras(pack);
                        startActivity(intent);
                    } else {
                        AppUtils.logInfinityVisit(this, "Sidebar Total EMoney");
                        Bundle pack = new Bundle();
                        pack.putString("catId", catId);
                        pack.putString("catName", catName);
                        pack.putString("source", "StudyHub Money SideBar");
                        pack.putBoolean("apply_emoney", false);
                        pack.putString("courseId", "0");
                        Intent intent =
                                new Intent(HomeActivity.this, SubscriptionPaymentActivity.class);
                        intent.putExtras(pack);
                        startActivity(intent);
                    }
                    event = "Upgrade";
                }
                break;

            case R.id.tvJoinNewCourses: {
                firebaseAnalytics.logEvent("ExploreCourses_view", null);

                Bundle mBundle = new Bundle();
                mBundle.putBoolean("default_selection", false);
                mBundle.putBoolean("show_all_courses", true);
                mBundle.putBoolean("show_category_courses", true);
                startActivity(new Intent(this, JoinNewCourseActivity.class).putExtras(mBundle));
                event = "Explore Courses";
                break;
            }

            // Messaging works only in the main app. Users with purchases open Discuss; others get
            // payment with a messaging pitch. Outside the main app a switch-app dialog appears
            // instead.
            case R.id.tvMessages:
                if (ViewUtils.isMainApp()) {
                    if (hasPurchases) {
                        startActivity(new Intent(this, DiscussActivity.class));
                    } else {
                        AppUtils.logInfinityVisit(this, "Sidebar Messages");
                        String catId_1 = defaultPreferences.getString("catId", "0");
                        String catName_1 = defaultPreferences.getString("catName", "0");
                        Bundle pack = new Bundle();
                        pack.putString("catId", catId_1);
                        pack.putString("catName", catName_1);
                        pack.putString("courseId", "0");
                        pack.putString("source", "Sidebar Messages");
                        pack.putString("ad_text", "Messages");
                        pack.putBoolean("isInfinity", true);
                        pack.putBoolean("loader_icon_Invisible", true);
                        pack.putString("loader", "Messaging \nFeature of StudyHub Infinity Package");
                        Intent intent = new Intent(this, SubscriptionPaymentActivity.class);
                        intent.putExtras(pack);
                        startActivity(intent);
                    }
                } else {
                    showSwitchAppDialog();
                }
                event = "My Messages";
                break;

            case R.id.tvUnAttemptedTest:
                startActivity(new Intent(this, UnAttemptedTestActivity.class));
                event = "My Unattempted Tests";
                break;

            // Tries the fixed package's launch intent. Any failure falls back to mainAppLink, or a
            // store page when that is empty, and a toast appears if nothing can open it.
            case R.id.tvSwitchToValmerix:
                try {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.valmerix");
                    startActivity(launchIntent);
                } catch (Exception e) {
                    Intent is = new Intent(Intent.ACTION_VIEW);
                    PackageManager pm = getPackageManager();
                    if (!TextUtils.isEmpty(mainAppLink)) {
                        is.setData(Uri.parse(mainAppLink));
                    } else {
                        is.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valmerix"));
                    }
                    if (is.resolveActivity(pm) != null) {
                        startActivity(is);
                    } else {
                        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    }
                }
                event = "Switch to ER";
                break;

            // Preselects the stored mode. Picking one stores it, applies it through
            // AppCompatDelegate and closes the dialog. The dialog is created after the listener is
            // attached, but alertDialog is only dismissed when a choice is made.
            case R.id.tvDarkMode: {
                DarkModeDialogBinding binding = DarkModeDialogBinding.inflate(getLayoutInflater());
                String THEME = AppUtils.getDarkMode(this);
                switch (THEME) {
                    case "dark_mode_system":
                        binding.rbFollowSystem.setChecked(true);
                        break;
                    case "dark_mode_no":
                        binding.rbNo.setChecked(true);
                        break;
                    case "dark_mode_yes":
                        binding.rbYes.setChecked(true);
                        break;
                }
                binding.rgDarkMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rbFollowSystem:
                                firebaseAnalytics.logEvent("App_dark_mode_system", null);
                                AppUtils.setDarkMode(HomeActivity.this, "dark_mode_system");
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                                break;

                            case R.id.rbNo:
                                firebaseAnalytics.logEvent("App_dark_mode_off", null);
                                AppUtils.setDarkMode(HomeActivity.this, "dark_mode_no");
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                                break;

                            case R.id.rbYes:
                                firebaseAnalytics.logEvent("App_dark_mode_on", null);
                                AppUtils.setDarkMode(HomeActivity.this, "dark_mode_yes");
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                                break;
                        }
                        alertDialog.dismiss();
                    }
                });

                alertDialog = new AlertDialog.Builder(this)
                        .setView(binding.getRoot())
                        .create();

                try {
                    if (!isFinishing() && !isDestroyed()) {
                        alertDialog.show();
                        if (alertDialog.getWindow() != null) {
                            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                            InsetDrawable inset = new InsetDrawable(back, 20);
                            alertDialog.getWindow().setBackgroundDrawable(inset);
                        }
                        firebaseAnalytics.logEvent("App_dark_mode_view", null);
                    }
                } catch (Exception ignored) { }
                event = "Night Mode";
                break;
            }

            case R.id.rlCheckPricing:
                openSubscriptionPayment("SideBar Check Pricing", "StudyHub Pricing");
                event = "Pricing Plans";
                break;

            // Reveals the hidden menu block and hides the More item. The "more" event keeps the
            // drawer open at the end of onClick so the new items can be seen.
            case R.id.tvMore:
                llMenuLayout.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);
                event = "More";
                break;

            case R.id.rlNotification:
                if (viewPager.getCurrentItem() == 0)
                    firebaseAnalytics.logEvent("LearnScr_notification_icon_click", null);
                else
                    firebaseAnalytics.logEvent("Discuss_Notification_Click", null);
                // The badge is hidden as soon as the notifications screen opens;
                // fetchNotificationCount sets it again on the next start.
                startActivity(new Intent(this, NotificationActivity.class));
                tvNotificationCount.setVisibility(View.GONE);
                break;

            // In the main app a coupon dialog appears; its Apply sends the trimmed code through
            // applyCouponCode and does nothing when the field is empty. Elsewhere the switch-app
            // dialog appears.
            case R.id.tvApplyInviteCode:
                if (ViewUtils.isMainApp()) {
                    CouponDialogBinding dialog = CouponDialogBinding.inflate(getLayoutInflater());
                    dialog.tvApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String couponCode = dialog.etCouponCode.getText().toString().trim();
                            if (!TextUtils.isEmpty(couponCode))
                                applyCouponCode(couponCode);
                        }
                    });
                    dialog.tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog = new AlertDialog.Builder(this).setView(dialog.getRoot()).create();
                    try {
                        if (!isFinishing() && !isDestroyed()) {
                            alertDialog.show();
                            if (alertDialog.getWindow() != null) {
                                ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                                InsetDrawable inset = new InsetDrawable(back, 20);
                                alertDialog.getWindow().setBackgroundDrawable(inset);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showSwitchAppDialog();
                }
                event = "Apply Invite Coupon";
                break;

            // Closing the bottom ad also sets bottomAdDismissed so page changes do not show it
            // again.
            case R.id.ivHideDialog3:
                bottomAdDismissed = true;
                homeBinding.content.layoutBottomAd.getRoot().setVisibility(View.GONE);
                break;

            case R.id.infinity3:
            case R.id.linearLayoutAd3:
                // Opens payment with the ad's text, then hides the ad after a second so the
                // payment screen's transition covers it.
                openSubscriptionPayment("Home Screen Bottom Ad", tvBottomAdText.getText().toString());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homeBinding.content.layoutBottomAd.getRoot().setVisibility(View.GONE);
                    }
                }, 1000L);
                bottomAdDismissed = true;
                firebaseAnalytics.logEvent("LearnTab_bottom_floating_activity_click", null);
                break;

            case R.id.tvMyProfile:
                firebaseAnalytics.logEvent("Sidebar_myProfile_click", null);
                viewPager.setCurrentItem(2);
                event = "My Profile";
                break;

            case R.id.tvEditProfileScreen:
                startActivity(new Intent(this, EditProfileActivity.class));
                event = "My Edit Profile";
                break;

            case R.id.tvCreateCourse:
                startActivity(new Intent(this, CreateCourseActivity.class));
                event = "Create a course";
                break;

            case R.id.ivHideDialog2:
                topAdDismissed = true;
                homeBinding.content.layoutTopAd.getRoot().setVisibility(View.GONE);
                break;

            // Opens payment with the top ad's text; the logged event depends on whether the
            // countdown was visible at the time.
            case R.id.infinity2:
                openSubscriptionPayment("Learn Tab Top Ad", tvTopAdText.getText().toString());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        topAdDismissed = true;
                        homeBinding.content.layoutTopAd.getRoot().setVisibility(View.GONE);
                    }
                }, 1000L);
                if (tvTimer.getVisibility() == View.VISIBLE)
                    firebaseAnalytics.logEvent("LearnTab_top_banner_price_timer_click", null);
                else
                    firebaseAnalytics.logEvent("LearnTab_top_banner_activity_ad_click", null);
                break;

            case R.id.ivStreak:
                if (viewPager.getCurrentItem() == 1)
                    firebaseAnalytics.logEvent("Discuss_titlebar_streaks", null);
                else
                    firebaseAnalytics.logEvent("MyProfile_titlebar_streaks", null);
                startActivity(new Intent(this, StreakDetailActivityNew.class));
                break;

            case R.id.tvJoinLeave:
                startActivity(new Intent(this, ChangeAddRemoveClassActivity.class));
                event = "Change your Exam/Class";
                break;

            case R.id.tvInfinity:
                openSubscriptionPayment("Side Bar Top Text",
                        getString(R.string.valmerix_infinity_member));
                break;

            case R.id.tvMyPurchases:
                startActivity(new Intent(this, MyPurchasesActivity.class));
                event = "My Purchases";
                break;

            // Reminder time is stored as hour times 100 plus minute, in 24-hour form, and 0 means
            // nothing saved, in which case the current time is offered and only "select time"
            // shows. Set and Disable are routed to setStudyReminder and disableStudyReminder.
            case R.id.tvStudyReminder: {
                final AtomicInteger newHour = new AtomicInteger();
                final AtomicInteger newMinute = new AtomicInteger();
                final TimeReminderDialogBinding dialog = TimeReminderDialogBinding.inflate(getLayoutInflater());
                int tempCurrentTime = defaultPreferences.getInt("study_reminder_alarm_time", 0);

                int hour, minute;
                String ampm;
                if (tempCurrentTime != 0) {
                    // For a stored 1930, hour is 19 and minute 30, shown as "07", "30", "PM".
                    hour = tempCurrentTime / 100;
                    minute = tempCurrentTime % 100;
                } else {
                    Calendar mcurrentTime = Calendar.getInstance();
                    hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    minute = mcurrentTime.get(Calendar.MINUTE);
                    dialog.llSelectedTime.setVisibility(View.GONE);
                    dialog.tvSetReminder.setVisibility(View.GONE);
                    dialog.tvSelectTime.setVisibility(View.VISIBLE);
                }

                // 12-hour display: 0 to 11 are AM with a leading zero, 12 is "12 PM", and 13 to 23
                // drop 12 and are PM; hour 0 shows "00 AM".
                if (hour < 12) {
                    ampm = "AM";
                    dialog.tvHour.setText(String.valueOf((hour < 10) ? ("0" + hour) : (hour)));
                } else if (hour == 12) {
                    ampm = "PM";
                    dialog.tvHour.setText(String.valueOf(hour));
                } else {
                    int displayHour = hour - 12;
                    ampm = "PM";
                    dialog.tvHour.setText(String.valueOf((displayHour < 10) ? ("0" + displayHour) : (displayHour)));
                }
                dialog.tvMinute.setText(String.valueOf((minute < 10) ? ("0" + minute) : (minute)));
                dialog.tvAmPm.setText(ampm);
                // Effectively-final copies so the lambda can pass the starting time to the picker.
                int finalHour = hour;
                int finalMinute = minute;
                dialog.tvHour.setOnClickListener(view -> showTimePicker(newHour, newMinute, dialog,
                        finalHour, finalMinute, view));
                // The minute, AM/PM and select-time views all route to the hour view's click,
                // which opens the picker.
                dialog.tvMinute.setOnClickListener(view -> dialog.tvHour.performClick());
                dialog.tvAmPm.setOnClickListener(view -> dialog.tvHour.performClick());

                dialog.tvSelectTime.setOnClickListener(view -> dialog.tvHour.performClick());
                dialog.tvSetReminder.setOnClickListener(view -> setStudyReminder(newHour, newMinute, view));

                dialog.tvDisable.setOnClickListener(view -> disableStudyReminder(view));

                // With an alarm already armed the dialog offers Disable in place of Set.
                boolean addAlarm = defaultPreferences.getBoolean("study_reminder_alarm_set", false);
                if (addAlarm) {
                    dialog.tvSetReminder.setVisibility(View.GONE);
                    dialog.tvDisable.setVisibility(View.VISIBLE);
                }
                alertDialog = new AlertDialog.Builder(this).setView(dialog.getRoot()).setCancelable(true).create();
                try {
                    if (!isFinishing() && !isDestroyed()) {
                        alertDialog.show();
                        if (alertDialog.getWindow() != null) {
                            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                            InsetDrawable inset = new InsetDrawable(back, 20);
                            alertDialog.getWindow().setBackgroundDrawable(inset);
                        }
                    }
                } catch (Exception ignored) { }
                event = "Study Reminder";
                break;
            }

            case R.id.tvNeedHelp:
                showHelpDialog();
                event = "Need Help";
                break;

            case R.id.tvStudyActivity:
                startActivity(new Intent(this, StudyActivity.class));
                break;

            case R.id.tvShareApp:
                AppUtils.shareInviteLink(this);
                event = "Share App and Earn";
                break;

            // Shares the stored advertiser id as plain text through the system chooser, only when
            // some app can receive it.
            case R.id.tvShareUniqueId: {
                String uniqueId = defaultPreferences.getString("AndroidAdvertiserId", "");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Advertiser Id: " + uniqueId);
                sendIntent.setType("text/plain");
                if (sendIntent.resolveActivity(getPackageManager()) != null)
                    startActivity(Intent.createChooser(sendIntent, "Share using"));
                break;
            }

            // Opens payment before clearing the failure state: openSubscriptionPayment reads
            // failedBundleId, which is reset to 0 only afterwards along with the stored flag and
            // the card.
            case R.id.layoutFailure:
            case R.id.retryFailure:
                openSubscriptionPayment("Home Screen Failure Popup",
                            homeBinding.content.layoutFailure.tvBundleTitle.getText().toString());
                homeBinding.content.layoutFailure.getRoot().setVisibility(View.GONE);
                defaultPreferences.edit().putBoolean("failed_status", false).apply();
                failedBundleId = 0;
                break;

            default:
                //View has no click implementation.
        }
        // Closes the drawer after any handled click except More, then logs the option when event
        // was set.
        if (drawerLayout.isDrawerOpen(GravityCompat.START) && !event.equalsIgnoreCase("more"))
            drawerLayout.closeDrawer(GravityCompat.START);
        if (!TextUtils.isEmpty(event)) {
            Bundle params = new Bundle();
            params.putString("Option_Name", event);
            firebaseAnalytics.logEvent("SideBar_Option_Click", params);
        }
    }

    /**
     * Sets up state in the order init needs: binding, preferences, category, user and flags,
     * intent extras, then launchCount, before init runs. Listeners and receivers that touch views
     * come after init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyDarkMode(this);
        homeBinding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(homeBinding.getRoot());
        tvToolbarTitle = findViewById(R.id.tvTitle);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The network callback is registered here and unregistered in onDestroy, while the
        // receiver that shows the offline dialog is only registered between onResume and onPause.
        registerNetworkCallback();

        levelPreferences = getSharedPreferences("user_level", MODE_PRIVATE);
        SharedPreferences sharedPreferences = getSharedPreferences("apprater", MODE_PRIVATE);
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        streakPreferences = getSharedPreferences("pref_streak_cache", MODE_PRIVATE);
        catId = defaultPreferences.getString("catId", "0");
        catName = defaultPreferences.getString("catName", "0");

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        userSession = new UserSession(this);
        userData = userSession.getUserData();
        // A missing user yields false for both flags; init then shows the error dialog.
        isSubscribed = userData != null && userData.isSubscribed();
        isAdDisabled = userData != null && userData.isAdDisabled();
        hasPurchases = userSession.hasPurchases();

        AppUtils.initUserProperties(this);

        // Intent extras: "scrollTo" for the pages, "showInfinityPopup" for banners, "tab_index"
        // for the start page and "isFromLeaveActivity" for the delayed pager build.
        scrollTo = getIntent().getBooleanExtra("scrollTo", false);
        showInfinityPopup = getIntent().getBooleanExtra("showInfinityPopup", true);
        initialTabIndex = getIntent().getIntExtra("tab_index", 0);
        isFromLeaveActivity = getIntent().getBooleanExtra("isFromLeaveActivity", false);

        // inviteToken stays null without extras, and TextUtils.isEmpty treats null as empty, so no
        // class-join flow starts.
        if (getIntent().getExtras() != null) {
            inviteToken = getIntent().getExtras().getString("token", "");
        }

        // The links fetch runs two seconds later; until then mainAppLink is null and launching the
        // other app falls back to the store page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchMiscellaneousLinks();
            }
        }, 2000L);

        ActivityTracker.start(this, mainAppLink);

        if (userData != null) {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(
                    userData.getUserId()));
        }

        // launchCount must be read before init, since init's ad choice, referral and invite steps
        // all depend on it.
        launchCount = sharedPreferences.getLong("launch_count", 0);
        init();

        AppUtils.showUpdateDialog(this);

        // The install-state listener reports a finished download, which shows the restart
        // snackbar; it is unregistered in onDestroy.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateListener);

        AppUtils.checkInAppUpdate(this, homeBinding.getRoot());

        // Registered after init, so the views and fields the receivers touch are already bound.
        registerLocalReceivers();

        // Posted so the level fetch starts after onCreate returns; the same applies to the
        // class-info fetch below.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                fetchUserLevelDetails();
            }
        });

        if (!TextUtils.isEmpty(inviteToken)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    fetchClassInfo();
                }
            });
        }

        // Outside the main app, when the main package is installed, a non-cancelable dialog offers
        // switching by clicking the drawer's switch item, which runs the same launch-or-store
        // logic in onClick.
        if (!ViewUtils.isMainApp() && AppUtils.isPackageInstalled(this, "com.valmerix")) {
            PartnerPromoDialogBinding dialog = PartnerPromoDialogBinding.inflate(getLayoutInflater());
            dialog.tvSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findViewById(R.id.tvSwitchToValmerix).performClick();
                    alertDialog.dismiss();
                }
            });
            dialog.tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog = new AlertDialog.Builder(this).setView(dialog.getRoot())
                    .setCancelable(false).create();

            try {
                if (!isDestroyed() && !isFinishing()) {
                    alertDialog.show();
                    if (alertDialog.getWindow() != null) {
                        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                        InsetDrawable inset = new InsetDrawable(back, 20);
                        alertDialog.getWindow().setBackgroundDrawable(inset);
                    }
                }
            } catch (Exception ignored) { }
        }
        // The purchases row is shown only when the session reports purchases; the purchase
        // receivers can turn it on later.
        if (hasPurchases)
            homeBinding.navDrawer.tvMyPurchases.setVisibility(View.VISIBLE);
        else
            homeBinding.navDrawer.tvMyPurchases.setVisibility(View.GONE);

        homeBinding.navDrawer.tvVersion.setText("V 3.3.7_iitjammaths");
    }

    /**
     * Dismisses every dialog this screen may still hold, so no window outlives the activity. Then
     * it unregisters the update listener, the network callback and each local receiver added in
     * registerLocalReceivers.
     */
    @Override
    protected void onDestroy() {
        if (classDialog != null) {
            classDialog.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }
        TruecallerSDK.clear();
        ActivityTracker.stop();
        unregisterNetworkCallback();
        appUpdateManager.unregisterListener(installStateListener);
        localBroadcastManager.unregisterReceiver(profileUpdatedReceiver);
        localBroadcastManager.unregisterReceiver(partnerCoursePurchasedReceiver);
        localBroadcastManager.unregisterReceiver(contentPurchasedReceiver);
        localBroadcastManager.unregisterReceiver(subscriptionExpiredReceiver);
        localBroadcastManager.unregisterReceiver(levelUpdatedReceiver);
        localBroadcastManager.unregisterReceiver(passwordSetReceiver);
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        CommonDialog2.getInstance(this).dismiss();
        CommonDialog.getInstance(this).dismiss();
        super.onDestroy();
    }

    /**
     * A new intent for this running instance only switches pages, defaulting to 0. With
     * "profile_tab_index" it also selects the profile page's inner tab, expands its app bar and
     * reloads its data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int tabIndex = intent.getIntExtra("tab_index", 0);
        viewPager.setCurrentItem(tabIndex);
        if (intent.hasExtra("profile_tab_index")) {
            // Page 2 of the adapter is the profile fragment, as added in setupViewPager.
            ProfileFragment profileFragment =
                    (ProfileFragment) ((HomePagerAdapter) viewPager.getAdapter()).getItem(2);
            ViewPager profilePager = profileFragment.viewPager;
            if (profilePager != null) {
                profilePager.setCurrentItem(intent.getIntExtra("profile_tab_index", 0));
            }
            AppBarLayout profileAppBar = profileFragment.appBarLayout;
            if (profileAppBar != null) {
                profileAppBar.setExpanded(true);
            }
            profileFragment.refreshData();
        }
    }

    /**
     * Only with the network-state permission. onAvailable reports online. onLost reports offline
     * only when AppUtils finds no connection left, so losing one of several networks is not
     * treated as going offline.
     */
    private void registerNetworkCallback() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();

                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        sendBroadcast(getConnectivityIntent(true));
                    }

                    @Override
                    public void onLost(@NonNull Network network) {
                        if (!AppUtils.isNetworkConnected(HomeActivity.this))
                            sendBroadcast(getConnectivityIntent(false));
                    }
                };

                connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
            }
        }
    }

    /**
     * Each receiver here has a matching unregister in onDestroy; adding a receiver needs both.
     */
    private void registerLocalReceivers() {
        localBroadcastManager.registerReceiver(profileUpdatedReceiver, new IntentFilter("profile_updated"));
        localBroadcastManager.registerReceiver(partnerCoursePurchasedReceiver, new IntentFilter("partner_course_purchased"));
        localBroadcastManager.registerReceiver(contentPurchasedReceiver, new IntentFilter("content_purchased"));
        localBroadcastManager.registerReceiver(levelUpdatedReceiver, new IntentFilter("level_updated"));
        localBroadcastManager.registerReceiver(passwordSetReceiver, new IntentFilter("password_set"));
        localBroadcastManager.registerReceiver(subscriptionExpiredReceiver, new IntentFilter("subscription_expired"));
    }

    /**
     * Restarts by finishing and starting the same intent with fades, so the new instance re-reads
     * preferences and extras and builds everything from scratch.
     */
    @Override
    public void recreate() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        startActivity(getIntent());
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Every context this activity uses goes through ContextWrapperUtils.wrap, set before any
        // resources load.
        super.attachBaseContext(ContextWrapperUtils.wrap(context));
    }

    /**
     * Only a callback that was actually registered is removed; without the permission
     * networkCallback stays null.
     */
    private void unregisterNetworkCallback() {
        if (networkCallback != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null)
                connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * Unregisters the offline receiver so no dialog appears in the background, and saves the
     * running countdown so startOfferTimer can resume it.
     */
    @Override
    @SuppressLint("ApplySharedPref")
    protected void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws when the receiver is not registered, and the catch absorbs
            // that.
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stores the remaining seconds and the save moment with commit, so both values are written
        // before the timer is cancelled.
        if (offerTimer != null && infinityTimeLeft != 0) {
            Date dateInfinityTime = new Date(System.currentTimeMillis());
            String strInfinityTime = dateFormat.format(dateInfinityTime);
            defaultPreferences.edit().putLong("infinity_time_long", infinityTimeLeft).commit();
            defaultPreferences.edit().putString("infinity_time_date", strInfinityTime).commit();
            offerTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scheduleEditProfileReminder();
        // Registered on every resume and paired with the unregister in onPause.
        registerReceiver(connectivityReceiver, new IntentFilter("com.valmerix.CONNECTIVITY_CHANGE"));
        boolean isConnected = AppUtils.isNetworkConnected(this);
        // With no network at all no onLost arrives to report it, so the offline state is broadcast
        // here directly.
        if (!isConnected) sendBroadcast(getConnectivityIntent(false));

        // Resumes the countdown and refreshes the failure card, since a purchase may have failed
        // while another screen was open.
        startOfferTimer();
        showRetryCard();

        // Only subscribers are checked against the device limit, on every resume.
        if (isSubscribed) checkDeviceUseAllowed();
    }

    /**
     * Sends a one-off notification straight to MyNotificationPublisher, so it is posted at once on
     * specific launch counts: 11 or 55, 22 or 75, 33 or 95, 46 or 105. Other counts send nothing.
     */
    private void sendInviteNotification(long launchCount) {
        Intent intentGroup = new Intent(this, HomeActivity.class);
        Intent myIntent = new Intent(this, MyNotificationPublisher.class);
        myIntent.putExtra("intent", intentGroup);
        myIntent.putExtra("scrollTo", true);
        myIntent.putExtra("clearTask", true);

        if (launchCount == 11 || launchCount == 55) {
            myIntent.putExtra("title", "Invite 5 Friends & Get INR 250");
            myIntent.putExtra("text", "Share the App with 5 Friends and get INR 250 on StudyHub Infinity!");
            sendBroadcast(myIntent);
        } else if (launchCount == 22 || launchCount == 75) {
            // The category version needs a stored category; launch 22 with none sends nothing.
            String catName = defaultPreferences.getString("catName", "0");
            if (TextUtils.isEmpty(catName) || catName.equalsIgnoreCase("0"))
                return;
            myIntent.putExtra("title", "Invite Friends Preparing for " + catName);
            myIntent.putExtra("text", "Share the App with 5 Friends and get INR 250 on StudyHub Infinity!");
            sendBroadcast(myIntent);
        } else if (launchCount == 33 || launchCount == 95) {
            myIntent.putExtra("title", "Get Friends to Follow You");
            myIntent.putExtra("text",
                    "Invite your Friends to Study, Compete & Discuss together + Get StudyHub Money for each friend who joins from your invite!");
            sendBroadcast(myIntent);
        } else if (launchCount == 46 || launchCount == 105) {
            myIntent.putExtra("title", "Study Together, Grow Together!");
            myIntent.putExtra("text",
                    "Invite your Good Friends to study together with you on StudyHub and make high scores together + Get Bonus StudyHub Money when any of your friend joins!");
            sendBroadcast(myIntent);
        }
    }

    /**
     * Category-change callback: updates the toolbar, catName and toolbarTitle and the drawer
     * label. The category preference is not written here, so code that reads it, such as
     * openSubscriptionPayment, still sees the stored value.
     */
    @Override
    public void setSubtitle(String subtitle) {
        homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
        homeBinding.content.tvTitle.setText(subtitle);
        catName = subtitle;
        toolbarTitle = getString(R.string.valmerix) + " " + subtitle;
        homeBinding.content.tvTitle.setEnabled(true);
        if (!TextUtils.isEmpty(catName)) {
            if (catName.contains("Class") || catName.contains("class"))
                homeBinding.navDrawer.tvJoinLeave.setText("Change/Add Class");
            else
                homeBinding.navDrawer.tvJoinLeave.setText("Change/Add Exam");
        } else {
            homeBinding.navDrawer.tvJoinLeave.setText(R.string.change_your_exam_class);
        }
    }

    /**
     * Order matters: the streak is saved before its preferences are cleared, alarms and
     * notifications are cancelled before the session is cleared, and the splash screen starts with
     * "logout" true. The periodic device-data work is cancelled last.
     */
    private void logout() {
        try {
            Date d = new Date(System.currentTimeMillis());
            DateFormat df = AppConstants.DATE_FORMAT;
            String dateTime = df.format(d);
            // A missing streak date defaults to now, so saveStreakData always receives a date.
            Date streakDate = df.parse(streakPreferences.getString("streak_date", dateTime));
            AppUtils.saveStreakData(this, streakDate);
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nMgr != null) nMgr.cancelAll();
            if (AccessToken.getCurrentAccessToken() != null)
                LoginManager.getInstance().logOut();
            cancelEditProfileReminder();
            AppUtils.cancelStreakAlarms(this);
            AppUtils.cancelProfileAlarms(this);
            AppUtils.cancelChatAlarms(this);
            userSession.clearSession();
            streakPreferences.edit().clear().apply();
            getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().clear().apply();
            getSharedPreferences("phonenumber", Context.MODE_PRIVATE).edit().clear().apply();
            getSharedPreferences("profile_alarm", Context.MODE_PRIVATE).edit().clear().apply();
            getSharedPreferences("personal_chat_alarm", Context.MODE_PRIVATE).edit().clear().apply();
            getSharedPreferences("user_level", Context.MODE_PRIVATE).edit().clear().apply();
            getSharedPreferences("pref_weak_topic", Context.MODE_PRIVATE).edit().clear().apply();
            getSharedPreferences("message_sent_pref", Context.MODE_PRIVATE).edit().clear().apply();
            getSharedPreferences("test_attempt_pref", Context.MODE_PRIVATE).edit().clear().apply();
            getSharedPreferences("question_view_pref", Context.MODE_PRIVATE).edit().clear().apply();
            getSharedPreferences("doc_video_view_pref", Context.MODE_PRIVATE).edit().clear().apply();
            defaultPreferences.edit().remove("dynamic_test_count").apply();
            defaultPreferences.edit().remove("infinity_time_long").apply();
            defaultPreferences.edit().putBoolean("new_account", false).apply();
            defaultPreferences.edit().remove("failed_status").apply();
            defaultPreferences.edit().remove("recommended_tests").apply();
            defaultPreferences.edit().remove("infinity_back_pressed").apply();
            defaultPreferences.edit().remove("skip_test_instructions").apply();
            defaultPreferences.edit().remove("catId").apply();
            defaultPreferences.edit().remove("catName").apply();
            defaultPreferences.edit().remove("initial_course_notification").apply();
            defaultPreferences.edit().remove("banner_data").apply();
            defaultPreferences.edit().remove("total_emoney").apply();
            defaultPreferences.edit().remove("progress_date").apply();
            defaultPreferences.edit().remove("user_activation_read_doc").apply();
            defaultPreferences.edit().remove("user_activation_attempt_test").apply();
            defaultPreferences.edit().remove("user_activation_watch_video").apply();
            defaultPreferences.edit().remove("user_activation_dynamic_test").apply();
            defaultPreferences.edit().remove("user_activation_explore_course").apply();
            defaultPreferences.edit().remove("user_activation_complete").apply();
            defaultPreferences.edit().remove("pref_has_opened_edit_profile").apply();
            defaultPreferences.edit().remove("one_tap_cancel_count").apply();
            defaultPreferences.edit().remove("learningTime").apply();
            defaultPreferences.edit().remove("CorrectAnswer").apply();
            levelPreferences.edit().clear().apply();
            AppUtils.clearCachedFiles(this);
            // Local feed, course, content, streak and course-list data are deleted through their
            // content providers so the next account starts empty.
            getContentResolver().delete(DatabaseTables.FeedTable.CONTENT_URI, null, null);
            getContentResolver().delete(DatabaseTables.CourseTable.CONTENT_URI, null, null);
            getContentResolver().delete(DatabaseTables.ContentTable.CONTENT_URI, null, null);
            getContentResolver().delete(ContentContract.TableContract.CONTENT_URI, null, null);
            getContentResolver().delete(StreakContract.ActivityContract.CONTENT_URI, null, null);
            getContentResolver().delete(CourseListContract.ContentUris.CONTENT_URI, null, null);
            FirebaseMessaging.getInstance().deleteToken();
            firebaseAnalytics.logEvent("Splash_Screen_View", null);
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("logout", true);
            startActivity(intent);
            finish();
            WorkManager.getInstance(this).cancelUniqueWork("save_device_data_15min");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one. onBackPressed asks it
     * whether to open its dialog, and fetchMiscellaneousLinks passes it a link.
     */
    public void setBackPressListener(BackPressListener listener) {
        backPressListener = listener;
    }

    /**
     * A failed purchase recorded in preferences shows a retry card, also when Home is returned to
     * after the payment. failedBundleId then travels to the payment screen through
     * openSubscriptionPayment.
     */
    private void showRetryCard() {
        if (defaultPreferences.getBoolean("failed_status", false)) {
            homeBinding.content.layoutFailure.getRoot().setVisibility(View.VISIBLE);
            failedBundleId = defaultPreferences.getInt("failed_bundle_id", 0);
            String failedBundleTitle = defaultPreferences.getString("failed_bundle_title", "");
            homeBinding.content.layoutFailure.tvBundleTitle.setText(failedBundleTitle);
            String failedBundleImage = defaultPreferences.getString("failed_bundle_image", "");
            // An empty image URL skips loading; otherwise Glide loads it with a placeholder into
            // the card's image.
            if (!TextUtils.isEmpty(failedBundleImage)) {
                ((com.bumptech.glide.RequestBuilder<?>) com.bumptech.glide.Glide.with(this).load(failedBundleImage)
                        .placeholder(R.mipmap.ic_infinity_newer))
                        .into(homeBinding.content.layoutFailure.ivBundleImage);
            }
        } else {
            homeBinding.content.layoutFailure.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Reads the category from preferences rather than the fields. It always sends course id "0"
     * and the current failedBundleId, which is 0 when no failed purchase is pending.
     */
    private void openSubscriptionPayment(String eventName, String productName) {
        AppUtils.logInfinityVisit(this, eventName);
        String catId = defaultPreferences.getString("catId", "0");
        String catName = defaultPreferences.getString("catName", "0");
        Bundle params = new Bundle();
        params.putString("catId", catId);
        params.putString("catName", catName);
        params.putString("courseId", "0");
        params.putString("source", eventName);
        params.putString("ad_text", productName);
        params.putInt("bundleId", failedBundleId);
        Intent intent = new Intent(this, SubscriptionPaymentActivity.class);
        intent.putExtras(params);
        startActivity(intent);
    }

    /**
     * Offers switching to the main app. The direct launch is tried first; any exception falls back
     * to mainAppLink or a store page, and a toast appears when nothing can open it.
     */
    private void showSwitchAppDialog() {
        CommonDialog2.getInstance(this)
                .showDialog(null,
                "This feature is now available only on the main StudyHub app. Please switch to the original StudyHub app to access.",
                "Switch App", "Cancel", true, new CommonDialog2.DialogListener() {
            @Override
            public void onPositiveClick() {
                try {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.valmerix");
                    startActivity(launchIntent);
                } catch (Exception e) {
                    try {
                        Intent is = new Intent(Intent.ACTION_VIEW);
                        PackageManager pm = getPackageManager();
                        if (!TextUtils.isEmpty(mainAppLink)) {
                            is.setData(Uri.parse(mainAppLink));
                        } else {
                            is.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valmerix"));
                        }
                        if (is.resolveActivity(pm) != null) {
                            startActivity(is);
                        } else {
                            Toast.makeText(HomeActivity.this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ignored) { }
                }
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * Help dialog with FAQ, feedback, privacy page and, for non-subscribers only, a call-back
     * request. Each choice closes the dialog before acting.
     */
    private void showHelpDialog() {
        HelpDialogBinding dialog = HelpDialogBinding.inflate(getLayoutInflater());
        alertDialog = new AlertDialog.Builder(this).setView(dialog.getRoot()).setCancelable(true).create();

        if (isSubscribed)
            dialog.tvScheduleCall.setVisibility(View.GONE);
        else
            dialog.tvScheduleCall.setVisibility(View.VISIBLE);

        dialog.tvFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                startActivity(new Intent(HomeActivity.this, FAQActivity.class));
            }
        });

        dialog.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showFeedbackDialog();
            }
        });

        dialog.tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                PackageManager packageManager = getPackageManager();
                intent.setData(Uri.parse("https://app.example/privacypolicy"));
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(HomeActivity.this, R.string.something_went_wrong,
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        dialog.tvScheduleCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("ScheduleCall_NeedHelp", null);
                alertDialog.dismiss();
                startActivity(new Intent(HomeActivity.this, ScheduleCallBackActivity.class));
            }
        });

        try {
            if ((!isFinishing()) && !isDestroyed()) {
                alertDialog.show();
                if (alertDialog.getWindow() != null) {
                    ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                    InsetDrawable inset = new InsetDrawable(back, 20);
                    alertDialog.getWindow().setBackgroundDrawable(inset);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feedback dialog. OK sends only non-blank text; AlertDialog buttons close the dialog either
     * way, so blank input just closes it.
     */
    private void showFeedbackDialog() {
        View dView = LayoutInflater.from(this).inflate(R.layout.dialog_answer, null);
        final EditText etUserInput = dView.findViewById(R.id.etUserInput);
        LinearLayout llTitle = dView.findViewById(R.id.llTitle);
        llTitle.setVisibility(View.VISIBLE);
        etUserInput.setHint("Please describe your problem");

        alertDialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setView(dView)
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!etUserInput.getText().toString().trim().isEmpty()) {
                            firebaseAnalytics.logEvent("Feedback_Popup_Submit", null);
                            TelephonyManager telephonyManager =
                                    (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                            String carrierName = "";
                            if(telephonyManager != null){
                                carrierName = telephonyManager.getNetworkOperatorName();
                            }
                            String mode = AppUtils.getConnectionType(HomeActivity.this);
                            // Device details sent with the feedback: model, manufacturer, brand,
                            // app version, OS release, carrier (empty without a telephony service)
                            // and connection type.
                            String deviceInfo = "Model: " + Build.MODEL + " Manufacturer: " + Build.MANUFACTURER + " Brand: " +
                                    Build.BRAND + " App Version: 3.3.7_iitjammaths Android Version: " + Build.VERSION.RELEASE +
                                    " CarrierName: " + carrierName + " Mode: " + mode;

                            CommonParams commonParams = new CommonParams.Builder()
                                    .add("apiKey", "YOUR_API_KEY")
                                    .add("token", UserSession.getInstance(HomeActivity.this).getToken())
                                    .add("message", etUserInput.getText().toString().trim())
                                    .add("rating", 1)
                                    .add("deviceInfo", deviceInfo)
                                    .add("appVersion", 337)
                                    .build();
                            RestClient.getNewApiInterface()
                                    .sendFeedback(commonParams.getMap())
                                    .enqueue(new ResponseResolver<StatusMessage>(HomeActivity.this, true,
                                            true, "AddFeedback", commonParams.toString()) {
                                        @Override
                                        public void success(StatusMessage response) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void failure(APIError error) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        try {
            if (!isFinishing() && !isDestroyed()) {
                alertDialog.show();
                // Buttons are styled right after show, because they exist only once the dialog is
                // shown.
                styleDialogButtons();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets another component take over back handling. shouldOpenBackDialog is asked only after the
     * restricted screen, drawer and page checks; when true, openBackDialog replaces the exit
     * sheets. setTelegramLink receives a link from fetchMiscellaneousLinks.
     */
    public interface BackPressListener {

        void openBackDialog();

        boolean shouldOpenBackDialog();

        void setTelegramLink(String link);
    }

    /**
     * Enqueues a 15-minute periodic job that runs only on a connected network, with linear backoff
     * from 10 s. REPLACE restarts the schedule on each call, and logout and the device-limit
     * sign-out cancel it by the same unique name.
     */
    private void scheduleDeviceDataWorker() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        PeriodicWorkRequest saveDeviceData = new PeriodicWorkRequest.Builder(DeviceDataWorker.class, 15, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                        .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("save_device_data_15min",
                ExistingPeriodicWorkPolicy.REPLACE, saveDeviceData);
    }

    /**
     * Runs only while the top ad is visible and ads are enabled. It rebuilds the remaining time
     * from the stored seconds minus the time since they were saved, and starts a countdown only
     * when under 48 hours remain.
     */
    private void startOfferTimer() {
        if (homeBinding.content.layoutTopAd.getRoot().getVisibility() == View.VISIBLE && !isAdDisabled) {
            long endsInLong = defaultPreferences.getLong("infinity_time_long", 0);
            // The stored value is in seconds, as onPause saves infinityTimeLeft, so it is
            // converted to milliseconds.
            endsInLong *= 1000L;
            String infinityTimeDate = defaultPreferences.getString("infinity_time_date", "");
            if (!TextUtils.isEmpty(infinityTimeDate)) {
                try {
                    Date date = dateFormat.parse(infinityTimeDate);
                    long prevTime = date.getTime();
                    long currentTime = System.currentTimeMillis();
                    long diff = currentTime - prevTime;
                    // Saved 3600 s ten minutes ago gives 3,600,000 − 600,000 = 3,000,000 ms. A gap
                    // at least as long as the stored time gives 0 and no timer. A parse failure
                    // keeps the full stored time.
                    if (diff < endsInLong)
                        endsInLong = endsInLong - diff;
                    else
                        endsInLong = 0;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The offer timer is shown only when less than two days remain
            if (endsInLong > 0 && endsInLong < 172800000L) {
                tvTimer.setVisibility(View.VISIBLE);
                firebaseAnalytics.logEvent("LearnTab_top_banner_price_timer_visible", null);
                // Any earlier countdown is cancelled so only one timer updates the text.
                if (offerTimer != null)
                    offerTimer.cancel();
                offerTimer = new CountDownTimer(endsInLong, 1000L) {
                    public void onTick(long millisUntilFinished) {
                        // Kept in seconds so onPause can store it for the next resume.
                        infinityTimeLeft = millisUntilFinished / 1000L;
                        // Hours, then minutes and seconds left after whole hours and minutes:
                        // 3,725,000 ms prints "Offer ends: 01h 02m 05s".
                        String text = String.format(Locale.ENGLISH, "Offer ends: %02dh %02dm %02ds",
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                        TimeUnit.HOURS.toMinutes(
                                                TimeUnit.MILLISECONDS.toHours(
                                            millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES.toSeconds(
                                                TimeUnit.MILLISECONDS.toMinutes(
                                            millisUntilFinished)));
                        tvTimer.setText(text);
                    }

                    public void onFinish() {
                        tvTimer.setVisibility(View.GONE);
                        infinityTimeLeft = 0;
                    }
                }.start();
            }
        }
    }

    /**
     * Tells the update manager to install the downloaded update, which restarts the app.
     */
    private void onRestartClick(View v) {
        appUpdateManager.completeUpdate();
    }

    /**
     * Arms a daily alarm at the picked time today; AlarmManager fires a start time already past
     * right away, then repeats every 24 hours. The shared request code means this replaces any
     * earlier reminder. The time is stored as hour times 100 plus minute, for example 7:05 as 705.
     */
    private void setStudyReminder(AtomicInteger newHour, AtomicInteger newMinute, View view) {
        firebaseAnalytics.logEvent("App_reminder_set_btn", null);
        AlarmManager alarmManager =
                (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendarNew = Calendar.getInstance();
        calendarNew.setTimeInMillis(System.currentTimeMillis());
        calendarNew.set(Calendar.HOUR_OF_DAY,  newHour.get());
        calendarNew.set(Calendar.MINUTE, newMinute.get());
        calendarNew.set(Calendar.SECOND, 0);
        calendarNew.set(Calendar.MILLISECOND, 0);
        Intent myIntent = new Intent(this, DailyStudyReminder.class);
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(this, 89764, myIntent,PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendarNew.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
            defaultPreferences.edit().putBoolean("study_reminder_alarm_set", true).commit();
            int time = newHour.get() * 100 + newMinute.get();
            defaultPreferences.edit().putInt("study_reminder_alarm_time", time).commit();
            Toast.makeText(this,
                            "Study Reminder will ring at the specified time every day",
                            Toast.LENGTH_LONG).show();
        }
        alertDialog.dismiss();
    }

    /**
     * Cancels the reminder through a PendingIntent equal to the one setStudyReminder made (same
     * receiver class and request code), then clears both stored values.
     */
    private void disableStudyReminder(View view) {
        firebaseAnalytics.logEvent("App_reminder_disable_btn", null);
        AlarmManager alarmManager =
                (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent myIntent = new Intent(this, DailyStudyReminder.class);
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(this, 89764, myIntent, PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            defaultPreferences.edit().putBoolean("study_reminder_alarm_set", false).commit();
            defaultPreferences.edit().putInt("study_reminder_alarm_time", 0).commit();
            Toast.makeText(this,
                            "Study Reminder disabled!",
                            Toast.LENGTH_LONG).show();
        }
        alertDialog.dismiss();
    }

    private void onJoinCancelClick(View v) {
        classDialog.dismiss();
    }

    /**
     * Sends the join request, which uses the inviteToken field, and closes the invite dialog at
     * once; the outcome opens a separate dialog.
     */
    private void onJoinClick(ClassInforFromLinkModel classData, View v) {
        joinClassGroup(classData);
        classDialog.dismiss();
    }

    private void onJoinErrorOkClick(View v) {
        classDialog.dismiss();
    }

    /**
     * Opens a 12-hour picker at the shown time. The choice is kept in 24-hour form in newHour and
     * newMinute for setStudyReminder, and the dialog switches to the selected time with Set shown
     * and Disable hidden.
     */
    private void showTimePicker(AtomicInteger newHour, AtomicInteger newMinute,
                    final TimeReminderDialogBinding dialog,
                    final int finalHour, final int finalMinute, View v) {
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(HomeActivity.this,
                new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker1,
                                          int selectedHour, int selectedMinute) {
                        newHour.set(selectedHour);
                        newMinute.set(selectedMinute);
                        String sHour, aMpM;
                        if (selectedHour < 12) {
                            aMpM = "AM";
                            sHour = String.valueOf(selectedHour < 10 ? "0" + selectedHour : selectedHour);
                        } else if (selectedHour == 12) {
                            aMpM = "PM";
                            sHour = String.valueOf(selectedHour);
                        } else {
                            // Afternoon hours drop 12 for display only: 13 becomes "01 PM". The
                            // stored newHour keeps 13.
                            selectedHour -= 12;
                            aMpM = "PM";
                            sHour = String.valueOf(selectedHour < 10 ? "0" + selectedHour : selectedHour);
                        }
                        dialog.tvHour.setText(sHour);
                        dialog.tvMinute.setText(String.valueOf(selectedMinute < 10 ? "0" + selectedMinute : selectedMinute));
                        dialog.tvAmPm.setText(aMpM);
                        dialog.tvDisable.setVisibility(View.GONE);
                        dialog.tvSetReminder.setVisibility(View.VISIBLE);
                        dialog.llSelectedTime.setVisibility(View.VISIBLE);
                        dialog.tvSelectTime.setVisibility(View.GONE);
                    }
                }, finalHour, finalMinute,
                false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Runs on every resume. When any profile field is empty or the photo is a default one, it arms
     * one reminder four days after a stored anchor date; a complete profile cancels it. The user's
     * "don't show again" choice stops it here.
     */
    private void scheduleEditProfileReminder() {
        if (userData == null || userData.getUserId() <= 0)
            return;
        if (TextUtils.isEmpty(userData.getAbout()) || TextUtils.isEmpty(userData.getCity())
                || TextUtils.isEmpty(userData.getDesignation()) || TextUtils.isEmpty(userData.getInstitution())
                || userData.getSImage().contains("mdefault") || userData.getSImage().contains("fdefault")) {
            SharedPreferences shp = getSharedPreferences("profile_alarm",
                    Context.MODE_PRIVATE);
            boolean dontShowAgain = shp.getBoolean("profile_alarm_dont_show_again", false);
            if (dontShowAgain)
                return;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            String date = dateFormat.format(calendar.getTime());
            // The first run stores today as the anchor; later runs read the stored date, so the
            // reminder stays four days after that first day however often this runs. Opened first
            // on day D, it fires at D+4 at the anchor's time.
            String temp_alarm_date = shp.getString("alarm_date", date);
            if (temp_alarm_date.equalsIgnoreCase(date)) {
                shp.edit().putString("alarm_date", date).apply();
            }
            try {
                Date alarm_date = dateFormat.parse(temp_alarm_date);
                long alarmDateLong = alarm_date.getTime();
                // Request code 0 and the same receiver intent as cancelEditProfileReminder, so
                // both address the same alarm.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                                new Intent(this, EditProfileReminder.class),
                                PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(pendingIntent);
                    alarmManager.set(AlarmManager.RTC_WAKEUP,
                            alarmDateLong + (AlarmManager.INTERVAL_DAY * 4),
                                    pendingIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cancelEditProfileReminder();
        }
    }

    /**
     * Builds a PendingIntent equal to the one scheduleEditProfileReminder uses so cancel matches
     * it.
     */
    private void cancelEditProfileReminder() {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, EditProfileReminder.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Only a finished download matters here; other install states are ignored.
     */
    private void onInstallStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    private void showUpdateSnackbar() {
        // -2 is Snackbar's indefinite length, so the restart offer stays until acted on or
        // replaced.
        Snackbar snackbar = Snackbar.make(homeBinding.getRoot(), "An update has just been downloaded.", -2);
        snackbar.setAction("RESTART", v -> onRestartClick(v));
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.text_color_white));
        snackbar.show();
    }

    /**
     * Confirms a join. Opening the group passes the class id, invite link and name to the
     * leaderboard screen and closes this dialog.
     */
    private void showClassJoinedDialog(ClassInforFromLinkModel classData, String message) {
        classDialog = new Dialog(this);
        classDialog.setCancelable(true);
        ClassInfoDialogBinding infoBinding = ClassInfoDialogBinding.inflate(getLayoutInflater());
        classDialog.setContentView(infoBinding.getRoot());
        infoBinding.tvClassName.setText(classData.getName());
        infoBinding.tvMessage.setText(message);
        classDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoBinding.tvOpenGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classDialog.dismiss();
                Intent intent = new Intent(HomeActivity.this, LeaderBoardGroupActivity.class);
                intent.putExtra("classId", classData.getClassId());
                intent.putExtra("classInviteLink", classData.getInviteLink());
                intent.putExtra("ClassGroupName", classData.getName());
                intent.putExtra("is_from_home_to_leaderboard", true);
                startActivityForResult(intent, 55);
            }
        });
        try {
            if (!isFinishing() && !isDestroyed()) {
                classDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable error dialog; only its OK button closes it.
     */
    private void showErrorDialog(String message) {
        classDialog = new Dialog(this);
        classDialog.setCancelable(false);
        ErrorDialogBinding errorBinding = ErrorDialogBinding.inflate(getLayoutInflater());
        classDialog.setContentView(errorBinding.getRoot());
        errorBinding.tvTitle.setText(R.string.snap);
        errorBinding.tvMessage.setText(message);
        errorBinding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classDialog.dismiss();
            }
        });
        classDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            if (!isFinishing() && !isDestroyed()) {
                classDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks this banner as seen so the next eligible launch shows the second one. Tapping
     * anywhere, the close icon or upgrade hides it; upgrade also opens payment with the banner
     * title.
     */
    private void showFullScreenBanner() {
        defaultPreferences.edit().putBoolean("fullBAnnerOneViewed", true).apply();
        homeBinding.content.layoutFullScreenBanner.rlBanner.setVisibility(View.VISIBLE);
        firebaseAnalytics.logEvent("AfterSplash_Fullscreen_banner_ad_visible", null);
        homeBinding.content.layoutFullScreenBanner.rlBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeBinding.content.layoutFullScreenBanner.rlBanner.setVisibility(View.GONE);
            }
        });
        homeBinding.content.layoutFullScreenBanner.tvBannerTitle.setText(String.format(
                "Unlock all Docs, videos and Tests for your perfect score in %s", catName));
        // Falls back to "36" when no monthly price is stored.
        String perMonthCost = defaultPreferences.getString("per_month_cost", "36");
        homeBinding.content.layoutFullScreenBanner.tvBannerPrice.setText(String.format(
                "Plans starting from @%s/month", perMonthCost));
        homeBinding.content.layoutFullScreenBanner.tvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubscriptionPayment("Home Screen Fullscreen banner",
                        homeBinding.content.layoutFullScreenBanner.tvBannerTitle.getText().toString().trim());
                homeBinding.content.layoutFullScreenBanner.rlBanner.setVisibility(View.GONE);
                firebaseAnalytics.logEvent("AfterSplash_Fullscr_banner_ad_click", null);
            }
        });
        homeBinding.content.layoutFullScreenBanner.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeBinding.content.layoutFullScreenBanner.rlBanner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears the seen flag so the next eligible launch shows the first banner again; otherwise it
     * behaves like showFullScreenBanner.
     */
    private void showFullScreenBanner2() {
        defaultPreferences.edit().putBoolean("fullBAnnerOneViewed", false).apply();
        homeBinding.content.layoutFullScreenBanner2.rlBanner.setVisibility(View.VISIBLE);
        firebaseAnalytics.logEvent("AfterSplash_Fullscreen_banner2_ad_visibl", null);
        homeBinding.content.layoutFullScreenBanner2.rlBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeBinding.content.layoutFullScreenBanner2.rlBanner.setVisibility(View.GONE);
            }
        });
        homeBinding.content.layoutFullScreenBanner2.tvBannerTitle.setText(String.format(
                "Learn, Practice, Test & Analyze for %s", catName));
        homeBinding.content.layoutFullScreenBanner2.tvBannerDescription.setText(String.format(
                "4000+ Docs, Videos and Tests for your %s exam preparation at one place with StudyHub Infinity.",
                catName));
        homeBinding.content.layoutFullScreenBanner2.tvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubscriptionPayment("Home Screen Fullscreen banner",
                        homeBinding.content.layoutFullScreenBanner2.tvBannerTitle.getText().toString().trim());
                homeBinding.content.layoutFullScreenBanner2.rlBanner.setVisibility(View.GONE);
                firebaseAnalytics.logEvent("AfterSplash_Fullscr_banner2_ad_click", null);
            }
        });
        homeBinding.content.layoutFullScreenBanner2.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeBinding.content.layoutFullScreenBanner2.rlBanner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the install referrer as a coupon with device identifiers and no progress dialog. Only
     * a 200 status with a message marks the referral applied, hides the drawer item and shows the
     * success dialog. Failures are ignored, so the next launch retries.
     */
    private void applyReferralCoupon(String couponCode) {
        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        String advertiserId = defaultPreferences.getString("AndroidAdvertiserId", "");
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("couponCode", couponCode)
                .add("advertisementId", advertiserId)
                .add("androidId", androidId)
                .add("instanceId", "")
                .build();
        RestClient.getNewApiInterface()
                .applyUserSpecificCouponCode(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(this, "ApplyUserSpecificCouponCode",
                        commonParams.toString()) {
                    @Override
                    public void success(StatusMessage response) {
                        if (response.getStatus() == 200 && !TextUtils.isEmpty(response.getMessage())) {
                            tvApplyInviteCode.setVisibility(View.GONE);
                            defaultPreferences.edit().putBoolean("referral_applied", true).apply();
                            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this)
                                    .setTitle(response.getStatus() == 200
                                            ? HomeActivity.this.getString(R.string.success_) : null)
                                    .setIcon(response.getStatus() == 200 ? R.drawable.ic_check_green : 0)
                                    .setMessage(response.getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton(HomeActivity.this.getString(R.string.okay),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                            alertDialog = builder.create();
                            try {
                                if (!isFinishing() && !isDestroyed()) {
                                    alertDialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Invite dialog from the class lookup. A 400 status shows the message with only OK; otherwise
     * the joining message is shown with the class name in bold HTML, and the positive button
     * joins. Both forms block back and outside taps.
     */
    private void showJoinClassDialog(ClassInforFromLinkModel classData) {
        classDialog = new Dialog(this);
        JoinClassDialogBinding joinBinding = JoinClassDialogBinding.inflate(getLayoutInflater());
        classDialog.setContentView(joinBinding.getRoot());
        classDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (classData.getStatus() == 400) {
            classDialog.setCancelable(false);
            joinBinding.ivStatusIcon.setVisibility(View.VISIBLE);
            joinBinding.tvCancel.setVisibility(View.INVISIBLE);
            joinBinding.tvTitle.setText(R.string.snap);
            joinBinding.tvPositive.setText(getString(R.string.ok));
            joinBinding.tvMessage.setText(AppUtils.toSpanned(classData.getMessage()));
            joinBinding.tvPositive.setOnClickListener(v -> onJoinErrorOkClick(v));
        } else {
            classDialog.setCancelable(false);
            joinBinding.tvTitle.setText(R.string.join_group);
            joinBinding.tvMessage.setText(AppUtils.toSpanned(classData.getJoiningMessage()
                    + " \n<font><b> \n" + classData.getName() + "</b></font>"));
            joinBinding.tvPositive.setOnClickListener(v -> onJoinClick(classData, v));
        }
        joinBinding.tvCancel.setOnClickListener(v -> onJoinCancelClick(v));
        try {
            if (!isFinishing() && !isDestroyed()) {
                classDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a user-typed coupon. Any message is shown in a dialog titled and iconed for success
     * only when the status is 200, and only 200 marks the referral applied.
     */
    private void applyCouponCode(String couponCode) {
        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        String advertiserId = defaultPreferences.getString("AndroidAdvertiserId", "");
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("couponCode", couponCode)
                .add("advertisementId", advertiserId)
                .add("androidId", androidId)
                .add("instanceId", "")
                .build();
        RestClient.getNewApiInterface()
                .applyUserSpecificCouponCode(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(this, true, true,
                        "ApplyUserSpecificCouponCode", commonParams.toString()) {
                    @Override
                    public void success(StatusMessage response) {
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this)
                                    .setTitle(response.getStatus() == 200
                                            ? HomeActivity.this.getString(R.string.success_) : null)
                                    .setIcon(response.getStatus() == 200 ? R.drawable.ic_check_green : 0)
                                    .setMessage(response.getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton(HomeActivity.this.getString(R.string.okay),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                            // The coupon-entry dialog is closed before alertDialog is reassigned
                            // to the result dialog.
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            alertDialog = builder.create();
                            try {
                                if (!isFinishing() && !isDestroyed()) {
                                    alertDialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (response.getStatus() == 200) {
                            defaultPreferences.edit().putBoolean("referral_applied", true).apply();
                            tvApplyInviteCode.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Shows the level-up dialog, limited to two per calendar day and never while the first
     * full-screen banner is up. The jump is the difference from the previous level.
     */
    private void showLevelUpgradedDialog(int level, int previousLevel) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_level_upgraded, null);
        TextView tvNewLevel = view.findViewById(R.id.tvNewLevel);
        TextView tvCongrats = view.findViewById(R.id.tvCongrats);
        TextView tvContinueLevel = view.findViewById(R.id.tvContinueLevel);
        TextView tvShareLevel = view.findViewById(R.id.tvShareLevel);
        TextView tvLevel = view.findViewById(R.id.tvLevel);
        DecimalFormat format = new DecimalFormat("#.#");
        boolean showPopup = false;
        format.setDecimalSeparatorAlwaysShown(false);
        // Compact form: 1500 shows "1.5K", 2,000,000 shows "2M", 999 shows "999". Exactly 999,999
        // matches neither range and is shown in full.
        if (level > 999 && level < 999999) {
            tvNewLevel.setText(format.format(level / 1000.0) + "K");
        } else if (level > 999999) {
            tvNewLevel.setText(format.format(level / 1E06) + "M");
        } else {
            tvNewLevel.setText(String.valueOf(level));
        }
        // Singular wording only for a jump of exactly one level.
        int jump = level - previousLevel;
        if (jump == 1) {
            tvCongrats.setText("You've jumped up by " + jump + " level.");
        } else {
            tvCongrats.setText("You've jumped up by " + jump + " levels.");
        }
        tvLevel.setText("Level " + level);
        AlertDialog levelDialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
        tvShareLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("Act_level_popup_share", null);
                AppUtils.shareInviteLink(HomeActivity.this);
                levelDialog.dismiss();
            }
        });
        tvContinueLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("Act_level_popup_continue", null);
                levelDialog.dismiss();
            }
        });
        int popupCount = levelPreferences.getInt("level_popup_count", 0);
        DateFormat dayFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String today = dayFormat.format(calendar.getTime());
        String popupDate = levelPreferences.getString("level_popup_date", today);
        try {
            Date lastDate = dayFormat.parse(popupDate);
            Date todayDate = dayFormat.parse(today);
            long diff = todayDate.getTime() - lastDate.getTime();
            // At most two level popups a day
            if (diff < 86400000L) {
                // Day strings are parsed back, so diff is a whole number of days in milliseconds.
                // On the same day a count below 2 allows the popup. A stored date a day or more old
                // is moved to today and the count starts again from 0.
                if (diff == 0L) {
                    levelPreferences.edit().putString("level_popup_date", today).commit();
                }
                if (popupCount < 2) {
                    showPopup = true;
                }
            } else {
                popupCount = 0;
                showPopup = true;
                levelPreferences.edit().putString("level_popup_date", today)
                        .putInt("level_popup_count", 0).commit();
            }
            // The count is raised only when the dialog is actually shown, so skipped popups do not
            // use up the day's allowance.
            if (!isFinishing() && !isDestroyed() && showPopup
                    && homeBinding.content.layoutFullScreenBanner.rlBanner.getVisibility() == View.GONE) {
                firebaseAnalytics.logEvent("Act_level_popup_view", null);
                levelDialog.show();
                levelPreferences.edit().putInt("level_popup_count", popupCount + 1).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches level and activity counts. A higher level than the cached one, or than the stored
     * user's level when nothing is cached, opens the level dialog. The cache is then refreshed,
     * and the profile page's level text updated when it exists.
     */
    private void fetchUserLevelDetails() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", userSession.getToken())
                .add("UserId", userSession.getUserId())
                .build();
        RestClient.getNewApiInterface()
                .getUserLevelDetails(commonParams.getMap())
                .enqueue(new ResponseResolver<LevelDetails>(this, "UserLevelDetails", commonParams.toString()) {
                    @Override
                    @SuppressLint("ApplySharedPref")
                    public void success(LevelDetails response) {
                        if (response.getNewLevel() != null) {
                            int level = response.getNewLevel().getLevel();
                            int userLevel = levelPreferences.getInt("user_level", -1);
                            if (userLevel == -1) {
                                if (userSession.getUserData() != null)
                                    userLevel = userSession.getUserData().getLevelNew();
                            }
                            if (userLevel > -1 && level > userLevel)
                                showLevelUpgradedDialog(level, userLevel);
                            // Cached counts: content read, tests attempted, correct answers (used
                            // by the level-up exit sheet) and the level itself, which becomes the
                            // baseline for the next comparison.
                            levelPreferences.edit().putInt("content", response.getConRead()).commit();
                            levelPreferences.edit().putInt("test", response.getTestAttempted()).commit();
                            levelPreferences.edit().putInt("correct_answers",
                                    response.getNewLevel().getCorrectAnswers()).commit();
                            levelPreferences.edit().putInt("user_level", level).commit();
                            HomePagerAdapter adapter = (HomePagerAdapter) viewPager.getAdapter();
                            if (adapter != null) {
                                TextView tvLevel = ((ProfileFragment) adapter.getItem(2)).tvLevel;
                                if (tvLevel != null)
                                    tvLevel.setText(String.valueOf(level));
                            }
                        }
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Shown the first time the partner page opens. The flag is stored even when the dialog could
     * not be shown, so the intro is never retried.
     */
    private void showPartnerTabIntro() {
        PartnerIntroDialogBinding introBinding = PartnerIntroDialogBinding.inflate(getLayoutInflater());
        alertDialog = new AlertDialog.Builder(this).setView(introBinding.getRoot()).setCancelable(false).create();
        if (alertDialog.getWindow() != null) {
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            InsetDrawable inset = new InsetDrawable(back, 20);
            alertDialog.getWindow().setBackgroundDrawable(inset);
        }
        introBinding.tvGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        });
        try {
            if (!isFinishing() && !isDestroyed()) {
                firebaseAnalytics.logEvent("pt_tab_intro_popup", null);
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        defaultPreferences.edit().putBoolean("partner_tab_opened", true).apply();
    }

    /**
     * Stores the link for launching the other app when the response has one, and always stores the
     * second link and hands it to the back-press listener when one is set. Failures are ignored.
     */
    private void fetchMiscellaneousLinks() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();
        RestClient.getNewApiInterface()
                .getMiscellaneousLinks(commonParams.getMap())
                .enqueue(new ResponseResolver<MiscellaneousLinks>(this, "MiscellaneousLinks",
                        commonParams.toString()) {
                    @Override
                    public void success(MiscellaneousLinks response) {
                        if (response != null) {
                            if (!TextUtils.isEmpty(response.getSwitchToValmeRixLink())) {
                                defaultPreferences.edit().putString("valmerixAppLink",
                                        response.getSwitchToValmeRixLink()).apply();
                                mainAppLink = response.getSwitchToValmeRixLink();
                            }
                            defaultPreferences.edit().putString("telegramLink", response.getTelegramLink()).apply();
                            if (backPressListener != null)
                                backPressListener.setTelegramLink(response.getTelegramLink());
                        }
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Asks the server for courses to decide whether a partner page exists. After leaving a class
     * the pager is built from this answer behind a loading overlay; otherwise only the cached flag
     * for the next launch changes.
     */
    private void fetchTopClasses() {
        if (isFromLeaveActivity) {
            homeBinding.content.layoutLoading.rlLoading.setVisibility(View.VISIBLE);
            homeBinding.content.layoutLoading.tvPlaceholderLoading.setText(AppUtils.nextQuote(this));
            homeBinding.content.layoutLoading.loadingView.startShimmer();
            homeBinding.content.layoutLoading.loadingView.setVisibility(View.VISIBLE);
            homeBinding.content.layoutLoading.loadingContent.setVisibility(View.GONE);
        }
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", userSession.getToken())
                .build();
        // Uses RestClient's variant that takes an argument, here 15, unlike the other calls in
        // this file.
        RestClient.getNewApiInterface(15)
                .getTopClasses(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Course>>(this, "TopClasses", commonParams.toString()) {
                    @Override
                    public void failure(APIError error) {
                        DebugLog.log("PartnerTabNOFail", "PartnerTabNOFail");
                        // Clearing partnerCoursesAvailable before setupViewPager sends it down its
                        // else branch. A failed lookup therefore builds the pager without a partner
                        // page, and the loading overlay is removed.
                        partnerCoursesAvailable = false;
                        setupViewPager();
                        setupTabs();
                        homeBinding.content.layoutLoading.loadingView.stopShimmer();
                        homeBinding.content.layoutLoading.loadingView.setVisibility(View.GONE);
                        homeBinding.content.layoutLoading.rlLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(ArrayList<Course> response) {
                        // The pager is rebuilt only on the leave-class path; on a normal start it
                        // was built from the cached flag and stays as it is.
                        if (isFromLeaveActivity) {
                            partnerCoursesAvailable = response.size() != 0;
                            setupViewPager();
                            setupTabs();
                            homeBinding.content.layoutLoading.loadingView.stopShimmer();
                            homeBinding.content.layoutLoading.loadingView.setVisibility(View.GONE);
                            homeBinding.content.layoutLoading.rlLoading.setVisibility(View.GONE);
                        }
                        // An empty list stores false, so the next normal start builds no partner
                        // page.
                        defaultPreferences.edit().putBoolean("partner_courses_available",
                                response.size() != 0).apply();
                    }
                });
    }

    /**
     * Sends device details to check the subscription's device limit. Allowed devices hide the
     * restricted screen, start the periodic device-data job and clear the restricted flag. A
     * disallowed device is signed out much like logout, with login data also cleared, and sent to
     * the intro screen with the limit details.
     */
    private void checkDeviceUseAllowed() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String carrierName = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : "";
        String mode = AppUtils.getConnectionType(this);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("androidId", defaultPreferences.getString("AndroidAdvertiserId", ""))
                .add("androidVersion", Build.VERSION.RELEASE)
                .add("appVersion", "3.3.7_iitjammaths")
                .add("carrierName", carrierName)
                .add("connectionMode", mode)
                .add("brand", Build.BRAND)
                .add("model", Build.MODEL)
                .add("manufacturer", Build.MANUFACTURER)
                .build();
        DebugLog.debug(HomeActivity.class.getSimpleName(), "Check device use parameters");
        RestClient.getNewApiInterface()
                .checkDeviceUseAllowed(commonParams.getMap())
                .enqueue(new ResponseResolver<DeviceLimit>(this, "CheckDeviceUseAllowed", commonParams.toString()) {
                    @Override
                    public void failure(APIError error) {
                        // A failed check clears the restricted flag and leaves the user signed in.
                        defaultPreferences.edit().putBoolean("infinity_device_restricted", false).apply();
                    }

                    @Override
                    public void success(DeviceLimit response) {
                        if (response.isIsAllowed()) {
                            homeBinding.content.layoutDeviceRestricted.setVisibility(View.GONE);
                            scheduleDeviceDataWorker();
                            defaultPreferences.edit().putBoolean("infinity_device_restricted", false).apply();
                        } else {
                            firebaseAnalytics.logEvent("App_device_restriction_triggered", null);
                            ActivityTracker.stop();
                            try {
                                Date d = new Date(System.currentTimeMillis());
                                DateFormat df = AppConstants.DATE_FORMAT;
                                String dateTime = df.format(d);
                                Date streakDate = df.parse(streakPreferences.getString("streak_date", dateTime));
                                AppUtils.saveStreakData(HomeActivity.this, streakDate);
                                NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                if (nMgr != null) nMgr.cancelAll();
                                if (AccessToken.getCurrentAccessToken() != null)
                                    LoginManager.getInstance().logOut();
                                cancelEditProfileReminder();
                                AppUtils.cancelStreakAlarms(HomeActivity.this);
                                AppUtils.cancelProfileAlarms(HomeActivity.this);
                                AppUtils.cancelChatAlarms(HomeActivity.this);
                                userSession.clearSession();
                                userSession.clearLoginData();
                                streakPreferences.edit().clear().apply();
                                getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().clear().apply();
                                getSharedPreferences("phonenumber", Context.MODE_PRIVATE).edit().clear().apply();
                                getSharedPreferences("profile_alarm", Context.MODE_PRIVATE).edit().clear().apply();
                                getSharedPreferences("personal_chat_alarm", Context.MODE_PRIVATE).edit().clear().apply();
                                getSharedPreferences("user_level", Context.MODE_PRIVATE).edit().clear().apply();
                                getSharedPreferences("pref_weak_topic", Context.MODE_PRIVATE).edit().clear().apply();
                                getSharedPreferences("message_sent_pref", Context.MODE_PRIVATE).edit().clear().apply();
                                getSharedPreferences("test_attempt_pref", Context.MODE_PRIVATE).edit().clear().apply();
                                getSharedPreferences("question_view_pref", Context.MODE_PRIVATE).edit().clear().apply();
                                getSharedPreferences("doc_video_view_pref", Context.MODE_PRIVATE).edit().clear().apply();
                                defaultPreferences.edit().remove("dynamic_test_count").apply();
                                defaultPreferences.edit().remove("infinity_time_long").apply();
                                defaultPreferences.edit().putBoolean("new_account", false).apply();
                                defaultPreferences.edit().remove("failed_status").apply();
                                defaultPreferences.edit().remove("recommended_tests").apply();
                                defaultPreferences.edit().remove("infinity_back_pressed").apply();
                                defaultPreferences.edit().remove("skip_test_instructions").apply();
                                defaultPreferences.edit().remove("catId").apply();
                                defaultPreferences.edit().remove("catName").apply();
                                defaultPreferences.edit().remove("initial_course_notification").apply();
                                defaultPreferences.edit().remove("banner_data").apply();
                                defaultPreferences.edit().remove("total_emoney").apply();
                                defaultPreferences.edit().remove("progress_date").apply();
                                defaultPreferences.edit().remove("user_activation_read_doc").apply();
                                defaultPreferences.edit().remove("user_activation_attempt_test").apply();
                                defaultPreferences.edit().remove("user_activation_watch_video").apply();
                                defaultPreferences.edit().remove("user_activation_dynamic_test").apply();
                                defaultPreferences.edit().remove("user_activation_explore_course").apply();
                                defaultPreferences.edit().remove("user_activation_complete").apply();
                                defaultPreferences.edit().remove("pref_has_opened_edit_profile").apply();
                                defaultPreferences.edit().remove("one_tap_cancel_count").apply();
                                defaultPreferences.edit().remove("learningTime").apply();
                                defaultPreferences.edit().remove("CorrectAnswer").apply();
                                // The restricted flag is written after the wide cleanup so the
                                // following screens can tell this sign-out from a normal one.
                                defaultPreferences.edit().putBoolean("infinity_device_restricted", true).apply();
                                levelPreferences.edit().clear().apply();
                                AppUtils.clearCachedFiles(HomeActivity.this);
                                getContentResolver().delete(DatabaseTables.FeedTable.CONTENT_URI, null, null);
                                getContentResolver().delete(DatabaseTables.CourseTable.CONTENT_URI, null, null);
                                getContentResolver().delete(DatabaseTables.ContentTable.CONTENT_URI, null, null);
                                getContentResolver().delete(ContentContract.TableContract.CONTENT_URI, null, null);
                                getContentResolver().delete(StreakContract.ActivityContract.CONTENT_URI, null, null);
                                getContentResolver().delete(CourseListContract.ContentUris.CONTENT_URI, null, null);
                                FirebaseMessaging.getInstance().deleteToken();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("logout", true);
                                // The server's limit details go to the next screen as JSON under
                                // "device_limit".
                                bundle.putString("device_limit", new Gson().toJson(response));
                                Intent intent = new Intent(HomeActivity.this, SliderActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                                WorkManager.getInstance(HomeActivity.this).cancelUniqueWork("save_device_data_15min");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the class behind inviteToken. On success it moves to the Discuss page, sets the
     * title to match and opens the join dialog; failures are ignored.
     */
    private void fetchClassInfo() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", userSession.getToken())
                .add("inviteToken", inviteToken)
                .build();
        RestClient.getNewApiInterface()
                .getClassInfoByToken(commonParams.getMap())
                .enqueue(new ResponseResolver<ClassInforFromLinkModel>(this, "Class_GetClassInfoByToken",
                        commonParams.toString()) {
                    @Override
                    public void success(ClassInforFromLinkModel response) {
                        viewPager.setCurrentItem(1);
                        homeBinding.content.tvTitle.setText(R.string.discuss);
                        homeBinding.content.tvTitle.setVisibility(View.VISIBLE);
                        toolbarTitle = getString(R.string.discuss);
                        AppUtils.logDiscussScreenView(HomeActivity.this, previousScreen);
                        previousScreen = "Discuss Tab";
                        showJoinClassDialog(response);
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Joins using the inviteToken field; classData is only used to fill the confirmation dialog. A
     * 400 status shows the server message as an error; any other status shows the joined dialog.
     */
    private void joinClassGroup(ClassInforFromLinkModel classData) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", userSession.getToken())
                .add("inviteToken", inviteToken)
                .build();
        RestClient.getNewApiInterface()
                .joinClassGroup(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(this, "Class_JoinClass", commonParams.toString()) {
                    @Override
                    public void success(StatusMessage response) {
                        if (response.getStatus() == 400) {
                            showErrorDialog(response.getMessage());
                        } else {
                            showClassJoinedDialog(classData, response.getMessage());
                        }
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Sets the notification badge from the unread count. Counts above 9 show "9+".
     */
    private void fetchNotificationCount() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();
        RestClient.getNewApiInterface()
                .getNotificationCount(commonParams.getMap())
                .enqueue(new ResponseResolver<Integer>(this, "GetNotificationCount",
                        userSession.getToken() + " YOUR_API_KEY") {
                    @Override
                    public void success(Integer count) {
                        // A positive count also clears "read_all_notifications"; for example 12
                        // shows "9+" and 4 shows "4".
                        if (count.intValue() > 0) {
                            tvNotificationCount.setVisibility(View.VISIBLE);
                            defaultPreferences.edit().putBoolean("read_all_notifications", false).apply();
                            if (count.intValue() <= 9) {
                                tvNotificationCount.setText(String.valueOf(count));
                            } else {
                                tvNotificationCount.setText("9+");
                            }
                        } else if (!defaultPreferences.getBoolean("notification_viewed", false) && launchCount > 1) {
                            tvNotificationCount.setText("1");
                        } else {
                            tvNotificationCount.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

}
