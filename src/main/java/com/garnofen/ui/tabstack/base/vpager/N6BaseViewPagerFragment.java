/*
 * Shows a tabbed screen by inflating a layout that holds a ViewPager and a TabLayout, and filling
 * the pager from the pages and titles a subclass supplies. onCreateView inflates the layout, and
 * initViews then attaches the adapter before linking the tabs to the pager. The adapter runs on
 * the child fragment manager, and it asks for the fragment list only once, when it is built.
 */
package com.garnofen.ui.tabstack.base.vpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public abstract class N6BaseViewPagerFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ViewPagerAdapter adapter;

    protected abstract String[] getTabTitles();

    protected abstract List<Fragment> getFragments();

    private void initViews(View root) {
        viewPager = root.findViewById(R.id.viewpager);
        setupAdapter(viewPager);
        tabLayout = root.findViewById(R.id.tabs);
        // The adapter is already set at this point, so the tabs are built from its page count and
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpager, container, false);
        initViews(view);
        return view;
    }

    private void setupAdapter(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            // The list is fetched once here and kept, so later changes to what getFragments
            // returns do not reach this adapter.
            fragments = getFragments();
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, not from the fragments, so with three titles
            // and two fragments, getItem(2) returns null.
            return getTabTitles().length;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments != null && fragments.size() > position)
                return fragments.get(position);
            else return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitles()[position];
        }
    }

}
