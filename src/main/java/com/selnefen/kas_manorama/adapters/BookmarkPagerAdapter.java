/*
 * Supplies the two bookmark tabs to a pager: position 0 creates the multiple-choice bookmark
 * fragment and every other position creates the objective one.
 */
package com.selnefen.kas_manorama.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selnefen.kas_manorama.ui.book_mark.fragments.McqBookmarkFragment;
import com.selnefen.kas_manorama.ui.book_mark.fragments.ObjectiveBookmarkFragment;

public class BookmarkPagerAdapter extends FragmentPagerAdapter {
    /**
     * getCount returns this fixed value, so the pager only asks for positions 0 and 1.
     */
    private int mNumOfTab = 2;

    public BookmarkPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return McqBookmarkFragment.newInstance();
        } else {
            return ObjectiveBookmarkFragment.newInstance();
        }


    }

    @Override
    public int getCount() {
        return this.mNumOfTab;
    }
}
