/*
 * A dialog that cannot be cancelled asks the signed-in member for two consents, personal data
 * protection and allow contact, and posts the answers to the web API. initViews reads the
 * arguments set by newInstance, picks the title, hides each consent that was passed in as already
 * enabled and decides when Send is enabled. Send goes through sendKvkConsent, while the back
 * button and the system back key go through saveKvkPopupLog. Auth errors start a flow tagged with
 * request code 155 or 156, and onActivityResult reads that tag to retry the matching call. The
 * listener is told about a change once and then cleared.
 */
package com.garnofen.ui.taboutside.kvk

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.garnofen.base.GarnofenApplication
import com.garnofen.base.customDialog.BaseDialogFragment
import com.garnofen.helper.UtilTime
import com.garnofen.managers.MemberManager
import com.garnofen.ui.taboutside.uyeislemleri.AydinlatmaVeRizaBeyaniActivity
import com.garnofen.utils.Config
import com.garnofen.utils.Constants
import com.garnofen.webapi.basemodel.BaseModel
import com.garnofen.webapi.basemodel.GarnofenApiError
import com.garnofen.webapi.member.model.MemberModel
import com.garnofen.webapi.member.model.SavePersonalDataProtectionRequest
import com.garnofen.webapi.utils.GarnofenCallback
import com.ixdevel.garnofen.android.store.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KvkFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Origin key from the arguments. It picks the title, decides whether the item block is shown
     * and is sent with every request.
     */
    private var kvkFrom: String? = null

    private lateinit var tvKvkTitle: TextView

    private lateinit var cbPersonalDataProtection: CheckBox

    private lateinit var vAydinlatmaRizaMetniRoot: View

    private lateinit var cbAllowContact: CheckBox

    private lateinit var vAydinlatmaRizaBeyaniRoot: View

    private lateinit var btnSend: Button

    private lateinit var clKvkItems: View
    /**
     * The member as read in initViews, replaced after a successful re-auth. It is read with !!, so
     * send and retry paths need a member to be present.
     */
    private var memberModel: MemberModel? = null
    override fun getLayoutResId(): Int
        = R.layout.fragment_kvk

    /**
     * Notified after dismissal and then set to null, so each listener that is set fires at most
     * once.
     */
    private var kvkChangeListener: OnKvkChangeListener? = null

    interface OnKvkChangeListener {
        fun onKvkChanged()
    }

    fun setKvkChangeListener(kvkChangeListener: OnKvkChangeListener) {
        this.kvkChangeListener = kvkChangeListener
    }

    /**
     * isCancelable stops outside touches from closing the dialog, and the back key is overridden
     * so it logs the popup and dismisses instead of cancelling.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return object : Dialog(activity, theme) {
            override fun onBackPressed() {
                saveKvkPopupLog()
            }
        }
    }

    /**
     * Send does nothing when the member has no token. Any click that is neither Send nor back
     * comes from one of the two consent rows and opens the consent text screen.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.send_button) {
            memberModel!!.token?.let { sessionId -> sendKvkConsent(sessionId, false) }
        } else if (v.id == R.id.back) {
            saveKvkPopupLog()
        } else {
            startActivity(Intent(activity, AydinlatmaVeRizaBeyaniActivity::class.java))
        }
    }

    override fun initViews(view: View) {
        bindHeader(view, R.string.kapat, R.string.kvk_header)
        tvKvkTitle = view.findViewById(R.id.tv_kvk_title)
        vAydinlatmaRizaMetniRoot = view.findViewById(R.id.ll_personal_data_protection_root)
        vAydinlatmaRizaBeyaniRoot = view.findViewById(R.id.ll_allow_contact_root)
        memberModel = MemberManager.getInstance().member
        cbPersonalDataProtection = view.findViewById(R.id.cb_personal_data_protection)
        cbAllowContact = view.findViewById(R.id.cb_allow_contact)
        btnSend = view.findViewById(R.id.send_button)
        clKvkItems = view.findViewById(R.id.cl_kvk_items)
        vAydinlatmaRizaMetniRoot.setOnClickListener(this)
        vAydinlatmaRizaBeyaniRoot.setOnClickListener(this)
        view.findViewById<View>(R.id.back).setOnClickListener(this)
        btnSend.setOnClickListener(this)
        // newInstance always puts these arguments, so a fragment created another way fails here
        // with a NullPointerException.
        val bundle = arguments!!
        kvkFrom = bundle.getString("KEY_KVK_FROM")!!
        // An unknown origin maps to null, and the title from the layout is then kept.
        val title = when (kvkFrom) {
            "Contract/Sign" -> getString(R.string.kvk_title)
            "Canlı İzle" -> getString(R.string.kvk_title)
            "Zorunlu Şifre" -> getString(R.string.kvk_title)
            "Bülten Üye Yorum" -> getString(R.string.kvk_title_comment)
            "Bülten Canlı İzle" -> getString(R.string.kvk_title)
            "Kupondaş" -> getString(R.string.kvk_title_kupondas)
            "Hoşgeldiniz" -> getString(R.string.kvk_title_team_and_address)
            else -> null
        }
        if (!TextUtils.isEmpty(title)) {
            tvKvkTitle.text = title
        }
        // The item block is made visible only for these four origins; for the others it keeps its
        // layout visibility.
        if (kvkFrom == "Zorunlu Şifre" ||
                kvkFrom == "Contract/Sign" ||
                kvkFrom == "Canlı İzle" || kvkFrom == "Bülten Canlı İzle"
        ) {
            clKvkItems.visibility = View.VISIBLE
        }
        // An already-enabled consent is hidden and pre-checked, so sendKvkConsent can treat it as
        // granted.
        if (bundle.getBoolean("KEY_IS_KVK_ENABLED", false)) {
            vAydinlatmaRizaMetniRoot.visibility = View.GONE
            cbPersonalDataProtection.isChecked = true
        }
        if (bundle.getBoolean("KEY_IS_ALLOW_CONTACT_ENABLED", false)) {
            vAydinlatmaRizaBeyaniRoot.visibility = View.GONE
            cbAllowContact.isChecked = true
        }
        // Send is enabled when at least one visible row is checked, and hidden rows are ignored.
        // For example, with data protection hidden and contact visible but unchecked, Send stays
        // disabled until contact is checked. The listeners are attached after the pre-checks, so
        // those checks do not run this.
        val onCheckedChangeListener = { _: CompoundButton, _: Boolean ->
            btnSend.isEnabled = (vAydinlatmaRizaMetniRoot.visibility == View.VISIBLE &&
                    cbPersonalDataProtection.isChecked || vAydinlatmaRizaBeyaniRoot.visibility == View.VISIBLE && cbAllowContact.isChecked)
        }
        cbAllowContact.setOnCheckedChangeListener(onCheckedChangeListener)
        cbPersonalDataProtection.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request_code extra says which call hit the auth error: 155 reloads the status and
        // 156 resends the consent. The token check uses the member from before the refresh.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode && (memberModel != null && memberModel!!.token != null)) {
                memberModel = MemberManager.getInstance().member
                // Retry the request that failed with an auth error
                when (data?.getIntExtra("request_code", -1)) {
                    155 -> loadKvkStatus(memberModel!!.token!!)
                    156 -> sendKvkConsent(memberModel!!.token!!, false)
                }
            } else if (resultCode == Config.secondaryResultCode) {
                // The secondary result closes the dialog without going through the dismiss
                // override, so the listener is not notified here.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Builds three-state flags: true or false for consents the user answered, and null for
     * consents that are approved or checked while their row is hidden. For example, with data
     * protection hidden and contact visible and checked, the request is (null, true, kvkFrom).
     * With isBackPressed true in that same case it is (null, false).
     */
    private fun sendKvkConsent(sessionId: String, isBackPressed: Boolean) {
        showPleaseWait()
        // A consent the member already approved counts as true whatever its checkbox shows.
        var isKvkChecked: Boolean? = if (!memberModel!!.isPersonalDataProtectionApproved) cbPersonalDataProtection.isChecked else true
        var isAllowContactChecked: Boolean? = if (!memberModel!!.isAllowContactApproved) cbAllowContact.isChecked else true
        if (isBackPressed) {
            isKvkChecked = false
            isAllowContactChecked = false
        }
        // Approvals that are already given and hidden are sent as null
        if (memberModel!!.isPersonalDataProtectionApproved || cbPersonalDataProtection.isChecked) {
            if (vAydinlatmaRizaMetniRoot.visibility == View.GONE) {
                isKvkChecked = null
            }
        }
        if (memberModel!!.isAllowContactApproved || cbAllowContact.isChecked) {
            if (vAydinlatmaRizaBeyaniRoot.visibility == View.GONE) {
                isAllowContactChecked = null
            }
        }
        val savePersonalDataProtectionRequest = SavePersonalDataProtectionRequest(isKvkChecked, isAllowContactChecked, kvkFrom)
        val call = GarnofenApplication.getInstance()
            .webApi
            .savePersonalDataProtection(sessionId, savePersonalDataProtectionRequest)
        call.enqueue(object : GarnofenCallback<BaseModel<*>>() {
            override fun onAuthError(requestCode: Int, error: GarnofenApiError) {
                // Tag 156 lets onActivityResult retry this send after the user signs in again.
                showCodedMessageWithRequest(-1, Constants.statusUnauthorized, "", 156)
            }

            override fun onDismissDialog() {
                dismissProgressDialog()
            }

            override fun onSuccess(call: Call<BaseModel<*>>, response: Response<BaseModel<*>>) {
                if (!isBackPressed) {
                    // The approvals are combined with OR, so an earlier approval is never revoked
                    // locally. Back-press sends leave the stored member unchanged.
                    MemberManager.getInstance().updateKvkApprovals(memberModel!!.isPersonalDataProtectionApproved || cbPersonalDataProtection.isChecked, memberModel!!.isAllowContactApproved || cbAllowContact.isChecked)
                }
                // After the state is saved, dismiss() would throw IllegalStateException.
                // dismissAllowingStateLoss does not call the dismiss override, so the listener is
                // notified here instead.
                if (isStateSaved) {
                    dismissAllowingStateLoss()
                    kvkChangeListener?.onKvkChanged()
                    kvkChangeListener = null
                } else {
                    dismiss()
                }
            }

            override fun onGarnofenErrorListWithData(
                    requestCode: Int,
                    errorList: List<GarnofenApiError>?,
                    data: BaseModel<*>?
            ) {
                super.onGarnofenErrorListWithData(requestCode, errorList, data)
                // Errors are shown only while the fragment is attached, because their UI needs a
                // host.
                if (isAdded && !isDetached) {
                    showApiErrors(errorList, requestCode, false)
                }
            }
        })
    }

    /**
     * Logs that the popup was closed with both consents false. The result is not awaited, and the
     * dialog is dismissed straight away.
     */
    private fun saveKvkPopupLog() {
        val call = GarnofenApplication.getInstance()
            .webApi
            .savePersonalDataProtectionPopupLog(memberToken, SavePersonalDataProtectionRequest(false, false, kvkFrom))
        // The popup log is fire-and-forget; its result is ignored
        call.enqueue(object : Callback<BaseModel<*>> {
            override fun onResponse(call: Call<BaseModel<*>>, response: Response<BaseModel<*>>) {
            }

            override fun onFailure(call: Call<BaseModel<*>>, t: Throwable) {
            }
        })
        dismiss()
    }

    private fun loadKvkStatus(sessionId: String) {
        showPleaseWait()
        val call = GarnofenApplication.getInstance().webApi.getKvkStatus(sessionId)
        call.enqueue(object : GarnofenCallback<BaseModel<Any>>() {
            override fun onAuthError(requestCode: Int, error: GarnofenApiError) {
                // Tag 155 lets onActivityResult reload the status after the user signs in again.
                showCodedMessageWithRequest(-1, Constants.statusUnauthorized, "", 155)
            }

            override fun onDismissDialog() {
                dismissProgressDialog()
            }

            override fun onSuccess(call: Call<BaseModel<Any>>, response: Response<BaseModel<Any>>) {
                // On success the plain title is shown, with no countdown.
                val kvkTitle = getString(R.string.kvk_title_kupondas)
                tvKvkTitle.text = kvkTitle
            }

            override fun onGarnofenErrorListWithData(
                    requestCode: Int,
                    errorList: List<GarnofenApiError>?,
                    data: BaseModel<Any>?
            ) {
                super.onGarnofenErrorListWithData(requestCode, errorList, data)
                // Status 201 comes through the error path and carries the remaining time as a
                // Double. It is truncated to a Long, so 90.7 becomes 90, then formatted into the
                // HTML title template.
                if (data != null && data.statusCode == 201) {
                    val remaingTime = data.data as Double
                    val message = UtilTime.formatCountdown(remaingTime.toLong(), getString(R.string.kvk_title_kupondas_with_time))
                    tvKvkTitle.text = Html.fromHtml(message)
                } else {
                    if (isAdded && !isDetached) {
                        showApiErrors(errorList, requestCode, false)
                    }
                }
            }
        })
    }

    /**
     * Notifying and then clearing means a repeated dismiss does not notify the listener a second
     * time.
     */
    override fun dismiss() {
        super.dismiss()
        kvkChangeListener?.onKvkChanged()
        kvkChangeListener = null
    }

    companion object {

        /**
         * Creates the dialog with the origin key and the two already-enabled flags, which
         * initViews reads back from the arguments.
         */
        fun newInstance(kvkFrom: String, isKVKEnabled: Boolean, isAllowContactEnabled: Boolean): KvkFragment {
            val fragment = KvkFragment()
            val bundle = Bundle()
            bundle.putString("KEY_KVK_FROM", kvkFrom)
            bundle.putBoolean("KEY_IS_KVK_ENABLED", isKVKEnabled)
            bundle.putBoolean("KEY_IS_ALLOW_CONTACT_ENABLED", isAllowContactEnabled)
            fragment.arguments = bundle
            return fragment
        }
    }
}
