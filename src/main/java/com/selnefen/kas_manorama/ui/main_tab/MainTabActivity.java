/*
 * Reads the tab rows once in onCreate and adds one TabLayout tab per row. The same list goes to
 * SectionsPagerAdapter, so tab i and page i stand for the same row. Two listeners keep tabs and
 * pages in step in both directions. Menu items either start another screen or toggle night mode
 * through nightMode. Back opens a confirmation dialog, and only its positive button ends the
 * activity.
 */
package com.selnefen.kas_manorama.ui.main_tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnefen.kas_manorama.BaseModeActivity;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.adapters.SectionsPagerAdapter;
import com.selnefen.kas_manorama.database.DbCipherTableResult;
import com.selnefen.kas_manorama.interfacess.INightMode;
import com.selnefen.kas_manorama.interfacess.OnConfirmAlertDialogClickListner;
import com.selnefen.kas_manorama.pojo.HorizontalTabs;
import com.selnefen.kas_manorama.ui.book_mark.BookmarkActivity;
import com.selnefen.kas_manorama.ui.search.GlobalSearch;
import com.selnefen.kas_manorama.ui.staticdata.disclaimer.DisclaimerActivity;
import com.selnefen.kas_manorama.ui.suggestion.Suggestion;
import com.selnefen.kas_manorama.utils.CommonUtils;
import com.selnefen.kas_manorama.utils.Constants;
import com.selnefen.kas_manorama.utils.GlobalPreferManager;

import java.util.ArrayList;

/**
 * Home screen: one tab per horizontaltabs row. Its menu opens search, bookmarks, suggestions and
 * the disclaimer and switches night mode; back asks before leaving.
 */
public class MainTabActivity extends BaseModeActivity implements INightMode, OnConfirmAlertDialogClickListner {

    /**
     * Kept as a field so onChangeTitle can check that a toolbar was set up before it touches the
     * action bar.
     */
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DbCipherTableResult db = new DbCipherTableResult(this);
        // Opened only for the one read and closed straight after; the tab list lives on in memory.
        db.open(this);
        ArrayList<HorizontalTabs> tabs = db.getHorizontalTabs();
        db.close();

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        for (HorizontalTabs tab : tabs) {
            // Tabs are added in list order, which is the order the pager adapter uses for pages.
            tabLayout.addTab(tabLayout.newTab().setText(tab.getTabName()));
        }
        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), tabs));
        // Swiping a page selects the matching tab, and tapping a tab (next line) moves the pager;
        // without both, the two would drift apart.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_tab, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_global_search:
                startActivity(new Intent(this, GlobalSearch.class));
                return true;
            case R.id.action_bookmark:
                startActivity(new Intent(this, BookmarkActivity.class));
                return true;
            case R.id.action_suggestion:
                startActivity(new Intent(this, Suggestion.class));
                return true;
            case R.id.action_disclaimer:
                startActivity(new Intent(this, DisclaimerActivity.class));
                return true;
            case R.id.action_night_mode:
                // Toggles on the current default: night-yes becomes night-no, and any other value,
                // such as following the system, becomes night-yes.
                nightMode(AppCompatDelegate.getDefaultNightMode() == Constants.MODE_NIGHT_YES
                        ? Constants.MODE_NIGHT_NO : Constants.MODE_NIGHT_YES);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the mode, so BaseModeActivity applies it on later starts, then switches to it.
     */
    @Override
    public void nightMode(int mode) {
        GlobalPreferManager.setInt(GlobalPreferManager.Keys.NIGHT_MODE, mode);
        switchMode(mode);
    }

    @Override
    public void onBackPressed() {
        // Overrides back without calling super, so back never closes the screen directly; the
        // three empty strings fill the dialog's middle arguments.
        CommonUtils.showExitAlertFragmentDialog(this, "Exit", "Do you want to exit the app?", "", "", "", "Yes", "No");
    }

    @Override
    public void onPositiveButtonClick(String callFrom) {
        // callFrom is not checked, so any positive click from the exit dialog finishes the
        // activity.
        finish();
    }

    @Override
    public void onNegativeButtonClick(String callFrom) {
    }

    @Override
    public void replaceFragment(Fragment baseFragment) {
    }

    @Override
    public void onChangeTitle(String title) {
        // toolbar is null until onCreate assigns it, so a title change arriving earlier is
        // dropped.
        if (toolbar != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
