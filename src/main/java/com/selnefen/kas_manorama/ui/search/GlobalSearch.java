/*
 * Runs a search screen with a toolbar search field above two tabs, "MCQ" and "OBJECTIVE", whose
 * pages come from a ViewPager. Each text change in the search field goes to every ISearch held in
 * mISearchList. Fragments fill and empty that list through addSearch and removeSearch, which both
 * fragments here call from onAttach and onDetach. Choosing a tab moves the pager, and swiping the
 * pager moves the tab indicator, so the two stay in step. Closing the search field starts
 * MainTabActivity and finishes this activity.
 */
package com.selnefen.kas_manorama.ui.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.adapters.TabAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.interfacess.OnFragmentInteractionListener;
import com.selnefen.kas_manorama.pojo.Mcq;
import com.selnefen.kas_manorama.ui.main_tab.MainTabActivity;
import com.selnefen.kas_manorama.utils.CommonUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearch extends AppCompatActivity implements OnFragmentInteractionListener, TabLayout.OnTabSelectedListener, IFragmentListener {
    MaterialSearchView searchView;
    List<Mcq> ItemList;
    private DbCipherTableResult db;
    ViewPager viewPager;
    /**
     * Receivers are kept in the order they register. A receiver added twice gets each query twice,
     * and remove drops only its first occurrence.
     */
    private List<ISearch> mISearchList = new ArrayList<>();
    private String s_search = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Search");


        searchView = findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        searchView.setHint("Search");
        searchView.setHintTextColor(Color.GRAY);

        // Every change in the field's text reaches this listener, so fragments filter as the user
        // types, without waiting for a submit.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (newText == "") {
                    CommonUtils.showToast(getApplicationContext(), "Enter search value!!!");
                } else {
                    // Forward the query to every registered search fragment
                    for (ISearch listener : mISearchList) {
                        listener.onTextQuery(newText);
                    }
                }

                return false;
            }
        });
        // The pager and tabs are set up before the database read, and each fragment loads its own
        // rows when its view is created.
        initViews();

        // The database is opened only for this one read and closed right after it.
        db = new DbCipherTableResult(this);
        db.open(this);
        ItemList = db.getAllMcq();
        db.close();
    }

    private void initViews() {

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addTab(tabLayout.newTab().setText("MCQ"));
        tabLayout.addTab(tabLayout.newTab().setText("OBJECTIVE"));
        viewPager = findViewById(R.id.container);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);

        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);


        MenuItem item = menu.findItem(R.id.action_search);
        // Binding the field to the menu item lets that item open and close it.
        searchView.setMenuItem(item);

        // The search action runs as soon as the menu is built, so the field opens without a tap.
        menu.performIdentifierAction(R.id.action_search, 0);

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                // Closing the field leaves the screen. MainTabActivity is started, and finish
                // removes this activity from the back stack.
                startActivity(new Intent(GlobalSearch.this, MainTabActivity.class));
                finish();

            }
        });


        return true;

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used directly as the page index, so tab order must match the adapter's
        // page order.
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void replaceFragment(Fragment newFragment) {

    }

    @Override
    public void onChangeTitle(String title) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void addSearch(ISearch search) {
        // Called by a fragment when it attaches, so from then on it gets every query.
        mISearchList.add(search);
    }

    @Override
    public void removeSearch(ISearch search) {
        // Called by a fragment when it detaches, so it stops getting queries.
        mISearchList.remove(search);
    }


}
