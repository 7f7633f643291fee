/*
 * Host activity for the flow: it reads the member id from the intent, finishes at once when none
 * is given, and on a fresh start places MA_Fragment in the fragment container. It implements
 * ActivisionCallbacks so that its fragments drive navigation. The don't-remember form replaces the
 * first screen on the back stack, a result replaces whatever is shown, closing ends with
 * RESULT_OK, and a login request wipes the stored credentials, opens the main tabs and finishes.
 */
package com.garnofen.account.activision;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.utils.IntentHelper;
import com.ixdevel.garnofen.android.store.R;

public class MemberActivisionActivity extends BaseFragmentActivity implements ActivisionCallbacks {

    /**
     * -1 means no id was passed; only other values let the flow start.
     */
    int memberId = -1;


    // Clears the remembered login and resets the member's auto-login settings
    public void clearStoredLogin() {

        // Credentials are emptied in the manager, both login flags are set to false and the stored
        // name and password are blanked.
        MemberManager.getInstance().setCredentials("", "");
        MemberManager.getInstance().logout();
        ShareTool.saveBoolean(preferences, "first_time_auto_login", false);
        ShareTool.saveBoolean(preferences, "remember", false);
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
        // Reads the values just written back from preferences and the crypto store, and passes
        // them to the manager so that its login info matches storage.
        MemberManager.getInstance().setLoginInfo(ShareTool.getBoolean(preferences, "first_time_auto_login", true), ShareTool.getBoolean(preferences, "remember", false),
                GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("userName", ""), GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("password", ""));
    }

    @Override
    public void showResult(int type, String description) {

        // A reply can arrive while the activity is finishing, so no transaction is started then.
        if (!isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Not added to the back stack, unlike the don't-remember transaction.
            transaction.replace(R.id.fragment_container, MA_ResultFragment.newInstance(type, description), "MemberActivisionSuccess");
            transaction.commit();
        }
    }

    @Override
    public void onClosed() {
        setResult(RESULT_OK);

        finish();
    }

    @Override
    public void onDontRemember() {

        if (!isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, MA_DontRememberFragment.newInstance(memberId), "MemberActivisionDontRemeber");
            // On the back stack, so Back returns to the first form.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_activision);

        memberId = -1;

        // The extra is read with a -1 default, so a missing extra and an explicit -1 are treated
        // the same.
        if (getIntent() != null && getIntent().getIntExtra("memberId", -1) != -1) {
            memberId = getIntent().getIntExtra("memberId", -1);
        }

        if (memberId != -1) {
            // After recreation the fragment manager restores the shown fragment itself, so adding
            // it again here would duplicate it.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, MA_Fragment.newInstance(memberId), "MemberActivision");
                transaction.commit();
            }
        } else {
            // Ends without setting a result when no id was given.
            finish();
        }
    }

    @Override
    public void onLoginRequested() {
        // Stored login is cleared before the tabs open, so the next screen starts logged out.
        clearStoredLogin();
        IntentHelper.startAllTabs(this);
        finish();
    }
}
