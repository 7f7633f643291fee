/*
 * Adds a shared loading dialog, a pending-delete screen driven by intent extras, NewRelic startup
 * and intent cleanup on top of the fragment stack activity. The dialog is created once and reused.
 * showLoading and showLoadingMessage each set its content layout before showing it, and
 * hideLoading and onDestroy dismiss it. readPendingDeleteFlag must run before
 * openPendingDeleteFragment, which acts only on the flag that read stored. The preferences field
 * is set in onCreate.
 */
package com.garnofen.ui.tabstack.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.garnofen.ui.tabstack.kupondas.maintenance.KupondasMaintenanceFragment;
import com.garnofen.ui.tabstack.kupondas.profile.N6KupondasPendingDeleteFragment;
import com.garnofen.utils.BuildParameters;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import timber.log.Timber;

public abstract class BaseAllTabActivity extends BaseFragmentStackActivity {

    protected Dialog loadingDialog;
    protected SharedPreferences preferences;
    protected TabLayout tabLayout;

    protected boolean openSharingRequested = false;
    private boolean pendingDeleteRequest = false;

    /**
     * Builds the dialog only on first use. Both show methods replace its content layout afterwards
     * anyway.
     */
    private synchronized void ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog =
                    new Dialog(this, R.style.DialogTheme);
            loadingDialog.setContentView(R.layout.layout_loading_lottie);
            loadingDialog.setCancelable(false);
            // getWindow() can return null, so the transparent background is applied only when a
            // window exists.
            if (loadingDialog.getWindow() != null)
                loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    protected void openPendingDeleteFragment(){
        if (pendingDeleteRequest){

            // The current tab becomes 3 before the replace. replaceFragment does not snapshot the
            // old fragment, so that fragment is not pushed onto any tab stack.
            currentTabId = 3;
            // The message is copied into the fragment arguments under the same key. It is null
            // when the intent lacks the extra.
            String deleteMessage = getIntent().getStringExtra("deleteRequestMessage");
            Bundle args = new Bundle();
            args.putString("deleteRequestMessage",deleteMessage);
            Fragment fragment = new N6KupondasPendingDeleteFragment();
            fragment.setArguments(args);
            replaceFragment(fragment);
        }
    }

    protected boolean readPendingDeleteFlag(){
        if (getIntent()!=null) {
            // The flag is updated only when an intent is present. Otherwise the previous value is
            // kept, starting from false.
            pendingDeleteRequest = getIntent().getBooleanExtra("isPendingDeleteRequest", false);
        }
        return pendingDeleteRequest;
    }


    protected void startNewRelic() {
        try {
            // Starts the agent only once per process. Any exception during start is swallowed, so
            // the activity carries on without monitoring.
            if(!NewRelic.isStarted()) {
                NewRelic.withApplicationToken(BuildParameters.apiKey).withApplicationVersion("1.3.0 - release").start(this.getApplication());
                NewRelic.setAttribute("d", Settings.System.getString(super.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        } catch (Exception e) {

        }
    }

    public void showLoadingMessage(int messageResId) {
        // Does nothing once the activity is finishing, so no dialog is shown over a closing
        // window.
        if (isFinishing()) {
            return;
        }

        try {
            ensureLoadingDialog();
            // Switches to the fullscreen layout each time, so please_wait is looked up in that
            // layout. If the view is missing, the resulting exception is only logged.
            loadingDialog.setContentView(R.layout.layout_loading_lottie_fullscreen);
            TextView textView = loadingDialog.findViewById(R.id.please_wait);
            textView.setText(messageResId);
            loadingDialog.show();
        } catch (Exception e) {
            Timber.d(e, e.getLocalizedMessage());
        }
    }

    protected boolean isMaintenanceFragment(Fragment currentFragment) {
        return currentFragment instanceof KupondasMaintenanceFragment;
    }


    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        try {
            // The dialog may never have been created, so both null and showing are checked before
            // dismissing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences =
                PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses without the isFinishing check the public methods use, before the superclass
        // tears the activity down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }


    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        try {
            ensureLoadingDialog();
            // Resets to the plain layout, because showLoadingMessage may have left the fullscreen
            // one in place.
            loadingDialog.setContentView(R.layout.layout_loading_lottie);
            loadingDialog.show();
        } catch (Exception e) {
            Timber.d(e, e.getLocalizedMessage());
        }
    }

    /**
     * Removing a key that is absent does nothing, so this can be called on intents that carry only
     * some of these extras.
     */
    protected void clearIntentExtras(Intent intent) {
        if (intent != null) {
            intent.removeExtra("from_service");
            intent.removeExtra("message");
            intent.removeExtra("bid");
            intent.removeExtra("eventgroup");
            intent.removeExtra("eventtype");
            intent.removeExtra("sporttype");
            intent.removeExtra("feedid");
            intent.removeExtra("eventtype");
            intent.removeExtra("uniq_check_id");
        }
    }

}
