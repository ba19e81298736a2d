/*
 * Shows the descriptive questions of one category, taken from the launching intent, in pages of
 * 50. Most screen changes go through addData, which counts the category's questions to derive
 * totalPages, loads the list only in "initial" mode, rebuilds the adapter for currentPage and
 * refreshes the previous and next page labels. The previous and next controls, the load-more
 * button and the page-search dialog each adjust currentPage and then call addData. The dialog
 * reports back through onGetPageNumber. The progress and title callbacks let other components
 * drive this screen's spinner and toolbar.
 */
package com.selnefen.kas_manorama.ui.descriptive;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnefen.kas_manorama.BaseModeActivity;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.adapters.DescriptiveAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.interfacess.OnFragmentInteractionListener;
import com.selnefen.kas_manorama.interfacess.OnPageSearchListener;
import com.selnefen.kas_manorama.pojo.Descriptive;
import com.selnefen.kas_manorama.ui.dialog_fragments.SearchDailogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * this activity is for descriptive questions
 */

public class DescriptiveActivity extends BaseModeActivity implements OnFragmentInteractionListener,
        OnPageSearchListener, View.OnClickListener{

    private LinearLayout page_dec;
    private ImageView arow_inc;
    private ProgressBar pb_inticator;
    private TextView tv_error ;
    private TextView tv_page_dec;
    private Button bt_page;
    private LinearLayout bottomview;

    private DbCipherTableResult db;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private LinearLayout page_inc;
    private LinearLayout linear_layout_button;
    private TextView tv_page_inc;
    /**
     * Filled only by the "initial" load in addData. Later calls hand the same list to each new
     * adapter.
     */
    List<Descriptive> ItemList;
    private String title;
    private ArrayList<Descriptive> generalItems;
    private OnFragmentInteractionListener mListener;
    private DescriptiveAdapter descriptiveAdapter ;
    Button button_loadmore;
    /**
     * The page number starts at 1. Page-dependent work is left to the adapter, which receives this
     * value.
     */
    private int currentPage = 1;
    /**
     * Recomputed from the database count on every addData call. It is 0 when the category has no
     * questions.
     */
    private int totalPages;
    /**
     * Left null when the intent carries no extras, and passed as is to every database query.
     */
    private String catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_choise);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Descriptive Questions");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        Intent intent = getIntent();
        // Without extras, title and catId stay null and the queries below run with a null
        // category.
        if(getIntent().getExtras()!=null) {
            title=intent.getStringExtra("title");
            catId=intent.getStringExtra("cat_id");
        }
        // Each query in addData opens and closes this helper around its own read, so no connection
        // stays open between calls.
        db = new DbCipherTableResult(this);

        initViews();
        // This call has to come before any other addData call, because it is the only one that
        // creates ItemList.
        addData("initial");


    }

    private void initViews() {
        bt_page=findViewById(R.id.bt_Mpage);
        bt_page.setOnClickListener(this);
        page_dec=findViewById(R.id.page_dec);
        page_inc=findViewById(R.id.page_inc);
        linear_layout_button=findViewById(R.id.linear_layout_button);
        tv_page_inc=findViewById(R.id.tv_page_inc);
        tv_page_dec=findViewById(R.id.tv_page_dec);
         arow_inc=findViewById(R.id.arrow_inc);
        tv_error=findViewById(R.id.tv_error);
        bottomview =findViewById(R.id.bottomview);
        pb_inticator=findViewById(R.id.pb_inticator);
        recyclerView = findViewById(R.id.rv_multiplechoice);
        button_loadmore=findViewById(R.id.button_loadmore);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        page_inc.setOnClickListener(this);
        page_dec.setOnClickListener(this);
        button_loadmore.setOnClickListener(this);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
              onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onChangeTitle(String title) {
        if (toolbar != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment) {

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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.page_inc:{
                pageIncrement();
                break;
            }
            case R.id.page_dec:{
                pageDecrement();
                break;
            }
            case R.id.bt_Mpage:{
                // The dialog gets the current and total pages to check the typed number. A valid
                // choice comes back through onGetPageNumber.
                SearchDailogFragment searchDailogFragment = SearchDailogFragment.newInstance(currentPage, totalPages);
                searchDailogFragment.show(getSupportFragmentManager(), "");
                break;
            }
            case R.id.button_loadmore:
            {
                // A mode other than "initial" recounts the pages and rebuilds the adapter but does
                // not reload ItemList.
                addData("");
                break;
            }

        }

    }

    /**
     * The next label is shown again first, because stepping back always leaves a page ahead. On
     * page 1 nothing else changes. Example: going from page 3 to page 2 sets the labels to 1 and
     * 3.
     */
    private void pageDecrement() {
        tv_page_inc.setVisibility(View.VISIBLE);
        arow_inc.setVisibility(View.VISIBLE);
        if (currentPage != 1) {
            currentPage = currentPage - 1;
            String dec = String.valueOf(currentPage - 1);
            String inc = String.valueOf(currentPage + 1);
            tv_page_dec.setText(dec);
            tv_page_inc.setText(inc);
            addData("decrement");
        }
    }

    /**
     * The mode string only decides whether the list is reloaded. Example: 120 questions give
     * 120/50 = 2 with remainder 20, so 3 pages. 100 questions give exactly 2 pages.
     */
    private void addData(String mode){
        db.open(this);
        int descriptiveSize = db.getDescriptiveSize(catId);
        db.close();
        // 50 questions per page
        totalPages=descriptiveSize/50;
        if(descriptiveSize%50!=0) {
            totalPages = totalPages + 1;
        }
        if(mode.equals("initial")) {
            db.open(this);
            ItemList = new ArrayList<>();
            ItemList.add(db.getDescriptive(catId));
            db.close();
        }
        // The adapter is replaced rather than updated, so it always gets the latest currentPage.
        descriptiveAdapter = new DescriptiveAdapter(this,ItemList,currentPage);
        recyclerView.setAdapter(descriptiveAdapter);
        descriptiveAdapter.notifyDataSetChanged();

        bottomview.setVisibility(View.VISIBLE);
        bt_page.setText("Goto Page");
        // The labels show the neighbouring page numbers, so on page 1 the previous label reads 0.
        String dec=String.valueOf(currentPage-1);
        String inc =String.valueOf(currentPage+1);
        tv_page_dec.setText(dec);
        tv_page_inc.setText(inc);
        // On the last page, or with no pages, the next label and its arrow are hidden.
        if (currentPage >= totalPages) {
            tv_page_inc.setVisibility(View.GONE);
            arow_inc.setVisibility(View.GONE);
        } else {
            tv_page_inc.setVisibility(View.VISIBLE);
            arow_inc.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Does nothing once the last page is reached. Example: with 3 pages, going from page 2 to page
     * 3 makes the next label "4", which is above 3, so that label and its arrow are hidden.
     * addData then repeats the same check.
     */
    private void pageIncrement() {
        if (currentPage < totalPages) {
            currentPage = currentPage + 1;
            String inc =String.valueOf(currentPage+1);
            String dec=String.valueOf(currentPage-1);
            tv_page_inc.setText(inc);
            tv_page_dec.setText(dec);
            if (Integer.parseInt(inc) > totalPages) {
                tv_page_inc.setVisibility(View.GONE);
                arow_inc.setVisibility(View.GONE);
            }else{
                tv_page_inc.setText(inc);
            }
            addData("increment");
        }
    }


    @Override
    public void onGetPageNumber(int pageNumber) {
        // The dialog's checks are the only ones applied to this number before it becomes the
        // current page.
        currentPage =pageNumber;
      addData("search");
    }
}
