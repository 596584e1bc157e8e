// Stand-in for Google Analytics v4's CampaignTrackingReceiver (play-services-analytics), which Maven
// Central does not serve. Plain: the install referrer broadcast is ignored.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
