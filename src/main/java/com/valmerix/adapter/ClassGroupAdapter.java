/*
 * Backs a list of class chat groups with a BaseAdapter. Ordinary rows show "<name> Group" with an
 * arrow and pass taps to the OnGroupClickListener. The row whose class id is -1 becomes a
 * create-group button instead. That button opens a dialog, sends the trimmed name to the
 * createClassGroup API and, on success, opens InviteLinkActivity for result. getCount reports the
 * count field, which is set from the list size at construction (0 for a null list) and changed
 * only by setCount, never by edits to the list itself.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.R;
import com.valmerix.databinding.CreateGroupDialogBinding;
import com.valmerix.databinding.ErrorDialogBinding;
import com.valmerix.datamodels.CreateClassResponse;
import com.valmerix.datamodels.MyAllClasses;
import com.valmerix.leaderboardgroupchat.InviteLinkActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;
import com.valmerix.util.ViewUtils;

import java.util.ArrayList;

public class ClassGroupAdapter extends BaseAdapter {

    public interface OnGroupClickListener {
        void onGroupClick(int position, MyAllClasses groupData);
    }

    private final OnGroupClickListener listener;
    private final ArrayList<MyAllClasses> classes;
    private final Activity activity;
    /**
     * Row count handed to the list view; it is independent of classes.size() after construction.
     */
    private int count;

    public ClassGroupAdapter(
            Activity activity,
            ArrayList<MyAllClasses> classes, OnGroupClickListener listener
    ) {
        this.activity = activity;
        this.classes = classes;
        this.count = classes == null ? 0 : classes.size();
        this.listener = listener;
    }

    private void onGroupItemClick(int position, MyAllClasses groupItem, View view) {
        listener.onGroupClick(position, groupItem);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so both branches below reset arrow visibility, gravity, padding,
        // drawable and click listener; otherwise a reused row could keep the create-group look.
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_view_group_list, parent, false);

        TextView tvGroupName = convertView.findViewById(R.id.tvGroupName);
        TextView tvLastMessageDate = convertView.findViewById(R.id.tvLastMessageDate);
        LinearLayout llGroupChat = convertView.findViewById(R.id.llGroupChat);
        LinearLayout llGroup = convertView.findViewById(R.id.llGroup);
        ImageView ivArrow = convertView.findViewById(R.id.ivArrow);

        final MyAllClasses groupItem = classes.get(position);

        // Null or empty names leave the title blank rather than showing " Group"; a name of "Maths
        // " becomes "Maths Group" after trimming.
        if (!TextUtils.isEmpty(groupItem.getName())) {
            tvGroupName.setText(String.format("%s Group", groupItem.getName().trim()));
        } else {
            tvGroupName.setText("");
        }

        tvLastMessageDate.setVisibility(View.GONE);

        // A class id of -1 marks the "create a new group" entry
        if (groupItem.getClassId() == -1) {

            ivArrow.setVisibility(View.GONE);

            llGroup.setGravity(Gravity.CENTER);

            llGroup.setPaddingRelative(
                    0,
                    0,
                    0,
                    0
            );

            // If the create entry is the only row, the user has no groups yet and sees the
            // create-new text; otherwise the alternative prompt is shown.
            if (classes.size() == 1)
                tvGroupName.setText(R.string.create_new_group);
            else
                tvGroupName.setText(R.string.you_can_create_you_own_group);

            tvGroupName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_add_black_22dp, 0, 0, 0);

            llGroupChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(activity);
                    dialog.setCancelable(true);

                    CreateGroupDialogBinding binding = CreateGroupDialogBinding.inflate(LayoutInflater.from(activity));

                    dialog.setContentView(binding.getRoot());
                    // Clears the dialog's default window background, so only the inflated layout
                    // is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    binding.tvCreate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String groupName = binding.etClassName.getText().toString().trim();
                            // A name that is empty after trimming keeps the dialog open with a
                            // toast; otherwise the request is sent and the dialog closes without
                            // waiting for the reply.
                            if (!groupName.isEmpty()) {
                                createGroup(groupName);
                                dialog.dismiss();
                            } else Toast.makeText(activity, R.string.enter_class_name_error_text, Toast.LENGTH_SHORT).show();
                        }
                    });

                    binding.ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });
        } else {

            ivArrow.setVisibility(View.VISIBLE);

            llGroup.setPaddingRelative(
                    ViewUtils.dpToPx(activity, 15),
                    0,
                    0,
                    0
            );

            llGroup.setGravity(Gravity.CENTER_VERTICAL);

            tvGroupName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, 0, 0);

            // position and groupItem are captured for this bind; the listener is replaced each
            // time the row is reused.
            llGroupChat.setOnClickListener(v -> onGroupItemClick(position, groupItem, v));
        }

        return convertView;
    }

    /**
     * Sends token, apiKey and className to createClassGroup asynchronously; ResponseResolver
     * receives the result, tagged "Class_CreateClass" with the parameter string.
     */
    public void createGroup(String className) {
        final CommonParams commonParams = new CommonParams.Builder()
                .add("token", UserSession.getInstance(activity).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("className", className)
                .build();

        RestClient.getNewApiInterface().createClassGroup(commonParams.getMap())
                .enqueue(new ResponseResolver<CreateClassResponse>(activity, "Class_CreateClass", commonParams.toString()) {
                    @Override
                    public void success(CreateClassResponse response) {
                        // The server can report an error as status 400 inside a successful
                        // response; its message is shown and no activity is started.
                        if (response.getStatus() == 400) {
                            showErrorDialog(response.getMessage());
                            return;
                        }
                        Intent i = new Intent(activity, InviteLinkActivity.class);
                        i.putExtra("classId", response.getClassId());
                        i.putExtra("classInviteLink", response.getInviteLink());
                        i.putExtra("className", className);
                        // Request code 55 returns InviteLinkActivity's result to the activity
                        // given to this adapter, in its onActivityResult.
                        activity.startActivityForResult(i, 55);
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Not cancelable, so back presses and outside touches do not close it; only the OK button
     * dismisses it.
     */
    private void showErrorDialog(final String content) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        ErrorDialogBinding dialogBinding = ErrorDialogBinding.inflate(LayoutInflater.from(activity));
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.tvTitle.setText(R.string.snap);
        dialogBinding.tvMessage.setText(content);
        dialogBinding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Callers change the list themselves; this is the only way to make getCount reflect that
     * change.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public MyAllClasses getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow row order rather than class ids.
        return position;
    }
}
