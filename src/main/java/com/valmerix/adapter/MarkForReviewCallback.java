/*
 * Handles the reply to a remove-from-review request, reaching the adapter, question and holder
 * through the listener that sent it. Only a status of 200 removes the question from the adapter's
 * list and animates its row away; any other status or a failure leaves the list unchanged.
 */
package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

class MarkForReviewCallback extends ResponseResolver<StatusMessage> {

    final MarkForReviewClickListener listener;

    MarkForReviewCallback(MarkForReviewClickListener listener, Activity activity, String apiName, String apiParams) {
        super(activity, apiName, apiParams);
        this.listener = listener;
    }

    @Override
    public void success(StatusMessage data) {
        if (data.getStatus() != 200)
            return;

        listener.adapter.questions.remove(listener.question);
        listener.adapter.notifyItemRemoved(listener.holder.getAdapterPosition());
    }

    @Override
    public void failure(APIError error) {

    }
}
