/*
 * Shows a pending profile deletion message passed in through the fragment arguments and lets the
 * member cancel the deletion. onCreate reads the message, onCreateView inflates the layout, and
 * setupViews puts the message in a TextView and wires the will_stay button to a confirmation
 * dialog. Confirming sends the cancel request. On success a new KupondasMainFragment is added; on
 * an auth error the login screen is started with request code 150; API errors go to
 * handleApiErrors. Progress is shown before the request and hidden when the callback dismisses its
 * dialog.
 */
package com.garnofen.ui.tabstack.kupondas.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.kupondas.KupondasMainFragment;
import com.garnofen.utils.Config;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class N6KupondasPendingDeleteFragment extends BaseTabFragment {

    /**
     * Stays null when no arguments were given, in which case the TextView is given null text.
     */
    private String deleteMessage;

    /**
     * Shows progress first, then calls cancelProfileDeletion with the member token. The response
     * arrives later, so every UI callback checks isAdded() && !isDetached() before acting.
     */
    private void cancelDeletion() {
        showProgress();
        GarnofenApplication.getInstance().getWebApi()
                .cancelProfileDeletion(MemberManager.getInstance().getToken())
                .enqueue(new GarnofenCallback<BaseModel<Void>>() {
                    @Override
                    public void onAuthError(int errorCode, GarnofenApiError error) {
                        // Unlike the other callbacks, this one starts login without checking
                        // isAdded().
                        startLoginActivity(Config.primaryRequestCode, 150, false);
                    }

                    @Override
                    public void onDismissDialog() {
                        // The progress shown in cancelDeletion is hidden here, not in onSuccess or
                        // the error handler.
                        super.onDismissDialog();
                        if (isAdded() && !isDetached()) {
                            hideProgress();
                        }
                    }

                    @Override
                    public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
                        if (isAdded() && !isDetached()) {
                            // Only a successful response moves on, and a new KupondasMainFragment
                            // is built each time rather than reused.
                            KupondasMainFragment mainFragment = new KupondasMainFragment();
                            addFragment(mainFragment, false);
                        }
                    }

                    @Override
                    public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> apiErrorList, BaseModel<Void> rawBaseModel) {
                        if (isAdded() && !isDetached()) {
                            handleApiErrors(apiErrorList, errorCode, false);
                        }
                    }
                });
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.warning_kupondas_pending_delete))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request starts before the dialog is dismissed; its result is handled
                        // by the callbacks in cancelDeletion.
                        cancelDeletion();
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.vazgec), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining only closes the dialog; no request is sent.
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();

        // The dialog is created either way but shown only while isAdded() && !isDetached() holds.
        if (isAdded() && !isDetached()) {
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsUtil.trackScreen("Kupondas-Uye-ProfilSilme");
    }

    /**
     * This relies on deleteMessage already being read. The fragment lifecycle runs onCreate before
     * onCreateView, which calls this method.
     */
    private void setupViews(View rootView) {
        ((TextView) rootView.findViewById(R.id.kupundas_delete_remaing_time)).setText(deleteMessage);
        ((Button) rootView.findViewById(R.id.will_stay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The key "deleteRequestMessage" must match the one used when this fragment's
            // arguments are built.
            deleteMessage = getArguments().getString("deleteRequestMessage");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_kupondas_delete_profile, container, false);

        setupViews(rootView);

        return rootView;
    }

    /**
     * No cache entry or request handle is kept here, so clearing has nothing to release.
     */
    @Override
    public void clear() {

    }
}
