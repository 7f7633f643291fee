/*
 * Base class for fragments that provides shared loading, alert, error and toolbar helpers.
 * onAttach stores the activity and picks a context, which is the parent activity when there is
 * one. It then builds the toast, preferences, loading dialog, dialog builder, resources and
 * utility from that context, and onCreate creates the web API client, so the helpers need both
 * callbacks to have run. The alert methods share one builder and one alertDialog: they set title,
 * message and button on the builder, then showDialogWhenReady creates and shows the dialog on the
 * main thread. handleApiError and handleApiErrors turn failed API calls into these alerts or into
 * a no-internet dialog that offers a retry.
 */
package com.garnofen.ui.taboutside.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.utils.Constants;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.view.NoInternetConnectionDialogFragment;
import com.garnofen.webapi.GarnofenWebApi;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    protected Handler handler = new Handler();

    /**
     * Null until onAttach runs; navigateBack and hideKeyboard use it directly.
     */
    public Activity activity;

    protected AlertDialog alertDialog;
    protected AlertDialog.Builder dialogBuilder;
    protected Toast toast;

    protected Dialog loadingDialog;

    public SharedPreferences preferences;

    public Resources resources;

    protected Utility utility;

    /**
     * garnofen api
     */
    public GarnofenWebApi webApi;
    /**
     * Set in onAttach to the parent activity when one exists, otherwise to the attached activity.
     */
    public Context context;

    public RefreshListener refreshListener;

    /**
     * Returns null when no member is logged in.
     */
    protected String getMemberToken() {
        String token = null;
        if (MemberManager.getInstance().getMember() != null)
            token = MemberManager.getInstance().getMember().getToken();
        return token;
    }

    public void navigateBack() {
        activity.onBackPressed();
    }

    /**
     * Sets the activity window to keep the soft keyboard hidden; onDestroyView calls this.
     */
    public void setSoftInputModeAdjust() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Dismissing first keeps one loading dialog on screen. Does nothing once detached. Any
     * exception, including a null loadingDialog before attach, is printed rather than thrown.
     */
    public void showLoading() {
        if (isDetached()) {
            return;
        }
        try {
            dismissLoading();
            loadingDialog.setContentView(R.layout.layout_loading_lottie);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoading() {
        // Safe to call before onAttach, because a null loadingDialog is checked before dismissing.
        if (isDetached()) {
            return;
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNoInternetScreen() {
        showNoInternetDialog();
    }

    /**
     * The dialog must be created and shown on the main thread. From another thread the method
     * posts itself to the main looper and runs again there. alertDialog is replaced even when the
     * activity is gone or finishing, but it is shown only while the activity is alive.
     */
    private void showDialogWhenReady() {
        if (Utility.isMainThread()) {
            alertDialog = dialogBuilder.create();
            if (getActivity() != null && !getActivity().isFinishing()) {
                alertDialog.show();
            }
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showDialogWhenReady();
                }
            });
        }
    }

    /**
     * The retry callback hands this fragment a RefreshListener. Its onRetry removes the dialog
     * fragment, and its onRefreshFinished re-enables the dialog's refresh layout. The base
     * setRefreshListener ignores the listener, so these take effect only in subclasses that
     * override it.
     */
    private void showNoInternetDialog() {
        final NoInternetConnectionDialogFragment dialog = new NoInternetConnectionDialogFragment();

        dialog.setConnectionListener(new NoInternetConnectionDialogFragment.ConnectionHandlerListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onRetryConnection() {
                setRefreshListener(new RefreshListener() {
                    @Override
                    public void onRetry() {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.remove(dialog);
                        transaction.commit();
                    }

                    @Override
                    public void onRefreshFinished() {
                        // Re-enables the refresh layout after 500 ms, and only if the dialog still
                        // has a view by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog.getView() != null)
                                    dialog.getView().findViewById(R.id.refresh_layout).setEnabled(true);
                            }
                        }, 500);
                    }
                });
            }
        });

        // The dialog fragment needs an alert_fragment_container in this fragment's view or in
        // the parent fragment's view. Without one, a plain internet_yok alert is shown instead.
        if (hasAlertContainer(this) || hasAlertContainer(getParentFragment())) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.alert_fragment_container, dialog);
            transaction.commit();
        } else {
            showAlertResource(-1, "", R.string.internet_yok);
        }
    }

    /**
     * Receives the listener built in showNoInternetDialog when the user retries.
     */
    public void setRefreshListener(RefreshListener listener) {
        // subclasses will implement
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so webApi is null before that callback.
        webApi = new GarnofenWebApi(getContext(), "1.3.0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the keyboard hidden once this fragment's view is torn down.
        setSoftInputModeAdjust();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            // Closes the keyboard whenever the fragment stops, while it still has an activity.
            GarnofenTool.hideKeyboard(getActivity());
        }
    }

    @Override
    @SuppressLint("ShowToast")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        try {
            // An activity hosted inside a parent activity uses the parent as context. Any
            // exception here falls back to the activity itself.
            context = (activity.getParent() == null) ? activity : activity.getParent();
        } catch (Exception e) {
            context = activity;
        }

        // One centered long toast is created per attach for later reuse.
        toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Setting the dialog as not cancelable stops back presses and outside touches from closing
        // it, so dismissLoading is what closes it.
        loadingDialog = new Dialog(context, R.style.DialogTheme);
        loadingDialog.setContentView(R.layout.layout_loading_lottie);
        loadingDialog.setCancelable(false);

        // One builder is shared by every alert method, so each call overwrites the title, message
        // and button set by the previous call.
        dialogBuilder = new AlertDialog.Builder(context);
        resources = context.getResources();
        utility = new Utility(context);

    }

    /**
     * True only when the fragment is non-null, has a view, and that view contains
     * alert_fragment_container.
     */
    boolean hasAlertContainer(Fragment fragment) {
        return fragment != null && fragment.getView() != null &&
                fragment.getView().findViewById(R.id.alert_fragment_container) != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void showAlertResource(final int title, final String errorCode, final int message) {
        // Shows nothing unless the fragment is added and not detached, since activity.getString
        // needs the attached activity.
        if (isAdded() && !isDetached()) {
            showAlert(title, errorCode, activity.getString(message));
        }
    }

    /**
     * @param title     dialog Builder title
     * @param errorCode error Code to determine the necessity of user force login
     * @param message   error Message to be displayed
     */
    protected void showAlert(final int title, final String errorCode, String message) {

        // Any alert still showing is dismissed so only one is visible. A title of 0 or less gives
        // an empty title. Error code "101" logs the member out, replaces the message, makes the
        // dialog cancelable, and has OK open LoginActivity. Any other code gives a non-cancelable
        // dialog whose OK only dismisses it.
        if (isDetached()) {
            return;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (title > 0) {
            dialogBuilder.setTitle(title);
        } else {
            dialogBuilder.setTitle("");
        }

        dialogBuilder.setCancelable(false);

        if (EmptyUtils.isNotNullOrBlank(errorCode) && errorCode.equals("101")) {
            MemberManager.getInstance().logout();
            dialogBuilder.setCancelable(true);
            message = getString(R.string.islem_gerceklesmedi_uye_girisi);
        }

        // Concatenating with "" means a null message is shown as the text "null".
        dialogBuilder.setMessage("" + message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

                if (EmptyUtils.isNotNullOrBlank(errorCode) && errorCode.equals("101")) {

                    if (context != null) {
                        Intent loginIntent = new Intent(context.getApplicationContext(), LoginActivity.class);
                        startActivity(loginIntent);
                    }
                }
            }
        });

        showDialogWhenReady();
    }

    /**
     * Works like showAlert, but OK also navigates back when finish is true. For code "101" with a
     * context, login is opened and the back navigation is skipped.
     */
    protected void showAlertWithFinish(final int title, final String errorCode, String message, final boolean finish) {
        if (isDetached()) {
            return;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (title > 0) {
            dialogBuilder.setTitle(title);
        } else {
            dialogBuilder.setTitle("");
        }

        dialogBuilder.setCancelable(false);

        if (EmptyUtils.isNotNullOrBlank(errorCode) && errorCode.equals("101")) {
            MemberManager.getInstance().logout();
            dialogBuilder.setCancelable(true);
            message = getString(R.string.islem_gerceklesmedi_uye_girisi);
        }

        dialogBuilder.setMessage("" + message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

                if (EmptyUtils.isNotNullOrBlank(errorCode) && errorCode.equals("101")) {
                    if (context != null) {
                        Intent loginIntent = new Intent(context.getApplicationContext(), LoginActivity.class);
                        startActivity(loginIntent);
                        return;
                    }
                }
                if (finish) {
                    navigateBack();
                }

            }
        });

        showDialogWhenReady();
    }

    /**
     * Works like showAlert, but the code is numeric. Constants.statusUnauthorized triggers the
     * logout, the replaced message and the login on OK.
     */
    protected void showErrorAlert(final int title, final int errorCode, String message) {
        if (isDetached()) {
            return;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (title > 0) {
            dialogBuilder.setTitle(title);
        } else {
            dialogBuilder.setTitle("");
        }

        dialogBuilder.setCancelable(false);

        if (errorCode == Constants.statusUnauthorized) {
            MemberManager.getInstance().logout();
            dialogBuilder.setCancelable(true);
            message = getString(R.string.islem_gerceklesmedi_uye_girisi);
        }

        dialogBuilder.setMessage("" + message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

                if (errorCode == Constants.statusUnauthorized) {

                    if (context != null) {
                        Intent loginIntent = new Intent(context.getApplicationContext(), LoginActivity.class);
                        startActivity(loginIntent);
                    }
                }
            }
        });

        showDialogWhenReady();

    }

    /**
     * @param message error Message to be displayed
     * @param finish  finishes the host activity
     */
    protected void showMessageAlert(final String message, final boolean finish) {
        if (isDetached()) {
            return;
        }

        // Unlike the other alert methods, this one does not dismiss a showing alert first and
        // checks no error code.
        dialogBuilder.setTitle("");
        dialogBuilder.setCancelable(false);

        dialogBuilder.setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    // The activity is finished only inside the isShowing check on alertDialog.
                    if (finish && getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });

        showDialogWhenReady();
    }

    /**
     * A leftButtonTitle of -1 leaves the back text unchanged. title must be a string resource id.
     */
    public void setupToolbar(View rootView, int leftButtonTitle, int title) {
        if (leftButtonTitle != -1) {
            ((TextView) rootView.findViewById(R.id.back)).setText(leftButtonTitle);
        }

        ((TextView) rootView.findViewById(butterknife.R.id.title)).setText(title);
    }

    /**
     * Sets texts like setupToolbar plus the top button text, which -1 leaves unchanged. The top
     * button's click always goes to onTopButtonPressed, even when its text is not set.
     */
    public void setupToolbarWithButton(View rootView, int leftButtonTitle, int title, int topButtonTitle) {
        if (leftButtonTitle != -1) {
            ((TextView) rootView.findViewById(R.id.back)).setText(leftButtonTitle);
        }

        ((TextView) rootView.findViewById(butterknife.R.id.title)).setText(title);

        if (topButtonTitle != -1) {
            ((TextView) rootView.findViewById(R.id.top_button)).setText(topButtonTitle);
        }

        rootView.findViewById(R.id.top_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTopButtonPressed(view);
            }
        });
    }

    public void onTopButtonPressed(View view) {
        // fragments needs to implement this.
    }

    /**
     * A null rootView skips hiding the keyboard, but the fragment still navigates back.
     */
    public void goBack(View rootView) {
        if (rootView != null) {
            hideKeyboard(rootView);
        }
        navigateBack();
    }

    /*
     * general error responses, from server or from system
     */
    public void handleApiError(GarnofenApiError error, int errorId, boolean canRetry) {

        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            showErrorAlert(-1, errorId, error.getMessage());
        } else {
            if (errorId != GarnofenCallback.NO_INTERNET_CODE)
                showAlert(-1, "", getString(R.string.islem_basarisiz));
            else if (canRetry) {
                showNoInternetDialog();
            } else {
                showAlertResource(-1, "", R.string.internet_yok);
            }

        }
    }

    /**
     * Only the first error in the list is handled. A null or empty list falls to the same id-based
     * choices as handleApiError.
     */
    public void handleApiErrors(List<GarnofenApiError> errors, int errorId, boolean canRetry) {

        if (errors != null && errors.size() > 0) {
            handleApiError(errors.get(0), errorId, canRetry);
        } else {
            if (errorId != GarnofenCallback.NO_INTERNET_CODE)
                showAlert(-1, "", getString(R.string.islem_basarisiz));
            else if (canRetry) {
                showNoInternetDialog();
            } else {
                showAlertResource(-1, "", R.string.internet_yok);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public void smoothScrollToTop(LinearLayoutManager layoutManager, RecyclerView view) {
        // Nothing scrolls when the fragment's menu is not visible (not the current page).
        if (!isMenuVisible()) return;

        // A null layoutManager counts as position 0, so the fallback branch runs and
        // startSmoothScroll is never reached with null.
        int currentFirstVisiblePosition = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;

        if (currentFirstVisiblePosition != 0) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    // SNAP_TO_START lines item 0 up with the top edge of the list.
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(0);
            layoutManager.startSmoothScroll(smoothScroller);
        } else {
            // Runs when item 0 is already the first visible item, so subclasses can act when the
            // list is already at the top.
            onScrollFallback();
        }
    }

    public void onScrollFallback() {
        // by default, does nothing
    }

    /**
     * True once the fragment is no longer added to its activity or has been detached.
     */
    protected boolean isFragmentDetached() {
        return !isAdded() || isDetached();
    }

    /**
     * True while the host activity exists and is not finishing, so a dialog can still be shown.
     */
    protected boolean isActivityVisible() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    protected void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Called by a screen after it has handled a click; closes the soft keyboard.
     */
    protected void onAfterClick(View view) {
        hideKeyboard(view);
    }

    protected void redirectToLogin(int requestCodeRedirect, int requestCode, boolean initialLoginPage) {
        // Login starts only while the fragment is added. The result comes back under requestCodeRedirect,
        // which is also passed as "redirect_request".
        if (isAdded()) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.putExtra("redirect_request", requestCodeRedirect);
            loginIntent.putExtra("request_code", requestCode);
            loginIntent.putExtra("initial_selection", initialLoginPage);
            startActivityForResult(loginIntent, requestCodeRedirect);
        }
    }

    /**
     * showNoInternetDialog builds one of these. onRetry removes the no-internet dialog fragment,
     * and onRefreshFinished re-enables its refresh layout after a delay.
     */
    public interface RefreshListener {
        void onRefreshFinished();

        void onRetry();
    }
}
