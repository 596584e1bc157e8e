package com.valmerix.viewmodels;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.s;

import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.ValmeRixNotification;
import com.valmerix.datamodels.Feed;
import com.valmerix.datamodels.GroupList;
import com.valmerix.datamodels.PeopleList;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.Test;
import com.valmerix.sqlite.CacheContract;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps one observable holder per cached list. loadCachedList reads a single named row from the
 * cache provider and fills only the holder that the name maps to.
 */
public class DataCacheViewModel extends androidx.lifecycle.a {
    private final s<ArrayList<GroupList>> groupLists = new s<>();
    private final s<ArrayList<PeopleList>> peopleLists = new s<>();
    private final s<ArrayList<ChatList>> chatLists = new s<>();
    private final s<ArrayList<Course>> courses = new s<>();
    private final s<ArrayList<Course>> unAttemptedCourses = new s<>();
    private final s<ArrayList<Content>> recentlyViewed = new s<>();
    private final s<ArrayList<Content>> recommendedContent = new s<>();
    private final s<ArrayList<Test>> recommendedTests = new s<>();
    private final s<SubscriptionPaymentData> infinityData = new s<>();
    private final s<SubscriptionPaymentData> partnerInfinityData = new s<>();
    private final s<ArrayList<ValmeRixNotification>> notifications = new s<>();
    private final s<ArrayList<Feed>> askedQuestions = new s<>();
    private final s<ArrayList<Feed>> answeredQuestions = new s<>();
    private final s<ArrayList<Feed>> upvotedQuestions = new s<>();
    private final s<ArrayList<Feed>> viewedDocVideos = new s<>();
    private final s<ArrayList<Feed>> savedDocVideos = new s<>();
    private final s<HashMap<String, Integer>> savedBannerAdClicks = new s<>();
    private final s<ArrayList<Course>> topClasses = new s<>();

    public DataCacheViewModel(Application application) {
        super(application);
    }

    public s<ArrayList<Feed>> getAnsweredQuestions() {
        return answeredQuestions;
    }

    public s<ArrayList<Feed>> getAskedQuestions() {
        return askedQuestions;
    }

    public s<HashMap<String, Integer>> getSavedBannerAdClicks() {
        return savedBannerAdClicks;
    }

    public s<ArrayList<PeopleList>> getPeopleLists() {
        return peopleLists;
    }

    public s<ArrayList<ValmeRixNotification>> getNotifications() {
        return notifications;
    }

    public s<ArrayList<Course>> getCourses() {
        return courses;
    }

    public s<ArrayList<GroupList>> getGroupLists() {
        return groupLists;
    }

    public s<SubscriptionPaymentData> getPartnerInfinityData() {
        return partnerInfinityData;
    }

    public s<ArrayList<Content>> getRecentlyViewed() {
        return recentlyViewed;
    }

    public s<ArrayList<ChatList>> getChatLists() {
        return chatLists;
    }

    public s<ArrayList<Feed>> getSavedDocVideos() {
        return savedDocVideos;
    }

    public s<SubscriptionPaymentData> getInfinityData() {
        return infinityData;
    }

    public s<ArrayList<Course>> getUnAttemptedCourses() {
        return unAttemptedCourses;
    }

    public s<ArrayList<Feed>> getUpvotedQuestions() {
        return upvotedQuestions;
    }

    public s<ArrayList<Feed>> getViewedDocVideos() {
        return viewedDocVideos;
    }

    /**
     * The provider query runs on the calling thread. listName selects the cache row and, through
     * the switch, both the JSON type and the holder that receives the result.
     */
    public void loadCachedList(String listName) {
        // The list name is appended as a path segment, so each name addresses its own cache entry.
        Uri myUri = Uri.withAppendedPath(CacheContract.ListEntry.contentUri, listName);

        String[] PROJECTION = new String[] {"list_name", "list_data"};

        Cursor cursor = this.f().getApplicationContext().getContentResolver().query(myUri, PROJECTION, null, null, null);
        // A null cursor is handled like an empty one. A miss on any name resets every holder
        // listed below, not only the one for listName.
        if (cursor == null || cursor.getCount() < 1) {
            // Nothing cached under this name: clear the lists
            groupLists.n(null);
            peopleLists.n(null);
            chatLists.n(null);
            courses.n(null);
            infinityData.n(null);
            partnerInfinityData.n(null);
            notifications.n(null);
            unAttemptedCourses.n(null);
            askedQuestions.n(null);
            answeredQuestions.n(null);
            upvotedQuestions.n(null);
            viewedDocVideos.n(null);
            savedDocVideos.n(null);
            savedBannerAdClicks.n(null);
            return;
        }
        // Only the first row is read.
        if (cursor.moveToFirst()) {
            // list_data holds the JSON text that the matching case parses.
            String listData = cursor.getString(cursor.getColumnIndex("list_data"));

            Gson gson = new Gson();
            // A name with no case here reads the row but leaves every holder unchanged.
            switch (listName) {
                case "asked_question_data":
                    // The empty anonymous subclass keeps ArrayList<Feed> as its generic supertype.
                    // Its getType() therefore carries the element type that erasure would drop
                    // from a plain class literal.
                    ArrayList<Feed> questionList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                    }.getType());
                    askedQuestions.n(questionList);
                    break;
                case "answered_question_data":
                    ArrayList<Feed> answeredList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                    }.getType());
                    answeredQuestions.n(answeredList);
                    break;
                case "upvoted_question_data":
                    ArrayList<Feed> upvotedList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                    }.getType());
                    upvotedQuestions.n(upvotedList);
                    break;
                case "viewed_doc_video_data_list":
                    ArrayList<Feed> viewedDocList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                    }.getType());
                    viewedDocVideos.n(viewedDocList);
                    break;
                case "saved_doc_video_data_list":
                    ArrayList<Feed> savedDocList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                    }.getType());
                    savedDocVideos.n(savedDocList);
                    break;
                // Stored as a single object rather than a list, unlike most entries.
                case "infinity_data":
                    SubscriptionPaymentData obj = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<SubscriptionPaymentData>() {
                    }.getType());
                    infinityData.n(obj);
                    break;
                // Same type as infinity_data, but it goes to a separate holder.
                case "partner_infinity_data":
                    SubscriptionPaymentData obj1 = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<SubscriptionPaymentData>() {
                    }.getType());
                    partnerInfinityData.n(obj1);
                    break;
                case "recommended_content":
                    ArrayList<Content> conList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Content>>() {
                    }.getType());
                    recommendedContent.n(conList);
                    break;
                case "recommended_test":
                    ArrayList<Test> testList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Test>>() {
                    }.getType());
                    recommendedTests.n(testList);
                    break;
                case "top_classes":
                    ArrayList<Course> topList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Course>>() {
                    }.getType());
                    topClasses.n(topList);
                    break;
                case "contact_list":
                    ArrayList<PeopleList> peopleList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<PeopleList>>() {
                    }.getType());
                    peopleLists.n(peopleList);
                    break;
                case "group_list":
                    ArrayList<GroupList> groupList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<GroupList>>() {
                    }.getType());
                    groupLists.n(groupList);
                    break;
                case "recommended_people":
                    ArrayList<ChatList> chatList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<ChatList>>() {
                    }.getType());
                    chatLists.n(chatList);
                    break;
                // enrolled_courses, unAttempted_course_list and top_classes all parse Course
                // lists, but each goes to its own holder.
                case "enrolled_courses":
                    ArrayList<Course> courseList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Course>>() {
                    }.getType());
                    courses.n(courseList);
                    break;
                case "notification_list":
                    ArrayList<ValmeRixNotification> notificationList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<ValmeRixNotification>>() {
                    }.getType());
                    notifications.n(notificationList);
                    break;
                case "recently_viewed":
                    ArrayList<Content> recentList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Content>>() {
                    }.getType());
                    recentlyViewed.n(recentList);
                    break;
                case "unAttempted_course_list":
                    ArrayList<Course> unAttemptList = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<Course>>() {
                    }.getType());
                    unAttemptedCourses.n(unAttemptList);
                    break;
                case "saved_banner_ad_click":
                    // Parsed as a map from string keys to Integer values, not as a list.
                    HashMap<String, Integer> abc = gson.fromJson(listData, new com.google.gson.reflect.TypeToken<HashMap<String, Integer>>() {
                    }.getType());
                    savedBannerAdClicks.n(abc);
                    break;
                default:
                    break;
            }
            cursor.close();
        }

    }

}
