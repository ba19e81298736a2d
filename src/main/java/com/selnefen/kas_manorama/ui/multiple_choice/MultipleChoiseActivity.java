/*
 * Shows the multiple-choice questions of one category in pages of 50 rows, with a live text
 * filter, page navigation, explanation dialogs and bookmarking. onCreate reads cat_id, loads the
 * first 50 rows directly, and then calls addData("initial"), which counts the rows, sets
 * totalPages and builds the adapter without a second query. The arrow buttons, the load-more
 * button and a page picked in SearchDailogFragment (returned through onGetPageNumber) each set
 * currentPage and call addData. addData then reads the slice at offset (currentPage-1)*50 and
 * swaps in a new adapter. The database helper is opened and closed around each query rather than
 * kept open.
 */
package com.selnefen.kas_manorama.ui.multiple_choice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.selnefen.kas_manorama.adapters.MultipleChoiceAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.interfacess.OnClickMultipleChoiseItem;
import com.selnefen.kas_manorama.interfacess.OnFragmentInteractionListener;
import com.selnefen.kas_manorama.interfacess.OnPageSearchListener;
import com.selnefen.kas_manorama.pojo.Mcq;
import com.selnefen.kas_manorama.ui.dialog_fragments.SearchDailogFragment;
import com.selnefen.kas_manorama.utils.CommonUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.List;

public class MultipleChoiseActivity extends BaseModeActivity implements OnFragmentInteractionListener, OnPageSearchListener, View.OnClickListener, OnClickMultipleChoiseItem {
    private OnFragmentInteractionListener mListener;
    private Toolbar toolbar;
    private String title, catId;
    /**
     * Pages are numbered from 1. totalPages stays 0 until addData first computes it.
     */
    private int currentPage = 1;
    private int totalPages;

    private LinearLayout page_inc, page_dec, linear_layout_button, bottomview;
    private TextView tv_page_inc, tv_page_dec, tv_error;
    private Button bt_page;
    private ImageView arow_inc;
    private ProgressBar pb_inticator;

    private RecyclerView recyclerView;
    EditText Edittext;
    List<Mcq> ItemList;
    private MultipleChoiceAdapter multipleChoiceAdapter;
    private DbCipherTableResult db;
    MaterialSearchView searchView;
    Button button_loadmore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_choise);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Multiple Choice Questions");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        searchView = findViewById(R.id.search_view);
        searchView.setVoiceSearch(false); //or true
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit only shows a toast. Returning false leaves the search view's own
                // submit handling in place.
                if ("".equals(query)) {
                    CommonUtils.showToast(getApplicationContext(), "Enter search value!!!");
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The adapter is null until addData runs later in onCreate. The filter only sees
                // the page that is loaded, at most 50 rows, and it is lost whenever addData builds
                // a new adapter.
                if (multipleChoiceAdapter != null) {
                    multipleChoiceAdapter.getFilter().filter(newText);
                }
                Log.i("###########", newText);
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
        Intent intent = getIntent();
        if (getIntent().getExtras() != null) {
            title = intent.getStringExtra("title");
            catId = intent.getStringExtra("cat_id");

        }
        db = new DbCipherTableResult(this);
        db.open(this);
        // The offset and the limit are passed as strings. This first page is reused by
        // addData("initial") and is not read a second time.
        ItemList = db.getMcq(catId, "0", "50");
        db.close();
        initViews();
        addData("initial");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Linking the menu item lets the toolbar's search action open this MaterialSearchView.
        searchView.setMenuItem(item);
        return true;
    }

    private void initViews() {

        bt_page = findViewById(R.id.bt_Mpage);
        bt_page.setOnClickListener(this);

        page_dec = findViewById(R.id.page_dec);
        page_inc = findViewById(R.id.page_inc);
        linear_layout_button = findViewById(R.id.linear_layout_button);
        tv_page_inc = findViewById(R.id.tv_page_inc);
        tv_page_dec = findViewById(R.id.tv_page_dec);
        arow_inc = findViewById(R.id.arrow_inc);

        tv_error = findViewById(R.id.tv_error);
        bottomview = findViewById(R.id.bottomview);

        pb_inticator = findViewById(R.id.pb_inticator);

        recyclerView = findViewById(R.id.rv_multiplechoice);

        button_loadmore = findViewById(R.id.button_loadmore);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        page_inc.setOnClickListener(this);
        page_dec.setOnClickListener(this);

        button_loadmore.setOnClickListener(this);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search box and only leaves the screen when no search is
        // showing.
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
    public void showProgress() {
        pb_inticator.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        pb_inticator.setVisibility(View.GONE);
    }

    @Override
    public void replaceFragment(Fragment fragment) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.page_dec:
                pageDecrement();
                break;

            case R.id.page_inc:
                pageIncrement();
                break;
            case R.id.button_loadmore:
                // Any mode other than "initial" makes addData read the slice again. currentPage is
                // not changed here, so this reloads the page the user is on.
                addData("");
                break;
            case R.id.bt_Mpage:
                // The dialog gets the current page and the page count. The page the user picks
                // comes back through onGetPageNumber.
                SearchDailogFragment frag = SearchDailogFragment.newInstance(currentPage, totalPages);
                frag.show(getSupportFragmentManager(), "");

                break;


        }

    }

    /**
     * On page 1 the page does not change; only the next label and its arrow are made visible. For
     * example, from page 3 currentPage becomes 2, the labels read 1 and 3, and page 2 is loaded.
     */
    private void pageDecrement() {
        tv_page_inc.setVisibility(View.VISIBLE);
        arow_inc.setVisibility(View.VISIBLE);
        if (currentPage != 1) {
            currentPage -= 1;
            String dec = String.valueOf(currentPage - 1);
            String plus = String.valueOf(currentPage + 1);
            tv_page_dec.setText(dec);
            tv_page_inc.setText(plus);
            addData("decrement");
        }
    }

    private void addData(String mode) {
        db.open(this);
        int questionCount = db.getMcqSize(catId);
        db.close();

        // This is a ceiling division. For example, 120 rows gives 120/50 = 2 with 20 left over, so
        // there are 3 pages. Zero rows gives 0 pages, and then currentPage (1) >= totalPages hides
        // the next label.
        totalPages = questionCount / 50;

        if (questionCount % 50 != 0)
            totalPages = totalPages + 1;


        // The initial call keeps the list that onCreate loaded. Every other mode reads it again
        // for currentPage.
        if (!mode.equals("initial")) {
            db.open(this);
            // Page 3, for example, reads offset "100" with limit "50".
            ItemList = db.getMcq(catId, Integer.toString(((currentPage - 1) * 50)), "50");
            db.close();
        }

        // A new adapter is built on every call. It gets currentPage and has the click listener
        // registered again, because the old adapter and its filter are discarded.
        multipleChoiceAdapter = new MultipleChoiceAdapter(this, ItemList,currentPage);
        recyclerView.setAdapter(multipleChoiceAdapter);
        multipleChoiceAdapter.setOnClickListner(this);
        multipleChoiceAdapter.notifyDataSetChanged();
        bottomview.setVisibility(View.VISIBLE);
        bt_page.setText("Goto Page");
        // On page 1 the previous label is set to "0".
        String dec = String.valueOf(currentPage - 1);
        String plus = String.valueOf(currentPage + 1);
        // On the last page, or with no pages, the next label and its arrow are hidden. Otherwise
        // they are shown with currentPage+1.
        if (currentPage >= totalPages) {
            tv_page_dec.setText(dec);
            tv_page_inc.setVisibility(View.GONE);
            arow_inc.setVisibility(View.GONE);
        } else {
            tv_page_inc.setVisibility(View.VISIBLE);
            arow_inc.setVisibility(View.VISIBLE);
            tv_page_dec.setText(dec);
            tv_page_inc.setText(plus);
        }

    }

    private void pageIncrement() {

        // For example, with totalPages 3 and currentPage 2, the page becomes 3 and the next label
        // would read "4". That is past the last page, so the label and its arrow are hidden.
        // addData then sets the labels again for the new page.
        if (currentPage < totalPages) {
            // checking total page so that user will not go beyond from last page.
            currentPage += 1;
            String plus = String.valueOf(currentPage + 1);
            String dec = String.valueOf(currentPage - 1);
            tv_page_inc.setText(plus);
            tv_page_dec.setText(dec);
            if (Integer.parseInt(plus) > totalPages) {
                tv_page_inc.setVisibility(View.GONE);
                arow_inc.setVisibility(View.GONE);
            } else {
                tv_page_inc.setText(plus);
            }
            addData("increment");
        }
    }

    @Override
    public void onGetPageNumber(int page) {
        Log.d("PAGE NUMBER", page + "");
        currentPage = page;
        addData("search");

    }

    @Override
    public void onExplanationButtonClick(String explanationType, String explanation) {

        // The type is matched without regard to case. A type other than TEXT, IMAGE or MATHML
        // shows nothing.
        if (explanationType.equalsIgnoreCase("TEXT")) {
            CommonUtils.showTextExplanationFragmentDialog(MultipleChoiseActivity.this, "EXPLANATION", explanation);
        } else if (explanationType.equalsIgnoreCase("IMAGE")) {
            // The part after the last dot is cut from the file name, and the rest is looked up as
            // a drawable in this app's package. For example, "q12.png" is looked up as "q12".
            // getIdentifier returns 0 when no such drawable exists.
            int drawableResourceId = this.getResources().getIdentifier(explanation.substring(0, explanation.lastIndexOf(".")), "drawable", this.getPackageName());
            CommonUtils.showImageExplanationFragmentDialog(MultipleChoiseActivity.this, "EXPLANATION", drawableResourceId);
        } else if (explanationType.equalsIgnoreCase("MATHML")) {
            CommonUtils.showMathmlExplanationFragmentDialog(MultipleChoiseActivity.this, "EXPLANATION", explanation);
        }


    }

    @Override
    public void onBookmarked(int id, int position, int bookamrked) {
        // The in-memory row is found by its list position, and the database row is updated by its
        // id. A flag of 1 is reported as added; any other value is reported as removed.
        ItemList.get(position).setBookmark(bookamrked);
        db.open(this);
        db.bookmarkMultichoise(id, bookamrked);
        db.close();
        if (bookamrked == 1) {
            CommonUtils.showToast(getApplicationContext(), "Added to Bookmark");
        } else {
            CommonUtils.showToast(getApplicationContext(), "Removed from Bookmark");
        }
    }
}
