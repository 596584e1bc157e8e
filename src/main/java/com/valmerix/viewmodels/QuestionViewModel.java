package com.valmerix.viewmodels;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.b0;
import androidx.lifecycle.s;

import com.valmerix.datamodels.Feed;
import com.valmerix.sqlite.FeedContract;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Loads cached questions synchronously on whatever thread calls loadQuestions.
 */
public class QuestionViewModel extends b0 {

    public s<ArrayList<Feed>> feedsCache;

    private Context context;
    public s<ArrayList<Feed>> questions;

    public QuestionViewModel(Context context) {
        this.context = context;
        this.feedsCache = new s<>();
        this.questions = new s<>();
    }

    /**
     * Returns the same questions holder on every call. Each row's question_data is a JSON array,
     * and all rows are concatenated in cursor order. No cursor or no rows gives null, not an empty
     * list.
     */
    public s<ArrayList<Feed>> loadQuestions() {
        String[] PROJECTION = new String[] {"_id", "question_data"};
        Cursor cursor = context.getContentResolver().query(FeedContract.QuestionEntry.contentUri, PROJECTION, null, null, null);
        if (cursor == null || cursor.getCount() < 1) {
            questions.n(null);
            return questions;
        }
        ArrayList<Feed> feedList = new ArrayList<>();
        while (cursor.moveToNext()) {
            String feedString = cursor.getString(cursor.getColumnIndex("question_data"));
            ArrayList<Feed> feed = new Gson().fromJson(feedString, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {}.getType());
            feedList.addAll(feed);
        }
        questions.n(feedList);
        cursor.close();
        return questions;
    }
}
