/*
 * After the raise-demand dialog appears, replaces its positive button's click handler with a
 * RaiseDemandSubmitListener, passing on the bundle, type group and topic field. That listener
 * dismisses the dialog itself, and only when the input is valid.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

class RaiseDemandDialogShowListener implements DialogInterface.OnShowListener {
  final CourseActivity courseActivity;
  final Bundle bundle;
  final RadioGroup typeGroup;
  final EditText topicEdit;
  RaiseDemandDialogShowListener(CourseActivity courseActivity, Bundle bundle, RadioGroup typeGroup, EditText topicEdit){
    this.courseActivity = courseActivity;
    this.bundle = bundle;
    this.typeGroup = typeGroup;
    this.topicEdit = topicEdit;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    // getButton returns the button only once the dialog is showing, which is why this runs in
    // onShow.
    Button b = courseActivity.raiseDemandDialog.getButton(DialogInterface.BUTTON_POSITIVE);
    b.setOnClickListener(new RaiseDemandSubmitListener(this, dialog));
  }


}
