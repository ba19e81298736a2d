/*
 * Shows the result of a finished exam. onCreate takes a category id and a parcelled list of answer
 * keys from the launching intent, loads that category's exams from the database and hands both to
 * an ExamAnswerAdapter for the result list. Pressing the button fills in the question and mark
 * labels and draws a three-slice pie chart from the counts returned by the adapter's static
 * getCount. Text explanations asked for by a row open in a dialog. Leaving by back or by the
 * toolbar arrow also starts MainTabActivity.
 */
package com.selnefen.kas_manorama.ui.answer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.adapters.ExamAnswerAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.interfacess.OnClickMultipleChoiseItem;
import com.selnefen.kas_manorama.pojo.AnswerKeys;
import com.selnefen.kas_manorama.pojo.Exams;
import com.selnefen.kas_manorama.ui.main_tab.MainTabActivity;
import com.selnefen.kas_manorama.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerActivity extends AppCompatActivity implements View.OnClickListener,OnChartValueSelectedListener,OnClickMultipleChoiseItem {
    /**
     * This is never changed in this class; it is only handed to the adapter constructor as 1.
     */
    int currentPage = 1;
    private RecyclerView recyclerView;
    private ArrayList<AnswerKeys> list;
    private Button bt_gotonxtlevel;
    private Toolbar toolbar;
    private String catId;
    private List<Exams> ItemList;
    private PieChart pieChart;
    /**
     * Slice colours in entry order: red for wrong, blue for skipped, green for correct, matching
     * the three entries built in onClick.
     */
    private int[] colors = {Color.RED, Color.BLUE, Color.GREEN};
    private ExamAnswerAdapter examAnswerAdapter;
    private DbCipherTableResult db;
    private TextView totalquestion;
    private TextView totalmarks;
    private TextView tv_timespend;
    private TextView tv_error;
    private ProgressBar pb_inticator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Result");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        Intent intent = getIntent();
        // Both extras are read only when the intent carries a bundle; otherwise catId and list
        // stay null and are passed on as null to getExams and to the adapter.
        if (getIntent().getExtras() != null) {

            catId = intent.getStringExtra("cat_id");
            list = intent.getParcelableArrayListExtra("list_array");

        }
        // The database is opened just for this one read and closed right after it, so the exams
        // are held only in ItemList from then on.
        db = new DbCipherTableResult(this);
        db.open(this);
        //fetching all question from database
        ItemList = db.getExams(catId);
        db.close();
        // initViews must run first, because addData sets the adapter on recyclerView, which is
        // only assigned there.
        initViews();
        addData();

    }

    private void initViews() {
        pieChart = findViewById(R.id.piechart);
        // With percent values on, each slice shows its share of the sum of the three entries
        // rather than the raw count.
        pieChart.setUsePercentValues(true);
        bt_gotonxtlevel = findViewById(R.id.bt_gotonxtlevel);
        bt_gotonxtlevel.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_quiz_result);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        totalquestion = findViewById(R.id.totalquestion);
        totalmarks = findViewById(R.id.totalmarks);
        tv_timespend = findViewById(R.id.tv_timespend);
        // The count is a static field, so it outlives an earlier result screen; zeroing it here,
        // before addData creates the adapter, keeps a previous total from carrying over.
        ExamAnswerAdapter.correctAnswerCount = 0;

    }

    private void addData() {
        examAnswerAdapter = new ExamAnswerAdapter(this, ItemList, currentPage, list);
        recyclerView.setAdapter(examAnswerAdapter);
        examAnswerAdapter.notifyDataSetChanged();
        // Registers this activity for row callbacks; only onExplanationButtonClick acts on them,
        // and onBookmarked is empty here.
        examAnswerAdapter.setOnClickListner(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow goes through onBackPressed, so it also opens MainTabActivity.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Index use: 1 is total marks, 2 skipped, 3 total questions, 4 wrong answers. Index 0 is
        // not read here. Each count is passed to Entry as a float.
        ArrayList<Integer> counts = ExamAnswerAdapter.getCount();
        totalquestion.setText("TOTAL QUESTIONS:  " + counts.get(3));
        totalmarks.setText("TOTAL MARKS:  " + counts.get(1));
        // Entry x indices 0, 1 and 2 must line up with the three labels added to xVals below in
        // the same order. For example, wrong 2, skipped 3 and marks 5 sum to 10, so
        // PercentFormatter shows 20%, 30% and 50%.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        //Initializimg data into piechart
        yVals1.add(new Entry(counts.get(4), 0));
        yVals1.add(new Entry(counts.get(2), 1));
        yVals1.add(new Entry(counts.get(1), 2));

        PieDataSet dataSet = new PieDataSet(yVals1, " ");

        ArrayList<String> xVals = new ArrayList<String>();

        xVals.add("Wrong Answer");
        xVals.add("Skipped");
        xVals.add("Correct Answer");

        // PieData pairs the label at index i with the entry whose x index is i, so reordering
        // either list mislabels the slices.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());

        //initializing pie chart
        pieChart.setData(data);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setDescription(" ");
        pieChart.setTransparentCircleRadius(28f);
        pieChart.setDrawSliceText(false);
        dataSet.setColors(colors);

        data.setValueTextSize(10f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setOnChartValueSelectedListener(this);
        // Each button press rebuilds the data and replays this animation, 1400 ms on each axis.
        pieChart.animateXY(1400, 1400);


    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity before MainTabActivity is started, so the
        // result screen is not returned to.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), MainTabActivity.class);
        startActivity(i);

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onExplanationButtonClick(String type, String explanationText) {
        // Only the TEXT type is handled; any other type is ignored.
        if (type.equalsIgnoreCase("TEXT")) {
            CommonUtils.showTextExplanationFragmentDialog(this, "EXPLANATION", explanationText);
        }
    }

    @Override
    public void onBookmarked(int questionId, int position, int bookmark) {

    }
}
