/*
 * Settings page with two radio buttons that choose whether the login is remembered, kept in step
 * with the "remember" preference. Choosing ask clears the stored user name and password at once.
 * Choosing keep only opens a password confirmation screen; when that screen returns, the radio is
 * reset from the preference, so it shows keep only if the preference became true. The
 * suppressCheckEvents flag stops checks made from code from being treated as user choices.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.login.activities.PasswordConfimActivity;
import com.garnofen.utils.Config;
import com.ixdevel.garnofen.android.store.R;

public class LoginSettingsFragment extends BaseFragment
  implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup loginRadioGroup;
    /**
     * Starts as true so that nothing fires before the first sync. It is true only while
     * syncRadioWithPreference sets the checked button.
     */
    private boolean suppressCheckEvents = true;

    private void syncRadioWithPreference() {
        suppressCheckEvents = true;
        loginRadioGroup.check(ShareTool.getBoolean(preferences, "remember", false) ?
          R.id.keep_login_rb :
          R.id.ask_login_rb);
        suppressCheckEvents = false;
    }

    private void initViews(View v) {
        loginRadioGroup = (RadioGroup) v.findViewById(R.id.login_radio_group);
        loginRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_settings, container, false);
        initViews(v);
        syncRadioWithPreference();
        return v;
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.ask_login_rb:
                if (!suppressCheckEvents) {
                    GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
                    GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
                    ShareTool.saveBoolean(preferences, "remember", false);
                    MemberManager.getInstance().setRememberMe(false);
                }
                break;
            case R.id.keep_login_rb:
                if (!suppressCheckEvents) {
                    startActivityForResult(new Intent(activity, PasswordConfimActivity.class),
                      Config.secondaryRequestCode);
                }
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the user taps keep, then backs out of the confirmation. The preference is still
        // false, so the sync checks ask again, and because events are suppressed it does not clear
        // the stored credentials.
        if (requestCode == Config.secondaryRequestCode) {
            syncRadioWithPreference();
        }
    }
}
