/*
 * Binds ForumPost entries to item_forum_post rows. Each holder gets its click listener at
 * creation, looks up the post at the current adapter position and opens it through
 * CourseNavigator.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.util.CourseNavigator;

import java.util.ArrayList;

/**
 * Forum questions, each its title, author and date; a tapped one opens the question.
 */
public class ForumPostAdapter extends RecyclerView.Adapter<ForumPostAdapter.PostHolder> {

    private final Activity activity;
    private final ArrayList<ForumPost> posts;

    public ForumPostAdapter(Activity activity, ArrayList<ForumPost> posts) {
        this.activity = activity;
        this.posts = posts;
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PostHolder holder = new PostHolder(LayoutInflater.from(activity).inflate(R.layout.item_forum_post, parent, false));
        // Wired once per holder; reading the position at tap time keeps recycled rows correct, and
        // NO_POSITION taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // The post id goes with a false flag.
                CourseNavigator.openForum(activity, posts.get(pos).getPostId(), false);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PostHolder holder, int position) {
        holder.bind(posts.get(position));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView authorText;
        final TextView dateText;

        PostHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
            authorText = view.findViewById(R.id.tvAuthor);
            dateText = view.findViewById(R.id.tvDate);
        }

        /**
         * All three texts are set on every bind, so a recycled row carries nothing over.
         */
        void bind(ForumPost post) {
            titleText.setText(post.getTitle());
            authorText.setText(post.getAuName());
            dateText.setText(post.getDate());
        }
    }
}
