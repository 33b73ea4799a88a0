/*
 * Supplies a view pager with its pages and tab titles from a list and an array that are held by
 * reference and never copied. Page i shows fragments.get(i) under titles[i], and the page count
 * comes from the list alone.
 */
package net.norrara.englishanswer.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the given fragments, with the given titles as page titles. FragmentPagerAdapter
 * keeps fragments by position, so two adapters on one pager share the fragments at equal
 * positions.
 */
public class TabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private String[] titles;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as the fragment list, since getCount never looks at it;
        // a shorter array throws ArrayIndexOutOfBoundsException for the last pages.
        return titles[position];
    }
}
