/*
 * Shows a category's objective questions fifty at a time, with a toolbar search that filters the
 * current page and controls to move between pages. onCreate reads the category id from the
 * launching intent, loads the first fifty rows, builds the views and calls addData. addData counts
 * the category's questions, derives the page count, reloads rows for currentPage when needed, and
 * rebuilds the adapter and the page labels. The previous/next controls and the page callback
 * change currentPage and then call addData; the load-more button calls addData without changing
 * it. The adapter reports explanation and bookmark taps back here, and each bookmark change is
 * written to the database at once.
 */
package com.selnefen.kas_manorama.ui.objective;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.selnefen.kas_manorama.adapters.ObjectiveAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.interfacess.OnClickMultipleChoiseItem;
import com.selnefen.kas_manorama.interfacess.OnFragmentInteractionListener;
import com.selnefen.kas_manorama.interfacess.OnPageSearchListener;
import com.selnefen.kas_manorama.pojo.Objective;
import com.selnefen.kas_manorama.ui.dialog_fragments.SearchDailogFragment;
import com.selnefen.kas_manorama.utils.CommonUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

public class ObjectiveActivity extends BaseModeActivity implements OnFragmentInteractionListener, OnPageSearchListener, View.OnClickListener, OnClickMultipleChoiseItem {

    private RecyclerView recyclerView;
    private ArrayList<Objective> objectiveArrayList;
    private ObjectiveAdapter objectiveAdapter;
    /**
     * One-based page number; page n starts at offset (n-1)*50, so page 3 starts at row 100.
     */
    private int currentPage=1;
    private Toolbar toolbar;
    MaterialSearchView searchView;
    private TextView tv_page_inc;
    private TextView tv_page_dec;
    private Button bt_page;
    private LinearLayout bottomview;
    private TextView tv_error;
    private DbCipherTableResult db;
    private ImageView arow_inc;
    private LinearLayout page_inc;
    private LinearLayout page_dec;
    /**
     * Number of fifty-question pages, recomputed on every addData call; zero when the category has
     * no questions.
     */
    private int totalPages;
    private LinearLayout linear_layout_button;
    private Button button_loadmore;
    private String title,catId;
    private ProgressBar pb_inticator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_objective);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Objective Questions");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        searchView= findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                if("".equals(query)){

                    CommonUtils.showToast(getApplicationContext(),"Enter search value!!!");

                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The filter works only on the rows of the page in the current adapter; the null
                // check skips filtering while no adapter exists.
                if(objectiveAdapter!=null){
                    objectiveAdapter.getFilter().filter(newText);
                }
                Log.i("###########",newText);
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });

        Intent intent =getIntent();
        // Without extras, catId stays null and is passed that way to every database query below.
        if(getIntent().getExtras()!=null){

            title =intent.getStringExtra("title");
            catId=intent.getStringExtra("cat_id");
        }
        db=new DbCipherTableResult(this);
        db.open(this);
        // Preloads the first page with the same offset "0" and count "50" that addData would
        // compute for page 1, which is why addData does not query again in "initial" mode.
        objectiveArrayList=db.getObjective(catId,"0","50");
        db.close();
        initViews();
        addData("initial");


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Binding the menu item lets the search view open from the toolbar action; searchView is
        // already set because onCreate assigned it.
        searchView.setMenuItem(item);
        return true;
    }

    private void initViews() {
        pb_inticator =findViewById(R.id.pb_inticator);
        bt_page=findViewById(R.id.bt_Gpage);
        bt_page.setOnClickListener(this);
        page_dec =findViewById(R.id.page_dec);
        page_inc=findViewById(R.id.page_inc);
        tv_page_inc=findViewById(R.id.tv_page_inc);
        tv_page_dec=findViewById(R.id.tv_page_dec);
        arow_inc=findViewById(R.id.arow_inc);
        tv_error=findViewById(R.id.tv_error);
        bottomview=findViewById(R.id.bottomview);
        recyclerView=findViewById(R.id.rv_answerquestion);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        linear_layout_button=findViewById(R.id.linear_layout_button);
        button_loadmore=findViewById(R.id.button_loadmore);
        page_inc.setOnClickListener(this);
        page_dec.setOnClickListener(this);
        button_loadmore.setOnClickListener(this);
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


    @Override
    public void onBackPressed() {
        // An open search is closed first, so back dismisses the search instead of leaving the
        // screen.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
            finish();
        }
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
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.page_inc:
                pageIncrement();
                break;

            case R.id.page_dec:
                pageDecrement();

                break;

            case R.id.bt_Gpage:
                SearchDailogFragment.newInstance(currentPage,totalPages).show(getSupportFragmentManager(), "");


                break;
            case R.id.button_loadmore:
                // Reloads the current page's rows from the database without changing currentPage.
                addData("button");
                break;

        }
    }

    /**
     * Steps back one page unless already on page 1; the next-page label and arrow are made visible
     * first, even on page 1. Example: going from page 3 to 2 sets the labels to 1 and 3, then
     * addData reloads rows from offset 50.
     */
    private void pageDecrement(){
        tv_page_inc.setVisibility(View.VISIBLE);
        arow_inc.setVisibility(View.VISIBLE);
        if (currentPage != 1) {
            currentPage--;
            String prevPage=String.valueOf(currentPage-1);
            String nxtpage=String.valueOf(currentPage+1);
            tv_page_dec.setText(prevPage);
            tv_page_inc.setText(nxtpage);
            addData("decrement");
        }
    }
    /**
     * mode only matters as "initial" versus anything else: "initial" reuses the rows loaded in
     * onCreate, and every other value queries the current page again. Each database access is
     * wrapped in its own open and close.
     */
    private void addData(String mode) {
       db.open(this);
        int size=db.getObjectiveSize(catId); // Total Number of Questions
        db.close();
       // Ceiling division by the page size: 120 questions give 2 full pages with a remainder of
       // 20, so totalPages becomes 3; 0 questions give 0 pages.
       totalPages= size/50;
        if(size%50!=0){
            totalPages++;
        }

        if(!mode.equals("initial")) {
            db.open(this);
            // Offset is (currentPage-1)*50 with a count of 50; for page 2 this asks for rows from
            // offset 50.
            objectiveArrayList = db.getObjective(catId, Integer.toString((currentPage-1)*50), "50");
            db.close();
        }
        // A new adapter is built on every call, so the click listener has to be set on it again,
        // or explanation and bookmark taps would not reach this activity.
        objectiveAdapter = new ObjectiveAdapter(this,objectiveArrayList,currentPage);
        recyclerView.setAdapter(objectiveAdapter);
        objectiveAdapter.setOnClickListner(this);
        objectiveAdapter.notifyDataSetChanged();
        bottomview.setVisibility(View.VISIBLE);
        bt_page.setText("Goto Page");
        // The labels show the neighbouring page numbers; on page 1 the previous label reads 0.
        String prevPage=String.valueOf(currentPage-1);
        String nxtpage=String.valueOf(currentPage+1);

        // On the last page, or with no pages, the next-page label and arrow are hidden.
        if(currentPage>=totalPages){
            tv_page_dec.setText(prevPage);
            tv_page_inc.setVisibility(View.GONE);
            arow_inc.setVisibility(View.GONE);

        }else{
            tv_page_inc.setVisibility(View.VISIBLE);
            arow_inc.setVisibility(View.VISIBLE);
            tv_page_dec.setText(prevPage);
            tv_page_inc.setText(nxtpage);

        }

    }


    /**
     * Advances only while below totalPages. With 3 pages, going from 2 to 3 gives a next label of
     * 4, which exceeds the count, so the next label and arrow are hidden before addData repeats
     * the same check.
     */
    private void pageIncrement() {

        if (currentPage < totalPages) {
            currentPage++;
            String nxtpage=String.valueOf(currentPage+1);
            String prevPage=String.valueOf(currentPage-1);
            tv_page_inc.setText(nxtpage);
            tv_page_dec.setText(prevPage);
            if(Integer.parseInt(nxtpage)>totalPages){
                tv_page_inc.setVisibility(View.GONE);
                arow_inc.setVisibility(View.GONE);
            }else{
                tv_page_inc.setText(nxtpage);
            }
            addData("increment");
        }
    }

    @Override
    public void onGetPageNumber(int pageNumber) {
        // The page number is used as given for the query offset, so it should lie between 1 and
        // totalPages.
        currentPage=pageNumber;
        addData("search");
    }

    @Override
    public void onExplanationButtonClick(String explanationType, String explanation) {
        // Types are matched ignoring case; a type other than TEXT, IMAGE or MATHML shows nothing.
        if(explanationType.equalsIgnoreCase("TEXT")){
            CommonUtils.showTextExplanationFragmentDialog(ObjectiveActivity.this,"EXPLANATION",explanation);
        }else if(explanationType.equalsIgnoreCase("IMAGE")){
            // The explanation holds a file name, and the part before its last dot names a drawable
            // resource, so "fig1.png" looks up drawable "fig1"; the name must therefore contain a
            // dot.
            CommonUtils.showImageExplanationFragmentDialog(ObjectiveActivity.this,"EXPLANATION",getResources().getIdentifier(explanation.substring(0,explanation.lastIndexOf(".")), "drawable", getPackageName()));
        }else if(explanationType.equalsIgnoreCase("MATHML")){
            CommonUtils.showMathmlExplanationFragmentDialog(ObjectiveActivity.this,"EXPLANATION",explanation);
        }
    }


    @Override
    public void onBookmarked(int qid, int pos, int status) {
        // The in-memory row at pos is updated along with the database, so the shown page matches
        // the stored bookmark; status 1 means added, and any other value is reported as removed.
        objectiveArrayList.get(pos).setBookmark(status);
        db.open(this);
        db.bookmarkObjective(qid,status);
        db.close();
        if (status==1){
            CommonUtils.showToast(getApplicationContext(),"Added to Bookmark");

        }else {
            CommonUtils.showToast(getApplicationContext(),"Removed from Bookmark");
        }

    }



}
