package com.valmerix.retrofit2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valmerix.datamodels.StudyParentModel;

import java.util.ArrayList;

/**
 * One page of the study history: the days with their items, the total count of activities in the
 * asked range and whether more pages follow.
 */
public class CommonResponse {
    @SerializedName("data")
    @Expose
    private ArrayList<StudyParentModel> data;
    @SerializedName("total_activity")
    @Expose
    private int total_activity;
    @SerializedName("showMore")
    @Expose
    private boolean showMore;

    public ArrayList<StudyParentModel> getdata() {
        return data;
    }

    public int getTotal_activity() {
        return total_activity;
    }

    public boolean isShowMore() {
        return showMore;
    }
}
