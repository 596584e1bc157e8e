/*
 * Handles the course-details response for CourseActivity, writing straight into that activity's
 * views and fields. On success it hides the loading and error views, fills the enrolment and
 * rating text, and stores the object. It rebinds the screen only when the object's serialized form
 * has changed, and it defers showCourseDetails through a Handler post. On failure it runs a retry
 * loop through SlowLoadNoticeRunnable and CourseActivity.retryCount, then shows an error or
 * no-internet view with a RetryClickListener. The showLoader flag is only carried along so that
 * both retry paths pass it to refreshCourse.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.valmerix.R;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseContentList;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

class CourseDetailsCallback extends ResponseResolver<CourseDetailsObject> {
  final CourseActivity courseActivity;
  final boolean showLoader;

  CourseDetailsCallback(CourseActivity courseActivity, Activity context, String apiName, String apiHash, boolean showLoader){
    super(context, apiName, apiHash);
    this.courseActivity = courseActivity;
    this.showLoader = showLoader;
  }
  @Override
  public void success(CourseDetailsObject courseDetailsObject) {
    // Views are reset and spinners stopped before the null check, so a null body still ends the
    // loading state.
    courseActivity.contentView.setVisibility(View.GONE);
    courseActivity.noInternetView.setVisibility(View.GONE);
    courseActivity.mainContentView.setVisibility(View.VISIBLE);

    courseActivity.progressView.setVisibility(View.GONE);
    courseActivity.progressView.stopSpinning();
    courseActivity.swipeRefreshLayout.setRefreshing(false);

    if (courseDetailsObject == null)
      return;

    if (courseDetailsObject.getStatus() == 200) {
      if (courseDetailsObject.getEnrolled() > 0) {
        // This is integer division by ten: an enrolled count of 1234 shows 123, and any count from
        // 1 to 9 shows 0.
        long enrolled = courseDetailsObject.getEnrolled() / 10;
        courseActivity.studentsLearningText.setText(
            String.format("%s students learning this week", courseActivity.numberFormat.format(enrolled)));
      }
      if (courseDetailsObject.getAvgRating() > 0) {
        courseActivity.ratingText.setText(
            String.format("Rated %s Stars", courseActivity.ratingFormat.format(courseDetailsObject.getAvgRating())));
        // The user count is appended directly after the rating text with no separator, and only
        // when at least one user has rated.
        if (courseDetailsObject.getUsersRated() > 0) {
          courseActivity.ratingText.append(String.format("(%s+ users)", courseDetailsObject.getUsersRated()));
        }
      }
    }

    courseActivity.courseDetails = courseDetailsObject.getCourseDetails();

    // Comparing serialized JSON treats any field change as new data. The object is stored before
    // the check, so the next response is compared against this one.
    String oldJson = courseActivity.serializer.toJson(courseActivity.courseDetailsObject);
    String newJson = courseActivity.serializer.toJson(courseDetailsObject);
    courseActivity.courseDetailsObject = courseDetailsObject;
    // Only rebind the screen when the received details differ from the ones shown
    if (!oldJson.equals(newJson)) {
      // Mark the content or quiz that was last opened as read / attempted
      for (int i = 0; i < courseDetailsObject.getCourseContentList().size(); i++) {
        // Type 1 entries match by content id and every other entry matches by quiz id; the loop
        // stops at the first match. The marks go onto the stored instance after newJson was taken,
        // so the next comparison sees the marked state.
        if (courseDetailsObject.getCourseContentList().get(i).getType() == 1) {
          if (courseDetailsObject.getCourseContentList().get(i).getConId() == courseActivity.currentContentId) {
            courseDetailsObject.getCourseContentList().get(i).setReadStatus("1");
            break;
          }
        } else if (courseDetailsObject.getCourseContentList().get(i).getQuizId() != null &&
            courseDetailsObject.getCourseContentList().get(i).getQuizId().equals(courseActivity.currentQuizId)) {
          courseDetailsObject.getCourseContentList().get(i).setIsAttempted(true);
          break;
        }
      }

      courseActivity.isEnrolled = courseActivity.courseDetails.getIsEnrolled();
      // A Handler created on this thread queues showCourseDetails to run after this method
      // returns, so the panel changes and bind calls below happen first.
      new Handler().post(new CourseDetailsDisplayRunnable(this, courseDetailsObject));
      if (courseActivity.isEnrolled) {
        courseActivity.detailsBinding.enrolledPanel.setVisibility(View.VISIBLE);
        courseActivity.detailsBinding.notEnrolledPanel.setVisibility(View.GONE);
        courseActivity.detailsBinding.pricePanel.setVisibility(View.GONE);
      } else {
        courseActivity.enrollButton.setVisibility(View.GONE);
      }

      courseActivity.bindCourseDetails(courseActivity.courseDetails);
      courseActivity.bindContentList(courseDetailsObject.getCourseContentList(),
          courseActivity.courseDetails.getCatId(), courseActivity.courseDetails.getCatName(),
          courseActivity.courseDetails.getTitle());

      ArrayList<Course> courses = courseDetailsObject.getSubCourses();
      courseActivity.bindSubCourses(courses);
    }
  }

  @Override
  public void failure(APIError error) {
    if (courseActivity.courseDetailsObject == null) {  //Only update the error UI when no course details are displayed yet
      // Starting from 0, the first two failures each go through SlowLoadNoticeRunnable, which
      // raises the count to 1 and then 2 and refreshes each time. The third failure takes the
      // branch below, and counts above 2 change nothing.
      if (courseActivity.retryCount < 2) {
        courseActivity.runOnUiThread(new SlowLoadNoticeRunnable(this));
      } else if (courseActivity.retryCount == 2) {
        courseActivity.progressView.stopSpinning();
        courseActivity.progressView.setVisibility(View.GONE);
        // The count is reset to 1 rather than 0, so after a manual retry one more automatic
        // refresh happens before this error view shows again.
        courseActivity.retryCount = 1;
        courseActivity.contentView.setVisibility(View.VISIBLE);
        courseActivity.swipeRefreshLayout.setRefreshing(false);
        // A missing connection shows only the no-internet view; any other error shows its message
        // with a retry button.
        if (error.isNoInternet()) {
          courseActivity.noInternetView.setVisibility(View.VISIBLE);
        } else {
          courseActivity.errorText.setText(error.getMessage());
          courseActivity.noInternetView.setVisibility(View.GONE);
          courseActivity.retryButton.setText(R.string.retry);
          courseActivity.retryButton.setVisibility(View.VISIBLE);
          courseActivity.retryButton.setOnClickListener(new RetryClickListener(this));
        }
      }
    } else {
      // Details already on screen stay visible, and only the loading indicators stop.
      courseActivity.progressView.stopSpinning();
      courseActivity.progressView.setVisibility(View.GONE);
      courseActivity.swipeRefreshLayout.setRefreshing(false);
    }
  }
}
