/*
 * Builds one pager page per tab in the given list. Each page is either a list screen keyed by the
 * tab's id or a web page for the tab's url.
 */
package com.selnefen.kas_manorama.adapters;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selnefen.kas_manorama.pojo.HorizontalTabs;
import com.selnefen.kas_manorama.ui.main_tab.fragments.list.ListFragment;
import com.selnefen.kas_manorama.ui.main_tab.fragments.website.WebViewFragment;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private int mNumOfTab;
    private ArrayList<HorizontalTabs> tabList;

    public SectionsPagerAdapter(FragmentManager fm, ArrayList<HorizontalTabs> list) {
        super(fm);
        this.tabList = list;
        // The count is taken once here, so tabs added to or removed from the list later do not
        // change getCount.
        mNumOfTab = tabList.size();
    }

    // tabs without a url show a list, the others a webview
    @Override
    public Fragment getItem(int i) {

        // TextUtils.isEmpty counts a null url as empty, so such tabs also get a list.
        if (TextUtils.isEmpty(tabList.get(i).getUrl())) {
            // for list
            return ListFragment.newInstance(tabList.get(i).getTabId());
        } else {
            // for webview
            return WebViewFragment.newInstance(tabList.get(i).getUrl(), 1);
        }
    }

    @Override
    public int getCount() {
        return mNumOfTab;
    }


}
