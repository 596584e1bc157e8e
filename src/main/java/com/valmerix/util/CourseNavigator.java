package com.valmerix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valmerix.activity.ContentPageActivity;
import com.valmerix.activity.CourseActivity;
import com.valmerix.activity.QuestionActivity;
import com.valmerix.activity.TestInstructionsActivity;

/**
 * Opens a course, a document or video, a test or a forum question by its ids.
 */
public class CourseNavigator {

    /**
     * The course screen, with "courseId".
     */
    public static void openCourse(Activity activity, String courseId) {
        Intent intent = new Intent(activity, CourseActivity.class);
        intent.putExtra("courseId", courseId);
        activity.startActivity(intent);
    }

    /**
     * The course screen of a public course link, with "courseId" and "isPublic" true.
     */
    public static void openPublicCourse(Activity activity, String courseId) {
        Intent intent = new Intent(activity, CourseActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("isPublic", true);
        activity.startActivity(intent);
    }

    /**
     * A document's or video's page, with "conId", its type letter as "contentType" and the list
     * it was opened from as "click_src".
     */
    public static void openContent(Activity activity, long conId, String contentType, String clickSource) {
        Intent intent = new Intent(activity, ContentPageActivity.class);
        intent.putExtra("conId", conId);
        intent.putExtra("contentType", contentType);
        intent.putExtra("click_src", clickSource);
        activity.startActivity(intent);
    }

    /**
     * The test's instructions, with "quizId", "quizGuid" and "courseId"; an id not known is given
     * as "".
     */
    public static void openTest(Context context, String quizId, String quizGuid, String courseId) {
        Intent intent = new Intent(context, TestInstructionsActivity.class);
        intent.putExtra("quizId", quizId);
        intent.putExtra("quizGuid", quizGuid);
        intent.putExtra("courseId", courseId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The forum question, with "forum_id"; openAnswerDialog opens its answer box at once.
     */
    public static void openForum(Context context, String forumId, boolean openAnswerDialog) {
        Intent intent = new Intent(context, QuestionActivity.class);
        intent.putExtra("forum_id", forumId);
        intent.putExtra("OpenAnswerDialog", openAnswerDialog);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
