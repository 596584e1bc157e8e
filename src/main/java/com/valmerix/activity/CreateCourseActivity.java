/*
 * Collects a request to create a course: the role, name, phone, email, title, qualifications and a
 * message, each checked before anything is sent. The text fields are folded into one message
 * string and posted with the session token through RestClient's applyForCourseCreation. A
 * successful reply opens a thank-you dialog that holds a course card. Dismissing that dialog in
 * any way finishes the activity, and onDestroy dismisses it if it is still open.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.databinding.CreateCourseBinding;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.NetworkUtils;
import com.valmerix.util.UserSession;
import com.valmerix.util.ViewUtils;

import retrofit2.Call;

public class CreateCourseActivity extends BaseActivity {

    private EditText nameEdit;
    private EditText emailEdit;
    private EditText messageEdit;
    private EditText phoneEdit;
    private EditText qualificationEdit;
    private EditText titleEdit;
    private RadioGroup designationGroup;
    private NetworkUtils validator;
    private CreateCourseBinding binding;
    /**
     * Held in a field so that the card's click listener and onDestroy can dismiss the same dialog.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarStyle(this);
        binding=CreateCourseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        View toolbar=findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        ImageView backImg =findViewById(R.id.ivBackButton);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        validator = new NetworkUtils(this);
        designationGroup=findViewById(R.id.rgDesignation);
        nameEdit=findViewById(R.id.etName);
        emailEdit=findViewById(R.id.etEmail);
        messageEdit=findViewById(R.id.etMessage);
        phoneEdit=findViewById(R.id.etPhone);
        titleEdit=findViewById(R.id.etTitle);
        qualificationEdit=findViewById(R.id.etQualification);
        binding.toolbarLayout.tvTitle.setText(R.string.create_a_course);

        Button submit=findViewById(R.id.btnSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of -1 means no role is checked, so submission stops here with a notice.
                if(designationGroup.getCheckedRadioButtonId()==-1) {
                    CommonDialog.getInstance(CreateCourseActivity.this).showDialog(null, "Please select whether you a student or a teacher", "OK", false, new CommonDialog.CommonDialogCallback() {
                        @Override public void onButtonClick() {}
                    });
                } else if (validator.validateName(nameEdit) &&
                        validator.validatePhone(phoneEdit) &&
                        validator.validateEmail(emailEdit) &&
                        validator.validateRequired(titleEdit,"The title for the course is required") &&
                        validator.validateRequired(qualificationEdit,"Your qualifications are required") &&
                        validator.validateRequired(messageEdit,"The message is required")) {
                    // The && chain above short-circuits, so checking stops at the first failing
                    // field, in the order name, phone, email, title, qualifications, message.
                    // Reaching this line means every check passed, and any checked id other than
                    // rbStudent counts as Teacher.
                    String role = designationGroup.getCheckedRadioButtonId() == R.id.rbStudent ? "Student" : "Teacher";
                    // For example, title "Algebra", message "Intro", role Student and
                    // qualifications "BSc" give "Title: Algebra\nIntro\n Student\nBSc"; the role
                    // line keeps a leading space.
                    String message = "Title: "+ titleEdit.getText().toString().trim() + "\n" +
                            messageEdit.getText().toString().trim() + "\n "+
                            role + "\n"+ qualificationEdit.getText().toString().trim();

                    // The role, title and qualifications travel only inside message, while
                    // contactNumber carries the trimmed phone.
                    CommonParams commonParams = new CommonParams.Builder()
                            .add("token", UserSession.getInstance(CreateCourseActivity.this).getToken())
                            .add("apiKey", "YOUR_API_KEY")
                            .add("UserName", nameEdit.getText().toString().trim())
                            .add("emailId", emailEdit.getText().toString().trim())
                            .add("message", message)
                            .add("contactNumber", phoneEdit.getText().toString().trim())
                            .build();

                    Call<StatusMessage> call = RestClient.getNewApiInterface().applyForCourseCreation(commonParams.getMap());
                    call.enqueue(new ResponseResolver<StatusMessage>(CreateCourseActivity.this, true, true, "ApplyForCourseCreation", commonParams.toString()) {
                        @Override
                        public void success(StatusMessage statusMessage) {
                            // The view is inflated without a parent, so layout params are set on
                            // the inner card rather than on the root.
                            View courseView = LayoutInflater.from(CreateCourseActivity.this).inflate(R.layout.item_view_course2, null);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // 10 dp is converted to pixels for this screen's density and applied
                            // as the card's left, right and bottom margins, with no top margin.
                            int p = ViewUtils.dpToPx(CreateCourseActivity.this, 10);
                            params.setMargins(p,0,p,p);
                            courseView.findViewById(R.id.mCardView).setLayoutParams(params);
                            TextView text = courseView.findViewById(R.id.tvTitle);
                            ((ImageView)courseView.findViewById(R.id.ivCourseImage)).setImageResource(R.drawable.ic_valmerix_80dp);
                            text.setText(R.string.how_to_create_course);
                            courseView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping the card opens a fixed course and closes the dialog,
                                    // and through the dismiss listener this also finishes the
                                    // activity.
                                    CourseNavigator.openCourse(CreateCourseActivity.this, "12945");
                                    // alertDialog is assigned below before the dialog is shown, so
                                    // it is set by the time this listener can run.
                                    alertDialog.dismiss();
                                }
                            });

                            alertDialog = new AlertDialog.Builder(CreateCourseActivity.this)
                                    .setTitle("Thank you")
                                    .setCancelable(true)
                                    .setView(courseView)
                                    .setMessage("Your request has been received, and you would receive a mail shortly.\n\nMeanwhile, have a look at this course to get started:")
                                    .create();
                            // Any dismissal, whether by the card tap, back or an outside touch on
                            // this cancelable dialog, ends the activity.
                            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) { finish(); }
                            });
                            // The reply can arrive after the user has left the screen, and showing
                            // a dialog on a finishing activity would fail for lack of a window, so
                            // it is skipped.
                            if (!isFinishing())
                                alertDialog.show();

                        }

                        @Override
                        public void failure(APIError error) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window; the listener's finish() call
        // does no harm, since the activity is already being destroyed.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
