package com.valmerix.leaderboardgroupchat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.SimpleListAdapter;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ApiInterface;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

/**
 * One tab of the Attach pickers: the signed-in user's items of one kind, loaded from the API. A
 * tapped item is shared into the class group "classId" (shareInClassGroup, with the picker's type:
 * 1 content, 2 test, 3 question, as the pickers' searches send it); once the server has taken it
 * the picker returns RESULT_OK and closes, as it does after a pick in its search. With a "query"
 * (the search screen, ClassAttachSearchActivity) it keeps the items whose title contains it.
 */
abstract class AttachListFragment<T> extends Fragment implements CourseClickListener {

    final ArrayList<T> items = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    private ProgressBar progressBar;
    private TextView messageText;

    static <F extends AttachListFragment<?>> F withClassId(F fragment, int classId) {
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The tab as the search shows it: only the items whose title contains the query. */
    static <F extends AttachListFragment<?>> F withQuery(F fragment, String query) {
        fragment.getArguments().putString("query", query);
        return fragment;
    }

    /** The API request that answers this tab's list. */
    abstract Call<ArrayList<T>> request(ApiInterface api, Map<String, String> params);

    /** The request's name in the log. */
    abstract String apiName();

    /** 1 content, 2 test or 3 question. */
    abstract int shareType();

    abstract String itemId(T item);

    abstract String itemTitle(T item);

    /** The rows: each item's title; a tap comes back to onItemClick. */
    RecyclerView.Adapter<?> createAdapter() {
        return new SimpleListAdapter(getActivity(), titles, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attach_list, container, false);
        progressBar = view.findViewById(R.id.pbAttachLoading);
        messageText = view.findViewById(R.id.tvAttachMessage);
        RecyclerView recyclerView = view.findViewById(R.id.rvAttachItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        loadItems();
        return view;
    }

    private CommonParams.Builder params() {
        return new CommonParams.Builder()
                .add("token", new UserSession(getActivity()).getToken())
                .add("apiKey", "YOUR_API_KEY");
    }

    private void loadItems() {
        progressBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        CommonParams commonParams = params().build();
        request(RestClient.getNewApiInterface(), commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<T>>(getActivity(), apiName(), commonParams.toString()) {
                    @Override
                    public void success(ArrayList<T> list) {
                        if (!isAdded())
                            return;
                        progressBar.setVisibility(View.GONE);
                        String query = getArguments().getString("query", "").toLowerCase(Locale.ROOT);
                        items.clear();
                        titles.clear();
                        for (T item : list) {
                            String title = itemTitle(item);
                            if (title != null && title.toLowerCase(Locale.ROOT).contains(query)) {
                                items.add(item);
                                titles.add(title);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (items.isEmpty())
                            showMessage(query.isEmpty() ? getString(R.string.nothing_here_yet)
                                    : getString(R.string.attach_search_no_match, getArguments().getString("query")));
                    }

                    @Override
                    public void failure(APIError error) {
                        if (!isAdded())
                            return;
                        progressBar.setVisibility(View.GONE);
                        showMessage(error.getMessage());
                    }
                });
    }

    private void showMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View v, int position) {
        if (position < 0 || position >= items.size())
            return;
        final Activity activity = getActivity();
        CommonParams commonParams = params()
                .add("classId", getArguments().getInt("classId", 0))
                .add("type", shareType())
                .add("id", itemId(items.get(position)))
                .build();
        RestClient.getNewApiInterface().shareInClassGroup(commonParams.getMap())
                .enqueue(new ResponseResolver<StatusMessage>(activity, true, true, "ShareInClassGroup", commonParams.toString()) {
                    @Override
                    public void success(StatusMessage statusMessage) {
                        if (statusMessage.getStatus() == 200) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            Toast.makeText(activity, statusMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        // ResponseResolver has shown the error; the picker stays open.
                    }
                });
    }
}
