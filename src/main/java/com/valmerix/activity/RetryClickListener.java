/*
 * Retries loading the course with the callback's showLoader flag and an empty notice message.
 */
package com.valmerix.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final CourseDetailsCallback callback;
  RetryClickListener(CourseDetailsCallback callback){
    this.callback = callback;
  }
  @Override
  public void onClick(View v) {
    callback.courseActivity.refreshCourse(callback.showLoader, "");
  }
}
