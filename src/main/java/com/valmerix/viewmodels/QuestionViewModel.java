/*
 * Reads every cached question row from the provider, merges their JSON arrays into one list and
 * publishes it through the questions holder. loadQuestions does the query and parsing itself and
 * returns that holder, while publish chooses how the value is delivered based on the current
 * thread.
 */
package com.valmerix.viewmodels;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.Feed;
import com.valmerix.sqlite.FeedContract;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Loads cached questions synchronously on the calling thread. On the main thread the holder is set
 * before loadQuestions returns; on another thread the value is posted to the main thread.
 */
public class QuestionViewModel extends ViewModel {

    public MutableLiveData<ArrayList<Feed>> feedsCache;

    private Context context;
    public MutableLiveData<ArrayList<Feed>> questions;

    /**
     * The context is kept for every later loadQuestions call, which uses its content resolver.
     */
    public QuestionViewModel(Context context) {
        this.context = context;
        this.feedsCache = new MutableLiveData<>();
        this.questions = new MutableLiveData<>();
    }

    public MutableLiveData<ArrayList<Feed>> loadQuestions() {
        String[] PROJECTION = new String[] {"_id", "question_data"};
        Cursor cursor = context.getContentResolver().query(FeedContract.QuestionEntry.contentUri, PROJECTION, null, null, null);
        // A missing cursor or zero rows publishes null rather than an empty list.
        if (cursor == null || cursor.getCount() < 1) {
            if (cursor != null) {
                cursor.close();
            }
            publish(null);
            return questions;
        }
        ArrayList<Feed> feedList = new ArrayList<>();
        // Rows are appended in cursor order, so rows holding 2 and 4 questions yield one list of
        // 6.
        while (cursor.moveToNext()) {
            String feedString = cursor.getString(cursor.getColumnIndex("question_data"));
            ArrayList<Feed> feed = new Gson().fromJson(feedString, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {}.getType());
            feedList.addAll(feed);
        }
        publish(feedList);
        cursor.close();
        return questions;
    }

    /**
     * setValue works only on the main thread, so any other thread goes through postValue, which
     * hands the value to the main thread to be set later.
     */
    private void publish(ArrayList<Feed> value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            questions.setValue(value);
        } else {
            questions.postValue(value);
        }
    }
}
