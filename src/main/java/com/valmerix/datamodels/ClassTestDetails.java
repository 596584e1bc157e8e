/*
 * Groups three ranked lists of students for a class test, each list read from its own JSON key.
 * The three bean types share RankedStudent for picture, name and rank, and each adds one value: a
 * score for top scorers and low performers, an accuracy for the most accurate. Score and accuracy
 * stay strings as the JSON gives them, so no arithmetic happens here.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClassTestDetails {
    /**
     * Any of the three lists is null when its key is absent, so callers should check before
     * iterating.
     */
    @Expose
    @SerializedName("topScorer")
    private ArrayList<TopScorerBean> topScorer;
    @Expose
    @SerializedName("mostAcurate")
    private ArrayList<MostAcurateBean> mostAcurate;
    @Expose
    @SerializedName("lowPerformingStudents")
    private ArrayList<LowPerformingStudentsBean> lowPerformingStudents;

    public ArrayList<TopScorerBean> getTopScorer() {
        return topScorer;
    }

    public ArrayList<MostAcurateBean> getMostAcurate() {
        return mostAcurate;
    }

    public ArrayList<LowPerformingStudentsBean> getLowPerformingStudents() {
        return lowPerformingStudents;
    }

    /** A student in one of the lists, with the picture, name and rank that every list shows. */
    public static class RankedStudent {
        @Expose
        @SerializedName("userImg")
        private String userImg;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("rank")
        private int rank;

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public int getRank() {
            return rank;
        }
    }

    /**
     * Gson also fills the fields inherited from RankedStudent, so one JSON object yields rank,
     * name, picture and score together.
     */
    public static class TopScorerBean extends RankedStudent {
        @Expose
        @SerializedName("score")
        private String score;

        public String getScore() {
            return score;
        }
    }

    public static class MostAcurateBean extends RankedStudent {
        @Expose
        @SerializedName("accuracy")
        private String accuracy;

        public String getAccuracy() {
            return accuracy;
        }
    }

    /**
     * Same shape as TopScorerBean, but kept as its own type for the low-performing list.
     */
    public static class LowPerformingStudentsBean extends RankedStudent {
        @Expose
        @SerializedName("score")
        private String score;

        public String getScore() {
            return score;
        }
    }
}
