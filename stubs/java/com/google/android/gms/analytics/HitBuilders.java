// Stand-in for Google Analytics v4's HitBuilders (play-services-analytics), which Maven Central does
// not serve. Plain: a screen view hit is an empty parameter map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
