// Stand-in for the Truecaller SDK's TrueProfile (com.truecaller.android.sdk), which Maven Central
// does not serve. The stand-in SDK never shares one.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String phoneNumber;
    public String countryCode;
}
