/*
 * Bookmarks screen made of a toolbar with an up arrow, a TabLayout with MCQ and OBJECTIVE tabs,
 * and a ViewPager of BookmarkPagerAdapter pages. A pair of listeners keeps the tabs and pages in
 * step. As the OnFragmentInteractionListener host, it lets its pages change the toolbar title but
 * ignores their requests to replace a fragment.
 */
package com.selnefen.kas_manorama.ui.book_mark;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnefen.kas_manorama.BaseModeActivity;
import com.selnefen.kas_manorama.R;
import com.selnefen.kas_manorama.adapters.BookmarkPagerAdapter;
import com.selnefen.kas_manorama.interfacess.OnFragmentInteractionListener;

/**
 * Bookmarked questions in two tabs, MCQ and objective, in BookmarkPagerAdapter's order.
 */
public class BookmarkActivity extends BaseModeActivity implements OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Bookmarks");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The tabs are added by hand rather than from the adapter, so their order must match the
        // pages BookmarkPagerAdapter returns.
        tabLayout.addTab(tabLayout.newTab().setText("MCQ"));
        tabLayout.addTab(tabLayout.newTab().setText("OBJECTIVE"));
        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new BookmarkPagerAdapter(getSupportFragmentManager()));
        // There is one listener for each direction: swiping a page moves the tab indicator, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves the same as back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void replaceFragment(Fragment baseFragment) {
    }

    @Override
    public void onChangeTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
