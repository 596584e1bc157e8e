/*
 * Holds only an educator's name, read from the JSON key name.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Educator {
    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
