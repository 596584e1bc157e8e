/*
 * onCreateView builds one backing list and one adapter for the chosen tab, then hands that tab's
 * search call to load. The click handlers read from that same list. load shows the spinner,
 * enqueues the call and, on success, replaces the list's contents in place, runs the tab's extra
 * step and notifies the adapter. The adapter never gets a new list. The adapter field is shared
 * between onCreateView and the reply handler, and each branch assigns it before calling load.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.activity.NewProfileActivity;
import com.valmerix.adapter.ChatListAdapter;
import com.valmerix.adapter.CourseSearchAdapter;
import com.valmerix.adapter.SearchContentAdapter;
import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.SubCourseContent;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ApiInterface;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * A list tab of SearchResultActivity: the server's matches for the "query" argument, of the "tab"
 * argument's kind: contents and sub-courses (CONTENT, SearchContentAdapter), courses (COURSES,
 * CourseSearchAdapter, whose last tile opens all courses) or people (PEOPLE, ChatListAdapter; a
 * row opens the person's profile). With no match it says so.
 */
public class SearchListFragment extends Fragment {
    public static final int CONTENT = 0;
    public static final int COURSES = 1;
    /**
     * PEOPLE is 3, not 2. Any other tab value, 2 and CONTENT included, falls to the default branch
     * and searches contents.
     */
    public static final int PEOPLE = 3;

    /**
     * The reply handler in load notifies whichever adapter the tab's branch stored here.
     */
    private RecyclerView.Adapter<?> adapter;
    private ProgressBar progressBar;
    private TextView messageText;

    /**
     * query and tab go in the arguments, so they survive re-creation. onCreateView reads them with
     * requireArguments, which throws when there are no arguments.
     */
    public static SearchListFragment newInstance(String query, int tab) {
        Bundle args = new Bundle();
        args.putString("query", query);
        args.putInt("tab", tab);
        SearchListFragment fragment = new SearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        progressBar = view.findViewById(R.id.pbSearchLoading);
        messageText = view.findViewById(R.id.tvSearchMessage);
        RecyclerView recyclerView = view.findViewById(R.id.rvSearchResults);
        // Linear is the default layout. The COURSES branch replaces it with a two-column grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        String query = requireArguments().getString("query");
        CommonParams params = new CommonParams.Builder().add("apiKey", "YOUR_API_KEY")
                .add("searchText", query).add("token", UserSession.getInstance(getActivity()).getToken()).build();
        ApiInterface api = RestClient.getNewApiInterface();
        switch (requireArguments().getInt("tab")) {
            case COURSES:
                ArrayList<Course> courses = new ArrayList<>();
                // The click lambda captures the same courses list the adapter draws, so a position
                // indexes the filled list, see-all tile included.
                adapter = new CourseSearchAdapter(getActivity(), courses, (v, position) -> openCourse(courses, position));
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                // The adapter draws its last item as the "see all" tile.
                load(api.searchCourse(params.getMap()), "SearchCourse", params, courses,
                        () -> courses.add(new Course(getString(R.string.see_all), "", 0, 0, 0, 0)));
                break;
            case PEOPLE:
                ArrayList<ChatList> people = new ArrayList<>();
                ChatListAdapter peopleAdapter = new ChatListAdapter(getActivity(), people, (v, position) ->
                        startActivity(new Intent(getActivity(), NewProfileActivity.class).putExtra("user_id", people.get(position).getUserId())));
                adapter = peopleAdapter;
                // Once people are found, the adapter is given their number. For example, 7 matches
                // call setCount(7).
                load(api.searchPeople(params.getMap()), "SearchPeople", params, people, () -> peopleAdapter.setCount(people.size()));
                break;
            default:
                ArrayList<SubCourseContent> contents = new ArrayList<>();
                adapter = new SearchContentAdapter(getActivity(), contents);
                // The content tab needs no extra step, so its runnable does nothing.
                load(api.searchContent(params.getMap()), "SearchContent", params, contents, () -> { });
        }
        // The adapter is attached with an empty list. The rows appear only when the reply fills
        // it.
        recyclerView.setAdapter(adapter);
        return view;
    }

    /** Fills the list with the answer; whenFound runs on a non-empty answer, before the rows show. */
    private <T> void load(Call<ArrayList<T>> call, String apiName, CommonParams params, ArrayList<T> list, Runnable whenFound) {
        // The spinner shows before the call is enqueued. Both success and failure hide it again.
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new ResponseResolver<ArrayList<T>>(getActivity(), apiName, params.toString()) {
            @Override
            public void success(ArrayList<T> result) {
                // Once the fragment is detached, getString and requireArguments would throw, so
                // the reply is dropped.
                if (!isAdded())
                    return;
                progressBar.setVisibility(View.GONE);
                list.clear();
                list.addAll(result);
                // An empty result shows the no-match message with the query and skips whenFound,
                // so a course search with no match gets no see-all tile.
                if (list.isEmpty()) {
                    showMessage(getString(R.string.search_no_match, requireArguments().getString("query")));
                } else {
                    whenFound.run();
                }
                // Notifying after whenFound makes the redraw include the appended tile or the new
                // count.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(APIError error) {
                if (!isAdded())
                    return;
                progressBar.setVisibility(View.GONE);
                // A failure leaves the list as it was and shows only the error's message.
                showMessage(error.getMessage());
            }
        });
    }

    private void showMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    /** A course tile opens its course; the last ("see all") tile opens all courses. */
    private void openCourse(ArrayList<Course> courses, int position) {
        // The last position is the see-all tile that load appended. For example, 3 matches make a
        // size of 4, and position 3 opens JoinNewCourseActivity set to list all courses.
        if (position == courses.size() - 1) {
            startActivity(new Intent(getActivity(), JoinNewCourseActivity.class)
                    .putExtra("default_selection", false).putExtra("show_all_courses", true)
                    .putExtra("show_category_courses", true));
        } else {
            CourseNavigator.openCourse(getActivity(), courses.get(position).getCourseId());
        }
    }
}
