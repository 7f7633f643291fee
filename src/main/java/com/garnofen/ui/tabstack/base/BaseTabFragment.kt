/*
 * Serves as the base fragment for screens inside a tab stack. It keeps the host activity as a
 * StackNavigator, which adds fragments and shows or hides loading UI, and it shares one
 * AlertDialog.Builder across the error dialogs. onAttach must run before the dialog and navigation
 * helpers do anything, and onDetach drops the navigator again. API failures enter through
 * handleApiError or handleApiErrors, which choose between a message dialog, a generic failure
 * dialog, an in-layout no-internet panel and a plain no-internet error. Rx subscriptions in
 * disposables are disposed in onDestroy, and cache is cleared each time the view is destroyed.
 */
package com.garnofen.ui.tabstack.base

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.garnofen.base.GarnofenApplication
import com.garnofen.helper.Utility
import com.garnofen.managers.MemberManager
import com.garnofen.ui.taboutside.login.activities.LoginActivity
import com.garnofen.ui.tabstack.AllTabActivity
import com.garnofen.ui.tabstack.StackNavigator
import com.garnofen.utils.Constants
import com.garnofen.utils.EmptyUtils
import com.garnofen.utils.GarnofenTool
import com.garnofen.view.NoInternetConnectionDialogFragment
import com.garnofen.webapi.basemodel.GarnofenApiError
import com.garnofen.webapi.utils.GarnofenCallback
import com.ixdevel.garnofen.android.store.R
import io.reactivex.disposables.CompositeDisposable

abstract class BaseTabFragment : Fragment(), Clearable {
    companion object {
        init {
            // Runs once, when the class is first loaded, so vector drawables referenced from
            // resources can be inflated through AppCompat for every subclass.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    /**
     * Set in onAttach only when the host context implements StackNavigator, so any other host gets
     * no navigation or loading UI.
     */
    private var navigator: StackNavigator? = null
    /**
     * Created fresh on each attach and reused by all three error-dialog methods, which overwrite
     * its title, message, cancelability and positive button on every call.
     */
    protected var dialogBuilder: AlertDialog.Builder? = null
    /**
     * The last dialog built by showAlertDialog; each error method dismisses it if it is showing
     * before building the next one.
     */
    protected var dialog: AlertDialog? = null
    /**
     * Written in onAttach and returned by getContext; nothing in this class resets it on detach.
     */
    private var context: Context? = null
    var refreshListener: RefreshListener? = null
    private var cache: HashMap<*, *>? = null

    protected val sharedPreferences: SharedPreferences = GarnofenApplication.getInstance().sharedPreferences

    /**
     * Tag under which the no-internet panel is added, so removeNoInternetFragment can find it
     * again.
     */
    private val fragmentTag = "noInternetConnectionDialogFragment"

    /**
     * Subclasses add their Rx subscriptions here; onDestroy disposes them before calling super.
     */
    val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    abstract override fun clear()

    /**
     * With navigator null, addFragment, hideProgress, showProgress and showLoadingMessage do nothing.
     */
    override fun onDetach() {
        navigator = null
        super.onDetach()
    }

    private fun showAlertDialog() {
        // Dialogs must be built and shown on the main thread, so from any other thread the whole
        // method is posted to the main looper and rerun there.
        if (Utility.isMainThread()) {
            dialog = dialogBuilder?.create()
            // The dialog is still created and stored in dialog when the activity is missing or
            // finishing; only the show call is skipped.
            if (activity != null &&
                    activity?.isFinishing == false
            ) {
                dialog!!.show()
            }
        } else {
            Handler(Looper.getMainLooper()).post(::showAlertDialog)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard each time the fragment stops, so it does not stay open over the
        // next screen.
        activity?.let { GarnofenTool.hideKeyboard(it) }
    }

    /**
     * The outgoing top fragment gets clear before it is replaced.
     */
    protected fun replaceInnerFragment(fragment: Fragment) {
        childFragmentManager?.apply {
            val topFragment = findFragmentById(R.id.inner_fragment_container)
            // Lets the outgoing fragment release its state before the replace; the commit is
            // asynchronous, so the new fragment is not yet attached when this method returns.
            if (topFragment != null && topFragment is Clearable) {
                topFragment.clear()
            }
            beginTransaction()?.apply {
                replace(R.id.inner_fragment_container, fragment)
                commit()
            }
        }
    }

    protected fun addFragment(
            fragment: Fragment,
            saveCurrentFragment: Boolean
    ) {
        // saveCurrentFragment is passed through unchanged; its effect is decided by the
        // StackNavigator.
        navigator?.navigateTo(fragment, saveCurrentFragment)
    }

    /**
     * Returns the context captured in onAttach instead of the Fragment's own lookup, so it stays
     * non-null after onDetach once the fragment has been attached.
     */
    override fun getContext(): Context? {
        return context
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is StackNavigator) {
            this@BaseTabFragment.navigator = context
        }

        // Each attach builds a new builder bound to the new host context.
        dialogBuilder = AlertDialog.Builder(context)

        this.context = context

    }

    protected fun hideProgress() {
        navigator?.hideLoading()
    }

    /**
     * Null when no member is logged in; otherwise the current member's token, read from
     * MemberManager.
     */
    protected val memberToken: String?
        get() = if (MemberManager.getInstance().member != null) {
            MemberManager.getInstance().member.token
        } else null

    /**
     * Retrying registers a RefreshListener through onRefreshListener. onRefreshFailed re-enables
     * the panel's refresh layout after 500 ms, and onRefreshCompleted removes the panel. The panel goes into
     * alert_fragment_container of this fragment's view or the parent's view; without one, a plain
     * error dialog is shown instead. Nothing is shown when fragmentManager is null.
     */
    private fun showNoInternetDialog() {
        val noInternetConnectionDialogFragment = NoInternetConnectionDialogFragment()
        // The panel's retry hands a RefreshListener to onRefreshListener, whose default does
        // nothing, so a subclass must override it for retry to have any effect.
        noInternetConnectionDialogFragment.setConnectionListener(object : NoInternetConnectionDialogFragment.ConnectionHandlerListener {
            override fun onRetryConnection() {
                onRefreshListener(object : RefreshListener {
                    override fun onRefreshFailed() {
                        // Handler() with no looper uses the calling thread's looper; the view
                        // check skips the re-enable when the panel's view is already gone.
                        Handler().postDelayed({
                            if (noInternetConnectionDialogFragment.view != null) {
                                noInternetConnectionDialogFragment.view!!.findViewById<View>(R.id.refresh_layout).isEnabled = true
                            }
                        }, 500)
                    }

                    override fun onRefreshCompleted() {
                        removeNoInternetFragment()
                    }
                })
            }
        })
        // Both checks need a created view, so a fragment whose view is not yet created or already
        // destroyed falls back to the plain error dialog.
        fragmentManager?.let { fm ->
            if (hasAlertContainer(this) ||
                    hasAlertContainer(parentFragment)) {
                fm.beginTransaction().let { transaction ->
                    transaction.add(R.id.alert_fragment_container, noInternetConnectionDialogFragment, fragmentTag)
                    transaction.commit()
                }
            } else {
                showError(-1, "", R.string.internet_yok)
            }
        } ?: return
    }

    private fun hasAlertContainer(fragment: Fragment?): Boolean {
        return fragment != null && fragment.view != null &&
                fragment.view!!.findViewById<View>(R.id.alert_fragment_container) != null
    }

    protected fun removeNoInternetFragment() {
        // Looked up by fragmentTag, so this does nothing when no panel was added or it was already
        // removed.
        fragmentManager?.let { fm ->
            fm.findFragmentByTag(fragmentTag)?.let { noInternetConnectionDialogFragment ->
                fm.beginTransaction().let { beginTransaction ->
                    beginTransaction.remove(noInternetConnectionDialogFragment)
                    beginTransaction.commit()
                }
            }
        }
    }

    protected fun notifyAllTabActivity() {
        // Only an AllTabActivity host is asked to navigate back; any other host is left alone.
        if (activity is AllTabActivity) {
            (activity as AllTabActivity).navigateBack()
        }
    }

    protected fun showNoInternetSnackbar() {
        // No snackbar appears while the view is not created or after it is destroyed.
        view?.let {
            Snackbar.make(it, R.string.internet_yok, Snackbar.LENGTH_LONG).show()
        }
    }

    protected fun showProgress() {
        // The loading indicator is shown only while userVisibleHint is true; hideProgress has no
        // such check.
        if (userVisibleHint) {
            navigator?.showLoading()
        }
    }

    protected fun showLoadingMessage(messageResId: Int) {
        navigator?.showLoadingMessage(messageResId)
    }

    protected fun showAlertMessage(title: String, message: String) {
        // Uses its own builder instead of the shared dialogBuilder and dialog, so it neither
        // dismisses nor is dismissed by the error dialogs; title and message are parsed as HTML.
        val builder = context?.let { AlertDialog.Builder(it) }
        builder?.run {
            setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            setTitle(Html.fromHtml(title))
            setMessage(Html.fromHtml(message))
        }
        val dialog = builder?.create()
        dialog?.show()
    }

    protected fun startLoginActivity(redirectRequest: Int, requestCode: Int, initialSelection: Boolean) {
        if (isAdded) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("redirect_request", redirectRequest)
            intent.putExtra("request_code", requestCode)
            intent.putExtra("initial_selection", initialSelection)

            // redirectRequest doubles as the activity-result request code, while requestCode
            // travels only as an extra.
            startActivityForResult(intent, redirectRequest)
        }
    }

    protected fun showError(titleResId: Int, code: String, messageResId: Int) {
        // getString needs an attached fragment, so nothing is shown when the fragment is not added
        // or is being removed.
        if (isAdded && !isRemoving) {
            showErrorDialog(titleResId, code, getString(messageResId))
        }
    }

    protected fun showErrorDialog(titleResId: Int, code: String?, message: String?) {
        // Checks only isRemoving, unlike showError; the code-101 branch calls getString, which
        // needs an attached fragment.
        if (isRemoving) return

        if (dialog != null) {
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        }

        // Titles at or below zero, such as the -1 used throughout this class, clear any title left
        // on the shared builder by an earlier call.
        if (titleResId > 0) {
            dialogBuilder?.setTitle(titleResId)
        } else {
            dialogBuilder?.setTitle("")
        }

        // Back and outside touches cannot dismiss the dialog unless the code-101 branch below
        // makes it cancelable.
        dialogBuilder?.setCancelable(false)

        var messageText = message

        // Code "101": the member is cleared and the dialog leads to the login screen
        if(EmptyUtils.isNotNullOrBlank(code) && code == "101") {
            // Logout happens immediately, before the user sees or confirms the dialog.
            MemberManager.getInstance().logout()

            dialogBuilder?.setCancelable(true)

            messageText = getString(R.string.islem_gerceklesmedi_uye_girisi)
        }

        // Appending an empty string turns a null message into the text "null"; the positive button
        // set here replaces the one from any earlier call on the shared builder.
        dialogBuilder?.setMessage(messageText + "")
                ?.setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
                    if (dialog != null) {
                        if (dialog!!.isShowing)
                            dialog!!.dismiss()
                    }

                    // Login opens only from the OK button, so a cancelled code-101 dialog leaves
                    // the member logged out without showing the login screen.
                    if(EmptyUtils.isNotNullOrBlank(code) && code == "101" && this.activity != null){
                        val intent = Intent(this.activity, LoginActivity::class.java)
                        startActivity(intent)
                    }
                }

        showAlertDialog()
    }

    /**
     * Same flow as showErrorDialog, plus one step: when shouldNotifyTab is true and the code is
     * not 101, OK asks an AllTabActivity host to navigate back.
     */
    protected fun showErrorDialogWithAction(titleResId: Int, code: String?, message: String?, shouldNotifyTab: Boolean) {

        if (isRemoving) return

        if (dialog != null) {
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        }

        if (titleResId > 0) {
            dialogBuilder?.setTitle(titleResId)
        } else {
            dialogBuilder?.setTitle("")
        }

        dialogBuilder?.setCancelable(false)

        var messageText = message

        if(EmptyUtils.isNotNullOrBlank(code) && code == "101") {
            MemberManager.getInstance().logout()

            dialogBuilder?.setCancelable(true)

            messageText = getString(R.string.islem_gerceklesmedi_uye_girisi)
        }

        dialogBuilder?.setMessage(messageText + "")
                ?.setPositiveButton(R.string.ok) { _: DialogInterface, _: Int ->
                    if (dialog != null) {
                        if (dialog!!.isShowing)
                            dialog!!.dismiss()
                    }

                    if(EmptyUtils.isNotNullOrBlank(code) && code == "101" && activity != null){
                        val intent = Intent(activity!!.applicationContext, LoginActivity::class.java)
                        startActivity(intent)
                    } else if (shouldNotifyTab) {
                        notifyAllTabActivity()
                    }
                }

        showAlertDialog()
    }

    /**
     * Same flow, keyed by a numeric code: only Constants.statusUnauthorized triggers logout, a
     * cancelable dialog, the login message and, on OK, the login screen.
     */
    protected fun showErrorWithCode(titleResId: Int, code: Int, message: String?) {

        if (isRemoving) return

        if (dialog != null) {
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        }

        if (titleResId > 0) {
            dialogBuilder?.setTitle(titleResId)
        } else {
            dialogBuilder?.setTitle("")
        }

        dialogBuilder?.setCancelable(false)

        var messageText = message

        if (code == Constants.statusUnauthorized) {
            MemberManager.getInstance().logout()

            dialogBuilder?.setCancelable(true)

            messageText = getString(R.string.islem_gerceklesmedi_uye_girisi)
        }

        dialogBuilder?.setMessage(messageText + "")
                ?.setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
                    if (dialog != null) {
                        if (dialog!!.isShowing)
                            dialog!!.dismiss()
                    }

                    if (code == Constants.statusUnauthorized && activity != null) {
                        val intent = Intent(activity!!.applicationContext, LoginActivity::class.java)
                        startActivity(intent)
                    }
                }

        showAlertDialog()
    }

    /**
     * Does nothing by default; overriding it is what gives the no-internet panel's retry an
     * effect.
     */
    open fun onRefreshListener(listener: RefreshListener?) = Unit

    fun handleApiError(error: GarnofenApiError?,
                       code: Int,
                       isConnected: Boolean) {
        // Checked in order. An error with a non-empty message goes to showErrorWithCode with the
        // given code. A null error with code 500 shows the generic failure. NO_INTERNET_CODE with
        // isConnected true adds the panel, and with false shows the plain no-internet dialog.
        when {
            error != null
                    && !TextUtils.isEmpty(error.message) ->
                showErrorWithCode(-1, code, error.message)
            // 998: no internet connection
            code != GarnofenCallback.NO_INTERNET_CODE ->
                showErrorDialog(-1, "", getString(R.string.islem_basarisiz))
            isConnected ->
                showNoInternetDialog()
            else ->
                showError(-1, "", R.string.internet_yok)
        }
    }

    fun handleApiErrors(errors: List<GarnofenApiError>?,
                        code: Int,
                        isConnected: Boolean) {
        when {
            // Only the first error of a non-empty list is reported; a null or empty list falls
            // through to the code checks.
            errors != null
                    && !errors.isEmpty() ->
                handleApiError(errors[0], code, isConnected)
            code != GarnofenCallback.NO_INTERNET_CODE ->
                when(code) {
                    // 999 and every other code that is not NO_INTERNET_CODE show the same generic
                    // failure message.
                    999 ->
                        showErrorDialog(-1, "", getString(R.string.islem_basarisiz))
                    else ->
                        showErrorDialog(-1, "", getString(R.string.islem_basarisiz))
                }
            isConnected ->
                showNoInternetDialog()
            else ->
                showError(-1, "", R.string.internet_yok)
        }
    }

    fun setHeaderTexts(v: View, titleBackString: Int, titleString: Int) {
        // -1 leaves a text unchanged; the views must exist in v and be TextViews, otherwise the
        // cast throws.
        if (titleBackString != -1) {
            (v.findViewById<View>(R.id.back) as TextView).setText(titleBackString)
        }

        if (titleString != -1) {
            (v.findViewById<View>(R.id.title) as TextView).setText(titleString)
        }
    }

    fun setHeaderWithButton(v: View, titleBackString: Int, titleString: Int, buttonString: Int) {
        if (titleBackString != -1) {
            (v.findViewById<View>(R.id.back) as TextView).setText(titleBackString)
        }

        if (titleString != -1) {
            (v.findViewById<View>(R.id.title) as TextView).setText(titleString)
        }

        // -1 hides top_button; any other value is used as a string resource and makes the button
        // visible.
        if (buttonString == -1) {
            v.findViewById<View>(R.id.top_button).visibility = View.GONE
        } else {
            v.findViewById<View>(R.id.top_button).visibility = View.VISIBLE
            (v.findViewById<View>(R.id.top_button) as TextView).setText(buttonString)
        }

    }

    /**
     * Reports the outcome of a retry started from the no-internet panel.
     */
    interface RefreshListener {
        fun onRefreshFailed()
        fun onRefreshCompleted()
    }

    @SuppressLint("RestrictedApi")
    open fun scrollToTop(layoutManager: LinearLayoutManager?, recyclerView: RecyclerView?) {
        // Returns without scrolling when the fragment's menu is not visible (not the current page).
        if(!isMenuVisible) {
            return
        }

        // A first visible position past 0, for example 7, posts the scroll so it runs after
        // pending layout. Position 0 is treated as already at the top, and so are -1 (empty list)
        // and a null layout manager; these call onScrollAtTop instead.
        if ((layoutManager?.findFirstVisibleItemPosition() ?: 0) > 0) {
            recyclerView?.post { recyclerView.scrollToPosition(0) }
        } else {
            onScrollAtTop()
        }
    }
    /**
     * Hook run when scrollToTop finds the list already at the top; does nothing by default.
     */
    open fun onScrollAtTop() {}

    /**
     * Does nothing while cache is null.
     */
    open fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the cache is emptied on every view destruction while the fragment
        // instance itself may stay alive in the back stack.
        clearCache()
    }
}
