/*
 * Builds one pager page per quiz question: the stem and up to five options are shown as HTML, in
 * text views or web views, and each page gets handlers for selecting, checking, marking, reporting
 * and discussing. Each page reads and changes the Question object at its position in the shared
 * list. A check grades the stored answer by answer type, writes the score and the state (5 when
 * right, 55 when wrong), colours the options and reveals the solution. The host hears about
 * auto-advance, checks, next-question requests and submit through QuizListener. The calculator and
 * submit flags are read when a page is built, while autoAdvance is read at click time. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page.
 */
package com.valmerix.adapter;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;

import com.valmerix.R;
import com.valmerix.activity.CalculatorActivity;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.databinding.ReportDialogBinding;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.DebugLog;
import com.valmerix.util.TapAwareLinearLayout;
import com.valmerix.util.UserSession;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Several fields are adapter-wide rather than per page: the submit label, the measured layout
 * sizes, the touch-down time, the scroll flags and the motivational-toast flags. Every page built
 * by instantiateItem reads and writes the same copies of them.
 */
public class QuizPagerAdapter extends PagerAdapter {
    private final FirebaseAnalytics analytics;
    /**
     * Each page's handlers change the Question at their own index, and the count helpers scan the
     * whole list. Changes made here are therefore visible to whoever holds the list.
     */
    private final ArrayList<Question> questions;
    private final Activity activity;
    private final String quizId;
    /**
     * Fixed at construction, this flag decides several things: whether a single-choice pick is
     * checked at once, the 1500 ms advance delay, whether the check button shows, whether the
     * difficulty label appears, and whether the last page needs submitAllowed before it shows
     * submit.
     */
    private final boolean isExamMode;
    private final UserSession userSession;
    /**
     * These typefaces are loaded from assets once per adapter and shared by all pages.
     * pickBoldTypeface and pickRegularTypeface switch to the Roboto set when the option HTML
     * contains a <sub> tag.
     */
    private final Typeface boldFont, blackFont, regularFont;
    private final Typeface robotoBlackFont,robotoBoldFont,robotoRegularFont;
    /**
     * The colours are resolved once here so the check handler can colour right picks green and
     * wrong picks red without looking them up on every check.
     */
    private final int greenColor;
    private final int redColor;
    /**
     * This may stay null. Every direct call below first checks it for null. The advance runnable
     * calls it without a check, but it is posted only after a non-null check.
     */
    private QuizListener listener;
    private TextView tvSubmit;
    /**
     * autoAdvance is read inside the option click handlers at click time, so setAutoAdvance also
     * affects pages that are already built. childOverflow and hasScrolledUp are only ever set to
     * true here, never reset.
     */
    private boolean autoAdvance,childOverflow, hasScrolledUp;
    /**
     * layoutHeight, layoutWidth, scrollWidth and scrollHeight are written by one-shot global
     * layout listeners, so they hold the size of whichever page finished layout last.
     * autoAdvanceDelay is set once in the constructor.
     */
    private int layoutHeight, autoAdvanceDelay, layoutWidth;
    /**
     * A single timestamp is shared by all question web views. Each ACTION_DOWN overwrites it, and
     * the matching ACTION_UP measures the tap length from it.
     */
    private long touchDownTime;
    /**
     * The field is static, so it holds the most recently created toast across all adapter
     * instances, and cancelToast can dismiss it from anywhere.
     */
    private static Toast toast;
    private Handler handler;
    /**
     * Read only when a page is built, so it must be set before the pages are instantiated, or the
     * pages must be rebuilt.
     */
    private boolean calculatorEnabled = false;
    /**
     * Read only when the last page is built. In exam mode the submit card appears only if this is
     * true at that moment.
     */
    private boolean submitAllowed = false;
    private int scrollWidth,scrollHeight, windowHeight;
    /**
     * Each flag remembers that its percentage band's toast has already been shown, so each band
     * appears at most once per adapter. A flag is compared only against its own number, from 1 to
     * 5.
     */
    private Integer shownLevel1 = 0, shownLevel2 = 0, shownLevel3 = 0, shownLevel4 = 0, shownLevel5 = 0;

    /**
     * Nothing on the pages is built here; pages are created lazily by instantiateItem. The
     * constructor loads six asset fonts, resolves two colours and creates the handler used for
     * auto-advance.
     */
    public QuizPagerAdapter(Activity activity, ArrayList<Question> questions, boolean isExamMode, String quizId, boolean autoAdvance) {
        this.activity = activity;
        this.questions = questions;
        this.isExamMode = isExamMode;
        userSession = new UserSession(activity);
        this.quizId = quizId;
        this.analytics = FirebaseAnalytics.getInstance(activity);
        boldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_bold.ttf");
        blackFont = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_black.ttf");
        regularFont = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_regular.ttf");
        robotoBlackFont = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto_black.ttf");
        robotoBoldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto_bold.ttf");
        robotoRegularFont = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto_regular.ttf");
        greenColor = ContextCompat.getColor(activity, R.color.green);
        redColor = ContextCompat.getColor(activity, R.color.red);
        // In exam mode the advance runnable waits 1.5 s, so the graded colours of an immediate
        // check stay on screen before the pager moves. In practice mode it is posted with no
        // delay.
        autoAdvanceDelay = isExamMode ? 1500 : 0;
        // The no-argument Handler binds to the looper of the constructing thread. When the adapter
        // is built on the main thread, the advance runnables run on the UI thread.
        handler = new Handler();
        this.autoAdvance = autoAdvance;
    }

    /**
     * Dismisses the last toast created by any adapter instance. Nothing happens if no toast has
     * been shown yet.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Counts questions whose state is 99, 5 or 55. For example, states [5, 55, 9, 0] give 2. This
     * count, plus countSkipped, forms the divisor in showPracticeToast.
     */
    private int countAnswered() {
        int count = 0;
        for (Question test : questions) {
            if (test.getState() == 99 || test.getState() == 5 || test.getState() == 55)
                count++;
        }
        return count;
    }

    /**
     * Counts only state 5, which the check handler sets on a right answer when the question was
     * neither 5 nor 55 before.
     */
    private int countCorrect() {
        int count = 0;
        for (Question test : questions) {
            if (test.getState() == 5)
                count++;
        }
        return count;
    }

    /**
     * Wraps a fragment in a full HTML page. The page declares the bundled Lato font face and sets
     * the body text and background colours from resources, so web views match the surrounding text
     * views.
     */
    private String wrapHtml(String html) {
        // Masking with 0x00ffffff drops the alpha byte, leaving only the RGB bits.
        // Integer.toHexString then writes them with no leading zeros.
        String s = "<html><head><style type=\"text/css\">@font-face {\n    font-family: MyFont;\n    src: url(\"file:///android_asset/fonts/lato_regular.ttf\")\n} " +
                "" +
                "body {color: #" + Integer.toHexString(ContextCompat.getColor(activity, R.color.pure_black) & 0x00ffffff) + ";" +
                " background-color: #" + Integer.toHexString(ContextCompat.getColor(activity, R.color.white) & 0x00ffffff) + ";" +
                "} </style></head>" +
                "<body>" +
                html + "</body></html>";
        // A colour whose RGB bits are all zero comes out of toHexString as "0" and produces "#0;".
        // This replace widens it to the valid CSS value "#000;".
        return s.replace("#0;", "#000;");
    }

    /**
     * Counts questions in state 9 or 99999. Together with countAnswered it forms the denominator
     * of the correct percentage.
     */
    private int countSkipped() {
        int count = 0;
        for (Question test : questions) {
            if (test.getState() == 9 || test.getState() == 99999)
                count++;
        }
        return count;
    }

    private boolean isCalculatorEnabled() {
        return calculatorEnabled;
    }

    /**
     * An empty or null penalty counts as 0. Any other text goes through Double.parseDouble, which
     * throws NumberFormatException if it is not numeric; for example, "0.25" gives 0.25.
     */
    private double parseNegative(String negative) {
        return TextUtils.isEmpty(negative) ? 0 : Double.parseDouble(negative);
    }

    /**
     * Picks Roboto Bold when the HTML contains a <sub> tag and Lato Bold otherwise, including for
     * empty or null input.
     */
    private Typeface pickBoldTypeface(String html) {
        if (!TextUtils.isEmpty(html) && html.contains("<sub>")) {
            return robotoBoldFont;
        }
        return boldFont;
    }

    /**
     * Picks the regular weight by the same <sub> rule as pickBoldTypeface. Deselecting an option
     * uses it so the option goes back to the same family it was shown in.
     */
    private Typeface pickRegularTypeface(String html) {
        if (!TextUtils.isEmpty(html) && html.contains("<sub>")) {
            return robotoRegularFont;
        }
        return regularFont;
    }

    /**
     * Shows the toast only when the question's user answer is empty or "N", ignoring case. For any
     * other stored user answer it returns without showing anything.
     */
    private void showCorrectToast(Question selectedQuestion) {
        boolean isSkipped = TextUtils.isEmpty(selectedQuestion.getUserAnswer()) || selectedQuestion.getUserAnswer().equalsIgnoreCase("N");
        if (!isSkipped) {
            return;
        }
        // The custom layout is inflated detached from any parent, because a Toast takes ownership
        // of its view through setView.
        View view = View.inflate(activity, R.layout.toast_correct, null);
        toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Uses the same gate as showCorrectToast: the incorrect-answer toast appears only when the
     * stored user answer is empty or "N".
     */
    private void showIncorrectToast(Question selectedQuestion) {
        boolean isSkipped = TextUtils.isEmpty(selectedQuestion.getUserAnswer()) || selectedQuestion.getUserAnswer().equalsIgnoreCase("N");
        if (!isSkipped) {
            return;
        }
        View view = View.inflate(activity, R.layout.toast_incorrect, null);
        toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Picks a motivational toast from the current share of correct answers. Each percentage band
     * is shown once, and when no band applies it hands over to showCorrectToast.
     */
    private void showPracticeToast(Question selectedQuestion) {

        View view = View.inflate(activity, R.layout.toast_practise_test, null);
        toast = new Toast(activity);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        ImageView ivInspiration = view.findViewById(R.id.ivInspirationToast);
        TextView tvHeading = view.findViewById(R.id.tvHeadingInspirationToast);
        TextView tvSubHeading = view.findViewById(R.id.tvSubHeadingInspirationToast);
        // Integer arithmetic truncates. For example, 1 correct out of 8 counted questions gives
        // 100 / 8 = 12, which falls in the first band. Every caller sets the current question's
        // state to 5 just before calling, so that question is counted and the divisor is at least
        // 1.
        int correctPercent = (countCorrect() * 100) / (countAnswered() + countSkipped());

            //Showing the toast based on the percentage
        if(correctPercent>=10&&correctPercent<15&&shownLevel1!=1)
        {
            // The bands are half-open ranges: 10–14, 25–29, 47–51, 72–76 and 85–89. A value
            // between bands, for example 30, falls through to the final else branch.
            ivInspiration.setImageResource(R.drawable.ic_smiley_face_1);
            tvHeading.setText("You got that right!");
            tvSubHeading.setText("Little Progress adds up to big results.");
            toast.show();
            // Setting the flag stops this band from showing again even if later answers bring the
            // percentage back into it.
            shownLevel1=1;
        }
        else if(correctPercent>=25&&correctPercent<30&&shownLevel2!=2)
        {
            ivInspiration.setImageResource(R.drawable.ic_smiley_face_2);
            tvHeading.setText("Good Going!");
            tvSubHeading.setText("You are capable of great things");
            toast.show();
            shownLevel2=2;
        }
        else if(correctPercent>=47&&correctPercent<52&&shownLevel3!=3)
        {
            ivInspiration.setImageResource(R.drawable.ic_smiley_face_3);
            tvHeading.setText("This is a Good Attempt!");
            tvSubHeading.setText("Believe you can and You are halfway there!");
            toast.show();
            shownLevel3=3;
        }
        else if(correctPercent>=72&&correctPercent<77&&shownLevel4!=4)
        {
            ivInspiration.setImageResource(R.drawable.ic_smiley_face_4);
            tvHeading.setText("Getting close to Perfection!");
            tvSubHeading.setText("Greatness comes to those who work for it");
            toast.show();
            shownLevel4=4;
        }
        else if(correctPercent>=85&&correctPercent<90&&shownLevel5!=5)
        {
            ivInspiration.setImageResource(R.drawable.ic_smiley_face_5);
            tvHeading.setText("You are the MASTER ");
            tvSubHeading.setText("You own this topic & this was a Great Attempt!");
            toast.show();
            shownLevel5=5;
        }
        //Show correctToast in other conditions
        else
        {
            // This branch is reached both when the percentage is in no band and when its band's
            // toast has already been shown.
            showCorrectToast(selectedQuestion);
        }
    }

    /**
     * Undoes the per-page registration from instantiateItem. The scroll listener saved in the
     * page's tag is removed before the view leaves the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The tag under the scrollView id holds the OnScrollChangedListener that instantiateItem
        // stored. The instanceof check skips pages with no such tag.
        Object scrollListener = ((View) object).getTag(R.id.scrollView);
        if (scrollListener instanceof ViewTreeObserver.OnScrollChangedListener) {
            ((View) object).getViewTreeObserver().removeOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) scrollListener);
        }
        container.removeView((View) object);
    }

    /**
     * A null list counts as an empty pager instead of throwing.
     */
    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    public void updateSubmitText() {
        // tvSubmit is the last page's label, set when that page is built; relabelled only while
        // visible.
        if (tvSubmit != null && tvSubmit.getVisibility() == View.VISIBLE) {
            // The label depends only on isExamMode, which is fixed at construction, so repeated
            // calls always give the same text.
            if (isExamMode) {
                tvSubmit.setText(R.string.exit_test);
            } else {
                tvSubmit.setText(R.string.submit_test);
            }
        }
    }

    /**
     * The option handlers read this value at click time, so the change applies at once to pages
     * that are already built.
     */
    public void setAutoAdvance(boolean autoAdvance) {
        this.autoAdvance = autoAdvance;
    }

    /**
     * instantiateItem reads this only when it builds the last page. Set it before that page is
     * created, or call notifyDataSetChanged afterwards so POSITION_NONE rebuilds it.
     */
    public void setSubmitAllowed(boolean submitAllowed) {
        this.submitAllowed = submitAllowed;
    }

    /**
     * Builds the page in a fixed order. First it looks up the views, then registers layout and
     * scroll listeners, sets the input mode by answer type, and renders the marks, stem and
     * options. Next it wires the option, text, mark, discuss, check and report handlers, restores
     * any saved answer, and sets the exam-mode decorations and the submit card. The page view
     * itself is the key returned to the pager.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // If inflating the web-view layout throws, the fallback layout is used. Its WebView
        // lookups may return null, which is why the question, option and solution web views are
        // null-checked before use.
        try {
            view = LayoutInflater.from(activity).inflate(R.layout.item_view_quiz, container, false);
        } catch (Exception e) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_view_quiz_no_webview, container, false);
        }
        Question question = questions.get(position);
        TextView tvQuestionNumber = view.findViewById(R.id.tvQuestionNumber);
        TextView tvOptionA = view.findViewById(R.id.tvOptionA);
        TextView tvOptionB = view.findViewById(R.id.tvOptionB);
        TextView tvOptionC = view.findViewById(R.id.tvOptionC);
        TextView tvOptionD = view.findViewById(R.id.tvOptionD);
        TextView tvOptionE = view.findViewById(R.id.tvOptionE);
        TextView tvOptionALabel = view.findViewById(R.id.tvOptionALabel);
        TextView tvOptionBLabel = view.findViewById(R.id.tvOptionBLabel);
        TextView tvOptionCLabel = view.findViewById(R.id.tvOptionCLabel);
        TextView tvOptionDLabel = view.findViewById(R.id.tvOptionDLabel);
        TextView tvOptionELabel = view.findViewById(R.id.tvOptionELabel);
        TextView tvOptionAStatus = view.findViewById(R.id.tvOptionAStatus);
        TextView tvOptionBStatus = view.findViewById(R.id.tvOptionBStatus);
        TextView tvOptionCStatus = view.findViewById(R.id.tvOptionCStatus);
        TextView tvOptionDStatus = view.findViewById(R.id.tvOptionDStatus);
        TextView tvPositive = view.findViewById(R.id.tvPositive);
        TextView tvSolution = view.findViewById(R.id.tvSolution);
        TextView tvOptionEStatus = view.findViewById(R.id.tvOptionEStatus);

        TextView tvNegative = view.findViewById(R.id.tvNegative);
        TextView tvQuestion = view.findViewById(R.id.tvQuestion);
        TextView tvSeeMore = view.findViewById(R.id.tvSeeMore);

        WebView wvQuestion = view.findViewById(R.id.wvQuestion);
        WebView wvOptionA = view.findViewById(R.id.wvOptionA);
        WebView wvOptionB = view.findViewById(R.id.wvOptionB);
        WebView wvOptionC = view.findViewById(R.id.wvOptionC);
        WebView wvOptionD = view.findViewById(R.id.wvOptionD);
        WebView wvOptionE = view.findViewById(R.id.wvOptionE);
        WebView wvSolution = view.findViewById(R.id.wvSolution);
        TextView tvCorrectAnswer = view.findViewById(R.id.tvCorrectAnswer);
        TextView tvMultipleMsg = view.findViewById(R.id.tvMultipleMsg);
        TextView tvDifficultyLevel = view.findViewById(R.id.tvDifficultyLevel);
        // Only the last position stores its label in the shared tvSubmit field, so
        // updateSubmitText and the submit click always act on the most recently built last page.
        if (position == getCount() - 1) tvSubmit = view.findViewById(R.id.tvSubmit);
        TextView tvMark = view.findViewById(R.id.tvMark);
        EditText etAnswer = view.findViewById(R.id.etAnswer);

        TapAwareLinearLayout llOptionALayout = view.findViewById(R.id.llOptionALayout);
        TapAwareLinearLayout llOptionBLayout = view.findViewById(R.id.llOptionBLayout);
        TapAwareLinearLayout llOptionCLayout = view.findViewById(R.id.llOptionCLayout);
        TapAwareLinearLayout llOptionDLayout = view.findViewById(R.id.llOptionDLayout);
        TapAwareLinearLayout llOptionELayout = view.findViewById(R.id.llOptionELayout);

        LinearLayout llOptionLayout = view.findViewById(R.id.llOptionLayout);
        LinearLayout llSolution = view.findViewById(R.id.llSolution);
        LinearLayout llAnswer = view.findViewById(R.id.llAnswer);
        LinearLayout llOneTimeButtonLayout = view.findViewById(R.id.llOneTimeButtonLayout);
        LinearLayout llPracticeButtonLayout = view.findViewById(R.id.llPracticeButtonLayout);
        TextView btnMark = view.findViewById(R.id.btnMark);
        TextView btnReport = view.findViewById(R.id.btnReport);
        TextView btnCheck = view.findViewById(R.id.btnCheck);
        CardView cvDiscuss = view.findViewById(R.id.cvDiscuss);
        CardView cvReport = view.findViewById(R.id.cvReport);
        CardView cvMark = view.findViewById(R.id.cvMark);
        TextView btnCalculator = view.findViewById(R.id.btnCalculator);
        View space = view.findViewById(R.id.space);
        View btnSeparator = view.findViewById(R.id.btnSeparator);
        CardView cvSubmit = view.findViewById(R.id.cvSubmit);
        NestedScrollView scrollView = view.findViewById(R.id.scrollView);
        // The full display size is read each time a page is built. windowHeight is then only
        // logged.
        Display display = activity.getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        windowHeight = size.y;
        DebugLog.log("windowHeight", String.valueOf(windowHeight*0.846));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.findViewById(R.id.llMain).getLayoutParams();
        LinearLayout mainLayout = view.findViewById(R.id.llMain);
        // The listener removes itself on its first callback, so it records the measured size of
        // llMain once per page. Leaving it registered would overwrite the fields on every layout
        // pass.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Remove the listener before proceeding
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            mainLayout.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        } else {
                            mainLayout.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }

                        // Read the measured width and height here
                        layoutWidth = mainLayout.getMeasuredWidth();
                        layoutHeight = mainLayout.getMeasuredHeight();
                        DebugLog.log("layoutHeight", String.valueOf(layoutHeight));
                    }
                }
        );
        // This one-shot listener records the scroll view's measured size after the first layout,
        // in the same way as the llMain listener above.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Remove the listener before proceeding
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            scrollView.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        } else {
                            scrollView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }

                        // Read the measured width and height here
                        scrollWidth = scrollView.getMeasuredWidth();
                        scrollHeight = scrollView.getMeasuredHeight();
                        DebugLog.log("layoutHeight1", String.valueOf(scrollHeight));
                    }
                }
        );

        // Compares each scroll position with the previous one to tell the direction.
        // previousScrollY belongs to this listener instance, so each page tracks its own
        // scrolling.
        ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            private float previousScrollY = 0;

            @Override
            public void onScrollChanged() {
                float scrollY = scrollView.getScrollY();
                // Only a strictly larger offset counts as scrolling down. An unchanged offset
                // takes the else branch and also sets hasScrolledUp.
                if (scrollY > previousScrollY) {
                    DebugLog.debug("Message", "Scrolls Down");
                } else {
                    DebugLog.debug("Message", "Scrolls Up");
                    hasScrolledUp = true;
                }
                previousScrollY = scrollView.getScrollY();

            }
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // The listener is stored on the page view so destroyItem can find it and unregister it.
        view.setTag(R.id.scrollView, scrollListener);

        // A one-element array lets the anonymous layout listener flip the flag, because a captured
        // local boolean could not be reassigned.
        boolean[] firstLayout = {true};
        // The calculator button's visibility is fixed when the page is built, so
        // setCalculatorEnabled affects only pages created afterwards.
        if (isCalculatorEnabled()) {
            btnCalculator.setVisibility(View.VISIBLE);
            btnCalculator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, CalculatorActivity.class));
                }
            });
        } else {
            btnCalculator.setVisibility(View.GONE);
        }
        int answerType = question.getAnswerType();
        // Answer type 2 hides the spacer; every other type shows it.
        if (answerType == 2) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }
        //Question is Single Correct
        boolean isSingleChoice = answerType == 1;

        // Only single-choice pages create an advance runnable, and it reports this page's
        // position. Each page keeps its own, so a pick advances from the page it was made on.
        final Runnable autoAdvanceRunnable = !isSingleChoice ? null : new Runnable() {
            @Override
            public void run() {
                listener.onQuestionShown(position);
            }
        };


        // Types 1 and 2 show the option list and hide the text field. Types 3 to 5 do the reverse.
        // Any other value leaves the layout's default visibility.
        switch (answerType) {
            case 1:
                llOptionLayout.setVisibility(View.VISIBLE);
                etAnswer.setVisibility(View.GONE);
                tvMultipleMsg.setVisibility(View.GONE);
                break;

            case 2:
                llOptionLayout.setVisibility(View.VISIBLE);
                etAnswer.setVisibility(View.GONE);
                tvMultipleMsg.setVisibility(View.VISIBLE);
                break;

            case 3:
                etAnswer.setVisibility(View.VISIBLE);
                etAnswer.setInputType(InputType.TYPE_CLASS_TEXT);
                llOptionLayout.setVisibility(View.GONE);
                tvMultipleMsg.setVisibility(View.GONE);
                break;

            case 4:
                etAnswer.setVisibility(View.VISIBLE);
                etAnswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // getInstance(true, true) accepts a sign and a decimal point, so type 4 accepts
                // values such as -2.5.
                etAnswer.setKeyListener(DigitsKeyListener.getInstance(true, true));
                llOptionLayout.setVisibility(View.GONE);
                tvMultipleMsg.setVisibility(View.GONE);
                break;

            case 5:
                etAnswer.setVisibility(View.VISIBLE);
                etAnswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Type 5 uses a fixed character list: digits, dot and comma. No sign can be typed.
                etAnswer.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
                llOptionLayout.setVisibility(View.GONE);
                tvMultipleMsg.setVisibility(View.GONE);
                break;
        }

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale. Position 0 is shown as
        // "Question 1".
        tvQuestionNumber.setText(String.format(Locale.ENGLISH, "Question %d", position + 1));

        // Only the exact string "1", ignoring case, counts as marked. Null, empty or any other
        // value shows the unmarked style.
        if (!TextUtils.isEmpty(question.getMarked()) && question.getMarked().equalsIgnoreCase("1")) {
            tvMark.setText(R.string.marked);
            btnMark.setText(R.string.marked);
            tvMark.setTextColor(ContextCompat.getColor(activity, R.color.orange_new));
            btnMark.setTextColor(ContextCompat.getColor(activity, R.color.orange_new));
            tvMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_mark_question_20dp, 0, 0);
            btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_mark_question, 0, 0, 0);
        } else {
            tvMark.setText(R.string.mark_for_review);
            btnMark.setText(R.string.mark_for_review);
            tvMark.setTextColor(ContextCompat.getColor(activity, R.color.darkest_blue_new));
            btnMark.setTextColor(ContextCompat.getColor(activity, R.color.darkest_blue_new));
            tvMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_bookmark_blue, 0, 0);
            btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // When marks are present, the chip shows them with a plus sign, and tapping it opens a
        // dialog that states both the marks and the penalty. An empty penalty is printed as-is
        // inside that text.
        if (!TextUtils.isEmpty(question.getMarks())) {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(String.format("+%s", question.getMarks()));
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonDialog.getInstance(activity).showDialog("Marking Scheme", "+" + question.getMarks() + " marks for correct answer" +
                            "\n\n-" + question.getNegative() + " marks for incorrect answer", "Okay, Got It", true, new CommonDialog.CommonDialogCallback() {
                        @Override
                        public void onButtonClick() {

                        }
                    });
                }
            });
        } else {
            tvPositive.setVisibility(View.GONE);
        }
        // The penalty chip opens the same marking-scheme dialog as the marks chip and is hidden
        // when the penalty is empty.
        if (!TextUtils.isEmpty(question.getNegative())) {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setText(String.format("-%s", question.getNegative()));
            tvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonDialog.getInstance(activity).showDialog("Marking Scheme", "+" + question.getMarks() + " marks for correct answer" +
                            "\n\n-" + question.getNegative() + " marks for incorrect answer", "Okay, Got It", true, new CommonDialog.CommonDialogCallback() {
                        @Override
                        public void onButtonClick() {

                        }
                    });
                }
            });
        } else {
            tvNegative.setVisibility(View.GONE);
        }

        //set question
        if (!TextUtils.isEmpty(question.getQues())) {
            // A stem with an image or an ordered list goes to the web view, as long as one exists
            // in the inflated layout. Anything else is rendered as spanned text below.
            if ((question.getQues().contains("<img") || question.getQues().contains("<ol")) && wvQuestion != null) {
                tvQuestion.setVisibility(View.GONE);
                wvQuestion.setVisibility(View.VISIBLE);
                // Every img tag gets a max-width of 100% and a white background so images scale to
                // the page width. The whole wrapped document is put inside a bold tag.
                wvQuestion.loadDataWithBaseURL("", "<b>" +  wrapHtml(question.getQues().replaceAll("<img ", "<img style='" +
                        "max-width: 100%; " +
                        "background-color:#FFFFFF' ").replaceAll("\"", "\"")) + "</b>", "text/html; charset=utf-8", "UTF-8", "");
                // Returning true consumes long presses, so the web view's text selection never
                // starts.
                wvQuestion.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        // disable text long clicks
                        return true;
                    }
                });
                // Touch handling is replaced by a tap detector, and a short press opens the image
                // viewer.
                wvQuestion.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            touchDownTime = System.currentTimeMillis();
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            // A press counts as a tap when down-to-up time is at most the system
                            // tap timeout plus 50 ms. With a 100 ms timeout, a 140 ms press opens
                            // the viewer and a 200 ms press does not.
                            if ((System.currentTimeMillis() - touchDownTime) <= (ViewConfiguration.getTapTimeout() + 50)) {
                                try {
                                    String url = question.getQues();
                                    // The whole question HTML is passed to the viewer, and any
                                    // exception it throws is swallowed.
                                    AppUtils.openImageViewer(activity, url);
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Every event is consumed, so the web view itself never scrolls or follows
                        // links from touches.
                        return true;
                    }
                });
            } else {
                //detect sub tags and apply font accordingly
                if(question.getQues().contains("<sub>"))
                {
                    // Subscript stems switch to Roboto Black, while other stems keep the layout's
                    // typeface.
                    tvQuestion.setTypeface(robotoBlackFont);
                }

                tvQuestion.setVisibility(View.VISIBLE);
                if (wvQuestion != null) {
                    wvQuestion.setVisibility(View.GONE);
                }

                try {
                    // Each subscript and superscript is wrapped in two small tags, making it two
                    // steps smaller than the surrounding text.
                    Spanned spanned = AppUtils.toSpanned(question.getQues()
                            .replaceAll("<sub>","<sub><small><small>")
                            .replaceAll("</sub>","</small></small></sub>")
                            .replaceAll("<sup>","<sup><small><small>")
                            .replaceAll("</sup>","</small></small></sup>"));

                    // trimSequence is applied to the whole spanned range before the text is set.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(AppUtils.trimSequence(spanned, 0, spanned.length()));
                    tvQuestion.setText(ssb);
                } catch (Exception e) {
                    // If the small-tag rewrite or trimming throws, the unmodified stem is
                    // converted and shown instead.
                    tvQuestion.setText(AppUtils.toSpanned(question.getQues()));
                }
                // The child height is read at build time and captured in h, which the listener
                // below compares against the scroll view's height after layout.
                final View child = scrollView.getChildAt(0);
                final int h = child.getHeight();
                int scrollViewHeight=scrollView.getHeight();
                int scrollViewLayoutHeight=  h + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
                //this code is to get the child view overflow
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The content overflows when the scroll view is shorter than the
                                // child height plus its vertical padding.
                                boolean isScrollable = (scrollView.getHeight() < h + scrollView.getPaddingTop() + scrollView.getPaddingBottom());

                                DebugLog.log("HelloBugChildHeight", String.valueOf(h));

                                if(isScrollable)
                                {
                                    // childOverflow is shared by all pages and never cleared, so
                                    // once any page overflows it stays true.
                                    childOverflow = true;
                                    DebugLog.log("HelloBugHeight", "height");
                                }

                                // Remove this listener, else it'll get called over, and over again.
                                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                );

                // Sizes the stem after the first layout, when tvQuestion's line count is known.
                // The firstLayout flag makes the body run only on the first callback.
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {

                                if (firstLayout[0]) {
                                    firstLayout[0] = false;
                                    // Stems longer than seven lines are cut to seven, and the See
                                    // more link appears.
                                    if (tvQuestion.getLineCount() > 7) {
                                        tvSeeMore.setVisibility(View.VISIBLE);
                                        tvSeeMore.setMovementMethod(LinkMovementMethod.getInstance());
                                        // A zero-duration ObjectAnimator sets maxLines right away
                                        // through its setter.
                                        ObjectAnimator.ofInt(tvQuestion, "maxLines", 7).setDuration(0).start();
                                    } else {
                                        tvSeeMore.setVisibility(View.GONE);
                                    }
                                    // Stems of four lines or fewer hide See more and grow to 23sp.
                                    // This runs after the seven-line check, so the two branches
                                    // never conflict.
                                    if (tvQuestion.getLineCount() <= 4)
                                    {
                                        tvSeeMore.setVisibility(View.GONE);
                                        tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                                    }
                                }
                                tvQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            }

                        });


                //Click Listener for SeeMore in question portion
                tvSeeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 500 lines in effect removes the limit. The change is animated over 100
                        // ms, and the link hides itself.
                        ObjectAnimator.ofInt(tvQuestion, "maxLines", 500).setDuration(100).start();
                        tvSeeMore.setVisibility(View.GONE);
                    }
                });

            }


        }

        //set options option A
        if (!TextUtils.isEmpty(question.getA())) {
            // An option is shown in a web view only when it contains an img tag and that web view
            // exists. Unlike the stem, an ordered list alone stays in the text view.
            if (question.getA().contains("<img") && wvOptionA != null) {
                tvOptionA.setVisibility(View.GONE);
                wvOptionA.setVisibility(View.VISIBLE);
                wvOptionA.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getA()) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
                wvOptionA.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        // disable text long clicks
                        return true;
                    }
                });
            } else {
                tvOptionA.setVisibility(View.VISIBLE);
                if (wvOptionA != null) {
                    wvOptionA.setVisibility(View.GONE);
                }
                // Newlines are removed, along with opening and closing tags that begin with p or
                // br, so the option fits on its text line. Sub and sup then get the same double
                // small wrapping as the stem.
                String s = question.getA().
                        replaceAll("\n", "")
                        .replaceAll("</*p.*?>", "")
                        .replaceAll("</*br.*?>", "")
                        .replaceAll("<sub>","<sub><small><small>")
                        .replaceAll("</sub>","</small></small></sub>")
                        .replaceAll("<sup>","<sup><small><small>")
                        .replaceAll("</sup>","</small></small></sup>");
                // Only subscript options switch to Roboto Regular. Superscript-only options keep
                // the default typeface.
                if(s.contains("<sub>"))
                {
                    tvOptionA.setTypeface(robotoRegularFont);
                }
                tvOptionA.setText(AppUtils.toSpanned(s));
            }

        }

        //set options option B
        if (!TextUtils.isEmpty(question.getB())) {
            // Option B follows the same web-view-or-text rule as A. An empty B, like an empty A,
            // leaves its row visible.
            if (question.getB().contains("<img") && wvOptionB != null) {
                tvOptionB.setVisibility(View.GONE);
                wvOptionB.setVisibility(View.VISIBLE);
                wvOptionB.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getB()) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
                wvOptionB.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        // disable text long clicks
                        return true;
                    }
                });
            } else {
                tvOptionB.setVisibility(View.VISIBLE);
                if (wvOptionB != null) {
                    wvOptionB.setVisibility(View.GONE);
                }
                String s = question.getB().
                        replaceAll("\n", "")
                        .replaceAll("</*p.*?>", "")
                        .replaceAll("</*br.*?>", "")
                        .replaceAll("<sub>","<sub><small><small>")
                        .replaceAll("</sub>","</small></small></sub>")
                        .replaceAll("<sup>","<sup><small><small>")
                        .replaceAll("</sup>","</small></small></sup>");
                if(s.contains("<sub>"))
                {
                    tvOptionB.setTypeface(robotoRegularFont);
                }
                tvOptionB.setText(AppUtils.toSpanned(s));
            }
        }

        //set options option C
        if (!TextUtils.isEmpty(question.getC())) {
            // Option C is rendered the same way as A and B.
            if (question.getC().contains("<img") && wvOptionC != null) {
                tvOptionC.setVisibility(View.GONE);
                wvOptionC.setVisibility(View.VISIBLE);
                wvOptionC.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getC()) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
                wvOptionC.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        // disable text long clicks
                        return true;
                    }
                });
            } else {
                tvOptionC.setVisibility(View.VISIBLE);
                if (wvOptionC != null) {
                    wvOptionC.setVisibility(View.GONE);
                }
                String s = question.getC()
                        .replaceAll("\n", "")
                        .replaceAll("</*p.*?>", "")
                        .replaceAll("</*br.*?>", "")
                        .replaceAll("<sub>","<sub><small><small>")
                        .replaceAll("</sub>","</small></small></sub>")
                        .replaceAll("<sup>","<sup><small><small>")
                        .replaceAll("</sup>","</small></small></sup>");
                if(s.contains("<sub>"))
                {
                    tvOptionC.setTypeface(robotoRegularFont);
                }
                tvOptionC.setText(AppUtils.toSpanned(s));
            }
        } else {
            // Unlike A and B, an empty option C hides its whole row, so questions with fewer
            // options show fewer rows.
            llOptionCLayout.setVisibility(View.GONE);
        }

        //set options option D
        if (!TextUtils.isEmpty(question.getD())) {
            if (question.getD().contains("<img") && wvOptionD != null) {
                tvOptionD.setVisibility(View.GONE);
                wvOptionD.setVisibility(View.VISIBLE);
                wvOptionD.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getD()) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
                wvOptionD.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        // disable text long clicks
                        return true;
                    }
                });
            } else {
                tvOptionD.setVisibility(View.VISIBLE);
                if (wvOptionD != null) {
                    wvOptionD.setVisibility(View.GONE);
                }
                String s = question.getD().replaceAll("\n", "")
                        .replaceAll("</*p.*?>", "")
                        .replaceAll("</*br.*?>", "")
                        .replaceAll("<sub>","<sub><small><small>")
                        .replaceAll("</sub>","</small></small></sub>")
                        .replaceAll("<sup>","<sup><small><small>")
                        .replaceAll("</sup>","</small></small></sup>");
                if(s.contains("<sub>"))
                {
                    tvOptionD.setTypeface(robotoRegularFont);
                }
                tvOptionD.setText(AppUtils.toSpanned(s));
            }
        } else {
            // An empty option D hides its row, as C does.
            llOptionDLayout.setVisibility(View.GONE);
        }

        //set options option E
        if (!TextUtils.isEmpty(question.getE())) {
            if (question.getE().contains("<img") && wvOptionE != null) {
                tvOptionE.setVisibility(View.GONE);
                wvOptionE.setVisibility(View.VISIBLE);
                wvOptionE.loadDataWithBaseURL("", "<p>" + wrapHtml(question.getE()) + "</p>", "text/html; charset=utf-8", "UTF-8", "");
                wvOptionE.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        // disable text long clicks
                        return true;
                    }
                });
            } else {
                tvOptionE.setVisibility(View.VISIBLE);
                if (wvOptionE != null) {
                    wvOptionE.setVisibility(View.GONE);
                }
                String s = question.getE()
                        .replaceAll("\n", "")
                        .replaceAll("</*p.*?>", "")
                        .replaceAll("</*br.*?>", "")
                        .replaceAll("<sub>","<sub><small><small>")
                        .replaceAll("</sub>","</small></small></sub>")
                        .replaceAll("<sup>","<sup><small><small>")
                        .replaceAll("</sup>","</small></small></sup>");
                if(s.contains("<sub>"))
                {
                    tvOptionE.setTypeface(robotoRegularFont);
                }
                tvOptionE.setText(AppUtils.toSpanned(s));
            }
        } else {
            // An empty option E hides its row, as C and D do.
            llOptionELayout.setVisibility(View.GONE);
        }

        // The answer-type flag is copied into this variable, and every option click handler below
        // reads this copy.
        final boolean finalIsSingleChoice = isSingleChoice;

        //Option A is selected
        llOptionALayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On single choice, every other option is cleared in the model and in the view
                // before this option is toggled, so at most one stays selected.
                if (finalIsSingleChoice) {
                    question.clearAnswers();
                    tvOptionB.setTypeface(pickRegularTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(regularFont);
                    llOptionBLayout.setSelected(false);
                    tvOptionBLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionCLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionDLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionELabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionC.setTypeface(pickRegularTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(regularFont);
                    llOptionCLayout.setSelected(false);
                    tvOptionD.setTypeface(pickRegularTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(regularFont);
                    llOptionDLayout.setSelected(false);
                    tvOptionE.setTypeface(pickRegularTypeface(question.getE()));
                    tvOptionELabel.setTypeface(regularFont);
                    llOptionELayout.setSelected(false);


                }

                // Tapping a selected option deselects it and restores its neutral background.
                // Otherwise the option is marked. The view's selected state stands for the model's
                // answer.
                if (llOptionALayout.isSelected()) {
                    question.unMarkAnswer("A");
                    tvOptionA.setTypeface(pickRegularTypeface(question.getA()));
                    tvOptionALabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionALabel.setTypeface(regularFont);
                    llOptionALayout.setBackgroundResource(R.drawable.blue_bg_selector);
                    llOptionALayout.setSelected(false);
                } else {
                    question.markAnswer("A");
                    tvOptionA.setTypeface(pickBoldTypeface(question.getA()));
                    tvOptionALabel.setTypeface(blackFont);
                    tvOptionALabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                    llOptionALayout.setSelected(true);
                    // In exam mode a single-choice pick is graded at once. performClick runs the
                    // check handler even though the check button is hidden in that mode.
                    if (finalIsSingleChoice && isExamMode)
                        btnCheck.performClick();
                    // The state check runs after any immediate check: a wrong pick sets state 55
                    // and stops the advance, while a right pick sets 5 and lets it go ahead.
                    if (finalIsSingleChoice && listener != null && question.getState() != 55 && autoAdvance) {
                        // Any pending advance from an earlier pick is cancelled first, so quick
                        // repeated taps post only one runnable.
                        handler.removeCallbacks(autoAdvanceRunnable);
                        handler.postDelayed(autoAdvanceRunnable, autoAdvanceDelay);
                    }
                }

                // Without auto-advance, every tap on a non-last page asks the host to move on,
                // whether it selected or deselected the option.
                if (listener != null && position != getCount() - 1) {
                    if(!autoAdvance)
                    {
                        listener.onNextQuestion();
                    }
                }
            }
        });

        // This handler mirrors option A's with the letters swapped: it clears the others on single
        // choice, toggles B, checks immediately in exam mode, and schedules or requests the next
        // question.
        llOptionBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Option B is selected
                if (finalIsSingleChoice) {
                    question.clearAnswers();
                    tvOptionA.setTypeface(pickRegularTypeface(question.getA()));
                    tvOptionALabel.setTypeface(regularFont);
                    tvOptionALabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionCLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionDLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionELabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    llOptionALayout.setSelected(false);

                    tvOptionC.setTypeface(pickRegularTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(regularFont);
                    llOptionCLayout.setSelected(false);

                    tvOptionD.setTypeface(pickRegularTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(regularFont);
                    llOptionDLayout.setSelected(false);

                    tvOptionE.setTypeface(pickRegularTypeface(question.getE()));
                    tvOptionELabel.setTypeface(regularFont);
                    llOptionELayout.setSelected(false);
                }

                // Deselecting B sets its typefaces twice. The end result matches the deselect path
                // of the other options.
                if (llOptionBLayout.isSelected()) {
                    question.unMarkAnswer("B");
                    tvOptionBLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionB.setTypeface(pickRegularTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(regularFont);
                    llOptionBLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                    tvOptionB.setTypeface(pickRegularTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(regularFont);
                    llOptionBLayout.setSelected(false);
                } else {
                    question.markAnswer("B");
                    tvOptionB.setTypeface(pickBoldTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(blackFont);
                    tvOptionBLabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                    llOptionBLayout.setSelected(true);
                    if (finalIsSingleChoice && isExamMode)
                        btnCheck.performClick();
                    if (finalIsSingleChoice && listener != null && question.getState() != 55 && autoAdvance) {
                        handler.removeCallbacks(autoAdvanceRunnable);
                        handler.postDelayed(autoAdvanceRunnable, autoAdvanceDelay);
                    }
                }

                if (listener != null && position != getCount() - 1) {
                    if(!autoAdvance)
                    {
                        listener.onNextQuestion();
                    }
                }
            }
        });

        // Option C's handler has the same structure. On single choice it greys all four other
        // labels after resetting their typefaces and selection.
        llOptionCLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Option C is selected
                if (finalIsSingleChoice) {
                    question.clearAnswers();

                    tvOptionA.setTypeface(pickRegularTypeface(question.getA()));
                    tvOptionALabel.setTypeface(regularFont);
                    llOptionALayout.setSelected(false);

                    tvOptionB.setTypeface(pickRegularTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(regularFont);
                    llOptionBLayout.setSelected(false);

                    tvOptionD.setTypeface(pickRegularTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(regularFont);
                    llOptionDLayout.setSelected(false);

                    tvOptionE.setTypeface(pickRegularTypeface(question.getE()));
                    tvOptionELabel.setTypeface(regularFont);
                    llOptionELayout.setSelected(false);

                    tvOptionALabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionBLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionDLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionELabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                }

                if (llOptionCLayout.isSelected()) {
                    question.unMarkAnswer("C");
                    tvOptionCLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionC.setTypeface(pickRegularTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(regularFont);
                    llOptionCLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                    llOptionCLayout.setSelected(false);

                } else {
                    question.markAnswer("C");
                    tvOptionC.setTypeface(pickBoldTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(blackFont);
                    tvOptionCLabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                    llOptionCLayout.setSelected(true);
                    if (finalIsSingleChoice && isExamMode)
                        btnCheck.performClick();
                    if (finalIsSingleChoice && listener != null && question.getState() != 55 && autoAdvance) {
                        handler.removeCallbacks(autoAdvanceRunnable);
                        handler.postDelayed(autoAdvanceRunnable, autoAdvanceDelay);
                    }
                }

                if (listener != null && position != getCount() - 1) {
                    if(!autoAdvance)
                    {
                        listener.onNextQuestion();
                    }
                }
            }
        });

        // Option D's handler follows the same pattern: a single-choice reset, a toggle of D, an
        // exam-mode check and an advance.
        llOptionDLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Option D is selected
                if (finalIsSingleChoice) {
                    question.clearAnswers();

                    tvOptionA.setTypeface(pickRegularTypeface(question.getA()));
                    tvOptionALabel.setTypeface(regularFont);
                    llOptionALayout.setSelected(false);

                    tvOptionB.setTypeface(pickRegularTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(regularFont);
                    llOptionBLayout.setSelected(false);

                    tvOptionC.setTypeface(pickRegularTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(regularFont);
                    llOptionCLayout.setSelected(false);

                    tvOptionE.setTypeface(pickRegularTypeface(question.getE()));
                    tvOptionELabel.setTypeface(regularFont);
                    llOptionELayout.setSelected(false);

                    tvOptionALabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionBLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionCLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionELabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                }

                if (llOptionDLayout.isSelected()) {
                    question.unMarkAnswer("D");
                    tvOptionDLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionD.setTypeface(pickRegularTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(regularFont);
                    llOptionDLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                    llOptionDLayout.setSelected(false);
                } else {
                    question.markAnswer("D");
                    tvOptionD.setTypeface(pickBoldTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(blackFont);
                    tvOptionDLabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                    llOptionDLayout.setSelected(true);
                    if (finalIsSingleChoice && isExamMode)
                        btnCheck.performClick();
                    if (finalIsSingleChoice && listener != null && question.getState() != 55 && autoAdvance) {
                        handler.removeCallbacks(autoAdvanceRunnable);
                        handler.postDelayed(autoAdvanceRunnable, autoAdvanceDelay);
                    }
                }

                if (listener != null && position != getCount() - 1) {
                    if(!autoAdvance)
                    {
                        listener.onNextQuestion();
                    }
                }
            }
        });

        // Option E's handler completes the set with the same sequence, applied to E.
        llOptionELayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Option E is selected
                if (finalIsSingleChoice) {
                    question.clearAnswers();

                    tvOptionA.setTypeface(pickRegularTypeface(question.getA()));
                    tvOptionALabel.setTypeface(regularFont);
                    llOptionALayout.setSelected(false);

                    tvOptionB.setTypeface(pickRegularTypeface(question.getB()));
                    tvOptionBLabel.setTypeface(regularFont);
                    llOptionBLayout.setSelected(false);

                    tvOptionC.setTypeface(pickRegularTypeface(question.getC()));
                    tvOptionCLabel.setTypeface(regularFont);
                    llOptionCLayout.setSelected(false);

                    tvOptionD.setTypeface(pickRegularTypeface(question.getD()));
                    tvOptionDLabel.setTypeface(regularFont);
                    llOptionDLayout.setSelected(false);

                    tvOptionALabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionBLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionCLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionDLabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));

                }

                if (llOptionELayout.isSelected()) {
                    question.unMarkAnswer("E");
                    tvOptionELabel.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                    tvOptionE.setTypeface(pickRegularTypeface(question.getE()));
                    tvOptionELabel.setTypeface(regularFont);
                    llOptionELayout.setBackgroundResource(R.drawable.blue_bg_selector);
                    llOptionELayout.setSelected(false);
                } else {
                    question.markAnswer("E");
                    tvOptionE.setTypeface(pickBoldTypeface(question.getE()));
                    tvOptionELabel.setTypeface(blackFont);
                    tvOptionELabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                    llOptionELayout.setSelected(true);
                    if (finalIsSingleChoice && isExamMode)
                        btnCheck.performClick();
                    if (finalIsSingleChoice && listener != null && question.getState() != 55 && autoAdvance) {
                        handler.removeCallbacks(autoAdvanceRunnable);
                        handler.postDelayed(autoAdvanceRunnable, autoAdvanceDelay);
                    }
                }

                if (listener != null && position != getCount() - 1) {
                    if (!autoAdvance)
                    {
                        listener.onNextQuestion();
                    }
                }
            }
        });

        // For typed answer types, each edit goes straight into the model.
        etAnswer.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Every non-empty edit is stored through editTextAnswer. Clearing the field resets
                // its background to white and clears all stored answers.
                if (s.length() != 0) {
                    question.editTextAnswer(s.toString());
                } else {
                    etAnswer.setBackgroundResource(R.color.white);
                    question.clearAnswers();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Toggles the review mark on screen and in the model, then reports it to the server when
        // the quiz has an id.
        btnMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logEvent("TestScr_mark_for_review", null);
                // The value sent to the server starts at 1 and becomes 0 only on the unmark path.
                int selectedValue = 1;
                String markedText = btnMark.getText().toString();
                // The toggle compares the button's current text with these two literals, ignoring
                // case. Any other text changes nothing on screen but still sends selectedValue 1.
                if (markedText.equalsIgnoreCase("Mark for Review")) {
                    question.setMarked("1");
                    tvMark.setText(R.string.marked);
                    btnMark.setText(R.string.marked);
                    tvMark.setTextColor(ContextCompat.getColor(activity, R.color.orange_new));
                    btnMark.setTextColor(ContextCompat.getColor(activity, R.color.orange_new));
                    tvMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_mark_question_20dp, 0, 0);
                    btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_mark_question, 0, 0, 0);
                } else if (markedText.equalsIgnoreCase("Marked")) {
                    selectedValue = 0;
                    question.setMarked("0");
                    tvMark.setText(R.string.mark_for_review);
                    btnMark.setText(R.string.mark_for_review);
                    tvMark.setTextColor(ContextCompat.getColor(activity, R.color.darkest_blue_new));
                    btnMark.setTextColor(ContextCompat.getColor(activity, R.color.darkest_blue_new));
                    tvMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_bookmark_blue, 0, 0);
                    btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }

                String apiName = "Test_OneTime_SaveQuestionsAnswerMarkForReview";

                // Without a quiz id the mark changes only locally. The UI and model were already
                // updated before this return.
                if (TextUtils.isEmpty(quizId)) {
                    return;
                }

                CommonParams commonParams = new CommonParams.Builder()
                        .add("quizid", quizId)
                        .add("QuestionId", question.getId())
                        .add("selectedValue", selectedValue)
                        .add("token", userSession.getToken())
                        .add("apiKey", "YOUR_API_KEY")
                        .build();

                // Both success and failure are ignored, so the local mark stays whatever the
                // server replies.
                RestClient.getNewApiInterface().markForReview(commonParams.getMap())
                        .enqueue(new ResponseResolver<StatusMessage>(activity, apiName, commonParams.toString()) {
                    @Override
                    public void success(StatusMessage statusMessage) {

                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
            }
        });


        // The card forwards to btnMark so both controls share one toggle path.
        cvMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnMark.performClick();
            }
        });


        // Asks the server to open a forum discussion for this question. The reply either explains
        // a block or offers to open the new forum thread.
        cvDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String apiname = "Forum_DiscussQuestion";

                //fetching the user token from userSession
                String token = userSession.getToken();
                // A null quiz id is sent as an empty string. The question id and session token are
                // always sent.
                CommonParams commonParamsForDiscussQuestion = new CommonParams.Builder()
                        .add("token", token)
                        .add("apiKey", "YOUR_API_KEY")
                        .add("QuizId", quizId == null ? "" : quizId)
                        .add("QuestionId", question.getId())
                        .build();

                RestClient.getNewApiInterface().discussQuestion(commonParamsForDiscussQuestion.getMap())
                        .enqueue(new ResponseResolver<StatusMessage>(activity, true, true, apiname, commonParamsForDiscussQuestion.toString()) {
                    @Override
                    public void success(StatusMessage result) {
                        // A blocked reply whose message contains an href opens its first link. A
                        // failure there shows a generic error toast, and a message without a link
                        // is shown in a plain dialog.
                        if (result.isBlocked()) {
                            String html = result.getMessage();
                            if (!TextUtils.isEmpty(html) && html.contains("href")) {
                                try {
                                    AppUtils.openFirstLink(html, activity);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                CommonDialog.getInstance(activity).showDialog(null, result.getMessage(), "OK", true, new CommonDialog.CommonDialogCallback() {
                                    @Override
                                    public void onButtonClick() {
                                    }
                                });
                            }
                        } else if (!TextUtils.isEmpty(result.getForumId())) {
                            // A non-empty forum id offers to view the thread. A reply that is
                            // neither blocked nor has a forum id shows nothing.
                            CommonDialog2.getInstance(activity).showDialog(null, activity.getString(R.string.discuss_test_que_success),
                                    activity.getString(R.string.view), activity.getString(R.string.cancel), false, new CommonDialog2.DialogListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("forum_id", result.getForumId());
                                            bundle.putBoolean("OpenAnswerDialog", false);
                                            bundle.putBoolean("ShareQuestionDialog", true);
                                            Intent intent = new Intent(activity, QuestionActivity.class);
                                            intent.putExtras(bundle);
                                            // The reorder-to-front flag is added only when the
                                            // REORDER_TASKS permission is granted. Otherwise a new
                                            // QuestionActivity is started normally.
                                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED) {
                                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                            }
                                            activity.startActivity(intent);
                                            // After starting QuestionActivity, the screen is
                                            // tracked in analytics under the TestActivity class
                                            // name.
                                            AppUtils.trackAnalyticsScreen(activity, TestActivity.class.getSimpleName());
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                    }
                });
            }
        });

        // Grades the stored answer by answer type, sets the score and state, colours the result,
        // locks input, and reveals the solution and difficulty.
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredAnswer = question.getAnswerString();
                // With no stored answer, the check does nothing, and the buttons stay as they are.
                if (TextUtils.isEmpty(enteredAnswer))
                    return;

                // The check button and the one-time layout make way for the practice buttons as
                // soon as a non-empty answer is checked.
                btnCheck.setVisibility(View.GONE);
                llPracticeButtonLayout.setVisibility(View.VISIBLE);
                llOneTimeButtonLayout.setVisibility(View.GONE);

                int answerType = question.getAnswerType();
                // The answer panel opens for every type except single choice, which marks the
                // correct option in place instead.
                if (answerType != 1) {
                    llAnswer.setVisibility(View.VISIBLE);
                }

                // The host is notified before grading, on every check, including the checks
                // replayed when a page is restored.
                if (listener != null) {
                    listener.onAnswerChecked();
                }

                //answerType==1 is single choice
                //answerType==2 is Multiple choice
                switch (answerType) {
                    case 1: {
                        int textColor;
                        int drawable;
                        int stringRes;
                        // The letters must match the key exactly, ignoring case. For example, "b"
                        // matches the key "B".
                        if (enteredAnswer.equalsIgnoreCase(question.getAnswer())) {
                            textColor = greenColor;
                            // The state is set only on the first grading. A page that is already 5
                            // or 55 keeps its state and shows no second toast when re-checked.
                            if(question.getState() != 5 && question.getState() != 55) {
                                question.setState(5);
                                showPracticeToast(question);
                            }
                            // getMarks must parse as a number; an empty getNegative counts as 0. With marks 4 and
                            // negative 1, a right answer scores 4.0 and a wrong one -1.0.
                            question.setScore(Double.parseDouble(question.getMarks()));
                            stringRes = R.string.correct_answer_emoji;
                            drawable = R.drawable.green_border;
                        } else {
                            textColor = redColor;
                            // A wrong answer scores minus the penalty: with penalty "1", the score
                            // is -1.0, and with an empty penalty it is 0.0.
                            question.setScore(0.0 - parseNegative(question.getNegative()));
                            if(question.getState() != 5 && question.getState() != 55) {
                                question.setState(55);
                                showIncorrectToast(question);
                            }
                            stringRes = R.string.your_answer_emoji;
                            drawable = R.drawable.button_rounded_corner_red;
                        }
                        // The entered answer is tested only for an upper-case letter here. Each
                        // matching block also resets the other four rows to the neutral selector.
                        if (enteredAnswer.contains("A")) {
                            llOptionALayout.setBackgroundResource(drawable);
                            tvOptionA.setTypeface(pickBoldTypeface(question.getA()));
                            tvOptionA.setTextColor(textColor);
                            tvOptionALabel.setTypeface(blackFont);
                            tvOptionALabel.setTextColor(textColor);
                            llOptionALayout.setSelected(true);
                            llOptionBLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionCLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionDLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionELayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionBLayout.setSelected(false);
                            llOptionCLayout.setSelected(false);
                            llOptionDLayout.setSelected(false);
                            llOptionELayout.setSelected(false);
                            tvOptionAStatus.setText(stringRes);
                            tvOptionAStatus.setVisibility(View.VISIBLE);
                        }
                        if (enteredAnswer.contains("B")) {
                            llOptionBLayout.setBackgroundResource(drawable);
                            tvOptionB.setTypeface(pickBoldTypeface(question.getB()));
                            tvOptionB.setTextColor(textColor);
                            tvOptionBLabel.setTypeface(blackFont);
                            tvOptionBLabel.setTextColor(textColor);
                            llOptionBLayout.setSelected(true);
                            llOptionALayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionCLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionDLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionELayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionALayout.setSelected(false);
                            llOptionCLayout.setSelected(false);
                            llOptionDLayout.setSelected(false);
                            llOptionELayout.setSelected(false);
                            tvOptionBStatus.setText(stringRes);
                            tvOptionBStatus.setVisibility(View.VISIBLE);
                        }
                        if (enteredAnswer.contains("C")) {
                            llOptionCLayout.setBackgroundResource(drawable);
                            tvOptionC.setTypeface(pickBoldTypeface(question.getC()));
                            tvOptionC.setTextColor(textColor);
                            tvOptionCLabel.setTypeface(blackFont);
                            tvOptionCLabel.setTextColor(textColor);
                            llOptionCLayout.setSelected(true);
                            llOptionALayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionBLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionDLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionELayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionALayout.setSelected(false);
                            llOptionBLayout.setSelected(false);
                            llOptionDLayout.setSelected(false);
                            llOptionELayout.setSelected(false);
                            tvOptionCStatus.setText(stringRes);
                            tvOptionCStatus.setVisibility(View.VISIBLE);
                        }
                        if (enteredAnswer.contains("D")) {
                            llOptionDLayout.setBackgroundResource(drawable);
                            tvOptionD.setTypeface(pickBoldTypeface(question.getD()));
                            tvOptionD.setTextColor(textColor);
                            tvOptionDLabel.setTypeface(blackFont);
                            tvOptionDLabel.setTextColor(textColor);
                            llOptionDLayout.setSelected(true);
                            llOptionALayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionBLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionCLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionELayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionALayout.setSelected(false);
                            llOptionBLayout.setSelected(false);
                            llOptionCLayout.setSelected(false);
                            llOptionELayout.setSelected(false);
                            tvOptionDStatus.setText(stringRes);
                            tvOptionDStatus.setVisibility(View.VISIBLE);
                        }
                        if (enteredAnswer.contains("E")) {
                            llOptionELayout.setBackgroundResource(drawable);
                            tvOptionE.setTypeface(pickBoldTypeface(question.getE()));
                            tvOptionE.setTextColor(textColor);
                            tvOptionELabel.setTypeface(blackFont);
                            tvOptionELabel.setTextColor(textColor);
                            llOptionELayout.setSelected(true);
                            llOptionALayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionBLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionCLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionDLayout.setBackgroundResource(R.drawable.blue_bg_selector);
                            llOptionALayout.setSelected(false);
                            llOptionBLayout.setSelected(false);
                            llOptionCLayout.setSelected(false);
                            llOptionDLayout.setSelected(false);
                            tvOptionEStatus.setText(stringRes);
                            tvOptionEStatus.setVisibility(View.VISIBLE);
                        }
                        // on a wrong answer, also highlight the correct option
                        if(drawable==R.drawable.button_rounded_corner_red) {
                            String correctAnswer = question.getAnswer();
                            // The key is tested case-insensitively, so key "c" or "C" highlights
                            // option C in green over the red pick.
                            if (correctAnswer.contains("A") || correctAnswer.contains("a")) {
                                llOptionALayout.setBackgroundResource(R.drawable.green_border);
                                tvOptionA.setTypeface(pickBoldTypeface(question.getA()));
                                tvOptionA.setTextColor(greenColor);
                                tvOptionALabel.setTypeface(blackFont);
                                tvOptionALabel.setTextColor(greenColor);
                                llOptionALayout.setSelected(true);
                                tvOptionAStatus.setText(R.string.correct_answer_without_emoji);
                                tvOptionAStatus.setVisibility(View.VISIBLE);
                            }
                            if (correctAnswer.contains("B") || correctAnswer.contains("b")) {
                                llOptionBLayout.setBackgroundResource(R.drawable.green_border);
                                tvOptionB.setTypeface(pickBoldTypeface(question.getB()));
                                tvOptionB.setTextColor(greenColor);
                                tvOptionBLabel.setTypeface(blackFont);
                                tvOptionBLabel.setTextColor(greenColor);
                                llOptionBLayout.setSelected(true);
                                tvOptionBStatus.setText(R.string.correct_answer_without_emoji);
                                tvOptionBStatus.setVisibility(View.VISIBLE);
                            }
                            if (correctAnswer.contains("C") || correctAnswer.contains("c")) {
                                llOptionCLayout.setBackgroundResource(R.drawable.green_border);
                                tvOptionC.setTypeface(pickBoldTypeface(question.getC()));
                                tvOptionC.setTextColor(greenColor);
                                tvOptionCLabel.setTypeface(blackFont);
                                tvOptionCLabel.setTextColor(greenColor);
                                llOptionCLayout.setSelected(true);
                                tvOptionCStatus.setText(R.string.correct_answer_without_emoji);
                                tvOptionCStatus.setVisibility(View.VISIBLE);
                            }
                            if (correctAnswer.contains("D") || correctAnswer.contains("d")) {
                                llOptionDLayout.setBackgroundResource(R.drawable.green_border);
                                tvOptionD.setTypeface(pickBoldTypeface(question.getD()));
                                tvOptionD.setTextColor(greenColor);
                                tvOptionDLabel.setTypeface(blackFont);
                                tvOptionDLabel.setTextColor(greenColor);
                                llOptionDLayout.setSelected(true);
                                tvOptionDStatus.setText(R.string.correct_answer_without_emoji);
                                tvOptionDStatus.setVisibility(View.VISIBLE);
                            }
                            if (correctAnswer.contains("E") || correctAnswer.contains("e")) {
                                llOptionELayout.setBackgroundResource(R.drawable.green_border);
                                tvOptionE.setTypeface(pickBoldTypeface(question.getE()));
                                tvOptionE.setTextColor(greenColor);
                                tvOptionELabel.setTypeface(blackFont);
                                tvOptionELabel.setTextColor(greenColor);
                                llOptionELayout.setSelected(true);
                                tvOptionEStatus.setText(R.string.correct_answer_without_emoji);
                                tvOptionEStatus.setVisibility(View.VISIBLE);
                            }
                        }
                        // Removing the row listeners locks the options once they have been graded.
                        llOptionALayout.setOnClickListener(null);
                        llOptionBLayout.setOnClickListener(null);
                        llOptionCLayout.setOnClickListener(null);
                        llOptionDLayout.setOnClickListener(null);
                        llOptionELayout.setOnClickListener(null);
                        break;
                    }

                    // Multiple choice compares the whole stored string with the key, ignoring
                    // case, so a partial selection scores as wrong.
                    case 2: {
                        int textColor;
                        int drawable;
                        int stringRes;
                        if (enteredAnswer.equalsIgnoreCase(question.getAnswer())) {
                            question.setScore(Double.parseDouble(question.getMarks()));
                            textColor = greenColor;
                            if(question.getState() != 5 && question.getState() != 55) {
                                question.setState(5);
                                showPracticeToast(question);
                            }
                            stringRes = R.string.correct_answer_emoji;
                            drawable = R.drawable.green_border;

                        } else {
                            question.setScore(0.0 - parseNegative(question.getNegative()));
                            textColor = redColor;
                            if(question.getState() != 5 && question.getState() != 55) {
                                question.setState(55);
                                showIncorrectToast(question);
                            }
                            stringRes = R.string.your_answer_emoji;
                            drawable = R.drawable.button_rounded_corner_red;
                        }
                        // Every selected letter is tinted with the single verdict colour. Unlike
                        // single choice, the correct options are not shown separately on a wrong
                        // answer.
                        if ((enteredAnswer.contains("A") || enteredAnswer.contains("a"))) {
                            llOptionALayout.setBackgroundResource(drawable);
                            tvOptionA.setTypeface(pickBoldTypeface(question.getA()));
                            tvOptionA.setTextColor(textColor);
                            tvOptionALabel.setTypeface(blackFont);
                            tvOptionALabel.setTextColor(textColor);
                            llOptionALayout.setSelected(true);
                            tvOptionAStatus.setText(stringRes);
                            tvOptionAStatus.setVisibility(View.VISIBLE);
                        }
                        if (enteredAnswer.contains("B") || enteredAnswer.contains("b")) {
                            llOptionBLayout.setBackgroundResource(drawable);
                            tvOptionB.setTypeface(pickBoldTypeface(question.getB()));
                            tvOptionB.setTextColor(textColor);
                            tvOptionBLabel.setTypeface(blackFont);
                            tvOptionBLabel.setTextColor(textColor);
                            llOptionBLayout.setSelected(true);
                            tvOptionBStatus.setText(stringRes);
                            tvOptionBStatus.setVisibility(View.VISIBLE);
                        }
                        if (enteredAnswer.contains("C") || enteredAnswer.contains("c")) {
                            llOptionCLayout.setBackgroundResource(drawable);
                            tvOptionC.setTypeface(pickBoldTypeface(question.getC()));
                            tvOptionC.setTextColor(textColor);
                            tvOptionCLabel.setTypeface(blackFont);
                            tvOptionCLabel.setTextColor(textColor);
                            llOptionCLayout.setSelected(true);
                            tvOptionCStatus.setText(stringRes);
                            tvOptionCStatus.setVisibility(View.VISIBLE);
                        }
                        if (enteredAnswer.contains("D") || enteredAnswer.contains("d")) {
                            llOptionDLayout.setBackgroundResource(drawable);
                            tvOptionD.setTypeface(pickBoldTypeface(question.getD()));
                            tvOptionD.setTextColor(textColor);
                            tvOptionDLabel.setTypeface(blackFont);
                            tvOptionDLabel.setTextColor(textColor);
                            llOptionDLayout.setSelected(true);
                            tvOptionDStatus.setText(stringRes);
                            tvOptionDStatus.setVisibility(View.VISIBLE);
                        }
                        if (enteredAnswer.contains("E") || enteredAnswer.contains("e")) {
                            llOptionELayout.setBackgroundResource(drawable);
                            tvOptionE.setTypeface(pickBoldTypeface(question.getE()));
                            tvOptionE.setTextColor(textColor);
                            tvOptionELabel.setTypeface(blackFont);
                            tvOptionELabel.setTextColor(textColor);
                            llOptionELayout.setSelected(true);
                            tvOptionEStatus.setText(stringRes);
                            tvOptionEStatus.setVisibility(View.VISIBLE);
                        }
                        // As with single choice, removing the listeners freezes the graded
                        // selection.
                        llOptionALayout.setOnClickListener(null);
                        llOptionBLayout.setOnClickListener(null);
                        llOptionCLayout.setOnClickListener(null);
                        llOptionDLayout.setOnClickListener(null);
                        llOptionELayout.setOnClickListener(null);
                        break;
                    }
                    // Text answers match only when the whole string equals the key, ignoring case.
                    // No trimming or number parsing is done.
                    case 3: {
                        if (enteredAnswer.equalsIgnoreCase(question.getAnswer())) {
                            etAnswer.setBackgroundResource(R.drawable.green_border);
                            question.setScore(Double.parseDouble(question.getMarks()));
                            if(question.getState() != 5 && question.getState() != 55) {
                                question.setState(5);
                                showPracticeToast(question);
                            }
                        } else {
                            etAnswer.setBackgroundResource(R.drawable.button_rounded_corner_red);
                            question.setScore(0.0 - parseNegative(question.getNegative()));
                            if(question.getState() != 5 && question.getState() != 55) {
                                question.setState(55);
                                showIncorrectToast(question);
                            }
                        }
                        // Disabling the field and its focus keeps the graded answer from being
                        // edited. This also keeps the watcher from clearing it.
                        etAnswer.setEnabled(false);
                        etAnswer.setFocusable(false);
                        break;
                    }
                    // Both sides are parsed as doubles, and any side that AppUtils.isNumeric
                    // rejects is compared as 0.
                    case 4: {
                        double correctAnswer = 0;
                        double userAnswer = 0;
                        if (AppUtils.isNumeric(question.getAnswer()))
                            correctAnswer = Double.parseDouble(question.getAnswer());
                        if (AppUtils.isNumeric(enteredAnswer))
                            userAnswer = Double.parseDouble(enteredAnswer);
                        // The values are compared exactly. For example, key "2.50" and entry "2.5"
                        // both parse to 2.5 and match.
                        if (correctAnswer == userAnswer) {
                            etAnswer.setBackgroundResource(R.drawable.green_border);
                            question.setScore(Double.parseDouble(question.getMarks()));
                            if(question.getState() != 5 && question.getState() != 55) {
                                question.setState(5);
                                showPracticeToast(question);
                            }

                        } else {
                            etAnswer.setBackgroundResource(R.drawable.button_rounded_corner_red);
                            question.setScore(0.0 - parseNegative(question.getNegative()));
                            if(question.getState() != 5 && question.getState() != 55) {
                                question.setState(55);
                                showIncorrectToast(question);
                            }
                        }
                        etAnswer.setEnabled(false);
                        etAnswer.setFocusable(false);
                        break;
                    }

                    // The key holds a "low,high" pair, and a value inside the range, inclusive at
                    // both ends, is correct.
                    case 5: {
                        //if answer is given in the range, build the range and check the userAnswer in range or out of range
                        double smallerLimit = 0;
                        double biggerLimit = 0;
                        double userAnswer = 0;
                        //getting the range here
                        String[] answerRange = question.getAnswer().split(",");
                        if (AppUtils.isNumeric(answerRange[0]))
                            smallerLimit = Double.parseDouble(answerRange[0]);
                        // A key without a second part leaves the upper limit at 0.
                        if (answerRange.length > 1 && AppUtils.isNumeric(answerRange[1]))
                            biggerLimit = Double.parseDouble(answerRange[1]);
                        if (AppUtils.isNumeric(enteredAnswer))
                            userAnswer = Double.parseDouble(enteredAnswer);
                        int status;
                        if (smallerLimit <= userAnswer && biggerLimit >= userAnswer) {
                            status = R.drawable.green_border;
                            question.setScore(Double.parseDouble(question.getMarks()));
                            if(question.getState() != 5 && question.getState() != 55) {
                                question.setState(5);
                                showPracticeToast(question);
                            }
                        } else {
                            question.setScore(0.0 - parseNegative(question.getNegative()));
                            status = R.drawable.button_rounded_corner_red;
                            if(question.getState() != 5 && question.getState() != 55) {
                                question.setState(55);
                                showIncorrectToast(question);
                            }
                        }
                        etAnswer.setBackgroundResource(status);
                        etAnswer.setEnabled(false);
                        etAnswer.setFocusable(false);
                    }
                }

                // Any non-empty solution is shown after grading. It goes into the web view when
                // the layout has one and into the text view otherwise.
                if (!TextUtils.isEmpty(question.getSol())) {
                    llSolution.setVisibility(View.VISIBLE);
                    // Solution images are limited to the page width, in the same way as the stem's
                    // images.
                    String solution = question.getSol().replace("<img ", "<img style=\"max-width: 100%\" ").replaceAll("\"", "\"");
                    if (wvSolution != null) {
                        wvSolution.loadDataWithBaseURL("", wrapHtml(solution), "text/html; charset=utf-8", "UTF-8", "");
                        wvSolution.setVisibility(View.VISIBLE);
                    } else {
                        tvSolution.setText(AppUtils.toSpanned(solution));
                        tvSolution.setVisibility(View.VISIBLE);
                    }
                } else {
                    llSolution.setVisibility(View.GONE);
                }

                // The difficulty label appears only in exam mode with a nonzero level. Levels 1, 2
                // and 3 get icons, and other values get the label with no icon.
                if (isExamMode && question.getQuestionDifficultyLevel() != 0) {
                    tvDifficultyLevel.setVisibility(View.VISIBLE);
                    tvDifficultyLevel.setText(AppUtils.difficultyLabel(question.getQuestionDifficultyLevel()));
                    switch (question.getQuestionDifficultyLevel()) {
                        case 1:
                            tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_easy, 0, 0, 0);
                            break;

                        case 2:
                            tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_medium, 0, 0, 0);
                            break;

                        case 3:
                            tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_hard, 0, 0, 0);
                            break;

                        default:
                            break;
                    }
                } else {
                    tvDifficultyLevel.setVisibility(View.GONE);
                }
            }
        });

        // Opens a dialog that collects an explanation and sends it to the server as a question
        // report.
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logEvent("TestScr_report_ques_btn_click", null);
                ReportDialogBinding binding = ReportDialogBinding.inflate(activity.getLayoutInflater());
                AlertDialog dialog = new MaterialAlertDialogBuilder(activity,R.style.MyRounded_MaterialComponents_MaterialAlertDialog)
                        .setView(binding.getRoot())
                        .create();

                binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The explanation is trimmed first, so whitespace alone counts as empty
                        // and the dialog stays open with a prompt.
                        String answer = binding.etExplanation.getText().toString().trim();
                        if (TextUtils.isEmpty(answer)) {
                            Toast.makeText(activity, "Please give some explanation", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The dialog closes before the request is sent.
                        dialog.dismiss();
                        String apiName = "Test_ReportQuestion";

                        CommonParams commonParams = new CommonParams.Builder()
                                .add("token", userSession.getToken())
                                .add("apiKey", "YOUR_API_KEY")
                                .add("QuestionId", question.getId())
                                .add("ErrorMessage", answer)
                                .build();

                        RestClient.getNewApiInterface().reportQuestion(commonParams.getMap())
                                .enqueue(new ResponseResolver<StatusMessage>(activity, true, true, apiName, commonParams.toString()) {
                            @Override
                            public void success(StatusMessage response) {
                                // Only status 200 counts as success. Any other status shows the
                                // server's header and message, falling back to the generic error
                                // header.
                                if (response.getStatus() == 200) {
                                    String message = "Thank you for reporting. \nWe will be asking the teacher to check this again in the next 7 days.";
                                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                                } else {
                                    String header = !TextUtils.isEmpty(response.getHeaderText()) ? response.getHeaderText() : activity.getString(R.string.error);
                                    CommonDialog.getInstance(activity).showDialog(header, response.getMessage(), activity.getString(R.string.okay), false, new CommonDialog.CommonDialogCallback() {
                                        @Override
                                        public void onButtonClick() {
                                            // Confirming the error dialog reopens the report
                                            // dialog through the same button, so the user can try
                                            // again.
                                            btnReport.performClick();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void failure(APIError error) {
                            }
                        });
                    }
                });

                binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The dialog is shown only while the activity is neither finishing nor destroyed,
                // and any exception from show is caught.
                try {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The card forwards to btnReport so both controls share one path.
        cvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnReport.performClick();
            }
        });

        // Restores any answer saved from earlier visits. The answer string takes priority, and the
        // user answer is the fallback.
        if (!TextUtils.isEmpty(question.getAnswerString())) {
            String selectedAnswer = question.getAnswerString();
            // Each letter found in the saved answer, in either case, re-selects its option row, so
            // multiple-choice answers restore every pick.
            if (selectedAnswer.contains("A") || selectedAnswer.contains("a")) {
                tvOptionA.setTypeface(pickBoldTypeface(question.getA()));
                tvOptionALabel.setTypeface(blackFont);
                tvOptionALabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                llOptionALayout.setSelected(true);
            }
            if (selectedAnswer.contains("B") || selectedAnswer.contains("b")) {
                tvOptionB.setTypeface(pickBoldTypeface(question.getB()));
                tvOptionBLabel.setTypeface(blackFont);
                tvOptionBLabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                llOptionBLayout.setSelected(true);
            }
            if (selectedAnswer.contains("C") || selectedAnswer.contains("c")) {
                tvOptionC.setTypeface(pickBoldTypeface(question.getC()));
                tvOptionCLabel.setTypeface(blackFont);
                tvOptionCLabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                llOptionCLayout.setSelected(true);
            }
            if (selectedAnswer.contains("D") || selectedAnswer.contains("d")) {
                tvOptionD.setTypeface(pickBoldTypeface(question.getD()));
                tvOptionDLabel.setTypeface(blackFont);
                tvOptionDLabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                llOptionDLayout.setSelected(true);
            }
            if (selectedAnswer.contains("E") || selectedAnswer.contains("e")) {
                tvOptionE.setTypeface(pickBoldTypeface(question.getE()));
                tvOptionELabel.setTypeface(blackFont);
                tvOptionELabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                llOptionELayout.setSelected(true);
            }

            if (!selectedAnswer.trim().isEmpty()) {
                // Types 3 and above put the saved text back in the field. The cursor is placed at
                // the end.
                if (answerType >= 3) {
                    etAnswer.setText(selectedAnswer);
                    etAnswer.setSelection(selectedAnswer.length());
                }
            }

            if(isExamMode)
            {
                // In exam mode, a rebuilt answered page is re-graded, so its colours and locks
                // come back. The state guard stops a second toast, and onAnswerChecked fires
                // again.
                btnCheck.performClick();
            }
        } else {
            if(!TextUtils.isEmpty(question.getUserAnswer())){
                String userSelectedAnswer = question.getUserAnswer();
                // A user answer of "n", ignoring case, means nothing was chosen, and nothing is
                // restored.
                if(userSelectedAnswer!=null && !userSelectedAnswer.equalsIgnoreCase("n"))
                {
                    if (userSelectedAnswer.contains("A") || userSelectedAnswer.contains("a")) {
                        tvOptionA.setTypeface(pickBoldTypeface(question.getA()));
                        tvOptionALabel.setTypeface(blackFont);
                        tvOptionALabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                        llOptionALayout.setSelected(true);
                    }
                    if (userSelectedAnswer.contains("B") || userSelectedAnswer.contains("b")) {
                        tvOptionB.setTypeface(pickBoldTypeface(question.getB()));
                        tvOptionBLabel.setTypeface(blackFont);
                        tvOptionBLabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                        llOptionBLayout.setSelected(true);
                    }
                    if (userSelectedAnswer.contains("C") || userSelectedAnswer.contains("c")) {
                        tvOptionC.setTypeface(pickBoldTypeface(question.getC()));
                        tvOptionCLabel.setTypeface(blackFont);
                        tvOptionCLabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                        llOptionCLayout.setSelected(true);
                    }
                    if (userSelectedAnswer.contains("D") || userSelectedAnswer.contains("d")) {
                        tvOptionD.setTypeface(pickBoldTypeface(question.getD()));
                        tvOptionDLabel.setTypeface(blackFont);
                        tvOptionDLabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                        llOptionDLayout.setSelected(true);
                    }
                    if (userSelectedAnswer.contains("E") || userSelectedAnswer.contains("e")) {
                        tvOptionE.setTypeface(pickBoldTypeface(question.getE()));
                        tvOptionELabel.setTypeface(blackFont);
                        tvOptionELabel.setTextColor(ContextCompat.getColor(activity, R.color.pure_black));
                        llOptionELayout.setSelected(true);
                    }

                    if (!userSelectedAnswer.trim().isEmpty()) {
                        if (answerType >= 3) {
                            etAnswer.setText(userSelectedAnswer);
                            etAnswer.setSelection(userSelectedAnswer.length());
                            // Unlike the answer-string branch, answers restored from the user
                            // answer are locked straight away.
                            etAnswer.setEnabled(false);
                            etAnswer.setFocusable(false);
                        }
                    }

                    if(isExamMode)
                    {
                        btnCheck.performClick();
                    }
                }
            }

        }

        questions.set(position, question);

        // Exam mode hides the check button for single choice, because a pick checks itself. Other
        // types keep it so the user can check their answer.
        if (isExamMode) {
            if(finalIsSingleChoice)
            {
                btnCheck.setVisibility(View.GONE);
            }
            else
            {
                //Only for multi choice, numerical and edt options
                btnCheck.setVisibility(View.VISIBLE);
            }

            // The question number shows a green tick for state 5 and a red cross for 55. Any other
            // state shows no icon.
            if (question.getState() == 5) {
                tvQuestionNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green, 0);
            } else if (question.getState() == 55) {
                tvQuestionNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_close_red, 0);
            } else {
                tvQuestionNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            // A one-character key is shown in lower case: "B" becomes "b". Longer keys are shown
            // unchanged.
            if (!TextUtils.isEmpty(question.getAnswer()) && question.getAnswer().length() == 1) {
                tvCorrectAnswer.setText(question.getAnswer().toLowerCase());
            } else {
                tvCorrectAnswer.setText(question.getAnswer());
            }

            // An answered exam question shows the practice buttons. An unanswered one shows the
            // one-time buttons with report and its separator hidden.
            if (!TextUtils.isEmpty(question.getAnswerString())) {
                llPracticeButtonLayout.setVisibility(View.VISIBLE);
                llOneTimeButtonLayout.setVisibility(View.GONE);
            }
            else
            {
                llPracticeButtonLayout.setVisibility(View.GONE);
                llOneTimeButtonLayout.setVisibility(View.VISIBLE);
                btnReport.setVisibility(View.GONE);
                btnSeparator.setVisibility(View.GONE);
            }



        } else {
            // Outside exam mode the check and practice buttons never show, and only the one-time
            // buttons are offered.
            btnCheck.setVisibility(View.GONE);
            llPracticeButtonLayout.setVisibility(View.GONE);
            llOneTimeButtonLayout.setVisibility(View.VISIBLE);
        }

        // Submit appears only on the last page, always outside exam mode and in exam mode only
        // when submit is allowed.
        if (position == getCount() - 1 && (!isExamMode || submitAllowed)) {
            cvSubmit.setVisibility(View.VISIBLE);
            cvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label changes to the submitting text before the host is told. The label
                    // stays on that text until updateSubmitText or a rebuild changes it.
                    tvSubmit.setText(R.string.submitting);
                    if (listener != null) {
                        listener.onSubmitClicked();
                    }
                }
            });
        } else {
            cvSubmit.setVisibility(View.GONE);
        }

        // The page is attached before it is returned, so isViewFromObject can match it by
        // identity.
        container.addView(view);
        return view;
    }

    /**
     * Without a listener, option picks neither advance nor request the next question, and submit
     * only relabels.
     */
    public void setQuizListener(QuizListener listener) {
        this.listener = listener;
    }

    /**
     * This flag is read only in instantiateItem, so pages that are already built keep their
     * calculator visibility until they are rebuilt.
     */
    public void setCalculatorEnabled(boolean calculatorEnabled) {
        this.calculatorEnabled = calculatorEnabled;
    }

    /**
     * Callbacks from the pages to the host.
     */
    public interface QuizListener {
        /**
         * Called by a page's advance runnable with that page's position, after a single-choice
         * pick when autoAdvance is on.
         */
        void onQuestionShown(int position);
        /**
         * Called from the last page's submit card, after the label switches to the submitting
         * text.
         */
        void onSubmitClicked();
        /**
         * Called on every check that has a non-empty answer, before grading.
         */
        void onAnswerChecked();
        /**
         * Called after any option tap on a page other than the last when autoAdvance is off.
         */
        void onNextQuestion();
    }

    /**
     * Returning POSITION_NONE marks every page stale, so notifyDataSetChanged destroys and
     * rebuilds them all with the current settings.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * instantiateItem returns the page view itself as its key, so identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
