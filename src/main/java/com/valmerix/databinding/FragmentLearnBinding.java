/*
 * Binds the views of the fragment_learn layout to typed fields so callers can reach them without
 * their own lookups. The static inflate methods inflate the layout and pass its root to bind,
 * which looks up each required child by resource ID in a fixed order. bind casts plain widgets to
 * their widget types and wraps included sub-layouts in their own binding classes. It then hands
 * everything to the private constructor. Lookup fails fast: the first required ID that is not
 * found ends the lookup and raises a NullPointerException naming that ID. No binding object is
 * returned for a partial match.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valmerix.R;

/**
 * Immutable holder of view references for one inflated layout tree. Every field is final and set
 * once in the private constructor, so instances come only from bind or the inflate overloads that
 * call it. A binding stays tied to the views it was built from; inflating the layout again needs a
 * new binding.
 */
public final class FragmentLearnBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRootView. bind stores the
     * same object in pullToRefresh, so both references point at one view.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Plain widget fields such as this one hold the exact view found by ID in bind, already cast
     * to the declared type.
     */
    @NonNull
    public final Button btnEnroll;

    /**
     * Fields typed as another binding class wrap an included sub-layout. bind finds the include's
     * root view by ID and passes it to that class's bind method. Children of the sub-layout are
     * reached through this object rather than through fields of this class.
     */
    @NonNull
    public final CorrectQuestionsBinding correctQuestions;

    @NonNull
    public final CardView cvCourseCleaning;

    @NonNull
    public final CardView cvValmeRixPricing;

    @NonNull
    public final CardView cvOtherOptions;

    @NonNull
    public final CardView cvScheduleCall;

    @NonNull
    public final CardView cvShareWithFriends;

    @NonNull
    public final CardView cvTelegram;

    @NonNull
    public final CardView cvUnAttemptedTest;

    @NonNull
    public final CardView cvViewAll1;

    @NonNull
    public final CardView cvViewAll3;

    @NonNull
    public final CardView cvViewAll4;

    @NonNull
    public final CardView cvViewMore1;

    @NonNull
    public final CardView cvViewMore3;

    @NonNull
    public final CardView cvViewMore4;

    @NonNull
    public final ValmerixMoneyBinding valmerixMoney;

    @NonNull
    public final InfinityAdBinding infinity;

    @NonNull
    public final InfinityOldBinding infinityOld;

    @NonNull
    public final ImageView ivCourseCleaning;

    @NonNull
    public final ImageView ivShareWithFriends;

    @NonNull
    public final SessionBannerBinding lSessionBanner;

    @NonNull
    public final LinearLayout layoutDots;

    /**
     * Typed as plain View, so bind stores the lookup result without a cast.
     */
    @NonNull
    public final View lineSeparator;

    @NonNull
    public final LinearLayout llBanner;

    @NonNull
    public final LinearLayout llBannerAd;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llEnrolledCourses;

    @NonNull
    public final LinearLayout llFeaturedContent;

    @NonNull
    public final PerMonthBannerBinding llPerMonthBanner;

    @NonNull
    public final LinearLayout llRecentlyViewed;

    @NonNull
    public final LinearLayout llRecommendedChapters;

    @NonNull
    public final LinearLayout llRecommendedContent;

    @NonNull
    public final LinearLayout llWeakTopics;

    @NonNull
    public final WhatToDoBinding llWhatToDo;

    /**
     * Scrolling container found by ID inside the root.
     */
    @NonNull
    public final NestedScrollView mScroll;

    /**
     * Not looked up by ID: bind sets it to the root view itself, cast to SwipeRefreshLayout. It is
     * the same object that getRootView returns.
     */
    @NonNull
    public final SwipeRefreshLayout pullToRefresh;

    @NonNull
    public final PlaceHolderBinding placeholder;

    @NonNull
    public final RatingBinding rating;

    @NonNull
    public final RecommendScaleBinding recommendScale;

    @NonNull
    public final BottomBannerBinding referral;

    @NonNull
    public final RenewBinding renew;

    /**
     * Only the reference is held here. Setting an adapter or layout manager is left to callers.
     */
    @NonNull
    public final RecyclerView rvBannerAd;

    @NonNull
    public final RecyclerView rvCourseCategories;

    @NonNull
    public final RecyclerView rvEnrolledCourses;

    @NonNull
    public final RecyclerView rvFeaturedContent;

    @NonNull
    public final RecyclerView rvRecentlyViewed;

    @NonNull
    public final RecyclerView rvRecommendedChapters;

    @NonNull
    public final RecyclerView rvRecommendedContent;

    @NonNull
    public final RecyclerView rvWeakTopics;

    @NonNull
    public final StreakActivationBinding streakActivation;

    @NonNull
    public final StreakProgressBinding streakProgress;

    @NonNull
    public final TryValmeRixBinding tryValmeRix;

    @NonNull
    public final TextView tvCourseMessage;

    @NonNull
    public final TextView tvCoursesJoined;

    @NonNull
    public final TextView tvValmeRixPricing;

    @NonNull
    public final TextView tvRecommendedChapters;

    @NonNull
    public final TextView tvRecommendedContent;

    @NonNull
    public final TextView tvShareWithFriends;

    @NonNull
    public final TextView tvStreakText;

    @NonNull
    public final TextView tvTimer2;

    @NonNull
    public final TextView tvViewAll1;

    @NonNull
    public final TextView tvViewAll3;

    @NonNull
    public final TextView tvViewAll4;

    @NonNull
    public final TextView tvViewMore1;

    @NonNull
    public final TextView tvViewMore3;

    @NonNull
    public final TextView tvViewMore4;

    @NonNull
    public final TextView tvWeakTopics;

    @NonNull
    public final UserActivationBinding userActivation;

    /**
     * Stored as a plain View with no cast, like lineSeparator.
     */
    @NonNull
    public final View viewReferralSeparator;

    /**
     * ViewPager2 reference only. No adapter or page callback is attached here.
     */
    @NonNull
    public final ViewPager2 vpBanner;

    @NonNull
    public final WaterMarkBinding waterMark;

    /**
     * Parameters arrive in the same order as the argument list in bind's return statement. Many
     * neighbouring parameters share a type, such as the CardView, LinearLayout, RecyclerView and
     * TextView runs. Reordering either list without the other still compiles but silently puts
     * views into the wrong fields.
     */
    private FragmentLearnBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnEnroll,
            @NonNull CorrectQuestionsBinding correctQuestions, @NonNull CardView cvCourseCleaning,
            @NonNull CardView cvValmeRixPricing, @NonNull CardView cvOtherOptions,
            @NonNull CardView cvScheduleCall, @NonNull CardView cvShareWithFriends,
            @NonNull CardView cvTelegram, @NonNull CardView cvUnAttemptedTest,
            @NonNull CardView cvViewAll1, @NonNull CardView cvViewAll3,
            @NonNull CardView cvViewAll4, @NonNull CardView cvViewMore1,
            @NonNull CardView cvViewMore3, @NonNull CardView cvViewMore4,
            @NonNull ValmerixMoneyBinding valmerixMoney, @NonNull InfinityAdBinding infinity,
            @NonNull InfinityOldBinding infinityOld, @NonNull ImageView ivCourseCleaning,
            @NonNull ImageView ivShareWithFriends, @NonNull SessionBannerBinding lSessionBanner,
            @NonNull LinearLayout layoutDots, @NonNull View lineSeparator,
            @NonNull LinearLayout llBanner, @NonNull LinearLayout llBannerAd,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llEnrolledCourses,
            @NonNull LinearLayout llFeaturedContent, @NonNull PerMonthBannerBinding llPerMonthBanner,
            @NonNull LinearLayout llRecentlyViewed, @NonNull LinearLayout llRecommendedChapters,
            @NonNull LinearLayout llRecommendedContent, @NonNull LinearLayout llWeakTopics,
            @NonNull WhatToDoBinding llWhatToDo, @NonNull NestedScrollView mScroll,
            @NonNull SwipeRefreshLayout pullToRefresh, @NonNull PlaceHolderBinding placeholder,
            @NonNull RatingBinding rating, @NonNull RecommendScaleBinding recommendScale,
            @NonNull BottomBannerBinding referral, @NonNull RenewBinding renew,
            @NonNull RecyclerView rvBannerAd, @NonNull RecyclerView rvCourseCategories,
            @NonNull RecyclerView rvEnrolledCourses, @NonNull RecyclerView rvFeaturedContent,
            @NonNull RecyclerView rvRecentlyViewed, @NonNull RecyclerView rvRecommendedChapters,
            @NonNull RecyclerView rvRecommendedContent, @NonNull RecyclerView rvWeakTopics,
            @NonNull StreakActivationBinding streakActivation,
            @NonNull StreakProgressBinding streakProgress, @NonNull TryValmeRixBinding tryValmeRix,
            @NonNull TextView tvCourseMessage, @NonNull TextView tvCoursesJoined,
            @NonNull TextView tvValmeRixPricing, @NonNull TextView tvRecommendedChapters,
            @NonNull TextView tvRecommendedContent, @NonNull TextView tvShareWithFriends,
            @NonNull TextView tvStreakText, @NonNull TextView tvTimer2, @NonNull TextView tvViewAll1,
            @NonNull TextView tvViewAll3, @NonNull TextView tvViewAll4,
            @NonNull TextView tvViewMore1, @NonNull TextView tvViewMore3,
            @NonNull TextView tvViewMore4, @NonNull TextView tvWeakTopics,
            @NonNull UserActivationBinding userActivation, @NonNull View viewReferralSeparator,
            @NonNull ViewPager2 vpBanner, @NonNull WaterMarkBinding waterMark) {
        // Plain assignments with no checks. The non-null guarantee on every field rests entirely
        // on bind having rejected any missing view before calling this constructor.
        this.rootView = rootView;
        this.btnEnroll = btnEnroll;
        this.correctQuestions = correctQuestions;
        this.cvCourseCleaning = cvCourseCleaning;
        this.cvValmeRixPricing = cvValmeRixPricing;
        this.cvOtherOptions = cvOtherOptions;
        this.cvScheduleCall = cvScheduleCall;
        this.cvShareWithFriends = cvShareWithFriends;
        this.cvTelegram = cvTelegram;
        this.cvUnAttemptedTest = cvUnAttemptedTest;
        this.cvViewAll1 = cvViewAll1;
        this.cvViewAll3 = cvViewAll3;
        this.cvViewAll4 = cvViewAll4;
        this.cvViewMore1 = cvViewMore1;
        this.cvViewMore3 = cvViewMore3;
        this.cvViewMore4 = cvViewMore4;
        this.valmerixMoney = valmerixMoney;
        this.infinity = infinity;
        this.infinityOld = infinityOld;
        this.ivCourseCleaning = ivCourseCleaning;
        this.ivShareWithFriends = ivShareWithFriends;
        this.lSessionBanner = lSessionBanner;
        this.layoutDots = layoutDots;
        this.lineSeparator = lineSeparator;
        this.llBanner = llBanner;
        this.llBannerAd = llBannerAd;
        this.llContainer = llContainer;
        this.llEnrolledCourses = llEnrolledCourses;
        this.llFeaturedContent = llFeaturedContent;
        this.llPerMonthBanner = llPerMonthBanner;
        this.llRecentlyViewed = llRecentlyViewed;
        this.llRecommendedChapters = llRecommendedChapters;
        this.llRecommendedContent = llRecommendedContent;
        this.llWeakTopics = llWeakTopics;
        this.llWhatToDo = llWhatToDo;
        this.mScroll = mScroll;
        this.pullToRefresh = pullToRefresh;
        this.placeholder = placeholder;
        this.rating = rating;
        this.recommendScale = recommendScale;
        this.referral = referral;
        this.renew = renew;
        this.rvBannerAd = rvBannerAd;
        this.rvCourseCategories = rvCourseCategories;
        this.rvEnrolledCourses = rvEnrolledCourses;
        this.rvFeaturedContent = rvFeaturedContent;
        this.rvRecentlyViewed = rvRecentlyViewed;
        this.rvRecommendedChapters = rvRecommendedChapters;
        this.rvRecommendedContent = rvRecommendedContent;
        this.rvWeakTopics = rvWeakTopics;
        this.streakActivation = streakActivation;
        this.streakProgress = streakProgress;
        this.tryValmeRix = tryValmeRix;
        this.tvCourseMessage = tvCourseMessage;
        this.tvCoursesJoined = tvCoursesJoined;
        this.tvValmeRixPricing = tvValmeRixPricing;
        this.tvRecommendedChapters = tvRecommendedChapters;
        this.tvRecommendedContent = tvRecommendedContent;
        this.tvShareWithFriends = tvShareWithFriends;
        this.tvStreakText = tvStreakText;
        this.tvTimer2 = tvTimer2;
        this.tvViewAll1 = tvViewAll1;
        this.tvViewAll3 = tvViewAll3;
        this.tvViewAll4 = tvViewAll4;
        this.tvViewMore1 = tvViewMore1;
        this.tvViewMore3 = tvViewMore3;
        this.tvViewMore4 = tvViewMore4;
        this.tvWeakTopics = tvWeakTopics;
        this.userActivation = userActivation;
        this.viewReferralSeparator = viewReferralSeparator;
        this.vpBanner = vpBanner;
        this.waterMark = waterMark;
    }

    /**
     * Returns the top of the tree: the view to hand to a fragment or to add to a container.
     */
    @NonNull
    public SwipeRefreshLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Because LayoutInflater gets a null root, the
     * layout_ attributes on the XML root are not turned into LayoutParams; the caller is left to
     * supply them when the view is attached.
     */
    @NonNull
    public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it is used to build the root's LayoutParams during inflation.
     * attachToParent decides whether the root is also added to parent here.
     */
    @NonNull
    public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching. With true, LayoutInflater would
        // return the parent rather than the inflated root, and bind needs the layout's own root.
        // Attaching is done on the next lines instead.
        View root = inflater.inflate(R.layout.fragment_learn, parent, false);
        // Precondition: if attachToParent is true, parent must be non-null, because addView is
        // called on it directly. Passing true with a null parent fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required view makes bind throw, so inflate propagates that
        // NullPointerException instead of returning.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated tree. findViewById searches rootView and its
     * descendants, so rootView must be the root of a fragment_learn tree, or a tree containing
     * every required ID. rootView itself must also be a SwipeRefreshLayout, because bind casts it
     * at the pullToRefresh step and again when calling the constructor.
     */
    @NonNull
    public static FragmentLearnBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup currently being tried. It is assigned before each
        // findViewById, so after a break it still names the view that was not found.
        int id;
        // Labeled block used as a single failure exit. Each null check breaks out of it, skipping
        // the return and falling through to the throw below. Success leaves the method only
        // through the return at the end of the block.
        missingId: {
            id = R.id.btnEnroll;
            // Each typed lookup casts the result to the declared widget type. A view with the
            // right ID but an unrelated class throws ClassCastException here instead of reaching
            // the null check.
            Button btnEnroll = (Button) rootView.findViewById(id);
            if (btnEnroll == null) {
                break missingId;
            }

            id = R.id.correctQuestions;
            // Included sub-layouts are first fetched as plain View and checked for null before
            // being wrapped.
            View correctQuestions = rootView.findViewById(id);
            if (correctQuestions == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before later IDs are
            // checked. If a later lookup fails, this object is dropped and the method throws
            // anyway.
            CorrectQuestionsBinding correctQuestionsBinding = CorrectQuestionsBinding.bind(correctQuestions);

            id = R.id.cvCourseCleaning;
            CardView cvCourseCleaning = (CardView) rootView.findViewById(id);
            if (cvCourseCleaning == null) {
                break missingId;
            }

            id = R.id.cvValmeRixPricing;
            CardView cvValmeRixPricing = (CardView) rootView.findViewById(id);
            if (cvValmeRixPricing == null) {
                break missingId;
            }

            id = R.id.cvOtherOptions;
            CardView cvOtherOptions = (CardView) rootView.findViewById(id);
            if (cvOtherOptions == null) {
                break missingId;
            }

            id = R.id.cvScheduleCall;
            CardView cvScheduleCall = (CardView) rootView.findViewById(id);
            if (cvScheduleCall == null) {
                break missingId;
            }

            id = R.id.cvShareWithFriends;
            CardView cvShareWithFriends = (CardView) rootView.findViewById(id);
            if (cvShareWithFriends == null) {
                break missingId;
            }

            id = R.id.cvTelegram;
            CardView cvTelegram = (CardView) rootView.findViewById(id);
            if (cvTelegram == null) {
                break missingId;
            }

            id = R.id.cvUnAttemptedTest;
            CardView cvUnAttemptedTest = (CardView) rootView.findViewById(id);
            if (cvUnAttemptedTest == null) {
                break missingId;
            }

            id = R.id.cvViewAll1;
            CardView cvViewAll1 = (CardView) rootView.findViewById(id);
            if (cvViewAll1 == null) {
                break missingId;
            }

            id = R.id.cvViewAll3;
            CardView cvViewAll3 = (CardView) rootView.findViewById(id);
            if (cvViewAll3 == null) {
                break missingId;
            }

            id = R.id.cvViewAll4;
            CardView cvViewAll4 = (CardView) rootView.findViewById(id);
            if (cvViewAll4 == null) {
                break missingId;
            }

            id = R.id.cvViewMore1;
            CardView cvViewMore1 = (CardView) rootView.findViewById(id);
            if (cvViewMore1 == null) {
                break missingId;
            }

            id = R.id.cvViewMore3;
            CardView cvViewMore3 = (CardView) rootView.findViewById(id);
            if (cvViewMore3 == null) {
                break missingId;
            }

            id = R.id.cvViewMore4;
            CardView cvViewMore4 = (CardView) rootView.findViewById(id);
            if (cvViewMore4 == null) {
                break missingId;
            }

            id = R.id.valmerixMoney;
            // Same pattern as correctQuestions: null check first, then wrap the view in its own
            // binding.
            View valmerixMoney = rootView.findViewById(id);
            if (valmerixMoney == null) {
                break missingId;
            }
            ValmerixMoneyBinding valmerixMoneyBinding = ValmerixMoneyBinding.bind(valmerixMoney);

            id = R.id.infinity;
            View infinity = rootView.findViewById(id);
            if (infinity == null) {
                break missingId;
            }
            InfinityAdBinding infinityBinding = InfinityAdBinding.bind(infinity);

            id = R.id.infinityOld;
            View infinityOld = rootView.findViewById(id);
            if (infinityOld == null) {
                break missingId;
            }
            InfinityOldBinding infinityOldBinding = InfinityOldBinding.bind(infinityOld);

            id = R.id.ivCourseCleaning;
            ImageView ivCourseCleaning = (ImageView) rootView.findViewById(id);
            if (ivCourseCleaning == null) {
                break missingId;
            }

            id = R.id.ivShareWithFriends;
            ImageView ivShareWithFriends = (ImageView) rootView.findViewById(id);
            if (ivShareWithFriends == null) {
                break missingId;
            }

            // The local name of the wrapped result, sessionBannerBinding, differs from the field
            // it lands in, lSessionBanner. The constructor call at the end maps them by position.
            id = R.id.lSessionBanner;
            View lSessionBanner = rootView.findViewById(id);
            if (lSessionBanner == null) {
                break missingId;
            }
            SessionBannerBinding sessionBannerBinding = SessionBannerBinding.bind(lSessionBanner);

            id = R.id.layoutDots;
            LinearLayout layoutDots = (LinearLayout) rootView.findViewById(id);
            if (layoutDots == null) {
                break missingId;
            }

            id = R.id.lineSeparator;
            // Plain View lookup with no cast, so any view class with this ID is accepted.
            View lineSeparator = rootView.findViewById(id);
            if (lineSeparator == null) {
                break missingId;
            }

            id = R.id.llBanner;
            LinearLayout llBanner = (LinearLayout) rootView.findViewById(id);
            if (llBanner == null) {
                break missingId;
            }

            id = R.id.llBannerAd;
            LinearLayout llBannerAd = (LinearLayout) rootView.findViewById(id);
            if (llBannerAd == null) {
                break missingId;
            }

            id = R.id.llContainer;
            LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.llEnrolledCourses;
            LinearLayout llEnrolledCourses = (LinearLayout) rootView.findViewById(id);
            if (llEnrolledCourses == null) {
                break missingId;
            }

            id = R.id.llFeaturedContent;
            LinearLayout llFeaturedContent = (LinearLayout) rootView.findViewById(id);
            if (llFeaturedContent == null) {
                break missingId;
            }

            id = R.id.llPerMonthBanner;
            View llPerMonthBanner = rootView.findViewById(id);
            if (llPerMonthBanner == null) {
                break missingId;
            }
            // The wrapper is named perMonthBanner here but is stored in the field
            // llPerMonthBanner. The constructor maps it by position.
            PerMonthBannerBinding perMonthBanner = PerMonthBannerBinding.bind(llPerMonthBanner);

            id = R.id.llRecentlyViewed;
            LinearLayout llRecentlyViewed = (LinearLayout) rootView.findViewById(id);
            if (llRecentlyViewed == null) {
                break missingId;
            }

            id = R.id.llRecommendedChapters;
            LinearLayout llRecommendedChapters = (LinearLayout) rootView.findViewById(id);
            if (llRecommendedChapters == null) {
                break missingId;
            }

            id = R.id.llRecommendedContent;
            LinearLayout llRecommendedContent = (LinearLayout) rootView.findViewById(id);
            if (llRecommendedContent == null) {
                break missingId;
            }

            id = R.id.llWeakTopics;
            LinearLayout llWeakTopics = (LinearLayout) rootView.findViewById(id);
            if (llWeakTopics == null) {
                break missingId;
            }

            id = R.id.llWhatToDo;
            View llWhatToDo = rootView.findViewById(id);
            if (llWhatToDo == null) {
                break missingId;
            }
            WhatToDoBinding whatToDoBinding = WhatToDoBinding.bind(llWhatToDo);

            // Scroll container lookup. If this ID is missing, the message names mScroll and none
            // of the later lookups run.
            id = R.id.mScroll;
            NestedScrollView mScroll = (NestedScrollView) rootView.findViewById(id);
            if (mScroll == null) {
                break missingId;
            }

            // No findViewById and no null check: the root itself is used. If rootView is not a
            // SwipeRefreshLayout, this cast throws ClassCastException rather than the missing-ID
            // exception.
            SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.placeholder;
            View placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }
            PlaceHolderBinding placeholderBinding = PlaceHolderBinding.bind(placeholder);

            id = R.id.rating;
            View rating = rootView.findViewById(id);
            if (rating == null) {
                break missingId;
            }
            RatingBinding ratingBinding = RatingBinding.bind(rating);

            // The layout ID is spelled recommend_scale, while the field is recommendScale. A
            // search for the field name will not find the XML ID.
            id = R.id.recommend_scale;
            View recommendScale = rootView.findViewById(id);
            if (recommendScale == null) {
                break missingId;
            }
            RecommendScaleBinding recommendScaleBinding = RecommendScaleBinding.bind(recommendScale);

            // The view with ID referral is wrapped as BottomBannerBinding. The field name and the
            // binding class name differ, so renaming either does not follow from the other.
            id = R.id.referral;
            View referral = rootView.findViewById(id);
            if (referral == null) {
                break missingId;
            }
            BottomBannerBinding referralBinding = BottomBannerBinding.bind(referral);

            id = R.id.renew;
            View renew = rootView.findViewById(id);
            if (renew == null) {
                break missingId;
            }
            RenewBinding renewBinding = RenewBinding.bind(renew);

            // The RecyclerView lookups that follow are plain typed finds with null checks. None of
            // them depends on another, but their order decides which ID is reported when several
            // are missing.
            id = R.id.rvBannerAd;
            RecyclerView rvBannerAd = (RecyclerView) rootView.findViewById(id);
            if (rvBannerAd == null) {
                break missingId;
            }

            id = R.id.rvCourseCategories;
            RecyclerView rvCourseCategories = (RecyclerView) rootView.findViewById(id);
            if (rvCourseCategories == null) {
                break missingId;
            }

            id = R.id.rvEnrolledCourses;
            RecyclerView rvEnrolledCourses = (RecyclerView) rootView.findViewById(id);
            if (rvEnrolledCourses == null) {
                break missingId;
            }

            id = R.id.rvFeaturedContent;
            RecyclerView rvFeaturedContent = (RecyclerView) rootView.findViewById(id);
            if (rvFeaturedContent == null) {
                break missingId;
            }

            id = R.id.rvRecentlyViewed;
            RecyclerView rvRecentlyViewed = (RecyclerView) rootView.findViewById(id);
            if (rvRecentlyViewed == null) {
                break missingId;
            }

            id = R.id.rvRecommendedChapters;
            RecyclerView rvRecommendedChapters = (RecyclerView) rootView.findViewById(id);
            if (rvRecommendedChapters == null) {
                break missingId;
            }

            id = R.id.rvRecommendedContent;
            RecyclerView rvRecommendedContent = (RecyclerView) rootView.findViewById(id);
            if (rvRecommendedContent == null) {
                break missingId;
            }

            id = R.id.rvWeakTopics;
            RecyclerView rvWeakTopics = (RecyclerView) rootView.findViewById(id);
            if (rvWeakTopics == null) {
                break missingId;
            }

            // The included streak and trial sub-layouts below are checked and wrapped one at a
            // time, in the order they are looked up.
            id = R.id.streakActivation;
            View streakActivation = rootView.findViewById(id);
            if (streakActivation == null) {
                break missingId;
            }
            StreakActivationBinding streakActivationBinding = StreakActivationBinding.bind(streakActivation);

            id = R.id.streakProgress;
            View streakProgress = rootView.findViewById(id);
            if (streakProgress == null) {
                break missingId;
            }
            StreakProgressBinding streakProgressBinding = StreakProgressBinding.bind(streakProgress);

            id = R.id.tryValmeRix;
            View tryValmeRix = rootView.findViewById(id);
            if (tryValmeRix == null) {
                break missingId;
            }
            TryValmeRixBinding tryValmeRixBinding = TryValmeRixBinding.bind(tryValmeRix);

            // TextView lookups. A subclass of TextView with this ID also passes the cast.
            id = R.id.tvCourseMessage;
            TextView tvCourseMessage = (TextView) rootView.findViewById(id);
            if (tvCourseMessage == null) {
                break missingId;
            }

            id = R.id.tvCoursesJoined;
            TextView tvCoursesJoined = (TextView) rootView.findViewById(id);
            if (tvCoursesJoined == null) {
                break missingId;
            }

            id = R.id.tvValmeRixPricing;
            TextView tvValmeRixPricing = (TextView) rootView.findViewById(id);
            if (tvValmeRixPricing == null) {
                break missingId;
            }

            id = R.id.tvRecommendedChapters;
            TextView tvRecommendedChapters = (TextView) rootView.findViewById(id);
            if (tvRecommendedChapters == null) {
                break missingId;
            }

            id = R.id.tvRecommendedContent;
            TextView tvRecommendedContent = (TextView) rootView.findViewById(id);
            if (tvRecommendedContent == null) {
                break missingId;
            }

            id = R.id.tvShareWithFriends;
            TextView tvShareWithFriends = (TextView) rootView.findViewById(id);
            if (tvShareWithFriends == null) {
                break missingId;
            }

            id = R.id.tvStreakText;
            TextView tvStreakText = (TextView) rootView.findViewById(id);
            if (tvStreakText == null) {
                break missingId;
            }

            id = R.id.tvTimer2;
            TextView tvTimer2 = (TextView) rootView.findViewById(id);
            if (tvTimer2 == null) {
                break missingId;
            }

            id = R.id.tvViewAll1;
            TextView tvViewAll1 = (TextView) rootView.findViewById(id);
            if (tvViewAll1 == null) {
                break missingId;
            }

            id = R.id.tvViewAll3;
            TextView tvViewAll3 = (TextView) rootView.findViewById(id);
            if (tvViewAll3 == null) {
                break missingId;
            }

            id = R.id.tvViewAll4;
            TextView tvViewAll4 = (TextView) rootView.findViewById(id);
            if (tvViewAll4 == null) {
                break missingId;
            }

            id = R.id.tvViewMore1;
            TextView tvViewMore1 = (TextView) rootView.findViewById(id);
            if (tvViewMore1 == null) {
                break missingId;
            }

            id = R.id.tvViewMore3;
            TextView tvViewMore3 = (TextView) rootView.findViewById(id);
            if (tvViewMore3 == null) {
                break missingId;
            }

            id = R.id.tvViewMore4;
            TextView tvViewMore4 = (TextView) rootView.findViewById(id);
            if (tvViewMore4 == null) {
                break missingId;
            }

            id = R.id.tvWeakTopics;
            TextView tvWeakTopics = (TextView) rootView.findViewById(id);
            if (tvWeakTopics == null) {
                break missingId;
            }

            // Last of the included sub-layouts before the final plain views. Its wrapper is built
            // only if every earlier lookup succeeded.
            id = R.id.userActivation;
            View userActivation = rootView.findViewById(id);
            if (userActivation == null) {
                break missingId;
            }
            UserActivationBinding userActivationBinding = UserActivationBinding.bind(userActivation);

            id = R.id.viewReferralSeparator;
            View viewReferralSeparator = rootView.findViewById(id);
            if (viewReferralSeparator == null) {
                break missingId;
            }

            // The cast requires the view with this ID to be a ViewPager2 or a subclass.
            id = R.id.vpBanner;
            ViewPager2 vpBanner = (ViewPager2) rootView.findViewById(id);
            if (vpBanner == null) {
                break missingId;
            }

            // Final required lookup. Reaching the return below means every ID was found and every
            // cast succeeded.
            id = R.id.waterMark;
            View waterMark = rootView.findViewById(id);
            if (waterMark == null) {
                break missingId;
            }
            WaterMarkBinding waterMarkBinding = WaterMarkBinding.bind(waterMark);

            // The argument order must match the constructor's parameter order exactly; same-typed
            // neighbours would not be caught by the compiler if swapped. rootView is cast again
            // here for the private field, the same object already cast into pullToRefresh.
            return new FragmentLearnBinding((SwipeRefreshLayout) rootView, btnEnroll,
                    correctQuestionsBinding, cvCourseCleaning, cvValmeRixPricing, cvOtherOptions,
                    cvScheduleCall, cvShareWithFriends, cvTelegram, cvUnAttemptedTest,
                    cvViewAll1, cvViewAll3, cvViewAll4, cvViewMore1, cvViewMore3,
                    cvViewMore4, valmerixMoneyBinding, infinityBinding, infinityOldBinding,
                    ivCourseCleaning, ivShareWithFriends, sessionBannerBinding, layoutDots,
                    lineSeparator, llBanner, llBannerAd, llContainer, llEnrolledCourses,
                    llFeaturedContent, perMonthBanner, llRecentlyViewed, llRecommendedChapters,
                    llRecommendedContent, llWeakTopics, whatToDoBinding, mScroll, pullToRefresh,
                    placeholderBinding, ratingBinding, recommendScaleBinding, referralBinding,
                    renewBinding, rvBannerAd, rvCourseCategories, rvEnrolledCourses,
                    rvFeaturedContent, rvRecentlyViewed, rvRecommendedChapters,
                    rvRecommendedContent, rvWeakTopics, streakActivationBinding,
                    streakProgressBinding, tryValmeRixBinding, tvCourseMessage, tvCoursesJoined,
                    tvValmeRixPricing, tvRecommendedChapters, tvRecommendedContent, tvShareWithFriends,
                    tvStreakText, tvTimer2, tvViewAll1, tvViewAll3, tvViewAll4, tvViewMore1,
                    tvViewMore3, tvViewMore4, tvWeakTopics, userActivationBinding,
                    viewReferralSeparator, vpBanner, waterMarkBinding);
        }
        // Reached only through a break, when a lookup returned null. id still holds that lookup's
        // ID. For example, if btnEnroll is found but correctQuestions is not, id equals
        // R.id.correctQuestions here. getResourceName turns it into the package:type/entry form
        // for the message. Only the first missing ID is reported, even when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown rather than a partial binding being returned, so callers never
        // receive a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
