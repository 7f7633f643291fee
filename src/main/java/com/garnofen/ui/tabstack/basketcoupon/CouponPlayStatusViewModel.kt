/*
 * Holds the result of playing a coupon (status code, messages, pending flag) and turns it into
 * view state: panel visibilities and an icon resource. A status counts as success only when
 * statusCode equals Constants.statusOk. The success and failure panels never show together, and
 * both are hidden whenever visibility is set to anything other than GONE.
 */
package com.garnofen.ui.tabstack.basketcoupon

import android.view.View
import com.garnofen.managers.MemberManager
import com.garnofen.mvvm.RxViewModel
import com.garnofen.utils.Constants
import com.ixdevel.garnofen.android.store.R

class CouponPlayStatusViewModel: RxViewModel() {

    var couponCode: String? = null
    var statusCode: Int? = null
    var message: String? = null
    var detailMessage: String? = null
    var warningText: String? = null
    /**
     * Acts as an override: any value other than GONE hides both the success and failure panels.
     */
    var visibility: Int = View.GONE
    var pending: Boolean? = false

    private fun isSuccessStatus(): Boolean {
        return statusCode == Constants.statusOk
    }

    fun getFailureVisibility(): Int {
        return if (visibility == View.GONE && !isSuccessStatus()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getSuccessVisibility(): Int {
        return if (visibility == View.GONE && isSuccessStatus()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getStatusIcon(): Int? {
        return if (statusCode == Constants.statusOk) {
            R.drawable.play_success_icon
        } else {
            // Any non-OK status, including a null status code, lands here, and pending picks
            // between the pending and error icons.
            if (pending!!) R.drawable.info_pending else R.drawable.error_icon
        }
    }

    fun getMemberVisibility(): Int {
        return if (!isSuccessStatus()) {
            View.GONE
        } else {
            // Shown only on success, and only to a member who may share the coupon. A null model
            // gives GONE.
            if (MemberManager.getInstance().member?.isShareAllowed() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
