/*
 * Maps each server endpoint to a Retrofit Call typed by the body the converter should parse; the
 * interface has no state and no code of its own. Calling a method only builds the request: nothing
 * is sent until the Call is enqueued or executed, and a Call runs once, so each request needs a
 * fresh method call. Callers fill the field map from CommonParams, starting with token and apiKey
 * and adding the request's own fields, and enqueue with a ResponseResolver that splits the result
 * into success and failure.
 */
package com.valmerix.retrofit2;

import com.valmerix.datamodels.BannerAd;
import com.valmerix.datamodels.ChatHistoryResponse;
import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.ClassCommonTestModel;
import com.valmerix.datamodels.ClassInforFromLinkModel;
import com.valmerix.datamodels.ClassPost;
import com.valmerix.datamodels.ClassTestDetails;
import com.valmerix.datamodels.ClassTestList;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.CourseStats;
import com.valmerix.datamodels.CreateClassResponse;
import com.valmerix.datamodels.Currency;
import com.valmerix.datamodels.DailyStreakData;
import com.valmerix.datamodels.DemoPref;
import com.valmerix.datamodels.DeviceLimit;
import com.valmerix.datamodels.Educator;
import com.valmerix.datamodels.Feed;
import com.valmerix.datamodels.ForumHistoryResponse;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.GroupList;
import com.valmerix.datamodels.LevelDetails;
import com.valmerix.datamodels.MiscellaneousLinks;
import com.valmerix.datamodels.MyAllClasses;
import com.valmerix.datamodels.MyPurchasesData;
import com.valmerix.datamodels.NewPaymentData;
import com.valmerix.datamodels.OtherProfileBasicCountModel;
import com.valmerix.datamodels.PaymentDataRazorPay;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.RazorPayPaymentCompleteResponse;
import com.valmerix.datamodels.Recommendation;
import com.valmerix.datamodels.RecommendedChaptersList;
import com.valmerix.datamodels.SavedList;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.StreakLeader;
import com.valmerix.datamodels.StreakStats;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.SubCourseContent;
import com.valmerix.datamodels.TeacherCreatedCourses;
import com.valmerix.datamodels.TeacherProfileBasicCountModel;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.WeakTopic;
import com.valmerix.datamodels.WeeklyStreak;
import com.valmerix.datamodels.contentPage.ContentPage;
import com.valmerix.datamodels.payment.PaymentData;
import com.valmerix.datamodels.userInfo.Analysis;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app server's API as callbacks use it (RestClient.getNewApiInterface()). Every method posts
 * the request's fields as a form to a path named after the method, relative to the base URL.
 */
public interface ApiInterface {

    /**
     * Each map entry becomes one form field, with key and value URL-encoded by Retrofit; a null
     * key or value in the map makes Retrofit throw IllegalArgumentException while building the
     * request, before anything is sent.
     */
    @FormUrlEncoded
    @POST("applyForCourseCreation")
    Call<StatusMessage> applyForCourseCreation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("applyUserSpecificCouponCode")
    Call<StatusMessage> applyUserSpecificCouponCode(@FieldMap Map<String, String> params);

    /**
     * Answers with StatusMessage, whereas unblockUser returns ChatHistoryResponse, so the block
     * and unblock callbacks read different bodies.
     */
    @FormUrlEncoded
    @POST("blockUser")
    Call<StatusMessage> blockUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("checkDeviceUseAllowed")
    Call<DeviceLimit> checkDeviceUseAllowed(@FieldMap Map<String, String> params);

    /**
     * Answers with CreateClassResponse, a model of its own, rather than the StatusMessage most
     * writes here return.
     */
    @FormUrlEncoded
    @POST("createClassGroup")
    Call<CreateClassResponse> createClassGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("createWebUrl")
    Call<StatusMessage> createWebUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("discussQuestion")
    Call<StatusMessage> discussQuestion(@FieldMap Map<String, String> params);

    /**
     * The body is typed as a plain String, so no model class parses it and the caller reads
     * whatever text the converter produces.
     */
    @FormUrlEncoded
    @POST("followUnFollow")
    Call<String> followUnFollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getAnalysis")
    Call<ArrayList<Analysis>> getAnalysis(@FieldMap Map<String, String> params);

    /**
     * Used by the "Answered by Me" tab, which sends only token and apiKey; each Feed's FId becomes
     * the shared id and its title the row text and search key.
     */
    @FormUrlEncoded
    @POST("getAnsweredQuestions")
    Call<ArrayList<Feed>> getAnsweredQuestions(@FieldMap Map<String, String> params);

    /**
     * Same shape as getAnsweredQuestions, for the "Asked by Me" tab; both share the Feed model and
     * type 3 when shared.
     */
    @FormUrlEncoded
    @POST("getAskedQuestions")
    Call<ArrayList<Feed>> getAskedQuestions(@FieldMap Map<String, String> params);

    /**
     * Used by the "Attempted by Me" tab with token and apiKey; each Test's id is shared with type
     * 2, and the Test list itself backs the rows.
     */
    @FormUrlEncoded
    @POST("getAttemptedTests")
    Call<ArrayList<Test>> getAttemptedTests(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getBannerAds")
    Call<ArrayList<BannerAd>> getBannerAds(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getCategoriesCoursesList")
    Call<ArrayList<Course>> getCategoriesCoursesList(@FieldMap Map<String, String> params);

    /**
     * Returns a single ClassInforFromLinkModel object rather than a list.
     */
    @FormUrlEncoded
    @POST("getClassInfoByToken")
    Call<ClassInforFromLinkModel> getClassInfoByToken(@FieldMap Map<String, String> params);

    /**
     * The class group screen sends token, apiKey and classId; the whole list replaces the shared
     * tests and sets the adapter's count.
     */
    @FormUrlEncoded
    @POST("getClassCommonTests")
    Call<ArrayList<ClassCommonTestModel>> getClassCommonTests(@FieldMap Map<String, String> params);

    /**
     * Sent with the same map as getClassCommonTests; each ClassPost's postType selects the row
     * text (2 test, 3 question, any other content) and what a tap opens.
     */
    @FormUrlEncoded
    @POST("getClassPosts")
    Call<ArrayList<ClassPost>> getClassPosts(@FieldMap Map<String, String> params);

    /**
     * Takes the class fields plus "testId" of the picked test; the single ClassTestDetails it
     * returns fills all three ranking lists at once.
     */
    @FormUrlEncoded
    @POST("getClassTestDetails")
    Call<ClassTestDetails> getClassTestDetails(@FieldMap Map<String, String> params);

    /**
     * Its list backs the test list of the class group screen, whose first entry is picked
     * automatically once it arrives.
     */
    @FormUrlEncoded
    @POST("getClassTests")
    Call<ArrayList<ClassTestList>> getClassTests(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getConvertionAmount")
    Call<ArrayList<Currency>> getConvertionAmount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getCourseStats")
    Call<CourseStats> getCourseStats(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getCoursesWithTests")
    Call<ArrayList<Course>> getCoursesWithTests(@FieldMap Map<String, String> params);

    /**
     * Used by the "From My Courses" tab with token and apiKey only; same Test model and share type
     * 2 as getAttemptedTests.
     */
    @FormUrlEncoded
    @POST("getEnrolledCourseTests")
    Call<ArrayList<Test>> getEnrolledCourseTests(@FieldMap Map<String, String> params);

    /**
     * Returns a CourseDictionary object, unlike the list-returning course requests around it.
     */
    @FormUrlEncoded
    @POST("getEnrolledCourses")
    Call<CourseDictionary> getEnrolledCourses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getForumHistory")
    Call<ForumHistoryResponse> getForumHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getLastStreakData")
    Call<DailyStreakData> getLastStreakData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getLearningStats")
    Call<StreakStats> getLearningStats(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getMiscellaneousLinks")
    Call<MiscellaneousLinks> getMiscellaneousLinks(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getMyAllClasses")
    Call<ArrayList<MyAllClasses>> getMyAllClasses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getMyPurchases")
    Call<MyPurchasesData> getMyPurchases(@FieldMap Map<String, String> params);

    /**
     * The body is a bare number, typed as a boxed Integer.
     */
    @FormUrlEncoded
    @POST("getNotificationCount")
    Call<Integer> getNotificationCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getOtherProfileBasicCounts")
    Call<OtherProfileBasicCountModel> getOtherProfileBasicCounts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getQuestionPosts")
    Call<ArrayList<ForumPost>> getQuestionPosts(@FieldMap Map<String, String> params);

    /**
     * Shares the Feed model with the asked, answered and top-answer requests.
     */
    @FormUrlEncoded
    @POST("getRecentAnsweredQuestions")
    Call<ArrayList<Feed>> getRecentAnsweredQuestions(@FieldMap Map<String, String> params);

    /**
     * Used by the "Recently Viewed" tab; each Content's conId, turned into a string, is shared
     * with type 1.
     */
    @FormUrlEncoded
    @POST("getRecentlyViewed")
    Call<ArrayList<Content>> getRecentlyViewed(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRecommendations")
    Call<Recommendation> getRecommendations(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRecommendedChapters")
    Call<ArrayList<RecommendedChaptersList>> getRecommendedChapters(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getRecommendedPeople")
    Call<ArrayList<ChatList>> getRecommendedPeople(@FieldMap Map<String, String> params);

    /**
     * Used by the "Saved List" tab; as with getRecentlyViewed the conId is shared with type 1,
     * though the model is SavedList, not Content.
     */
    @FormUrlEncoded
    @POST("getSavedList")
    Call<ArrayList<SavedList>> getSavedList(@FieldMap Map<String, String> params);

    /**
     * A server POST like the others, returning DemoPref; it does not read the device's Android
     * SharedPreferences.
     */
    @FormUrlEncoded
    @POST("getSharedPreferences")
    Call<DemoPref> getSharedPreferences(@FieldMap Map<String, String> params);

    /**
     * getSimilarQuestions, getSimilarQuestionsAutoComplete and getQuestionPosts all return
     * ForumPost lists, so one row model serves all three.
     */
    @FormUrlEncoded
    @POST("getSimilarQuestions")
    Call<ArrayList<ForumPost>> getSimilarQuestions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getSimilarQuestionsAutoComplete")
    Call<ArrayList<ForumPost>> getSimilarQuestionsAutoComplete(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getStreakDataForDates")
    Call<ArrayList<WeeklyStreak>> getStreakDataForDates(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getStreakLeaderBoard")
    Call<ArrayList<StreakLeader>> getStreakLeaderBoard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getStudyGroups")
    Call<ArrayList<GroupList>> getStudyGroups(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getSubscriptionPaymentData")
    Call<SubscriptionPaymentData> getSubscriptionPaymentData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getTeacherCreatedCourse")
    Call<TeacherCreatedCourses> getTeacherCreatedCourse(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getTeacherProfileBasicCounts")
    Call<TeacherProfileBasicCountModel> getTeacherProfileBasicCounts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getTopAnswers")
    Call<ArrayList<Feed>> getTopAnswers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getTopClasses")
    Call<ArrayList<Course>> getTopClasses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getTopEducators")
    Call<ArrayList<Educator>> getTopEducators(@FieldMap Map<String, String> params);

    /**
     * Returns the Test model, the same one the attempted and course-test tabs list.
     */
    @FormUrlEncoded
    @POST("getUnAttemptedTestWithCourseId")
    Call<ArrayList<Test>> getUnAttemptedTestWithCourseId(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getUserInfo")
    Call<UserData> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getUserLevelDetails")
    Call<LevelDetails> getUserLevelDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getUserSpecificCouponCode")
    Call<StatusMessage> getUserSpecificCouponCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getWeakTopics")
    Call<ArrayList<WeakTopic>> getWeakTopics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("insertUsersDeviceInfo")
    Call<StatusMessage> insertUsersDeviceInfo(@FieldMap Map<String, String> params);

    /**
     * Replies with StatusMessage; the attach tabs show how such a reply is read: status 200 is
     * success, and any other status comes with a message to show.
     */
    @FormUrlEncoded
    @POST("joinClassGroup")
    Call<StatusMessage> joinClassGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("markForReview")
    Call<StatusMessage> markForReview(@FieldMap Map<String, String> params);

    /**
     * Returns the same Question model as getTestQuestions.
     */
    @FormUrlEncoded
    @POST("getMarkedQuestions")
    Call<ArrayList<Question>> getMarkedQuestions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("paySubscriptionWithPayPal")
    Call<PaymentData> paySubscriptionWithPayPal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("paySubscriptionWithPayUBiz")
    Call<PaymentData> paySubscriptionWithPayUBiz(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("paySubscriptionWithRazorPay")
    Call<PaymentDataRazorPay> paySubscriptionWithRazorPay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("paymentCancelledByUser")
    Call<StatusMessage> paymentCancelledByUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("paytmSdkPayment")
    Call<NewPaymentData> paytmSdkPayment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("razorPayCompletePaymentApi")
    Call<RazorPayPaymentCompleteResponse> razorPayCompletePaymentApi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("removeForumUpvote")
    Call<StatusMessage> removeForumUpvote(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reportForumPost")
    Call<StatusMessage> reportForumPost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reportQuestion")
    Call<StatusMessage> reportQuestion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reportUser")
    Call<StatusMessage> reportUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("saveAppOpenLink")
    Call<StatusMessage> saveAppOpenLink(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("saveStreakData")
    Call<StatusMessage> saveStreakData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("saveUserDataFirstCall")
    Call<StatusMessage> saveUserDataFirstCall(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("searchContent")
    Call<ArrayList<SubCourseContent>> searchContent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("searchCourse")
    Call<ArrayList<Course>> searchCourse(@FieldMap Map<String, String> params);

    /**
     * Returns ChatList rows, the same model as getRecommendedPeople.
     */
    @FormUrlEncoded
    @POST("searchPeople")
    Call<ArrayList<ChatList>> searchPeople(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("searchTest")
    Call<ArrayList<Test>> searchTest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sendFeedback")
    Call<StatusMessage> sendFeedback(@FieldMap Map<String, String> params);

    /**
     * The attach tabs send token, apiKey, classId, type (1 content, 2 test, 3 question) and the
     * item's id; status 200 closes the picker with RESULT_OK, while any other status is shown as a
     * toast and the picker stays open.
     */
    @FormUrlEncoded
    @POST("shareInClassGroup")
    Call<StatusMessage> shareInClassGroup(@FieldMap Map<String, String> params);

    /**
     * signIn and socialLogin both answer with UserData, the same model getUserInfo returns, so one
     * parser serves each sign-in path.
     */
    @FormUrlEncoded
    @POST("signIn")
    Call<UserData> signIn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("socialLogin")
    Call<UserData> socialLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("subscriptionResponseFromPayTmSDK")
    Call<StatusMessage> subscriptionResponseFromPayTmSDK(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("unblockUser")
    Call<ChatHistoryResponse> unblockUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateDeviceToken")
    Call<StatusMessage> updateDeviceToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateUserPhone")
    Call<StatusMessage> updateUserPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateUserPhoneTrueCaller")
    Call<StatusMessage> updateUserPhoneTrueCaller(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("upvoteForumPost")
    Call<StatusMessage> upvoteForumPost(@FieldMap Map<String, String> params);

    // The course and test screens' own requests.
    @FormUrlEncoded
    @POST("getCourseDetails")
    Call<CourseDetailsObject> getCourseDetails(@FieldMap Map<String, String> params);

    /**
     * The ContentPage model comes from its own contentPage package.
     */
    @FormUrlEncoded
    @POST("getContentPage")
    Call<ContentPage> getContentPage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("raiseDemand")
    Call<StatusMessage> raiseDemand(@FieldMap Map<String, String> params);

    /**
     * Answers with StatusMessage, like sendTestStatus below.
     */
    @FormUrlEncoded
    @POST("submitTest")
    Call<StatusMessage> submitTest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sendTestStatus")
    Call<StatusMessage> sendTestStatus(@FieldMap Map<String, String> params);

    /**
     * The question list of a test, parsed as the same Question model getMarkedQuestions uses.
     */
    @FormUrlEncoded
    @POST("getTestQuestions")
    Call<ArrayList<Question>> getTestQuestions(@FieldMap Map<String, String> params);
}
