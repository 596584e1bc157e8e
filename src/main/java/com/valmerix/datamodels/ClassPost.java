/*
 * Holds one post record read from or written to JSON by Gson: each field is tied to its JSON key
 * by @SerializedName, and the nested DataObject takes whatever object sits under the dataObject
 * key. There is no logic; getters return fields as stored and setters overwrite them without
 * checks, so values are only as valid as the payload. A key missing from the JSON leaves a String
 * or DataObject field null and a number or boolean field at 0 or false. Changing an annotation
 * string changes which JSON key is read, while renaming a Java field does not.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable bean with no synchronization; instances share no state, so one thread should own
 * an instance while it is being changed.
 */
public class ClassPost {
    /**
     * cDate, cTime, cuniqueDate and prettyDate are kept as the strings the JSON carries; nothing
     * here parses them or keeps them in step with the numeric date field.
     */
    @SerializedName("cDate")
    @Expose
    private String cDate;
    @SerializedName("cTime")
    @Expose
    private String cTime;
    @SerializedName("cuniqueDate")
    @Expose
    private String cuniqueDate;
    @SerializedName("dataObject")
    @Expose
    private DataObject dataObject;
    /**
     * Read into a long, so a JSON value with a fractional part, or one outside the long range,
     * makes Gson fail the parse instead of rounding it.
     */
    @SerializedName("date")
    @Expose
    private long date;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * Its accessors keep the key's own prefix, giving isIsYourMessage and setIsYourMessage, which
     * matters to any code that finds properties by accessor name.
     */
    @SerializedName("isYourMessage")
    @Expose
    private boolean isYourMessage;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * postType is an int while postTypeId is a separate String; nothing here ties one to the other
     * or to which DataObject fields are filled.
     */
    @SerializedName("postType")
    @Expose
    private int postType;
    @SerializedName("postTypeId")
    @Expose
    private String postTypeId;
    @SerializedName("prettyDate")
    @Expose
    private String prettyDate;
    /**
     * A primitive boolean, so a post whose JSON lacks the key reads as not saved, the same as an
     * explicit false.
     */
    @SerializedName("saved")
    @Expose
    private boolean saved;
    /**
     * An int from the outer userId key; the nested DataObject has its own int UserId and a String
     * ans_userid, each from a different key, and they are never compared.
     */
    @SerializedName("userId")
    @Expose
    private int userId;

    public String getCDate() {
        return this.cDate;
    }

    public String getCTime() {
        return this.cTime;
    }

    public String getCuniqueDate() {
        return this.cuniqueDate;
    }

    /**
     * Returns the nested object itself, so changes made through it show up in this post; it is
     * null when the JSON had no dataObject key.
     */
    public DataObject getDataObject() {
        return this.dataObject;
    }

    public long getDate() {
        return this.date;
    }

    public String getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public boolean isIsYourMessage() {
        return this.isYourMessage;
    }

    public String getMessage() {
        return this.message;
    }

    public String getName() {
        return this.name;
    }

    public int getPostType() {
        return this.postType;
    }

    public String getPostTypeId() {
        return this.postTypeId;
    }

    public String getPrettyDate() {
        return this.prettyDate;
    }

    public boolean isSaved() {
        return this.saved;
    }

    public int getUserId() {
        return this.userId;
    }

    /**
     * Setters store the value as passed, including null, and leave related fields such as
     * prettyDate or date untouched.
     */
    public void setCDate(String cDate) {
        this.cDate = cDate;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public void setCuniqueDate(String cuniqueDate) {
        this.cuniqueDate = cuniqueDate;
    }

    public void setDataObject(DataObject dataObject) {
        this.dataObject = dataObject;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsYourMessage(boolean isYourMessage) {
        this.isYourMessage = isYourMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setPostTypeId(String postTypeId) {
        this.postTypeId = postTypeId;
    }

    public void setPrettyDate(String prettyDate) {
        this.prettyDate = prettyDate;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Static so Gson can create it without an enclosing ClassPost. It gathers keys from several
     * kinds of payload in one flat class, so a given post fills only some fields and leaves the
     * rest null, 0 or false. Keys mix casing styles and are matched exactly, so AvgRating and
     * avgRating would count as different keys.
     */
    public static class DataObject {
        @SerializedName("ans_date")
        @Expose
        private String ansDate;
        @SerializedName("ans_id")
        @Expose
        private String ansId;
        @SerializedName("ans_text")
        @Expose
        private String ansText;
        /**
         * Kept as a String while the counts below are ints; Gson's String reading returns a bare
         * JSON number as its text, so a quoted or an unquoted number fills it, but any arithmetic
         * needs parsing first.
         */
        @SerializedName("ans_upvotes")
        @Expose
        private String ansUpvotes;
        @SerializedName("ans_user_image")
        @Expose
        private String ansUserImage;
        /**
         * ansUserName, categoryId and conId have getters but no setters, so only Gson's reflection
         * fills them.
         */
        @SerializedName("ans_username")
        @Expose
        private String ansUserName;
        @SerializedName("ans_userid")
        @Expose
        private String ansUserid;
        /**
         * A double, so a rating such as 4.5 keeps its fraction; the int counts below would make
         * Gson throw on the same value.
         */
        @SerializedName("AvgRating")
        @Expose
        private double avgRating;
        @SerializedName("CategoryId")
        @Expose
        private String categoryId;
        @SerializedName("CategoryName")
        @Expose
        private String categoryName;
        /**
         * A long like the conId in Content, so a value above 2147483647 still fits.
         */
        @SerializedName("conId")
        @Expose
        private long conId;
        @SerializedName("ContentType")
        @Expose
        private String contentType;
        @SerializedName("CourseId")
        @Expose
        private String courseId;
        @SerializedName("Date")
        @Expose
        private String date;
        /**
         * DocumentCount, DocumentVideoCount, QuizCount, TotalViews and similar counts are ints; a
         * missing key reads as 0, the same as a real zero.
         */
        @SerializedName("DocumentCount")
        @Expose
        private int documentCount;
        @SerializedName("DocumentVideoCount")
        @Expose
        private int documentVideoCount;
        @SerializedName("formattedHeading")
        @Expose
        private String formattedHeading;
        @SerializedName("formattedLink")
        @Expose
        private String formattedLink;
        @SerializedName("ForumPostId")
        @Expose
        private String forumPostId;
        @SerializedName("Heading")
        @Expose
        private String heading;
        @SerializedName("IconImage")
        @Expose
        private String iconImage;
        @SerializedName("iconLink")
        @Expose
        private String iconLink;
        /**
         * Kept as a String rather than a boolean, so whatever text the JSON sends is stored
         * unchanged and callers must compare it themselves.
         */
        @SerializedName("IsPractise")
        @Expose
        private String isPractise;
        @SerializedName("link")
        @Expose
        private String link;
        @SerializedName("LinkName")
        @Expose
        private String linkName;
        @SerializedName("NumberOfAnswers")
        @Expose
        private int numberOfAnswers;
        @SerializedName("PostText")
        @Expose
        private String postText;
        @SerializedName("QuizCount")
        @Expose
        private int quizCount;
        @SerializedName("quiz_desc")
        @Expose
        private String quizDesc;
        /**
         * quiz_guid and Quizguid are two distinct keys bound to two distinct fields, quizGuid and
         * quizguid; which one holds a value depends on which key the payload uses, so callers may
         * need to check both.
         */
        @SerializedName("quiz_guid")
        @Expose
        private String quizGuid;
        @SerializedName("quiz_id")
        @Expose
        private String quizId;
        @SerializedName("quiz_img")
        @Expose
        private String quizImg;
        /**
         * An int while quiz_id is a String; a JSON number is accepted for the String field, but a
         * quoted value for this int field parses only if its text is a whole number.
         */
        @SerializedName("quiz_owner_id")
        @Expose
        private int quizOwnerId;
        @SerializedName("quiz_ques")
        @Expose
        private int quizQues;
        /**
         * Read as given; no unit is applied or converted here.
         */
        @SerializedName("quizTime")
        @Expose
        private int quizTime;
        @SerializedName("Quizguid")
        @Expose
        private String quizguid;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Tooltip")
        @Expose
        private String tooltip;
        @SerializedName("TotalViews")
        @Expose
        private int totalViews;
        @SerializedName("UploadedBy")
        @Expose
        private int uploadedBy;
        @SerializedName("UploadedByName")
        @Expose
        private String uploadedByName;
        /**
         * The only boolean in DataObject; like saved above, a missing key reads as false.
         */
        @SerializedName("upvoted")
        @Expose
        private boolean upvoted;
        @SerializedName("UserEnrolled")
        @Expose
        private int userEnrolled;
        /**
         * UserEnrolled, UserId and UploadedBy are ints and UploadedByName a String; nothing checks
         * that an id and a name belong together.
         */
        @SerializedName("UserId")
        @Expose
        private int userId;
        @SerializedName("UserName")
        @Expose
        private String userName;

        public String getAnsDate() {
            return this.ansDate;
        }

        public String getAnsId() {
            return this.ansId;
        }

        public String getAnsText() {
            return this.ansText;
        }

        public String getAnsUpvotes() {
            return this.ansUpvotes;
        }

        public String getAnsUserImage() {
            return this.ansUserImage;
        }

        public String getAnsUserName() {
            return this.ansUserName;
        }

        public String getAnsUserid() {
            return this.ansUserid;
        }

        public double getAvgRating() {
            return this.avgRating;
        }

        public String getCategoryId() {
            return this.categoryId;
        }

        public String getCategoryName() {
            return this.categoryName;
        }

        public long getConId() {
            return this.conId;
        }

        public String getContentType() {
            return this.contentType;
        }

        public String getCourseId() {
            return this.courseId;
        }

        public String getDate() {
            return this.date;
        }

        public int getDocumentCount() {
            return this.documentCount;
        }

        public int getDocumentVideoCount() {
            return this.documentVideoCount;
        }

        public String getFormattedHeading() {
            return this.formattedHeading;
        }

        public String getFormattedLink() {
            return this.formattedLink;
        }

        public String getForumPostId() {
            return this.forumPostId;
        }

        public String getHeading() {
            return this.heading;
        }

        public String getIconImage() {
            return this.iconImage;
        }

        public String getIconLink() {
            return this.iconLink;
        }

        public String getIsPractise() {
            return this.isPractise;
        }

        public String getLink() {
            return this.link;
        }

        public String getLinkName() {
            return this.linkName;
        }

        public int getNumberOfAnswers() {
            return this.numberOfAnswers;
        }

        public String getPostText() {
            return this.postText;
        }

        public int getQuizCount() {
            return this.quizCount;
        }

        public String getQuizDesc() {
            return this.quizDesc;
        }

        public String getQuizGuid() {
            return this.quizGuid;
        }

        public String getQuizId() {
            return this.quizId;
        }

        public String getQuizImg() {
            return this.quizImg;
        }

        public int getQuizOwnerId() {
            return this.quizOwnerId;
        }

        public int getQuizQues() {
            return this.quizQues;
        }

        public int getQuizTime() {
            return this.quizTime;
        }

        public String getQuizguid() {
            return this.quizguid;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTooltip() {
            return this.tooltip;
        }

        public int getTotalViews() {
            return this.totalViews;
        }

        public int getUploadedBy() {
            return this.uploadedBy;
        }

        public String getUploadedByName() {
            return this.uploadedByName;
        }

        public boolean isUpvoted() {
            return this.upvoted;
        }

        public int getUserEnrolled() {
            return this.userEnrolled;
        }

        public int getUserId() {
            return this.userId;
        }

        public String getUserName() {
            return this.userName;
        }

        public void setAnsDate(String ansDate) {
            this.ansDate = ansDate;
        }

        public void setAnsId(String ansId) {
            this.ansId = ansId;
        }

        public void setAnsText(String ansText) {
            this.ansText = ansText;
        }

        public void setAnsUpvotes(String ansUpvotes) {
            this.ansUpvotes = ansUpvotes;
        }

        public void setAnsUserImage(String ansUserImage) {
            this.ansUserImage = ansUserImage;
        }

        public void setAnsUserid(String ansUserid) {
            this.ansUserid = ansUserid;
        }

        public void setAvgRating(double avgRating) {
            this.avgRating = avgRating;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDocumentCount(int documentCount) {
            this.documentCount = documentCount;
        }

        public void setDocumentVideoCount(int documentVideoCount) {
            this.documentVideoCount = documentVideoCount;
        }

        public void setFormattedHeading(String formattedHeading) {
            this.formattedHeading = formattedHeading;
        }

        public void setFormattedLink(String formattedLink) {
            this.formattedLink = formattedLink;
        }

        public void setForumPostId(String forumPostId) {
            this.forumPostId = forumPostId;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public void setIconImage(String iconImage) {
            this.iconImage = iconImage;
        }

        public void setIconLink(String iconLink) {
            this.iconLink = iconLink;
        }

        public void setIsPractise(String isPractise) {
            this.isPractise = isPractise;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public void setNumberOfAnswers(int numberOfAnswers) {
            this.numberOfAnswers = numberOfAnswers;
        }

        public void setPostText(String postText) {
            this.postText = postText;
        }

        public void setQuizCount(int quizCount) {
            this.quizCount = quizCount;
        }

        public void setQuizDesc(String quizDesc) {
            this.quizDesc = quizDesc;
        }

        public void setQuizGuid(String quizGuid) {
            this.quizGuid = quizGuid;
        }

        public void setQuizId(String quizId) {
            this.quizId = quizId;
        }

        public void setQuizImg(String quizImg) {
            this.quizImg = quizImg;
        }

        public void setQuizOwnerId(int quizOwnerId) {
            this.quizOwnerId = quizOwnerId;
        }

        public void setQuizQues(int quizQues) {
            this.quizQues = quizQues;
        }

        public void setQuizTime(int quizTime) {
            this.quizTime = quizTime;
        }

        public void setQuizguid(String quizguid) {
            this.quizguid = quizguid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTooltip(String tooltip) {
            this.tooltip = tooltip;
        }

        public void setTotalViews(int totalViews) {
            this.totalViews = totalViews;
        }

        public void setUploadedBy(int uploadedBy) {
            this.uploadedBy = uploadedBy;
        }

        public void setUploadedByName(String uploadedByName) {
            this.uploadedByName = uploadedByName;
        }

        public void setUpvoted(boolean upvoted) {
            this.upvoted = upvoted;
        }

        public void setUserEnrolled(int userEnrolled) {
            this.userEnrolled = userEnrolled;
        }

        /**
         * Changes only this DataObject's UserId, not the outer ClassPost's userId.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
