/*
 * Handles the server's answer to a phone-number update. success passes the StatusMessage to the
 * static onPhoneUpdated, which UpdatePhoneTrueCallerCallback also calls. On success that method
 * updates the user stored in UserSession and confirms with a toast; on any other status it shows
 * the server's message in a warning dialog.
 */
package com.valmerix.util;

import android.app.Activity;
import android.widget.Toast;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/**
 * Answer to updateUserPhone. Status 200 marks the stored user's mobile number as verified and
 * says so; any other status shows the server's message.
 */
public class UpdatePhoneCallback extends ResponseResolver<StatusMessage> {
    private final Activity activity;
    private final UserSession session;

    public UpdatePhoneCallback(Activity resolverActivity, boolean showProgress, boolean showError, String apiName,
                               String params, Activity activity, UserSession session, String countryCode,
                               String phoneNumber) {
        // These five arguments configure ResponseResolver; activity and session are kept for
        // onPhoneUpdated.
        super(resolverActivity, showProgress, showError, apiName, params);
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void success(StatusMessage statusMessage) {
        onPhoneUpdated(activity, session, statusMessage);
    }

    @Override
    public void failure(APIError error) {
    }

    /**
     * Package-private and static so that the other update callback can share this handling without
     * an instance of this class.
     */
    static void onPhoneUpdated(Activity activity, UserSession session, StatusMessage statusMessage) {
        if (statusMessage.getStatus() == 200) {
            UserData userData = session.getUserData();
            // With no stored user there is nothing to mark, but the toast still shows.
            if (userData != null) {
                userData.setMobileVerified(true);
                // saveUserData writes the updated object back through the session.
                session.saveUserData(userData);
            }
            Toast.makeText(activity, "Mobile number verified", Toast.LENGTH_LONG).show();
        } else if (!activity.isFinishing()) {
            CommonDialog.getInstance(activity).showDialog(activity.getString(R.string.warning), statusMessage.getMessage(),
                    activity.getString(R.string.okay), false, null);
        }
    }
}
