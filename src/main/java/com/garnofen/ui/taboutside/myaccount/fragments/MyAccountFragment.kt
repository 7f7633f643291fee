/*
 * Shows the signed-in member's account screen: it fills in profile details, routes taps on its
 * rows to other screens, and handles logout. onViewCreated binds the member data, fetches the
 * NavController and then registers this fragment as the click listener for every row, and onClick
 * dispatches each tap by view id. Logout first asks for confirmation when the "remember"
 * preference is set. It then runs one cancellable network call whose callbacks clear the local
 * session and stored credentials. onResume refreshes the unread-message badge from the same member
 * object that was bound at creation.
 */
package com.garnofen.ui.taboutside.myaccount.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.garnofen.base.GarnofenApplication
import com.garnofen.helper.AnalyticsUtil
import com.garnofen.managers.MemberManager
import com.garnofen.tools.RoundedTransformation
import com.garnofen.tools.ShareTool
import com.garnofen.ui.taboutside.base.BaseFragment
import com.garnofen.ui.taboutside.login.activities.LoginActivity
import com.garnofen.ui.taboutside.myaccount.activities.AccountActivitiesActivity
import com.garnofen.ui.taboutside.myaccount.activities.BalanceDetailActivity
import com.garnofen.ui.taboutside.myaccount.activities.HelpActivity
import com.garnofen.ui.taboutside.myaccount.activities.MyPromotionsActivity
import com.garnofen.ui.taboutside.myaccount.activities.ParaYatimaActivity
import com.garnofen.ui.taboutside.myaccount.activities.PasswordInfoActivity
import com.garnofen.ui.taboutside.myaccount.activities.PersonalInfoActivity
import com.garnofen.ui.tabstack.AllTabActivity
import com.garnofen.ui.tabstack.cache.CacheManager
import com.garnofen.utils.Config
import com.garnofen.utils.GarnofenTool
import com.garnofen.utils.ViewUtils
import com.garnofen.webapi.basemodel.BaseModel
import com.garnofen.webapi.basemodel.GarnofenApiError
import com.garnofen.webapi.member.model.LogoutRequest
import com.garnofen.webapi.member.model.MemberModel
import com.garnofen.webapi.utils.GarnofenCallback
import com.ixdevel.garnofen.android.store.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_my_account2.*

import retrofit2.Call
import retrofit2.Response

class MyAccountFragment : BaseFragment(), View.OnClickListener {


    /**
     * Assigned in onViewCreated before any click listener is registered, so the navigation
     * branches of onClick always find it initialized.
     */
    private lateinit var navController: NavController

    /**
     * Read from MemberManager only on first access, then kept for this fragment instance. Later
     * member changes, such as a new unread count, are not picked up by onResume. NONE skips
     * locking because both readers run on the main thread.
     */
    private val mMember: MemberModel? by lazy(LazyThreadSafetyMode.NONE) {
        MemberManager.getInstance().member
    }
    /**
     * Holds the in-flight logout request, so that starting another logout can cancel it first.
     */
    private var logoutCall: Call<BaseModel<*>>? = null

    /**
     * Blanks the encrypted username and password and turns "remember" off, so the next logout tap
     * skips the confirmation dialog.
     */
    private fun clearSavedCredentials() {
        GarnofenApplication.getInstance().cryptoUtils.putStoredValue("userName", "")
        GarnofenApplication.getInstance().cryptoUtils.putStoredValue("password", "")

        ShareTool.saveBoolean(preferences, "remember", false)
    }

    /**
     * The nullable cast makes this a no-op when the fragment has no context.
     */
    private fun finishHostActivity() {
        (context as Activity?)?.finish()
    }

    /**
     * Cancels any earlier request and shows the loading indicator, which onDismissDialog hides
     * again. It then enqueues the logout with the current member token.
     */
    private fun logout() {
        logoutCall?.cancel()
        showLoading()
        logoutCall =
            GarnofenApplication.getInstance().webApi.logout(memberToken, LogoutRequest(context)) as Call<BaseModel<*>>
        logoutCall?.enqueue(object : GarnofenCallback<BaseModel<*>>() {

            // Even when the server rejects the token, the local session and credentials are
            // cleared. The host is only finished here, not restarted.
            override fun onAuthError(statusCode: Int, error: GarnofenApiError) {
                MemberManager.getInstance().logout()
                clearSavedCredentials()
                finishHostActivity()
            }

            override fun onSuccess(call: Call<BaseModel<*>>, response: Response<BaseModel<*>>) {
                MemberManager.getInstance().logout()
                MemberManager.getInstance().logout()
                clearSavedCredentials()
                // Drops the cached profile entry so the next screen does not show the logged-out
                // member's data.
                CacheManager.getInstance().cache.remove("kupondas_member_profile")

                // Restart the app on a fresh task after logging out
                val intent = Intent(context, AllTabActivity::class.java)
                // CLEAR_TASK takes effect only together with NEW_TASK. The pair wipes the existing
                // back stack so Back cannot return to account screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ContextCompat.startActivity(context, intent, null)
                finishHostActivity()
            }

            override fun onGarnofenErrorListWithData(
                statusCode: Int,
                errorList: List<GarnofenApiError>?,
                model: BaseModel<*>
            ) {
                // API errors are shown while the fragment is still attached, or whenever the
                // activity is visible.
                if (!isFragmentDetached() || isActivityVisible()) {
                    handleApiErrors(errorList, statusCode, false)
                }
            }

            // Closes the loading indicator opened in logout, whichever result arrived.
            override fun onDismissDialog() {
                dismissLoading()
            }

            // On a network failure the session stays intact, and only a generic failure alert is
            // shown if the fragment is attached.
            override fun onFail(call: Call<BaseModel<*>>, t: Throwable) {
                if (!isFragmentDetached()) {
                    showErrorAlert(-1, -1, getString(R.string.islem_basarisiz))
                }
            }
        })

    }

    /**
     * Does nothing when no member is loaded, so the views keep their layout defaults.
     */
    private fun bindMemberInfo() {
        mMember?.let { itemm ->

            val creator = Picasso.get().load(itemm.avatarUrl)
            creator.placeholder(R.drawable.profil_avatar_buyuk)
            // The avatar shows the large placeholder until the image loads, and both are drawn
            // with 8-pixel rounded corners.
            creator.transform(RoundedTransformation(8f))
            creator.into(avatar_img)
            username_txt.text = itemm.userName
            name_txt.text = itemm.fullName
            member_no_txt.text = itemm.memberNo.toString()
            // The balance goes through GarnofenTool.formatAmount and is then placed into the
            // tl_value string template.
            balance_txt.text = String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(itemm.balance))

            // The approval badge is made visible only when the status equals approvedAvatarStatus.
            // Nothing here hides it again.
            itemm.avatar?.status?.let { status ->
                if (status == approvedAvatarStatus) {
                    avatar_approve_img.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Any dialog already showing is dismissed first, so at most one of these dialogs is on screen.
     * The shared dialogBuilder is reconfigured each time.
     */
    private fun showLogoutConfirmDialog() {
        if (alertDialog != null &&
            alertDialog!!.isShowing()
        ) {
            alertDialog!!.dismiss()
        }
        dialogBuilder.setCancelable(true)
        dialogBuilder.setMessage("" + getString(R.string.will_ask_member_info_alert))
            .setPositiveButton(R.string.will_ask_member_info_alert_yes,
                DialogInterface.OnClickListener { dialog, which ->
                    if (alertDialog != null &&
                        alertDialog!!.isShowing()
                    ) {
                        // Logout starts only if the dialog is still showing when Yes is tapped.
                        logout()
                        alertDialog!!.dismiss()
                    }

                })
            .setNegativeButton(R.string.will_ask_member_info_alert_no,
                DialogInterface.OnClickListener { dialog, which ->
                    if (alertDialog != null &&
                        alertDialog!!.isShowing()) {
                        alertDialog!!.dismiss()
                    }
                })

        alertDialog = dialogBuilder.create()

        // The dialog is shown only when the fragment is attached and its activity is visible.
        // Otherwise it is created but never displayed.
        if (!isFragmentDetached() && isActivityVisible()) {
            alertDialog?.show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {


            R.id.account_activities_btn -> {
                openActivity(Intent(context, AccountActivitiesActivity::class.java))


            }

            R.id.personal_info_btn -> {
                // Started for a result with Config.firstAltRequestCode. The host activity's
                // transition is replaced by a slide-in from the bottom.
                startActivityForResult(
                    Intent(context, PersonalInfoActivity::class.java),
                    Config.firstAltRequestCode
                )
                (context as Activity).overridePendingTransition(R.anim.slide_in_bottom, R.anim.none_anim)
            }

            R.id.my_password_info_btn -> {
                openActivity(Intent(context, PasswordInfoActivity::class.java))

            }

            R.id.my_message_btn -> {
                navController.navigate(MyAccountFragmentDirections.actionToMyMessagesFragment())

            }

            R.id.my_promotions_btn -> {
                openActivity(Intent(context, MyPromotionsActivity::class.java))
            }

            R.id.bank_info_btn -> {
                navController.navigate(MyAccountFragmentDirections.actionToAccountInformationFragment())
            }

            R.id.withdraw_btn -> {
                navController.navigate(MyAccountFragmentDirections.actionToWithDrawMoneyFragment())
            }

            R.id.deposito_btn -> {

                openActivity(Intent(context, ParaYatimaActivity::class.java))
            }

            R.id.logout_btn -> {

                // With "remember" on, the user must confirm first; otherwise logout runs at once.
                if (ShareTool.getBoolean(preferences, "remember", false))
                    showLogoutConfirmDialog()
                else
                    logout()
            }

            R.id.help_btn -> {
                openActivity(Intent(context, HelpActivity::class.java))
            }

            R.id.customer_service_no -> {
                // The customer service dialog needs an Activity and is offered only on a device
                // with a SIM card. Without one, the user gets an alert instead.
                if (GarnofenTool.hasSimCard(context)) {
                    (context as Activity?)?.let { act -> GarnofenTool.showCustomerServiceDialog(act) }

                } else {
                    showAlert(-1, null, getString(R.string.no_sim_card_alert))
                }

            }

            R.id.my_settings_btn -> {
                navController.navigate(MyAccountFragmentDirections.actionToSettingsFragment())
            }


            R.id.write_message_btn -> {
                // A loaded member leads to the compose screen with the "from_hesabim" argument.
                // Without one, LoginActivity opens instead.
                if (MemberManager.getInstance() != null && MemberManager.getInstance().member != null)
                navController.navigate(MyAccountFragmentDirections.actionToWriteMessageFragment("from_hesabim"))
                else
                    openActivity(Intent(v?.context, LoginActivity::class.java))
            }

            R.id.member_no_txt -> {


                // Uses the text-only android.text.ClipboardManager. Assigning text replaces the
                // clipboard contents with the member number as displayed.
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = member_no_txt.text
                Toast.makeText(context,"Kopyalandı",Toast.LENGTH_LONG).show()
            }

            R.id.balance_txt -> {
                // ViewUtils.disableBriefly is applied to the balance view before
                // BalanceDetailActivity is opened.
                ViewUtils.disableBriefly(balance_txt)
                openActivity(Intent(context, BalanceDetailActivity::class.java))
            }
        }
    }


    /**
     * Sets the toolbar and logs the "Hesabim" screen before updating the badge. super.onResume
     * runs last.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        setupToolbar(top, -1, R.string.hesabim)

        AnalyticsUtil.trackScreen("Hesabim")



        mMember?.let { itemm ->


            val unreaded = itemm.unreadMessageCount!!
            // A count below 1 hides the badge. For example, 0 hides it and 3 shows "3".
            if (unreaded < 1) {
                unreaded_msg_count_txt.visibility = View.GONE
            } else {
                unreaded_msg_count_txt.visibility = View.VISIBLE
                unreaded_msg_count_txt.text = itemm.unreadMessageCount.toString() + ""
            }

        }

        super.onResume()


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_account2, container, false)

    }

    /**
     * Member data is bound before the listeners are set, and the NavController is looked up from
     * this view. That view must belong to a navigation host.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindMemberInfo()
        navController = Navigation.findNavController(view)

        account_activities_btn.setOnClickListener(this)
        my_password_info_btn.setOnClickListener(this)
        help_btn.setOnClickListener(this)
        personal_info_btn.setOnClickListener(this)
        my_settings_btn.setOnClickListener(this)
        my_message_btn.setOnClickListener(this)
        my_promotions_btn.setOnClickListener(this)
        bank_info_btn.setOnClickListener(this)
        withdraw_btn.setOnClickListener(this)
        deposito_btn.setOnClickListener(this)
        logout_btn.setOnClickListener(this)
        write_message_btn.setOnClickListener(this)
        customer_service_no.setOnClickListener(this)
        member_no_txt.setOnClickListener(this)
        balance_txt.setOnClickListener(this)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {


        /**
         * Compared with the member's avatar status in bindMemberInfo. Only an exact string match
         * shows the approval badge.
         */
        private var approvedAvatarStatus: String = "0"

    }

}
