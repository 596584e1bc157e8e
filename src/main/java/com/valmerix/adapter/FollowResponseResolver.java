/*
 * Handles the follow/unfollow response for one chat row. On success it toggles the button label
 * and the entry's follow flag, then rebinds the row. A response that is neither empty nor numeric
 * is shown to the user in a warning dialog instead, and nothing changes. On failure it takes no
 * action of its own.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.AppUtils;

class FollowResponseResolver extends ResponseResolver<String> {
    final FollowClickListener clickListener;

    FollowResponseResolver(FollowClickListener followClickListener, Activity activity, boolean showProgress, boolean showError, String apiName, String paramsString) {
        super(activity, showProgress, showError, apiName, paramsString);
        clickListener = followClickListener;
    }

    @Override
    public void success(String response) {
        // A non-empty, non-numeric response is a message to show to the user
        if (TextUtils.isEmpty(response) || AppUtils.isNumeric(response)) {
            // The new state is decided from the button's current label, compared without regard to
            // case. A label of "follow" becomes "following" with flag "1", and any other label
            // becomes "follow" with flag "-1".
            if (clickListener.holder.binding.followButton.getText().toString().equalsIgnoreCase(clickListener.adapter.activity.getString(R.string.follow))) {
                clickListener.holder.binding.followButton.setText(R.string.following);
                clickListener.chatList.setIsFolow("1");
            } else {
                clickListener.holder.binding.followButton.setText(R.string.follow);
                clickListener.chatList.setIsFolow("-1");
            }
            // Rebinding reads the flag again through ChatListAdapter.onBindViewHolder: "1" shows
            // following and "-1" shows follow, which matches the label set above.
            clickListener.adapter.notifyItemChanged(clickListener.holder.getAdapterPosition());
        } else {
            CommonDialog.getInstance(clickListener.adapter.activity).showDialog(clickListener.adapter.activity.getString(R.string.warning), response, clickListener.adapter.activity.getString(R.string.okay), false, () -> {
            });
        }
    }

    /**
     * No action here, so the button label and the flag stay as they were.
     */
    @Override
    public void failure(APIError error) {
    }
}
