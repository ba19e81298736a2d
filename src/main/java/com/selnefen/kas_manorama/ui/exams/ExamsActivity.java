/*
 * Loads the questions for the category given by the "cat_id" extra from DbCipherTableResult and
 * shows them in a list through ExamAdapter, while an 80-minute countdown runs in the toolbar. The
 * answers collected in ExamAdapter's static answerDataItems list go to AnswerActivity in two
 * cases: the submit button is pressed with at least five answers, or the timer finishes. The
 * submit bar shows only when the last question is on screen and the adapter holds as many items as
 * the database counts. Back and the toolbar Up button both ask for confirmation, and confirming
 * stops the timer. The adapter reports bookmark and explanation clicks back here.
 */
package com.selnefen.kas_manorama.ui.exams;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnefen.kas_manorama.BaseModeActivity;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.adapters.ExamAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.interfacess.OnClickMultipleChoiseItem;
import com.selnefen.kas_manorama.interfacess.OnFragmentInteractionListener;
import com.selnefen.kas_manorama.pojo.AnswerKeys;
import com.selnefen.kas_manorama.pojo.Exams;
import com.selnefen.kas_manorama.ui.answer.AnswerActivity;
import com.selnefen.kas_manorama.utils.CommonUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ExamsActivity extends BaseModeActivity implements
        OnFragmentInteractionListener, View.OnClickListener, OnClickMultipleChoiseItem {
    /**
     * Static like the timer, so onResume sets it again to point the running timer at the current
     * screen's view.
     */
    private static TextView countdownTimerText;
    /**
     * Static, so one timer is shared by every instance of this activity; onResume starts a new one
     * only while it is null, and a running one goes on when the screen comes back.
     */
    private static CountDownTimer countDownTimer;
    /**
     * Set to true only after the quit dialog is confirmed, so the next onBackPressed goes to the
     * default handling instead of showing the dialog again.
     */
    private boolean isOnBackPressed = false;
    private Toolbar toolbar;
    private ProgressBar pb_inticator;

    /**
     * Handed to the ExamAdapter constructor and never changed here, so it stays 1.
     */
    private int currentPage = 1;
    private ExamAdapter examAdapter;
    private LinearLayout linearelayoutbuttonSubmit;
    private DbCipherTableResult db;
    private ArrayList<Exams> ItemList;
    private ArrayList<AnswerKeys> answerKeys;
    private String catId;
    private Button buttonSubmit;
    private String title;
    private RecyclerView recyclerView;
    /**
     * Number of questions the database holds for catId; the scroll listener compares it with the
     * adapter's item count.
     */
    private int totalSize;
    AlertDialog.Builder builder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exams);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Exam");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        Intent intent = getIntent();
        // Without extras, title and catId stay null, and catId is still passed to getExams and
        // getExamSize.
        if (getIntent().getExtras() != null) {
            title = intent.getStringExtra("title");
            catId = intent.getStringExtra("cat_id");
        }
        db = new DbCipherTableResult(this);
        // The database is opened just for each read or write and closed right after, here, in
        // initViews and in onBookmarked.
        db.open(this);
        ItemList = db.getExams(catId);
        db.close();
        answerKeys = new ArrayList<>();
        initViews();
        addData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The view is bound again before the null check, so a timer kept from an earlier instance
        // ticks into this screen's view.
        countdownTimerText = findViewById(R.id.countdownText);
        if (countDownTimer == null) {
            countdownTimerText.setTextColor(Color.WHITE);
            // 80 * 60 * 1000 = 4,800,000 ms, counted down in one-second ticks.
            startTimer(80 * 60 * 1000);
        }
    }

    /**
     * The timer and the view it writes to end with the screen that shows them, so neither holds
     * a destroyed screen nor submits its exam.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance whose view the static field still holds stops the timer; if a newer
        // instance has already taken the field over, its timer is left running.
        if (countdownTimerText == findViewById(R.id.countdownText)) {
            stopCountdown();
            countdownTimerText = null;
        }
    }


    @Override
    public void onBackPressed() {
        if (isOnBackPressed) {
            super.onBackPressed();
        } else {
            showDialog();
        }
    }

    private void showDialog() {
        new MaterialDialog.Builder(this)
                .title("Quit Exam")
                .content(" Are You Sure ?")
                .contentColor(Color.RED)
                .positiveText(android.R.string.yes)
                .negativeText(android.R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The flag must be set before onBackPressed is called again, or that call
                        // would open this dialog a second time instead of leaving.
                        isOnBackPressed = true;
                        stopCountdown();
                        onBackPressed();

                    }
                })
                .show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void stopCountdown() {
        // The null check makes a second stop harmless, and clearing the field lets a later
        // onResume start a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startTimer(int timelimit) {
        countDownTimer = new CountDownTimer(timelimit, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole minutes and seconds left, minus those already counted in the larger unit;
                // for example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
                // seconds, shown as "01:02:05".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                countdownTimerText.setText(hms);
            }

            @Override
            public void onFinish() {
                countdownTimerText.setText("TIME'S UP!!");
                countdownTimerText.setTextColor(Color.RED);
                // Cleared before AnswerActivity opens, so if this screen resumes afterwards,
                // onResume starts a new 80-minute timer.
                countDownTimer = null;
                Intent i = new Intent(getApplicationContext(), AnswerActivity.class);
                // The same static answer list and extras as the submit button sends, so
                // AnswerActivity gets the same data either way.
                i.putExtra("list_array", ExamAdapter.answerDataItems);
                i.putExtra("cat_id", catId);
                startActivity(i);
            }
        };
        countDownTimer.start();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_multiplechoice);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);
        linearelayoutbuttonSubmit = findViewById(R.id.linearelayoutbuttonSubmit);
        db.open(this);
        // Read once while the views are built and not read again.
        totalSize = db.getExamSize(catId);
        db.close();
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemCount = linearLayoutManager.getItemCount();
                // The last item is on screen when the last visible position plus one reaches the
                // item count; with 20 items and position 19 visible, 20 <= 20 holds.
                if (itemCount <= linearLayoutManager.findLastVisibleItemPosition() + 1) {
                    // If the counts differ, the bar keeps whatever visibility it had; it is hidden
                    // whenever the last item scrolls out of view.
                    if (totalSize == itemCount) {
                        linearelayoutbuttonSubmit.setVisibility(View.VISIBLE);
                    }
                } else {
                    linearelayoutbuttonSubmit.setVisibility(View.GONE);
                }
            }
        });
    }


    private void addData() {
        examAdapter = new ExamAdapter(ExamsActivity.this, ItemList, currentPage);
        recyclerView.setAdapter(examAdapter);
        examAdapter.notifyDataSetChanged();
        // Makes this activity the OnClickMultipleChoiseItem listener, which receives
        // onExplanationButtonClick and onBookmarked.
        examAdapter.setOnClickListner(this);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed so that it also asks for confirmation before
                // leaving.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void replaceFragment(Fragment mFragment) {

    }

    @Override
    public void onChangeTitle(String title) {
        if (toolbar != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void showProgress() {
        pb_inticator.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        pb_inticator.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSubmit:
                // The count is taken from ExamAdapter's static answer list; with four answers a
                // toast is shown and nothing opens.
                if (ExamAdapter.answerDataItems.size() < 5) {
                    CommonUtils.showToast(ExamsActivity.this, "You need to attend atleast 5 questions");
                } else {
                    // the exam is over, so its timer must not submit it again
                    stopCountdown();
                    Intent intent = new Intent(this, AnswerActivity.class);
                    intent.putExtra("list_array", ExamAdapter.answerDataItems);
                    intent.putExtra("cat_id", catId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onExplanationButtonClick(String explanationType, String explanation) {
        // Types are compared ignoring case; any type other than TEXT, IMAGE or MATHML shows
        // nothing.
        if (explanationType.equalsIgnoreCase("TEXT")) {
            CommonUtils.showTextExplanationFragmentDialog(ExamsActivity.this, "EXPLANATION", explanation);
        } else if (explanationType.equalsIgnoreCase("IMAGE")) {
            // explanation holds an image file name; look it up as a drawable without its extension
            String filename = explanation.substring(0, explanation.lastIndexOf("."));
            // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on as
            // it is.
            int id = getResources().getIdentifier(filename, "drawable", getPackageName());
            CommonUtils.showImageExplanationFragmentDialog(ExamsActivity.this, "EXPLANATION", id);
        } else if (explanationType.equalsIgnoreCase("MATHML")) {
            CommonUtils.showMathmlExplanationFragmentDialog(ExamsActivity.this, "EXPLANATION", explanation);
        }
    }


    @Override
    public void onBookmarked(int question_id, int position, int bookmark) {
        // The item in memory is updated as well as the database row, so the list shows the new
        // state without a reload; 1 counts as added and any other value as removed.
        ItemList.get(position).setBookmark(bookmark);
        db.open(this);
        db.bookmarkExam(question_id, bookmark);
        db.close();

        if (bookmark == 1) {
            CommonUtils.showToast(getApplicationContext(), "Added to Bookmark");
        } else
            CommonUtils.showToast(getApplicationContext(), "Removed from Bookmark");
    }

}
