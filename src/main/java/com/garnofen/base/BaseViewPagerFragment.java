/*
 * Base fragment that inflates a subclass layout holding a view pager and a tab strip, then fills
 * the pager with child fragments from createFragments, titled and counted by getTitles. With
 * preload on, onCreateView attaches the adapter and builds the fragment list. With preload off, a
 * subclass must call setupAdapter itself later, and that call builds the list at that moment.
 */
package com.garnofen.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public abstract class BaseViewPagerFragment extends BaseFragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ViewPagerAdapter pagerAdapter;

    private List<Fragment> fragments;

    // when set, the adapter is attached while the views are bound
    protected boolean preload = true;

    private void bindViews(View view) {

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // With preload on, the adapter is attached while fragments is still null, and onCreateView
        // fills the list only after bindViews returns, so getItem must not be called before then.
        if (preload)
            setupAdapter();

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void setupAdapter() {

        // With preload off, the list is built here on each call, just before a new adapter
        // replaces the old one.
        if (!preload)
            fragments = createFragments();

        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(getLayoutId(), container, false);

        initViews(rootview);
        bindViews(rootview);

        if (preload)
            fragments = createFragments();

        return rootview;
    }

    protected abstract void initViews(View view);

    protected abstract int getLayoutId();

    protected abstract List<Fragment> createFragments();

    protected abstract String[] getTitles();

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from getTitles and not from the fragment list, so both must
            // have the same length; a shorter list makes getItem throw IndexOutOfBoundsException.
            return getTitles().length;
        }

        public String makeFragmentTag(int position) {
            // Builds the same tag format FragmentPagerAdapter gives its page fragments, from the
            // pager id and the position, so a page's fragment can be found by tag in the child
            // fragment manager.
            return "android:switcher:" + R.id.viewpager + ":" + position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitles()[position];
        }
    }
}
