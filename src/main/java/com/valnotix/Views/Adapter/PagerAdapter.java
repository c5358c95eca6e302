/*
 * Supplies the tab pages of a pager, creating a live-session fragment for the first tab and a
 * resources fragment for the second, with the page count taken from the constructor.
 */
package com.valnotix.Views.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valnotix.Views.LiveSessionFragment;
import com.valnotix.Views.ResourcesFragment;

public class PagerAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;

    public PagerAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LiveSessionFragment();
            case 1:
                return new ResourcesFragment();
            default:
                // Positions 2 and above have no page, so a totalTabs above 2 would make the pager
                // receive null here.
                return null;
        }
    }
    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}
