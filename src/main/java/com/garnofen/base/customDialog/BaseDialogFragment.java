/*
 * Serves as the base for full-screen dialog fragments, adding helpers for progress messages, alert
 * dialogs and API error display. Subclasses supply a layout through getLayoutResId, and initViews
 * wires it up from onCreateView. The alert helpers share the alertDialog and alertBuilder fields.
 * Each new alert dismisses the one showing and starts from a fresh builder, so only one alert is
 * visible at a time. API errors flow from showApiErrors through showApiError and showErrorDialog
 * to showCodedMessageWithRequest. An unauthorized status or the code "101" logs the member out and
 * leads to LoginActivity. The activity field is set in onAttach, so every alert helper must run
 * after attachment.
 */
package com.garnofen.base.customDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.utils.Config;
import com.garnofen.utils.Constants;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.NoInternetConnectionDialogFragment;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * The alert currently or most recently shown. Every show helper dismisses it if it is showing,
     * then replaces it with a newly created one.
     */
    protected AlertDialog alertDialog;
    /**
     * Rebuilt at the start of each alert helper, so a title, message or cancelable flag from an
     * earlier alert never carries over.
     */
    protected AlertDialog.Builder alertBuilder;
    /**
     * Host captured in onAttach. It is the context for every builder, and it is checked for
     * isFinishing before an alert is shown.
     */
    protected Activity activity;
    /**
     * Only dismissed or re-shown by the code here. While it is null, showProgressMessage displays
     * nothing.
     */
    protected ProgressDialog progressDialog;

    /**
     * Layout resource that onCreateView inflates for the dialog body.
     */
    protected abstract int getLayoutResId();

    /**
     * Receives the freshly inflated root before onCreateView returns it, so subclasses look up
     * their views here.
     */
    protected abstract void initViews(View view);

    // Empty by default; subclasses may override.
    public void setRefreshListener(BaseFragmentActivity.RefreshListener listener) {
    }

    /**
     * Stores the host and an initial builder. The helpers below read activity, so calling them
     * before attachment leaves them without a context.
     */
    @SuppressLint("ShowToast")
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        alertBuilder = new AlertDialog.Builder(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate. It
        // applies the no-title style with the full-screen theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        initViews(view);
        return view;
    }

    /**
     * Does nothing once the fragment is detached. Any exception from dismiss is caught and only
     * printed, so callers never see it.
     */
    public void dismissProgressDialog() {
        if (isDetached()) return;

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns null when MemberManager holds no member, so callers must handle a missing token.
     */
    protected String getMemberToken() {
        if (MemberManager.getInstance().getMember() != null)
            return MemberManager.getInstance().getMember().getToken();
        return null;
    }


    public void showPleaseWait() {
        showProgressMessage(R.string.lutfen_bekleyin);
    }

    /**
     * msg is a string resource id. The current dialog is dismissed first and then re-shown with
     * the new text, so messages replace each other instead of stacking.
     */
    public void showProgressMessage(int msg) {
        if (isDetached()) return;

        try {
            dismissProgressDialog();
            if (progressDialog != null) {
                progressDialog.setMessage(getString(msg));
                progressDialog.show();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Passing -1 for leftTextRes leaves the back label as the layout defines it. The title is
     * always set, so v must contain R.id.title.
     */
    public void bindHeader(View v, int leftTextRes, int titleRes) {

        if (leftTextRes != -1) {
            TextView left = v.findViewById(R.id.back);
            left.setText(leftTextRes);
        }

        TextView titleView = v.findViewById(R.id.title);
        titleView.setText(titleRes);
    }

    /**
     * Shows a non-cancelable OK alert. A title of 0 or less gives an empty title, so callers pass
     * -1 when they want none. For code "101", pressing OK also opens LoginActivity, and it always
     * closes this fragment too.
     */
    protected void showMessage(final int title, final String code, final String msg) {
        if (isDetached()) return;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        alertBuilder = new AlertDialog.Builder(activity);
        if (title > 0) {
            alertBuilder.setTitle(title);
        } else {
            alertBuilder.setTitle("");
        }

        alertBuilder.setCancelable(false);

        String message = msg;
        // Error code 101 requires the member to log in again.
        if (EmptyUtils.isNotNullOrBlank(code) && code.equals("101")) {
            MemberManager.getInstance().logout();
            // The session-expired case is made cancelable, so the user can back out of the alert
            // without being taken to login.
            alertBuilder.setCancelable(true);
            message = getString(R.string.islem_gerceklesmedi_uye_girisi);
        }

        alertBuilder.setMessage("" + message);
        alertBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            // isAdded guards startActivity, which needs the fragment attached. The null check
            // covers an activity that was never set.
            if (isAdded() && EmptyUtils.isNotNullOrBlank(code) && code.equals("101")) {
                Activity activity = this.activity;
                if (activity != null) {
                    Intent loginIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                    startActivity(loginIntent);
                }

            }
            // Unlike showCodedMessage, this also closes the whole dialog fragment after OK.
            dismiss();
        });

        alertDialog = alertBuilder.create();
        Activity activity = this.activity;
        // When the host is missing or finishing, the alert is still created and stored but never
        // shown.
        if (activity != null && !activity.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * The text is resolved through activity, so this needs the fragment to be attached.
     */
    protected void showMessageResource(final int title, final String code, final int msgRes) {
        showMessage(title, code, activity.getString(msgRes));
    }


    protected void showErrorDialog(int title, int statusCode, String msg) {
        // Passes -1 as the request code, so a login started from this alert carries request_code
        // -1.
        showCodedMessageWithRequest(title, statusCode, msg, -1);
    }


    /**
     * Same flow as showMessage, but it tests an integer status against
     * Constants.statusUnauthorized instead of the string code. OK leaves this fragment open.
     */
    protected void showCodedMessage(final int title, final int statusCode, final String msg) {
        if (isDetached()) return;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        alertBuilder = new AlertDialog.Builder(activity);
        if (title > 0) {
            alertBuilder.setTitle(title);
        } else {
            alertBuilder.setTitle("");
        }
        alertBuilder.setCancelable(false);

        String message = msg;
        if (statusCode == Constants.statusUnauthorized) {
            MemberManager.getInstance().logout();
            alertBuilder.setCancelable(true);
            message = getString(R.string.islem_gerceklesmedi_uye_girisi);
        }

        alertBuilder.setMessage("" + message);
        alertBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            if (isAdded() && statusCode == Constants.statusUnauthorized) {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                startActivity(loginIntent);
            }
        });

        alertDialog = alertBuilder.create();
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Chooses what to show from the inputs. A non-empty list shows only its first error. An empty
     * or null list with any status other than NO_INTERNET_CODE shows the generic failure text.
     * With NO_INTERNET_CODE, showPopup true embeds the no-internet fragment, and false shows a
     * plain no-internet alert.
     */
    public void showApiErrors(List<GarnofenApiError> errors, int statusCode, boolean showPopup) {
        if (errors != null && errors.size() > 0) {
            showApiError(errors.get(0), statusCode);
        } else if (statusCode != GarnofenCallback.NO_INTERNET_CODE) {
            showMessage(-1, "", getString(R.string.islem_basarisiz));
        } else {
            if (showPopup) {
                showNoInternetDialog();
            } else {
                showMessageResource(-1, "", R.string.internet_yok);
            }
        }
    }

    /**
     * For a null error or an empty message, the generic failure text is shown with status -1
     * instead of the caller's statusCode.
     */
    public void showApiError(GarnofenApiError error, int statusCode) {
        if (error == null || TextUtils.isEmpty(error.getMessage())) {
            showErrorDialog(-1, -1, getString(R.string.islem_basarisiz));
            return;
        }

        showErrorDialog(-1, statusCode, error.getMessage());
    }

    /**
     * Uses the negative button for OK. On an unauthorized status, it starts LoginActivity for a
     * result under Config.primaryRequestCode and passes requestCode along. The result then returns
     * to this fragment's onActivityResult, and the caller can tell which request to retry.
     */
    protected void showCodedMessageWithRequest(final int title, final int statusCode, final String msg, final int requestCode) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        alertBuilder = new AlertDialog.Builder(activity);
        if (title > 0) {
            alertBuilder.setTitle(title);
        } else {
            alertBuilder.setTitle("");
        }
        alertBuilder.setCancelable(false);

        String message = msg;
        if (statusCode == Constants.statusUnauthorized) {
            MemberManager.getInstance().logout();
            alertBuilder.setCancelable(true);
            message = getString(R.string.islem_gerceklesmedi_uye_girisi);
        }

        alertBuilder.setMessage("" + message);
        alertBuilder.setNegativeButton(R.string.ok, (dialog, which) -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            if (statusCode == Constants.statusUnauthorized) {
                Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                loginIntent.putExtra("redirect_request", Config.primaryRequestCode);
                loginIntent.putExtra("request_code", requestCode);
                startActivityForResult(loginIntent, Config.primaryRequestCode);
            }
        });

        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * Embeds a NoInternetConnectionDialogFragment as a child in alert_fragment_container. Its
     * connection callback registers a RefreshListener through setRefreshListener, which is empty
     * here, so a subclass must override that method to receive refresh and dismiss events.
     */
    private void showNoInternetDialog() {
        NoInternetConnectionDialogFragment dialogFragment = new NoInternetConnectionDialogFragment();

        dialogFragment.setConnectionListener(() -> setRefreshListener(new BaseFragmentActivity.RefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables refresh_layout after 500 ms, on the looper of the thread that runs
                // onRefresh. It is skipped if the child's view is gone by then.
                new Handler().postDelayed(() -> {
                    if (dialogFragment.getView() != null)
                        dialogFragment.getView().findViewById(R.id.refresh_layout).setEnabled(true);

                }, 500);
            }

            @Override
            public void onDismiss() {
                // Removes the child no-internet fragment from this fragment's child manager.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(dialogFragment);
                fragmentTransaction.commit();
            }
        }));

        // getView() must be non-null here, which means after onCreateView. If the layout has no
        // container, a plain no-internet alert is shown instead.
        if (getView().findViewById(R.id.alert_fragment_container) != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.alert_fragment_container, dialogFragment);
            // commitAllowingStateLoss keeps the replace from throwing when the state has already
            // been saved.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            showMessageResource(-1, "", R.string.internet_yok);
        }
    }
}
