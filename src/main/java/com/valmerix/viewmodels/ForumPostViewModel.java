/*
 * Holds the cached forum posts of one question. The constructor loads at once when a question id
 * is given: it queries the provider under that id, parses the first row's post_data JSON into
 * ForumPost objects and sets the holder that getPosts returns for observing. Because loading ends
 * in setValue, construction must happen on the main thread.
 */
package com.valmerix.viewmodels;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valmerix.datamodels.ForumPost;
import com.valmerix.sqlite.CacheContract;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ForumPostViewModel extends ViewModel {
    private MutableLiveData<ArrayList<ForumPost>> posts = new MutableLiveData<>();

    /**
     * Held weakly so this view model does not keep the activity alive; if the activity is already
     * gone when loading runs, nothing is queried and the holder keeps no value.
     */
    private WeakReference<Activity> activityRef;

    public ForumPostViewModel(Activity activity, String questionId) {
        activityRef = new WeakReference<>(activity);
        // A null or empty id skips loading entirely, leaving posts with no value at all rather
        // than null.
        if (!TextUtils.isEmpty(questionId)) {
            loadPosts(questionId);
        }
    }
    private void loadPosts(String questionId) {
        Uri myUri = Uri.withAppendedPath(CacheContract.PostEntry.contentUri, questionId);

        String[] PROJECTION = new String[] {"_id", "post_id", "post_data"};

        if (activityRef != null && activityRef.get() != null){
            Cursor cursor = activityRef.get().getContentResolver().query(myUri, PROJECTION, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    // A parse failure is logged and turned into a null value, and the finally
                    // block closes the cursor on both the success and failure paths.
                    try {
                        String postGSON = cursor.getString(cursor.getColumnIndex("post_data"));

                        Gson gson = new Gson();
                        ArrayList<ForumPost> feed = gson.fromJson(postGSON, new com.google.gson.reflect.TypeToken<ArrayList<ForumPost>>() {}.getType());
                        posts.setValue(feed);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        posts.setValue(null);
                    } finally {
                        cursor.close();
                    }
                } else {
                    posts.setValue(null);
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                posts.setValue(null);
            }
        }
    }
    public MutableLiveData<ArrayList<ForumPost>> getPosts() {
        return posts;
    }
}
