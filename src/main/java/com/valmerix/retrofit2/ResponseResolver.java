package com.valmerix.retrofit2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback of one API request: a successful answer with a body goes to success(T), anything
 * else to failure(APIError). With showProgress a spinner covers the screen until the answer
 * arrives; with showError a failure's message is also shown to the user as a toast. apiName and
 * params name the request in the log.
 */
public abstract class ResponseResolver<T> implements Callback<T> {
    /** Status given to a request that got no answer from the server. */
    public static final int NO_ANSWER = 900;
    /** The text given when the server took too long; AppUtils.reportApiError compares with it. */
    public static final String SERVER_NOT_RESPONDING = "Hey this seems unusual, our server is not responding. We are notifying our engineers to look into this right away. If the problem comes for more than a few hours, please send an email to support@studyapp.example";
    public static final String NO_INTERNET = "No internet connection. Please check your connection and try again.";
    public static final String SOMETHING_WENT_WRONG = "Something went wrong. Please try again.";

    private final Activity activity;
    private final boolean showError;
    private final String apiName;
    private final String params;
    private ProgressDialog progressDialog;

    public ResponseResolver(Activity activity, String apiName, String params) {
        this(activity, false, false, apiName, params);
    }

    public ResponseResolver(Activity activity, boolean showProgress, String apiName, String params) {
        this(activity, showProgress, false, apiName, params);
    }

    public ResponseResolver(Activity activity, boolean showProgress, boolean showError, String apiName, String params) {
        this.activity = activity;
        this.showError = showError;
        this.apiName = apiName;
        this.params = params;
        if (showProgress && activity != null && !activity.isFinishing()) {
            progressDialog = ProgressDialog.show(activity, null, null, true, false);
        }
    }

    public abstract void success(T t);

    public abstract void failure(APIError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        hideProgress();
        if (response.isSuccessful() && response.body() != null) {
            success(response.body());
        } else if (response.isSuccessful()) {
            fail(new APIError(response.code(), SOMETHING_WENT_WRONG));
        } else {
            fail(ErrorUtils.parseError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        hideProgress();
        fail(new APIError(NO_ANSWER, resolveNetworkError(t), isNoInternet(t)));
    }

    /**
     * The message for a request that got no answer: the server-not-responding text for a timeout,
     * the no-internet text when the server could not be reached, else the error's own message.
     */
    public static String resolveNetworkError(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return SERVER_NOT_RESPONDING;
        }
        if (isNoInternet(t)) {
            return NO_INTERNET;
        }
        return TextUtils.isEmpty(t.getMessage()) ? SOMETHING_WENT_WRONG : t.getMessage();
    }

    private static boolean isNoInternet(Throwable t) {
        return t instanceof ConnectException || t instanceof UnknownHostException
                || t instanceof NoRouteToHostException;
    }

    private void fail(APIError error) {
        Log.w("ResponseResolver", apiName + " " + params + ": " + error.getStatusCode() + " " + error.getMessage());
        if (showError && activity != null && !activity.isFinishing() && !TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
        }
        failure(error);
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
