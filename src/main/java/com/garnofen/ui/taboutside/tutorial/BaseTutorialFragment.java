package com.garnofen.ui.taboutside.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.ui.taboutside.base.BaseFragment;

/**
 * Base for tutorial pages. Subclasses supply the layout id through getLayoutId() and bind
 * their views in setupViews() once the view exists.
 */
public abstract class BaseTutorialFragment extends BaseFragment {


    protected TutorialFragmentCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    // Returns an empty string when the fragment is not attached to a live activity.
    public String getSafeString(int resId) {
        if (isAdded() && !isDetached() && activity != null && !activity.isFinishing()) {
            // A failed lookup also yields an empty string instead of throwing to the caller.
            try {
                return getString(resId);
            } catch (Exception e) {
                return "";
            }
        }

        return "";
    }

    @Override
    public void onDetach() {
        super.onDetach();

        callback = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    protected abstract void setupViews(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // callback stays null when the host does not implement TutorialFragmentCallback, and onDetach()
        // sets it back to null.
        if (context instanceof TutorialFragmentCallback) {
            callback = (TutorialFragmentCallback) context;
        }
    }
}
