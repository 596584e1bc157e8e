/*
 * Loads one content item from the API and fills this screen when the reply arrives. Until then
 * only the views are bound. The reply decides the layout: types "p" and "t" get the light list
 * view, any other type gets the dark recycler view. Both lists show the same playlist field, so a
 * row's position indexes straight into it. A row goes to openItem, which sends tests and other
 * items to different CourseNavigator calls.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.ContentPageListAdapter;
import com.valmerix.adapter.ContentPageRecyclerAdapter;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.contentPage.ContentPage;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * One document or video and the rest of its playlist. Callers send "conId" (long) or, from links,
 * "guidWithType", with "contentType"; "click_src", "click_src_name" and "sourceType" only say where
 * the open came from. A document lists its playlist through ContentPageListAdapter; a video's page
 * is dark and lists it through ContentPageRecyclerAdapter. A tap opens the item.
 */
public class ContentPageActivity extends BaseActivity {

    TextView titleText;
    TextView infoText;
    TextView descriptionText;
    TextView errorText;
    ListView playlistList;
    RecyclerView playlistRecycler;
    /**
     * Filled only by showContent when the reply arrives; each adapter reads this list, so the row
     * positions they report match its indices.
     */
    final ArrayList<ContentPageList> playlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_page);
        titleText = findViewById(R.id.tvTitle);
        infoText = findViewById(R.id.tvInfo);
        descriptionText = findViewById(R.id.tvDescription);
        errorText = findViewById(R.id.tvError);
        playlistList = findViewById(R.id.lvPlaylist);
        playlistRecycler = findViewById(R.id.rvPlaylist);

        // Falls back to an empty Bundle so the getLong and getString calls below work when the
        // screen is opened with no extras at all.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        long conId = extras.getLong("conId", 0);
        // The content is sent by id when "conId" is set and non-zero, else by "guidWithType". With
        // conId 42 the map holds conId=42; with no conId it holds guidWithType, defaulting to "".
        CommonParams params = new CommonParams.Builder()
                .add("token", UserSession.getInstance(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add(conId != 0 ? "conId" : "guidWithType", conId != 0 ? String.valueOf(conId) : extras.getString("guidWithType", ""))
                .add("contentType", extras.getString("contentType", ""))
                .build();
        // The call is asynchronous. Exactly one of success or failure later runs on this activity,
        // so the screen stays blank until then.
        RestClient.getNewApiInterface().getContentPage(params.getMap())
                .enqueue(new ResponseResolver<ContentPage>(this, "getContentPage", params.toString()) {
                    @Override
                    public void success(ContentPage contentPage) {
                        showContent(contentPage);
                    }

                    @Override
                    public void failure(APIError error) {
                        // The error text is the only feedback on failure; the playlist views stay
                        // hidden.
                        errorText.setText(error.getMessage());
                    }
                });
    }

    void showContent(ContentPage contentPage) {
        ContentPageList content = contentPage.getContent();
        setTitle(content.getTitle());
        titleText.setText(content.getTitle());
        // Any type other than "p" or "t", including null, takes the video branch below.
        boolean document = "p".equals(content.getType()) || "t".equals(content.getType());
        // The doc or video label, then " · ", then the duration as the API sent it.
        infoText.setText(getString(document ? R.string.doc : R.string.video) + " · " + content.getDuration());
        descriptionText.setText(contentPage.getDescription());
        // A reply without a playlist leaves the list empty, and the adapter shows no rows.
        if (contentPage.getPlaylist() != null) {
            playlist.addAll(contentPage.getPlaylist());
        }
        if (document) {
            playlistList.setVisibility(View.VISIBLE);
            playlistList.setAdapter(new ContentPageListAdapter(this, playlist));
            playlistList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openItem(playlist.get(position));
                }
            });
        } else {
            // A video page turns dark here, so the title and description switch to white to stay
            // readable.
            findViewById(R.id.llPage).setBackgroundColor(ContextCompat.getColor(this, R.color.pure_black_only));
            titleText.setTextColor(ContextCompat.getColor(this, R.color.text_color_white));
            descriptionText.setTextColor(ContextCompat.getColor(this, R.color.text_color_white));
            playlistRecycler.setVisibility(View.VISIBLE);
            playlistRecycler.setLayoutManager(new LinearLayoutManager(this));
            playlistRecycler.setAdapter(new ContentPageRecyclerAdapter(this, true, playlist, new CourseClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    openItem(playlist.get(position));
                }
            }));
        }
    }

    /** A test of the playlist opens its instructions; a document or video its own page. */
    void openItem(ContentPageList item) {
        if ("q".equals(item.getType())) {
            // A playlist test is opened with an empty string for CourseNavigator's second
            // argument.
            CourseNavigator.openTest(this, item.getQuizId(), "", item.getCourseId());
        } else {
            CourseNavigator.openContent(this, item.getConId(), item.getType(), "Content Page");
        }
    }

    // The time on this screen adds to the day's study time (the streak).
    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.trackStudyTime(this, true);
    }

    @Override
    protected void onPause() {
        // This call runs before super.onPause and is the false counterpart of the call in
        // onResume.
        AppUtils.trackStudyTime(this, false);
        super.onPause();
    }
}
