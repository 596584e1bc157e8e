// Stand-in for the Truecaller SDK's TruecallerSDK (com.truecaller.android.sdk), which Maven Central
// does not serve. Plain: no Truecaller app is present, so it starts no verification and shares no
// profile; an activity result is never its own.
package com.truecaller.android.sdk;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class TruecallerSDK {
    private static final TruecallerSDK INSTANCE = new TruecallerSDK();

    private TruecallerSDK() {
    }

    public static void init(TruecallerSdkScope scope) {
    }

    public static TruecallerSDK getInstance() {
        return INSTANCE;
    }

    public static void clear() {
    }

    public boolean onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
