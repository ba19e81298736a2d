/*
 * Lets the user report a mistake in one question. The question text and category come from the
 * launching intent, and the name field is prefilled from stored preferences. A non-empty message
 * is sent through ReportActivityController together with the stored phone number. The controller
 * answers through the callback methods here, each of which shows its message as a toast, and a
 * successful submission also clears the message field.
 */
package com.selnefen.kas_manorama.ui.report;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.utils.CommonUtils;
import com.selnefen.kas_manorama.utils.GlobalPreferManager;

public class MistakeActivity extends AppCompatActivity implements IReportControllerCallback , View.OnClickListener {
    String question_id,question,category_id,user_name;

    Button submit;
    EditText message,user;
    private IReportController controller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mistake);

        Toolbar toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Report mistakes");

        // The launching intent must carry these extras, since the bundle is read without a null
        // check.
        Bundle bundle=getIntent().getExtras();
        question_id=bundle.getString("Queid");
        question=bundle.getString("Question");
        category_id=bundle.getString("CategoryId");

        Log.d("Report Data////////",category_id+","+question);
        user_name= GlobalPreferManager.getString(GlobalPreferManager.Keys.USER_NAME, "");


        submit=findViewById(R.id.button_Report);
        message=findViewById(R.id.report_mess);
        user=findViewById(R.id.ed_rname);

        user.setText(user_name);

        submit.setOnClickListener(this);


        // The controller keeps this activity as its callback, so its results are delivered to the
        // methods below.
        controller = new ReportActivityController(this);
    }






    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Progress calls from the controller are accepted, but this screen shows nothing for them.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.button_Report:
                Log.d("@@@@@###","CLICK WORKED");
               String mess= message.getText().toString();
               // An empty message only sets an error on the field and sends nothing; the phone
               // number is read from preferences at click time, with an empty string when none is
               // stored.
               if(mess.equals("")){
                   message.setError("Please Report Mistakes!");
               }else {

                   controller.sendFeedback("1","KAS_Manorma", GlobalPreferManager.getString(GlobalPreferManager.Keys.PHONE, ""),category_id,question,mess);
               }

                break;
        }
    }

    @Override
    public void onSubmissionSuccess(String msg) {

        CommonUtils.showToast(getApplicationContext(),msg);
        // Clearing the field after success means a second tap sends nothing until new text is
        // entered.
        message.setText("");
    }

    @Override
    public void onSubmissionFailed(String msg) {
    CommonUtils.showToast(getApplicationContext(),msg);
    }

    @Override
    public void onFailedResponse(String msg) {

        CommonUtils.showToast(getApplicationContext(),msg);
    }
}
