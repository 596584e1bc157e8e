/*
 * Loads all cached feed rows off the caller's thread and exposes them through one LiveData holder.
 * loadFeeds posts the work to the given handler and returns the holder at once; the handler's
 * thread reads every row, merges their JSON arrays and posts the result, which observers receive
 * later on the main thread.
 */
package com.valmerix.viewmodels;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.Feed;
import com.valmerix.sqlite.DatabaseTables;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FeedCacheViewModel extends androidx.lifecycle.AndroidViewModel {
    public MutableLiveData<ArrayList<Feed>> feeds = new MutableLiveData<>();

    public FeedCacheViewModel(Application application) {
        super(application);
    }

    /**
     * mHandler decides which thread runs the query and parsing; appContext is checked only inside
     * the posted task, so a null context leaves the holder unchanged.
     */
    public MutableLiveData<ArrayList<Feed>> loadFeeds(Handler mHandler, Handler mUIHandler, Context appContext) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String[] PROJECTION = new String[] {"_id", "feed_data"};
                if (appContext != null) {
                    Cursor cursor = appContext.getContentResolver().query(DatabaseTables.FeedTable.CONTENT_URI, PROJECTION, null, null, null);
                    // No cursor or no rows publishes null rather than an empty list.
                    if (cursor == null || cursor.getCount() < 1) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        feeds.postValue(null);
                        return;
                    }
                    ArrayList<Feed> feedList = new ArrayList<>();
                    // Each row holds a JSON array and the arrays are appended in cursor order, so
                    // rows of 3 and 2 feeds give one list of 5.
                    while (cursor.moveToNext()) {
                        String feedString = cursor.getString(cursor.getColumnIndex("feed_data"));
                        ArrayList<Feed> feed = new Gson().fromJson(feedString, new com.google.gson.reflect.TypeToken<ArrayList<Feed>>() {
                        }.getType());
                        feedList.addAll(feed);
                    }
                    feeds.postValue(feedList);
                    cursor.close();
                }
            }
        });
        return feeds;
    }
}
