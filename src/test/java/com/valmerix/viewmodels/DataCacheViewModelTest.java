package com.valmerix.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.sqlite.CacheContract;
import com.valmerix.sqlite.CourseListContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Lists that a screen caches by name are read back by the view models of the next screens. */
@RunWith(RobolectricTestRunner.class)
public class DataCacheViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /** The upsert of UnattemptedTestsFragment.insertIntoDB and AppUtils.saveListData. */
    private void insertIntoDB(String listName, String listData) {
        ContentValues values = new ContentValues();
        values.put("list_name", listName);
        values.put("list_data", listData);
        Uri newUri = Uri.withAppendedPath(CourseListContract.ContentUris.CONTENT_URI, listName);
        Cursor c = resolver.query(newUri, new String[]{"list_name"}, null, null, null);
        if (c != null && c.getCount() != 0) {
            c.close();
            resolver.update(newUri, values, null, null);
        } else {
            resolver.insert(CourseListContract.ContentUris.CONTENT_URI, values);
        }
    }

    @Test
    public void storedCourseListIsReadByNameAndAMissClearsEveryList() {
        insertIntoDB("unAttempted_course_list", "[{\"title\":\"Algebra\",\"courseId\":\"7\"}]");
        insertIntoDB("unAttempted_course_list",
                "[{\"title\":\"Algebra\",\"courseId\":\"7\"},{\"title\":\"Physics\",\"courseId\":\"9\"}]");

        DataCacheViewModel viewModel = new DataCacheViewModel(app);
        viewModel.loadCachedList("unAttempted_course_list");
        ArrayList<Course> courses = viewModel.getUnAttemptedCourses().getValue();
        assertEquals(2, courses.size());
        assertEquals("9", courses.get(1).getCourseId());

        viewModel.loadCachedList("enrolled_courses");
        assertNull(viewModel.getCourses().getValue());
        assertNull(viewModel.getUnAttemptedCourses().getValue());
    }

    @Test
    public void postsAreCachedPerQuestion() {
        ContentValues values = new ContentValues();
        values.put("post_id", "q7");
        values.put("post_data", "[{\"postId\":\"p1\",\"date\":\"2026-04-11\"}]");
        resolver.insert(CacheContract.PostEntry.contentUri, values);
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        ArrayList<ForumPost> posts = new ForumPostViewModel(activity, "q7").getPosts().getValue();
        assertEquals(1, posts.size());
        assertEquals("2026-04-11", posts.get(0).getDate());
        assertNull(new ForumPostViewModel(activity, "q8").getPosts().getValue());
    }
}
