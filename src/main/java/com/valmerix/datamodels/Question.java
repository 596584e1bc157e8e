/*
 * Holds one quiz question as Gson maps it from JSON, alongside the answer the user is giving on
 * the current page. Server fields are read-only except state, marked and score, which have setters
 * so the page can update them in place. answerString is kept by markAnswer, unMarkAnswer,
 * clearAnswers and editTextAnswer: the option methods keep it sorted and free of repeats, while a
 * typed answer overwrites it whole. answerString has no @Expose, so a Gson set to exclude
 * unexposed fields neither reads nor writes it.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Question {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("quizId")
    private String quizId;
    @Expose
    @SerializedName("qName")
    private String qName;
    @Expose
    @SerializedName("quizGuid")
    private String quizGuid;
    @Expose
    @SerializedName("courseId")
    private String courseId;
    @Expose
    @SerializedName("ques")
    private String ques;
    @Expose
    @SerializedName("a")
    private String a;
    @Expose
    @SerializedName("b")
    private String b;
    @Expose
    @SerializedName("c")
    private String c;
    @Expose
    @SerializedName("d")
    private String d;
    @Expose
    @SerializedName("e")
    private String e;
    @Expose
    @SerializedName("answer")
    private String answer;
    @Expose
    @SerializedName("sol")
    private String sol;
    @Expose
    @SerializedName("userAnswer")
    private String userAnswer;
    @Expose
    @SerializedName("answerType")
    private int answerType;
    @Expose
    @SerializedName("questionDifficultyLevel")
    private int questionDifficultyLevel;
    @Expose
    @SerializedName("marks")
    private String marks;
    @Expose
    @SerializedName("negative")
    private String negative;
    @Expose
    @SerializedName("state")
    private int state;
    @Expose
    @SerializedName("marked")
    private String marked;
    @Expose
    @SerializedName("score")
    private double score;
    /**
     * The answer being given on this page: the picked option letters in A-E order (so picking C
     * then A gives "AC"), or the typed text. It is not part of the server's question.
     */
    private String answerString = "";

    public String getAnswerString() {
        return answerString;
    }

    /** Adds an option letter to the answer, keeping the letters in order. */
    public void markAnswer(String option) {
        // editTextAnswer(null) can leave the field null, and contains would then throw, so null is
        // reset to empty first.
        if (answerString == null) answerString = "";
        // A letter already present is left alone, so marking A twice keeps "A" rather than "AA".
        if (answerString.contains(option)) return;
        // Appending and then sorting the characters keeps the letters ordered: "BD" with "C"
        // becomes "BDC", which sorts to "BCD". The sort is by char value, so uppercase letters
        // land in A-E order.
        char[] letters = (answerString + option).toCharArray();
        java.util.Arrays.sort(letters);
        answerString = new String(letters);
    }

    /** Removes an option letter from the answer. */
    public void unMarkAnswer(String option) {
        if (answerString == null) answerString = "";
        // replace drops every occurrence and keeps the order of the rest, so "ACD" minus "C" gives
        // "AD"; unmarking a letter that is absent leaves the string unchanged.
        answerString = answerString.replace(option, "");
    }

    public void clearAnswers() {
        // Resets to empty rather than null, so the option methods need no null reset after this.
        answerString = "";
    }

    /** A typed answer replaces the whole answer. */
    public void editTextAnswer(String text) {
        // No null check: passing null stores null, and getAnswerString returns null until
        // markAnswer, unMarkAnswer or clearAnswers runs.
        answerString = text;
    }

    public String getId() {
        return id;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getqName() {
        return qName;
    }

    public String getQuizGuid() {
        return quizGuid;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getQues() {
        return ques;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getAnswer() {
        return answer;
    }

    public String getSol() {
        return sol;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public int getAnswerType() {
        return answerType;
    }

    public int getQuestionDifficultyLevel() {
        return questionDifficultyLevel;
    }

    public String getMarks() {
        return marks;
    }

    public String getNegative() {
        return negative;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMarked() {
        return marked;
    }

    public void setMarked(String marked) {
        this.marked = marked;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
