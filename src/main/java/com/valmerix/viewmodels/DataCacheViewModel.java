/*
 * Keeps one LiveData holder per kind of cached list and fills a chosen holder on demand from a
 * content provider. A caller names a list, and loadCachedList reads the JSON text stored under
 * that name, parses it with Gson into the holder's type and sets it, so observers of that holder
 * get the new value. The getters hand out the holders themselves, which observers watch and which
 * other code may also write to. Holders start without a value until something loads or sets them.
 */
package com.valmerix.viewmodels;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.ValmeRixNotification;
import com.valmerix.datamodels.Feed;
import com.valmerix.datamodels.GroupList;
import com.valmerix.datamodels.PeopleList;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.Test;
import com.valmerix.sqlite.CourseListContract;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class DataCacheViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * Every holder starts with no value and gets one only when loadCachedList is called with its
     * list name or when a caller writes to it through its getter.
     */
    private final MutableLiveData<ArrayList<GroupList>> groupLists = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<PeopleList>> peopleLists = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<ChatList>> chatLists = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Course>> courses = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Course>> unAttemptedCourses = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Content>> recentlyViewed = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Content>> recommendedContent = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Test>> recommendedTests = new MutableLiveData<>();
    /**
     * Both subscription holders take one parsed object rather than a list, filled from the
     * infinity_data and partner_infinity_data rows.
     */
    private final MutableLiveData<SubscriptionPaymentData> infinityData = new MutableLiveData<>();
    private final MutableLiveData<SubscriptionPaymentData> partnerInfinityData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<ValmeRixNotification>> notifications = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Feed>> askedQuestions = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Feed>> answeredQuestions = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Feed>> upvotedQuestions = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Feed>> viewedDocVideos = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Feed>> savedDocVideos = new MutableLiveData<>();
    /**
     * Filled from the saved_banner_ad_click row, whose JSON object is read as a map from string
     * keys to integer values.
     */
    private final MutableLiveData<HashMap<String, Integer>> savedBannerAdClicks = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Course>> topClasses = new MutableLiveData<>();

    public DataCacheViewModel(Application application) {
        super(application);
    }

    /**
     * Each getter returns the mutable holder itself, so a caller can both observe it and call
     * setValue or postValue on it.
     */
    public MutableLiveData<ArrayList<Feed>> getAnsweredQuestions() {
        return answeredQuestions;
    }

    public MutableLiveData<ArrayList<Feed>> getAskedQuestions() {
        return askedQuestions;
    }

    public MutableLiveData<HashMap<String, Integer>> getSavedBannerAdClicks() {
        return savedBannerAdClicks;
    }

    public MutableLiveData<ArrayList<PeopleList>> getPeopleLists() {
        return peopleLists;
    }

    public MutableLiveData<ArrayList<ValmeRixNotification>> getNotifications() {
        return notifications;
    }

    public MutableLiveData<ArrayList<Course>> getCourses() {
        return courses;
    }

    public MutableLiveData<ArrayList<GroupList>> getGroupLists() {
        return groupLists;
    }

    public MutableLiveData<SubscriptionPaymentData> getPartnerInfinityData() {
        return partnerInfinityData;
    }

    public MutableLiveData<ArrayList<Content>> getRecentlyViewed() {
        return recentlyViewed;
    }

    public MutableLiveData<ArrayList<ChatList>> getChatLists() {
        return chatLists;
    }

    public MutableLiveData<ArrayList<Feed>> getSavedDocVideos() {
        return savedDocVideos;
    }

    public MutableLiveData<SubscriptionPaymentData> getInfinityData() {
        return infinityData;
    }

    public MutableLiveData<ArrayList<Course>> getUnAttemptedCourses() {
        return unAttemptedCourses;
    }

    public MutableLiveData<ArrayList<Feed>> getUpvotedQuestions() {
        return upvotedQuestions;
    }

    public MutableLiveData<ArrayList<Feed>> getViewedDocVideos() {
        return viewedDocVideos;
    }

    public MutableLiveData<ArrayList<Content>> getRecommendedContent() {
        return recommendedContent;
    }

    public MutableLiveData<ArrayList<Test>> getRecommendedTests() {
        return recommendedTests;
    }

    public MutableLiveData<ArrayList<Course>> getTopClasses() {
        return topClasses;
    }

    /**
     * Reads the cached JSON stored under listName and publishes it to the one holder that name
     * maps to. Because it ends with LiveData.setValue, it must run on the main thread, and the
     * provider query before it also runs there, synchronously. Example:
     * loadCachedList("group_list") queries CONTENT_URI/group_list, takes list_data from the first
     * row, parses it as ArrayList<GroupList> and sets groupLists.
     */
    public void loadCachedList(String listName) {
        // The list name becomes the last path segment of the provider URI, so the provider picks
        // the row by path and no selection arguments are passed.
        Uri myUri = Uri.withAppendedPath(CourseListContract.ContentUris.CONTENT_URI, listName);

        String[] PROJECTION = new String[] {"list_name", "list_data"};

        Cursor cursor = this.getApplication().getApplicationContext().getContentResolver().query(myUri, PROJECTION, null, null, null);
        // A null cursor is handled like an empty one. With nothing cached under this name,
        // listData stays null, which the matching case parses to null: only that holder is cleared.
        String listData = null;
        // Only the first row is read; any further rows under the same name are ignored.
        if (cursor != null && cursor.moveToFirst()) {
            listData = cursor.getString(cursor.getColumnIndex("list_data"));
        }
        if (cursor != null) {
            cursor.close();
        }

        // Malformed list_data makes Gson throw out of this method, since nothing here catches it,
        // and the target holder keeps its previous value.
        Gson gson = new Gson();
        switch (listName) {
            case "asked_question_data":
                // The anonymous TypeToken subclass carries the full generic type past erasure, so
                // Gson builds Feed elements; passing only ArrayList as the type would yield
                // generic map elements instead.
                ArrayList<Feed> questionList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                }.getType());
                askedQuestions.setValue(questionList);
                break;
            case "answered_question_data":
                ArrayList<Feed> answeredList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                }.getType());
                answeredQuestions.setValue(answeredList);
                break;
            case "upvoted_question_data":
                ArrayList<Feed> upvotedList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                }.getType());
                upvotedQuestions.setValue(upvotedList);
                break;
            case "viewed_doc_video_data_list":
                ArrayList<Feed> viewedDocList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                }.getType());
                viewedDocVideos.setValue(viewedDocList);
                break;
            case "saved_doc_video_data_list":
                ArrayList<Feed> savedDocList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                }.getType());
                savedDocVideos.setValue(savedDocList);
                break;
            // Unlike the list cases, this row holds one JSON object that is parsed into a single
            // SubscriptionPaymentData.
            case "infinity_data":
                SubscriptionPaymentData infinity = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<SubscriptionPaymentData>() {
                }.getType());
                infinityData.setValue(infinity);
                break;
            case "partner_infinity_data":
                SubscriptionPaymentData partnerInfinity = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<SubscriptionPaymentData>() {
                }.getType());
                partnerInfinityData.setValue(partnerInfinity);
                break;
            case "recommended_content":
                ArrayList<Content> conList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Content>>() {
                }.getType());
                recommendedContent.setValue(conList);
                break;
            case "recommended_test":
                ArrayList<Test> testList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Test>>() {
                }.getType());
                recommendedTests.setValue(testList);
                break;
            case "top_classes":
                ArrayList<Course> topList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Course>>() {
                }.getType());
                topClasses.setValue(topList);
                break;
            // Names do not always match holders: contact_list fills peopleLists and, further down,
            // recommended_people fills chatLists.
            case "contact_list":
                ArrayList<PeopleList> peopleList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<PeopleList>>() {
                }.getType());
                peopleLists.setValue(peopleList);
                break;
            case "group_list":
                ArrayList<GroupList> groupList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<GroupList>>() {
                }.getType());
                groupLists.setValue(groupList);
                break;
            case "recommended_people":
                ArrayList<ChatList> chatList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<ChatList>>() {
                }.getType());
                chatLists.setValue(chatList);
                break;
            // top_classes, enrolled_courses and unAttempted_course_list all parse to
            // ArrayList<Course> but feed three separate holders, so the name alone decides where
            // the data lands.
            case "enrolled_courses":
                ArrayList<Course> courseList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Course>>() {
                }.getType());
                courses.setValue(courseList);
                break;
            case "notification_list":
                ArrayList<ValmeRixNotification> notificationList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<ValmeRixNotification>>() {
                }.getType());
                notifications.setValue(notificationList);
                break;
            case "recently_viewed":
                ArrayList<Content> recentList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Content>>() {
                }.getType());
                recentlyViewed.setValue(recentList);
                break;
            case "unAttempted_course_list":
                ArrayList<Course> unAttemptList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Course>>() {
                }.getType());
                unAttemptedCourses.setValue(unAttemptList);
                break;
            case "saved_banner_ad_click":
                HashMap<String, Integer> bannerAdClicks = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<HashMap<String, Integer>>() {
                }.getType());
                savedBannerAdClicks.setValue(bannerAdClicks);
                break;
            // An unrecognised name still costs a provider query, then sets nothing and leaves
            // every holder as it was.
            default:
                break;
        }

    }

}
