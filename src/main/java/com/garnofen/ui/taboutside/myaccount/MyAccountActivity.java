/*
 * Hosts the account screens in a navigation host and handles logout. It closes itself on resume
 * when no member is loaded. Logout starts when another screen returns the firstAlt request and
 * result codes, and it sends a logout request. A success or an auth error clears the local member
 * session and stored credentials. Success also drops the cached member profile and restarts the
 * main tab screen in a fresh task.
 */
package com.garnofen.ui.taboutside.myaccount;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.utils.Config;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.LogoutRequest;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyAccountActivity extends BaseFragmentActivity {

    protected static final String interactionName = "MyAccountActivity";
    /**
     * The pending logout request; onPause cancels it, and each new logout cancels and replaces it.
     */
    private Call<BaseModel> logoutCall;

    private NavController navController = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == Config.firstAltRequestCode && resultCode == Config.firstAltResultCode){
            logout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NewRelic.setInteractionName(interactionName);
        setContentView(R.layout.fragment_my_account);
        // Looked up after setContentView, because the navigation host lives in that layout.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
    }

    @Override
    protected void onPause() {

        if (logoutCall != null)
            logoutCall.cancel();
        super.onPause();
    }

    @Override
    protected void onResume() {

        AnalyticsUtil.trackScreen("Hesabim");

        // The activity closes when no member is signed in, though super.onResume is still called.
        if (MemberManager.getInstance().getMember() == null)
            finish();

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Overwrites the stored user name and password entries and turns off the remember flag in
     * preferences.
     */
    private void clearSavedCredentials() {

        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
        ShareTool.saveBoolean(preferences, "remember", false);
    }

    private void logout() {

        // Cancels any earlier request so only one logout is in flight.
        if (logoutCall != null)
            logoutCall.cancel();

        showLoadingDialog();
        logoutCall = GarnofenApplication.getInstance().getWebApi()
                .logout(getMemberToken(), new LogoutRequest(this));

        logoutCall.enqueue(new GarnofenCallback<BaseModel>() {
            // Treated as a local logout that also clears credentials. Unlike success, it keeps the
            // cached profile and does not restart the main screen.
            @Override
            public void onAuthError(int requestCode, GarnofenApiError error) {
                MemberManager.getInstance().logout();
                clearSavedCredentials();
                finish();
            }

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            // A network failure only shows a message, and the member stays signed in locally.
            @Override
            public void onFail(Call<BaseModel> call, Throwable t) {

                showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onSuccess(Call<BaseModel> call, Response<BaseModel> response) {

                MemberManager.getInstance().logout();
                MemberManager.getInstance().logout();

                clearSavedCredentials();
                // Removes the cached member profile so the next session cannot show the old one.
                CacheManager.getInstance().getCache().remove("kupondas_member_profile");

                // ana ekrana dön
                Intent intent = new Intent(MyAccountActivity.this, AllTabActivity.class);
                // NEW_TASK with CLEAR_TASK drops the whole back stack, leaving the tab activity as
                // the only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ContextCompat.startActivity(MyAccountActivity.this, intent, null);

                // kendini yok et
                finish();
            }

            @Override
            public void onGarnofenErrorListWithData(int requestCode, List<GarnofenApiError> apiErrors, BaseModel response) {

                // API errors are not shown once the activity is already finishing.
                if (!isFinishing())
                    handleApiErrors(apiErrors, requestCode, false);
            }
        });
    }
}
