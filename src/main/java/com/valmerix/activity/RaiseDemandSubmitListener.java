/*
 * Validates and sends a raise-demand request from the dialog. It logs the submit event and checks
 * that a type is chosen and a topic entered. It then maps the chosen radio button to a numeric
 * type, calls CourseActivity.submitRaiseDemand with the trimmed topic, and dismisses the dialog.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.valmerix.R;
import com.valmerix.util.NetworkUtils;

class RaiseDemandSubmitListener implements View.OnClickListener {
  final RaiseDemandDialogShowListener showListener;
  final DialogInterface dialog;

  RaiseDemandSubmitListener(RaiseDemandDialogShowListener showListener, DialogInterface dialog){
    this.showListener = showListener;
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    showListener.courseActivity.analytics.logEvent("Raise_Demand_Submit", showListener.bundle);
    int radioChoice = showListener.typeGroup.getCheckedRadioButtonId();
    int type = 0;
    // The toast does not end the click, so the topic check below still runs.
    if (radioChoice == -1) {
      Toast.makeText(showListener.courseActivity, "Please select a type", Toast.LENGTH_SHORT).show();
    }
    if (new NetworkUtils(showListener.courseActivity).validateRequired(showListener.topicEdit, "Please enter a related topic") &&
        showListener.typeGroup.getCheckedRadioButtonId() != -1) {
      int checkedId = showListener.typeGroup.getCheckedRadioButtonId();
      // Document maps to 1, video to 2 and test to 3; any other checked id leaves 0.
      if (checkedId == R.id.rbDocument) {
        type = 1;
      } else if (checkedId == R.id.rbTest) {
        type = 3;
      } else if (checkedId == R.id.rbVideo) {
        type = 2;
      }

      showListener.courseActivity.analytics.logEvent("CourseScr_improve_raise_demand_click", null);
      showListener.courseActivity.submitRaiseDemand(showListener.topicEdit.getText().toString().trim(), type);
      // Reached only when both checks pass; otherwise the dialog stays open for correction.
      dialog.dismiss();
    }
  }
}
