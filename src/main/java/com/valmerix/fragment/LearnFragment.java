package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.activity.ContentPageActivity;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.activity.StreakDetailActivityNew;
import com.valmerix.activity.StudyActivity;
import com.valmerix.activity.SubCourseActivity;
import com.valmerix.adapter.BannerSliderAdapter;
import com.valmerix.adapter.ContentAdapter;
import com.valmerix.adapter.CourseSearchAdapter;
import com.valmerix.adapter.RecentlyViewedAdapter;
import com.valmerix.adapter.RecommendedChaptersAdapter;
import com.valmerix.adapter.WeakTopicAdapter;
import com.valmerix.databinding.FragmentLearnBinding;
import com.valmerix.datamodels.BannerAd;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.RecommendedChaptersList;
import com.valmerix.datamodels.WeakTopic;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ApiInterface;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;
import com.valmerix.viewmodels.DataCacheViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Learn" tab of HomeActivity. Home passes "data" (the user id), "isSubscribed" and
 * "scrollTo", and scrolls mScroll back to the top when the tab is tapped again.
 * <p>
 * The tab lists the course banners (not shown to subscribers), the user's courses, the docs and
 * videos viewed last, the chapters to continue, recommended docs and videos and the weak topics;
 * a section shows once its list has items. The courses and the recently viewed items are kept in
 * the list cache, which shows them at the next start before the replies arrive. "scrollTo" (the
 * invite notification) scrolls to the invite card.
 */
public class LearnFragment extends Fragment {

    public NestedScrollView mScroll;
    private FragmentLearnBinding binding;
    private UserSession userSession;
    private final ArrayList<BannerAd> banners = new ArrayList<>();
    private final ArrayList<Course> courses = new ArrayList<>();
    private final ArrayList<Content> recentlyViewed = new ArrayList<>();
    private final ArrayList<RecommendedChaptersList> chapters = new ArrayList<>();
    private final ArrayList<Content> recommendedContent = new ArrayList<>();
    private final ArrayList<WeakTopic> weakTopics = new ArrayList<>();

    public static LearnFragment getInstance(Bundle bundle) {
        LearnFragment fragment = new LearnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLearnBinding.inflate(inflater, container, false);
        mScroll = binding.mScroll;
        userSession = new UserSession(getActivity());

        binding.vpBanner.setAdapter(new BannerSliderAdapter(banners, binding.vpBanner, getActivity(), this::onBannerClick));
        setList(binding.rvEnrolledCourses, new CourseSearchAdapter(getActivity(), courses, this::onCourseClick), LinearLayoutManager.HORIZONTAL);
        setList(binding.rvRecentlyViewed, new RecentlyViewedAdapter(recentlyViewed, getActivity(), this::onRecentlyViewedClick), LinearLayoutManager.HORIZONTAL);
        setList(binding.rvRecommendedChapters, new RecommendedChaptersAdapter(getActivity(), chapters, this::onChapterClick), LinearLayoutManager.HORIZONTAL);
        setList(binding.rvRecommendedContent, new ContentAdapter(getActivity(), recommendedContent, this::onRecommendedContentClick), LinearLayoutManager.HORIZONTAL);
        setList(binding.rvWeakTopics, new WeakTopicAdapter(getActivity(), weakTopics, 1), LinearLayoutManager.VERTICAL);

        // The invite shares the signed-in user's referral code.
        binding.cvShareWithFriends.setVisibility(userSession.getUserData() != null ? View.VISIBLE : View.GONE);
        binding.cvShareWithFriends.setOnClickListener(v -> AppUtils.shareInviteLink(getActivity()));
        binding.pullToRefresh.setOnRefreshListener(this::loadLists);

        // The cached lists show until the replies arrive; a miss (null) changes nothing shown.
        DataCacheViewModel cache = new ViewModelProvider(this).get(DataCacheViewModel.class);
        cache.getRecentlyViewed().observe(getViewLifecycleOwner(), list -> {
            if (list != null)
                fill(list, recentlyViewed, new Content(), binding.rvRecentlyViewed.getAdapter(), binding.llRecentlyViewed);
        });
        cache.getCourses().observe(getViewLifecycleOwner(), list -> {
            if (list != null)
                showCourses(list);
        });
        cache.loadCachedList("recently_viewed");
        cache.loadCachedList("enrolled_courses");

        loadLists();
        return binding.getRootView();
    }

    private void setList(RecyclerView list, RecyclerView.Adapter<?> adapter, int orientation) {
        list.setLayoutManager(new LinearLayoutManager(getActivity(), orientation, false));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    private void loadLists() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        CommonParams params = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", userSession.getToken())
                .add("UserId", args.getString("data", ""))
                .build();
        ApiInterface api = RestClient.getNewApiInterface();
        if (!args.getBoolean("isSubscribed"))
            api.getBannerAds(params.getMap()).enqueue(new Reply<>("Learn_BannerAds", params,
                    list -> fill(list, banners, null, binding.vpBanner.getAdapter(), binding.llBanner)));
        api.getEnrolledCourses(params.getMap()).enqueue(new Reply<>("Course_Enrolled", params, dictionary -> {
            AppUtils.saveListData(getActivity(), "enrolled_courses", new Gson().toJson(dictionary.getPurchasedCourses()));
            showCourses(dictionary.getPurchasedCourses());
            // Scrolled once the lists above the invite card have their height.
            if (args.getBoolean("scrollTo")) {
                args.putBoolean("scrollTo", false);
                mScroll.post(() -> mScroll.smoothScrollTo(0, binding.cvShareWithFriends.getTop()));
            }
        }));
        api.getRecentlyViewed(params.getMap()).enqueue(new Reply<>("GetRecentlyViewed", params, list -> {
            AppUtils.saveListData(getActivity(), "recently_viewed", new Gson().toJson(list));
            fill(list, recentlyViewed, new Content(), binding.rvRecentlyViewed.getAdapter(), binding.llRecentlyViewed);
        }));
        api.getRecommendedChapters(params.getMap()).enqueue(new Reply<>("Learn_RecommendedChapters", params,
                list -> fill(list, chapters, null, binding.rvRecommendedChapters.getAdapter(), binding.llRecommendedChapters)));
        api.getRecommendations(params.getMap()).enqueue(new Reply<>("Recommendations", params,
                recommendation -> fill(recommendation.getContent(), recommendedContent, new Content(),
                        binding.rvRecommendedContent.getAdapter(), binding.llRecommendedContent)));
        // Course "0" and 0 days: the weak topics of all the user's courses, all time.
        CommonParams topicParams = new CommonParams.Builder()
                .add("token", userSession.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("courseId", "0")
                .add("days", 0)
                .build();
        api.getWeakTopics(topicParams.getMap()).enqueue(new Reply<>("User_WeakSections", topicParams,
                list -> fill(list, weakTopics, null, binding.rvWeakTopics.getAdapter(), binding.llWeakTopics)));
    }

    /**
     * Shows the items in their section, or hides the section when there are none. A strip whose
     * last tile is "view all" (viewAll not null) gets one more item for that tile.
     */
    private <T> void fill(List<T> items, ArrayList<T> list, T viewAll, RecyclerView.Adapter<?> adapter, View section) {
        list.clear();
        if (items != null && !items.isEmpty()) {
            list.addAll(items);
            if (viewAll != null)
                list.add(viewAll);
        }
        adapter.notifyDataSetChanged();
        section.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showCourses(ArrayList<Course> items) {
        fill(items, courses, new Course(), binding.rvEnrolledCourses.getAdapter(), binding.llEnrolledCourses);
        binding.tvCoursesJoined.setText(getString(R.string.learn_courses_joined, items == null ? 0 : items.size()));
    }

    private void onBannerClick(View v, int position) {
        if (position > -1 && position < banners.size())
            CourseNavigator.openCourse(getActivity(), banners.get(position).getCourseId());
    }

    /** The last tile ("view all") lists the courses to join, the user's among them. */
    private void onCourseClick(View v, int position) {
        if (position < 0 || position >= courses.size())
            return;
        if (position == courses.size() - 1)
            startActivity(new Intent(getActivity(), JoinNewCourseActivity.class));
        else
            CourseNavigator.openCourse(getActivity(), courses.get(position).getCourseId());
    }

    /** The last tile ("view all") opens the study history, which lists every item studied. */
    private void onRecentlyViewedClick(View v, int position) {
        if (position < 0 || position >= recentlyViewed.size())
            return;
        if (position == recentlyViewed.size() - 1)
            startActivity(new Intent(getActivity(), StudyActivity.class));
        else
            openContent(recentlyViewed.get(position), "Recently Viewed");
    }

    /** The last tile ("view all") opens the streak screen, which lists all recommendations. */
    private void onRecommendedContentClick(View v, int position) {
        if (position < 0 || position >= recommendedContent.size())
            return;
        if (position == recommendedContent.size() - 1)
            startActivity(new Intent(getActivity(), StreakDetailActivityNew.class));
        else
            openContent(recommendedContent.get(position), "Recommended");
    }

    private void openContent(Content content, String source) {
        Bundle bundle = new Bundle();
        bundle.putLong("conId", content.getConId());
        bundle.putString("contentType", content.getType());
        bundle.putString("click_src", "Learn Tab");
        bundle.putString("click_src_name", source);
        startActivity(new Intent(getActivity(), ContentPageActivity.class).putExtras(bundle));
        AppUtils.logDocOrVideoView(getActivity(), LearnFragment.class.getSimpleName(), content.getType());
    }

    /** A chapter opens as a sub-course of its course, which the user has joined. */
    private void onChapterClick(View v, int position) {
        if (position < 0 || position >= chapters.size())
            return;
        RecommendedChaptersList chapter = chapters.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("courseId", chapter.getChapterId());
        bundle.putString("baseCourseId", chapter.getCourseId());
        bundle.putBoolean("isEnrolled", true);
        startActivity(new Intent(getActivity(), SubCourseActivity.class).putExtras(bundle));
    }

    /**
     * A reply for one section. It is dropped when the tab is gone or Home is closing (a sign-out
     * clears the cache then); either way the pull-to-refresh spinner stops, and a failure leaves
     * the section as it was.
     */
    private class Reply<T> extends ResponseResolver<T> {
        private final Consumer<T> onReply;

        Reply(String apiName, CommonParams params, Consumer<T> onReply) {
            super(getActivity(), apiName, params.toString());
            this.onReply = onReply;
        }

        @Override
        public void success(T t) {
            if (!isAdded() || binding == null || requireActivity().isFinishing())
                return;
            binding.pullToRefresh.setRefreshing(false);
            onReply.accept(t);
        }

        @Override
        public void failure(APIError error) {
            if (isAdded() && binding != null)
                binding.pullToRefresh.setRefreshing(false);
        }
    }
}
