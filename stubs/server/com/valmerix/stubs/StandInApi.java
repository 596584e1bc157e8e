/*
 * Answers the app's API calls from the in-memory ApiStore, in place of the app server. The
 * constructor maps each method name to a handler. handle then looks up the handler, finds the
 * stored user whose token the form carries, refuses with 401 any method outside OPEN when no user
 * matches, and passes a Req to the handler. Handlers read and change the store's sections
 * directly, so a write such as a follow, an attempt or a study record shows in every later answer
 * that reads that section. No gateway is ever reached: a payment is stored as started, and each
 * handler that ends one marks it cancelled or failed, never paid.
 */
package com.valmerix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
            "signIn", "socialLogin", "saveUserDataFirstCall", "sendFeedback", "payPalCheckout"));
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

    /** The discount, in percent, that a redeemed coupon code gives on every plan. */
    private static final int COUPON_DISCOUNT = 10;

    private final ApiStore store;
    private final Map<String, Function<Req, Answer>> handlers = new HashMap<>();
    /** The server's own base URL, for the pages it serves in place of a gateway's (PayPal). */
    String baseUrl = "";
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
        handlers.put("getRecommendedPeople", this::getRecommendedPeople);
        handlers.put("blockUser", this::blockUser);
        handlers.put("unblockUser", this::unblockUser);
        handlers.put("reportUser", this::reportUser);
        handlers.put("getOtherProfileBasicCounts", this::getOtherProfileBasicCounts);
        handlers.put("getTeacherProfileBasicCounts", this::getOtherProfileBasicCounts);
        handlers.put("getForumHistory", this::getForumHistory);
        handlers.put("getStudyGroups", this::getStudyGroups);
        handlers.put("createWebUrl", this::createWebUrl);
        // discussion
        handlers.put("getTopAnswers", this::getTopAnswers);
        handlers.put("getRecentAnsweredQuestions", this::getRecentAnsweredQuestions);
        handlers.put("getAskedQuestions", this::getAskedQuestions);
        handlers.put("getAnsweredQuestions", this::getAnsweredQuestions);
        handlers.put("getQuestionPosts", this::getQuestionPosts);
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
        handlers.put("getRecommendedChapters", this::getRecommendedChapters);
        handlers.put("getBannerAds", this::getBannerAds);
        handlers.put("getUnAttemptedTestWithCourseId", this::getUnAttemptedTestWithCourseId);
        handlers.put("getAttemptedTests", this::getAttemptedTests);
        handlers.put("searchTest", this::searchTest);
        handlers.put("searchContent", this::searchContent);
        handlers.put("searchCourse", r -> ok(matching("courses", "title", r.get("searchText"))));
        handlers.put("searchPeople", this::searchPeople);
        handlers.put("getAnalysis", this::getAnalysis);
        handlers.put("getCourseStats", this::getCourseStats);
        handlers.put("getWeakTopics", this::getWeakTopics);
        handlers.put("markForReview", this::markForReview);
        handlers.put("getMarkedQuestions", this::getMarkedQuestions);
        handlers.put("getTestQuestions", this::getTestQuestions);
        handlers.put("reportQuestion", this::reportQuestion);
        handlers.put("applyForCourseCreation", this::applyForCourseCreation);
        handlers.put("getCourseDetails", this::getCourseDetails);
        handlers.put("getContentPage", this::getContentPage);
        handlers.put("raiseDemand", this::raiseDemand);
        handlers.put("sendTestStatus", this::sendTestStatus);
        handlers.put("submitTest", this::submitTest);
        // streaks and study history
        handlers.put("saveStreakData", this::saveStreakData);
        handlers.put("getStreakDataForDates", this::getStreakDataForDates);
        handlers.put("getLastStreakData", this::getLastStreakData);
        handlers.put("getLearningStats", this::getLearningStats);
        handlers.put("getStreakLeaderBoard", this::getStreakLeaderBoard);
        handlers.put("getRecommendations", this::getRecommendations);
        handlers.put("getStudyContent", this::getStudyContent);
        handlers.put("getRecentlyViewed", this::getRecentlyViewed);
        handlers.put("getSavedList", this::getSavedList);
        // class groups
        handlers.put("createClassGroup", this::createClassGroup);
        handlers.put("getClassInfoByToken", this::getClassInfoByToken);
        handlers.put("joinClassGroup", this::joinClassGroup);
        handlers.put("shareInClassGroup", this::shareInClassGroup);
        handlers.put("getMyAllClasses", this::getMyAllClasses);
        handlers.put("getClassTests", this::getClassTests);
        handlers.put("getClassTestDetails", this::getClassTestDetails);
        handlers.put("getClassCommonTests", this::getClassCommonTests);
        handlers.put("getClassPosts", this::getClassPosts);
        // feedback and coupons
        handlers.put("sendFeedback", this::sendFeedback);
        handlers.put("getUserSpecificCouponCode", this::getUserSpecificCouponCode);
        handlers.put("applyUserSpecificCouponCode", this::applyUserSpecificCouponCode);
        // payment: nothing is ever paid here
        handlers.put("getSubscriptionPaymentData", this::getSubscriptionPaymentData);
        handlers.put("getMyPurchases", this::getMyPurchases);
        handlers.put("paySubscriptionWithPayPal", r -> startPayment(r, "PayPal"));
        handlers.put("paySubscriptionWithPayUBiz", r -> startPayment(r, "PayUBiz"));
        handlers.put("paySubscriptionWithRazorPay", r -> startPayment(r, "RazorPay"));
        handlers.put("paytmSdkPayment", r -> startPayment(r, "Paytm"));
        // The PayPal checkout page this server serves reaches this method without a session token,
        // which is why payPalCheckout is in OPEN. It always ends the order cancelled and answers
        // 402, whatever the page sent.
        handlers.put("payPalCheckout", r -> endPayment(r.get("orderId"), "cancelled", "Not paid at PayPal"));
        handlers.put("razorPayCompletePaymentApi", this::razorPayCompletePaymentApi);
        handlers.put("subscriptionResponseFromPayTmSDK", this::subscriptionResponseFromPayTmSDK);
        handlers.put("paymentCancelledByUser", this::paymentCancelledByUser);
        handlers.put("getConvertionAmount", this::getConvertionAmount);
    }

    /**
     * An unknown method answers 404 before the token is checked. For an OPEN method, a missing or
     * unknown token still reaches the handler, with a null user, so those handlers must not call
     * Req.userId.
     */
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
            // The session token is a fresh random UUID. handle finds this user by it on every
            // later call, and the token lasts only as long as this store does.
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
        // The refusal is fixed: 5 minutes, given again as 5 * 60 * 1000 = 300000 ms. The device
        // fields sent are only echoed back in deviceDetails; they are neither checked nor stored.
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
        // The links section is copied so that adding status does not write into the stored
        // section. Without the copy, every later answer would carry status as a stored link.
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
        // The served file is a short fixed text naming the stored version, not an installable
        // package. Only the one name stored under appUpdate.file is served, and any other name
        // gives null.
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

    /**
     * The other users as people to follow, each with whether the user follows them ("1" or "0");
     * people either of the two has blocked are left out.
     */
    private Answer getRecommendedPeople(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("users")) {
            JsonObject u = e.getAsJsonObject();
            int id = intOf(u, "userId");
            if (id != r.userId() && block(r.userId(), id) == null && block(id, r.userId()) == null) {
                out.add(person(u, r.userId()));
            }
        }
        return ok(out);
    }

    /** A user as a row of people: name, picture and whether the viewer follows them ("1" or "0"). */
    private JsonObject person(JsonObject u, int viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", text(u, "userId"));
        o.addProperty("userName", text(u, "name"));
        o.addProperty("userImage", text(u, "sImage"));
        o.addProperty("isFolow", follow(viewer, intOf(u, "userId")) != null ? "1" : "0");
        return o;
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
                posts.add(withAuthor(p));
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

    /**
     * The study groups, each with its creator's name, how many others joined it and how many of
     * its members studied in the last 7 days (a streak day stored).
     */
    private Answer getStudyGroups(Req r) {
        JsonArray out = new JsonArray();
        LocalDate weekAgo = LocalDate.now().minusDays(7);
        for (JsonElement e : store.table("studyGroups")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray members = g.getAsJsonArray("members");
            int active = 0;
            for (JsonElement m : members) {
                List<JsonObject> days = streaks(m.getAsInt());
                if (!days.isEmpty() && date(text(days.get(days.size() - 1), "date")).isAfter(weekAgo)) {
                    active++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", text(g, "id"));
            o.addProperty("name", text(g, "name"));
            o.addProperty("auName", text(store.userById(intOf(g, "ownerId")), "name"));
            o.addProperty("userJoined", String.valueOf(Math.max(0, members.size() - 1)));
            o.addProperty("totalActiveUsers", active);
            out.add(o);
        }
        return ok(out);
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

    /**
     * A question ("ForumId": a feed question or a study group's post) and its answer, as forum
     * posts: the question (type 1) first, then the answer (type 2) with its text as title.
     */
    private Answer getQuestionPosts(Req r) {
        JsonArray out = new JsonArray();
        JsonObject f = store.find("feeds", "fId", r.get("ForumId"));
        JsonObject p = store.find("forumPosts", "postId", r.get("ForumId"));
        if (f != null) {
            out.add(forumPost(text(f, "fId"), 1, text(f, "title"), text(f, "uploaderName"), text(f, "date")));
            if (!text(f, "pAnswer").isEmpty()) {
                out.add(forumPost(text(f, "pAnswerId"), 2, text(f, "pAnswer"), text(f, "pAnsUserName"), text(f, "pAnswerDate")));
            }
        } else if (p != null) {
            out.add(forumPost(text(p, "postId"), 1, text(p, "title"), text(store.userById(intOf(p, "userId")), "name"), text(p, "date")));
        } else {
            return error(404, "This question no longer exists.");
        }
        return ok(out);
    }

    /** A copy of a study group's post with its author's name (auName). */
    private JsonObject withAuthor(JsonObject post) {
        JsonObject o = post.deepCopy();
        o.addProperty("auName", text(store.userById(intOf(post, "userId")), "name"));
        return o;
    }

    private static JsonObject forumPost(String postId, int type, String title, String auName, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("postId", postId);
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("auName", auName);
        o.addProperty("date", date);
        return o;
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

    /**
     * Posts sharing a word (3+ letters) with the search text, with their author's name, most
     * shared words first.
     */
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
                JsonObject post = withAuthor(p);
                hits.add(post);
                score.put(post, common.size());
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
        // Popular: the same courses, most students first.
        o.add("popular", sortedBy(courses, "students"));
        o.add("allCourses", courses);
        o.add("bundles", bundles);
        return ok(o);
    }

    /** The courses the user has bought (active subscriptions) or joined. */
    private Answer getEnrolledCourses(Req r) {
        JsonArray out = new JsonArray();
        for (String id : courseIds(store.userById(r.getInt("UserId", r.userId())))) {
            JsonObject c = store.find("courses", "courseId", id);
            if (c != null) {
                out.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.add("purchasedCourses", out);
        return ok(o);
    }

    /** The tests of the courses the user has bought (the active subscriptions) or joined. */
    private Answer getEnrolledCourseTests(Req r) {
        Set<String> courseIds = courseIds(r.user);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("tests")) {
            if (courseIds.contains(text(e.getAsJsonObject(), "courseId"))) {
                out.add(e);
            }
        }
        return ok(out);
    }

    /** The user's courses that still hold a test the user has not attempted. */
    private Answer getCoursesWithTests(Req r) {
        JsonArray out = new JsonArray();
        for (String id : courseIds(r.user)) {
            JsonObject c = store.find("courses", "courseId", id);
            if (c != null && unattempted(r.userId(), id).size() > 0) {
                out.add(c);
            }
        }
        return ok(out);
    }

    /**
     * The chapters of the user's courses that hold a test not attempted or a doc or video not
     * opened, with their counts of docs, videos and tests.
     */
    private Answer getRecommendedChapters(Req r) {
        Set<String> opened = opened(r.userId());
        Set<String> attempted = attempted(r.userId());
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("chapters")) {
            JsonObject ch = e.getAsJsonObject();
            if (!courseIds(r.user).contains(text(ch, "courseId"))) {
                continue;
            }
            boolean pending = false;
            for (JsonElement c : store.table("contents")) {
                pending |= text(c.getAsJsonObject(), "chapterId").equals(text(ch, "chapterId"))
                        && !opened.contains(text(c.getAsJsonObject(), "conId"));
            }
            for (JsonElement id : ch.getAsJsonArray("testIds")) {
                pending |= !attempted.contains(id.getAsString());
            }
            if (pending) {
                int[] counts = docsAndVideos(text(ch, "chapterId"));
                JsonObject o = ch.deepCopy();
                o.addProperty("courseName", text(store.find("courses", "courseId", text(ch, "courseId")), "title"));
                o.addProperty("docsCount", counts[0]);
                o.addProperty("videosCount", counts[1]);
                o.addProperty("testCount", ch.getAsJsonArray("testIds").size());
                out.add(o);
            }
        }
        return ok(out);
    }

    /** The stored banners of the courses the user has not joined. */
    private Answer getBannerAds(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("banners")) {
            if (!courseIds(r.user).contains(text(e.getAsJsonObject(), "courseId"))) {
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
                for (String k : Arrays.asList("percentage", "percentile", "accuracy", "date", "correct", "incorrect", "questions", "timeTaken", "rank", "score", "totalMarks")) {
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
     * The search's content rows: chapters (sub-courses; type "", with their counts of docs, tests
     * and videos) and the stored contents, whose title holds the search text.
     */
    private Answer searchContent(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : matching("chapters", "title", r.get("searchText"))) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("title", text(ch, "title"));
            o.addProperty("type", "");
            o.addProperty("subCourseId", text(ch, "chapterId"));
            o.addProperty("baseCourseId", text(ch, "courseId"));
            int[] counts = docsAndVideos(text(ch, "chapterId"));
            o.addProperty("docCount", counts[0]);
            o.addProperty("vidCount", counts[1]);
            o.addProperty("quizCount", ch.getAsJsonArray("testIds").size());
            out.add(o);
        }
        for (JsonElement e : matching("contents", "title", r.get("searchText"))) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("baseCourseId", text(o, "courseId"));
            out.add(o);
        }
        return ok(out);
    }

    /** The other users whose name holds the search text, each with whether the user follows them. */
    private Answer searchPeople(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : matching("users", "name", r.get("searchText"))) {
            JsonObject u = e.getAsJsonObject();
            if (intOf(u, "userId") != r.userId()) {
                out.add(person(u, r.userId()));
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
        out.add(analysis("Days Studied", String.valueOf(learningDays(userId)), "content"));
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

    /** Marks the question for review ("selectedValue" 1) or takes the mark off (0). */
    private Answer markForReview(Req r) {
        boolean mark = r.getInt("selectedValue", 1) != 0;
        String message = mark ? "Marked for review." : "Removed from review.";
        for (JsonElement e : store.table("reviewMarks")) {
            JsonObject m = e.getAsJsonObject();
            if (intOf(m, "userId") == r.userId() && text(m, "questionId").equals(r.get("QuestionId"))
                    && text(m, "quizId").equals(r.get("quizid"))) {
                if (!mark) {
                    store.table("reviewMarks").remove(m);
                }
                return okStatus(200, message);
            }
        }
        if (mark) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", r.userId());
            m.addProperty("quizId", r.get("quizid"));
            m.addProperty("questionId", r.get("QuestionId"));
            store.table("reviewMarks").add(m);
        }
        return okStatus(200, message);
    }

    /**
     * The questions the user marked for review, each with the answer the user's last attempt at
     * its test gave (state 5 when right, 55 when wrong).
     */
    private Answer getMarkedQuestions(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("reviewMarks")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject q = store.find("questions", "id", text(m, "questionId"));
            if (intOf(m, "userId") == r.userId() && q != null) {
                String given = "";
                for (JsonElement a : store.table("attempts")) {
                    JsonObject attempt = a.getAsJsonObject();
                    if (intOf(attempt, "userId") == r.userId() && text(attempt, "testId").equals(text(q, "quizId")) && attempt.has("answers")) {
                        given = text(attempt.getAsJsonObject("answers"), text(q, "id"));
                    }
                }
                JsonObject o = question(q, r.userId());
                o.addProperty("userAnswer", given);
                o.addProperty("state", given.isEmpty() ? 0 : isRight(q, given) ? 5 : 55);
                out.add(o);
            }
        }
        return ok(out);
    }

    /** The questions of the test or weak topic a request names (see testOf). */
    private Answer getTestQuestions(Req r) {
        if (testOf(r) == null) {
            return error(404, "This test does not exist.");
        }
        JsonArray out = new JsonArray();
        for (JsonObject q : questionsOf(r)) {
            out.add(question(q, r.userId()));
        }
        return ok(out);
    }

    /**
     * The stored questions of the test or weak topic a request names, in their stored order; with
     * a "topicId" (a weak topic's practice test), only that topic's.
     */
    private List<JsonObject> questionsOf(Req r) {
        JsonObject test = testOf(r);
        List<JsonObject> out = new ArrayList<>();
        boolean topic = !r.get("topicId").isEmpty();
        for (JsonElement e : store.table("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (test != null && (topic ? text(q, "topicId").equals(r.get("topicId")) : text(q, "quizId").equals(text(test, "id")))) {
                out.add(q);
            }
        }
        return out;
    }

    /** A stored question as the user gets it: with its test's name, guid and course and the user's mark. */
    private JsonObject question(JsonObject q, int userId) {
        JsonObject test = store.find("tests", "id", text(q, "quizId"));
        boolean marked = false;
        for (JsonElement e : store.table("reviewMarks")) {
            JsonObject m = e.getAsJsonObject();
            marked |= intOf(m, "userId") == userId && text(m, "questionId").equals(text(q, "id"));
        }
        JsonObject o = q.deepCopy();
        o.addProperty("qName", text(test, "title"));
        o.addProperty("quizGuid", text(test, "guid"));
        o.addProperty("courseId", text(test, "courseId"));
        o.addProperty("marked", marked ? "1" : "0");
        return o;
    }

    /**
     * Whether an answer is right for its question's type: option letters and text equal the key
     * ignoring case (4 decimal: the same number; 5 range: within the key's "low,high").
     */
    private static boolean isRight(JsonObject q, String given) {
        String key = text(q, "answer");
        try {
            switch (intOf(q, "answerType")) {
                case 4:
                    return Double.parseDouble(given) == Double.parseDouble(key);
                case 5:
                    double value = Double.parseDouble(given);
                    String[] range = key.split(",");
                    return Double.parseDouble(range[0]) <= value && value <= Double.parseDouble(range[1]);
                default:
                    return given.equalsIgnoreCase(key);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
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
     * A course (or a package of courses, or a chapter) as the course screen binds it: its details
     * with its teacher, whether the user is enrolled (a course among the user's courses; a
     * package when all of its courses are; a chapter when its course is), its documents and
     * videos (type 1, read once the user has opened them) then its tests as the content list
     * (type 3, attempted from the stored attempts; a chapter has none), and its sub-courses (the
     * courses of a package, or those whose bundleId is the course, then the course's chapters).
     * The answer carries no status; CourseDetailsCallback binds the details whatever the status.
     */
    private Answer getCourseDetails(Req r) {
        String courseId = r.get("courseId");
        JsonObject course = store.find("courses", "courseId", courseId);
        JsonObject pack = course == null ? store.find("packages", "packageId", courseId) : null;
        JsonObject chapter = course == null && pack == null ? store.find("chapters", "chapterId", courseId) : null;
        if (chapter != null) {
            course = store.find("courses", "courseId", text(chapter, "courseId"));
        }
        if (course == null && pack == null) {
            return error(404, "This course does not exist.");
        }
        Set<String> subscribed = courseIds(r.user);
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
        } else if (chapter != null) {
            courseIds.add(text(course, "courseId"));
        } else {
            courseIds.add(courseId);
            for (JsonElement e : store.table("courses")) {
                if (text(e.getAsJsonObject(), "bundleId").equals(courseId)) {
                    subCourses.add(e);
                }
            }
            for (JsonElement e : store.table("chapters")) {
                if (text(e.getAsJsonObject(), "courseId").equals(courseId)) {
                    subCourses.add(chapterAsCourse(e.getAsJsonObject()));
                }
            }
        }
        JsonObject details = new JsonObject();
        details.addProperty("title", text(chapter != null ? chapter : course != null ? course : pack, "title"));
        details.addProperty("catId", text(course, "catId"));
        details.addProperty("catName", text(course, "catName"));
        JsonObject teacher = course == null ? null : store.userById(intOf(course, "teacherId"));
        details.addProperty("teacherName", text(teacher, "name"));
        details.addProperty("aboutTeacher", text(teacher, "about"));
        details.addProperty("isEnrolled", !courseIds.isEmpty() && subscribed.containsAll(courseIds));
        Set<String> attempted = attempted(r.userId());
        Set<String> read = opened(r.userId());
        JsonArray contents = new JsonArray();
        for (JsonElement e : store.table("contents")) {
            JsonObject c = e.getAsJsonObject();
            if (chapter != null ? text(c, "chapterId").equals(courseId) : courseIds.contains(text(c, "courseId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("type", 1);
                o.addProperty("conId", intOf(c, "conId"));
                o.addProperty("contentType", text(c, "type"));
                o.addProperty("title", text(c, "title"));
                o.addProperty("readStatus", read.contains(text(c, "conId")) ? "1" : "0");
                contents.add(o);
            }
        }
        for (JsonElement e : store.table("tests")) {
            JsonObject t = e.getAsJsonObject();
            if (chapter == null && courseIds.contains(text(t, "courseId"))) {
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

    /** A chapter as a sub-course: its counts of documents and of videos (live classes included). */
    private JsonObject chapterAsCourse(JsonObject chapter) {
        int[] counts = docsAndVideos(text(chapter, "chapterId"));
        JsonObject o = new JsonObject();
        o.addProperty("courseId", text(chapter, "chapterId"));
        o.addProperty("title", text(chapter, "title"));
        o.addProperty("bundleId", intOf(chapter, "courseId"));
        o.addProperty("docCount", counts[0]);
        o.addProperty("vidCount", counts[1]);
        o.addProperty("quizCount", 0);
        return o;
    }

    /**
     * A document or video, by "conId" or, from links, "guidWithType" (its id and type letter),
     * with its description and the rest of its playlist: the other contents of its chapter (of its
     * course when it has none), then its course's tests. The open is stored in the user's study
     * activity, as the course's read marks and the study history read it.
     */
    private Answer getContentPage(Req r) {
        JsonObject content = null;
        for (JsonElement e : store.table("contents")) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "conId").equals(r.get("conId")) || (text(c, "conId") + text(c, "type")).equals(r.get("guidWithType"))) {
                content = c;
                break;
            }
        }
        if (content == null) {
            return error(404, "This content does not exist.");
        }
        JsonArray playlist = new JsonArray();
        for (JsonElement e : store.table("contents")) {
            JsonObject c = e.getAsJsonObject();
            if (c != content && text(c, "courseId").equals(text(content, "courseId"))
                    && text(c, "chapterId").equals(text(content, "chapterId"))) {
                playlist.add(pageItem(c));
            }
        }
        for (JsonElement e : store.table("tests")) {
            JsonObject t = e.getAsJsonObject();
            if (text(t, "courseId").equals(text(content, "courseId"))) {
                JsonObject q = new JsonObject();
                q.addProperty("type", "q");
                q.addProperty("title", text(t, "title"));
                q.addProperty("quizId", text(t, "id"));
                q.addProperty("courseId", text(t, "courseId"));
                q.addProperty("duration", text(t, "duration"));
                q.addProperty("questionCount", text(t, "questions"));
                playlist.add(q);
            }
        }
        JsonObject studied = new JsonObject();
        studied.addProperty("userId", r.userId());
        studied.addProperty("date", LocalDate.now().toString());
        studied.addProperty("type", text(content, "type"));
        studied.addProperty("conId", text(content, "conId"));
        studied.addProperty("title", text(content, "title"));
        studied.addProperty("link", text(content, "link"));
        studied.addProperty("iconLink", text(content, "iconLink"));
        studied.addProperty("contentType", "1");
        store.table("studyActivity").add(studied);
        JsonObject o = new JsonObject();
        o.add("content", pageItem(content));
        o.addProperty("description", text(content, "description"));
        o.add("playlist", playlist);
        return ok(o);
    }

    /** Whether a stored content is a video ("v") or a live class ("c"); the others are documents. */
    private static boolean isVideo(JsonObject content) {
        return Arrays.asList("v", "c").contains(text(content, "type"));
    }

    /** The counts of the chapter's documents and of its videos (live classes included): {docs, videos}. */
    private int[] docsAndVideos(String chapterId) {
        int[] counts = new int[2];
        for (JsonElement e : store.table("contents")) {
            if (text(e.getAsJsonObject(), "chapterId").equals(chapterId)) {
                counts[isVideo(e.getAsJsonObject()) ? 1 : 0]++;
            }
        }
        return counts;
    }

    /** A stored content as a playlist row (ContentPageList). */
    private static JsonObject pageItem(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : Arrays.asList("conId", "title", "type", "link", "iconLink", "courseId")) {
            o.addProperty(k, text(c, k));
        }
        o.addProperty("duration", text(c, "pagesAndDuration") + (isVideo(c) ? "" : " pages"));
        o.addProperty("contentType", "1");
        return o;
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
     * The test a request names: a stored test ("quizId", or a link's "quizGuid") or one of the
     * user's weak topics ("topicId", its practice test); null when neither is known.
     */
    private JsonObject testOf(Req r) {
        if (!r.get("quizId").isEmpty()) {
            return store.find("tests", "id", r.get("quizId"));
        }
        if (!r.get("quizGuid").isEmpty()) {
            return store.find("tests", "guid", r.get("quizGuid"));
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
     * attempted tests, analysis, stats and study history count it (a weak topic's practice test
     * with the quiz of its questions; one naming the topic alone goes to the topic attempts and
     * the study history). The "answers" sent (a JSON object of question id to answer) are scored
     * by the stored questions: a right one adds its marks, a wrong one takes off its negative
     * marks, an empty one is unattempted; the percentage is the score over all marks, the rank
     * and percentile follow the stored attempts of the test.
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
        JsonObject answers;
        try {
            answers = new JsonParser().parse(r.get("answers")).getAsJsonObject();
        } catch (RuntimeException e) {
            answers = new JsonObject();
        }
        List<JsonObject> questions = questionsOf(r);
        int correct = 0, incorrect = 0;
        double score = 0, total = 0;
        for (JsonObject q : questions) {
            String given = text(answers, text(q, "id")).trim();
            total += number(q, "marks");
            if (given.isEmpty()) {
                continue;
            }
            if (isRight(q, given)) {
                correct++;
                score += number(q, "marks");
            } else {
                incorrect++;
                score -= number(q, "negative");
            }
        }
        a.add("answers", answers);
        a.addProperty("score", score);
        a.addProperty("totalMarks", total);
        a.addProperty("correct", correct);
        a.addProperty("incorrect", incorrect);
        a.addProperty("questions", questions.size());
        if (quiz) {
            int percentage = total == 0 ? 0 : (int) Math.max(0, Math.round(score * 100 / total));
            int better = 0, worse = 0, others = 0;
            for (JsonElement e : store.table("attempts")) {
                JsonObject o = e.getAsJsonObject();
                if (text(o, "testId").equals(r.get("quizId"))) {
                    others++;
                    better += intOf(o, "percentage") > percentage ? 1 : 0;
                    worse += intOf(o, "percentage") < percentage ? 1 : 0;
                }
            }
            a.addProperty("percentage", percentage);
            a.addProperty("percentile", others == 0 ? 100 : worse * 100 / others);
            a.addProperty("accuracy", correct + incorrect == 0 ? 0 : correct * 100 / (correct + incorrect));
            a.addProperty("rank", better + 1);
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
        if (quiz) {
            // What the app's test row opens the test with.
            studied.addProperty("quizId", intOf(test, "id"));
            studied.addProperty("guid", text(test, "id"));
            studied.addProperty("ques", intOf(test, "questions"));
            studied.addProperty("time", text(test, "duration"));
        }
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
                o.addProperty("isToday", LocalDate.now().equals(d));
                out.add(o);
            }
        }
        return ok(out);
    }

    /** The last stored day before today: the baseline the app adds today to. */
    private Answer getLastStreakData(Req r) {
        List<JsonObject> all = streaks(r.userId());
        all.removeIf(s -> !date(text(s, "date")).isBefore(LocalDate.now()));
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

    /**
     * The streak and learning days the app sent for the latest stored day (a streak ends when a
     * day is missed), the longest streak sent, and the seconds read in all.
     */
    private Answer getLearningStats(Req r) {
        List<JsonObject> all = streaks(r.userId());
        int total = 0, longest = 0;
        for (JsonObject s : all) {
            total += seconds(text(s, "readTime"));
            longest = Math.max(longest, intOf(s, "streakcount"));
        }
        JsonObject last = all.isEmpty() ? new JsonObject() : all.get(all.size() - 1);
        boolean current = !all.isEmpty() && !date(text(last, "date")).isBefore(LocalDate.now().minusDays(1));
        int docs = countType(activity(r.userId()), "doc");
        JsonObject o = new JsonObject();
        o.addProperty("streakCount", current ? intOf(last, "streakcount") : 0);
        o.addProperty("longestStreakCount", longest);
        o.addProperty("totalLearningDays", learningDays(r.userId()));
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
                minutes += seconds(text(s, "readTime")) / 60;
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

    /**
     * The days from startDate up to endDate (not included), newest first, each day dated dd-MM-yy
     * as the app reads it, with its totals and its items 3 a page: pageNumber asks for a day's
     * next page, and a day's showMore says it has more. The answer's showMore says the user
     * studied before startDate; total_activity counts all the user's studied items.
     */
    private Answer getStudyContent(Req r) {
        LocalDate from = date(r.get("startDate"));
        LocalDate to = date(r.get("endDate"));
        int page = r.getInt("pageNumber", 0);
        if (from == null || to == null) {
            return error(400, "Invalid dates");
        }
        JsonArray studied = activity(r.userId());
        boolean older = false;
        JsonArray data = new JsonArray();
        for (LocalDate d = to.minusDays(1); !d.isBefore(from); d = d.minusDays(1)) {
            JsonArray list = new JsonArray();
            for (JsonElement e : studied) {
                if (d.equals(date(text(e.getAsJsonObject(), "date")))) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.remove("userId");
                    list.add(item);
                }
            }
            JsonArray shown = new JsonArray();
            for (int i = page * 3; i < Math.min(list.size(), (page + 1) * 3); i++) {
                shown.add(list.get(i));
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", d.format(DateTimeFormatter.ofPattern("dd-MM-yy")));
            day.addProperty("pageNumber", page);
            day.addProperty("showMore", list.size() > (page + 1) * 3);
            day.addProperty("total_doc", countType(list, "doc"));
            day.addProperty("total_tests", countType(list, "test"));
            day.add("list", shown);
            data.add(day);
        }
        for (JsonElement e : studied) {
            older |= date(text(e.getAsJsonObject(), "date")).isBefore(from);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("total_activity", studied.size());
        o.addProperty("showMore", older);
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
                JsonObject stored = store.find("contents", "conId", text(a, "conId"));
                if (stored != null) {
                    stored.entrySet().forEach(f -> o.add(f.getKey(), f.getValue()));
                }
                out.add(o);
            }
        }
        return ok(out);
    }

    /**
     * The docs and videos of the user's courses the user has not opened, and the tests of those
     * courses not attempted.
     */
    private Answer getRecommendations(Req r) {
        Set<String> courses = courseIds(r.user);
        Set<String> opened = opened(r.userId());
        JsonArray content = new JsonArray();
        for (JsonElement e : store.table("contents")) {
            JsonObject c = e.getAsJsonObject();
            if (courses.contains(text(c, "courseId")) && !opened.contains(text(c, "conId"))) {
                content.add(c);
            }
        }
        JsonArray tests = new JsonArray();
        courses.forEach(id -> tests.addAll(unattempted(r.userId(), id)));
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.add("test", tests);
        return ok(o);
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

    /** The class groups the user is a member of, each with its invite link. */
    private Answer getMyAllClasses(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("classGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (g.getAsJsonArray("members").contains(new JsonPrimitive(r.userId()))) {
                JsonObject o = new JsonObject();
                o.addProperty("classId", intOf(g, "classId"));
                o.addProperty("name", text(g, "name"));
                o.addProperty("inviteURL", inviteLink(g));
                out.add(o);
            }
        }
        return ok(out);
    }

    /** The class group "classId" if the user is one of its members, else null. */
    private JsonObject memberClass(Req r) {
        JsonObject g = store.find("classGroups", "classId", r.get("classId"));
        return g != null && g.getAsJsonArray("members").contains(new JsonPrimitive(r.userId())) ? g : null;
    }

    /** The attempts of the class's members, by test id in the order the tests were first attempted. */
    private Map<String, List<JsonObject>> classAttempts(JsonObject g) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonElement e : store.table("attempts")) {
            JsonObject a = e.getAsJsonObject();
            if (g.getAsJsonArray("members").contains(new JsonPrimitive(intOf(a, "userId")))) {
                out.computeIfAbsent(text(a, "testId"), k -> new ArrayList<>()).add(a);
            }
        }
        return out;
    }

    /** The tests the class's members have attempted, each its id and name. */
    private Answer getClassTests(Req r) {
        JsonObject g = memberClass(r);
        if (g == null) {
            return error(403, "You are not a member of this class.");
        }
        JsonArray out = new JsonArray();
        for (String testId : classAttempts(g).keySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", testId);
            o.addProperty("name", text(store.find("tests", "id", testId), "title"));
            out.add(o);
        }
        return ok(out);
    }

    /**
     * The class's rankings in the test "testId", from its members' attempts: by marks, by
     * accuracy, and the lower half by marks, lowest first.
     */
    private Answer getClassTestDetails(Req r) {
        JsonObject g = memberClass(r);
        if (g == null) {
            return error(403, "You are not a member of this class.");
        }
        List<JsonObject> attempts = classAttempts(g).getOrDefault(r.get("testId"), new ArrayList<>());
        JsonObject o = new JsonObject();
        o.add("topScorer", ranking(attempts, "percentage", "score"));
        o.add("mostAcurate", ranking(attempts, "accuracy", "accuracy"));
        JsonArray low = new JsonArray();
        JsonArray byMarks = ranking(attempts, "percentage", "score");
        for (int i = byMarks.size() - 1; i >= byMarks.size() - byMarks.size() / 2; i--) {
            low.add(byMarks.get(i));
        }
        o.add("lowPerformingStudents", low);
        return ok(o);
    }

    /** The attempts, highest value of the field first, each the student with rank and value (as key). */
    private JsonArray ranking(List<JsonObject> attempts, String field, String key) {
        List<JsonObject> sorted = new ArrayList<>(attempts);
        sorted.sort((a, b) -> intOf(b, field) - intOf(a, field));
        JsonArray out = new JsonArray();
        for (int i = 0; i < sorted.size(); i++) {
            JsonObject u = store.userById(intOf(sorted.get(i), "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("userName", text(u, "name"));
            o.addProperty("userImg", text(u, "sImage"));
            o.addProperty("rank", i + 1);
            o.addProperty(key, text(sorted.get(i), field));
            out.add(o);
        }
        return out;
    }

    /** The posts of the class group, newest first. */
    private List<JsonObject> classPosts(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table("classPosts")) {
            if (intOf(e.getAsJsonObject(), "classId") == intOf(g, "classId")) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The tests shared in the class, newest first, once each: what the class has in common to take. */
    private Answer getClassCommonTests(Req r) {
        JsonObject g = memberClass(r);
        if (g == null) {
            return error(403, "You are not a member of this class.");
        }
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject p : classPosts(g)) {
            JsonObject t = store.find("tests", "id", text(p, "postTypeId"));
            if (intOf(p, "postType") == 2 && t != null && seen.add(text(t, "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", text(t, "id"));
                o.addProperty("title", text(t, "title"));
                o.addProperty("totalQues", intOf(t, "questions"));
                o.addProperty("time", intOf(t, "duration"));
                o.addProperty("couId", intOf(t, "courseId"));
                out.add(o);
            }
        }
        return ok(out);
    }

    /**
     * The class's posts, newest first, each with its poster and, in dataObject, what was shared:
     * a doc or video (1: conId, Title), a test (2: quiz_id, Title, quiz_ques, quizTime, CourseId)
     * or a question (3: ForumPostId, Title, UserName of the asker).
     */
    private Answer getClassPosts(Req r) {
        JsonObject g = memberClass(r);
        if (g == null) {
            return error(403, "You are not a member of this class.");
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : classPosts(g)) {
            JsonObject u = store.userById(intOf(p, "userId"));
            String id = text(p, "postTypeId");
            JsonObject o = new JsonObject();
            o.addProperty("id", text(p, "id"));
            o.addProperty("userId", intOf(p, "userId"));
            o.addProperty("name", text(u, "name"));
            o.addProperty("img", text(u, "sImage"));
            o.addProperty("isYourMessage", intOf(p, "userId") == r.userId());
            o.addProperty("postType", intOf(p, "postType"));
            o.addProperty("postTypeId", id);
            o.addProperty("cDate", text(p, "date"));
            JsonObject d = new JsonObject();
            if (intOf(p, "postType") == 1) {
                JsonObject c = store.find("savedItems", "conId", id);
                d.addProperty("conId", intOf(p, "postTypeId"));
                d.addProperty("Title", text(c != null ? c : store.find("studyActivity", "conId", id), "title"));
            } else if (intOf(p, "postType") == 2) {
                JsonObject t = store.find("tests", "id", id);
                d.addProperty("quiz_id", id);
                d.addProperty("Title", text(t, "title"));
                d.addProperty("quiz_ques", intOf(t, "questions"));
                d.addProperty("quizTime", intOf(t, "duration"));
                d.addProperty("CourseId", text(t, "courseId"));
            } else {
                JsonObject f = store.find("feeds", "fId", id);
                d.addProperty("ForumPostId", id);
                d.addProperty("Title", text(f, "title"));
                d.addProperty("UserName", text(f, "uploaderName"));
            }
            o.add("dataObject", d);
            out.add(o);
        }
        return ok(out);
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

    /**
     * The plan for what the subscription screen was opened with (bundleid: a package, or 0 for
     * Infinity), with the discount of a coupon the user redeemed, the gateway of each payment
     * option and a package's courses.
     */
    private Answer getSubscriptionPaymentData(Req r) {
        int bundleId = r.getInt("bundleid", 0);
        JsonObject pack = store.find("packages", "packageId", bundleId);
        if (pack == null && bundleId != 0) {
            return error(404, "No such package.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("bundleTitle", pack == null ? "Valmerix Infinity" : text(pack, "title"));
        o.addProperty("bundleImage", pack == null ? "" : text(pack, "image"));
        o.add("plans", plans(r.userId(), bundleId));
        String coupon = redeemedCoupon(r.userId());
        o.addProperty("couponCode", coupon);
        o.addProperty("couponDiscount", coupon.isEmpty() ? 0 : COUPON_DISCOUNT);
        o.add("defaultPaymentGateway", store.object("defaultPaymentGateway"));
        if (pack != null) {
            JsonArray courses = new JsonArray();
            for (JsonElement id : pack.getAsJsonArray("courseIds")) {
                JsonObject c = store.find("courses", "courseId", id.getAsInt());
                JsonObject d = new JsonObject();
                d.addProperty("courseId", intOf(c, "courseId"));
                d.addProperty("title", text(c, "title"));
                d.addProperty("image", text(c, "image"));
                d.addProperty("userName", text(store.userById(intOf(c, "teacherId")), "name"));
                d.addProperty("usersCount", intOf(c, "students"));
                courses.add(d);
            }
            JsonObject details = new JsonObject();
            details.add("coursesDetail", courses);
            o.add("packageDetails", details);
        }
        return ok(o);
    }

    /** A package's plan (its price for its months) or Infinity's stored plans, less the coupon discount. */
    private JsonArray plans(int userId, int bundleId) {
        JsonObject pack = store.find("packages", "packageId", bundleId);
        JsonArray base = new JsonArray();
        if (pack != null) {
            base.add(pack);
        } else if (bundleId == 0) {
            base = store.table("plans");
        }
        int discount = redeemedCoupon(userId).isEmpty() ? 0 : COUPON_DISCOUNT;
        JsonArray out = new JsonArray();
        for (JsonElement e : base) {
            JsonObject b = e.getAsJsonObject();
            double price = Double.parseDouble(text(b, "price"));
            JsonObject p = new JsonObject();
            p.addProperty("purchaseType", intOf(b, "purchaseType"));
            p.addProperty("title", text(b, "planTitle"));
            p.addProperty("actualAmount", price);
            p.addProperty("finalAmount", Math.round(price * (100 - discount)) / 100.0);
            p.addProperty("validTill", LocalDate.now().plusMonths(intOf(b, "months")).toString());
            out.add(p);
        }
        return out;
    }

    /** The code of the coupon the user redeemed, or "". */
    private String redeemedCoupon(int userId) {
        for (JsonElement e : store.table("coupons")) {
            if (e.getAsJsonObject().getAsJsonArray("redeemedBy").contains(new JsonPrimitive(userId))) {
                return text(e.getAsJsonObject(), "couponCode");
            }
        }
        return "";
    }

    /**
     * The user's purchases: the stored package purchases and the courses of the active
     * subscriptions, each with its expiry; one that has expired or ends within a week is renewed,
     * the others offer the subscription.
     */
    private Answer getMyPurchases(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (intOf(p, "userId") == r.userId()) {
                out.add(purchase(store.find("packages", "packageId", intOf(p, "bundleId")), null, text(p, "expiryDate")));
            }
        }
        if (r.user.has("activeSubscriptions")) {
            for (JsonElement e : r.user.getAsJsonArray("activeSubscriptions")) {
                JsonObject s = e.getAsJsonObject();
                out.add(purchase(null, store.find("courses", "courseId", intOf(s, "courseId")), text(s, "expiryDate")));
            }
        }
        JsonObject o = new JsonObject();
        o.add("purchasesDataList", out);
        return ok(o);
    }

    private static JsonObject purchase(JsonObject pack, JsonObject course, String expiryDate) {
        JsonObject o = new JsonObject();
        o.addProperty("bundleId", pack == null ? "0" : text(pack, "packageId"));
        o.addProperty("bundleTitle", text(pack == null ? course : pack, "title"));
        o.addProperty("bundleIconPath", text(pack == null ? course : pack, "image"));
        o.addProperty("expiryDate", expiryDate);
        LocalDate end = date(expiryDate);
        o.addProperty("showRenewButton", end != null && !end.isAfter(LocalDate.now().plusDays(7)));
        if (course != null) {
            o.addProperty("catId", text(course, "catId"));
            o.addProperty("catName", text(course, "catName"));
            o.addProperty("isCourseOnlybundle", true);
            o.addProperty("courseIdForCourseOnlybundle", intOf(course, "courseId"));
        }
        return o;
    }

    /**
     * Starts a payment of the plan the request names (bundleid, PurchasedType) at its amount for
     * this user and stores it as started; the answer is what the app hands to the gateway, whose
     * stand-in (or, for PayPal, the checkout page this server serves) ends it unpaid.
     */
    private Answer startPayment(Req r, String gateway) {
        JsonObject plan = null;
        for (JsonElement e : plans(r.userId(), r.getInt("bundleid", 0))) {
            if (intOf(e.getAsJsonObject(), "purchaseType") == r.getInt("PurchasedType", -1)) {
                plan = e.getAsJsonObject();
            }
        }
        if (plan == null) {
            return error(400, "No such plan.");
        }
        // Order ids exist only in this store: "VX" plus the next free paymentId. For example, the
        // order is VX3 when the highest stored paymentId is 2. endPayment finds the payment again
        // by this id.
        int paymentId = store.nextId("payments", "paymentId");
        String orderId = "VX" + paymentId;
        String amount = plan.get("finalAmount").getAsString();
        JsonObject p = new JsonObject();
        p.addProperty("paymentId", paymentId);
        p.addProperty("orderId", orderId);
        p.addProperty("userId", r.userId());
        p.addProperty("gateway", gateway);
        p.addProperty("bundleId", r.getInt("bundleid", 0));
        p.addProperty("courseId", r.get("CourseId"));
        p.addProperty("purchaseType", r.getInt("PurchasedType", 0));
        p.addProperty("amount", amount);
        p.addProperty("status", "started");
        store.table("payments").add(p);
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        o.addProperty("email", text(r.user, "email"));
        o.addProperty("name", text(r.user, "name"));
        switch (gateway) {
            case "PayPal":
                o.addProperty("url", baseUrl + "payPalCheckout?orderId=" + orderId);
                break;
            case "RazorPay":
                o.addProperty("orderId", orderId);
                o.addProperty("transactionId", orderId);
                // razorpayKey, like mid, key and salt below, is a fixed value that belongs to no
                // gateway account. The gateway SDK stubs of this build ignore it and report the
                // payment cancelled or unavailable.
                o.addProperty("razorpayKey", "stand-in-key");
                o.addProperty("description", "Valmerix plan " + r.getInt("PurchasedType", 0));
                // Razorpay takes the amount as a whole number in the currency's smallest unit. A
                // finalAmount of 449.1 becomes Math.round(44910.0) = 44910.
                o.addProperty("amount", String.valueOf(Math.round(plan.get("finalAmount").getAsDouble() * 100)));
                o.addProperty("contactNumber", text(r.user, "phone"));
                o.addProperty("currency", "INR");
                break;
            case "Paytm":
                o.addProperty("orderId", orderId);
                o.addProperty("mid", "stand-in-mid");
                o.addProperty("txnAmount", amount);
                // The callback URL is left empty. No Paytm transaction is ever started here, so
                // nothing would call back.
                o.addProperty("callbackUrl", "");
                JsonObject body = new JsonObject();
                // A random txnToken stands in for the token a Paytm order would return. The
                // TransactionManager stub ignores it and reports a cancellation.
                body.addProperty("txnToken", UUID.randomUUID().toString());
                JsonObject response = new JsonObject();
                response.add("body", body);
                o.add("paytmResponse", response);
                break;
            default:
                o.addProperty("key", "stand-in-key");
                o.addProperty("salt", "stand-in-salt");
                o.addProperty("txnid", orderId);
                o.addProperty("productinfo", "Valmerix plan " + r.getInt("PurchasedType", 0));
                o.addProperty("phone", text(r.user, "phone"));
                for (String field : new String[]{"surl", "furl", "udf1", "udf2", "udf3", "udf4", "udf5"}) {
                    o.addProperty(field, "");
                }
        }
        return ok(o);
    }

    /** Ends a started payment with this status; nothing here ever ends one paid. */
    private Answer endPayment(String orderId, String status, String message) {
        // Only the stored payment's status and message change. No subscription or purchase is
        // added to the user, so getMyPurchases, the enrolled courses and isEnrolled stay as they
        // were.
        JsonObject p = store.find("payments", "orderId", orderId);
        if (p == null) {
            return error(404, "No such payment.");
        }
        p.addProperty("status", status);
        p.addProperty("message", message);
        return okStatus(402, "No payment was received.");
    }

    private Answer razorPayCompletePaymentApi(Req r) {
        // The answer of endPayment is dropped, including its 404 for an unknown order. The app
        // gets paymentStatus 402 either way.
        endPayment(r.get("transactionId"), "failed", "Razorpay did not confirm the payment");
        JsonObject o = new JsonObject();
        o.addProperty("paymentStatus", 402);
        o.addProperty("message", "No payment was received.");
        return ok(o);
    }

    private Answer subscriptionResponseFromPayTmSDK(Req r) {
        // ORDERID and RESPMSG are the fields a Paytm response sends. The order is marked failed
        // with the message Paytm sent, and the answer is 402 whatever the response said.
        endPayment(r.get("ORDERID"), "failed", r.get("RESPMSG"));
        return okStatus(402, "No payment was received.");
    }

    private Answer paymentCancelledByUser(Req r) {
        // Unlike the other ending handlers, this one answers 200. The cancellation itself is what
        // the app asked to record, and it is stored as cancelled.
        endPayment(r.get("OrderId"), "cancelled", r.get("Message"));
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

    private static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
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

    /** Read times are seconds, as the app sends them. */
    private static int seconds(String readTime) {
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

    /** The rows of the table whose field holds the text, ignoring case; none for an empty text. */
    private JsonArray matching(String table, String field, String text) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table(table)) {
            if (!text.isEmpty() && text(e.getAsJsonObject(), field).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                out.add(e);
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

    /** The learning days the app sent with the user's latest stored day. */
    private int learningDays(int userId) {
        List<JsonObject> all = streaks(userId);
        return all.isEmpty() ? 0 : intOf(all.get(all.size() - 1), "totallearningdays");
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

    /** The course's tests the user has not attempted, each with the title of its chapter. */
    private JsonArray unattempted(int userId, String courseId) {
        Set<String> done = attempted(userId);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("tests")) {
            JsonObject t = e.getAsJsonObject();
            if (text(t, "courseId").equals(courseId) && !done.contains(text(t, "id"))) {
                JsonObject o = t.deepCopy();
                for (JsonElement ch : store.table("chapters")) {
                    for (JsonElement id : ch.getAsJsonObject().getAsJsonArray("testIds")) {
                        if (id.getAsString().equals(text(t, "id"))) {
                            o.addProperty("parentSubCourseTitle", text(ch.getAsJsonObject(), "title"));
                        }
                    }
                }
                out.add(o);
            }
        }
        return out;
    }

    /** The ids of the tests the user has attempted. */
    private Set<String> attempted(int userId) {
        Set<String> done = new HashSet<>();
        for (JsonElement e : store.table("attempts")) {
            JsonObject a = e.getAsJsonObject();
            if (intOf(a, "userId") == userId) {
                done.add(text(a, "testId"));
            }
        }
        return done;
    }

    /** The ids of the courses the user has bought (active subscriptions) or joined. */
    private static Set<String> courseIds(JsonObject user) {
        Set<String> ids = new java.util.LinkedHashSet<>();
        for (String key : Arrays.asList("activeSubscriptions", "enrolledCourses")) {
            if (user != null && user.has(key)) {
                for (JsonElement e : user.getAsJsonArray(key)) {
                    ids.add(e.isJsonObject() ? text(e.getAsJsonObject(), "courseId") : e.getAsString());
                }
            }
        }
        return ids;
    }

    /** The ids of the docs and videos the user has opened. */
    private Set<String> opened(int userId) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : activity(userId)) {
            if (text(e.getAsJsonObject(), "contentType").equals("1")) {
                ids.add(text(e.getAsJsonObject(), "conId"));
            }
        }
        return ids;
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
        return text(store.object("links"), "webBase") + "group/invite?token=" + text(group, "inviteToken");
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
            minutes += seconds(text(s, "readTime")) / 60;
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
        o.addProperty("coursesCreated", courses);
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
