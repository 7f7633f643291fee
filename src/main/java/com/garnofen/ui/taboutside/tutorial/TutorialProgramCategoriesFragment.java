/*
 * Shows a tutorial page whose header is HTML text from resources, with a close button that asks
 * the host to close. The header goes through getSafeString, so the page falls back to an empty
 * header when the fragment is not attached to a live activity.
 */
package com.garnofen.ui.taboutside.tutorial;

import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevel.garnofen.android.store.R;

public class TutorialProgramCategoriesFragment extends BaseTutorialFragment {

    TextView headerText;
    ImageView handImage;
    ImageButton closeButton;

    @Override
    protected void setupViews(View view) {
        handImage = (ImageView) view.findViewById(R.id.hand_tutorial);
        headerText = (TextView) view.findViewById(R.id.header);
        // Html.fromHtml turns the markup in the string resource into styled text.
        headerText.setText(Html.fromHtml(getSafeString(R.string.header_tut_3)));
        closeButton = (ImageButton) view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through the host, so nothing happens when no callback is attached.
                if (callback != null) {
                    callback.close();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_tutorial_third_page;
    }
}
