/*
 * Carries one response object into CourseActivity.showCourseDetails so that the call can be posted
 * to a Handler and run after the callback finishes.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.CourseDetailsObject;

class CourseDetailsDisplayRunnable implements Runnable {
  final CourseDetailsCallback callback;
  final CourseDetailsObject courseDetailsObject;

  CourseDetailsDisplayRunnable(CourseDetailsCallback callback, CourseDetailsObject object){
    this.callback = callback;
    this.courseDetailsObject = object;
  }
  @Override
  public void run() {
    callback.courseActivity.showCourseDetails(courseDetailsObject);
  }
}
