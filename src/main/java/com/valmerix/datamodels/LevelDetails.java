/*
 * Reports a user's level progress: a nested NewLevel holding the level number and its
 * correct-answer count, plus counts of content read and tests attempted. Gson builds the NewLevel
 * object from the newLevel key.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LevelDetails {
    /**
     * Null when the key is absent, so getNewLevel().getLevel() needs a null check first.
     */
    @Expose
    @SerializedName("newLevel")
    private NewLevel newLevel;
    @Expose
    @SerializedName("conRead")
    private int conRead;
    @Expose
    @SerializedName("testAttempted")
    private int testAttempted;

    public NewLevel getNewLevel() {
        return newLevel;
    }

    public int getConRead() {
        return conRead;
    }

    public int getTestAttempted() {
        return testAttempted;
    }

    public static class NewLevel {
        @Expose
        @SerializedName("level")
        private int level;
        @Expose
        @SerializedName("correctAnswers")
        private int correctAnswers;

        public int getLevel() {
            return level;
        }

        public int getCorrectAnswers() {
            return correctAnswers;
        }
    }
}
