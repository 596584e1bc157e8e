/*
 * Groups a list of Content items with a date, a range end date, document and test totals, a page
 * number and a show-more flag, all read and written through plain accessors. Unlike the other
 * models here, it carries no Gson annotations and is not Serializable.
 */
package com.valmerix.datamodels;

import java.util.ArrayList;

/**
 * The fields are package-private, so any class in com.valmerix.datamodels can read or write them
 * without going through the accessors.
 */
public class StudyParentModel {
    ArrayList<Content> list;
    String date, rangeEndDate;
    int total_doc, total_tests, pageNumber;
    boolean showMore;

    public String getDate() {
        return date;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list also
     * change this model; it is null unless the list was set.
     */
    public ArrayList<Content> getList() {
        return list;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getRangeEndDate() {
        return rangeEndDate;
    }

    public int getTotal_doc() {
        return total_doc;
    }

    public int getTotal_tests() {
        return total_tests;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Stores the given reference without copying, so the caller and this model share one list.
     */
    public void setList(ArrayList<Content> list) {
        this.list = list;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRangeEndDate(String rangeEndDate) {
        this.rangeEndDate = rangeEndDate;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setTotal_doc(int total_doc) {
        this.total_doc = total_doc;
    }

    public void setTotal_tests(int total_tests) {
        this.total_tests = total_tests;
    }
}
