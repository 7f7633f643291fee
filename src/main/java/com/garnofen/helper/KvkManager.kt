/*
 * Shared helpers for the personal-data and contact-permission checkboxes. initKvkViews wires a
 * layout's consent texts to open the disclosure screen, and it hides each already-accepted option
 * with its box pre-checked. sendSavePersonalDataProtectionRequest posts the combined state with
 * the current member token and reports progress through a listener. A flag already set on the
 * member model is never sent as false, because each flag sent is the model's value ORed with the
 * checkbox.
 */
package com.garnofen.helper

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.garnofen.base.GarnofenApplication
import com.garnofen.managers.MemberManager
import com.garnofen.ui.taboutside.uyeislemleri.AydinlatmaVeRizaBeyaniActivity
import com.garnofen.webapi.basemodel.BaseModel
import com.garnofen.webapi.member.model.MemberModel
import com.garnofen.webapi.member.model.SavePersonalDataProtectionRequest
import com.garnofen.webapi.utils.GarnofenCallback
import com.ixdevel.garnofen.android.store.R
import retrofit2.Call
import retrofit2.Response

class KvkManager {
    /**
     * Callback order: onRequestStarted runs before the request is queued, then onRequestSucceeded
     * on success, or onRequestDismissed when GarnofenCallback calls onDismissDialog.
     */
    interface OnSavePersonalDataProtectionRequestListener {
        fun onRequestStarted()
        fun onRequestSucceeded(isPersonalDataProtectioned: Boolean)
        fun onRequestDismissed()
    }

    companion object {
        /**
         * rootView must contain the two checkboxes and two texts; findViewById results are used
         * without null checks, so a missing id fails at its first use.
         */
        fun initKvkViews(context: Context, rootView: View, personalDataAccepted: Boolean, allowContactAccepted: Boolean) {
            val cbPersonalDataProtection = rootView.findViewById<CheckBox>(R.id.cb_personal_data_protection)
            val cbAllowContact = rootView.findViewById<CheckBox>(R.id.cb_allow_contact)
            val tvAydinlatmaRizaBeyaniMetni = rootView.findViewById<TextView>(R.id.tv_aydinlatma_riza_metni)
            val tvAydinlatmaRizaBeyani = rootView.findViewById<TextView>(R.id.tv_aydinlatma_riza_beyani)
            tvAydinlatmaRizaBeyaniMetni.setOnClickListener {
                context.startActivity(Intent(context, AydinlatmaVeRizaBeyaniActivity::class.java))
            }
            tvAydinlatmaRizaBeyani.setOnClickListener {
                context.startActivity(Intent(context, AydinlatmaVeRizaBeyaniActivity::class.java))
            }

            // An accepted option is hidden, but its box is still checked, so reading isChecked
            // later reports true.
            if (personalDataAccepted) {
                val llPersonalDataProtectionRoot = rootView.findViewById<View>(R.id.ll_personal_data_protection_root)
                llPersonalDataProtectionRoot.visibility = View.GONE
                cbPersonalDataProtection.isChecked = true
            }

            if (allowContactAccepted) {
                val llAllowContactRoot = rootView.findViewById<View>(R.id.ll_allow_contact_root)
                llAllowContactRoot.visibility = View.GONE
                cbAllowContact.isChecked = true
            }
        }

        fun sendSavePersonalDataProtectionRequest(memberModel: MemberModel, cbPersonalDataProtectionChecked: Boolean, cbAllowContactChecked: Boolean, from: String, listener: OnSavePersonalDataProtectionRequestListener) {
            listener.onRequestStarted()
            val garnofenApplication = GarnofenApplication.getInstance()
            val webApi = garnofenApplication.webApi
            val memberManager = MemberManager.getInstance()
            // Example: if the model has isPersonalDataProtection true and the box is unchecked,
            // true is still sent; if isAllowContact is false and the box is checked, true is sent.
            webApi.savePersonalDataProtection(memberManager.token, SavePersonalDataProtectionRequest(memberModel.isPersonalDataProtection || cbPersonalDataProtectionChecked, memberModel.isAllowContact || cbAllowContactChecked, from))
                    .enqueue(object : GarnofenCallback<BaseModel<*>>() {
                        override fun onSuccess(call: Call<BaseModel<*>>, response: Response<BaseModel<*>>) {
                            // Local approvals are updated only in onSuccess, using the same ORed
                            // values as the request.
                            val memberManager = MemberManager.getInstance()
                            memberManager.updateKvkApprovals(memberModel.isPersonalDataProtection || cbPersonalDataProtectionChecked, memberModel.isAllowContact || cbAllowContactChecked)
                            listener.onRequestSucceeded(memberModel.isPersonalDataProtection || cbPersonalDataProtectionChecked)
                        }

                        override fun onDismissDialog() {
                            listener.onRequestDismissed()
                        }
                    })
        }
    }
}
