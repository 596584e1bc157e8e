/*
 * Passes the server's StatusMessage for a shared-number update to
 * UpdatePhoneCallback.onPhoneUpdated. Both update paths therefore mark the user verified and
 * report the result the same way.
 */
package com.valmerix.util;

import android.app.Activity;

import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/**
 * Answer to updateUserPhoneTrueCaller, the number Truecaller shared: handled as UpdatePhoneCallback
 * handles a typed number.
 */
public class UpdatePhoneTrueCallerCallback extends ResponseResolver<StatusMessage> {
    private final Activity activity;
    private final UserSession session;

    public UpdatePhoneTrueCallerCallback(Activity resolverActivity, boolean showProgress, boolean showError,
                                         String apiName, String params, Activity activity, UserSession session,
                                         String phone, String countryCode) {
        // The first five arguments configure ResponseResolver; activity and session are kept for
        // onPhoneUpdated.
        super(resolverActivity, showProgress, showError, apiName, params);
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void success(StatusMessage statusMessage) {
        // Same status rule as for a typed number: 200 marks the stored user verified, and any
        // other status shows the server's message.
        UpdatePhoneCallback.onPhoneUpdated(activity, session, statusMessage);
    }

    @Override
    public void failure(APIError error) {
    }
}
