package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A one-to-one chat with "chat_user_id", opened from NewProfileActivity with "chat_user_name",
 * "chat_user_image" and "chat_block_setting" ("1" when this user is blocked).
 */
public class ContactChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userName = getIntent().getStringExtra("chat_user_name");
        if (!TextUtils.isEmpty(userName)) {
            setTitle(userName);
        }
    }
}
