/*
 * Describes a class the user belongs to: its id, name and invite URL from JSON, plus a factory for
 * the extra entry with class id -1.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyAllClasses {
    @Expose
    @SerializedName("classId")
    private int classId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("inviteURL")
    private String inviteURL;

    /** The entry that offers to create a class group: ClassGroupAdapter shows class id -1 so. */
    public static MyAllClasses createEntry() {
        MyAllClasses entry = new MyAllClasses();
        // Name and invite URL stay null, so code that shows this entry must not treat them as a
        // real class's values.
        entry.classId = -1;
        return entry;
    }

    public int getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public String getInviteURL() {
        return inviteURL;
    }
}
