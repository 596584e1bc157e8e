/*
 * Holds a user profile as Gson maps it from JSON: identity and token, profile text, level and
 * registration time, follower counts, region and category, subscription state and a set of flags.
 * Most fields are read-only; isSubscribed, isChatAllowed, isMobileVerified and isPasswordSet have
 * setters that change this in-memory object. A missing key leaves boolean and int fields at false
 * or 0, and leaves strings and the subscription list null.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserData {
    @Expose
    @SerializedName("userId")
    private int userId;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("about")
    private String about;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("designation")
    private String designation;
    @Expose
    @SerializedName("institution")
    private String institution;
    @Expose
    @SerializedName("sImage")
    private String sImage;
    @Expose
    @SerializedName("levelNew")
    private int levelNew;
    /**
     * registeredDateTime stays the raw string; nothing here parses it.
     */
    @Expose
    @SerializedName("registeredDateTime")
    private String registeredDateTime;
    @Expose
    @SerializedName("coursesCreated")
    private int coursesCreated;
    /**
     * followers and following are longs holding the raw counts, while followersString and
     * followingString carry separate text; each is filled from its own key, and nothing here keeps
     * the two in step.
     */
    @Expose
    @SerializedName("followers")
    private long followers;
    @Expose
    @SerializedName("followersString")
    private String followersString;
    @Expose
    @SerializedName("following")
    private long following;
    @Expose
    @SerializedName("followingString")
    private String followingString;
    /**
     * isdCode is a String, so a value with a leading plus or zero is kept as sent.
     */
    @Expose
    @SerializedName("isdCode")
    private String isdCode;
    @Expose
    @SerializedName("couponCode")
    private String couponCode;
    @Expose
    @SerializedName("catId")
    private String catId;
    @Expose
    @SerializedName("catName")
    private String catName;
    /**
     * isFirstTime is an int, not a boolean, so callers compare it to a number; an absent key reads
     * as 0.
     */
    @Expose
    @SerializedName("isFirstTime")
    private int isFirstTime;
    /**
     * Declared as a List rather than an ArrayList like the other models' lists, so Gson picks its
     * default list type; null if the key is absent.
     */
    @Expose
    @SerializedName("activeSubscriptions")
    private List<ActiveSubscription> activeSubscriptions;
    /**
     * isSubscribed is a separate flag from activeSubscriptions; setSubscribed changes only the
     * flag, so the list can disagree with it afterwards.
     */
    @Expose
    @SerializedName("isSubscribed")
    private boolean isSubscribed;
    @Expose
    @SerializedName("isAdDisabled")
    private boolean isAdDisabled;
    @Expose
    @SerializedName("showCourses")
    private boolean showCourses;
    @Expose
    @SerializedName("isChatAllowed")
    private boolean isChatAllowed;
    @Expose
    @SerializedName("isFollow")
    private boolean isFollow;
    @Expose
    @SerializedName("isFollowing")
    private boolean isFollowing;
    @Expose
    @SerializedName("isMobileVerified")
    private boolean isMobileVerified;
    @Expose
    @SerializedName("isPasswordSet")
    private boolean isPasswordSet;

    public int getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getAbout() {
        return about;
    }

    public String getCity() {
        return city;
    }

    public String getDesignation() {
        return designation;
    }

    public String getInstitution() {
        return institution;
    }

    public String getSImage() {
        return sImage;
    }

    public int getLevelNew() {
        return levelNew;
    }

    public String getRegisteredDateTime() {
        return registeredDateTime;
    }

    public int getCoursesCreated() {
        return coursesCreated;
    }

    public long getFollowers() {
        return followers;
    }

    public String getFollowersString() {
        return followersString;
    }

    public long getFollowing() {
        return following;
    }

    public String getFollowingString() {
        return followingString;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public int getIsFirstTime() {
        return isFirstTime;
    }

    public List<ActiveSubscription> getActiveSubscriptions() {
        // Returns the stored list itself, so a caller's changes alter this object's copy too.
        return activeSubscriptions;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public boolean isAdDisabled() {
        return isAdDisabled;
    }

    public boolean isShowCourses() {
        return showCourses;
    }

    public boolean isChatAllowed() {
        return isChatAllowed;
    }

    public void setChatAllowed(boolean isChatAllowed) {
        this.isChatAllowed = isChatAllowed;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isMobileVerified() {
        return isMobileVerified;
    }

    public void setMobileVerified(boolean isMobileVerified) {
        this.isMobileVerified = isMobileVerified;
    }

    public void setPasswordSet(boolean isPasswordSet) {
        this.isPasswordSet = isPasswordSet;
    }
}
