/*
 * Shows a list of ChatList entries as rows with a user image, a name and a follow button whose
 * label comes from the entry's follow flag. A tap on a row goes to the CourseClickListener with
 * the row's current adapter position. A tap on the follow button goes to a FollowClickListener
 * made at each bind, which holds this adapter, the entry and the holder. Its response handler uses
 * them to flip the label and the flag and then rebind the row. The item count is kept in a field
 * set by the constructor and by setCount, not read from the list each time.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.databinding.ChatListItemBinding;
import com.valmerix.datamodels.ChatList;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatListHolder> {
    final Activity activity;
    private final ArrayList<ChatList> chatLists;
    /**
     * Value returned by getItemCount: the list size at construction (0 for a null list),
     * afterwards whatever setCount gives. It must stay no larger than the list size, or the get in
     * onBindViewHolder is out of range.
     */
    private int count;
    private final CourseClickListener listener;

    public ChatListAdapter(Activity activity, ArrayList<ChatList> chatLists, CourseClickListener listener) {
        this.activity = activity;
        this.chatLists = chatLists;
        count = (chatLists == null) ? 0 : chatLists.size();
        this.listener = listener;
    }

    /**
     * The position is read when the click happens, so it reflects any moves since the row was
     * bound.
     */
    private void notifyItemClick(ChatListHolder chatListHolder, View view) {
        listener.onItemClick(view, chatListHolder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull ChatListHolder holder, int position) {
        ChatList chatList = chatLists.get(position);

        // Glide is used only while the activity is neither finishing nor destroyed. Glide.with
        // refuses a destroyed activity. Spaces in the URL are replaced by "+" before loading.
        if (!TextUtils.isEmpty(chatList.getUserImage()) && !activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(chatList.getUserImage().replace(" ", "+"))
                    .dontAnimate()
                    .into(holder.binding.userImage);
        } else {
            // Clearing cancels any load still running for a recycled row, so it cannot later
            // replace the placeholder set below.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Glide.with(activity).clear(holder.binding.userImage);
            }
            holder.binding.userImage.setImageResource(R.mipmap.user_icon_placeholder);
        }

        holder.binding.userNameView.setText(chatList.getUserName());

        holder.binding.followButton.setVisibility(View.VISIBLE);
        // An empty flag or a value of 0 or less shows "follow", so "-1" shows follow and "1" shows
        // following. A flag that is not numeric makes parseInt throw.
        if (TextUtils.isEmpty(chatList.getIsFolow()) || Integer.parseInt(chatList.getIsFolow()) <= 0) {
            holder.binding.followButton.setText(R.string.follow);
        } else {
            holder.binding.followButton.setText(R.string.following);
        }
        // A new listener is made at each bind so that a click acts on the entry now shown in this
        // holder.
        holder.binding.followButton.setOnClickListener(new FollowClickListener(this, chatList, holder));
    }

    @NonNull
    @Override
    public ChatListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatListItemBinding binding = ChatListItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        ChatListHolder holder = new ChatListHolder(binding);
        // Set once per holder; the holder is captured so notifyItemClick can read its position at
        // click time.
        binding.getRoot().setOnClickListener(view -> notifyItemClick(holder, view));
        return holder;
    }

    /**
     * Only the stored count changes here; the RecyclerView is not told, so the caller must notify
     * it.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ChatListHolder extends RecyclerView.ViewHolder {
        ChatListItemBinding binding;

        public ChatListHolder(ChatListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
