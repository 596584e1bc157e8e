/*
 * Counts one more automatic retry on CourseActivity and reloads the course, passing a please-wait
 * notice as the message.
 */
package com.valmerix.activity;

class SlowLoadNoticeRunnable implements Runnable {
  final CourseDetailsCallback callback;
  SlowLoadNoticeRunnable(CourseDetailsCallback callback){
    this.callback = callback;
  }
  @Override
  public void run() {
    callback.courseActivity.retryCount++;
    callback.courseActivity.refreshCourse(callback.showLoader, "This is taking a bit longer, please wait...");
  }
}
