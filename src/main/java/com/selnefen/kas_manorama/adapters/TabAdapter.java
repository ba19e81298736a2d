/*
 * Supplies the two pages of the search pager: multiple-choice results first and objective results
 * second.
 */
package com.selnefen.kas_manorama.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selnefen.kas_manorama.ui.search.MultipleChoiceFragment;
import com.selnefen.kas_manorama.ui.search.ObjectiveFragment;

public class TabAdapter extends FragmentPagerAdapter {

    /**
     * Fixed at two, so getItem is asked only for positions 0 and 1, and any position other than 0
     * gets the objective page.
     */
    int totalTabs = 2;

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {

        if (i == 0) {
            return MultipleChoiceFragment.newInstance();
        } else {
            return ObjectiveFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
