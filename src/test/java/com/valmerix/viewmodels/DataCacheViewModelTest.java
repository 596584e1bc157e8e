/*
 * Seeds the app's content providers with cached JSON rows and checks what the view models expose.
 * DataCacheViewModel.loadCachedList fills the LiveData for the named list, and on a name with no
 * row it sets only that list's LiveData to null. ForumPostViewModel reads the posts cached under
 * its question id and gives null for an id with no row.
 */
package com.valmerix.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.valmerix.datamodels.ForumPost;
import com.valmerix.sqlite.CacheContract;
import com.valmerix.sqlite.CourseListContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Cached lists and posts as the view models read them. */
@RunWith(RobolectricTestRunner.class)
public class DataCacheViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Test
    public void aMissClearsOnlyTheListOfThatName() {
        ContentValues values = new ContentValues();
        // list_name chooses which LiveData loadCachedList fills; this name feeds
        // getUnAttemptedCourses.
        values.put("list_name", "unAttempted_course_list");
        values.put("list_data", "[{\"title\":\"Algebra\",\"courseId\":\"7\"}]");
        resolver.insert(CourseListContract.ContentUris.CONTENT_URI, values);
        DataCacheViewModel viewModel = new DataCacheViewModel(app);
        viewModel.loadCachedList("unAttempted_course_list");
        assertEquals(1, viewModel.getUnAttemptedCourses().getValue().size());

        // Given a non-null value first, so the null checked below shows the miss cleared it rather
        // than it never being set.
        viewModel.getCourses().setValue(new ArrayList<>());

        // No row named "enrolled_courses" was inserted, so this load is a miss for the list behind
        // getCourses.
        viewModel.loadCachedList("enrolled_courses");

        assertNull(viewModel.getCourses().getValue());
        // The unattempted list still holds its one course, so the miss touched only its own list.
        assertEquals(1, viewModel.getUnAttemptedCourses().getValue().size());
    }

    @Test
    public void postsAreCachedPerQuestion() {
        ContentValues values = new ContentValues();
        values.put("post_id", "q7");
        values.put("post_data", "[{\"postId\":\"p1\",\"date\":\"2026-04-11\"}]");
        resolver.insert(CacheContract.PostEntry.contentUri, values);
        // Created without setup(); the view model only receives it as its first constructor
        // argument.
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        ArrayList<ForumPost> posts = new ForumPostViewModel(activity, "q7").getPosts().getValue();
        assertEquals(1, posts.size());
        assertEquals("2026-04-11", posts.get(0).getDate());
        // No row has post_id "q8", so that view model's posts stay null.
        assertNull(new ForumPostViewModel(activity, "q8").getPosts().getValue());
    }
}
