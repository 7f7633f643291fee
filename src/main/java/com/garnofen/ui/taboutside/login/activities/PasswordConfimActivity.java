/*
 * Checks the typed password against the one MemberManager holds and, on a match, shows a dialog
 * that cannot be dismissed without its button. Pressing OK stores the username and password, turns
 * on remember, turns off first_time_auto_login and updates MemberManager's login info. An empty or
 * wrong entry shows an error dialog and the screen stays open.
 */
package com.garnofen.ui.taboutside.login.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.view.ClearableEditText;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

/**
 * Asks for the current password again before the saved login preferences are changed. The caller
 * gets primaryResultCode only after the OK button of the success dialog is pressed; every
 * other way out gives secondaryResultCode.
 */
public class PasswordConfimActivity extends BaseFragmentActivity implements View.OnClickListener {

    protected static final String TAG = PasswordConfimActivity.class.getSimpleName();

    /**
     * Set only by the success dialog just before finish(), so the override does not replace
     * primaryResultCode with secondaryResultCode.
     */
    private boolean credentialsChanged = false;

    private ClearableEditText passwordEditText;
    private Button confirmButton;

    @Override
    public void finish() {
        if (!credentialsChanged) {
            setResult(Config.secondaryResultCode);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_password_confirm);
        NewRelic.setInteractionName(TAG);
        setTitleText(-1, R.string.header_ayarlar);
        confirmButton = (Button) this.findViewById(R.id.confirm_button);
        passwordEditText = (ClearableEditText) this.findViewById(R.id.password_edit);
        confirmButton.setOnClickListener(this);
        // The keyboard is opened and focus requested so the password can be typed at once.
        showKeyboard();
        passwordEditText.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.confirm_button) {
            checkPassword();
        }
    }

    @Override
    protected void onPause() {
        // Both the base-class helper and GarnofenTool hide the keyboard before the screen pauses.
        hideKeyboard();
        GarnofenTool.hideKeyboard(this);
        super.onPause();
    }

    private void checkPassword() {
        String password = passwordEditText.getText().toString();
        // An empty entry gets the same message as a wrong password.
        if (EmptyUtils.isEmpty(password)) {
            String errorMessage = getString(R.string.login_preference_error);
            showErrorDialog(errorMessage);
            return;
        }

        String savedPassword = MemberManager.getInstance().getPassword();
        String savedUsername = MemberManager.getInstance().getUserName();
        // A null saved password never matches; the comparison is exact and case-sensitive.
        if (savedPassword != null && savedPassword.equals(password)) {
            showCredentialsSavedDialog(savedUsername, savedPassword);
        } else {
            String errorMessage = getString(R.string.login_preference_error);
            showErrorDialog(errorMessage);
        }
    }

    private void showErrorDialog(String errorMessage) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(errorMessage).setCancelable(false).setPositiveButton(R
                    .string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Stores the values MemberManager already holds, which equal the typed password at this point.
     */
    private void showCredentialsSavedDialog(final String savedUsername, final String savedPassword) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(R.string.login_preferences_changed).setCancelable(false).setPositiveButton(R
                .string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", savedUsername);
                GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", savedPassword);
                ShareTool.saveBoolean(preferences, "remember", true);
                ShareTool.saveBoolean(preferences, "first_time_auto_login", false);
                MemberManager.getInstance().setLoginInfo(false, true, savedUsername, savedPassword);
                setResult(Config.primaryResultCode);
                credentialsChanged = true;
                finish();
            }
        }).create().show();
    }
}
