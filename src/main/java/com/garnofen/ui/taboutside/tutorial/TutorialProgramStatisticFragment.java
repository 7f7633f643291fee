/*
 * Shows a tutorial page with an HTML header from resources and a close button that asks the host
 * to close. The header text comes through getSafeString, which returns an empty string when the
 * fragment is detached. The hand image is bound in setupViews, but this page does not change it.
 */
package com.garnofen.ui.taboutside.tutorial;

import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevel.garnofen.android.store.R;

public class TutorialProgramStatisticFragment extends BaseTutorialFragment {

    TextView headerText;
    ImageView handImage;
    ImageButton closeButton;

    @Override
    protected void setupViews(View view) {
        handImage = (ImageView) view.findViewById(R.id.hand_tutorial);
        headerText = (TextView) view.findViewById(R.id.header);
        // The header is read through getSafeString, so an unattached fragment shows an empty
        // header rather than failing.
        headerText.setText(Html.fromHtml(getSafeString(R.string.header_tut_2)));
        closeButton = (ImageButton) view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers hosts that do not implement the callback and the time
                // after onDetach.
                if (callback != null) {
                    callback.close();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_tutorial_second_page;
    }
}
