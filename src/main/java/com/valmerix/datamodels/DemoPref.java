/*
 * Holds the list of flags that the server sends under sharedPreferences, each flag a string key
 * with a boolean value. DemoSharedPrefs records flags by string keys of the same kind.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DemoPref {
    @Expose
    @SerializedName("sharedPreferences")
    private ArrayList<SharedPreference> sharedPreferences;

    public ArrayList<SharedPreference> getSharedPreferences() {
        return sharedPreferences;
    }

    public static class SharedPreference {
        @Expose
        @SerializedName("key")
        private String key;
        /**
         * A missing value reads as false.
         */
        @Expose
        @SerializedName("value")
        private boolean value;

        public String getKey() {
            return key;
        }

        public boolean getValue() {
            return value;
        }
    }
}
