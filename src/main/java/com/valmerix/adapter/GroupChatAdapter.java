/*
 * Turns the host's list of group entries into four kinds of rows: full posts, a group card, a
 * blank row and a loading row. getItemViewType picks the kind from each entry, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only post rows and the group card. The
 * scroll listener added in the constructor and setLoaded share the loading flag, so the host must
 * call setLoaded after each page arrives before another page can be requested. The list is the
 * host's own reference, so its changes show once the adapter is notified.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.callback.OnLoadMoreListener;
import com.valmerix.datamodels.ForumPost;

import java.util.ArrayList;

/**
 * The posts of a study group. A null entry is the loading row at the end of the list, and the type
 * 6 entry is the group's card with its creator and members. Entries of types 4, 5 and 7 keep the
 * places the host gave them and show nothing. When the last row comes into view the load-more
 * listener is asked once for the next page, and again only after setLoaded.
 */
public class GroupChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own view-type codes, returned by getItemViewType. They are separate from the
     * post types 4 to 7 that map onto them.
     */
    private static final int VIEW_POST = 0;
    private static final int VIEW_LOADING = 1;
    private static final int VIEW_GROUP = 2;
    private static final int VIEW_BLANK = 3;

    private final Activity activity;
    private final ArrayList<ForumPost> posts;
    private final String authorName;
    private final String othersJoined;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when a page is requested and cleared only by setLoaded. While it is true, scrolling
     * requests nothing more.
     */
    private boolean loading;

    public GroupChatAdapter(Activity activity, ArrayList<ForumPost> posts, RecyclerView recyclerView, String groupId,
                            String authorName, String othersJoined) {
        this.activity = activity;
        this.posts = posts;
        this.authorName = authorName;
        this.othersJoined = othersJoined;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                // Returns early while a page is pending or before a listener is set, so one
                // request is never sent twice at once.
                if (layoutManager == null || loading || onLoadMoreListener == null)
                    return;
                // The request fires once the last index is on screen. For example, with 20 entries
                // it fires when findLastVisibleItemPosition returns 19 or more.
                if (layoutManager.findLastVisibleItemPosition() >= getItemCount() - 1) {
                    // The flag is set before calling out, so scroll events during or after
                    // onLoadMore do not ask again.
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        ForumPost post = posts.get(position);
        // The null check must come before getType, which cannot be called on a null entry.
        if (post == null)
            return VIEW_LOADING;
        // Worked mapping: type 6 gives VIEW_GROUP, type 5 gives VIEW_BLANK, and any other type,
        // for example 1, gives VIEW_POST.
        switch (post.getType()) {
            case 6:
                return VIEW_GROUP;
            case 4:
            case 5:
            case 7:
                return VIEW_BLANK;
            default:
                return VIEW_POST;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case VIEW_LOADING:
                return new PlainHolder(inflater.inflate(R.layout.item_chat_loading, parent, false));
            case VIEW_GROUP:
                return new GroupHolder(inflater.inflate(R.layout.item_chat_group, parent, false));
            case VIEW_BLANK:
                return new PlainHolder(inflater.inflate(R.layout.item_feed_blank, parent, false));
            // Covers VIEW_POST and any code not listed above.
            default:
                return new ForumPostAdapter.PostHolder(inflater.inflate(R.layout.item_forum_post, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class. PlainHolder rows (loading and blank) have nothing to
        // bind.
        if (holder instanceof ForumPostAdapter.PostHolder) {
            ((ForumPostAdapter.PostHolder) holder).bind(posts.get(position));
        } else if (holder instanceof GroupHolder) {
            GroupHolder groupHolder = (GroupHolder) holder;
            // The card's two lines come from string resources formatted with the constructor's
            // values, and are the same on every bind.
            groupHolder.authorText.setText(activity.getString(R.string.group_created_by, authorName));
            groupHolder.membersText.setText(activity.getString(R.string.group_others_joined, othersJoined));
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView authorText;
        final TextView membersText;

        GroupHolder(View view) {
            super(view);
            authorText = view.findViewById(R.id.tvAuthor);
            membersText = view.findViewById(R.id.tvMembers);
        }
    }

    static class PlainHolder extends RecyclerView.ViewHolder {
        PlainHolder(View view) {
            super(view);
        }
    }
}
