/*
 * Maps each Feed's type to one of seven view kinds in getItemViewType. onCreateViewHolder inflates
 * a layout for each kind and wires its clicks, and onBindViewHolder fills rows by holder class.
 * The host controls visibleItemCount, showEmptyView and whether a callback and a group listener
 * exist; these decide how many rows show and which parts appear. Tapping the -1 row removes it and
 * uncaps the list. A class-groups row fetches groups from the server once for each Feed object it
 * binds.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.Feed;
import com.valmerix.datamodels.MyAllClasses;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

/**
 * The discussion feed. Question entries (type 18 without an answer, 20 with one) show the question
 * and its top answer. The hosts add entries of their own types: 1002 heads the list and shows the
 * empty state (TryAgainHolder), 1007 offers to create a group (FooterHolder), 1001 titles the top
 * answers, 1008 lists the user's class groups (ClassGroupAdapter's rows, fetched for each 1008
 * entry; a tap goes to the group click listener), and -1 stands before the hidden rest of the
 * feed; tapping it shows every entry. Only the first visibleItemCount entries are shown.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called when the create-group text of a 1007 row is tapped; with no callback that text is
     * hidden.
     */
    public interface FeedAdapterCallback {
        void onCreateGroupRequested();
    }

    private static final int VIEW_QUESTION = 0;
    private static final int VIEW_MORE = 1;
    private static final int VIEW_TRY_AGAIN = 2;
    private static final int VIEW_FOOTER = 3;
    private static final int VIEW_TOP_ANSWERS = 4;
    private static final int VIEW_BLANK = 5;
    private static final int VIEW_CLASS_GROUPS = 6;

    private final Activity activity;
    private final ArrayList<Feed> feeds;
    private final FeedAdapterCallback callback;
    private final ClassGroupAdapter.OnGroupClickListener groupClickListener;
    /**
     * Starts at 0, so the list is empty until the host sets a count: 5 with 12 entries shows 5.
     */
    private int visibleItemCount;
    /**
     * Read only when the head row binds; changing it needs a rebind to take effect.
     */
    private boolean showEmptyView;

    public FeedAdapter(Activity activity, ArrayList<Feed> feeds, String feedType, FeedAdapterCallback callback,
                       ClassGroupAdapter.OnGroupClickListener groupClickListener) {
        this.activity = activity;
        this.feeds = feeds;
        this.callback = callback;
        this.groupClickListener = groupClickListener;
    }

    public FeedAdapter(Activity activity, ArrayList<Feed> feeds, String feedType) {
        this(activity, feeds, feedType, null, null);
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    /**
     * Same effect as setVisibleItemCount.
     */
    public void setFeedCount(int feedCount) {
        setVisibleItemCount(feedCount);
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    /**
     * Shows the head row's progress while the feed is fetched again; the next bind replaces it.
     */
    public void refreshTryAgainHolder(TryAgainHolder holder) {
        holder.messageText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the group row's progress while the feed is fetched again; the next bind replaces it.
     */
    public void refreshFooterHolder(FooterHolder holder) {
        holder.createGroupText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, type 20 gives VIEW_QUESTION and an unlisted type such as 5 gives
        // VIEW_BLANK.
        switch (feeds.get(position).getType()) {
            case -1:
                return VIEW_MORE;
            case 1002:
                return VIEW_TRY_AGAIN;
            case 1007:
                return VIEW_FOOTER;
            case 1001:
                return VIEW_TOP_ANSWERS;
            case 1008:
                // With no group listener, a 1008 entry gets the blank layout and fetches nothing.
                return groupClickListener != null ? VIEW_CLASS_GROUPS : VIEW_BLANK;
            case 18:
            case 20:
                return VIEW_QUESTION;
            default:
                return VIEW_BLANK;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case VIEW_MORE: {
                RecyclerView.ViewHolder holder = new PlainHolder(inflater.inflate(R.layout.item_feed_more, parent, false));
                // Wired once per holder; the position is read when tapped.
                holder.itemView.setOnClickListener(v -> showAll(holder.getAdapterPosition()));
                return holder;
            }
            case VIEW_TRY_AGAIN:
                return new TryAgainHolder(inflater.inflate(R.layout.item_feed_try_again, parent, false));
            case VIEW_FOOTER: {
                FooterHolder holder = new FooterHolder(inflater.inflate(R.layout.item_feed_footer, parent, false));
                // The callback is checked at tap time as well as when the row binds.
                holder.createGroupText.setOnClickListener(v -> {
                    if (callback != null)
                        callback.onCreateGroupRequested();
                });
                return holder;
            }
            case VIEW_TOP_ANSWERS:
                return new PlainHolder(inflater.inflate(R.layout.item_feed_top_answers, parent, false));
            case VIEW_BLANK:
                return new PlainHolder(inflater.inflate(R.layout.item_feed_blank, parent, false));
            case VIEW_CLASS_GROUPS:
                return new ClassGroupsHolder(inflater.inflate(R.layout.item_feed_class_groups, parent, false));
            default:
                return new QuestionHolder(inflater.inflate(R.layout.item_feed_question, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class; more, top-answers and blank rows are PlainHolders with
        // nothing to bind.
        if (holder instanceof TryAgainHolder) {
            TryAgainHolder tryAgainHolder = (TryAgainHolder) holder;
            // Every bind hides the progress that refreshTryAgainHolder showed.
            tryAgainHolder.progressBar.setVisibility(View.GONE);
            tryAgainHolder.messageText.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.progressBar.setVisibility(View.GONE);
            // The create text appears only when a callback exists.
            footerHolder.createGroupText.setVisibility(callback != null ? View.VISIBLE : View.GONE);
        } else if (holder instanceof ClassGroupsHolder) {
            ((ClassGroupsHolder) holder).bind(feeds.get(position));
        } else if (holder instanceof QuestionHolder) {
            QuestionHolder questionHolder = (QuestionHolder) holder;
            Feed feed = feeds.get(position);
            questionHolder.questionText.setText(feed.getQTitle());
            questionHolder.authorText.setText(feed.getAuName());
            // The answer block shows only for type 20 with a non-empty answer; both branches set
            // visibility because holders are recycled.
            if (feed.getType() == 20 && !TextUtils.isEmpty(feed.getPAnswer())) {
                questionHolder.answerLayout.setVisibility(View.VISIBLE);
                questionHolder.answerUserText.setText(feed.getPAnsUserName());
                questionHolder.answerText.setText(feed.getPAnswer());
            } else {
                questionHolder.answerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The -1 entry leaves the list and every remaining entry is shown.
     */
    private void showAll(int position) {
        // A tap during a layout change has no position and is ignored.
        if (position == RecyclerView.NO_POSITION)
            return;
        // Removing the -1 entry and raising the cap to the new size shows everything: 15 entries
        // with the marker at index 5 become 14, all shown.
        feeds.remove(position);
        visibleItemCount = feeds.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return Math.min(visibleItemCount, feeds.size());
    }

    public static class TryAgainHolder extends RecyclerView.ViewHolder {
        final TextView messageText;
        final ProgressBar progressBar;

        TryAgainHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.tvMessage);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        final TextView createGroupText;
        final ProgressBar progressBar;

        FooterHolder(View view) {
            super(view);
            createGroupText = view.findViewById(R.id.tvCreateGroup);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    /** The user's class groups, then the entry that creates one. */
    class ClassGroupsHolder extends RecyclerView.ViewHolder {
        final LinearLayout groupsLayout;
        /**
         * Compared by reference, so a new Feed object with equal content fetches again.
         */
        private Feed boundFeed;

        ClassGroupsHolder(View view) {
            super(view);
            groupsLayout = view.findViewById(R.id.llClassGroups);
        }

        /** Each 1008 entry (a new one comes with every load of the feed) fetches the groups once. */
        void bind(Feed feed) {
            // Rebinding the same entry, as when scrolling back, skips the request.
            if (feed == boundFeed)
                return;
            boundFeed = feed;
            CommonParams commonParams = new CommonParams.Builder()
                    .add("token", new UserSession(activity).getToken())
                    .add("apiKey", "YOUR_API_KEY")
                    .build();
            RestClient.getNewApiInterface().getMyAllClasses(commonParams.getMap())
                    .enqueue(new ResponseResolver<ArrayList<MyAllClasses>>(activity, "GetMyAllClasses", commonParams.toString()) {
                        @Override
                        public void success(ArrayList<MyAllClasses> classes) {
                            // The create entry is appended to the received list, so it always ends
                            // the row.
                            classes.add(MyAllClasses.createEntry());
                            ClassGroupAdapter groups = new ClassGroupAdapter(activity, classes, groupClickListener);
                            // Cleared first so that a second fetch for this holder does not
                            // duplicate groups.
                            groupsLayout.removeAllViews();
                            for (int i = 0; i < groups.getCount(); i++)
                                groupsLayout.addView(groups.getView(i, null, groupsLayout));
                        }

                        @Override
                        public void failure(APIError error) {
                            // Clearing the bound entry lets the next bind of the same Feed retry
                            // the fetch.
                            boundFeed = null;
                        }
                    });
        }
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {
        final TextView questionText;
        final TextView authorText;
        final View answerLayout;
        final TextView answerUserText;
        final TextView answerText;

        QuestionHolder(View view) {
            super(view);
            questionText = view.findViewById(R.id.tvQuestion);
            authorText = view.findViewById(R.id.tvAuthor);
            answerLayout = view.findViewById(R.id.llAnswer);
            answerUserText = view.findViewById(R.id.tvAnswerUser);
            answerText = view.findViewById(R.id.tvAnswer);
        }
    }

    static class PlainHolder extends RecyclerView.ViewHolder {
        PlainHolder(View view) {
            super(view);
        }
    }
}
