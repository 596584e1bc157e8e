package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClassTestDetails {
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

    public static class TopScorerBean {
        @Expose
        @SerializedName("userImg")
        private String userImg;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("rank")
        private int rank;
        @Expose
        @SerializedName("score")
        private String score;

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public int getRank() {
            return rank;
        }

        public String getScore() {
            return score;
        }
    }

    public static class MostAcurateBean {
        @Expose
        @SerializedName("userImg")
        private String userImg;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("rank")
        private int rank;
        @Expose
        @SerializedName("accuracy")
        private String accuracy;

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public int getRank() {
            return rank;
        }

        public String getAccuracy() {
            return accuracy;
        }
    }

    public static class LowPerformingStudentsBean {
        @Expose
        @SerializedName("userImg")
        private String userImg;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("rank")
        private int rank;
        @Expose
        @SerializedName("score")
        private String score;

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public int getRank() {
            return rank;
        }

        public String getScore() {
            return score;
        }
    }
}
