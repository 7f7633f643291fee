/*
 * Provides a FragmentActivity base with shared screen helpers: a loading dialog, alert dialogs for
 * API errors and confirmations, header text setters, and fragment transactions into
 * R.id.empty_fragment or a given container. onCreate builds the fragment manager, loading dialog,
 * alert builder and preferences that the other methods use, so a subclass that overrides onCreate
 * must call super first. API failures go from handleApiErrors to showApiError and
 * showMessageDialog, or to a plain message or a no-internet fragment. An unauthorized status logs
 * the member out, and the dialog's OK button then opens LoginActivity. A time saved in
 * onSaveInstanceState is checked in onStart and onRestoreInstanceState, and the tab screen is
 * restarted after an hour away.
 */
package com.garnofen.ui.taboutside.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnofen.base.BaseAcivityInterface;
import com.garnofen.helper.UtilTime;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.utils.Constants;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.view.NoInternetConnectionDialogFragment;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseFragmentActivity extends FragmentActivity implements BaseAcivityInterface {

    /**
     * Assigned in onCreate and null before it, which is why replaceEmptyFragment and
     * replaceFragmentWithTag check it.
     */
    public FragmentManager fragmentManager;


    /**
     * Holds the alert most recently built by any of the dialog methods; button handlers dismiss
     * through this field, so they act on whichever dialog was created last.
     */
    protected AlertDialog alertDialog;
    /**
     * Updated only when addFragmentWithAnim or addFragmentTagged actually adds a fragment; the
     * replace methods leave it unchanged.
     */
    protected Fragment currentFragment;
    protected AlertDialog.Builder alertBuilder;
    protected SharedPreferences preferences;

    /**
     * Time of the last onSaveInstanceState, or null if state was never saved; checkSessionTimeout
     * compares against it.
     */
    private Calendar startTime;

    public RefreshListener refreshListener;

    /**
     * Shows the no-internet fragment in R.id.alert_fragment_container when the layout has one,
     * otherwise falls back to a plain message dialog.
     */
    private void showNoInternetDialog() {
        NoInternetConnectionDialogFragment fragment = new NoInternetConnectionDialogFragment();
        // When the fragment reports a connection event, it hands a RefreshListener to
        // setRefreshListener; this class's setRefreshListener is empty, so only an overriding
        // subclass makes the refresh or dismiss steps run.
        fragment.setConnectionListener(() -> BaseFragmentActivity
                .this.setRefreshListener(new RefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Re-enables the fragment's refresh layout after 500 ms; the view check
                        // skips this when the fragment has been removed by then.
                        new Handler().postDelayed(() ->
                        {
                            if (fragment.getView() != null)
                                fragment.getView().findViewById(R.id.refresh_layout).setEnabled(true);
                        }, 500);
                    }

                    @Override
                    public void onDismiss() {
                        // Removes the same fragment instance that was placed into the alert
                        // container.
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.remove(fragment);
                        transaction.commit();
                    }


                }));
        if (findViewById(R.id.alert_fragment_container) != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.alert_fragment_container, fragment);
            // commitAllowingStateLoss lets the fragment appear even when this is called after the
            // activity state was saved, for example from a late network callback.
            transaction.commitAllowingStateLoss();
        } else
            showMessageRes(-1, "", R.string.internet_yok);
    }

    /**
     * Returns null when no member is logged in, so callers must handle a missing token.
     */
    protected String getMemberToken() {
        if (MemberManager.getInstance().getMember() != null) {
            return MemberManager.getInstance().getMember().getToken();
        }
        return null;
    }

    public void pressBack() {
        onBackPressed();
    }


    /**
     * Sets the window's soft input mode rather than hiding the keyboard directly, so it takes
     * effect on the next focus or window change.
     */
    public void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void showKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Pass -1 to leave the back or top button text unchanged; the title is always set, so the
     * layout must contain R.id.title, and R.id.back or R.id.top_button whenever their ids are not
     * -1.
     */
    public void setHeaderTexts(int backTextId, int titleTextId, int topButtonTextId) {
        if (backTextId != -1)
            ((TextView) findViewById(R.id.back)).setText(backTextId);
        ((TextView) findViewById(R.id.title)).setText(titleTextId);
        if (topButtonTextId != -1)
            ((TextView) findViewById(R.id.top_button)).setText(topButtonTextId);

    }

    /**
     * Same as setHeaderTexts but takes the title as a String and never touches the top button.
     */
    public void setBackAndTitle(int backTextId, String title) {
        if (backTextId != -1)
            ((TextView) findViewById(R.id.back)).setText(backTextId);
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    /**
     * Takes a View so it can serve as an XML onClick handler; the view is used to hide the
     * keyboard before going back.
     */
    public void goBack(View v) {
        GarnofenTool.hideKeyboard(v);
        onBackPressed();
    }

    /**
     * Dialog with loading animation
     */
    protected Dialog loadingDialog;

    /**
     * Errors are caught because dismissing a dialog whose window is already detached can throw; a
     * missing or hidden dialog is a no-op.
     */
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loading dialog is created once here and reused by showLoadingDialog; its transparent
        // window background leaves only the loading layout visible.
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        loadingDialog = new Dialog(this, R.style.DialogTheme);
        loadingDialog.setContentView(R.layout.layout_loading_lottie);
        if (loadingDialog.getWindow() != null)
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertBuilder = new AlertDialog.Builder(
                this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard before teardown so it does not stay open over the next screen.
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the activity is recreated, startTime is still null during onStart, so this is where
        // the saved time is first checked.
        startTime = (Calendar) savedInstanceState.getSerializable("starttime");
        if (startTime != null)
            checkSessionTimeout(startTime);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The current time is stored both in the field and in the bundle, so the check works
        // whether the instance survives in the background or is recreated.
        startTime = Calendar.getInstance();
        outState.putSerializable("starttime", startTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // startTime is not cleared after a check, so each onStart compares against the most recent
        // save.
        if (startTime != null)
            checkSessionTimeout(startTime);
    }

    /**
     * Show fragment progress dialog
     */
    public void showLoadingDialog() {
        // Dismissing first keeps repeated calls from stacking; the dialog is made non-cancelable
        // so only dismissLoadingDialog closes it.
        if (!isFinishing()) {
            try {
                dismissLoadingDialog();
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces without adding to the back stack, so pressing back does not restore the previous
     * fragment.
     */
    public void replaceEmptyFragment(Fragment fragment) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction();
            if (transaction != null) {
                transaction.replace(R.id.empty_fragment, fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Identical to setHeaderTexts without the top button parameter.
     */
    public void setTitleText(int backTextId, int titleTextID) {
        if (backTextId != -1)
            ((TextView) findViewById(R.id.back)).setText(backTextId);
        ((TextView) findViewById(R.id.title)).setText(titleTextID);
    }

    /**
     * Show Api Error.
     *
     * @param apiError   API error whose message is shown
     * @param statusCode status code handed on to the message dialog
     */
    public void showApiError(GarnofenApiError apiError, int statusCode) {
        // Example: an error whose message is not empty, with status 500, shows that message with
        // 500 passed on; a null error or empty message shows R.string.islem_basarisiz with status
        // -1, which never triggers the unauthorized path.
        if (apiError != null && !TextUtils.isEmpty(apiError.getMessage())) {
            showMessageDialog(-1, statusCode, apiError.getMessage());
        } else {
            showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
        }
    }

    /**
     * Show Api Error.
     *
     * @param titleResId Dialog title resource id
     * @param statusCode Status code; the unauthorized code logs the member out and leads to login
     * @param message    Dialog message if api not notified any message
     */
    protected void showMessageDialog(int titleResId, int statusCode, String message) {
        // Returns early when finishing, because showing a dialog on a finishing activity can fail.
        if (isFinishing())
            return;

        if (alertDialog != null) {
            if (alertDialog.isShowing())
                alertDialog.dismiss();
        }

        alertBuilder = new AlertDialog.Builder(this);
        if (titleResId > 0) {
            alertBuilder.setTitle(titleResId);
        } else {
            alertBuilder.setTitle("");
        }
        alertBuilder.setCancelable(false);
        // The logout happens when the dialog is built, not when OK is pressed; because the dialog
        // becomes cancelable, backing out of it skips the LoginActivity launch.
        if (statusCode == Constants.statusUnauthorized) {
            MemberManager.getInstance().logout();
            alertBuilder.setCancelable(true);
            message = getString(R.string.islem_gerceklesmedi_uye_girisi);
        }
        alertBuilder.setMessage("" + message).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (alertDialog != null) {
                    if (alertDialog.isShowing())
                        alertDialog.dismiss();
                }

                // statusCode is captured from the enclosing call, so only dialogs built for the
                // unauthorized code open login.
                if (statusCode == Constants.statusUnauthorized) {
                    Intent intent = new Intent(BaseFragmentActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    public void handleApiErrors(List<GarnofenApiError> errors, int statusCode, boolean forceDialog) {
        // Only the first error is shown. forceDialog matters only when statusCode is 998 and the
        // list is empty.
        if (errors != null && errors.size() > 0) {
            // Example: an empty list with status 998 and forceDialog true shows the no-internet
            // fragment; the same with forceDialog false shows R.string.internet_yok; an empty list
            // with any other status shows R.string.islem_basarisiz.
            showApiError(errors.get(0), statusCode);
        } else if (statusCode != GarnofenCallback.NO_INTERNET_CODE) // 998: no internet connection
            showMessage(-1, "", getString(R.string.islem_basarisiz));
        else if (forceDialog)
            showNoInternetDialog();
        else
            showMessageRes(-1, "", R.string.internet_yok);

    }

    /**
     * The result comes back to onActivityResult under redirectRequestCode, while requestCode and
     * initialSelection travel only as extras.
     */
    protected void startLoginForResult(int redirectRequestCode, int requestCode, boolean initialSelection) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("redirect_request", redirectRequestCode);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("initial_selection", initialSelection);
        // redirectRequestCode serves as the request code and the redirect_request extra.
        startActivityForResult(intent, redirectRequestCode);
    }

    /**
     * Does nothing when a fragment with this tag already exists, so repeated taps do not push
     * duplicates. The animations apply on push enter (in) and pop exit (out), with
     * R.anim.none_anim for the other two. The tag is also the back-stack name.
     */
    public void addFragmentWithAnim(Fragment fragment, String fragmentTag, int in, int out) {
        Fragment localFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (localFragment == null) {
            currentFragment = fragment;
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(in, R.anim.none_anim, R.anim.none_anim, out);
                transaction.replace(R.id.empty_fragment, fragment, fragmentTag);
                transaction.addToBackStack(fragmentTag);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same duplicate check and back-stack entry as addFragmentWithAnim, but without animations and
     * into the given container.
     */
    public void addFragmentTagged(Fragment fragment, String fragmentTag, int fragConatinerId) {
        Fragment localFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (localFragment == null) {
            currentFragment = fragment;
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(fragConatinerId, fragment, fragmentTag);
                transaction.addToBackStack(fragmentTag);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the add methods, it neither checks for an existing tag nor adds to the back stack.
     */
    public void replaceFragmentWithTag(Fragment replacedFragment, String fragmentTag) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
                transaction.replace(R.id.empty_fragment, replacedFragment, fragmentTag);
                transaction.commitAllowingStateLoss();

            }
        }
    }

    /**
     * Resolves the message resource and delegates to showMessage.
     */
    public void showMessageRes(int titleId, String stringCode, int messageId) {
        showMessage(titleId, stringCode, getString(messageId));
    }

    /**
     * Unlike showMessageDialog, it does not dismiss a dialog already showing before overwriting
     * alertDialog.
     */
    public void showMessage(int titleId, final String stringCode, String message) {
        if (!isFinishing()) {
            alertBuilder = new AlertDialog.Builder(
                    this);
            alertBuilder.setCancelable(false);
            if (titleId > 0) {
                alertBuilder.setTitle(titleId);
            } else {
                alertBuilder.setTitle("");
            }
            // A stringCode of "101" takes the same logout-and-login path that showMessageDialog
            // uses for the unauthorized status; null or blank codes are skipped by the check.
            if (EmptyUtils.isNotNullOrBlank(stringCode) && stringCode.equals("101")) {
                MemberManager.getInstance().logout();
                alertBuilder.setCancelable(true);
                message = getString(R.string.islem_gerceklesmedi_uye_girisi);
            }
            alertBuilder.setMessage("" + message).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    alertDialog.dismiss();
                    if (EmptyUtils.isNotNullOrBlank(stringCode) && stringCode.equals("101")) {
                        Intent intent = new Intent(BaseFragmentActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

                }
            });
            alertDialog = alertBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * The previous alert is dismissed without an isShowing check. With showCancel false, OK is the
     * only button and the dialog cannot be cancelled.
     */
    public void showConfirmDialog(int titleId, String message, DialogInterface.OnClickListener listener, boolean showCancel) {
        if (!isFinishing()) {
            if (alertDialog != null)
                alertDialog.dismiss();
            alertBuilder = new AlertDialog.Builder(this);
            if (titleId > 0) {
                alertBuilder.setTitle(titleId);
            } else {
                alertBuilder.setTitle("");
            }
            alertBuilder.setCancelable(false);
            if (showCancel)
                alertBuilder.setMessage(message).setNegativeButton(R.string.dialog_cancel, (dialog, id) -> alertDialog.dismiss()).
                        setPositiveButton(R.string.ok, listener);
            else
                alertBuilder.setMessage(message).setPositiveButton(R.string.ok, listener);
            alertDialog = alertBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Base implementation ignores the listener; subclasses override it to receive the no-internet
     * refresh and dismiss callbacks.
     */
    public void setRefreshListener(RefreshListener listener) {
    }

    /**
     * Empty hook for the header's top button; subclasses override it.
     */
    public void onTopButtonPressed(View view){}


    /**
     * Callbacks built in showNoInternetDialog: onRefresh re-enables the fragment's refresh layout,
     * and onDismiss removes the fragment.
     */
    public interface RefreshListener {
        void onRefresh();

        void onDismiss();
    }

    public void showPositiveDialog(int titleId, String message, DialogInterface.OnClickListener listener) {
        if (!isFinishing()) {
            if (alertDialog != null) {
                if (alertDialog.isShowing())
                    alertDialog.dismiss();
            }
            // Builds with a local builder, so alertBuilder keeps whatever the last other dialog
            // method left in it.
            AlertDialog.Builder b = new AlertDialog.Builder(
                    this);

            if (titleId > 0) {
                b.setTitle(titleId);
            } else {
                b.setTitle("");
            }
            b.setCancelable(false);
            b.setMessage(message).setPositiveButton(R.string.ok, listener);

            alertDialog = b.create();
            alertDialog.show();
        }
    }

    // Restarts the tab screen when the activity was in the background for an hour or more
    private void checkSessionTimeout(Calendar startTime) {
        // Example: startTime saved 65 minutes ago gives a difference of 65, which is at least 60,
        // so the tab screen restarts; at 59 minutes nothing happens.
        Date startDate = startTime.getTime();
        long now = new Date().getTime();
        long difference = UtilTime.elapsedIn(startDate, now, TimeUnit.MINUTES);
        if (difference >= 60) {
            Intent intent = new Intent().setClass(this, AllTabActivity.class);
            // NEW_TASK together with CLEAR_TASK finishes every activity in the task, including
            // this one, before AllTabActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The original save time and the isBackground flag go along so AllTabActivity can tell
            // it was started by this timeout.
            intent.putExtra("starttime", startTime);
            intent.putExtra("isBackground", true);
            ContextCompat.startActivity(this, intent, null);
        }
    }

    /**
     * Exit dialog with no follow-up action after the link opens.
     */
    protected void showExitWarning(WebView wbv, String link) {
        showExitDialog(wbv, link, null);
    }

    /**
     * The positive button opens the link in an external viewer through the WebView's context; the
     * negative button only dismisses.
     */
    protected void showExitDialog(WebView wbv, String link, DialogInterface.OnClickListener dialogListener) {
        if (isFinishing())
            return;
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("Uyarı").setMessage("Uygulamadan çıkılacaktır.")
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    wbv.getContext().startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(link)));
                    // The caller's listener runs 500 ms after the link is launched and receives
                    // the same dialog and button values.
                    new Handler().postDelayed(() -> {
                        if (dialogListener != null)
                            dialogListener.onClick(dialog, which);
                    }, 500);
                }).setNegativeButton(R.string.vazgec, ((dialog, which) -> alertDialog.dismiss()));
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }
}
