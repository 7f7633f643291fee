/*
 * Settings page with one tappable text. Tapping it fires an ACTION_VIEW intent for a fixed web
 * address, and whichever app handles that address completes the change there.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnofen.ui.taboutside.base.BaseFragment;
import com.ixdevel.garnofen.android.store.R;

public class ContactSettingsFragment extends BaseFragment
  implements View.OnClickListener {

    private TextView changeContactSettingsText;

    private void initViews(View v) {
        changeContactSettingsText = (TextView) v.findViewById(R.id.change_contact_settings_txt);
        changeContactSettingsText.setOnClickListener(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contact_settings, container, false);
        initViews(v);
        return v;
    }

    /**
     * Only the text view registered in initViews sends clicks here. Any other id falls to the
     * default branch and does nothing.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_contact_settings_txt:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                  .parse("https://www.sportsbook.example/hesabim/ayarlarim ")));
                break;
            default:
                break;
        }
    }
}
