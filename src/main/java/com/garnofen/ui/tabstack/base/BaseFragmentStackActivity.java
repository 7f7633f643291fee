/*
 * Shows one fragment at a time in fragment_container and keeps earlier fragments per tab as
 * FragmentData snapshots in a FragmentTabsManager. navigateTo either snapshots the current
 * fragment onto currentTabId's stack or calls clear on it if it is Clearable, then replaces it.
 * restoreTabFragment and popTopFragment rebuild fresh fragments from those snapshots. The manager
 * is created in onCreate, parcelled under "tab_stack_state", restored from it, and nulled in
 * onDestroy.
 */
package com.garnofen.ui.tabstack.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garnofen.ui.tabstack.FragmentData;
import com.garnofen.ui.tabstack.FragmentTabsManager;
import com.ixdevel.garnofen.android.store.R;

public class BaseFragmentStackActivity extends AppCompatActivity {

    protected FragmentTabsManager tabsManager;
    protected int currentTabId;
    protected Fragment currentFragment;

    protected void clearCurrentFragment() {
        if (currentFragment != null && currentFragment instanceof Clearable) {
            ((Clearable) currentFragment).clear();
        }
    }

    /**
     * Pops from the most recently touched tab. Returns null when there are no stacks or when that
     * tab's stack was already cleared, which yields a null snapshot.
     */
    protected Pair<Integer, Fragment> popTopFragment() {
        Pair<Integer, FragmentData> fragmentData = tabsManager.popCurrent();
        if (fragmentData != null && fragmentData.second != null && fragmentData.first != null) {
            return new Pair<>(fragmentData.first, fragmentData.second.toFragment(this));
        } else{
            return  null;
        }
    }

    public void saveFragment(int tabId, Fragment fragment) {
        try {
            // If capturing fails, the error is printed and nothing is pushed, so that fragment
            // cannot be restored later.
            FragmentData fragmentData = FragmentData.capture(getSupportFragmentManager(), fragment);
            tabsManager.pushFragment(tabId, fragmentData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragmentTransaction != null) {
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            // commitAllowingStateLoss lets the replace go through even after instance state was
            // saved, at the cost that the change may be missing after a restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
        // currentFragment is set even if no transaction was committed.
        currentFragment = fragment;
    }

    public void navigateForward(Fragment fragment) {
        navigateTo(fragment, true);
    }

    protected Fragment restoreTabFragment(int tabId) {
        // Popping also makes this tab the most recent. Returns null when the tab has nothing
        // saved.
        FragmentData fragmentData = tabsManager.popFragment(tabId);
        if (fragmentData != null) {
            return fragmentData.toFragment(this);
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabsManager = new FragmentTabsManager();
    }

    @Override
    protected void onDestroy() {
        tabsManager = null;
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getParcelable returns null when the key is absent, and restoreState ignores null.
        tabsManager.restoreState(savedInstanceState.getParcelable("tab_stack_state"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("tab_stack_state", tabsManager.saveState());
    }

    public void navigateTo(Fragment fragment, boolean saveCurrentFragment) {
        if (currentFragment != null) {
            if (saveCurrentFragment) {
                // The snapshot is taken before the replace, while the fragment is still held by
                // the fragment manager, which capture needs.
                saveFragment(currentTabId, currentFragment);
            } else {
                clearCurrentFragment();
            }
        }
        replaceFragment(fragment);
    }
}
