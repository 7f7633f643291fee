/*
 * Shows a tutorial page with formatted info text and two buttons. Close asks the host to close,
 * and send asks the host to open the message screen, which in TutorialActivity replaces this page
 * with MessageFragment. Each button does nothing when no host callback is attached.
 */
package com.garnofen.ui.taboutside.tutorial;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdevel.garnofen.android.store.R;

public class TutorialProgramMessageFragment extends BaseTutorialFragment {

    protected Button sendButton;
    protected Button closeButton;
    protected TextView infoText;

    public static TutorialProgramMessageFragment newInstance() {
        return new TutorialProgramMessageFragment();
    }


    @Override
    protected void setupViews(View view) {
        closeButton = (Button) view.findViewById(R.id.close_btn);
        sendButton = (Button) view.findViewById(R.id.send_message);
        infoText = (TextView) view.findViewById(R.id.info_text);

        // Unlike the pages that use getSafeString, this calls getString directly. It runs in
        // setupViews, while the fragment is attached.
        infoText.setText(Html.fromHtml(getString(R.string.tutorial_info_program_message)));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.close();
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // The host swaps in the message page in the same container.
                    callback.openMessage();
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_program_message;
    }
}
