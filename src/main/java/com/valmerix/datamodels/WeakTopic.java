/*
 * Holds one topic's answer tallies and its video and document counts. Gson reads all eight fields
 * from JSON keys of the same names, and there are no setters. LearnFragment's weak-topics list
 * receives a list of these in the User_WeakSections reply. A key missing from the JSON leaves its
 * number at 0 and the name at null.
 */
package com.valmerix.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeakTopic {
    @Expose
    @SerializedName("topicName")
    private String topicName;
    @Expose
    @SerializedName("topicId")
    private int topicId;
    @Expose
    @SerializedName("topicParentId")
    private int topicParentId;
    @Expose
    @SerializedName("correct")
    private int correct;
    /**
     * The JSON key has a capital C, so the reply must spell it exactly that way.
     */
    @Expose
    @SerializedName("inCorrect")
    private int inCorrect;
    @Expose
    @SerializedName("unAttempted")
    private int unAttempted;
    @Expose
    @SerializedName("vidCount")
    private int vidCount;
    @Expose
    @SerializedName("docCount")
    private int docCount;

    public String getTopicName() {
        return topicName;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getTopicParentId() {
        return topicParentId;
    }

    public int getCorrect() {
        return correct;
    }

    public int getInCorrect() {
        return inCorrect;
    }

    public int getUnAttempted() {
        return unAttempted;
    }

    public int getVidCount() {
        return vidCount;
    }

    public int getDocCount() {
        return docCount;
    }
}
