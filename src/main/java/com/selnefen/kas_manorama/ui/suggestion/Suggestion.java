/*
 * Suggestion screen that prefills the name field from stored preferences. When submit is tapped
 * with non-empty text, it hands that text to a ReportActivityController, which reports back
 * through this activity's callback methods. On success the server message is shown as a toast and
 * the text box is cleared. Submission failures and general failures only show the message as a
 * toast.
 */
package com.selnefen.kas_manorama.ui.suggestion;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.ui.report.IReportController;
import com.selnefen.kas_manorama.ui.report.IReportControllerCallback;
import com.selnefen.kas_manorama.ui.report.ReportActivityController;
import com.selnefen.kas_manorama.utils.CommonUtils;
import com.selnefen.kas_manorama.utils.GlobalPreferManager;

public class Suggestion extends AppCompatActivity implements View.OnClickListener, IReportControllerCallback {
    Button submit;
    EditText suggestion,name,email;
    private String user_name, suggestiondata, user_email, user_id;
    private IReportController controller;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Suggestions");

        // These are read once in onCreate, and the "0" and empty defaults apply when nothing was
        // saved. GlobalPreferManager must already be initialized at this point.
        user_id = GlobalPreferManager.getString(GlobalPreferManager.Keys.USER_ID, "0");
        user_name = GlobalPreferManager.getString(GlobalPreferManager.Keys.USER_NAME, "");
        user_email = GlobalPreferManager.getString(GlobalPreferManager.Keys.EMAIL, "");

        submit = findViewById(R.id.button_submit);
        suggestion = findViewById(R.id.suggestion_text);
        name = findViewById(R.id.etName);
        name.setText(user_name);

        submit.setOnClickListener(this);
        // The controller gets this activity as its callback, so results arrive in
        // onSubmissionSuccess, onSubmissionFailed and onFailedResponse below.
        controller = new ReportActivityController(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_submit) {
            suggestiondata = suggestion.getText().toString();

            // Only an exactly empty string is rejected, so whitespace-only text such as two spaces
            // passes and is sent.
            if (suggestiondata.equals("")) {
                suggestion.setError("Please enter your suggestion!");
            } else {
                // Only the typed text varies between calls. The phone number is read fresh on each
                // tap and is empty if none was saved; the other arguments are fixed values.
                controller.sendFeedback("0", "Exam_App", GlobalPreferManager.getString(GlobalPreferManager.Keys.PHONE, ""), "default", "default", suggestiondata);
            }
        }
    }

    @Override
    public void onSubmissionSuccess(String message) {
        CommonUtils.showToast(getApplicationContext(), message);
        // Clearing the box only on success keeps the typed text for a retry after a failure.
        suggestion.setText("");
    }

    @Override
    public void onSubmissionFailed(String message) {
        CommonUtils.showToast(getApplicationContext(), message);
    }

    @Override
    public void onFailedResponse(String message) {
        CommonUtils.showToast(getApplicationContext(), message);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
