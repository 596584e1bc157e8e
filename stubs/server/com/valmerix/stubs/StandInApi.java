package com.valmerix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stands in for the app server's API methods: one handler per method the app calls (the paths of
 * com.valmerix.retrofit2.ApiInterface and RxApiInterface), each answering from the ApiStore and
 * what the request sent, and changing the store where the method writes. Answers use the JSON
 * keys of the app's data models. Payment and purchase methods never take a payment (they answer
 * unpaid) and the device-limit check always refuses.
 */
class StandInApi {
    /** Methods that answer without a signed-in user. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "signIn", "socialLogin", "saveUserDataFirstCall", "sendFeedback"));
    /** Fields of a stored user that only the user's own session receives. */
    private static final List<String> PRIVATE_FIELDS = Arrays.asList("password", "token", "email", "phone", "couponCode");
    private static final DateTimeFormatter[] DATE_FORMATS = {
            DateTimeFormatter.ISO_LOCAL_DATE, DateTimeFormatter.ofPattern("dd-MM-yyyy"),
            DateTimeFormatter.ofPattern("MM/dd/yyyy"), DateTimeFormatter.ofPattern("dd/MM/yyyy"),
            DateTimeFormatter.ofPattern("yyyy/MM/dd"), DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)};

    static final class Answer {
        final int code;
        final JsonElement body;

        Answer(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    /** One request: its form fields and the stored user its token names (null if none). */
    static final class Req {
        final Map<String, String> form;
        final JsonObject user;

        Req(Map<String, String> form, JsonObject user) {
            this.form = form;
            this.user = user;
        }

        String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        int userId() {
            return user.get("userId").getAsInt();
        }
    }

    private final ApiStore store;
    private final Map<String, Function<Req, Answer>> handlers = new HashMap<>();
    /** Where the server serves files (set when it starts). */
    String filesUrl = "";

    StandInApi(ApiStore store) {
        this.store = store;
        // accounts and devices
        handlers.put("signIn", this::signIn);
        handlers.put("socialLogin", this::socialLogin);
        handlers.put("getUserInfo", this::getUserInfo);
        handlers.put("updateUserPhone", this::updateUserPhone);
        handlers.put("updateUserPhoneTrueCaller", this::updateUserPhoneTrueCaller);
        handlers.put("saveUserDataFirstCall", r -> recordDevice(r, "first_start"));
        handlers.put("insertUsersDeviceInfo", r -> recordDevice(r, "device_info"));
        handlers.put("updateDeviceToken", r -> recordDevice(r, "device_token"));
        handlers.put("saveAppOpenLink", r -> recordDevice(r, "app_open_link"));
        handlers.put("checkDeviceUseAllowed", this::checkDeviceUseAllowed);
        handlers.put("getSharedPreferences", this::getSharedPreferences);
        handlers.put("getUserLevelDetails", this::getUserLevelDetails);
        handlers.put("getMiscellaneousLinks", this::getMiscellaneousLinks);
        handlers.put("getNotificationCount", this::getNotificationCount);
        // people
        handlers.put("followUnFollow", this::followUnFollow);
        handlers.put("blockUser", this::blockUser);
        handlers.put("unblockUser", this::unblockUser);
        handlers.put("reportUser", this::reportUser);
        handlers.put("getOtherProfileBasicCounts", this::getOtherProfileBasicCounts);
        handlers.put("getTeacherProfileBasicCounts", this::getOtherProfileBasicCounts);
        handlers.put("getForumHistory", this::getForumHistory);
        handlers.put("createWebUrl", this::createWebUrl);
        // discussion
        handlers.put("getTopAnswers", this::getTopAnswers);
        handlers.put("getRecentAnsweredQuestions", this::getRecentAnsweredQuestions);
        handlers.put("getAskedQuestions", this::getAskedQuestions);
        handlers.put("getAnsweredQuestions", this::getAnsweredQuestions);
        handlers.put("upvoteForumPost", this::upvoteForumPost);
        handlers.put("removeForumUpvote", this::removeForumUpvote);
        handlers.put("reportForumPost", this::reportForumPost);
        handlers.put("getSimilarQuestions", this::getSimilarQuestions);
        handlers.put("getSimilarQuestionsAutoComplete", this::getSimilarQuestions);
        handlers.put("discussQuestion", this::discussQuestion);
        // courses and tests
        handlers.put("getTopClasses", this::getTopClasses);
        handlers.put("getTopEducators", r -> ok(store.table("educators")));
        handlers.put("getStudyPackages", r -> ok(store.table("packages")));
        handlers.put("getCategoriesCoursesList", this::getCategoriesCoursesList);
        handlers.put("getTeacherCreatedCourse", this::getTeacherCreatedCourse);
        handlers.put("getEnrolledCourses", this::getEnrolledCourses);
        handlers.put("getEnrolledCourseTests", this::getEnrolledCourseTests);
        handlers.put("getCoursesWithTests", this::getCoursesWithTests);
        handlers.put("getUnAttemptedTestWithCourseId", this::getUnAttemptedTestWithCourseId);
        handlers.put("getAttemptedTests", this::getAttemptedTests);
        handlers.put("searchTest", this::searchTest);
        handlers.put("getAnalysis", this::getAnalysis);
        handlers.put("getCourseStats", this::getCourseStats);
        handlers.put("getWeakTopics", this::getWeakTopics);
        handlers.put("markForReview", this::markForReview);
        handlers.put("reportQuestion", this::reportQuestion);
        handlers.put("applyForCourseCreation", this::applyForCourseCreation);
        handlers.put("getCourseDetails", this::getCourseDetails);
        handlers.put("raiseDemand", this::raiseDemand);
        handlers.put("sendTestStatus", this::sendTestStatus);
        handlers.put("submitTest", this::submitTest);
        // streaks and study history
        handlers.put("saveStreakData", this::saveStreakData);
        handlers.put("getStreakDataForDates", this::getStreakDataForDates);
        handlers.put("getLastStreakData", this::getLastStreakData);
        handlers.put("getLearningStats", this::getLearningStats);
        handlers.put("getStreakLeaderBoard", this::getStreakLeaderBoard);
        handlers.put("getRecommendations", r -> ok(store.object("recommendations")));
        handlers.put("getStudyContent", this::getStudyContent);
        handlers.put("getRecentlyViewed", this::getRecentlyViewed);
        handlers.put("getSavedList", this::getSavedList);
        // class groups
        handlers.put("createClassGroup", this::createClassGroup);
        handlers.put("getClassInfoByToken", this::getClassInfoByToken);
        handlers.put("joinClassGroup", this::joinClassGroup);
        handlers.put("shareInClassGroup", this::shareInClassGroup);
        // feedback and coupons
        handlers.put("sendFeedback", this::sendFeedback);
        handlers.put("getUserSpecificCouponCode", this::getUserSpecificCouponCode);
        handlers.put("applyUserSpecificCouponCode", this::applyUserSpecificCouponCode);
        // payment: nothing is ever paid here
        handlers.put("paySubscriptionWithPayPal", r -> unpaid(r, "PayPal"));
        handlers.put("paySubscriptionWithPayUBiz", r -> unpaid(r, "PayUBiz"));
        handlers.put("paySubscriptionWithRazorPay", r -> unpaid(r, "RazorPay"));
        handlers.put("paytmSdkPayment", r -> unpaid(r, "Paytm"));
        handlers.put("razorPayCompletePaymentApi", this::razorPayCompletePaymentApi);
        handlers.put("subscriptionResponseFromPayTmSDK", this::subscriptionResponseFromPayTmSDK);
        handlers.put("paymentCancelledByUser", this::paymentCancelledByUser);
        handlers.put("getConvertionAmount", this::getConvertionAmount);
    }

    Answer handle(String method, Map<String, String> form) {
        Function<Req, Answer> handler = handlers.get(method);
        if (handler == null) {
            return error(404, "Unknown API method " + method);
        }
        JsonObject user = store.userByToken(form.get("token"));
        if (user == null && !OPEN.contains(method)) {
            return error(401, "Your session has expired. Please sign in again.");
        }
        return handler.apply(new Req(form, user));
    }

    // ---- answers

    static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static Answer ok(JsonElement body) {
        return new Answer(200, body);
    }

    private static Answer okStatus(int status, String message) {
        return ok(status(status, message));
    }

    private static Answer error(int code, String message) {
        return new Answer(code, status(code, message));
    }

    // ---- accounts and devices

    private Answer signIn(Req r) {
        String name = r.get("userName");
        for (JsonElement e : store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            boolean named = !name.isEmpty() && (name.equalsIgnoreCase(text(u, "email")) || name.equals(text(u, "phone")));
            if (named && !text(u, "password").isEmpty() && r.get("Password").equals(text(u, "password"))) {
                return ok(ownUser(u));
            }
        }
        return error(400, "The email or password you entered is incorrect.");
    }

    String signedInUser(String email) {
        JsonObject u = store.find("users", "email", email);
        return u == null ? null : ownUser(u).toString();
    }

    /** Signs in the user with this email, or signs up a new one from the sent profile. */
    private Answer socialLogin(Req r) {
        String email = r.get("email");
        if (email.isEmpty()) {
            return error(400, "An email address is needed to sign in.");
        }
        JsonObject u = store.find("users", "email", email);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("userId", store.nextId("users", "userId"));
            u.addProperty("name", (r.get("first_name") + " " + r.get("last_name")).trim());
            u.addProperty("email", email);
            u.addProperty("token", UUID.randomUUID().toString());
            u.addProperty("sImage", r.get("pic_big"));
            u.addProperty("isFirstTime", "1");
            u.addProperty("isMobileVerified", false);
            u.addProperty("isSubscribed", false);
            u.addProperty("isAdDisabled", false);
            u.addProperty("showCourses", false);
            u.addProperty("registeredDateTime", LocalDate.now().toString());
            u.add("activeSubscriptions", new JsonArray());
            store.table("users").add(u);
        }
        return ok(ownUser(u));
    }

    private Answer getUserInfo(Req r) {
        JsonObject u = store.userById(r.getInt("userid", -1));
        if (u == null) {
            return error(404, "This user does not exist.");
        }
        return ok(u == r.user ? ownUser(u) : profile(u, r.user));
    }

    private Answer updateUserPhone(Req r) {
        String phone = r.get("Phone");
        int dash = phone.indexOf('-');
        return setPhone(r, dash < 0 ? "" : phone.substring(0, dash), dash < 0 ? phone : phone.substring(dash + 1));
    }

    private Answer updateUserPhoneTrueCaller(Req r) {
        return setPhone(r, r.get("countryCode"), r.get("phone"));
    }

    private Answer setPhone(Req r, String isdCode, String number) {
        if (number.isEmpty() || !number.chars().allMatch(Character::isDigit)) {
            return okStatus(400, "Please enter a valid phone number.");
        }
        JsonObject other = store.find("users", "phone", number);
        if (other != null && other != r.user) {
            return okStatus(409, "This phone number is already registered with another account.");
        }
        r.user.addProperty("phone", number);
        r.user.addProperty("isdCode", isdCode);
        r.user.addProperty("isMobileVerified", true);
        return okStatus(200, "Phone number updated.");
    }

    private Answer recordDevice(Req r, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        o.addProperty("userId", r.user == null ? 0 : r.userId());
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            if (!e.getKey().equals("token") && !e.getKey().equals("apiKey")) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        store.table("devices").add(o);
        return okStatus(200, "Saved");
    }

    /** The device limit never lets a device continue here. */
    private Answer checkDeviceUseAllowed(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("isAllowed", false);
        o.addProperty("message", "This account is in use on another device.");
        o.addProperty("disableForMinutes", 5);
        o.addProperty("disableForMillis", 5 * 60 * 1000);
        JsonObject device = new JsonObject();
        device.addProperty("androidId", r.get("androidId"));
        device.addProperty("brand", r.get("brand"));
        device.addProperty("model", r.get("model"));
        o.add("deviceDetails", device);
        return ok(o);
    }

    private Answer getSharedPreferences(Req r) {
        JsonObject saved = store.find("demoPrefs", "userId", r.userId());
        JsonObject o = new JsonObject();
        o.add("sharedPreferences", saved == null ? new JsonArray() : saved.getAsJsonArray("sharedPreferences"));
        return ok(o);
    }

    /**
     * The user's level: points are the stored points plus one per correct answer, and the level
     * is the highest whose minimum they meet. Also the counts of items read and tests taken.
     */
    private Answer getUserLevelDetails(Req r) {
        JsonObject u = store.userById(r.getInt("UserId", r.userId()));
        int id = intOf(u, "userId");
        int correct = correctAnswers(id);
        int points = intOf(u, "points") + correct;
        int level = 0;
        for (JsonElement e : store.table("levels")) {
            if (intOf(e.getAsJsonObject(), "minPoints") <= points) {
                level = Math.max(level, intOf(e.getAsJsonObject(), "level"));
            }
        }
        JsonObject newLevel = new JsonObject();
        newLevel.addProperty("level", level);
        newLevel.addProperty("correctAnswers", correct);
        JsonObject o = new JsonObject();
        o.add("newLevel", newLevel);
        o.addProperty("conRead", countType(activity(id), "doc"));
        o.addProperty("testAttempted", count("attempts", "userId", id));
        return ok(o);
    }

    /**
     * The links, and the update the store offers ("appUpdate"): its version, whether it is
     * forced, and its message and file, whose address is under filesUrl.
     */
    private Answer getMiscellaneousLinks(Req r) {
        JsonObject o = store.object("links").deepCopy();
        o.addProperty("status", 200);
        JsonObject update = store.object("appUpdate");
        if (update.has("file")) {
            o.addProperty("updateVersion", intOf(update, "version"));
            o.add("forceUpdate", update.get("forceUpdate"));
            JsonObject response = new JsonObject();
            response.addProperty("message", text(update, "message"));
            response.addProperty("url", filesUrl + text(update, "file"));
            response.addProperty("playStoreVersionUrl", filesUrl + text(update, "file"));
            o.add("forceUpdateResponse", response);
        }
        return ok(o);
    }

    /** The content of the update file the store offers under this name, or null. */
    byte[] file(String name) {
        JsonObject update = store.object("appUpdate");
        if (name.isEmpty() || !name.equals(text(update, "file"))) {
            return null;
        }
        return ("Valmerix " + intOf(update, "version") + " (stand-in update file)\n")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private Answer getNotificationCount(Req r) {
        int unread = 0;
        for (JsonElement e : store.table("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (intOf(n, "userId") == r.userId() && !n.get("read").getAsBoolean()) {
                unread++;
            }
        }
        return ok(new JsonPrimitive(unread));
    }

    // ---- people

    /**
     * Follows the person, or unfollows one already followed; answers the person's new follower
     * count, or a message when the person cannot be followed.
     */
    private Answer followUnFollow(Req r) {
        int other = r.getInt("PeopleUserId", -1);
        if (store.userById(other) == null) {
            return ok(new JsonPrimitive("This user does not exist."));
        }
        if (other == r.userId()) {
            return ok(new JsonPrimitive("You cannot follow yourself."));
        }
        JsonObject link = follow(r.userId(), other);
        if (link != null) {
            store.table("follows").remove(link);
        } else {
            JsonObject o = new JsonObject();
            o.addProperty("followerId", r.userId());
            o.addProperty("followeeId", other);
            store.table("follows").add(o);
        }
        return ok(new JsonPrimitive(String.valueOf(count("follows", "followeeId", other))));
    }

    private Answer blockUser(Req r) {
        int other = r.getInt("RecieverId", -1);
        if (store.userById(other) == null) {
            return okStatus(404, "This user does not exist.");
        }
        if (block(r.userId(), other) == null) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", r.userId());
            o.addProperty("blockedId", other);
            store.table("blocks").add(o);
        }
        return okStatus(200, "User blocked.");
    }

    /** Lifts the block and answers the chat as it now stands between the two. */
    private Answer unblockUser(Req r) {
        int other = r.getInt("RecieverId", -1);
        JsonObject b = block(r.userId(), other);
        if (b != null) {
            store.table("blocks").remove(b);
        }
        JsonObject o = counts(store.userById(other), r.user);
        o.add("history", chat(r.userId(), other, 0));
        return ok(o);
    }

    private Answer reportUser(Req r) {
        int other = r.getInt("userId", -1);
        if (store.userById(other) == null) {
            return okStatus(404, "This user does not exist.");
        }
        for (JsonElement e : store.table("userReports")) {
            JsonObject o = e.getAsJsonObject();
            if (intOf(o, "reporterId") == r.userId() && intOf(o, "userId") == other) {
                return okStatus(406, "You have already reported this user.");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("reporterId", r.userId());
        o.addProperty("userId", other);
        o.addProperty("comment", r.get("comment"));
        store.table("userReports").add(o);
        return okStatus(200, "Thank you. We will look into it.");
    }

    private Answer getOtherProfileBasicCounts(Req r) {
        JsonObject u = store.userById(r.getInt("userId", -1));
        if (u == null) {
            return error(404, "This user does not exist.");
        }
        return ok(counts(u, r.user));
    }

    /**
     * The posts of a study group (RecieverId: the category the group is for) as ForumPosts with
     * their author's name, newest first, 20 a page; the first page is page 1.
     */
    private Answer getForumHistory(Req r) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : sortedBy(store.table("forumPosts"), "date")) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "catId").equals(r.get("RecieverId"))) {
                JsonObject post = p.deepCopy();
                JsonObject author = store.userById(intOf(p, "userId"));
                post.addProperty("auName", author == null ? "" : text(author, "name"));
                posts.add(post);
            }
        }
        int from = Math.max(0, r.getInt("pageNumber", 1) - 1) * 20;
        JsonArray page = new JsonArray();
        posts.subList(Math.min(from, posts.size()), Math.min(from + 20, posts.size())).forEach(page::add);
        JsonObject o = new JsonObject();
        o.addProperty("isBlocked", 0);
        o.addProperty("blockedMessage", "");
        o.add("history", page);
        return ok(o);
    }

    /** A share link for the item: its type and id under the app's web address. */
    private Answer createWebUrl(Req r) {
        JsonObject o = status(200, "Link created");
        String base = text(store.object("links"), "webBase");
        o.addProperty("url", base + "share/" + r.get("linkType") + "/" + r.get("type") + "/" + r.get("Id")
                + "?ref=" + r.userId());
        return ok(o);
    }

    // ---- discussion

    private Answer getTopAnswers(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sortedBy(store.table("feeds"), "pAnswerLikes")) {
            out.add(feedFor(e.getAsJsonObject(), r.userId()));
        }
        return ok(out);
    }

    private Answer getRecentAnsweredQuestions(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sortedBy(store.table("feeds"), "pAnswerDate")) {
            JsonObject f = e.getAsJsonObject();
            if (!text(f, "pAnswer").isEmpty()) {
                out.add(feedFor(f, r.userId()));
            }
        }
        return ok(out);
    }

    /** The questions the user asked, newest first. */
    private Answer getAskedQuestions(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sortedBy(store.table("feeds"), "date")) {
            JsonObject f = e.getAsJsonObject();
            if (text(f, "uId").equals(String.valueOf(r.userId()))) {
                out.add(feedFor(f, r.userId()));
            }
        }
        return ok(out);
    }

    /** The questions whose answer is the user's, newest answer first. */
    private Answer getAnsweredQuestions(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sortedBy(store.table("feeds"), "pAnswerDate")) {
            JsonObject f = e.getAsJsonObject();
            if (!text(f, "pAnswer").isEmpty() && intOf(f, "pAnswerUserId") == r.userId()) {
                out.add(feedFor(f, r.userId()));
            }
        }
        return ok(out);
    }

    private Answer upvoteForumPost(Req r) {
        JsonObject feed = store.find("feeds", "pAnswerId", r.get("PostId"));
        if (feed == null) {
            return okStatus(404, "This answer no longer exists.");
        }
        if (upvote(r.get("PostId"), r.userId()) != null) {
            return okStatus(406, "You have already upvoted this answer.");
        }
        if (intOf(feed, "pAnswerUserId") == r.userId()) {
            return okStatus(406, "You cannot upvote your own answer.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("postId", r.get("PostId"));
        o.addProperty("userId", r.userId());
        o.addProperty("ratingType", r.get("forumRatingType"));
        store.table("upvotes").add(o);
        feed.addProperty("pAnswerLikes", intOf(feed, "pAnswerLikes") + 1);
        return okStatus(200, "Upvoted");
    }

    private Answer removeForumUpvote(Req r) {
        JsonObject up = upvote(r.get("PostId"), r.userId());
        if (up == null) {
            return okStatus(406, "You have not upvoted this answer.");
        }
        store.table("upvotes").remove(up);
        JsonObject feed = store.find("feeds", "pAnswerId", r.get("PostId"));
        if (feed != null) {
            feed.addProperty("pAnswerLikes", Math.max(0, intOf(feed, "pAnswerLikes") - 1));
        }
        return okStatus(200, "Upvote removed");
    }

    private Answer reportForumPost(Req r) {
        for (JsonElement e : store.table("forumReports")) {
            JsonObject o = e.getAsJsonObject();
            if (intOf(o, "userId") == r.userId() && text(o, "forumId").equals(r.get("ForumId"))) {
                return okStatus(406, "You have already reported this post.");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.userId());
        o.addProperty("forumId", r.get("ForumId"));
        o.addProperty("reportType", r.get("ForumReportType"));
        store.table("forumReports").add(o);
        return okStatus(200, "Thank you for reporting. We will review this post.");
    }

    /** Posts sharing a word (3+ letters) with the search text, most shared words first. */
    private Answer getSimilarQuestions(Req r) {
        Set<String> words = words(r.get("SearchString"));
        List<JsonObject> hits = new ArrayList<>();
        Map<JsonObject, Integer> score = new HashMap<>();
        for (JsonElement e : store.table("forumPosts")) {
            JsonObject p = e.getAsJsonObject();
            if (text(p, "postId").equals(r.get("CurrentPostId"))) {
                continue;
            }
            Set<String> common = words(text(p, "title"));
            common.retainAll(words);
            if (!common.isEmpty()) {
                hits.add(p);
                score.put(p, common.size());
            }
        }
        hits.sort((a, b) -> score.get(b) - score.get(a));
        JsonArray out = new JsonArray();
        hits.forEach(out::add);
        return ok(out);
    }

    /** Opens a discussion post for a test question, once per user and question. */
    private Answer discussQuestion(Req r) {
        for (JsonElement e : store.table("forumPosts")) {
            JsonObject p = e.getAsJsonObject();
            if (intOf(p, "userId") == r.userId() && text(p, "questionId").equals(r.get("QuestionId"))) {
                JsonObject o = status(406, "You have already asked about this question.");
                o.addProperty("forumId", text(p, "postId"));
                return ok(o);
            }
        }
        JsonObject p = new JsonObject();
        String id = String.valueOf(store.nextId("forumPosts", "postId"));
        p.addProperty("postId", id);
        p.addProperty("userId", r.userId());
        p.addProperty("quizId", r.get("QuizId"));
        p.addProperty("questionId", r.get("QuestionId"));
        p.addProperty("title", "Question " + r.get("QuestionId") + " of test " + r.get("QuizId"));
        p.addProperty("type", 1);
        p.addProperty("date", LocalDate.now().toString());
        store.table("forumPosts").add(p);
        JsonObject o = status(200, "Your question was posted for discussion.");
        o.addProperty("forumId", id);
        return ok(o);
    }

    // ---- courses and tests

    /** The courses, most students first, each with the number of its tests (quizCount). */
    private Answer getTopClasses(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sortedBy(store.table("courses"), "students")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("quizCount", count("tests", "courseId", intOf(c, "courseId")));
            out.add(c);
        }
        return ok(out);
    }

    private Answer getCategoriesCoursesList(Req r) {
        Set<String> ids = new HashSet<>(Arrays.asList(r.get("CategoryIds").split("\\s*,\\s*")));
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("courses")) {
            if (ids.contains(text(e.getAsJsonObject(), "catId"))) {
                out.add(e);
            }
        }
        return ok(out);
    }

    private Answer getTeacherCreatedCourse(Req r) {
        int teacher = r.getInt("UserId", r.userId());
        JsonArray courses = new JsonArray();
        Set<String> courseIds = new HashSet<>();
        for (JsonElement e : store.table("courses")) {
            if (intOf(e.getAsJsonObject(), "teacherId") == teacher) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("couId", intOf(c, "courseId"));
                courses.add(c);
                courseIds.add(text(e.getAsJsonObject(), "courseId"));
            }
        }
        JsonArray bundles = new JsonArray();
        for (JsonElement e : store.table("packages")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("courseIds")) {
                if (courseIds.contains(c.getAsString())) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    b.addProperty("couId", intOf(b, "packageId"));
                    bundles.add(b);
                    break;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("allCourses", courses);
        o.add("bundles", bundles);
        return ok(o);
    }

    /** The courses the user has bought, from the user's active subscriptions. */
    private Answer getEnrolledCourses(Req r) {
        JsonObject u = store.userById(r.getInt("UserId", r.userId()));
        JsonArray out = new JsonArray();
        if (u != null && u.has("activeSubscriptions")) {
            for (JsonElement s : u.getAsJsonArray("activeSubscriptions")) {
                JsonObject c = store.find("courses", "courseId", text(s.getAsJsonObject(), "courseId"));
                if (c != null) {
                    out.add(c);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("purchasedCourses", out);
        return ok(o);
    }

    /** The tests of the courses the user has bought (the active subscriptions). */
    private Answer getEnrolledCourseTests(Req r) {
        Set<String> courseIds = new HashSet<>();
        if (r.user.has("activeSubscriptions")) {
            for (JsonElement s : r.user.getAsJsonArray("activeSubscriptions")) {
                courseIds.add(text(s.getAsJsonObject(), "courseId"));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("tests")) {
            if (courseIds.contains(text(e.getAsJsonObject(), "courseId"))) {
                out.add(e);
            }
        }
        return ok(out);
    }

    private Answer getCoursesWithTests(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("courses")) {
            if (unattempted(r.userId(), text(e.getAsJsonObject(), "courseId")).size() > 0) {
                out.add(e);
            }
        }
        return ok(out);
    }

    private Answer getUnAttemptedTestWithCourseId(Req r) {
        return ok(unattempted(r.userId(), r.get("courseId")));
    }

    /** The user's attempts, each joined with its test's title and course. */
    private Answer getAttemptedTests(Req r) {
        int userId = r.getInt("UserId", r.userId());
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("attempts")) {
            JsonObject a = e.getAsJsonObject();
            if (intOf(a, "userId") == userId) {
                JsonObject t = store.find("tests", "id", text(a, "testId"));
                JsonObject o = t == null ? new JsonObject() : t.deepCopy();
                for (String k : Arrays.asList("percentage", "percentile", "accuracy", "date")) {
                    if (a.has(k)) {
                        o.add(k, a.get(k));
                    }
                }
                out.add(o);
            }
        }
        return ok(out);
    }

    private Answer searchTest(Req r) {
        String text = r.get("searchText").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("tests")) {
            if (!text.isEmpty() && text(e.getAsJsonObject(), "title").toLowerCase(Locale.ROOT).contains(text)) {
                out.add(e);
            }
        }
        return ok(out);
    }

    /**
     * The user's analysis rows (name, value, analysisType), summed from the stored attempts,
     * studied items and weak topics: test totals ("test"), study totals ("content"), and insights
     * ("insightsGoods" for courses averaging 60% or more, "insightsBads" for weak topics).
     */
    private Answer getAnalysis(Req r) {
        int userId = r.getInt("userid", r.userId());
        int tests = 0, questions = 0, correct = 0, incorrect = 0, accuracy = 0;
        Map<String, int[]> byCourse = new java.util.LinkedHashMap<>();
        for (JsonElement e : store.table("attempts")) {
            JsonObject a = e.getAsJsonObject();
            if (intOf(a, "userId") == userId) {
                tests++;
                questions += intOf(a, "questions");
                correct += intOf(a, "correct");
                incorrect += intOf(a, "incorrect");
                accuracy += intOf(a, "accuracy");
                int[] sum = byCourse.computeIfAbsent(text(a, "courseId"), k -> new int[2]);
                sum[0]++;
                sum[1] += intOf(a, "percentage");
            }
        }
        JsonArray out = new JsonArray();
        out.add(analysis("Total Unattempted Questions", String.valueOf(questions - correct - incorrect), "test"));
        out.add(analysis("Correct : Incorrect", correct + " : " + incorrect, "test"));
        out.add(analysis("Tests Attempted", String.valueOf(tests), "test"));
        out.add(analysis("Average Accuracy", tests == 0 ? "--" : accuracy / tests + "%", "test"));
        JsonArray studied = activity(userId);
        out.add(analysis("Docs and Videos Read", String.valueOf(countType(studied, "doc")), "content"));
        out.add(analysis("Days Studied", String.valueOf(streaks(userId).size()), "content"));
        for (Map.Entry<String, int[]> e : byCourse.entrySet()) {
            int average = e.getValue()[1] / e.getValue()[0];
            JsonObject c = store.find("courses", "courseId", e.getKey());
            if (average >= 60 && c != null) {
                out.add(analysis("Strong in " + text(c, "title"), average + "%", "insightsGoods"));
            }
        }
        for (JsonElement e : store.table("weakTopics")) {
            JsonObject t = e.getAsJsonObject();
            if (intOf(t, "userId") == userId) {
                out.add(analysis("Work on " + text(t, "topicName"),
                        intOf(t, "correct") + " of " + (intOf(t, "correct") + intOf(t, "inCorrect")) + " correct", "insightsBads"));
            }
        }
        return ok(out);
    }

    private static JsonObject analysis(String name, String value, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        o.addProperty("analysisType", type);
        return o;
    }

    /** The user's attempts in the course (all courses for "0"/empty) within the last days. */
    private Answer getCourseStats(Req r) {
        String courseId = r.get("courseId");
        int days = r.getInt("days", 0);
        LocalDate from = days > 0 ? LocalDate.now().minusDays(days) : LocalDate.MIN;
        int tests = 0, questions = 0, correct = 0, incorrect = 0, time = 0, percentile = 0, accuracy = 0, rank = 0;
        JsonArray results = new JsonArray();
        for (JsonElement e : store.table("attempts")) {
            JsonObject a = e.getAsJsonObject();
            boolean inCourse = courseId.isEmpty() || courseId.equals("0") || courseId.equals(text(a, "courseId"));
            LocalDate d = date(text(a, "date"));
            if (intOf(a, "userId") == r.userId() && inCourse && (d == null || !d.isBefore(from))) {
                tests++;
                questions += intOf(a, "questions");
                correct += intOf(a, "correct");
                incorrect += intOf(a, "incorrect");
                time += intOf(a, "timeTaken");
                percentile += intOf(a, "percentile");
                accuracy += intOf(a, "accuracy");
                rank += intOf(a, "rank");
                results.add(a);
            }
        }
        int attempted = correct + incorrect;
        JsonObject o = new JsonObject();
        o.addProperty("totalTest", tests);
        o.addProperty("testAttempted", tests);
        o.addProperty("questions", questions);
        o.addProperty("questionAttempted", attempted);
        o.addProperty("correct", correct);
        o.addProperty("incorrect", incorrect);
        o.addProperty("timeTaken", time);
        o.addProperty("avAccuracy", tests == 0 ? 0 : accuracy / tests);
        o.addProperty("avPercentile", tests == 0 ? 0 : percentile / tests);
        o.addProperty("avRank", tests == 0 ? 0 : rank / tests);
        o.addProperty("avTimePerQue", attempted == 0 ? 0 : time / attempted);
        o.add("results", results);
        return ok(o);
    }

    private Answer getWeakTopics(Req r) {
        String courseId = r.get("courseId");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("weakTopics")) {
            JsonObject t = e.getAsJsonObject();
            boolean inCourse = courseId.isEmpty() || courseId.equals("0") || courseId.equals(text(t, "courseId"));
            if (intOf(t, "userId") == r.userId() && inCourse) {
                out.add(t);
            }
        }
        return ok(out);
    }

    /** Marks the question for review with the chosen answer; marking it again takes it off. */
    private Answer markForReview(Req r) {
        for (JsonElement e : store.table("reviewMarks")) {
            JsonObject m = e.getAsJsonObject();
            if (intOf(m, "userId") == r.userId() && text(m, "questionId").equals(r.get("QuestionId"))
                    && text(m, "quizId").equals(r.get("quizid"))) {
                store.table("reviewMarks").remove(m);
                return okStatus(200, "Removed from review.");
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("userId", r.userId());
        m.addProperty("quizId", r.get("quizid"));
        m.addProperty("questionId", r.get("QuestionId"));
        m.addProperty("selectedValue", r.get("selectedValue"));
        store.table("reviewMarks").add(m);
        return okStatus(200, "Marked for review.");
    }

    private Answer reportQuestion(Req r) {
        if (r.get("ErrorMessage").isEmpty()) {
            return okStatus(400, "Please tell us what is wrong with this question.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.userId());
        o.addProperty("questionId", r.get("QuestionId"));
        o.addProperty("message", r.get("ErrorMessage"));
        store.table("questionReports").add(o);
        return okStatus(200, "Thank you. We will check this question.");
    }

    private Answer applyForCourseCreation(Req r) {
        if (store.find("courseApplications", "userId", r.userId()) != null) {
            return okStatus(406, "You have already applied. We will contact you soon.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.userId());
        for (String k : Arrays.asList("UserName", "emailId", "message", "contactNumber")) {
            o.addProperty(k, r.get(k));
        }
        store.table("courseApplications").add(o);
        return okStatus(200, "Thank you for applying. We will contact you soon.");
    }

    /**
     * A course (or a package of courses) as the course screen binds it: its details, whether the
     * user is enrolled (a course among the active subscriptions; a package when all of its
     * courses are), its tests as the content list (type 3, attempted from the stored attempts)
     * and its sub-courses (the courses of a package, or those whose bundleId is the course). The
     * answer carries no status: CourseDetailsCallback binds details only from an answer whose
     * status is not 200.
     */
    private Answer getCourseDetails(Req r) {
        String courseId = r.get("courseId");
        JsonObject course = store.find("courses", "courseId", courseId);
        JsonObject pack = course == null ? store.find("packages", "packageId", courseId) : null;
        if (course == null && pack == null) {
            return error(404, "This course does not exist.");
        }
        Set<String> subscribed = new HashSet<>();
        if (r.user.has("activeSubscriptions")) {
            for (JsonElement s : r.user.getAsJsonArray("activeSubscriptions")) {
                subscribed.add(text(s.getAsJsonObject(), "courseId"));
            }
        }
        JsonArray subCourses = new JsonArray();
        Set<String> courseIds = new HashSet<>();
        if (pack != null) {
            for (JsonElement id : pack.getAsJsonArray("courseIds")) {
                JsonObject c = store.find("courses", "courseId", id.getAsString());
                if (c != null) {
                    subCourses.add(c);
                    courseIds.add(id.getAsString());
                }
            }
        } else {
            courseIds.add(courseId);
            for (JsonElement e : store.table("courses")) {
                if (text(e.getAsJsonObject(), "bundleId").equals(courseId)) {
                    subCourses.add(e);
                }
            }
        }
        JsonObject details = new JsonObject();
        details.addProperty("title", text(course != null ? course : pack, "title"));
        details.addProperty("catId", text(course, "catId"));
        details.addProperty("catName", text(course, "catName"));
        details.addProperty("isEnrolled", !courseIds.isEmpty() && subscribed.containsAll(courseIds));
        Set<String> attempted = new HashSet<>();
        for (JsonElement e : store.table("attempts")) {
            if (intOf(e.getAsJsonObject(), "userId") == r.userId()) {
                attempted.add(text(e.getAsJsonObject(), "testId"));
            }
        }
        JsonArray contents = new JsonArray();
        for (JsonElement e : store.table("tests")) {
            JsonObject t = e.getAsJsonObject();
            if (courseIds.contains(text(t, "courseId"))) {
                JsonObject c = new JsonObject();
                c.addProperty("type", 3);
                c.addProperty("quizId", text(t, "id"));
                c.addProperty("title", text(t, "title"));
                c.addProperty("isAttempted", attempted.contains(text(t, "id")));
                contents.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.add("courseDetails", details);
        o.add("courseContentList", contents);
        o.add("subCourses", subCourses);
        return ok(o);
    }

    /** Asks for a document (type 1), video (2) or test (3) on a topic of a course, once each. */
    private Answer raiseDemand(Req r) {
        String topic = r.get("topic");
        int type = r.getInt("type", 0);
        if (topic.isEmpty() || type < 1 || type > 3) {
            return okStatus(400, "Please enter a topic and choose what you need.");
        }
        JsonObject course = store.find("courses", "courseId", r.get("courseId"));
        if (course == null) {
            return okStatus(404, "This course does not exist.");
        }
        for (JsonElement e : store.table("demands")) {
            JsonObject d = e.getAsJsonObject();
            if (intOf(d, "userId") == r.userId() && text(d, "courseId").equals(r.get("courseId"))
                    && intOf(d, "type") == type && text(d, "topic").equalsIgnoreCase(topic)) {
                return okStatus(406, "You have already asked for this.");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("userId", r.userId());
        d.addProperty("courseId", r.get("courseId"));
        d.addProperty("topic", topic);
        d.addProperty("type", type);
        d.addProperty("date", LocalDate.now().toString());
        store.table("demands").add(d);
        String kind = type == 1 ? "document" : type == 2 ? "video" : "test";
        return okStatus(200, "Thank you. We will ask for a " + kind + " on " + topic + " in " + text(course, "title") + ".");
    }

    /**
     * The test a request names: a stored test ("quizId") or one of the user's weak topics
     * ("topicId", its practice test); null when neither is known.
     */
    private JsonObject testOf(Req r) {
        if (!r.get("quizId").isEmpty()) {
            return store.find("tests", "id", r.get("quizId"));
        }
        for (JsonElement e : store.table("weakTopics")) {
            JsonObject t = e.getAsJsonObject();
            if (intOf(t, "userId") == r.userId() && !r.get("topicId").isEmpty() && text(t, "topicId").equals(r.get("topicId"))) {
                return t;
            }
        }
        return null;
    }

    /** The user's stored record in a section of the test opened at startTime, or null. */
    private JsonObject testRecord(String table, Req r) {
        for (JsonElement e : store.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (intOf(o, "userId") == r.userId() && text(o, "testId").equals(r.get("quizId"))
                    && text(o, "topicId").equals(r.get("topicId")) && text(o, "startTime").equals(r.get("startTime"))) {
                return o;
            }
        }
        return null;
    }

    /** Notes that the user opened the test at startTime; a resent note is kept once. */
    private Answer sendTestStatus(Req r) {
        if (testOf(r) == null) {
            return error(404, "This test does not exist.");
        }
        if (testRecord("testStarts", r) == null) {
            JsonObject s = new JsonObject();
            s.addProperty("userId", r.userId());
            s.addProperty("testId", r.get("quizId"));
            s.addProperty("topicId", r.get("topicId"));
            s.addProperty("courseId", r.get("courseId"));
            s.addProperty("startTime", r.get("startTime"));
            store.table("testStarts").add(s);
        }
        return okStatus(200, "Test started");
    }

    /**
     * Stores the attempt of the test opened at startTime (a resent submit is kept once), so the
     * attempted tests, analysis, stats and study history count it; a weak topic's practice test
     * goes to the topic attempts and the study history. No answers are sent: the questions count
     * as unattempted, and the rank follows the stored attempts of the test.
     */
    private Answer submitTest(Req r) {
        JsonObject test = testOf(r);
        if (test == null) {
            return error(404, "This test does not exist.");
        }
        boolean quiz = !r.get("quizId").isEmpty();
        String table = quiz ? "attempts" : "topicAttempts";
        if (testRecord(table, r) != null) {
            return okStatus(200, "Test submitted");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", r.userId());
        a.addProperty("testId", r.get("quizId"));
        a.addProperty("topicId", r.get("topicId"));
        a.addProperty("courseId", quiz ? text(test, "courseId") : r.get("courseId"));
        a.addProperty("startTime", r.get("startTime"));
        a.addProperty("timeTaken", r.getInt("timeTaken", 0));
        a.addProperty("date", LocalDate.now().toString());
        if (quiz) {
            int better = 0;
            for (JsonElement e : store.table("attempts")) {
                JsonObject o = e.getAsJsonObject();
                if (text(o, "testId").equals(r.get("quizId")) && intOf(o, "percentage") > 0) {
                    better++;
                }
            }
            a.addProperty("percentage", 0);
            a.addProperty("percentile", 0);
            a.addProperty("accuracy", 0);
            a.addProperty("rank", better + 1);
            a.addProperty("correct", 0);
            a.addProperty("incorrect", 0);
            a.addProperty("questions", intOf(test, "questions"));
        }
        store.table(table).add(a);
        JsonObject studied = new JsonObject();
        studied.addProperty("userId", r.userId());
        studied.addProperty("date", LocalDate.now().toString());
        studied.addProperty("type", "test");
        studied.addProperty("conId", quiz ? r.get("quizId") : r.get("topicId"));
        studied.addProperty("title", quiz ? text(test, "title") : text(test, "topicName"));
        studied.addProperty("link", "");
        studied.addProperty("iconLink", "");
        studied.addProperty("contentType", "3");
        store.table("studyActivity").add(studied);
        return okStatus(200, "Test submitted");
    }

    // ---- streaks and study history

    /** Stores the day's reading; a second save for the same day replaces the first. */
    private Answer saveStreakData(Req r) {
        LocalDate day = date(r.get("date"));
        if (day == null) {
            return okStatus(400, "Invalid date");
        }
        JsonObject s = streak(r.userId(), day);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("userId", r.userId());
            s.addProperty("date", day.toString());
            store.table("streaks").add(s);
        }
        s.addProperty("readTime", r.get("readtime"));
        s.addProperty("streakcount", r.getInt("streakcount", 0));
        s.addProperty("totallearningdays", r.getInt("totaldays", 0));
        return okStatus(200, "Saved");
    }

    private Answer getStreakDataForDates(Req r) {
        LocalDate from = date(r.get("startDate"));
        LocalDate to = date(r.get("endDate"));
        JsonArray out = new JsonArray();
        for (JsonObject s : streaks(r.userId())) {
            LocalDate d = date(text(s, "date"));
            if (d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) {
                JsonObject o = new JsonObject();
                o.addProperty("date", text(s, "date"));
                o.addProperty("readTime", text(s, "readTime"));
                out.add(o);
            }
        }
        return ok(out);
    }

    private Answer getLastStreakData(Req r) {
        List<JsonObject> all = streaks(r.userId());
        if (all.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("streakcount", 0);
            o.addProperty("totallearningdays", 0);
            return ok(o);
        }
        JsonObject last = all.get(all.size() - 1).deepCopy();
        last.remove("userId");
        return ok(last);
    }

    private Answer getLearningStats(Req r) {
        List<JsonObject> all = streaks(r.userId());
        int total = 0, longest = 0, run = 0;
        LocalDate prev = null;
        for (JsonObject s : all) {
            LocalDate d = date(text(s, "date"));
            total += minutes(text(s, "readTime"));
            run = prev != null && d != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            longest = Math.max(longest, run);
            prev = d;
        }
        boolean current = prev != null && !prev.isBefore(LocalDate.now().minusDays(1));
        int docs = countType(activity(r.userId()), "doc");
        JsonObject o = new JsonObject();
        o.addProperty("streakCount", current ? run : 0);
        o.addProperty("longestStreakCount", longest);
        o.addProperty("totalLearningDays", all.size());
        o.addProperty("totalReadTime", total);
        o.addProperty("docCount", docs);
        o.addProperty("testCount", count("attempts", "userId", r.userId()));
        return ok(o);
    }

    /** Users by their latest streak, then by minutes read; those without a streak are left out. */
    private Answer getStreakLeaderBoard(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            List<JsonObject> all = streaks(intOf(u, "userId"));
            if (all.isEmpty()) {
                continue;
            }
            int minutes = 0;
            for (JsonObject s : all) {
                minutes += minutes(text(s, "readTime"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", intOf(u, "userId"));
            o.addProperty("userName", text(u, "name"));
            // The app loads every leader's picture: one without a picture of its own gets the
            // app's placeholder picture.
            o.addProperty("userImage", text(u, "sImage").isEmpty()
                    ? "android.resource://com.valmerix/mipmap/user_icon_placeholder" : text(u, "sImage"));
            o.addProperty("streakCount", intOf(all.get(all.size() - 1), "streakcount"));
            o.addProperty("streakReadAllMinutes", minutes);
            rows.add(o);
        }
        rows.sort((a, b) -> intOf(a, "streakCount") != intOf(b, "streakCount")
                ? intOf(b, "streakCount") - intOf(a, "streakCount")
                : intOf(b, "streakReadAllMinutes") - intOf(a, "streakReadAllMinutes"));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return ok(out);
    }

    /** The user's studied items in the range, one entry per day, newest first, 5 days a page. */
    private Answer getStudyContent(Req r) {
        LocalDate from = date(r.get("startDate"));
        LocalDate to = date(r.get("endDate"));
        int page = r.getInt("pageNumber", 0);
        Map<String, JsonArray> byDay = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        int total = 0;
        for (JsonElement e : store.table("studyActivity")) {
            JsonObject a = e.getAsJsonObject();
            LocalDate d = date(text(a, "date"));
            if (intOf(a, "userId") == r.userId() && d != null && (from == null || !d.isBefore(from))
                    && (to == null || !d.isAfter(to))) {
                JsonObject item = a.deepCopy();
                item.remove("userId");
                byDay.computeIfAbsent(d.toString(), k -> new JsonArray()).add(item);
                total++;
            }
        }
        List<String> days = new ArrayList<>(byDay.keySet());
        int pageSize = 5;
        JsonArray data = new JsonArray();
        for (int i = page * pageSize; i < Math.min(days.size(), (page + 1) * pageSize); i++) {
            JsonArray list = byDay.get(days.get(i));
            JsonObject day = new JsonObject();
            day.addProperty("date", days.get(i));
            day.addProperty("pageNumber", page);
            day.addProperty("showMore", false);
            day.addProperty("total_doc", countType(list, "doc"));
            day.addProperty("total_tests", countType(list, "test"));
            day.add("list", list);
            data.add(day);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("total_activity", total);
        o.addProperty("showMore", days.size() > (page + 1) * pageSize);
        return ok(o);
    }

    /** The docs and videos (contentType 1) the user studied, latest first, each once. */
    private Answer getRecentlyViewed(Req r) {
        Set<String> seen = new HashSet<>();
        JsonArray out = new JsonArray();
        for (JsonElement e : sortedBy(activity(r.userId()), "date")) {
            JsonObject a = e.getAsJsonObject();
            if (text(a, "contentType").equals("1") && seen.add(text(a, "conId"))) {
                JsonObject o = a.deepCopy();
                o.remove("userId");
                out.add(o);
            }
        }
        return ok(out);
    }

    /** The docs and videos the user saved, latest first. */
    private Answer getSavedList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sortedBy(store.table("savedItems"), "time")) {
            if (intOf(e.getAsJsonObject(), "userId") == r.userId()) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("userId");
                out.add(o);
            }
        }
        return ok(out);
    }

    // ---- class groups

    private Answer createClassGroup(Req r) {
        String name = r.get("className");
        if (name.isEmpty()) {
            return okStatus(400, "Please enter a class name.");
        }
        for (JsonElement e : store.table("classGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (intOf(g, "ownerId") == r.userId() && text(g, "name").equalsIgnoreCase(name)) {
                return okStatus(400, "You already have a class with this name.");
            }
        }
        JsonObject g = new JsonObject();
        int classId = store.nextId("classGroups", "classId");
        g.addProperty("classId", classId);
        g.addProperty("name", name);
        g.addProperty("ownerId", r.userId());
        g.addProperty("inviteToken", UUID.randomUUID().toString().substring(0, 8));
        JsonArray members = new JsonArray();
        members.add(r.userId());
        g.add("members", members);
        store.table("classGroups").add(g);
        JsonObject o = status(200, "Class created");
        o.addProperty("classId", classId);
        o.addProperty("inviteLink", inviteLink(g));
        return ok(o);
    }

    private Answer getClassInfoByToken(Req r) {
        JsonObject g = store.find("classGroups", "inviteToken", r.get("inviteToken"));
        if (g == null) {
            return okStatus(404, "This invite link is not valid.");
        }
        JsonObject owner = store.userById(intOf(g, "ownerId"));
        JsonObject o = status(200, "");
        o.addProperty("classId", intOf(g, "classId"));
        o.addProperty("name", text(g, "name"));
        o.addProperty("inviteLink", inviteLink(g));
        o.addProperty("joiningMessage", "Join " + text(g, "name") + " by " + (owner == null ? "" : text(owner, "name"))
                + " (" + g.getAsJsonArray("members").size() + " members)");
        return ok(o);
    }

    private Answer joinClassGroup(Req r) {
        JsonObject g = store.find("classGroups", "inviteToken", r.get("inviteToken"));
        if (g == null) {
            return okStatus(404, "This invite link is not valid.");
        }
        JsonArray members = g.getAsJsonArray("members");
        if (members.contains(new JsonPrimitive(r.userId()))) {
            return okStatus(406, "You are already in this class.");
        }
        members.add(r.userId());
        return okStatus(200, "You joined " + text(g, "name") + ".");
    }

    /**
     * Posts a doc or video (type 1), a test (2) or a question (3) into a class group the user is
     * a member of, as the group's posts hold it (postType, postTypeId).
     */
    private Answer shareInClassGroup(Req r) {
        JsonObject g = store.find("classGroups", "classId", r.get("classId"));
        if (g == null) {
            return okStatus(404, "This class does not exist.");
        }
        if (!g.getAsJsonArray("members").contains(new JsonPrimitive(r.userId()))) {
            return okStatus(403, "You are not a member of this class.");
        }
        int type = r.getInt("type", 0);
        if (type < 1 || type > 3 || r.get("id").isEmpty()) {
            return okStatus(400, "Nothing to share.");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", store.nextId("classPosts", "id"));
        p.addProperty("classId", intOf(g, "classId"));
        p.addProperty("userId", r.userId());
        p.addProperty("postType", type);
        p.addProperty("postTypeId", r.get("id"));
        p.addProperty("date", LocalDate.now().toString());
        store.table("classPosts").add(p);
        return okStatus(200, "Shared in " + text(g, "name") + ".");
    }

    // ---- feedback and coupons

    private Answer sendFeedback(Req r) {
        if (r.get("message").isEmpty()) {
            return okStatus(400, "Please write your feedback.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.user == null ? 0 : r.userId());
        o.addProperty("message", r.get("message"));
        o.addProperty("rating", r.getInt("rating", 0));
        o.addProperty("deviceInfo", r.get("deviceInfo"));
        store.table("feedback").add(o);
        return okStatus(200, "Thank you for your feedback.");
    }

    /** The user's own coupon code, made on first asking. */
    private Answer getUserSpecificCouponCode(Req r) {
        String code = text(r.user, "couponCode");
        if (code.isEmpty()) {
            code = text(r.user, "name").replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
            code = (code.length() > 6 ? code.substring(0, 6) : code) + r.userId();
            r.user.addProperty("couponCode", code);
        }
        if (store.find("coupons", "couponCode", code) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("couponCode", code);
            c.addProperty("ownerId", r.userId());
            c.add("redeemedBy", new JsonArray());
            store.table("coupons").add(c);
        }
        return okStatus(200, code);
    }

    /** Redeems another user's coupon code, once per user. */
    private Answer applyUserSpecificCouponCode(Req r) {
        JsonObject c = store.find("coupons", "couponCode", r.get("couponCode").toUpperCase(Locale.ROOT));
        if (c == null) {
            return okStatus(400, "This coupon code is not valid.");
        }
        if (intOf(c, "ownerId") == r.userId()) {
            return okStatus(400, "You cannot use your own coupon code.");
        }
        for (JsonElement e : store.table("coupons")) {
            if (e.getAsJsonObject().getAsJsonArray("redeemedBy").contains(new JsonPrimitive(r.userId()))) {
                return okStatus(406, "You have already used a coupon code.");
            }
        }
        c.getAsJsonArray("redeemedBy").add(r.userId());
        return okStatus(200, "Coupon applied. Your discount will show at checkout.");
    }

    // ---- payment

    /** A payment is never started here: the attempt is stored as unpaid and refused. */
    private Answer unpaid(Req r, String gateway) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.userId());
        o.addProperty("gateway", gateway);
        o.addProperty("courseId", r.get("CourseId"));
        o.addProperty("status", "unpaid");
        store.table("payments").add(o);
        return error(402, "Payments cannot be made here.");
    }

    private Answer razorPayCompletePaymentApi(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("paymentStatus", 402);
        o.addProperty("message", "No payment was received.");
        return ok(o);
    }

    private Answer subscriptionResponseFromPayTmSDK(Req r) {
        return okStatus(402, "No payment was received.");
    }

    private Answer paymentCancelledByUser(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.userId());
        o.addProperty("orderId", r.get("OrderId"));
        o.addProperty("status", "cancelled");
        o.addProperty("message", r.get("Message"));
        store.table("payments").add(o);
        return okStatus(200, "Payment cancelled");
    }

    /** The amount (in the base currency) in each known currency, the asked one first. */
    private Answer getConvertionAmount(Req r) {
        double amount;
        try {
            amount = Double.parseDouble(r.get("amount"));
        } catch (NumberFormatException e) {
            return error(400, "Invalid amount");
        }
        JsonArray out = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("currencies")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("currencyShortName", text(c, "currencyShortName"));
            o.addProperty("currencyFullName", text(c, "currencyFullName"));
            o.addProperty("amount", String.valueOf(Math.round(amount * c.get("rate").getAsDouble() * 100) / 100.0));
            if (text(c, "currencyShortName").equalsIgnoreCase(r.get("currencyType"))) {
                rows.add(0, o);
            } else {
                rows.add(o);
            }
        }
        rows.forEach(out::add);
        return ok(out);
    }

    // ---- helpers

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalDate date(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        String day = s.length() > 10 && s.charAt(4) == '-' ? s.substring(0, 10) : s;
        for (DateTimeFormatter f : DATE_FORMATS) {
            try {
                return LocalDate.parse(day, f);
            } catch (DateTimeParseException e) {
                // try the next format
            }
        }
        return null;
    }

    private static int minutes(String readTime) {
        try {
            return (int) Math.round(Double.parseDouble(readTime));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Set<String> words(String s) {
        Set<String> out = new HashSet<>();
        for (String w : s.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) {
            if (w.length() >= 3) {
                out.add(w);
            }
        }
        return out;
    }

    private static int countType(JsonArray list, String type) {
        int n = 0;
        for (JsonElement e : list) {
            if (text(e.getAsJsonObject(), "type").equalsIgnoreCase(type)) {
                n++;
            }
        }
        return n;
    }

    private JsonArray sortedBy(JsonArray rows, String key) {
        List<JsonObject> list = new ArrayList<>();
        rows.forEach(e -> list.add(e.getAsJsonObject()));
        list.sort((a, b) -> a.get(key) != null && a.get(key).getAsJsonPrimitive().isNumber()
                ? intOf(b, key) - intOf(a, key)
                : text(b, key).compareTo(text(a, key)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private int count(String table, String field, int value) {
        int n = 0;
        for (JsonElement e : store.table(table)) {
            if (intOf(e.getAsJsonObject(), field) == value) {
                n++;
            }
        }
        return n;
    }

    private JsonObject follow(int follower, int followee) {
        for (JsonElement e : store.table("follows")) {
            JsonObject o = e.getAsJsonObject();
            if (intOf(o, "followerId") == follower && intOf(o, "followeeId") == followee) {
                return o;
            }
        }
        return null;
    }

    private JsonObject block(int userId, int blockedId) {
        for (JsonElement e : store.table("blocks")) {
            JsonObject o = e.getAsJsonObject();
            if (intOf(o, "userId") == userId && intOf(o, "blockedId") == blockedId) {
                return o;
            }
        }
        return null;
    }

    private JsonObject upvote(String postId, int userId) {
        for (JsonElement e : store.table("upvotes")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, "postId").equals(postId) && intOf(o, "userId") == userId) {
                return o;
            }
        }
        return null;
    }

    private JsonObject streak(int userId, LocalDate day) {
        for (JsonObject s : streaks(userId)) {
            if (day.equals(date(text(s, "date")))) {
                return s;
            }
        }
        return null;
    }

    /** The user's streak records, oldest first. */
    private List<JsonObject> streaks(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table("streaks")) {
            JsonObject s = e.getAsJsonObject();
            if (intOf(s, "userId") == userId && date(text(s, "date")) != null) {
                out.add(s);
            }
        }
        out.sort((a, b) -> date(text(a, "date")).compareTo(date(text(b, "date"))));
        return out;
    }

    private JsonArray unattempted(int userId, String courseId) {
        Set<String> done = new HashSet<>();
        for (JsonElement e : store.table("attempts")) {
            JsonObject a = e.getAsJsonObject();
            if (intOf(a, "userId") == userId) {
                done.add(text(a, "testId"));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("tests")) {
            JsonObject t = e.getAsJsonObject();
            if (text(t, "courseId").equals(courseId) && !done.contains(text(t, "id"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The page of messages between two users, oldest first, 20 a page counted from the newest. */
    private JsonArray chat(int a, int b, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.table("chats")) {
            JsonObject m = e.getAsJsonObject();
            int from = intOf(m, "senderId"), to = intOf(m, "receiverId");
            if ((from == a && to == b) || (from == b && to == a)) {
                all.add(m);
            }
        }
        int end = Math.max(0, all.size() - page * 20);
        JsonArray out = new JsonArray();
        all.subList(Math.max(0, end - 20), end).forEach(out::add);
        return out;
    }

    private int correctAnswers(int userId) {
        int correct = 0;
        for (JsonElement e : store.table("attempts")) {
            JsonObject a = e.getAsJsonObject();
            if (intOf(a, "userId") == userId) {
                correct += intOf(a, "correct");
            }
        }
        return correct;
    }

    /** The items the user has studied. */
    private JsonArray activity(int userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("studyActivity")) {
            if (intOf(e.getAsJsonObject(), "userId") == userId) {
                out.add(e);
            }
        }
        return out;
    }

    private String inviteLink(JsonObject group) {
        return text(store.object("links"), "webBase") + "class/" + text(group, "inviteToken");
    }

    /** A feed row as the viewer sees it: whether the viewer has upvoted its answer. */
    private JsonObject feedFor(JsonObject feed, int viewer) {
        JsonObject o = feed.deepCopy();
        // A question item of the feed carries its question and asker also as qTitle and auName.
        o.addProperty("qTitle", text(feed, "title"));
        o.addProperty("auName", text(feed, "uploaderName"));
        o.addProperty("upvoted", upvote(text(feed, "pAnswerId"), viewer) != null);
        return o;
    }

    /** The user as their own session stores it: everything but the password. */
    private JsonObject ownUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        JsonObject c = counts(u, u);
        for (String k : Arrays.asList("followers", "followersString", "following", "followingString", "coursesCreated")) {
            o.add(k, c.get(k));
        }
        return o;
    }

    /** Another user's profile as the viewer sees it. */
    private JsonObject profile(JsonObject u, JsonObject viewer) {
        JsonObject o = u.deepCopy();
        PRIVATE_FIELDS.forEach(o::remove);
        JsonObject c = counts(u, viewer);
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** The profile counts of a user, computed from what is stored, as the viewer sees them. */
    private JsonObject counts(JsonObject u, JsonObject viewer) {
        int id = intOf(u, "userId");
        int me = intOf(viewer, "userId");
        int minutes = 0;
        for (JsonObject s : streaks(id)) {
            minutes += minutes(text(s, "readTime"));
        }
        int correct = correctAnswers(id);
        int courses = 0, students = 0;
        for (JsonElement e : store.table("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (intOf(c, "teacherId") == id) {
                courses++;
                students += intOf(c, "students");
            }
        }
        int answers = 0;
        for (JsonElement e : store.table("feeds")) {
            if (intOf(e.getAsJsonObject(), "pAnswerUserId") == id) {
                answers++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        int followers = count("follows", "followeeId", id);
        int following = count("follows", "followerId", id);
        o.addProperty("followers", followers);
        o.addProperty("followersString", followers + (followers == 1 ? " Follower" : " Followers"));
        o.addProperty("following", following);
        o.addProperty("followingString", following + " Following");
        o.addProperty("coursesCreated", count("courses", "teacherId", id));
        o.addProperty("isFollow", follow(me, id) != null);
        o.addProperty("isFollowing", follow(id, me) != null);
        o.addProperty("isChatAllowed", block(me, id) == null && block(id, me) == null);
        o.addProperty("isBlocked", block(me, id) != null);
        o.addProperty("learningTime", String.valueOf(minutes));
        o.addProperty("testCount", count("attempts", "userId", id));
        o.addProperty("totalCorrectAnswers", correct);
        o.addProperty("answerCount", answers);
        o.addProperty("docVideoCount", countType(activity(id), "doc"));
        o.addProperty("courseCount", courses);
        o.addProperty("studentCount", students);
        return o;
    }
}
