/*
 * Shows a static usage page for match details. Its only action is a close button, which asks the
 * host through the callback to close. The click does nothing when no host callback is attached.
 */
package com.garnofen.ui.taboutside.tutorial;

import android.view.View;
import android.widget.ImageButton;

import com.ixdevel.garnofen.android.store.R;

public class TutorialMatchDetailUsageFragment extends BaseTutorialFragment {

    ImageButton closeButton;

    public static TutorialMatchDetailUsageFragment newInstance() {
        return new TutorialMatchDetailUsageFragment();
    }

    @Override
    protected void setupViews(View view) {
        closeButton = (ImageButton) view.findViewById(R.id.close_btn);
        // The callback is null when the host does not implement the interface, or after onDetach,
        // so the click checks for it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.close();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_match_detail_usage;
    }
}
