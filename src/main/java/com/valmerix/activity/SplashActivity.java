/*
 * Shows the launch screen and decides where the app goes next. onCreate logs analytics and starts
 * one-time background jobs: the advertising ID, the install referrer and a first device report.
 * Each job is guarded by a flag or value in the default SharedPreferences. It then sets a rotating
 * quote and plays a GIF once, and proceedToNextScreen runs when the GIF ends or fails to load.
 * That method branches on whether the session holds a token: without one it schedules login
 * reminders and opens SliderActivity; with one it routes any VIEW link and opens the home or
 * join-course screen. A deferred app link from the Facebook SDK goes through handleDeepLink with
 * the same token-based choice.
 */
package com.valmerix.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valmerix.R;
import com.valmerix.asynctask.ConfigFetchTask;
import com.valmerix.asynctask.InternetSyncTask;
import com.valmerix.asynctask.UserDataTask;
import com.valmerix.databinding.ActivitySplashBinding;
import com.valmerix.datamodels.DemoSharedPrefs;
import com.valmerix.datamodels.LoginAlarmNotifications;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.service.LoginReminder;
import com.valmerix.util.AppUtils;
import com.valmerix.util.DebugLog;
import com.valmerix.util.UserSession;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Its fields are assigned in onCreate before the GIF is requested and are read later by the
 * navigation methods, so those methods rely on onCreate having run first.
 */
public class SplashActivity extends AppCompatActivity {
    private UserSession session;
    private SharedPreferences prefs;
    public GoogleAnalytics analyticsClient;
    public Tracker tracker;
    private FirebaseAnalytics firebaseAnalytics;
    private ActivitySplashBinding binding;
    /**
     * Read from the launching intent's logout extra, false when absent, and passed unchanged to
     * SliderActivity.
     */
    private boolean logout;
    /**
     * Kept so proceedToNextScreen can read the launch action and data URI after the animation has
     * finished.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new UserSession(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        intent = getIntent();

        logout = getIntent().getBooleanExtra("logout", false);

        firebaseAnalytics.logEvent("Splash_Screen_View", null);

        analyticsClient = GoogleAnalytics.getInstance(this);
        // Hits are batched locally and sent every 1800 seconds, which is every 30 minutes.
        analyticsClient.setLocalDispatchPeriod(1800);
        tracker = analyticsClient.newTracker("YOUR_TRACKING_ID");
        tracker.enableExceptionReporting(false);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

        // Fetched only while no ID is stored. The task is asynchronous, so on a first launch the
        // value may still be empty when sendFirstUserData reads it a few lines below.
        if (TextUtils.isEmpty(prefs.getString("AndroidAdvertiserId", ""))) getAdvId();

        // Skipped once a referrer string is stored or the fetched flag is set.
        // fetchInstallReferrer decides which of the two each outcome writes.
        if (TextUtils.isEmpty(prefs.getString("install_referrer", "")) && !prefs.getBoolean("install_referrer_fetched", false)) fetchInstallReferrer();

        // The flag is written right after the request is queued, not in its callback. The
        // first-call report is therefore sent only once while the flag stays set, even if the
        // request fails.
        if (!prefs.getBoolean("first_api_call", false)) {
            sendFirstUserData();
            prefs.edit().putBoolean("first_api_call", true).apply();
        }

        binding = ActivitySplashBinding.inflate(getLayoutInflater());

        AppUtils.setStatusBarStyle(this);
        setContentView(binding.getRoot());

        // Each launch advances to the next quote in the rotation.
        binding.tvQuote.setText(getSplashQuote(this));

        // If the activity is already closing, waiting for the GIF serves no purpose, so navigation
        // happens at once.
        if (isFinishing() || isDestroyed()) {
            proceedToNextScreen();
            return;
        }

        // Play the splash GIF once, then move on to the next screen
        Glide.with(this)
                .asGif()
                .load(R.mipmap.valmerix_gif)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<GifDrawable> target, boolean isFirstResource) {
                        proceedToNextScreen();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object o, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The logged-in overlay appears only when the session holds a token.
                        if (!TextUtils.isEmpty(session.getToken()))
                            binding.loggedInView.setVisibility(View.VISIBLE);
                        // A loop count of 1 makes the animation stop after one pass. That fires
                        // onAnimationEnd below, which is the only route to the next screen when
                        // loading succeeds.
                        resource.setLoopCount(1);
                        resource.start();
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                resource.stop();
                                // Clearing the callbacks stops navigation from being triggered a
                                // second time.
                                resource.clearAnimationCallbacks();
                                proceedToNextScreen();
                            }
                        });

                        // Returning false lets Glide still place the GIF into ivSplash.
                        return false;
                    }
                })
                .into(binding.ivSplash);
    }

    /**
     * Posts one device profile to saveUserDataFirstCall: token, advertising ID, OS and app
     * version, carrier, connection mode, brand, model and manufacturer. Both callbacks are empty,
     * so the result has no effect here.
     */
    private void sendFirstUserData() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the carrier name is empty instead of a null dereference.
        String carrierName = tm != null ? tm.getNetworkOperatorName() : "";
        String connectionType = AppUtils.getConnectionType(this);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", session.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("androidId", prefs.getString("AndroidAdvertiserId", ""))
                .add("androidVersion", Build.VERSION.RELEASE)
                .add("appVersion", "3.3.7_iitjammaths")
                .add("carrierName", carrierName)
                .add("connectionMode", connectionType)
                .add("brand", Build.BRAND)
                .add("model", Build.MODEL)
                .add("manufacturer", Build.MANUFACTURER)
                .build();

        RestClient.getNewApiInterface().saveUserDataFirstCall(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(this, "SaveUserData_FirstAppCall", commonParams.toString()) {
                    @Override
                    public void success(StatusMessage statusMessage) {
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    /**
     * Runs when the splash animation ends or cannot run. It starts the background sync, asks for a
     * deferred app link, and then opens exactly one next screen based on whether the session has a
     * token.
     */
    private void proceedToNextScreen() {
        // InternetSyncTask starts only when INTERNET is granted. Any exception from starting it is
        // printed and ignored, so navigation still goes ahead.
        boolean hasPermission = checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            try {
                new InternetSyncTask(this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Read once, so the deferred-link callback and the branch below act on the same token
        // value.
        String accessToken = session.getToken();

        FacebookSdk.setAutoInitEnabled(true);

        // The SDK is initialised here so the deferred lookup can run; if initialisation did not
        // complete, the lookup is skipped.
        FacebookSdk.fullyInitialize();
        if (FacebookSdk.isInitialized()) {
            // The lookup is asynchronous. handleDeepLink may run after this method has already
            // started the next screen and finished this activity.
            AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> handleDeepLink(accessToken, appLinkData));
        }

        if (TextUtils.isEmpty(accessToken)) {
            scheduleLoginAlarms();
            if (intent.getData() != null) {
                // The launch URI is kept under clicked_link in the default preferences. The
                // logged-in link routes remove that key once they handle a link directly.
                prefs.edit().putString("clicked_link", intent.getData().toString()).apply();
            }
            Intent i = new Intent(SplashActivity.this, SliderActivity.class);
            i.putExtra("logout", logout);
            startActivity(i);
            finish();

        } else {
            // getUserData is used without a null check, so a stored token is expected to come with
            // stored user data.
            UserData userData = session.getUserData();
            firebaseAnalytics.setUserId(String.valueOf(userData.getUserId()));

            // Only a VIEW intent that carries a URI is routed as a link. Every other launch goes
            // straight to the home-or-join screen.
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                try {
                    Intent joinNew;
                    // A showCourses value of false sends the user to JoinNewCourseActivity; true
                    // sends them to HomeActivity.
                    if (!userData.isShowCourses()) {
                        joinNew = new Intent(this, JoinNewCourseActivity.class);
                    } else {
                        joinNew = new Intent(this, HomeActivity.class);
                    }
                    // CLEAR_TASK together with NEW_TASK empties the current task before the screen
                    // starts. That also removes this activity, so this path has no finish() call.
                    joinNew.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(joinNew);

                    prefs.edit().remove("clicked_link").apply();

                    // The new screen is started first. The link is then reported with the current
                    // token and handed to AppUtils.handleDeepLink, which works from this activity.
                    AppUtils.sendAppOpenLink(this, intent.getData().toString(), session.getToken());
                    AppUtils.handleDeepLink(intent.getData(), this, "");

                } catch (Exception ex) {
                    // Any exception while routing falls back to the plain home-or-join screen,
                    // which also finishes this activity.
                    Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    openHomeOrJoin(userData.isShowCourses());
                }

            } else {
                openHomeOrJoin(userData.isShowCourses());

            }


            // Both tasks start on every logged-in launch, whether or not a link was routed.
            new UserDataTask(this).execute();
            new ConfigFetchTask(this).execute();

        }

    }

    /**
     * Returns quotes[i] for the stored index i and saves the next index, wrapping to 0 after the
     * last. With 3 quotes, index 2 shows quotes[2] and stores 0, and index 0 shows quotes[0] and
     * stores 1. An out-of-range stored index lands in the catch and yields the fixed fallback
     * text.
     */
    private String getSplashQuote(Context context) {
        try {
            // This local variable hides the field but reads the same default preferences file.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int lastIndex = prefs.getInt("splash_quote_index", 0);
            String[] quotes = context.getResources().getStringArray(R.array.splash_quotes);
            String quote = quotes[lastIndex];
            if (lastIndex == quotes.length - 1) {
                prefs.edit().putInt("splash_quote_index", 0).apply();
            } else {
                prefs.edit().putInt("splash_quote_index", ++lastIndex).apply();
            }
            return quote;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "Better Learning & Teaching";
    }

    /**
     * Handles the deferred link from the Facebook SDK. If the data or its target URI is null,
     * there is nothing to route.
     */
    private void handleDeepLink(String accessToken, AppLinkData appLinkData) {
        if (appLinkData == null || appLinkData.getTargetUri() == null)
            return;
        Uri uri = appLinkData.getTargetUri();

        if (TextUtils.isEmpty(accessToken)) {
            // When logged out, the link is only stored and no screen is opened from here.
            prefs.edit().putString("clicked_link", uri.toString()).apply();
            // UserDataTask and ConfigFetchTask below send the session's token; logged out there is none.
            return;

        } else {
            // Same routing as the VIEW branch in proceedToNextScreen, but it uses the app link's
            // target URI instead of the launch intent's data.
            UserData userData = session.getUserData();
            firebaseAnalytics.setUserId(String.valueOf(userData.getUserId()));

            try {
                Intent joinNew;
                if (!userData.isShowCourses()) {
                    joinNew = new Intent(this, JoinNewCourseActivity.class);
                } else {
                    joinNew = new Intent(this, HomeActivity.class);
                }
                joinNew.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(joinNew);

                prefs.edit().remove("clicked_link").apply();

                AppUtils.sendAppOpenLink(this, uri.toString(), session.getToken());
                AppUtils.handleDeepLink(uri, this, "");

            } catch (Exception ex) {
                Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                openHomeOrJoin(userData.isShowCourses());
            }
        }

        // Reached only when a token is present, since the logged-out branch returns early.
        new UserDataTask(this).execute();
        new ConfigFetchTask(this).execute();
    }

    /**
     * Opens JoinNewCourseActivity when showCourses is false and HomeActivity otherwise. Unlike the
     * link routes, it adds only CLEAR_TOP and NEW_TASK and finishes this activity itself.
     */
    private void openHomeOrJoin(boolean showCourses) {
        Intent homeOrJoin;
        if (!showCourses) {
            homeOrJoin = new Intent(this, JoinNewCourseActivity.class);
        } else {
            homeOrJoin = new Intent(this, HomeActivity.class);
        }
        homeOrJoin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeOrJoin);
        finish();
    }

    /**
     * Reads the advertising ID off the main thread, because getAdvertisingIdInfo blocks. The
     * context is held weakly so a pending task does not keep the activity alive.
     */
    static class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
        private final WeakReference<Context> contextRef;

        public AdvertisingIdTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected String doInBackground(Void... voids) {
            String id = null;
            if (contextRef.get() != null) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    // Any exception leaves adInfo null, so the task returns null.
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contextRef.get());
                } catch (Exception ignored) {
                }
                if (adInfo != null) {
                    id = adInfo.getId();
                }
            }
            return id;
        }

        @Override
        protected void onPostExecute(String id) {
            // A null or empty ID is not saved, so onCreate tries again on the next launch.
            if (!TextUtils.isEmpty(id) && contextRef.get() != null) {
                // Writes to the default preferences, the same file the activity's prefs field
                // reads.
                PreferenceManager.getDefaultSharedPreferences(contextRef.get())
                        .edit()
                        .putString("AndroidAdvertiserId", id)
                        .apply();
            }
        }
    }

    private void getAdvId() {
        AdvertisingIdTask advertisingIdTask = new AdvertisingIdTask(this);
        advertisingIdTask.execute();
    }

    /**
     * Connects to the Play install referrer service. The listener stores the referrer, forwards it
     * to Analytics and then closes the connection. Any exception while building or connecting is
     * printed, and the splash flow carries on.
     */
    private void fetchInstallReferrer() {
        try {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Other response codes write nothing but still end the connection below.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        // A referrer that is a valid URL goes to clicked_link and leaves
                        // install_referrer empty; install_referrer_fetched stops the check in
                        // onCreate fetching it again.
                        try {
                            String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                            // The URL check uses the trimmed text, but the untrimmed referrer is
                            // what gets stored.
                            if (!TextUtils.isEmpty(referrer) && URLUtil.isValidUrl(referrer.trim())) {
                                prefs.edit().remove("install_referrer").putBoolean("install_referrer_fetched", true).apply();
                                prefs.edit().putString("clicked_link", referrer).apply();

                            } else prefs.edit().putString("install_referrer", referrer).apply();

                            DebugLog.debug("ReferrerReceiver", "Install Referrer: " + referrer);

                            // Forwarded on the main thread to the Analytics campaign receiver.
                            broadcastInstallReferrer(referrer);

                            // A referrer equal to GOTIT, ignoring case, switches on
                            // DemoSharedPrefs.
                            if (referrer.equalsIgnoreCase("GOTIT")) {
                                new DemoSharedPrefs().setSharedPrefsTrue(SplashActivity.this);
                            }

                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    // Called after every response, OK or not.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only while login_alarm_set is false in its own login_alarm_prefs file. It builds 18
     * reminders from the two string arrays, so each array needs at least 18 entries. It saves them
     * as JSON with index 0 and schedules only the first.
     */
    private void scheduleLoginAlarms() {
        final SharedPreferences prefs = getSharedPreferences("login_alarm_prefs", Context.MODE_PRIVATE);

        if (!prefs.getBoolean("login_alarm_set", false)) {
            String[] titles = getResources().getStringArray(R.array.login_reminder_title);
            String[] messages = getResources().getStringArray(R.array.login_reminder_description);

            List<LoginAlarmNotifications> loginAlarmList = new ArrayList<>();
            // The offsets use int arithmetic. The largest, 14 * 24 * 60 * 60 * 1000 =
            // 1,209,600,000, stays below Integer.MAX_VALUE.
            Calendar dateCalendar = Calendar.getInstance();

            // 10 Mins
            loginAlarmList.add(new LoginAlarmNotifications(titles[0], messages[0], System.currentTimeMillis() + 10 * 60 * 1000));

            // 2 Hrs
            loginAlarmList.add(new LoginAlarmNotifications(titles[1], messages[1], System.currentTimeMillis() + 2 * 60 * 60 * 1000));

            // Each day offset moves the date forward, and then the time is pinned to 11:00 or
            // 18:00 local time. For example, opened at 09:30, the first four reminders fall at
            // 09:40, 11:30, 11:00 the next day and 18:00 the next day.
            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 1 * 24 * 60 * 60 * 1000); // 1st day
            dateCalendar.set(Calendar.HOUR_OF_DAY, 11);
            dateCalendar.set(Calendar.MINUTE, 0);
            dateCalendar.set(Calendar.SECOND, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[2], messages[2], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 1 * 24 * 60 * 60 * 1000);
            // The six-argument set keeps the year, month and day of the shifted time and replaces
            // only the hour, minute and second.
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 18, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[3], messages[3], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000); // 2nd day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 18, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[4], messages[4], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000); // 3rd Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 11, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[5], messages[5], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 4 * 24 * 60 * 60 * 1000); // 4th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 18, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[6], messages[6], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 5 * 24 * 60 * 60 * 1000); // 5th day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 11, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[7], messages[7], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 6 * 24 * 60 * 60 * 1000); // 6th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 18, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[8], messages[8], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000); // 7th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 11, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[9], messages[9], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 8 * 24 * 60 * 60 * 1000); // 8th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 11, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[10], messages[10], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 8 * 24 * 60 * 60 * 1000); // 8th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 18, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[11], messages[11], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 9 * 24 * 60 * 60 * 1000); // 9th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 18, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[12], messages[12], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 10 * 24 * 60 * 60 * 1000); // 10th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 11, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[13], messages[13], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 11 * 24 * 60 * 60 * 1000); // 11th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 18, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[14], messages[14], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 12 * 24 * 60 * 60 * 1000); // 12th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 11, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[15], messages[15], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 13 * 24 * 60 * 60 * 1000); // 13th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 18, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[16], messages[16], dateCalendar.getTimeInMillis()));

            dateCalendar.setTimeInMillis(System.currentTimeMillis() + 14 * 24 * 60 * 60 * 1000); // 14th Day
            dateCalendar.set(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), 11, 0, 0);
            loginAlarmList.add(new LoginAlarmNotifications(titles[17], messages[17], dateCalendar.getTimeInMillis()));

            // The JSON list, the starting index and the done flag are saved together, so this
            // block does not run again.
            prefs.edit().putString("login_alarm_notifications", new Gson().toJson(loginAlarmList)).apply();
            prefs.edit().putInt("login_alarm_index", 0).apply();
            prefs.edit().putBoolean("login_alarm_set", true).apply();

            // Only this first reminder, ten minutes out, is handed to AlarmManager here.
            LoginAlarmNotifications loginAlarm = loginAlarmList.get(0);
            Intent intent = new Intent(this, LoginReminder.class);
            intent.putExtra("title", loginAlarm.getTitle());
            intent.putExtra("description", loginAlarm.getDescription());

            PendingIntent sender;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 334435 identifies this alarm's PendingIntent. FLAG_UPDATE_CURRENT
                // replaces the extras of an existing one, and FLAG_IMMUTABLE is added from API 23
                // up.
                sender = PendingIntent.getBroadcast(this, 334435, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            } else {
                sender = PendingIntent.getBroadcast(this, 334435, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // Cancelling first leaves a single pending alarm for this PendingIntent.
                // RTC_WAKEUP fires at the wall-clock time even if the device is asleep. If there
                // is no AlarmManager nothing is scheduled, though the set flag has already been
                // saved.
                alarmManager.cancel(sender);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, loginAlarm.getTimeInMillis(), sender);
            }
        }
    }

    /**
     * Posts to the main thread and calls CampaignTrackingReceiver.onReceive directly with an
     * INSTALL_REFERRER intent that carries the referrer, instead of sending a system broadcast.
     */
    private void broadcastInstallReferrer(final String referrer) {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CampaignTrackingReceiver trackingReceiver = new CampaignTrackingReceiver();
                Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                intent.putExtra("referrer", referrer);

                if (getApplicationContext() != null) {
                    trackingReceiver.onReceive(getApplicationContext(), intent);
                }
            }
        });
    }

}
