/*
 * Static helpers shared by the app's screens: HTML and count formatting, link routing, sign-in,
 * payment hashes, alarm reminders, study-streak records, rotating promo cards and analytics
 * events. Links are routed by their first path segment, either started at once by handleDeepLink
 * or returned as an Intent by parseDeepLinkIntent for a caller to launch later. Password login
 * runs signIn, then fetchDemoPrefs, then onLoginComplete, which stores the session, replays a
 * saved "clicked_link" and finishes the calling activity; social login skips the middle step for
 * new accounts. Study time flows from trackStudyTime into updateStreak, which writes the day's row
 * through a content provider and may arm reminders, and into saveStreakData, which uploads that
 * row. State lives in default preferences plus the "ValmerixPreferences", "show_demo" and
 * "pref_streak_cache" files, and each alarm is found again for cancelling by its receiver class
 * and request code.
 */
package com.valmerix.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.activity.ContentPageActivity;
import com.valmerix.activity.CourseActivity;
import com.valmerix.activity.CourseAnalysisActivity;
import com.valmerix.activity.DownloadApkActivity;
import com.valmerix.activity.FeedbackActivity;
import com.valmerix.activity.GroupChatActivity;
import com.valmerix.activity.HomeActivity;
import com.valmerix.activity.ImageViewerActivity;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.activity.LoginActivity;
import com.valmerix.activity.LoginOtpActivity;
import com.valmerix.activity.NewProfileActivity;
import com.valmerix.activity.NewSignUpActivity;
import com.valmerix.activity.PhoneInputActivity;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.activity.SearchResultActivity;
import com.valmerix.activity.SplashActivity;
import com.valmerix.activity.StreakDetailActivityNew;
import com.valmerix.activity.SubCourseActivity;
import com.valmerix.activity.SubscriptionPaymentActivity;
import com.valmerix.activity.TestInstructionsActivity;
import com.valmerix.callback.LinkClickListener;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.ProgressLoader;
import com.valmerix.databinding.SignInSheetBinding;
import com.valmerix.databinding.ToastStreakBinding;
import com.valmerix.datamodels.ActiveSubscription;
import com.valmerix.datamodels.DemoPref;
import com.valmerix.datamodels.DemoSharedPrefs;
import com.valmerix.datamodels.ForceUpdateResponse;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ErrorUtils;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.service.ContinueLearningReminder;
import com.valmerix.service.LoginReminder;
import com.valmerix.service.MyNotificationPublisher;
import com.valmerix.sqlite.CourseListContract;
import com.valmerix.sqlite.StreakContract;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Model.PayuHashes;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only static members; the two static fields below are the sole shared state, and payuChecksum is
 * replaced with a new object on every hash request rather than reused between calls.
 */
public class AppUtils {
    /**
     * Thresholds for formatCount, keyed by the smallest value each suffix covers. The sorted map
     * lets floorEntry pick the largest threshold not above a number, so 1_500_000 maps to
     * 1_000_000 and "M", and 999 would find no entry at all.
     */
    private static final NavigableMap<Long, String> unitSuffixes = new TreeMap<>();

    /**
     * Checksum builder used by getPayuHashes and requestPayuHash. Each of them assigns a fresh
     * instance before setting fields, so key, salt or command values from one hash never carry
     * into the next one.
     */
    private static PayUChecksum payuChecksum;

    static {
        // Six powers of one thousand, from thousands up to the largest that still fits in a long.
        // formatCount only reaches the lookup for values of 1000 or more, and the 1_000 key
        // guarantees floorEntry finds an entry for all of them.
        unitSuffixes.put(1_000L, "k");
        unitSuffixes.put(1_000_000L, "M");
        unitSuffixes.put(1_000_000_000L, "G");
        unitSuffixes.put(1_000_000_000_000L, "T");
        unitSuffixes.put(1_000_000_000_000_000L, "P");
        unitSuffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Judges the URL only by the ending of its name, through the JDK's file-name content-type
     * table; "photo.png" gives "image/png" and true, while a name with no known extension gives
     * null and false. Nothing is fetched over the network.
     */
    public static boolean isImageUrl(String url) {
        String mimeType;
        mimeType = URLConnection.guessContentTypeFromName(url);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * Pulls the video id out of the common link shapes by regex; the raw URL and the id found are
     * both written to the debug log.
     */
    public static String extractYoutubeId(String youtubeUrl) {
        DebugLog.debug("youtubeUrl", youtubeUrl);
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed/)[^#&?]*";

        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youtubeUrl);
        if (matcher.find()) {
            DebugLog.debug("youtubeId", matcher.group());
            return matcher.group();
        } else {
            // Callers get the literal "error" rather than null when no marker is present, so they
            // must compare against that string before using the result as an id.
            return "error";
        }
    }

    /**
     * Returns a new bitmap with the same size and config, the original drawn at the origin and a
     * bold label drawn on top; the input bitmap itself is not drawn on.
     */
    public static Bitmap addWatermark(Bitmap originalBitmap) {
        // creating a bitmap with the same dimension as that of original
        Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());

        // create a canvas where we can draw on
        Canvas canvas = new Canvas(result);
        // draw original bitmap on canvas
        canvas.drawBitmap(originalBitmap, 0f, 0f, null);

        // create a paint object which describes color and style information
        Paint paint = new Paint();
        //custom dark_blue color
        paint.setColor(Color.parseColor("#193F67"));
        paint.setAlpha(255); // sets the opacity
        paint.setTextSize(50); // sets the text size
        paint.setAntiAlias(true); // Antialiasing
        paint.setUnderlineText(false);

        Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        paint.setTypeface(boldTypeface);
        String textToWrite = "Study App";
        // The x position halves the width with integer division, then moves 100 px left so the
        // text starts near the middle; for a 1080 px wide image that is 440. The y value of 100 is
        // the text baseline, so the 50 px text sits just above it.
        canvas.drawText(textToWrite,
                originalBitmap.getWidth() / 2 - 100f,
                100f,
                paint);

        return result;
    }

    /**
     * Shortens a count to at most one decimal and a suffix: 999 stays "999", 1234 gives "1.2k",
     * 15000 gives "15k" and 999999 rounds up to "1M".
     */
    public static String formatCount(long count) {
        // Negating Long.MIN_VALUE overflows back to itself, so it is nudged up by one first; the
        // one-unit change is lost in the rounding that follows.
        if (count == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        // Negatives are formatted as their magnitude with a leading minus, so -1500 gives "-1.5k".
        if (count < 0) return "-" + formatCount(-count);
        if (count < 1000) return Long.toString(count); //deal with easy case
        int e = 0;
        // Counts the digits: e ends as the smallest power of ten not below count, so 1234 stops at
        // e = 4, 15000 at e = 5 and exactly 1000 at e = 3.
        while (count > Math.pow(10, e)) {
            e++;
        }
        e = e - 3;
        // Adds 0.49 of 10^e before the later integer division truncates, then converts back to
        // long; 1234 becomes about 1238, 15000 about 15049 and 999999 about 1000489, which is how
        // 999999 climbs into the next suffix.
        long current = (long) ((long) (count + Math.pow(10, e) * 0.49) / 1000.0 * 1000.0);
        // Picks the largest threshold at or below the rounded value: 1238 uses 1_000 with "k",
        // while 1000489 uses 1_000_000 with "M".
        Map.Entry<Long, String> entry = unitSuffixes.floorEntry(current);
        Long divideBy = entry.getKey();
        String suffix = entry.getValue();
        // Keeps the suffix unit plus one decimal digit as a whole number: 1238 / 100 = 12 (that is
        // 1.2k), 15049 / 100 = 150 (15.0k) and 1000489 / 100000 = 10 (1.0M).
        long truncated = current / (divideBy / 10);
        // A decimal is shown only for values below 100 whose last digit is not zero, so 12 prints
        // "1.2k" while 10 prints "1M"; three-digit values such as 150 never carry a decimal and
        // print "15k".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Everything after the last '/'; "/a/b/c.pdf" gives "c.pdf". With no slash lastIndexOf gives
     * -1 and the whole string comes back, and a trailing slash gives an empty string.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Collects every src="..." value from HTML text, keeps those isImageUrl accepts and opens the
     * image viewer with them in document order; nothing is started when none qualify.
     */
    public static void openImageViewer(Activity activity, String text) {
        List<String> imageUrlList = new ArrayList<>();
        // The lazy group stops at the first closing quote, so each src attribute yields exactly
        // its own value even when several tags appear on one line.
        Pattern p = Pattern.compile("src=\"(.*?)\"");
        Matcher m = p.matcher(text);
        while (m.find()) {
            if (AppUtils.isImageUrl(m.group(1))) {
                imageUrlList.add(m.group(1));
            }
        }
        if (imageUrlList.size() != 0) {
            Intent intent = new Intent(activity, ImageViewerActivity.class);
            // The cast satisfies putExtra's ArrayList-of-strings overload; it holds because the
            // list was created as an ArrayList at the top of this method.
            intent.putExtra("image_list", (ArrayList<String>) imageUrlList);
            activity.startActivity(intent);
        }
    }

    /**
     * Builds and shows a bottom sheet offering sign-up, sign-in and, when Play services are
     * present, Google sign-in. The Google result returns to the activity's onActivityResult with
     * request code 810, so the activity passed in must handle that code.
     */
    public static void showSignInSheet(final Activity activity) {
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        SignInSheetBinding binding = SignInSheetBinding.inflate(activity.getLayoutInflater());
        // The primary colour is masked to its low 24 bits and printed as six hex digits, so the
        // HTML font tag gets a "#rrggbb" value without the alpha byte.
        binding.signInText.setText(toSpanned("Already have an account? <font color='" + String.format("#%06x", (0xFFFFFF & ContextCompat.getColor(activity, R.color.colorPrimary))) + "'>" + "<b>Sign In</b></font>"));
        binding.signInText.setOnClickListener(view -> activity.startActivity(new Intent(activity, LoginActivity.class)));
        binding.signUpButton.setOnClickListener(view -> activity.startActivity(new Intent(activity, NewSignUpActivity.class)));
        // Without Play services the Google button is hidden; the sheet is shown either way.
        if (checkPlayServices(activity)) {
            // With the parsed value 51 the condition below is false, because 51 is above 46, so
            // the second builder and its client id are the ones used.
            int partnerId = Integer.parseInt("51");
            GoogleSignInOptions gso = partnerId != 40 && partnerId != 41 && partnerId != 42 && partnerId != 43 && partnerId <= 46
                    ? new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestProfile()
                    .requestEmail()
                    .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                    .build() :
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestProfile()
                            .requestEmail()
                            .requestIdToken("YOUR_PARTNER_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                            .build();
            final GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity, gso);
            binding.googleButton.setOnClickListener(view -> {
                        // Sign-in starts only after the consent check passes; when it does not,
                        // the tap does nothing here.
                        if (ConsentChecker.getInstance(activity).canProceed()) {
                            try {
                                // The progress loader shown here is not dismissed in this method,
                                // so the code handling result 810 has to dismiss it.
                                ProgressLoader.show(activity);
                                Intent signInIntent = googleSignInClient.getSignInIntent();
                                activity.startActivityForResult(signInIntent, 810);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        } else {
            binding.googleButton.setVisibility(View.GONE);
        }
            // The close button and content are set up on both branches, so the sheet appears
            // whether or not the Google button is available.
            binding.closeButton.setOnClickListener(view -> bottomSheet.cancel());
            bottomSheet.setContentView(binding.getRoot());
            try {
                // Showing a dialog on a finishing or destroyed activity fails because its window
                // is gone, so the sheet is skipped in that case and any other show error is only
                // printed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    bottomSheet.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Opens the store listing through ACTION_VIEW only when some installed app can handle the
     * link; if none can, nothing happens and no message is shown.
     */
    public static void openPlayStore(Context context) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            if (context != null) {
                PackageManager manager = context.getPackageManager();
                marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.studyapp"));
                if (marketIntent.resolveActivity(manager) != null) {
                    context.startActivity(marketIntent);
                }
            } else {
                Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a PayuHashes object with the main payment hash plus one hash per server command. Each
     * hash is stored only when its checksum result code is 0, so a failed hash leaves its field
     * unset instead of throwing.
     */
    public static PayuHashes getPayuHashes(PaymentParams mPaymentParams, String merchantSalt) {
        PayuHashes payuHashes = new PayuHashes();
        payuChecksum = null;
        payuChecksum = new PayUChecksum();

        // These are the inputs of the payment hash: amount, key, transaction id, email, salt,
        // product info, first name and the five user-defined fields, all read from the payment
        // params.
        payuChecksum.setAmount(mPaymentParams.getAmount());
        payuChecksum.setKey(mPaymentParams.getKey());
        payuChecksum.setTxnid(mPaymentParams.getTxnId());
        payuChecksum.setEmail(mPaymentParams.getEmail());
        payuChecksum.setSalt(merchantSalt);

        payuChecksum.setProductinfo(mPaymentParams.getProductInfo());
        payuChecksum.setFirstname(mPaymentParams.getFirstName());
        payuChecksum.setUdf1(mPaymentParams.getUdf1());
        payuChecksum.setUdf2(mPaymentParams.getUdf2());
        payuChecksum.setUdf3(mPaymentParams.getUdf3());
        payuChecksum.setUdf4(mPaymentParams.getUdf4());
        payuChecksum.setUdf5(mPaymentParams.getUdf5());

        PostData postData = payuChecksum.getHash();
        // 0 is success
        if (postData.getCode() == 0)
            payuHashes.setPaymentHash(postData.getResult());

        String userCredentials;
        // Missing user credentials fall back to "default", which is also the value that switches
        // off the stored-card hashes further down.
        if (mPaymentParams.getUserCredentials() == null) userCredentials = "default";
        else userCredentials = mPaymentParams.getUserCredentials();

        // Command hashes below are built from key, command name, one variable and the salt. The
        // payment-details hash uses the user credentials as its variable, while the VAS and
        // merchant-code hashes use "default" whatever the user credentials are.
        String key = mPaymentParams.getKey();

        //Payment hash
        postData = requestPayuHash(key, "payment_related_details_for_mobile_sdk", userCredentials, merchantSalt);
        if (postData != null && postData.getCode() == 0)
            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());

        //vas
        postData = requestPayuHash(key, "vas_for_mobile_sdk", "default", merchantSalt);
        if (postData != null && postData.getCode() == 0)
            payuHashes.setVasForMobileSdkHash(postData.getResult());

        //get merchant ibibo hash
        postData = requestPayuHash(key, "get_merchant_ibibo_codes", "default", merchantSalt);
        if (postData != null && postData.getCode() == 0)
            payuHashes.setMerchantIbiboCodesHash(postData.getResult());

        // Stored-card commands (get, save, delete and edit) are computed only when real
        // credentials were supplied, each using those credentials as its variable.
        if (!userCredentials.contentEquals("default")) {
            //get user cards hash
            postData = requestPayuHash(key, "get_user_cards", userCredentials, merchantSalt);
            if (postData != null && postData.getCode() == 0)
                payuHashes.setStoredCardsHash(postData.getResult());

            //save user card hash
            postData = requestPayuHash(key, "save_user_card", userCredentials, merchantSalt);
            if (postData != null && postData.getCode() == 0)
                payuHashes.setSaveCardHash(postData.getResult());

            //delete user card hash
            postData = requestPayuHash(key, "delete_user_card", userCredentials, merchantSalt);
            if (postData != null && postData.getCode() == 0)
                payuHashes.setDeleteCardHash(postData.getResult());

            //edit user card hash
            postData = requestPayuHash(key, "edit_user_card", userCredentials, merchantSalt);
            if (postData != null && postData.getCode() == 0)
                payuHashes.setEditCardHash(postData.getResult());
        }

        // Offer hashes are built only when the params carry an offer key, which is passed as the
        // command variable.
        if (mPaymentParams.getOfferKey() != null) {
            postData = requestPayuHash(key, "offer_key", mPaymentParams.getOfferKey(), merchantSalt);
            if (postData.getCode() == 0) {
                payuHashes.setCheckOfferStatusHash(postData.getResult());
            }
        }

        if (mPaymentParams.getOfferKey() != null) {
            postData = requestPayuHash(key, "check_offer_status", mPaymentParams.getOfferKey(), merchantSalt);
            if (postData != null && postData.getCode() == 0)
                payuHashes.setCheckOfferStatusHash(postData.getResult());
        }

        return payuHashes;
    }

    /**
     * Builds one command hash on a fresh checksum object; the returned PostData has code 0 on
     * success, and getResult then holds the hash string.
     */
    private static PostData requestPayuHash(String key, String command, String value, String merchantSalt) {
        payuChecksum = null;
        payuChecksum = new PayUChecksum();
        payuChecksum.setKey(key);
        payuChecksum.setCommand(command);
        payuChecksum.setVar1(value);
        payuChecksum.setSalt(merchantSalt);

        return payuChecksum.getHash();
    }

    /**
     * Shrinks only the first character to 80 percent of the normal size; str must have at least
     * one character or setSpan rejects the range.
     */
    public static SpannableString makeSmallSizeSpan(String str) {
        SpannableString spanStr = new SpannableString(str);
        spanStr.setSpan(new RelativeSizeSpan(0.8f), 0, 1, 0);
        return spanStr;
    }

    public static void setTextWithMore(final TextView textView, final int lines,final String expandText,final boolean isExpand, final boolean showMoreButton) {
        // The untouched text is parked in the view's tag on the first call only; later calls,
        // including those from a marker tap, rebuild from it, so the tag must not be used for
        // anything else on this view.
        if (textView.getTag() == null) textView.setTag(textView.getText());
        ViewTreeObserver vto = textView.getViewTreeObserver();
        // getLayout() is null until the view has been measured and laid out, so the work waits for
        // the next global layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver vto = textView.getViewTreeObserver();
                // Removing the listener first makes it run once; setText below triggers another
                // layout pass, which would otherwise call this handler again.
                vto.removeOnGlobalLayoutListener(this);
                if (lines == 0) {
                        // Cuts at the end of the first line so the marker fits in the space freed
                        // there: with the line ending at offset 40 and "...more" being 7
                        // characters, characters 0 to 33 are kept, then a space and the marker are
                        // added.
                        int end = textView.getLayout().getLineEnd(0);
                        String text = textView.getText().subSequence(0, end - expandText.length() + 1) + " " +expandText;
                        textView.setText(text);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(addMoreLink(toSpanned(textView.getText().toString()), textView,expandText,
                                isExpand,lines, showMoreButton), TextView.BufferType.SPANNABLE);
                } else if (lines > 0 && textView.getLineCount() >= lines) {
                        // Reached only when the text has at least the requested number of lines;
                        // shorter text matches no branch and is left as it is, with no marker. For
                        // lines = 3 the cut offset comes from line index 2.
                        int end = textView.getLayout().getLineEnd(lines - 1);
                        String text = textView.getText().subSequence(0, end - expandText.length() + 1) + " " +expandText;
                        textView.setText(text);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        // setText runs twice: the plain string first, then the HTML-parsed version
                        // in which addMoreLink has turned the marker into a clickable span.
                        // LinkMovementMethod is what lets that span receive taps.
                        textView.setText(addMoreLink(toSpanned(textView.getText().toString()), textView,expandText,
                                isExpand,lines, showMoreButton), TextView.BufferType.SPANNABLE);
                } else if (lines < 0) {
                        // The negative case keeps every line and only appends the marker, which is
                        // the expanded form.
                        int end = textView.getLayout().getLineEnd(textView.getLayout().getLineCount()-1);
                        String text = textView.getText().subSequence(0, end) + " " +expandText;
                        textView.setText(text);
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(addMoreLink(toSpanned(textView.getText().toString()), textView,expandText,
                                isExpand,lines, showMoreButton), TextView.BufferType.SPANNABLE);
                }
            }
        });
    }

    /**
     * Makes the first occurrence of expandText clickable, covering exactly the marker's
     * characters; if the text does not contain it, the spanned text is returned with no link.
     */
    private static SpannableStringBuilder addMoreLink(Spanned currentSpanned, final TextView textView,String expandText, boolean isExpand, int lines, boolean showMoreButton) {
        String currentText = currentSpanned.toString();
        int expansionIndex;
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(currentSpanned);
        if (currentText.contains(expandText)) {
            expansionIndex= currentText.indexOf(expandText) + expandText.length();
            spanBuilder.setSpan(new CustomClickableSpan(false) {
                @Override
                public void onClick(View widget) {
                    // isExpand true means the view is collapsed: the tap restores the full text
                    // from the tag and re-runs with lines -1 and an empty marker. Otherwise it
                    // re-runs with the given lines, "...more" and isExpand true.
                    if (isExpand) {
                        // Re-applying the same layout params requests a fresh layout, so the view
                        // is measured again for the new text before the global layout listener
                        // fires.
                        textView.setLayoutParams(textView.getLayoutParams());
                        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        textView.invalidate();
                        setTextWithMore(textView, -1, "", false, showMoreButton);
                    } else {
                        textView.setLayoutParams(textView.getLayoutParams());
                        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        textView.invalidate();
                        setTextWithMore(textView, lines, "...more", true, showMoreButton);
                    }
                }
            }, currentText.indexOf(expandText), expansionIndex, 0);
        }
        return spanBuilder;
    }

    /**
     * Removes the title bar and makes the window full screen; it must run before the activity's
     * content view is set, because requestWindowFeature is refused once the window decor exists.
     */
    public static void setFullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Fills a list thumbnail by content type: "v" is video, "t" is a document with its own image,
     * and any other type shows the document icon. docType must not be null.
     */
    public static void loadThumbnail(Context context, ImageView imageView, String imageUrl, String thumbnail, String docType, boolean tempImageSmall) {
        if (context == null) {
            return;
        }
        // Clearing first cancels any request still pending for this view, so a recycled row never
        // ends up showing the previous item's image.
        Glide.with(context).clear(imageView);
        // The small-image mode adds dontAnimate and centerCrop to each load; the other mode keeps
        // the library defaults but follows the same order of choices.
        if (tempImageSmall) {
            if (docType.equalsIgnoreCase("v")) {
                if (!TextUtils.isEmpty(thumbnail)) {
                    Glide.with(context)
                            .load(thumbnail)
                            .placeholder(R.drawable.icon_video_new_50dp)
                            .dontAnimate()
                            .centerCrop()
                            .into(imageView);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(context)
                            .load("http://img.youtube.com/vi/" + imageUrl + "/0.jpg")
                            .placeholder(R.drawable.icon_video_new_50dp)
                            .dontAnimate()
                            .centerCrop()
                            .into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.icon_video_new_50dp);
                }
            } else if (docType.equalsIgnoreCase("t")) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(context)
                            .load(imageUrl).placeholder(R.drawable.ic_doc_new_content_big)
                            .dontAnimate()
                            .centerCrop()
                            .into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.ic_doc_new_content_big);
                }
            } else {
                imageView.setImageResource(R.drawable.ic_doc_new_content_big);
            }
        } else {
            if (docType.equalsIgnoreCase("v")) {
                if (!TextUtils.isEmpty(thumbnail)) {
                    Glide.with(context)
                            .load(thumbnail)
                            .placeholder(R.drawable.icon_video_new_50dp)
                            .into(imageView);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(context)
                            .load("http://img.youtube.com/vi/" + imageUrl + "/0.jpg")
                            .placeholder(R.drawable.icon_video_new_50dp)
                            .into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.icon_video_new_50dp);
                }
            } else if (docType.equalsIgnoreCase("t")) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(context)
                            .load(imageUrl)
                            .placeholder(R.drawable.ic_doc_new_content_big)
                            .into(imageView);
                } else {
                    imageView.setImageResource(R.drawable.ic_doc_new_content_big);
                }
            } else {
                imageView.setImageResource(R.drawable.ic_doc_new_content_big);
            }
        }
    }

    /**
     * Sends the device and network description tied to the session token; both callbacks are
     * empty, so the outcome is not shown to the user and nothing is retried.
     */
    public static void insertDeviceInfo(Activity activity, String token) {
        TelephonyManager telMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the carrier is sent as an empty string.
        String carrierName = telMgr != null ? telMgr.getNetworkOperatorName() : "";
        String connectionMode = getConnectionType(activity);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", token)
                .add("apiKey", "YOUR_API_KEY")
                .add("androidVersion", Build.VERSION.RELEASE)
                .add("appVersion", "3.3.7_iitjammaths")
                .add("carrierName", carrierName)
                .add("connectionMode", connectionMode)
                .add("brand", Build.BRAND)
                .add("model", Build.MODEL)
                .add("manufacturer", Build.MANUFACTURER)
                .build();

        RestClient.getNewApiInterface().insertUsersDeviceInfo(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(activity, "InsertUsersDeviceInfo", commonParams.toString()) {
                    @Override
                    public void success(StatusMessage dashboardData) {
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    /**
     * A new tracker is created on each call and sends a single screen-view hit with the given
     * name.
     */
    public static void trackAnalyticsScreen(Activity activity, String screenName) {
        Tracker mTracker = GoogleAnalytics.getInstance(activity).newTracker("UA-XXXXXXXX-X");
        mTracker.setScreenName(screenName);
        mTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Counts how many of the five activation flags are true in default preferences, giving a value
     * from 0 to 5; missing keys count as false.
     */
    public static int countUserActivations(Context context) {
        SharedPreferences demoPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, Boolean> activations = new LinkedHashMap<>();
        activations.put("user_activation_read_doc", demoPrefs.getBoolean("user_activation_read_doc", false));
        activations.put("user_activation_attempt_test", demoPrefs.getBoolean("user_activation_attempt_test", false));
        activations.put("user_activation_watch_video", demoPrefs.getBoolean("user_activation_watch_video", false));
        activations.put("user_activation_dynamic_test", demoPrefs.getBoolean("user_activation_dynamic_test", false));
        activations.put("user_activation_explore_course", demoPrefs.getBoolean("user_activation_explore_course", false));

        int count = 0;
        for (String key : activations.keySet()) {
            if (demoPrefs.getBoolean(key, false)) count++;
        }
        return count;
    }

    /**
     * Wipes every key in the "ValmerixPreferences" file that putSharedBoolean and getSharedBoolean
     * use; default preferences and the other named files are untouched.
     */
    public static void clearPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ValmerixPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.clear();
        prefsEditor.apply();
    }

    /**
     * apply writes to disk in the background but updates the in-memory copy at once, so a
     * getSharedBoolean straight after already sees the new value. Failures are printed and
     * ignored.
     */
    public static void putSharedBoolean(Activity activity, String prefName, boolean value) {
        try {
            SharedPreferences.Editor editor = activity.getSharedPreferences("ValmerixPreferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean(prefName, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the high-importance channel "6432" on Android 8 and later, where notifications need
     * a channel; earlier versions have no channels and nothing is done. Re-creating an existing
     * channel does not undo importance changes a user made.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("6432", "General Notifications", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Stores a named blob in the course-list provider: the row URI is the content URI plus the
     * key, and a query on it decides between update and insert, so repeated saves keep a single
     * row per key.
     */
    public static void saveListData(Context context, String key, String value) {
        try {
            ContentValues values = new ContentValues();
            values.put("list_name", key);
            values.put("list_data", value);
            String[] projection = new String[]{
                    "list_name",
            };
            Uri record = Uri.withAppendedPath(CourseListContract.ContentUris.CONTENT_URI, key);
            Cursor cursor = context.getContentResolver().query(record, projection, null, null, null);

            // update the existing entry, otherwise insert a new one
            if (cursor != null && cursor.getCount() != 0) {
                // The cursor is used only for its row count and is closed before writing, in both
                // branches.
                cursor.close();
                context.getContentResolver().update(record, values, null, null);
            } else {
                if (cursor != null) cursor.close();
                context.getContentResolver().insert(CourseListContract.ContentUris.CONTENT_URI, values);
            }
        } catch (Exception e) {
            // Provider failures are printed and swallowed, so the caller gets no signal that the
            // save did not happen.
            e.printStackTrace();
        }
    }

    /**
     * Opens the first link found in an HTML string through handleDeepLink, with the activity's
     * local class name as the source. The HTML must contain at least one link, since an empty span
     * array makes urls[0] throw.
     */
    public static void openFirstLink(String str, Activity activity) {
        Spanned text = AppUtils.toSpanned(str);
        SpannableStringBuilder currentSpan = new SpannableStringBuilder(text);
        URLSpan[] urls = currentSpan.getSpans(0, text.length(), URLSpan.class);
        String url = urls[0].getURL();
        Uri deepLink = Uri.parse(url);
        handleDeepLink(deepLink, activity, activity.getLocalClassName());
    }

    /**
     * Records a link that opened the app; only failures are acted on, and those go to
     * reportApiError, which forwards just server errors and the not-responding case.
     */
    public static void sendAppOpenLink(final Context context, final String link, String token) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", token)
                .add("apiKey", "YOUR_API_KEY")
                .add("appOpenLink", link)
                .build();
        RestClient.getNewApiInterface().saveAppOpenLink(commonParams.getMap())
                .enqueue(new Callback<StatusMessage>() {

                    @Override
                    public void onResponse(Call<StatusMessage> call, Response<StatusMessage> response) {
                        if (!response.isSuccessful()) {
                            APIError error = ErrorUtils.parseError(response);
                            AppUtils.reportApiError(context, error, "SaveAppOpenLink", commonParams.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusMessage> call, Throwable t) {
                        // A transport failure has no HTTP response, so it is wrapped as NO_ANSWER
                        // with a message derived from the throwable before being reported.
                        APIError error = new APIError(ResponseResolver.NO_ANSWER, ResponseResolver.resolveNetworkError(t));
                        reportApiError(context, error, "SaveAppOpenLink", commonParams.toString());
                    }

                });
    }

    /**
     * Starts the screen a link points to, chosen by its first path segment in lower case; other
     * segments and query values are read per case. When the caller is the splash screen it is
     * finished after the launch so back does not return to it. Parsing errors, such as a missing
     * segment, a segment without '_' or a non-numeric id, all land in the catch at the end.
     */
    public static void handleDeepLink(Uri decodedDeepLink, Activity activity, String activityName) {
        try {
            String checkToken;
            String url = decodedDeepLink.toString();
            List<String> urlParams = decodedDeepLink.getPathSegments();
            // A link with no path, such as only the host, opens the home screen and returns at
            // once.
            if (urlParams.size() == 0) {
                Intent homeIntent = new Intent(activity, HomeActivity.class);
                activity.startActivity(homeIntent);
                return;
            }
            // A referrer code in any link is kept as "install_referrer", which signIn and
            // socialLogin later send with the login request.
            if (!TextUtils.isEmpty(decodedDeepLink.getQueryParameter("referrercode"))) {
                String referrerCode = decodedDeepLink.getQueryParameter("referrercode");
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("install_referrer", referrerCode).apply();
            }

            switch (urlParams.get(0).toLowerCase()) {
                case "courses": {
                    if (urlParams.size() == 1) {
                        activity.startActivity(new Intent(activity, JoinNewCourseActivity.class).putExtra("show_all_courses", true));
                    } else {
                        String baseCourseId;
                        // The last segment has the form id_slug and only the part before the first
                        // '_' is the course id, so "123_physics-basics" gives "123"; a segment
                        // without '_' makes substring throw.
                        String parsedUrl = decodedDeepLink.getLastPathSegment();
                        baseCourseId = parsedUrl.substring(0, parsedUrl.indexOf("_"));
                        Bundle bundle;
                        Intent intent;
                        // The course screen opens first; when a numeric chapter query is present
                        // the sub-course screen is started on top of it, so "?chapter=45" opens
                        // chapter 45 over course 123.
                        CourseNavigator.openCourse(activity, baseCourseId);
                        checkToken = decodedDeepLink.getQueryParameter("chapter");
                        // isNumeric also accepts decimals and exponents, so "45.0" passes and is
                        // handed on as that exact string.
                        if (!TextUtils.isEmpty(checkToken) && isNumeric(checkToken)) {
                            bundle = new Bundle();
                            bundle.putString("courseId", checkToken);
                            bundle.putString("baseCourseId", baseCourseId);
                            intent = new Intent(activity, SubCourseActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    }
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "chapter": {
                    if (urlParams.size() == 1) {
                        activity.startActivity(new Intent(activity, JoinNewCourseActivity.class).putExtra("show_all_courses", true));
                    } else {
                        // Same id parsing as the courses case, but the sub-course screen opens
                        // straight away, marked isSubTopic, using the chapter query as courseId
                        // when present and the base course id otherwise.
                        String parsedUrl = decodedDeepLink.getLastPathSegment();
                        String baseCourseId = parsedUrl.substring(0, parsedUrl.indexOf("_"));
                        Bundle bundle;
                        Intent intent;
                        if (!TextUtils.isEmpty(decodedDeepLink.getQueryParameter("chapter"))) {
                            checkToken = decodedDeepLink.getQueryParameter("chapter");
                            bundle = new Bundle();
                            bundle.putString("courseId", checkToken);
                            bundle.putString("baseCourseId", baseCourseId);
                            bundle.putBoolean("isSubTopic", true);
                            intent = new Intent(activity, SubCourseActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } else {
                            bundle = new Bundle();
                            bundle.putString("courseId", baseCourseId);
                            bundle.putString("baseCourseId", baseCourseId);
                            bundle.putBoolean("isSubTopic", true);
                            intent = new Intent(activity, SubCourseActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    }
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "hindi":
                case "studytube": {
                    // The content id sits in the third segment and its final character is the
                    // content type, so ".../studytube/any/abc123v" gives type "v"; links with
                    // fewer than three segments throw.
                    String contentIdWithType = urlParams.get(2);
                    Bundle bundle = new Bundle();
                    bundle.putString("guidWithType", contentIdWithType);
                    bundle.putString("contentType", String.valueOf(contentIdWithType.charAt(contentIdWithType.length() - 1)));
                    bundle.putString("click_src_name", activityName);
                    Intent intent = new Intent(activity, ContentPageActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "s":
                case "share":
                case "android": {
                    // Wrapper links carry the real link URL-encoded in the q query; it is decoded
                    // and routed again by a recursive call. A missing q makes decode throw, which
                    // ends in the unsupported-link toast.
                    handleDeepLink(Uri.parse(URLDecoder.decode(decodedDeepLink.getQueryParameter("q"), "utf-8")), activity, activityName);
                    break;
                }
                case "course": {
                    String groupId;
                    String attemptId;
                    // Three shapes of test link are told apart by the third segment. For
                    // "attempt", group id is the fourth segment before '_' and attempt id the
                    // fifth; for "result", the fourth segment is split on '_' and its first and
                    // third pieces are used, so "12_x_99" gives group 12 and attempt 99; otherwise
                    // group id is the third segment before '_' and attempt id the fourth.
                    if (urlParams.get(2).equalsIgnoreCase("attempt")) {
                        groupId = urlParams.get(3).split("_")[0];
                        attemptId = urlParams.get(4);
                    } else if (urlParams.get(2).equalsIgnoreCase("result")){
                        String[] tempParams = urlParams.get(3).split("_");
                        groupId = tempParams[0];
                        attemptId=tempParams[2];
                    } else {
                        String parsedUrl = urlParams.get(2);
                        groupId=parsedUrl.substring(0, parsedUrl.indexOf("_"));
                        attemptId = urlParams.get(3);
                    }
                    CourseNavigator.openTest(activity, "", attemptId, groupId);
                    break;
                }
                case "forum":
                case "group": {
                    String groupName;
                    String groupId = urlParams.get(1);
                    // The second segment picks the action: exactly "invite" hands the token query
                    // to the home screen in a fresh task, "Report" in any case opens the class
                    // leaderboard for a numeric groupId query, and anything else is treated as a
                    // chat group id.
                    if (groupId.equals("invite")) {
                        groupId = decodedDeepLink.getQueryParameter("token");
                        Bundle bundle = new Bundle();
                        bundle.putString("token", groupId);
                        Intent intent = new Intent(activity, HomeActivity.class);
                        intent.putExtras(bundle);
                        // These flags clear the existing back stack, so home becomes the only
                        // screen in the new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    } else if (groupId.equalsIgnoreCase("Report")) {
                        String classId = decodedDeepLink.getQueryParameter("groupId");
                        if (!TextUtils.isEmpty(classId)) {
                            Bundle bundle = new Bundle();
                            // A non-numeric groupId query makes parseInt throw, which ends in the
                            // unsupported-link toast.
                            bundle.putInt("classId", Integer.parseInt(classId));
                            Intent intent = new Intent(activity, LeaderBoardGroupActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    } else {
                        groupName = "";
                        // A group name is taken only when the link has exactly three segments;
                        // otherwise the chat opens with an empty name.
                        if (urlParams.size() == 3) {
                            groupName = urlParams.get(2);
                        }
                        Bundle extras = new Bundle();
                        extras.putString("chat_group_id", groupId);
                        extras.putString("chat_group_name", groupName);
                        Intent activityIntent = new Intent(activity, GroupChatActivity.class);
                        activityIntent.putExtras(extras);
                        activity.startActivity(activityIntent);
                    }
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "question": {
                    String question_id = "";
                    if (!TextUtils.isEmpty(decodedDeepLink.getQueryParameter("uid"))) {
                        question_id = decodedDeepLink.getQueryParameter("uid");
                    }
                    String forumId = urlParams.get(1);
                    Intent intent = new Intent(activity, QuestionActivity.class);
                    intent.putExtra("forum_id", forumId);
                    if (!TextUtils.isEmpty(question_id)) {
                        intent.putExtra("uid", question_id);
                    }
                    // Reorder-to-front is used only when the app holds REORDER_TASKS, so an open
                    // question screen is brought forward instead of a second copy being stacked.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    activity.startActivity(intent);
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "user": {
                    String userId = urlParams.get(1);
                    Bundle extras = new Bundle();
                    extras.putString("user_id", userId);
                    Intent intent = new Intent(activity, NewProfileActivity.class);
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "subscription":
                case "payment": {
                    String invite;
                    String courseId;
                    invite = decodedDeepLink.getQueryParameter("invite");
                    String catId = decodedDeepLink.getQueryParameter("catid");
                    String catName = decodedDeepLink.getQueryParameter("catname");
                    String utm_source = decodedDeepLink.getQueryParameter("utm_source");
                    String utm_medium = decodedDeepLink.getQueryParameter("utm_medium");
                    String utm_campaign = decodedDeepLink.getQueryParameter("utm_campaign");
                    String referrer = decodedDeepLink.getQueryParameter("referrer");
                    // getQueryParameter already decodes once; catname gets a second URLDecoder
                    // pass, so text still percent-encoded after the first pass is decoded too, and
                    // a '+' in it becomes a space.
                    if (!TextUtils.isEmpty(catName)) {
                        catName = URLDecoder.decode(catName, "utf-8");
                    }
                    // contactUs defaults to "0" and bundleId to 0 when their queries are missing;
                    // a bundleId that is not an integer throws.
                    String contactUs = "0";
                    String contactUsParam = decodedDeepLink.getQueryParameter("contactus");
                    if (!TextUtils.isEmpty(contactUsParam)) {
                        contactUs = contactUsParam;
                    }
                    courseId = decodedDeepLink.getQueryParameter("course");
                    int bundleId = 0;
                    if (!TextUtils.isEmpty(decodedDeepLink.getQueryParameter("bundleId"))) {
                        bundleId = Integer.parseInt(decodedDeepLink.getQueryParameter("bundleId"));
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("catId", catId);
                    bundle.putString("catName", catName);
                    bundle.putString("courseId", courseId);
                    bundle.putString("inviteCode", invite);
                    // The full link goes along as "url" together with each campaign field, which
                    // is null when its query is absent.
                    bundle.putString("url", url);
                    bundle.putString("source", utm_source);
                    bundle.putString("medium", utm_medium);
                    bundle.putString("campaign", utm_campaign);
                    bundle.putString("referrer", referrer);
                    bundle.putString("contactUs", contactUs);
                    bundle.putInt("bundleId", bundleId);
                    Intent intent = new Intent(activity, SubscriptionPaymentActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "study": {
                    String contentId = urlParams.get(1);
                    Bundle bundle = new Bundle();
                    // The study content id must parse as a long; anything else throws and reaches
                    // the catch.
                    bundle.putLong("conId", Long.parseLong(contentId));
                    bundle.putString("click_src_name", activityName);
                    Intent oIntent = new Intent(activity, ContentPageActivity.class);
                    oIntent.putExtras(bundle);
                    activity.startActivity(oIntent);
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "home": {
                    Intent oIntent = new Intent(activity, HomeActivity.class);
                    oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(oIntent);
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "search": {
                    String query;
                    query = urlParams.get(1);
                    Bundle extras2 = new Bundle();
                    Intent activityIntent = new Intent(activity, SearchResultActivity.class);
                    activityIntent.putExtra("query", query);
                    // The URL fragment picks the starting tab: content 0, course 1, test 2, people
                    // 3. An unknown fragment leaves 0, and no fragment means no default_tab extra
                    // at all.
                    String tab = decodedDeepLink.getFragment();
                    if (!TextUtils.isEmpty(tab)) {
                        String tabIndex = "0";
                        switch (tab.toLowerCase()) {
                            case "content":
                                tabIndex = "0";
                                break;
                            case "people":
                                tabIndex = "3";
                                break;
                            case "test":
                                tabIndex = "2";
                                break;
                            case "course":
                                tabIndex = "1";
                                break;
                        }
                        extras2.putInt("default_tab", Integer.parseInt(tabIndex));
                    }
                    activityIntent.putExtras(extras2);
                    activity.startActivity(activityIntent);
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "feedback": {
                    Intent feedbackIntent = new Intent(activity, FeedbackActivity.class);
                    activity.startActivity(feedbackIntent);
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "package": {
                    String packageSegment = urlParams.get(1);
                    if (!TextUtils.isEmpty(packageSegment)) {
                        // Only the part before the first '_' is the bundle id, so "17_some-pack"
                        // gives 17. The category comes from the stored catId and catName, "0" when
                        // not stored, and courseId is fixed at "0".
                        String bId = packageSegment.split("_")[0];
                        int bundleId1 = Integer.parseInt(bId);
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                        String catId1 = prefs.getString("catId", "0");
                        String catName1 = prefs.getString("catName", "0");
                        Bundle arguments = new Bundle();
                        arguments.putString("catId", catId1);
                        arguments.putString("catName", catName1);
                        arguments.putInt("bundleId", bundleId1);
                        arguments.putString("courseId", "0");
                        Intent courseIntent = new Intent(activity, SubscriptionPaymentActivity.class);
                        courseIntent.putExtras(arguments);
                        activity.startActivity(courseIntent);
                    }
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "partnercourses": {
                    Intent joinCourseIntent = new Intent(activity, HomeActivity.class);
                    // Home opens on tab index 3 for this link.
                    joinCourseIntent.putExtra("tab_index", 3);
                    activity.startActivity(joinCourseIntent);
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
                case "ap": {
                    // These links are handed whole to DeepLinkRouter, which opens the target
                    // itself.
                    DeepLinkRouter.open(activity, url);
                    if (activity instanceof SplashActivity) activity.finish();
                    break;
                }
                default: {
                    // Any other first segment: a second segment "reports" opens the analysis
                    // screen with the d query as days; a public query opens the first segment as a
                    // public course; everything else goes to the home screen.
                    String reports = "";
                    if(urlParams.size() > 1)
                        reports= urlParams.get(1);
                    if (!TextUtils.isEmpty(reports) && reports.equalsIgnoreCase("reports")) {
                        String days = decodedDeepLink.getQueryParameter("d");
                        Intent courseAnalysisIntent = new Intent(activity, CourseAnalysisActivity.class);
                        courseAnalysisIntent.putExtra("days", days);
                        // courseId is put as an int here, while the other cases put course ids as
                        // strings.
                        courseAnalysisIntent.putExtra("courseId", 0);
                        activity.startActivity(courseAnalysisIntent);
                    } else {
                        if (!TextUtils.isEmpty(decodedDeepLink.getQueryParameter("public")))
                            CourseNavigator.openPublicCourse(activity, urlParams.get(0));
                        else {
                            Intent oIntent = new Intent(activity, HomeActivity.class);
                            activity.startActivity(oIntent);
                        }
                    }
                    if (activity instanceof SplashActivity){
                        activity.finish();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Routing failures end here: the user sees the unsupported-link toast and a splash
            // caller is still finished, so the app does not stay on the splash screen.
            Toast.makeText(activity, "This link is not supported yet!", Toast.LENGTH_LONG).show();
            if (activity instanceof SplashActivity){
                activity.finish();
            }
        }
    }

    /**
     * Same routing as handleDeepLink, but builds and returns the Intent instead of starting it,
     * and finishes no activity. Incomplete links such as an empty course segment, a Report link
     * without groupId or an empty package segment yield null.
     */
    public static Intent parseDeepLinkIntent(Uri decodedDeepLink, Context context) {
        Intent intent = null;
        try {
            String checkToken;
            String url = decodedDeepLink.toString();
            // There is no empty-path check here: a link without path segments makes get(0) throw,
            // and the method ends through the catch with a null result.
            List<String> urlParams = decodedDeepLink.getPathSegments();

            if (!TextUtils.isEmpty(decodedDeepLink.getQueryParameter("referrercode"))) {
                String referrerCode = decodedDeepLink.getQueryParameter("referrercode");
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("install_referrer", referrerCode).apply();
            }

            switch (urlParams.get(0).toLowerCase()) {
                case "courses": {
                    if (urlParams.size() == 1) {
                        intent = new Intent(context, JoinNewCourseActivity.class);
                        intent.putExtra("show_all_courses", true);
                        return intent;
                    }
                    String parsedUrl = decodedDeepLink.getLastPathSegment();
                    // An empty last segment yields null instead of an intent.
                    if(parsedUrl==null || parsedUrl.isEmpty())
                        return null;
                    String baseCourseId = parsedUrl.substring(0, parsedUrl.indexOf("_"));
                    Bundle bundle;
                    // Without a chapter query the plain course screen is returned, rather than the
                    // sub-course screen handleDeepLink would add.
                    if (!TextUtils.isEmpty(decodedDeepLink.getQueryParameter("chapter"))) {
                        checkToken = decodedDeepLink.getQueryParameter("chapter");
                        bundle = new Bundle();
                        bundle.putString("courseId", checkToken);
                        bundle.putString("baseCourseId", baseCourseId);
                        intent = new Intent(context, SubCourseActivity.class);
                        intent.putExtras(bundle);
                    } else {
                        bundle = new Bundle();
                        bundle.putString("courseId", baseCourseId);
                        intent = new Intent(context, CourseActivity.class);
                        intent.putExtras(bundle);
                    }
                    return intent;
                }
                case "hindi":
                case "studytube": {
                    String contentIdWithType = urlParams.get(2);
                    Bundle bundle = new Bundle();
                    bundle.putString("guidWithType", contentIdWithType);
                    bundle.putString("contentType", String.valueOf(contentIdWithType.charAt(contentIdWithType.length() - 1)));
                    intent = new Intent(context, ContentPageActivity.class);
                    intent.putExtras(bundle);
                    return intent;
                }
                case "s":
                case "share":
                case "android": {
                    return parseDeepLinkIntent(Uri.parse(URLDecoder.decode(decodedDeepLink.getQueryParameter("q"), "utf-8")), context);
                }
                case "course": {
                    String groupId;
                    String attemptId;
                    if (urlParams.get(2).equalsIgnoreCase("attempt")) {
                        groupId = urlParams.get(3).split("_")[0];
                        attemptId = urlParams.get(4);
                    } else if (urlParams.get(2).equalsIgnoreCase("result")) {
                        String[] tempParams = urlParams.get(3).split("_");
                        groupId = tempParams[0];
                        attemptId = tempParams[2];
                    } else {
                        String parsedIdUrl = urlParams.get(2);
                        groupId = parsedIdUrl.substring(0, parsedIdUrl.indexOf("_"));
                        attemptId = urlParams.get(3);
                    }
                    // Test links open the instructions screen directly, carrying the attempt id as
                    // quizGuid and the group id as courseId.
                    Bundle extras = new Bundle();
                    extras.putString("quizGuid", attemptId);
                    extras.putString("courseId", groupId);
                    intent = new Intent(context, TestInstructionsActivity.class);
                    intent.putExtras(extras);
                    return intent;
                }
                case "forum":
                case "group": {
                    String groupId = urlParams.get(1);
                    String groupName;
                    if (groupId.equals("invite")) {
                        groupId = decodedDeepLink.getQueryParameter("token");
                        Bundle extras = new Bundle();
                        extras.putString("token", groupId);
                        intent = new Intent(context, HomeActivity.class);
                        intent.putExtras(extras);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if (groupId.equalsIgnoreCase("Report")) {
                        // A Report link without a groupId query yields null instead of an intent.
                        String classId = decodedDeepLink.getQueryParameter("groupId");
                        if (!TextUtils.isEmpty(classId)) {
                            Bundle extras = new Bundle();
                            extras.putInt("classId", Integer.parseInt(classId));
                            intent = new Intent(context, LeaderBoardGroupActivity.class);
                            intent.putExtras(extras);
                            return intent;
                        } else
                            return null;
                    } else {
                        groupName = "";
                        if (urlParams.size() == 3) {
                            groupName = urlParams.get(2);
                        }
                        Bundle extras = new Bundle();
                        extras.putString("chat_group_id", groupId);
                        extras.putString("chat_group_name", groupName);
                        intent = new Intent(context, GroupChatActivity.class);
                        intent.putExtras(extras);
                    }
                    return intent;
                }
                case "question": {
                    String question_id = "";
                    if (!TextUtils.isEmpty(decodedDeepLink.getQueryParameter("uid"))) {
                        question_id = decodedDeepLink.getQueryParameter("uid");
                    }
                    String forumId = urlParams.get(1);
                    intent = new Intent(context, QuestionActivity.class);
                    Bundle arguments = new Bundle();
                    arguments.putString("forum_id", forumId);
                    if (!TextUtils.isEmpty(question_id)) {
                        arguments.putString("uid", question_id);
                    }
                    intent.putExtras(arguments);
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    return intent;
                }
                case "user": {
                    String userId = urlParams.get(1);
                    Bundle extras = new Bundle();
                    extras.putString("user_id", userId);
                    intent = new Intent(context, NewProfileActivity.class);
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    intent.putExtras(extras);
                    return intent;
                }
                case "subscription":
                case "payment": {
                    String invite = decodedDeepLink.getQueryParameter("invite");
                    String catId = decodedDeepLink.getQueryParameter("catid");
                    String catName = decodedDeepLink.getQueryParameter("catname");
                    String utm_source = decodedDeepLink.getQueryParameter("utm_source");
                    String utm_medium = decodedDeepLink.getQueryParameter("utm_medium");
                    String utm_campaign = decodedDeepLink.getQueryParameter("utm_campaign");
                    String referrer = decodedDeepLink.getQueryParameter("referrer");
                    if (!TextUtils.isEmpty(catName)) {
                        catName = URLDecoder.decode(catName, "utf-8");
                    }
                    String contactUs = "0";
                    String contactUsParam = decodedDeepLink.getQueryParameter("contactus");
                    if (!TextUtils.isEmpty(contactUsParam)) {
                        contactUs = contactUsParam;
                    }
                    String courseId = decodedDeepLink.getQueryParameter("course");
                    int bundleId = 0;
                    if (!TextUtils.isEmpty(decodedDeepLink.getQueryParameter("bundleId"))) {
                        bundleId = Integer.parseInt(decodedDeepLink.getQueryParameter("bundleId"));
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("catId", catId);
                    bundle.putString("catName", catName);
                    bundle.putString("courseId", courseId);
                    bundle.putString("inviteCode", invite);
                    bundle.putString("url", url);
                    bundle.putString("source", utm_source);
                    bundle.putString("medium", utm_medium);
                    bundle.putString("campaign", utm_campaign);
                    bundle.putString("referrer", referrer);
                    bundle.putString("contactUs", contactUs);
                    bundle.putInt("bundleId", bundleId);
                    intent = new Intent(context, SubscriptionPaymentActivity.class);
                    intent.putExtras(bundle);
                    return intent;
                }
                case "study": {
                    String contentId = urlParams.get(1);
                    Bundle bundle = new Bundle();
                    bundle.putLong("conId", Long.parseLong(contentId));
                    // Study links built here are tagged with the source "Notifications" instead of
                    // a calling screen's name.
                    bundle.putString("click_src_name", "Notifications");
                    intent = new Intent(context, ContentPageActivity.class);
                    intent.putExtras(bundle);
                    return intent;
                }
                case "search": {
                    //link in chat
                    String query;
                    query = urlParams.get(1);
                    Bundle extras2 = new Bundle();
                    Intent activityIntent = new Intent(context, SearchResultActivity.class);
                    activityIntent.putExtra("query", query);
                    String tab = decodedDeepLink.getFragment();
                    if (!TextUtils.isEmpty(tab)) {
                        String tabIndex = "0";
                        switch (tab.toLowerCase()) {
                            case "content":
                                tabIndex = "0";
                                break;
                            case "people":
                                tabIndex = "3";
                                break;
                            case "test":
                                tabIndex = "2";
                                break;
                            case "course":
                                tabIndex = "1";
                                break;
                        }
                        extras2.putInt("default_tab", Integer.parseInt(tabIndex));
                    }
                    activityIntent.putExtras(extras2);
                    intent = activityIntent;
                    return intent;
                }
                case "package": {
                    String packageSegment = urlParams.get(1);
                    if (!TextUtils.isEmpty(packageSegment)) {
                        String bId = packageSegment.split("_")[0];
                        int bundleId1 = Integer.parseInt(bId);
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        String catId1 = prefs.getString("catId", "0");
                        String catName1 = prefs.getString("catName", "0");
                        Bundle arguments1 = new Bundle();
                        arguments1.putString("catId", catId1);
                        arguments1.putString("catName", catName1);
                        arguments1.putInt("bundleId", bundleId1);
                        arguments1.putString("courseId", "0");
                        intent = new Intent(context, SubscriptionPaymentActivity.class);
                        intent.putExtras(arguments1);
                    }
                    // With an empty package segment intent is still null, so null is returned.
                    return intent;
                }
                case "partnercourses": {
                    Intent joinCourseIntent = new Intent(context, HomeActivity.class);
                    joinCourseIntent.putExtra("tab_index", 3);
                    intent = joinCourseIntent;
                    return intent;
                }
                case "ap":
                    return DeepLinkRouter.buildIntent(context, url);
                default: {
                    // Unrecognised first segments go home with the back stack cleared; unlike
                    // handleDeepLink there is no check for reports or public links.
                    intent = new Intent(context, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    return intent;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After the toast, the method falls through to return the intent variable, which is
            // null whenever the exception came before an assignment.
            Toast.makeText(context, "This link is not supported yet!", Toast.LENGTH_LONG).show();

        }
        return intent;
    }

    /**
     * True only when an active network exists and reports itself connected; a missing connectivity
     * service counts as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Describes the current link for device info and error reports: "WiFi" first, then a mobile
     * subtype name, then "WiMax".
     */
    public static String getConnectionType(Context mContext) {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = null;
            if (cm != null) {
                // Wi-Fi wins whenever it is available and connected or connecting, whatever else
                // is active.
                info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }
            if (info != null && info.isAvailable() && info.isConnectedOrConnecting())
                return "WiFi";

            if (cm != null) {
                info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            }
            // The mobile subtype name is worked out before checking whether mobile is connected;
            // subtypes not in the list leave it empty.
            String connectionType = "";
            if (info != null) {
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        connectionType = "1xRTT";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        connectionType = "CDMA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        connectionType = "EDGE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        connectionType = "eHRPD";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        connectionType = "EVDO rev. 0";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        connectionType = "EVDO rev. A";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        connectionType = "EVDO rev. B";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        connectionType = "GPRS";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        connectionType = "HSDPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        connectionType = "HSPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        connectionType = "HSPA+";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        connectionType = "HSUPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        connectionType = "iDen";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        connectionType = "LTE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        connectionType = "UMTS";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        connectionType = "Unknown";
                        break;
                    default:
                        break;
                }
            }
            // The mobile label is returned here only when mobile is available and connected or
            // connecting.
            if (info != null && info.isAvailable() && info.isConnectedOrConnecting())
                return connectionType;

            if (cm != null) {
                info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
            }
            // When none of the three is connected, the mobile label from above is still returned,
            // or an empty string if there was no mobile info; any exception also gives an empty
            // string.
            return info != null && info.isAvailable() && info.isConnectedOrConnecting() ? "WiMax" : connectionType;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
     * turned into false.
     */
    public static boolean isPackageInstalled(Activity activity, String app_name) {
        try {
            activity.getPackageManager().getPackageInfo(app_name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * Parses HTML into styled text; null or empty input gives an empty span instead of reaching
     * the parser. Android 7 and later take the legacy mode flag, older versions only have the
     * one-argument form.
     */
    public static Spanned toSpanned(String str) {
        if (TextUtils.isEmpty(str)) return new SpannableString("");
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(str);
        }
        return spanned;
    }

    /**
     * Removes every '<...>' run from the first '<' to the next '>', repeating until none is left,
     * so "a<b>c</b>" becomes "ac". A '<' with no later '>' ends the loop and stays in the result,
     * and entities such as &amp; are not decoded.
     */
    public static String stripHtmlTags(String str) {
        if (TextUtils.isEmpty(str)) return "";
        int start = 0;
        int end = 0;
        while (start != -1) {
            start = str.indexOf("<");
            end = str.indexOf(">", start);
            if (start != -1 && end != -1) {
                String beforeTag = str.substring(0, start);
                String afterTag = str.substring(end + 1);
                str = beforeTag + afterTag;
            } else {
                break;
            }
        }
        return str;
    }

    /**
     * Sends the user to wherever the update can be got, and finishes the activity in each branch:
     * a store URL opens through ACTION_VIEW, any other URL goes to the APK download screen, and a
     * missing URL falls back to the fixed store listing.
     */
    private static void openUpdateLink(Activity activity, ForceUpdateResponse forceUpdateResponse) {
        if (!TextUtils.isEmpty(forceUpdateResponse.getPlayStoreVersionUrl())) {
            if (forceUpdateResponse.getPlayStoreVersionUrl().contains("play.google.com")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                PackageManager packageManager = activity.getPackageManager();

                String url = forceUpdateResponse.getPlayStoreVersionUrl();
                // The GOTIT referrer is appended only when the URL equals the app's own store link
                // resource, ignoring case.
                if (forceUpdateResponse.getPlayStoreVersionUrl().equalsIgnoreCase(activity.getString(R.string.valmerix_play_store)))
                    url = url + "&referrer=GOTIT";

                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(packageManager) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
                activity.finish();
            } else {
                Intent intent = new Intent(activity, DownloadApkActivity.class);
                // The download screen receives getUrl(), not the store URL checked above.
                intent.putExtra("url", forceUpdateResponse.getUrl());
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            PackageManager packageManager = activity.getPackageManager();
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.studyapp"));
            if (intent.resolveActivity(packageManager) != null) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }
            activity.finish();
        }
    }

    /**
     * Shows the update sheet only when stored flags say an update exists for a version above 337,
     * the same number sent as AppVersion by signIn and socialLogin. Back and outside taps cannot
     * close it, and with force_update set the update button is the only way forward.
     */
    public static void showUpdateDialog(final Activity activity) {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        SharedPreferences demoPref = PreferenceManager.getDefaultSharedPreferences(activity);
        int updateVersion = demoPref.getInt("update_version", 0);
        boolean updateFound = demoPref.getBoolean("update_found", false);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_app, null);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvUpdate = view.findViewById(R.id.tvUpdate);
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        if (updateFound && updateVersion > 337) {
            firebaseAnalytics.logEvent("App_update_popup_view", null);
            dialog.show();
            // The fallback is an empty serialised response, so a missing key still parses to an
            // object whose message is empty, and the layout's own message text stays.
            String jsonResponse = demoPref.getString("forceUpdateResponse", new Gson().toJson(new ForceUpdateResponse()));
            Type type = new TypeToken<ForceUpdateResponse>() {
            }.getType();
            final ForceUpdateResponse forceUpdate = new Gson().fromJson(jsonResponse, type);
            if (forceUpdate != null && !TextUtils.isEmpty(forceUpdate.getMessage())) {
                tvMessage.setText(forceUpdate.getMessage());
            }
            tvUpdate.setOnClickListener(v -> {
                firebaseAnalytics.logEvent("App_update_popup_click", null);
                if (forceUpdate != null) openUpdateLink(activity, forceUpdate);
            });
            if (demoPref.getBoolean("force_update", false)) {
                // INVISIBLE rather than GONE keeps the cancel button's space, so the layout does
                // not shift.
                tvCancel.setVisibility(View.INVISIBLE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(v -> dialog.dismiss());
            }
        }
    }

    /**
     * Final login step: cancels the login reminder, gives a 50 ms vibration when allowed, stores
     * the user data in the session and, 200 ms later, routes onward and finishes the calling
     * activity.
     */
    private static void onLoginComplete(Activity activity, UserData userData) {
        final UserSession session = new UserSession(activity);
        SharedPreferences demoPref = PreferenceManager.getDefaultSharedPreferences(activity);
        AppUtils.cancelLoginReminder(activity);
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (activity.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            v.vibrate(50);
        }
        session.saveUserData(userData);
        final Handler handler = new Handler();
        // The no-argument Handler binds to the calling thread's looper, so this method has to be
        // called on a thread that has one, such as the main thread.
        handler.postDelayed(() -> {
            // Users without courses to show go to course selection with their first name: the
            // first word when the name contains a space, otherwise the whole name.
            if (!userData.isShowCourses()) {
                Intent intent = new Intent(activity, JoinNewCourseActivity.class);
                intent.putExtra("first_name", userData.getName().split(" ").length > 1 ? userData.getName().split(" ")[0] : userData.getName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                // A link tapped before login was saved as "clicked_link"; after home opens it is
                // reported, routed through handleDeepLink and removed, so it replays only once.
                String deepLinkString = demoPref.getString("clicked_link", "");
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                if (!TextUtils.isEmpty(deepLinkString)) {
                    Uri deepLink = Uri.parse(deepLinkString);
                    AppUtils.sendAppOpenLink(activity, deepLinkString, session.getToken());
                    AppUtils.handleDeepLink(deepLink, activity, activity.getLocalClassName());
                    demoPref.edit().remove("clicked_link").apply();
                }

            }
            // The login screen finishes in both branches.
            activity.finish();
        }, 200);
    }

    /**
     * Logs in with email and password; a reply counts as success only with a user id above 0 and a
     * non-empty token. A valid login registers the device and loads demo preferences, which then
     * end the login through onLoginComplete.
     */
    public static void signIn(final Activity activity, final String email, String pwd) {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        final SharedPreferences demoPref = PreferenceManager.getDefaultSharedPreferences(activity);
        String checkIfFromShortUrl = demoPref.getString("install_referrer", "");
        String register_url = demoPref.getString("clicked_link", "");
        // The registration URL joins the saved referrer and the tapped link, dropping empty parts:
        // both present gives "Referrer: r URL: u", only the link gives " URL: u" with a leading
        // space, neither gives an empty string.
        StringBuilder registrationUrl = new StringBuilder();
        if (!TextUtils.isEmpty(checkIfFromShortUrl)) {
            registrationUrl.append("Referrer: ").append(checkIfFromShortUrl);
        }
        if (!TextUtils.isEmpty(register_url)) {
            registrationUrl.append(" URL: ").append(register_url);
        }
        String adWordsUrl = registrationUrl.toString();
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("userName", email)
                .add("Password", pwd)
                .add("AppVersion", 337)
                .add("registrationUrl", adWordsUrl)
                .build();
        RestClient.getNewApiInterface().signIn(commonParams.getMap())
                .enqueue(new ResponseResolver<UserData>(activity, false, false, "SignIn", commonParams.toString()) {
                    @Override
                    public void success(final UserData userData) {
                        if (userData == null || userData.getUserId() <= 0 || TextUtils.isEmpty(userData.getToken())) {
                            CommonDialog.getInstance(activity).showDialog(activity.getString(R.string.warning), activity.getString(R.string.error_credentials), activity.getString(R.string.ok), false, new CommonDialog.CommonDialogCallback() {
                                @Override
                                public void onButtonClick() {
                                }
                            });
                        } else {
                            firebaseAnalytics.logEvent("LoginScr_login_successful", null);
                            // Both follow-up calls are posted to the main thread through
                            // runOnUiThread.
                            activity.runOnUiThread(() -> {
                                AppUtils.insertDeviceInfo(activity, userData.getToken());
                                fetchDemoPrefs(activity, userData.getToken(), userData);
                            });
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        // Server messages that mention email or password, in any case, offer a
                        // switch to phone login; any other error gets a plain dialog, shown only
                        // while the activity is alive.
                        if (!TextUtils.isEmpty(error.getMessage()) && (error.getMessage().toLowerCase().contains("email") || error.getMessage().toLowerCase().contains("password"))) {
                            CommonDialog2.getInstance(activity).showDialog(null, error.getMessage(), "Try with Phone Number", "Try with another Email Id", true, new CommonDialog2.DialogListener() {
                                @Override
                                public void onNegativeClick() {
                                }

                                @Override
                                public void onPositiveClick() {
                                    firebaseAnalytics.logEvent("LoginScr_login_otp_click", null);
                                    activity.startActivity(new Intent(activity, LoginOtpActivity.class));
                                }
                            });
                        } else {
                            Dialog dialog = new AlertDialog.Builder(activity)
                                    .setMessage(error.getMessage())
                                    .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setCancelable(true).create();
                            try {
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    dialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Logs in or registers a Google account from its profile fields; birthday, sex and access
     * token go empty, and only the saved referrer is sent as the registration URL.
     */
    public static void socialLogin(final Activity activity, String email, String firstName, String lastName, String googleId, String googleImage, boolean fromSignIn) {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        final SharedPreferences demoPref = PreferenceManager.getDefaultSharedPreferences(activity);
        String checkIfFromShortUrl = demoPref.getString("install_referrer", "");
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("email", email)
                .add("first_name", firstName)
                .add("last_name", lastName)
                .add("birthday_date", "")
                .add("sex", "")
                .add("access_token", "")
                .add("pic_big", googleImage)
                .add("socialUserID", googleId)
                .add("userType", "g+")
                .add("AppVersion", 337)
                .add("registrationUrl", checkIfFromShortUrl)
                .add("AndroidAdvertiserId", demoPref.getString("AndroidAdvertiserId", ""))
                .build();
        RestClient.getNewApiInterface().socialLogin(commonParams.getMap())
                .enqueue(new ResponseResolver<UserData>(activity, true, true, "SocialLogin", commonParams.toString()) {
                    @Override
                    public void success(final UserData userData) {
                        if (userData == null || userData.getUserId() <= 0 || TextUtils.isEmpty(userData.getToken())) {
                            CommonDialog.getInstance(activity).showDialog(activity.getString(R.string.warning), activity.getString(R.string.error_credentials), activity.getString(R.string.ok), false, new CommonDialog.CommonDialogCallback() {
                                @Override
                                public void onButtonClick() {
                                }
                            });
                        } else {
                            // First-time accounts log a sign-up event, and fromSignIn tells the
                            // sign-in sheet apart from the one-tap flow.
                            if (userData.getIsFirstTime() == 1) {
                                if (fromSignIn) {
                                    firebaseAnalytics.logEvent("Google_signup_successful", null);
                                } else {
                                    firebaseAnalytics.logEvent("Google_onetap_signup_Successful", null);
                                }
                            }
                            // The stored device-limit value is blanked on each successful social
                            // login.
                            demoPref.edit().putString("infinity_device_limit", "").apply();
                            activity.runOnUiThread(() -> {
                                AppUtils.insertDeviceInfo(activity, userData.getToken());
                                // New accounts go straight to onLoginComplete; returning accounts
                                // fetch their saved demo preferences first.
                                if (userData.getIsFirstTime() == 1) {
                                    onLoginComplete(activity, userData);
                                } else {
                                    fetchDemoPrefs(activity, userData.getToken(), userData);
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Loads the user's saved demo and activation flags, maps each known key, ignoring case, onto
     * its DemoSharedPrefs setter and persists them; unknown keys are skipped. An empty list, a
     * full list and a failed request each end in onLoginComplete, so login does not depend on
     * these preferences.
     */
    private static void fetchDemoPrefs(Activity activity, String token, UserData userData) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", token)
                .add("apiKey", "YOUR_API_KEY")
                .build();

        RestClient.getNewApiInterface().getSharedPreferences(commonParams.getMap()).enqueue(new ResponseResolver<DemoPref>
                (activity, true, true, "GetSharedPreference", commonParams.toString()) {
            @Override
            public void success(DemoPref dashboardData) {
                if (dashboardData.getSharedPreferences() == null || dashboardData.getSharedPreferences().size() == 0) {
                    onLoginComplete(activity, userData);
                    return;
                }
                ArrayList<DemoPref.SharedPreference> sharedPreferences = dashboardData.getSharedPreferences();
                DemoSharedPrefs demoSharedPrefs = new DemoSharedPrefs();
                for (DemoPref.SharedPreference preference : sharedPreferences) {
                    if (preference.getKey().equalsIgnoreCase("demoReport"))
                        demoSharedPrefs.setDemoReport(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoHaveDoubt"))
                        demoSharedPrefs.setDemoHaveDoubt(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoAnswer"))
                        demoSharedPrefs.setDemoAnswer(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoContacts"))
                        demoSharedPrefs.setDemoContacts(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoContactChat"))
                        demoSharedPrefs.setDemoContactChat(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoCourseContent"))
                        demoSharedPrefs.setDemoCourseContent(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoImproveCourse"))
                        demoSharedPrefs.setDemoImproveCourse(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoLeaveCourse"))
                        demoSharedPrefs.setDemoLeaveCourse(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoWriteUp"))
                        demoSharedPrefs.setDemoWriteUp(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoForumRules"))
                        demoSharedPrefs.setDemoForumRules(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoSearchContent"))
                        demoSharedPrefs.setDemoSearchContent(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoSearchCourse"))
                        demoSharedPrefs.setDemoSearchCourse(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoSearchTest"))
                        demoSharedPrefs.setDemoSearchTest(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoSearchPeople"))
                        demoSharedPrefs.setDemoSearchPeople(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoSubCourse"))
                        demoSharedPrefs.setDemoSubCourse(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoSubCourseAll"))
                        demoSharedPrefs.setDemoSubCourseAll(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoSubCourseVideo"))
                        demoSharedPrefs.setDemoSubCourseVideo(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoSubCourseDocs"))
                        demoSharedPrefs.setDemoSubCourseDocs(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoSubCourseTests"))
                        demoSharedPrefs.setDemoSubCourseTests(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoUpvote"))
                        demoSharedPrefs.setDemoUpvote(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoStudyGroup"))
                        demoSharedPrefs.setDemoStudyGroup(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoInvite"))
                        demoSharedPrefs.setDemoInvite(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoRecentlyViewed"))
                        demoSharedPrefs.setDemoRecentlyViewed(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoEnrolledCourses"))
                        demoSharedPrefs.setDemoEnrolledCourses(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoRecommendedCourses"))
                        demoSharedPrefs.setDemoRecommendedCourses(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoTrendingTests"))
                        demoSharedPrefs.setDemoTrendingTests(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoRecentContent"))
                        demoSharedPrefs.setDemoRecentContent(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoLeaveLearn"))
                        demoSharedPrefs.setDemoLeaveLearn(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoDynamicTest"))
                        demoSharedPrefs.setDemoDynamicTest(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoLearnTab"))
                        demoSharedPrefs.setDemoLearnTab(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoDiscussTab"))
                        demoSharedPrefs.setDemoDiscussTab(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoProfileTab"))
                        demoSharedPrefs.setDemoProfileTab(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("demoPhoneRotate"))
                        demoSharedPrefs.setDemoPhoneRotate(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("userActivationReadDoc"))
                        demoSharedPrefs.setUserActivationReadDoc(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("userActivationAttemptTest"))
                        demoSharedPrefs.setUserActivationAttemptTest(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("userActivationWatchVideo"))
                        demoSharedPrefs.setUserActivationWatchVideo(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("userActivationDynamicTest"))
                        demoSharedPrefs.setUserActivationDynamicTest(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("userActivationExploreCourse"))
                        demoSharedPrefs.setUserActivationExploreCourse(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("userActivationComplete"))
                        demoSharedPrefs.setUserActivationComplete(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("hasOpenedEditProfile"))
                        demoSharedPrefs.setHasOpenedEditProfile(preference.getValue());
                    else if (preference.getKey().equalsIgnoreCase("dontAskRating"))
                        demoSharedPrefs.setDontAskRating(preference.getValue());
                }
                // The flags are stored only after the whole list has been read, and before
                // navigation starts.
                demoSharedPrefs.setSharedPrefs(activity);
                onLoginComplete(activity, userData);
            }

            @Override
            public void failure(APIError error) {
                onLoginComplete(activity, userData);
            }
        });
    }

    /**
     * Forwards only serious API errors, a 500 status or the not-responding message, as a feedback
     * entry carrying device details, the user's name and id, the API name and its parameters;
     * every other error returns at once, as does a null context.
     */
    public static void reportApiError(Context context, APIError error, String apiName, String apiParams) {
        if (context == null) return;
        if (error.getStatusCode() != 500 && !error.getMessage().equalsIgnoreCase(ResponseResolver.SERVER_NOT_RESPONDING))
            return;
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String carrierName = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : "";
        String mode = getConnectionType(context);
        UserSession session = new UserSession(context);
        String deviceInfo = "Model: " + Build.MODEL + " \n" +
                "Manufacturer: " + Build.MANUFACTURER + " \n" +
                "Brand: " + Build.BRAND + " \n" +
                "App Version: 3.3.7_iitjammaths \n" +
                "Android Version: " + Build.VERSION.RELEASE + " \n" +
                "CarrierName: " + carrierName + " \n" +
                "Mode: " + mode;
        String message = "--Name: " + session.getUserName() + " \n" +
                "--UserId: " + session.getUserId() + " \n" +
                "--Error: " + (error.getMessage().equalsIgnoreCase(ResponseResolver.SERVER_NOT_RESPONDING) ? "Server not responding" : error.getMessage()) + " \n" +
                "--ApiName: " + apiName + " \n" +
                "--ApiParams: " + apiParams;
        // The report is sent with rating 6, and when the session has no token a fixed token is
        // sent in its place.
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", !TextUtils.isEmpty(session.getToken()) ? session.getToken() : "IgVZE0UyJuo=")
                .add("message", message)
                .add("rating", 6)
                .add("deviceInfo", deviceInfo)
                .build();
        // The reply is ignored either way, so a failed report is neither retried nor reported
        // again.
        RestClient.getNewApiInterface().sendFeedback(commonParams.getMap())
                .enqueue(new Callback<StatusMessage>() {
                    @Override
                    public void onResponse(Call<StatusMessage> call, Response<StatusMessage> response) {
                    }

                    @Override
                    public void onFailure(Call<StatusMessage> call, Throwable t) {
                    }
                });
    }

    /**
     * Arms a one-off reminder two hours from now naming the minutes still needed for today's
     * streak; remainingMinutes changes only the text, not the time, and zero or less is shown as 1
     * minute. For example 15 gives "Only 15 minutes left to complete your daily streak!".
     */
    public static void scheduleStreakReminder(Context context, int remainingMinutes) {
        Intent homeIntent = new Intent(context, HomeActivity.class);
        Intent reminderIntent = new Intent(context, MyNotificationPublisher.class);
        reminderIntent.putExtra("intent", homeIntent);
        reminderIntent.putExtra("title", "Got a minute?");
        String message = remainingMinutes <= 0 ? "Only " + 1 + " minute left to complete your daily streak!"
                : "Only " + remainingMinutes + " minutes left to complete your daily streak!";
        reminderIntent.putExtra("text", message);
        int requestId = 8423;
        // Request code 8423 identifies this alarm; FLAG_UPDATE_CURRENT swaps in the new extras,
        // and the cancel before setExact clears an earlier schedule so only one reminder is
        // pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestId, reminderIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(pendingIntent);
            // 120 minutes in milliseconds: 1000 × 60 × 120 = 7,200,000, computed as a long because
            // of the 1000L factor.
            long futureInMillis = System.currentTimeMillis() + 1000L * 60 * 120;
            am.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
        }
    }

    /**
     * PendingIntent matching ignores extras, so this bare intent with the same class and request
     * code 8423 finds and cancels the reminder set by scheduleStreakReminder.
     */
    public static void cancelStreakReminder(Context context) {
        Intent reminderIntent = new Intent(context, MyNotificationPublisher.class);
        int requestId = 8423;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestId, reminderIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(pendingIntent);
        }
    }

    /**
     * Cancels the two initial course alarms, request codes 3464 and 3536, only when the preference
     * says they were set.
     */
    public static void cancelInitialCourseNotifications(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("initial_course_notification", false)) {
            Intent intent = new Intent(context, MyNotificationPublisher.class);
            // Both alarms are matched by request code with a bare intent, since extras play no
            // part in PendingIntent matching.
            PendingIntent firstPendingIntent = PendingIntent.getBroadcast(context, 3464, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent secondPendingIntent = PendingIntent.getBroadcast(context, 3536, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                am.cancel(firstPendingIntent);
                am.cancel(secondPendingIntent);
            }
        }
    }

    /**
     * Saves the next content as JSON under "next_content" and arms one reminder for about the same
     * time tomorrow, moved into daytime hours; a later call replaces the earlier reminder.
     */
    public static void scheduleContinueReminder(Context context, ContentPageList nextContentIfPresent) {
        try {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("next_content", new Gson().toJson(nextContentIfPresent))
                    .apply();
            String contentType = nextContentIfPresent.getContentType();
            // notify user tomorrow that they can continue where they left off
            Calendar nextNotificationTime = Calendar.getInstance();
            // 24 hours in milliseconds, 86,400,000, still fits in an int, so this product does not
            // overflow.
            nextNotificationTime.setTimeInMillis(System.currentTimeMillis() + 1000 * 60 * 60 * 24);

            //check calendar range
            int hour = nextNotificationTime.get(Calendar.HOUR_OF_DAY);
            // Only the hour is moved: a reminder landing at 23:30 becomes 09:30 that day, and one
            // at 02:15 becomes 09:15; times from 09:00 to 22:59 stay as they are.
            if (hour < 9 || hour > 22) {
                nextNotificationTime.set(Calendar.HOUR_OF_DAY, 9);
            }

            // Request code 0 with the continue-learning receiver is the same key
            // cancelContinueReminder uses.
            int requestId = 0;
            Intent nextContentNotificationIntent = new Intent(context, ContinueLearningReminder.class);
            Bundle extras = new Bundle();
            extras.putLong("conId", nextContentIfPresent.getConId());
            extras.putString("contentType", contentType);
            extras.putString("title", nextContentIfPresent.getTitle());
            extras.putString("quizId", nextContentIfPresent.getQuizId());
            extras.putString("courseId", nextContentIfPresent.getCourseId());
            nextContentNotificationIntent.putExtras(extras);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestId, nextContentNotificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            //cancel existing and replace
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                am.cancel(pendingIntent);
                // set, unlike the setExact used for streak reminders, lets the system deliver the
                // alarm at an inexact time.
                am.set(AlarmManager.RTC_WAKEUP, nextNotificationTime.getTimeInMillis(), pendingIntent);
            }
        } catch (Exception e) {
            // Any failure, for example a null nextContentIfPresent, is printed and the reminder is
            // skipped, after the JSON has already been written.
            e.printStackTrace();
        }
    }

    /**
     * Removes the stored next content and cancels the request-code-0 reminder that
     * scheduleContinueReminder arms.
     */
    public static void cancelContinueReminder(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("next_content").apply();
        int requestId = 0;
        Intent nextContentNotificationIntent = new Intent(context, ContinueLearningReminder.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestId, nextContentNotificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(pendingIntent);
        }
    }

    /**
     * Cancels the login reminder alarm, request code 334435, by building a matching PendingIntent
     * for the same receiver.
     */
    public static void cancelLoginReminder(Context context) {
        Intent notificationIntent = new Intent(context, LoginReminder.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 334435, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (am != null) {
            am.cancel(pendingIntent);
        }
    }

    /**
     * Captures the whole window, stamps the watermark, saves it as "screenshot.jpeg" in the
     * external cache folder, replacing the previous one, and opens a share chooser with the text
     * and the image.
     */
    public static void shareScreenshot(final Activity activity, final String shareText) {
        try {
            View view = activity.getWindow().getDecorView();
            final View rootView = view.getRootView();
            rootView.setDrawingCacheEnabled(true);
            // createBitmap copies the cached drawing, so the cache can be turned off straight
            // after without affecting the copy.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            bitmap = addWatermark(bitmap);
            rootView.setDrawingCacheEnabled(false);
            File imgPath = new File(activity.getExternalCacheDir(), "screenshot.jpeg");
            final Bitmap finalBitmap = bitmap;
            // run() is called directly rather than start(), so the JPEG is written on the calling
            // thread and the file is complete before the share intent below is built.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileOutputStream mFileOutStream = new FileOutputStream(imgPath);
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, mFileOutStream);
                        mFileOutStream.flush();
                        mFileOutStream.close();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }).run();
            String filePath = UriPathResolver.getPath(activity, Uri.fromFile(imgPath));
            if (filePath != null) {
                File imageFilePath = new File(filePath);
                // The authority is the package name plus ".provider", which has to match the file
                // provider declared for the app; the receiving app gets temporary read access
                // through FLAG_GRANT_READ_URI_PERMISSION.
                Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", imageFilePath);
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, shareText);
                i.putExtra(Intent.EXTRA_STREAM, uri);
                i.setType("image/jpeg");
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(i, "Share using...."));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure, including a write or provider error, shows the generic error toast
            // instead of a share sheet.
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a one-time explanation sheet per tag; title and message are string resource ids, and
     * the tag is marked shown in the "show_demo" file as soon as the sheet is displayed, not when
     * it is dismissed.
     */
    public static void showDemoDialog(String tag, int title, int message, Context context) {
        try {
            SharedPreferences demoPref = context.getSharedPreferences("show_demo", Context.MODE_PRIVATE);
            if (!demoPref.getBoolean(tag, false)) {
                Typeface Oblique_Italic = Typeface.createFromAsset(context.getAssets(), "fonts/lato_regular.ttf");
                Typeface Bold_Italic = Typeface.createFromAsset(context.getAssets(), "fonts/lato_bold.ttf");
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_demo, null);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                TextView tvMessage = view.findViewById(R.id.tvMessage);
                tvTitle.setText(title);
                tvMessage.setText(message);
                tvTitle.setTypeface(Bold_Italic);
                tvMessage.setTypeface(Oblique_Italic);
                Button btnOk = view.findViewById(R.id.btnOk);
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                btnOk.setOnClickListener(v -> dialog.dismiss());
                SharedPreferences.Editor editor = demoPref.edit();
                editor.putBoolean(tag, true);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Explains the report button, then moves on: whenever the dialog is dismissed, by OK or
     * otherwise, "demo_report" is stored as seen and the report dialog opens.
     */
    public static void showReportDemoDialog(final Activity activity, final boolean isQuestion, final String forumId) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.valmerix)
                .setIcon(R.drawable.ic_valmerix_50dp)
                .setMessage(R.string.demo_report_button)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.getSharedPreferences("show_demo", Context.MODE_PRIVATE).edit().putBoolean("demo_report", true).apply();
                        showReportForumDialog(activity, isQuestion, forumId);
                    }
                })
                .show();
    }

    /**
     * Lets a mobile-verified user pick one report reason and submit it for the post; other users
     * get the alert from AlertUtil instead.
     */
    public static void showReportForumDialog(final Activity activity, boolean isQuestion, final String forumId) {
        final UserSession session = new UserSession(activity);
        UserData userData = session.getUserData();
        if (userData != null && userData.isMobileVerified()) {
            Dialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(isQuestion ? R.string.report_forum_question_message : R.string.report_forum_answer_message)
                    .setSingleChoiceItems(AppConstants.FORUM_REPORT_TYPES, -1, null)
                    .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Nothing is preselected, so Submit with no choice sends nothing, and
                            // the dialog still closes as dialog buttons do by default.
                            int checkedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                            if (checkedItemPosition >= 0) {
                                CommonParams commonParams = new CommonParams.Builder()
                                        .add("token", session.getToken())
                                        .add("apiKey", "YOUR_API_KEY")
                                        .add("ForumId", forumId)
                                        .add("ForumReportType", AppConstants.FORUM_REPORT_TYPES[checkedItemPosition])
                                        .build();
                                RestClient.getNewApiInterface().reportForumPost(commonParams.getMap())
                                        .enqueue(new ResponseResolver<StatusMessage>(activity, false, true, "Forum_SaveErrorReports", commonParams.toString()) {
                                            @Override
                                            public void success(StatusMessage statusMessage) {
                                                // Status 406 carries a server message shown as a
                                                // warning, and 200 gets a thank-you toast; other
                                                // statuses and failures stay silent.
                                                if (statusMessage.getStatus() == 406) {
                                                    CommonDialog.getInstance(activity).showDialog(activity.getString(R.string.warning), statusMessage.getMessage(), activity.getString(R.string.okay), false, new CommonDialog.CommonDialogCallback() {
                                                        @Override
                                                        public void onButtonClick() {
                                                        }
                                                    });
                                                } else if (statusMessage.getStatus() == 200) {
                                                    Toast.makeText(activity, "Thank You for your feedback!", Toast.LENGTH_LONG).show();
                                                }
                                            }

                                            @Override
                                            public void failure(APIError error) {
                                            }
                                        });
                            }
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false).create();
            try {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.show();
                }
            } catch (Exception ignored) {
            }
        } else {
            AlertUtil.showAlert(activity, "");
        }
    }

    /**
     * Sends an upvote, rating type "1", for the post; only a 406 reply is shown, as a warning with
     * the server's message.
     */
    public static void upvoteForumPost(final Activity activity, String postId) {
        UserSession session = new UserSession(activity);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", session.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("PostId", postId)
                .add("forumRatingType", "1")
                .build();
        RestClient.getNewApiInterface().upvoteForumPost(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(activity, false, true, "Forum_Upvote", commonParams.toString()) {
                    @Override
                    public void success(StatusMessage statusMessage) {
                        if (statusMessage.getStatus() == 406) {
                            CommonDialog.getInstance(activity).showDialog(activity.getString(R.string.warning), statusMessage.getMessage(), activity.getString(R.string.okay), false, new CommonDialog.CommonDialogCallback() {
                                @Override
                                public void onButtonClick() {
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    /**
     * Removes the user's upvote; as with upvoting, only a 406 reply produces a visible warning.
     */
    public static void removeForumUpvote(final Activity activity, String postId) {
        UserSession session = new UserSession(activity);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", session.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("PostId", postId)
                .build();
        RestClient.getNewApiInterface().removeForumUpvote(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(activity, false, true, "Forum_Upvote_Remove", commonParams.toString()) {
                    @Override
                    public void success(StatusMessage statusMessage) {
                        if (statusMessage.getStatus() == 406) {
                            CommonDialog.getInstance(activity).showDialog(activity.getString(R.string.warning), statusMessage.getMessage(), activity.getString(R.string.okay), false, new CommonDialog.CommonDialogCallback() {
                                @Override
                                public void onButtonClick() {
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    /**
     * Hides a demo view; for card views whose tag is not yet marked shown it also counts the hides
     * under the key tag + "_count".
     */
    public static void hideDemoView(Context context, View view, String tag) {
        SharedPreferences demoPref = context.getSharedPreferences("show_demo", Context.MODE_PRIVATE);
        if (view instanceof CardView) {
            int count = demoPref.getInt(tag + "_count", 0);
            // The increment happens only while the count is below 3, so it stops at 3.
            if (!demoPref.getBoolean(tag, false) && count < 3) {
                demoPref.edit().putInt(tag + "_count", count + 1).apply();
            }
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard for the window holding the given view; the view must be attached,
     * since its window token is used.
     */
    public static void hideKeyboard(Context mContext, View editText) {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focuses the view when one is given, then asks the input manager to toggle the keyboard; a
     * null activity does nothing.
     */
    public static void showKeyboard(Activity activity, View editText) {
        if (activity == null) return;
        if (editText != null) {
            editText.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is
            // already shown may hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Maps difficulty levels 1, 2 and 3 to their labels; any other level gives an empty string.
     */
    public static String difficultyLabel(int level) {
        switch (level) {
            case 1:
                return "Easy";
            case 2:
                return "Medium";
            case 3:
                return "Hard";
            default:
                return "";
        }
    }

    /**
     * Builds a summary such as "Includes: 2 Docs, 1 Test and 3 Videos" from three count strings.
     * Null, empty and "0" counts are left out and "1" takes the singular, so ("2", "1", "0") gives
     * "Includes: 2 Docs and 1 Test", and three empty counts give an empty string.
     */
    public static String buildIncludesText(String docCount, String testCount, String videoCount) {
        String includes = "";
        String docs;
        if (docCount != null && !docCount.isEmpty() && !docCount.equals("0")) {
            if (docCount.equals("1")) {
                docs = "1 Doc";
            } else {
                docs = docCount + " Docs";
            }
        } else {
            docs = "";
        }
        String tests;
        if (testCount != null && !testCount.isEmpty() && !testCount.equals("0")) {
            if (testCount.equals("1")) {
                tests = "1 Test";
            } else {
                tests = testCount + " Tests";
            }
        } else {
            tests = "";
        }
        String videos;
        if (videoCount != null && !videoCount.isEmpty() && !videoCount.equals("0")) {
            if (videoCount.equals("1")) {
                videos = "1 Video";
            } else {
                videos = videoCount + " Videos";
            }
        } else {
            videos = "";
        }
        // The branches cover each mix of present parts: three are joined as "a, b and c", two as
        // "a and b", and one stands alone.
        if (!docs.isEmpty() && !tests.isEmpty() && !videos.isEmpty()) {
            includes = "Includes: " + docs + ", " + tests + " and " + videos;
        } else if (docs.isEmpty() && !tests.isEmpty() && !videos.isEmpty()) {
            includes = "Includes: " + tests + " and " + videos;
        } else if (!docs.isEmpty() && tests.isEmpty() && !videos.isEmpty()) {
            includes = "Includes: " + docs + " and " + videos;
        } else if (!docs.isEmpty() && !tests.isEmpty() && videos.isEmpty()) {
            includes = "Includes: " + docs + " and " + tests;
        } else if (!docs.isEmpty() && tests.isEmpty() && videos.isEmpty()) {
            includes = "Includes: " + docs;
        } else if (docs.isEmpty() && !tests.isEmpty() && videos.isEmpty()) {
            includes = "Includes: " + tests;
        } else if (docs.isEmpty() && tests.isEmpty() && !videos.isEmpty()) {
            includes = "Includes: " + videos;
        } else if (!docs.isEmpty() || !tests.isEmpty() || !videos.isEmpty()) {
            includes = "Includes: ";
        }
        return includes;
    }

    /**
     * Logs a document or video open from the given screen; categories "c" and "v" count as video
     * and any other non-empty one as a document, while an empty category logs nothing. Each event
     * goes to Firebase Analytics and to the app-events logger.
     */
    public static void logDocOrVideoView(Context context, String activityName, String lastCategory) {
        if (TextUtils.isEmpty(lastCategory)) return;
        Bundle extras = new Bundle();
        extras.putString("ScreenName", activityName);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (lastCategory.equalsIgnoreCase("c") || lastCategory.equalsIgnoreCase("v")) {
            firebaseAnalytics.logEvent("BasicEvent_Vid_click", extras);
            AppEventsLogger.newLogger(context).logEvent("Video View", extras);
        } else {
            firebaseAnalytics.logEvent("BasicEvent_Doc_click", extras);
            AppEventsLogger.newLogger(context).logEvent("Doc View", extras);
        }
    }

    /**
     * Records a learn-screen view with its source screen in both analytics backends.
     */
    public static void logLearnScreenView(Context context, String source) {
        Bundle params = new Bundle();
        params.putString("Source_Screen", source);
        FirebaseAnalytics.getInstance(context).logEvent("Learn_Screen_View", params);
        AppEventsLogger.newLogger(context).logEvent("Learn Screen View", params);
    }

    /**
     * Test clicks go only to Firebase Analytics, with the screen name attached.
     */
    public static void logTestClick(Context context, String activityName) {
        Bundle extras = new Bundle();
        extras.putString("ScreenName", activityName);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("BasicEvent_Test_click", extras);
    }

    /**
     * Records a discuss-screen view with its source screen in both analytics backends.
     */
    public static void logDiscussScreenView(Context context, String source) {
        Bundle params = new Bundle();
        params.putString("Source_Screen", source);
        FirebaseAnalytics.getInstance(context).logEvent("Discuss_Screen_View", params);
        AppEventsLogger.newLogger(context).logEvent("Discuss Screen View", params);
    }

    /**
     * Profile clicks go only to Firebase Analytics, with the screen name attached.
     */
    public static void logProfileClick(Context context, String activityName) {
        Bundle extras = new Bundle();
        extras.putString("ScreenName", activityName);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("BasicEvent_Profile_click", extras);
    }

    /**
     * Question clicks go only to Firebase Analytics, with the screen name attached.
     */
    public static void logQuestionClick(Context context, String activityName) {
        Bundle extras = new Bundle();
        extras.putString("ScreenName", activityName);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("BasicEvent_Ques_click", extras);
    }

    /**
     * Share clicks go only to Firebase Analytics, with the screen name attached.
     */
    public static void logShareClick(Context context, String activityName) {
        Bundle extras = new Bundle();
        extras.putString("ScreenName", activityName);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("BasicEvent_Share_click", extras);
    }

    /**
     * Logs an Infinity visit with the screen name in both analytics backends.
     */
    public static void logInfinityVisit(Context context, String activityName) {
        Bundle extras = new Bundle();
        extras.putString("ScreenName", activityName);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("BasicEvent_Infinity_visit", extras);
        AppEventsLogger.newLogger(context).logEvent("Infinity Screen View", extras);
    }

    /**
     * Logs a partner screen view with no parameters in both analytics backends.
     */
    public static void logPartnerScreenView(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("Partner_screen_view", null);
        AppEventsLogger.newLogger(context).logEvent("Partner Screen View");
    }

    /**
     * Records a view of the user's own profile with its source screen in both analytics backends.
     */
    public static void logMyProfileView(Context context, String source) {
        Bundle params = new Bundle();
        params.putString("Source_Screen", source);
        FirebaseAnalytics.getInstance(context).logEvent("My_Profile_Screen_View", params);
        AppEventsLogger.newLogger(context).logEvent("My Profile Screen View", params);
    }

    /**
     * Checks the store for a newer build and starts the in-app update flow: immediate when the
     * installed build is at least 5 days stale and immediate updates are allowed, flexible
     * otherwise. Results come back to the activity with request code 3554.
     */
    public static void checkInAppUpdate(Activity activity, View rootView) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
        // Task that checks whether an update is available.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        int requestCode = 3554;
        appUpdateInfoTask.addOnSuccessListener(result -> {
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Log.v("InAppUpdate", "Update available!");
                if (result.clientVersionStalenessDays() != null && result.clientVersionStalenessDays() >= 5 && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // request immediate update
                    try {
                        appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, activity, requestCode);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else {
                    // request flexible update
                    try {
                        appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, activity, requestCode);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }

            } else if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // An update started earlier by the app and still running is resumed in immediate
                // mode.
                Log.v("InAppUpdate", "Update in progress");
                // If an in-app update is already running, resume the update.
                try {
                    appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, activity, requestCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            } else if (result.installStatus() == InstallStatus.DOWNLOADED) {
                //On flexible update type this will be true
                Snackbar snackbar = Snackbar.make(rootView, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
                // Reached only when no update is available or running yet a flexible download has
                // finished; RESTART installs it through completeUpdate, and the snackbar stays
                // until acted on.
                snackbar.setAction("RESTART", v -> {
                    // Call restart flexible update to ask the OS to restart the app.
                    appUpdateManager.completeUpdate();
                });
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.text_color_white));
                snackbar.show();

            } else if (result.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                Log.v("InAppUpdate", "Update not available");
            }
        });

        appUpdateInfoTask.addOnFailureListener(e -> Log.v("InAppUpdate", "Error: " + e.getMessage()));
    }

    /**
     * Moves start forward past leading whitespace and end back past trailing whitespace, then
     * returns that slice; ("  ab \n", 0, 6) gives "ab". start and end must lie within source, and
     * an all-whitespace range gives an empty result.
     */
    public static CharSequence trimSequence(CharSequence source, int start, int end) {
        // Trim leading whitespace
        while (start < end && Character.isWhitespace(source.charAt(start))) {
            start++;
        }

        // Trim trailing whitespace
        while (end > start && Character.isWhitespace(source.charAt(end - 1))) {
            end--;
        }

        // Return the trimmed subSequence
        return source.subSequence(start, end);
    }

    /**
     * Same trimming as trimSequence, returned as a String.
     */
    public static String trimString(String source, int start, int end) {
        // Trim leading whitespace
        while (start < end && Character.isWhitespace(source.charAt(start))) {
            start++;
        }

        // Trim trailing whitespace
        while (end > start && Character.isWhitespace(source.charAt(end - 1))) {
            end--;
        }

        // Return the trimmed subSequence
        return source.subSequence(start, end).toString();
    }

    /**
     * Second one-tap attempt, offering any Google account on the device rather than only ones
     * already used with the app, and without saved passwords; if this also fails the regular
     * sign-in sheet is shown.
     */
    private static void oneTapSignInFallback(final Activity activity) {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Identity.getSignInClient(activity)
                .beginSignIn(BeginSignInRequest.builder()
                        .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                .setSupported(true)
                                .setServerClientId(activity.getString(R.string.default_web_client_id))
                                .setFilterByAuthorizedAccounts(false)
                                .build())
                        .build())
                .addOnSuccessListener(activity, new OnSuccessListener<BeginSignInResult>() {
                    @Override
                    public void onSuccess(BeginSignInResult result) {
                        ProgressLoader.dismiss();
                        try {
                            firebaseAnalytics.logEvent("Google_onetap_triggered", null);
                            // The one-tap result comes back to the activity with request code
                            // 3338, the same code the first attempt uses.
                            activity.startIntentSenderForResult(
                                    result.getPendingIntent().getIntentSender(),
                                    3338,
                                    null,
                                    0,
                                    0,
                                    0);
                        } catch (IntentSender.SendIntentException e) {
                            DebugLog.debug(activity.getClass().getSimpleName(), "Couldn't start One Tap UI: " + e.getLocalizedMessage());
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        ProgressLoader.dismiss();
                        DebugLog.error(activity.getClass().getSimpleName(), e.getLocalizedMessage());
                        showSignInSheet(activity);
                    }
                });
    }

    /**
     * Starts one-tap sign-in, limited to accounts already used with the app plus saved passwords,
     * while the stored cancel count is below 3; from 3 on the sign-in sheet is shown directly. A
     * failure falls through to oneTapSignInFallback.
     */
    public static void oneTapSignIn(final Activity activity) {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        int googleOneTapCount = PreferenceManager.getDefaultSharedPreferences(activity).getInt("one_tap_cancel_count", 0);
        if (googleOneTapCount < 3) {
            SignInClient oneTapClient = Identity.getSignInClient(activity);
            BeginSignInRequest signInRequest = BeginSignInRequest.builder()
                    .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                            .setSupported(true)
                            .build())
                    .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true)
                            .setServerClientId(activity.getString(R.string.default_web_client_id))
                            .setFilterByAuthorizedAccounts(true)
                            .build())
                    .setAutoSelectEnabled(false)
                    .build();

            // The loader is dismissed on success here, and on failure only once the fallback has
            // finished.
            ProgressLoader.show(activity);
            oneTapClient.beginSignIn(signInRequest)
                    .addOnSuccessListener(activity, new OnSuccessListener<BeginSignInResult>() {
                        @Override
                        public void onSuccess(BeginSignInResult result) {
                            ProgressLoader.dismiss();
                            try {
                                firebaseAnalytics.logEvent("Google_onetap_triggered", null);
                                activity.startIntentSenderForResult(
                                        result.getPendingIntent().getIntentSender(),
                                        3338,
                                        null,
                                        0,
                                        0,
                                        0);
                            } catch (IntentSender.SendIntentException e) {
                                DebugLog.debug(activity.getClass().getSimpleName(), "Couldn't start One Tap UI: " + e.getLocalizedMessage());
                            }
                        }
                    })
                    .addOnFailureListener(activity, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            oneTapSignInFallback(activity);
                            DebugLog.error(activity.getClass().getSimpleName(), e.getLocalizedMessage());
                        }
                    });
        } else {
            showSignInSheet(activity);
        }
    }

    /**
     * Sets up the Truecaller SDK with the app's button colours and policy links; a shared profile
     * is sent to the server through updatePhoneTrueCaller, a failure is shown by
     * showTruecallerError, and verification-required events are ignored.
     */
    public static void initTruecallerWithCallback(Activity activity) {
        TruecallerSdkScope trueScope = new TruecallerSdkScope.Builder(activity, new ITrueCallback() {
            @Override
            public void onSuccessProfileShared(final TrueProfile trueProfile) {
                updatePhoneTrueCaller(activity, trueProfile.phoneNumber, trueProfile.countryCode);
            }

            @Override
            public void onFailureProfileShared(final TrueError trueError) {
                showTruecallerError(activity, trueError);
            }

            @Override
            public void onVerificationRequired(TrueError trueError) {

            }
        }).consentMode(128)
                .buttonColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .buttonTextColor(ContextCompat.getColor(activity, R.color.white))
                .loginTextPrefix(11)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .privacyPolicyUrl("https://studyapp.example/privacypolicy")
                .termsOfServiceUrl("https://studyapp.example/termsandconditions")
                .footerType(512)
                .consentTitleOption(3)
                .sdkOptions(16)
                .build();
        TruecallerSDK.init(trueScope);
    }

    /**
     * Same configuration as the activity overload, but the caller supplies its own callback.
     */
    public static void initTruecallerWithCallback(Context context, ITrueCallback callback) {
        TruecallerSdkScope trueScope = new TruecallerSdkScope.Builder(context, callback)
                .consentMode(128)
                .buttonColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .buttonTextColor(ContextCompat.getColor(context, R.color.white))
                .loginTextPrefix(11)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .privacyPolicyUrl("https://studyapp.example/privacypolicy")
                .termsOfServiceUrl("https://studyapp.example/termsandconditions")
                .footerType(512)
                .consentTitleOption(3)
                .sdkOptions(16)
                .build();
        TruecallerSDK.init(trueScope);
    }

    /**
     * Stores the dark-mode choice; applyDarkMode reads it back and treats any value other than
     * "dark_mode_system" and "dark_mode_yes" as off.
     */
    public static void setDarkMode(Context context, String mode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("dark_mode", mode);
        editor.apply();
    }

    /**
     * Reads a flag from the "ValmerixPreferences" file, false when it was never written or after
     * clearPreferences.
     */
    public static boolean getSharedBoolean(Context context, String prefName) {
        SharedPreferences prefs = context.getSharedPreferences("ValmerixPreferences",
                Context.MODE_PRIVATE);
        return prefs.getBoolean(prefName, false);
    }

    /**
     * Turns an SDK error type into a toast; unlisted types show the generic error text, type 2
     * shows nothing, and type 14 opens the manual phone entry screen instead of a toast.
     */
    public static void showTruecallerError(Activity activity, TrueError trueError) {
        String errorMessage = activity.getString(R.string.something_went_wrong);
        switch (trueError.getErrorType()) {
            case 0:
            case 5:
                errorMessage = "Internal error in Truecaller app";
                break;

            case 1:
                errorMessage = activity.getString(R.string.error_internet_connection);
                break;

            case 2:
                return;

            case 3:
                errorMessage = "Incorrect partner key";
                break;

            case 4:
            case 10:
                errorMessage = "User not verified on Truecaller";
                break;

            case 13:
                errorMessage = "You pressed the back button unexpectedly";
                break;

            case 14:
                activity.startActivity(new Intent(activity, PhoneInputActivity.class));
                return;
        }

        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the phone as one "code-number" string, so "44" and "12345" become "44-12345"; the
     * reply is handled by UpdatePhoneCallback.
     */
    public static void updateUserPhone(Activity activity, String countryCode, String phoneNumber) {
        UserSession session = new UserSession(activity);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", session.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("Phone", countryCode + "-" + phoneNumber)
                .build();

        RestClient.getNewApiInterface().updateUserPhone(commonParams.getMap())
                .enqueue(new UpdatePhoneCallback(activity, true, true, "UpdateUserPhone", commonParams.toString(), activity, session, countryCode, phoneNumber));
    }

    /**
     * Sends phone and country code as separate fields; the argument order here is phone first, the
     * reverse of updateUserPhone.
     */
    private static void updatePhoneTrueCaller(Activity activity, String phone, String countryCode) {
        UserSession session = new UserSession(activity);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", session.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("phone", phone)
                .add("countryCode", countryCode)
                .build();

        RestClient.getNewApiInterface().updateUserPhoneTrueCaller(commonParams.getMap())
                .enqueue(new UpdatePhoneTrueCallerCallback(activity, true, true, "UpdateUserPhone", commonParams.toString(), activity, session, phone, countryCode));
    }

    /**
     * Returns the first word of the stored name, the whole name when it has no space, or "User"
     * when there is no user or no name.
     */
    public static String getFirstName(Context context) {
        UserData userData = new UserSession(context).getUserData();
        String name = "User";
        if (userData != null && !TextUtils.isEmpty(userData.getName())) {
            name = userData.getName();
            if (name.split(" ").length > 1) name = name.split(" ")[0];
        }
        return name;
    }

    /**
     * Scales the first length characters by proportion; length must not exceed the text length.
     */
    public static void setRelativeSizeText(String firstText, TextView textView, int length, float proportion) {
        SpannableString sizedText = new SpannableString(firstText);
        sizedText.setSpan(new RelativeSizeSpan(proportion), 0, length, 0);
        textView.setText(sizedText);
    }

    /**
     * Cuts to at most sizeMax characters without adding dots; null or empty text gives an empty
     * string.
     */
    public static String truncateText(String text, int sizeMax) {
        if (TextUtils.isEmpty(text)) return "";
        return text.substring(0, Math.min(text.length(), sizeMax));
    }

    /**
     * Accepts an optional sign, decimals with an optional exponent, hex with a binary exponent,
     * NaN, Infinity, an optional f/F/d/D suffix and surrounding space or control characters. "45",
     * "4.5e2" and " 1d " pass; "12abc" and "" do not. Null input throws, so callers check for
     * empty first.
     */
    public static boolean isNumeric(String strNum) {
        String pattern = "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*";

        return Pattern.matches(pattern, strNum);
    }

    /**
     * Registers the push token for this device; the app-name value is 2 here because the parsed
     * partner id 51 is above 46, and it would be 1 for ids up to 46 other than 40 to 43.
     */
    public static void sendDeviceToken(final Context context, final String deviceToken, String token) {
        int partnerId = Integer.parseInt("51");
        int deviceTokenAppName = partnerId == 40 || partnerId == 41 || partnerId == 42 || partnerId == 43 || partnerId > 46 ? 2 : 1;
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", token)
                .add("apiKey", "YOUR_API_KEY")
                .add("deviceToken", deviceToken)
                .add("deviceType", "1")
                .add("deviceToken_AppName", deviceTokenAppName)
                .build();
        RestClient.getNewApiInterface().updateDeviceToken(commonParams.getMap()).enqueue(new Callback<StatusMessage>() {
            @Override
            public void onResponse(Call<StatusMessage> call, Response<StatusMessage> response) {
                // Only failures are reported, through reportApiError, which itself drops all but
                // server errors and the not-responding case.
                if (!response.isSuccessful()) {
                    APIError error = ErrorUtils.parseError(response);
                    reportApiError(context, error, "UpdateDeviceToken", commonParams.toString());
                }
            }

            @Override
            public void onFailure(Call<StatusMessage> call, Throwable t) {
                APIError error = new APIError(ResponseResolver.NO_ANSWER, ResponseResolver.resolveNetworkError(t));
                reportApiError(context, error, "UpdateDeviceToken", commonParams.toString());
            }
        });
    }

    /**
     * Fills a referral card from parallel resource arrays at a rotating index stored as
     * "referral_ad_index"; the index advances after each card is filled and wraps to 0 after the
     * last title.
     */
    public static void showReferralCard(Context context, TextView title, TextView subTitle, TextView adButton, ImageView adImage, boolean skipPlacementThree) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String[] adTitle = context.getResources().getStringArray(R.array.referral_title);
        String[] adSubTitle = context.getResources().getStringArray(R.array.referral_text);
        String[] adButtonText = context.getResources().getStringArray(R.array.referral_button);
        TypedArray adImagesArray = context.getResources().obtainTypedArray(R.array.referral_image);
        int[] adImages = new int[adImagesArray.length()];
        for (int i = 0; i < adImages.length; i++) {
            adImages[i] = adImagesArray.getResourceId(i, 0);
        }
        adImagesArray.recycle();

        int index = prefs.getInt("referral_ad_index", 0);
        if (skipPlacementThree) {
            // When placement three is skipped, index 1 is shown as 2, and the saved index then
            // continues from 3.
            if (index == 1) index = 2;
        }

        // Clamped to the last image so a shorter image array cannot be overrun; the text arrays
        // are indexed with the same value.
        if (index >= adImages.length) index = adImages.length - 1;
        String amount = prefs.getString("invite_amount", "");
        if (TextUtils.isEmpty(amount)) amount = "50";
        // The reward shown is five times the invite amount, 50 when none is stored, so the default
        // is 250 and an amount of "40" gives 200.
        int rewardAmount = Integer.parseInt(amount) * 5;
        String catName = prefs.getString("catName", "");
        // Without a stored category nothing is filled and the index does not advance.
        if (TextUtils.isEmpty(catName)) return;
        // Each literal "250" in the resource text is replaced by the computed reward, and the
        // placeholder word by the category name.
        title.setText(adTitle[index].replace("250", String.valueOf(rewardAmount)).replaceAll("NEET", catName));
        subTitle.setText(adSubTitle[index].replace("250", String.valueOf(rewardAmount)).replaceAll("NEET", catName));
        adButton.setText(adButtonText[index]);
        try {
            adImage.setImageResource(adImages[index]);
        } catch (Exception e) {
        }

        // Wrap-around is decided by the title array's length.
        if (index == adTitle.length - 1) {
            prefs.edit().putInt("referral_ad_index", 0).apply();
        } else {
            prefs.edit().putInt("referral_ad_index", index + 1).apply();
        }
    }

    /**
     * Shares the invite link with the user's coupon code as referrer; when the cached user data
     * has none it is fetched first, the code arriving in the message field of the reply.
     */
    public static void shareInviteLink(Activity activity) {
        UserSession session = new UserSession(activity);
        UserData userData = session.getUserData();
        if (userData != null && !TextUtils.isEmpty(userData.getCouponCode())) {
            String shareUrl = activity.getString(R.string.invite_link) + "&referrer=" + userData.getCouponCode();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            activity.startActivity(Intent.createChooser(sendIntent, "Share using"));
        } else {
            CommonParams commonParams = new CommonParams.Builder()
                    .add("token", session.getToken())
                    .add("apiKey", "YOUR_API_KEY")
                    .build();
            RestClient.getNewApiInterface().getUserSpecificCouponCode(commonParams.getMap())
                    .enqueue(new ResponseResolver<StatusMessage>(activity, true, true, "GetUserSpecificCouponInstallLink", commonParams.toString()) {
                        @Override
                        public void success(StatusMessage statusMessage) {
                            if (!TextUtils.isEmpty(statusMessage.getMessage())) {
                                String shareUrl = activity.getString(R.string.invite_link) + "&referrer=" + statusMessage.getMessage();
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                                activity.startActivity(Intent.createChooser(sendIntent, "Share using"));
                            } else {
                                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(APIError error) {

                        }
                    });
        }

    }

    /**
     * Returns the quote at the stored rotating index and moves the index on, wrapping to 0 after
     * the last one; any failure gives "Loading…" instead.
     */
    public static String nextQuote(Context context) {
        String quote;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int index = prefs.getInt("quote_index", 0);
            String[] quotes = context.getResources().getStringArray(R.array.quotes);
            quote = quotes[index];
            if (index == quotes.length - 1) {
                prefs.edit().putInt("quote_index", 0).apply();
            } else {
                prefs.edit().putInt("quote_index", index + 1).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
            quote = "Loading\u2026";
        }

        return quote;
    }

    /**
     * Compares the package of the top activity in the most recent task with this app's package;
     * with no activity service or no task it reports true.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningTaskInfo> l = am.getRunningTasks(1);
            if (!l.isEmpty()) {
                ComponentName top = l.get(0).topActivity;
                return top.getPackageName().equals(context.getPackageName());
            }
        }
        return true;
    }

    /**
     * Shows the next group-chat promo card from parallel resource arrays at its own rotating
     * index, "message_index_group_chat"; a title of "-" hides the card for that turn. The index is
     * saved with commit, synchronously, so the next read sees the advanced value.
     */
    @SuppressLint("ApplySharedPref")
    public static void showGroupChatAd(Context context, CardView cardView, LinearLayout mainCard, TextView title, TextView subTitle, TextView subTitle2, ImageView adImage, ImageView closeCard, TextView adButton, String catName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int adMessageIndex = prefs.getInt("message_index_group_chat", 0);
        String[] adTitle = context.getResources().getStringArray(R.array.ad_main_text);

        if (adMessageIndex <= adTitle.length - 1) {
            if (adTitle[adMessageIndex].equalsIgnoreCase("-")) {
                mainCard.setVisibility(View.GONE);
                closeCard.setVisibility(View.GONE);
            } else {
                if (adTitle[adMessageIndex].equalsIgnoreCase("-")) {
                    if (adMessageIndex == adTitle.length - 1) {
                        adMessageIndex = 0;
                    } else {
                        ++adMessageIndex;
                    }
                }
                closeCard.setVisibility(View.GONE);
                mainCard.setVisibility(View.VISIBLE);
                TypedArray adImagesArray = context.getResources().obtainTypedArray(R.array.ad_image);
                int[] adImages = new int[adImagesArray.length()];
                for (int i = 0; i < adImages.length; i++) {
                    adImages[i] = adImagesArray.getResourceId(i, 0);
                }
                adImagesArray.recycle();
                // The image index is clamped to the image array's last entry; colours and texts
                // use the same index, so those arrays need at least as many entries as the titles.
                if (adMessageIndex >= adImages.length) adMessageIndex = adImages.length - 1;
                try {
                    adImage.setImageResource(adImages[adMessageIndex]);
                } catch (Exception e) {
                }

                TypedArray adBackground = context.getResources().obtainTypedArray(R.array.ad_background);
                int[] adBackgroundColor = new int[adBackground.length()];
                for (int i = 0; i < adBackgroundColor.length; i++) {
                    adBackgroundColor[i] = adBackground.getResourceId(i, 0);
                }
                adBackground.recycle();
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, adBackgroundColor[adMessageIndex]));

                TypedArray adTextColor = context.getResources().obtainTypedArray(R.array.ad_main_text_color);
                int[] adMessageTextColor = new int[adTextColor.length()];
                for (int i = 0; i < adMessageTextColor.length; i++) {
                    adMessageTextColor[i] = adTextColor.getResourceId(i, 0);
                }
                adTextColor.recycle();
                if (title != null) {
                    title.setTextColor(ContextCompat.getColor(context, adMessageTextColor[adMessageIndex]));
                    // Spaces in the category name become non-breaking spaces so the name is not
                    // split across lines; the title resource is a format string taking that name.
                    title.setText(String.format(adTitle[adMessageIndex], catName.replace(" ", "\u00a0")));
                }

                String[] adSecondaryText = context.getResources().getStringArray(R.array.ad_sub_text_2);
                if (!TextUtils.isEmpty(adSecondaryText[adMessageIndex])) {
                    subTitle2.setVisibility(View.VISIBLE);
                    subTitle2.setText(String.format(adSecondaryText[adMessageIndex], catName.replace(" ", "\u00a0")));
                } else {
                    subTitle2.setVisibility(View.GONE);
                }

                String[] adSubTitle = context.getResources().getStringArray(R.array.ad_sub_text);
                if (!TextUtils.isEmpty(adSubTitle[adMessageIndex])) {
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText(adSubTitle[adMessageIndex]);
                } else {
                    subTitle.setVisibility(View.GONE);
                }

                String[] adButtonText = context.getResources().getStringArray(R.array.ad_button_text);
                adButton.setText(adButtonText[adMessageIndex]);
            }

        }

        // Advances to the next index, or back to 0 after the last title or when the stored index
        // is past the end, whether or not a card was shown.
        if (adMessageIndex != adTitle.length - 1 && adMessageIndex <= adTitle.length - 1) {
            prefs.edit().putInt("message_index_group_chat", adMessageIndex + 1).commit();
        } else {
            prefs.edit().putInt("message_index_group_chat", 0).commit();
        }
    }

    /**
     * Same promo rotation as showGroupChatAd, kept under its own key "message_index" so the two
     * placements advance independently.
     */
    @SuppressLint("ApplySharedPref")
    public static void showAdMessage(Context context, CardView cardView, LinearLayout mainCard, TextView title, TextView subTitle, TextView subTitle2, ImageView adImage, ImageView closeCard, TextView adButton, String catName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int adMessageIndex = prefs.getInt("message_index", 0);
        String[] adTitle = context.getResources().getStringArray(R.array.ad_main_text);
        DebugLog.debug("adMessageIndex", "" + adMessageIndex);
        if (adMessageIndex <= adTitle.length - 1) {
            if (adTitle[adMessageIndex].equalsIgnoreCase("-")) {
                mainCard.setVisibility(View.GONE);
                closeCard.setVisibility(View.GONE);
            } else {
                if (adTitle[adMessageIndex].equalsIgnoreCase("-")) {
                    if (adMessageIndex == adTitle.length - 1) {
                        adMessageIndex = 0;
                    } else {
                        ++adMessageIndex;
                    }
                }
                closeCard.setVisibility(View.GONE);
                mainCard.setVisibility(View.VISIBLE);
                TypedArray adImagesArray = context.getResources().obtainTypedArray(R.array.ad_image);
                int[] adImages = new int[adImagesArray.length()];
                for (int i = 0; i < adImages.length; i++) {
                    adImages[i] = adImagesArray.getResourceId(i, 0);
                }
                adImagesArray.recycle();
                if (adMessageIndex >= adImages.length) adMessageIndex = adImages.length - 1;
                try {
                    adImage.setImageResource(adImages[adMessageIndex]);
                } catch (Exception e) {
                }

                TypedArray adBackground = context.getResources().obtainTypedArray(R.array.ad_background);
                int[] adBackgroundColor = new int[adBackground.length()];
                for (int i = 0; i < adBackgroundColor.length; i++) {
                    adBackgroundColor[i] = adBackground.getResourceId(i, 0);
                }
                adBackground.recycle();
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, adBackgroundColor[adMessageIndex]));

                TypedArray adTextColor = context.getResources().obtainTypedArray(R.array.ad_main_text_color);
                int[] adMessageTextColor = new int[adTextColor.length()];
                for (int i = 0; i < adMessageTextColor.length; i++) {
                    adMessageTextColor[i] = adTextColor.getResourceId(i, 0);
                }
                adTextColor.recycle();
                if (title != null) {
                    title.setTextColor(ContextCompat.getColor(context, adMessageTextColor[adMessageIndex]));
                    title.setText(String.format(adTitle[adMessageIndex], catName.replace(" ", "\u00a0")));
                }

                String[] adSecondaryText = context.getResources().getStringArray(R.array.ad_sub_text_2);
                if (!TextUtils.isEmpty(adSecondaryText[adMessageIndex])) {
                    subTitle2.setVisibility(View.VISIBLE);
                    subTitle2.setText(String.format(adSecondaryText[adMessageIndex], catName.replace(" ", "\u00a0")));
                } else {
                    subTitle2.setVisibility(View.GONE);
                }

                String[] adSubTitle = context.getResources().getStringArray(R.array.ad_sub_text);
                if (!TextUtils.isEmpty(adSubTitle[adMessageIndex])) {
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText(adSubTitle[adMessageIndex]);
                } else {
                    subTitle.setVisibility(View.GONE);
                }

                String[] adButtonText = context.getResources().getStringArray(R.array.ad_button_text);
                adButton.setText(adButtonText[adMessageIndex]);
            }

        }

        if (adMessageIndex != adTitle.length - 1 && adMessageIndex <= adTitle.length - 1) {
            prefs.edit().putInt("message_index", adMessageIndex + 1).commit();
        } else {
            prefs.edit().putInt("message_index", 0).commit();
        }
    }

    /**
     * Returns the stored dark-mode value, "dark_mode_no" when unset or when context is null.
     */
    public static String getDarkMode(Context context) {
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("dark_mode", "dark_mode_no");
        } else
            return "dark_mode_no";
    }

    /**
     * Before Android 8 only the app-wide notification switch is checked; from 8 on the named
     * channel must exist and not be set to importance NONE, and an empty id counts as disabled.
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            if (TextUtils.isEmpty(channelId)) {
                return false;
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
            return false;
        }
    }

    /**
     * True when the logged-in user has an active subscription whose course id, as text, equals
     * courseId; logged-out users and empty ids give false.
     */
    public static boolean hasCourseSubscription(UserSession userSession, String courseId) {
        boolean hasCourseForUser = false;
        if (userSession.isLoggedIn()) {
            UserData userData = userSession.getUserData();
            List<ActiveSubscription> activeSubscriptionList = userData.getActiveSubscriptions();
            for (int i = 0; i < activeSubscriptionList.size(); ++i) {
                if (!TextUtils.isEmpty(courseId) && String.valueOf(activeSubscriptionList.get(i).getCourseId()).equals(courseId)) {
                    hasCourseForUser = true;
                    break;
                }
            }
        }
        return hasCourseForUser;
    }

    /**
     * On Android 6 and later paints the status bar white; in day mode it asks for dark status
     * icons so they show on white, and in night mode it only enables drawing of the bar
     * background.
     */
    public static void setStatusBarStyle(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Window window = activity.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));

            // Light status bar icons outside night mode, system bar background drawing in night mode
            switch (activity.getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    // setSystemUiVisibility replaces all UI visibility flags on the decor view,
                    // not just this one.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    break;
            }
        }
    }

    /**
     * Shows a custom toast at the top with points and minutes, so studyTime 3 gives "+3 for 30
     * minutes of learning", under a rotating heading in which "Name" becomes the user's first
     * name.
     */
    public static void showStreakToast(Activity context, long studyTime) {
        ToastStreakBinding binding = ToastStreakBinding.inflate(context.getLayoutInflater());
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(binding.getRoot());
        binding.pointsText.setText(String.format(Locale.UK, "+%d for %d minutes of learning", studyTime, studyTime * 10));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int index = prefs.getInt("streak_toast_index", 0);
        String[] adTitle = context.getResources().getStringArray(R.array.streak_toast_heading);
        String toastHeading = adTitle[index];
        binding.headingText.setText(toastHeading.replace("Name", AppUtils.getFirstName(context)));

        TypedArray adImagesArray = context.getResources().obtainTypedArray(R.array.streak_toast_icons);
        int[] adImages = new int[adImagesArray.length()];
        for (int i = 0; i < adImages.length; i++) {
            adImages[i] = adImagesArray.getResourceId(i, 0);
        }
        adImagesArray.recycle();
        // The icon index is clamped to the icon array, and the stored index wraps using the
        // heading array's length.
        if (index >= adImages.length) index = adImages.length - 1;
        try {
            binding.iconImage.setImageResource(adImages[index]);
        } catch (Exception ignored) {
        }
        toast.show();

        if (index == adTitle.length - 1) {
            prefs.edit().putInt("streak_toast_index", 0).apply();
        } else {
            prefs.edit().putInt("streak_toast_index", index + 1).apply();
        }
    }

    /**
     * True only when Play services report SUCCESS; for errors the user can fix, it also shows the
     * platform's resolution dialog with request code 2404.
     */
    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result,
                        2404).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Writes one day's streak row from that day's study time in seconds and yesterday's row, and
     * arms follow-up reminders the first time a streak is running. validationDate must be in
     * dd_MM_yyyy form.
     */
    public static void updateStreak(final Activity context, String validationDate, long studyTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy", Locale.ENGLISH);
            Date date = sdf.parse(validationDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            int rowId = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
            // Yesterday is exactly 24 hours earlier, formatted with the same pattern to build its
            // row URI.
            long yesterdayInMillis = date.getTime() - (1000L * 60 * 60 * 24);

            String yesterdayId = sdf.format(new Date(yesterdayInMillis));
            Uri record = Uri.withAppendedPath(StreakContract.ActivityContract.CONTENT_URI, yesterdayId);
            String[] projection = new String[]{
                    "date",
                    "streak_count",
                    "longest_streak",
                    "total_learning_days"
            };
            Cursor cursor = context.getContentResolver().query(record, projection, null, null, null);

            //we need to update the longest and streak count for the day (make sure to update the value from yesterday)
            int yesterdayStreakCount = 0;
            int longestStreakCount = 0;
            int totalLearningDays = 0;
            // Yesterday's streak, longest streak and total days are carried forward; with no row
            // for yesterday they start at 0.
            if (cursor != null && cursor.moveToFirst()) {
                yesterdayStreakCount = cursor.getInt(1);
                longestStreakCount = cursor.getInt(2);
                totalLearningDays = cursor.getInt(3);
            }
            if (cursor != null) cursor.close();
            // 10 × 60 = 600 seconds of study is the bar: meeting it extends the streak and counts
            // the day, falling short resets the streak to 0. With yesterday at streak 4, longest
            // 6, total 20, today 720 s gives 5, 6, 21 and 300 s gives 0, 6, 20.
            if (studyTime >= 10 * 60) {
                ++yesterdayStreakCount;
                ++totalLearningDays;
            } else {
                yesterdayStreakCount = 0;
            }
            if (yesterdayStreakCount > longestStreakCount) longestStreakCount = yesterdayStreakCount;

            ContentValues values = new ContentValues();
            // _id is the year times 1000 plus the day of the year (1 to 366).
            values.put("_id", rowId);
            values.put("date", validationDate);
            values.put("duration", studyTime);
            values.put("streak_count", yesterdayStreakCount);
            values.put("longest_streak", longestStreakCount);
            values.put("total_learning_days", totalLearningDays);

            // check if entry exist and update
            Uri uri = Uri.withAppendedPath(StreakContract.ActivityContract.CONTENT_URI, validationDate);
            // Today's row is found by its date URI, updated when present and inserted otherwise;
            // because each call starts again from yesterday's values, calling this several times a
            // day never counts the day twice.
            Cursor mCursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (mCursor != null && mCursor.getCount() != 0) {
                mCursor.close();
                context.getContentResolver().update(uri, values, null, null);
            } else {
                if (mCursor != null) mCursor.close();
                context.getContentResolver().insert(StreakContract.ActivityContract.CONTENT_URI, values);
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            String catName = prefs.getString("catName", "");
            // Reminders are armed only with a running streak, a real category (not empty and not
            // "0"), and while "streak_notifications_set" is still false.
            if (yesterdayStreakCount > 0 && !TextUtils.isEmpty(catName) && !catName.equalsIgnoreCase("0") && !prefs.getBoolean("streak_notifications_set", false)) {
                Intent streakIntent = new Intent(context, StreakDetailActivityNew.class);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent reminderIntent;
                PendingIntent pendingIntent;
                Calendar todayAt7pm = Calendar.getInstance();
                todayAt7pm.setTimeInMillis(System.currentTimeMillis());
                // Anchored at 19:00:00.000 today; the three alarms fire at 19:00 one, two and
                // three days from today, with request codes 473, 474 and 475.
                todayAt7pm.set(Calendar.HOUR_OF_DAY, 19);
                todayAt7pm.set(Calendar.MINUTE, 0);
                todayAt7pm.set(Calendar.SECOND, 0);
                todayAt7pm.set(Calendar.MILLISECOND, 0);
                reminderIntent = new Intent(context, MyNotificationPublisher.class);
                reminderIntent.putExtra("intent", streakIntent);
                reminderIntent.putExtra("title", "Got 10 minutes?");
                reminderIntent.putExtra("text", "Practice for " + catName + " today and take your streak forward!");
                pendingIntent = PendingIntent.getBroadcast(context, 473, reminderIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                if (am != null) {
                    // Each alarm cancels its earlier PendingIntent with the same code before
                    // setExact, so re-arming never leaves a duplicate.
                    am.cancel(pendingIntent);
                    long futureInMillis = todayAt7pm.getTimeInMillis() + (1000L * 60 * 60 * 24);
                    am.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
                }

                reminderIntent = new Intent(context, MyNotificationPublisher.class);
                reminderIntent.putExtra("intent", streakIntent);
                reminderIntent.putExtra("title", "Don\u2019t break your learning streak!");
                reminderIntent.putExtra("text", "Continue your preparation for " + catName + " today and carry forward your streak");
                pendingIntent = PendingIntent.getBroadcast(context, 474, reminderIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                if (am != null) {
                    am.cancel(pendingIntent);
                    long futureInMillis = todayAt7pm.getTimeInMillis() + (1000L * 60 * 60 * 48);
                    am.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
                }

                reminderIntent = new Intent(context, MyNotificationPublisher.class);
                reminderIntent.putExtra("intent", streakIntent);
                reminderIntent.putExtra("title", "Good Habits Pay Back");
                reminderIntent.putExtra("text", "Continue your daily learning for " + catName + " and see yourself growing with your streaks");
                pendingIntent = PendingIntent.getBroadcast(context, 475, reminderIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                if (am != null) {
                    am.cancel(pendingIntent);
                    long futureInMillis = todayAt7pm.getTimeInMillis() + (1000L * 60 * 60 * 72);
                    am.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
                }
                // Set only after all three alarms are armed, so this block does not run again
                // while the flag stays true.
                prefs.edit().putBoolean("streak_notifications_set", true).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the streak row stored for the given day: streak count, study seconds and total
     * learning days, all 0 when the day has no row. The row key uses AppConstants.DATE_FORMAT, so
     * it must produce the same text updateStreak stored the row under.
     */
    public static void saveStreakData(Activity activity, Date date) {
        Uri record = Uri.withAppendedPath(StreakContract.ActivityContract.CONTENT_URI, AppConstants.DATE_FORMAT.format(date));
        String[] projection = new String[]{
                "date",
                "streak_count",
                "duration",
                "total_learning_days"
        };
        Cursor cursor = activity.getContentResolver().query(record, projection, null, null, null);
        int streakCount = 0;
        int totalLearningDays = 0;
        long readTime = 0;
        if (cursor != null && cursor.moveToFirst()) {
            streakCount = cursor.getInt(1);
            // The duration column is read with getInt, so its value is taken as fitting in an int.
            readTime = cursor.getInt(2);
            totalLearningDays = cursor.getInt(3);
        }
        if (cursor != null) cursor.close();

        CommonParams commonParams = new CommonParams.Builder()
                .add("token", UserSession.getInstance(activity).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("date", AppConstants.API_DATE_FORMAT.format(date))
                .add("readtime", readTime)
                .add("streakcount", streakCount)
                .add("totaldays", totalLearningDays)
                .build();

        // Both callbacks are empty; the upload is not retried here.
        RestClient.getNewApiInterface().saveStreakData(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(activity, "SaveStreakData", commonParams.toString()) {
                    @Override
                    public void success(StatusMessage statusMessage) {
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
    }

    /**
     * Study screens call this from onResume (resumed true) and onPause (false): the seconds between
     * the two add to "streak_duration" for "streak_date", today (a new day starts from 0), and the
     * day is then recorded locally (updateStreak) and sent (saveStreakData).
     */
    @SuppressLint("ApplySharedPref")
    public static void trackStudyTime(Activity activity, boolean resumed) {
        SharedPreferences prefs = activity.getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE);
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so a
        // session cannot come out negative when the clock is changed.
        long now = SystemClock.elapsedRealtime();
        if (resumed) {
            // commit writes synchronously, so the start time is on disk before the screen can be
            // left.
            prefs.edit().putLong("study_resumed_at", now).commit();
            return;
        }
        Date today = new Date();
        String day = AppConstants.DATE_FORMAT.format(today);
        // Time adds up only within one calendar day: on the same day, 300 s stored plus a 125,000
        // ms session gives 425; on a new day the stored total is dropped and only the 125 s
        // session is kept. A missing start time defaults to now, so a pause without a resume adds
        // nothing.
        long duration = (day.equals(prefs.getString("streak_date", "")) ? prefs.getLong("streak_duration", 0) : 0)
                + (now - prefs.getLong("study_resumed_at", now)) / 1000;
        // The start time is removed so a second pause cannot count the same session again.
        prefs.edit().putString("streak_date", day).putLong("streak_duration", duration).remove("study_resumed_at").commit();
        // updateStreak parses day with the pattern dd_MM_yyyy, so AppConstants.DATE_FORMAT has to
        // produce that pattern.
        updateStreak(activity, day, duration);
        saveStreakData(activity, today);
    }

    /**
     * Keeps at most 24 characters and appends the dot_dot string whenever the text is 24
     * characters or longer, including exactly 24, where nothing was cut. Text must not be null.
     */
    public static String truncateWithDots(String text, Context context) {
        final int MAX_TITLE_CHAR_LIMIT = 24;
        int limit = Math.min(text.length(), MAX_TITLE_CHAR_LIMIT);
        String appendDots = limit < MAX_TITLE_CHAR_LIMIT ? "" : context.getString(R.string.dot_dot);
        return text.substring(0, limit) + appendDots;
    }

    /**
     * Turns each link in the HTML into a span that reports its URL to the listener instead of
     * opening it, then trims outer whitespace and makes the links tappable.
     */
    public static void setLinkText(TextView titleTextView, String text, final LinkClickListener listener) {
        // Should be like html
        final Spanned currentSpan = Html.fromHtml(text);
        final SpannableStringBuilder currentStrBuilder = new SpannableStringBuilder(currentSpan);
        URLSpan[] urls = currentStrBuilder.getSpans(0, currentSpan.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            int start = currentStrBuilder.getSpanStart(span);
            int end = currentStrBuilder.getSpanEnd(span);
            int flags = currentStrBuilder.getSpanFlags(span);
            ClickableSpan clickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(widget, span.getURL());
                }
            };
            // The new span takes the old span's range and flags, and the URLSpan is removed, so a
            // tap triggers only the listener and not the default handling of the link.
            currentStrBuilder.setSpan(clickable, start, end, flags);
            currentStrBuilder.removeSpan(span);
        }
        int len = currentStrBuilder.length();
        // Trims whitespace around the parsed text, such as the line breaks that block tags like
        // paragraphs leave at the end.
        titleTextView.setText(trimSequence(currentStrBuilder, 0, len));
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Applies the stored dark-mode setting (getDarkMode) as the app's night mode.
     */
    public static void applyDarkMode(Activity activity) {
        // Unknown values, like "dark_mode_no", fall to the default branch and force night mode
        // off.
        switch (getDarkMode(activity)) {
            case "dark_mode_system":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case "dark_mode_yes":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
        }
    }

    /**
     * Tags analytics with the signed-in user's id; without a user nothing is set.
     */
    public static void initUserProperties(Activity activity) {
        UserData userData = new UserSession(activity).getUserData();
        if (userData != null) {
            FirebaseAnalytics.getInstance(activity).setUserId(String.valueOf(userData.getUserId()));
        }
    }

    /**
     * Cancels the streak notifications (request codes 473, 474 and 475) and the streak reminder.
     */
    public static void cancelStreakAlarms(Context context) {
        // These are the same request codes updateStreak uses for its three follow-up reminders.
        cancelNotificationAlarms(context, 473, 474, 475);
        cancelStreakReminder(context);
    }

    /**
     * Cancels the reminders tied to the user's own learning: the initial course notifications and
     * the continue-learning reminder.
     */
    public static void cancelProfileAlarms(Context context) {
        cancelInitialCourseNotifications(context);
        cancelContinueReminder(context);
    }

    /**
     * Cancels the class group announcements (request codes 66546, 33131, 66548 and 66549).
     */
    public static void cancelChatAlarms(Context context) {
        cancelNotificationAlarms(context, 66546, 33131, 66548, 66549);
    }

    /**
     * Cancels alarms set with MyNotificationPublisher under the given request codes; a bare intent
     * is enough because PendingIntent matching ignores extras. Nothing happens without an alarm
     * service.
     */
    private static void cancelNotificationAlarms(Context context, int... requestIds) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        for (int requestId : requestIds) {
            Intent intent = new Intent(context, MyNotificationPublisher.class);
            am.cancel(PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * Deletes the files in the app's cache folder, such as shared screenshots.
     */
    public static void clearCachedFiles(Context context) {
        // listFiles returns null when the folder is missing or cannot be read, which ends the
        // method.
        File[] files = context.getCacheDir().listFiles();
        if (files == null) return;
        for (File file : files) {
            // Only plain files are deleted; subfolders and their contents are kept, and failed
            // deletions are ignored.
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
