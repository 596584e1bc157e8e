/*
 * Shows one class group: its tests with rankings for the picked test, the tests shared in the
 * class and its posts, and launches the three Attach pickers. onCreate wires the lists and starts
 * loadTests and loadShared side by side; when the tests arrive the first is picked through
 * onItemClick, which fetches its details into three ranking lists. selectedTest is shared by
 * onItemClick, the row-attach listener and the details callback, keeping radio buttons and
 * rankings on the last pick. A picker returning RESULT_OK under REQUEST_ATTACH reloads only the
 * shared tests and posts.
 */
package com.valmerix.leaderboardgroupchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.BaseActivity;
import com.valmerix.adapter.ClassCommonTestAdapter;
import com.valmerix.adapter.ClassTestDetailsAdapter;
import com.valmerix.adapter.ClassTestListAdapter;
import com.valmerix.adapter.SimpleListAdapter;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.ClassCommonTestModel;
import com.valmerix.datamodels.ClassPost;
import com.valmerix.datamodels.ClassTestDetails;
import com.valmerix.datamodels.ClassTestList;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * A class group, "classId" (int). Callers add "classInviteLink" and "ClassGroupName"; HomeActivity
 * adds "is_from_home_to_leaderboard". Links send the class id alone. It shows the class's tests
 * (a picked one shows its rankings: top scorers, most accurate, low performing), the tests shared
 * in it (common tests) and its posts, and opens the Attach pickers; what they share is shown when
 * they return RESULT_OK.
 */
public class LeaderBoardGroupActivity extends BaseActivity implements CourseClickListener {

    /**
     * All three pickers use this one code, so a result cannot tell which picker shared; any
     * RESULT_OK reloads both shared lists.
     */
    private static final int REQUEST_ATTACH = 71;

    /**
     * Read once from the intent, 0 when the extra is absent, and sent as "classId" with every
     * request and to every picker.
     */
    private int classId;
    /** The test whose rankings are shown; its row's radio button alone is checked. */
    private int selectedTest;
    /**
     * These are the adapters' own backing lists, so responses clear and refill them in place;
     * putting new lists here would leave the adapters showing the old objects.
     */
    private final ArrayList<ClassTestList> tests = new ArrayList<>();
    private final ArrayList<ClassCommonTestModel> commonTests = new ArrayList<>();
    /**
     * posts and postTexts are filled together, so the same index names a post and its row text;
     * the post tap relies on this.
     */
    private final ArrayList<ClassPost> posts = new ArrayList<>();
    private final ArrayList<String> postTexts = new ArrayList<>();
    private RecyclerView rvTests, rvTopScorers, rvMostAccurate, rvLowPerforming;
    private ClassCommonTestAdapter commonTestAdapter;
    private SimpleListAdapter postAdapter;
    private TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board_group);
        String groupName = getIntent().getStringExtra("ClassGroupName");
        if (!TextUtils.isEmpty(groupName)) {
            setTitle(groupName);
        }
        // With no "classInviteLink" extra the text is null, which a TextView shows as empty.
        TextView tvInviteLink = findViewById(R.id.tvInviteLink);
        tvInviteLink.setText(getIntent().getStringExtra("classInviteLink"));
        classId = getIntent().getIntExtra("classId", 0);
        tvMessage = findViewById(R.id.tvClassMessage);
        rvTests = list(R.id.rvClassTests);
        rvTopScorers = list(R.id.rvTopScorers);
        rvMostAccurate = list(R.id.rvMostAccurate);
        rvLowPerforming = list(R.id.rvLowPerforming);
        rvTests.setAdapter(new ClassTestListAdapter(this, tests, 0, this));
        // RecyclerView reuses row views and onItemClick only reaches rows on screen, so each row
        // coming into view is re-checked against selectedTest; without this a recycled row could
        // keep a stale check.
        rvTests.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                ((RadioButton) row.findViewById(R.id.radioButton)).setChecked(rvTests.getChildAdapterPosition(row) == selectedTest);
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        commonTestAdapter = new ClassCommonTestAdapter(this, commonTests, true);
        list(R.id.rvCommonTests).setAdapter(commonTestAdapter);
        // A tap's position indexes posts directly, which holds because postTexts, the list the
        // rows show, is built in step with posts.
        postAdapter = new SimpleListAdapter(this, postTexts, (v, position) -> openPost(posts.get(position)));
        list(R.id.rvClassPosts).setAdapter(postAdapter);
        findViewById(R.id.tvAttachContent).setOnClickListener(v -> attach(AttachContentActivity.class));
        findViewById(R.id.tvAttachTest).setOnClickListener(v -> attach(AttachTestActivity.class));
        findViewById(R.id.tvAttachQuestion).setOnClickListener(v -> attach(AttachQuestionActivity.class));
        // Both loads start at once; their callbacks may return in either order, and each touches
        // only its own lists.
        loadTests();
        loadShared();
    }

    private RecyclerView list(int id) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    /**
     * Only classId travels to the picker; the picker shares the chosen item itself and answers
     * RESULT_OK.
     */
    private void attach(Class<?> picker) {
        startActivityForResult(new Intent(this, picker).putExtra("classId", classId), REQUEST_ATTACH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code changes nothing; tests and rankings are not
        // reloaded here, only the shared lists.
        if (requestCode == REQUEST_ATTACH && resultCode == RESULT_OK) {
            loadShared();
        }
    }

    /**
     * Returns a fresh builder on each call, so a field added for one request, such as testId,
     * never reaches another.
     */
    private CommonParams.Builder params() {
        return new CommonParams.Builder()
                .add("token", new UserSession(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("classId", classId);
    }

    /**
     * All four requests report into the same text view, so the latest failure's message replaces
     * an earlier one, and it stays visible after later successes.
     */
    private void showError(APIError error) {
        tvMessage.setText(error.getMessage());
        tvMessage.setVisibility(View.VISIBLE);
    }

    private void loadTests() {
        CommonParams commonParams = params().build();
        RestClient.getNewApiInterface().getClassTests(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<ClassTestList>>(this, "GetClassTests", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<ClassTestList> list) {
                        // The new list replaces the old one whole; an empty answer clears the list
                        // and leaves any earlier pick's rankings on screen.
                        tests.clear();
                        tests.addAll(list);
                        rvTests.getAdapter().notifyDataSetChanged();
                        if (!tests.isEmpty()) {
                            // Picks the first test without a tap; v is null, which onItemClick
                            // never reads.
                            onItemClick(null, 0);
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        showError(error);
                    }
                });
    }

    /** A test picked in the list: its radio button alone is checked and its rankings are shown. */
    @Override
    public void onItemClick(View v, int position) {
        // Rejects positions outside tests, e.g. 3 when only three tests (0 to 2) exist.
        if (position < 0 || position >= tests.size())
            return;
        // Set before the request so that a slower answer for an earlier pick can be recognised and
        // dropped below.
        selectedTest = position;
        for (int i = 0; i < rvTests.getChildCount(); i++) {
            View row = rvTests.getChildAt(i);
            ((RadioButton) row.findViewById(R.id.radioButton)).setChecked(rvTests.getChildAdapterPosition(row) == position);
        }
        CommonParams commonParams = params().add("testId", tests.get(position).getId()).build();
        RestClient.getNewApiInterface().getClassTestDetails(commonParams.getMap())
                .enqueue(new ResponseResolver<ClassTestDetails>(this, "GetClassTestDetails", commonParams.toString()) {
                    @Override
                    public void success(ClassTestDetails details) {
                        // Stale answer: tapping test 1 then test 4 sets selectedTest to 4, so when
                        // the details for test 1 arrive late, position 1 differs and they are
                        // ignored.
                        if (position != selectedTest)
                            return;
                        // The three ranking lists get new adapters over the same details object,
                        // told apart only by the column name and the flag passed.
                        rvTopScorers.setAdapter(new ClassTestDetailsAdapter(LeaderBoardGroupActivity.this, details, "Marks", true));
                        rvMostAccurate.setAdapter(new ClassTestDetailsAdapter(LeaderBoardGroupActivity.this, details, "Accuracy", true));
                        rvLowPerforming.setAdapter(new ClassTestDetailsAdapter(LeaderBoardGroupActivity.this, details, "Marks", false));
                    }

                    @Override
                    public void failure(APIError error) {
                        showError(error);
                    }
                });
    }

    /** The tests shared in the class and its posts. */
    private void loadShared() {
        CommonParams commonParams = params().build();
        RestClient.getNewApiInterface().getClassCommonTests(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<ClassCommonTestModel>>(this, "GetClassCommonTests", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<ClassCommonTestModel> list) {
                        commonTests.clear();
                        commonTests.addAll(list);
                        // The adapter keeps a count of its own, so it is set to the new size
                        // before the redraw.
                        commonTestAdapter.setCount(commonTests.size());
                        commonTestAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(APIError error) {
                        showError(error);
                    }
                });
        RestClient.getNewApiInterface().getClassPosts(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<ClassPost>>(this, "GetClassPosts", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<ClassPost> list) {
                        posts.clear();
                        postTexts.clear();
                        for (ClassPost post : list) {
                            posts.add(post);
                            // postType 2 picks the test text, 3 the question text, and every other
                            // value, unknown ones included, the content text.
                            int text = post.getPostType() == 2 ? R.string.class_post_test
                                    : post.getPostType() == 3 ? R.string.class_post_question : R.string.class_post_content;
                            // Each row's text is the chosen string with the poster's name and the
                            // shared item's title filled in.
                            postTexts.add(getString(text, post.getName(), post.getDataObject().getTitle()));
                        }
                        postAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(APIError error) {
                        showError(error);
                    }
                });
    }

    /** A shared test opens its instructions, a shared question its discussion. */
    private void openPost(ClassPost post) {
        ClassPost.DataObject data = post.getDataObject();
        // Type 2 opens the test by its quiz and course ids with an empty string as the second
        // argument; type 3 opens the forum post; any other type, such as content, does nothing on
        // tap.
        if (post.getPostType() == 2) {
            CourseNavigator.openTest(this, data.getQuizId(), "", data.getCourseId());
        } else if (post.getPostType() == 3) {
            CourseNavigator.openForum(this, data.getForumPostId(), false);
        }
    }
}
