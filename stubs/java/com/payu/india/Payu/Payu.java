// Stand-in for com.payu.india.Payu.Payu of the PayU India Android SDK, which is not served to this
// build. It only keeps the context the app hands it.
package com.payu.india.Payu;

import android.content.Context;

public class Payu {
    private static Payu instance;
    private final Context context;

    private Payu(Context context) {
        this.context = context;
    }

    public static Payu setInstance(Context context) {
        instance = new Payu(context.getApplicationContext());
        return instance;
    }
}
