package com.garnofen.ui.tabstack.basketcoupon.fragments

import com.garnofen.ui.tabstack.basketcoupon.dialogs.ShareDialogFragmentV2
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponPlayResponse
import com.ixdevel.garnofen.android.store.R

/**
 * isPending, resultCode, response and errors are kept only to reopen the played status screen
 * unchanged after sharing.
 */
class PlayedStatusListener(private val fragment: BasketCouponFragmentV2, private val response: IddaaCouponPlayResponse?, private val isPending: Boolean, private val resultCode: Int, private val errors: ArrayList<*>?) :
    CouponPlayedStatusFragment.PlayedCouponListener {

    override fun onConfirmed() {
        if (fragment.isAdded && !fragment.isDetached) {

            // The barcode is null when response is null.
            val shareDialogFragment = ShareDialogFragmentV2.createForCoupon(response?.barcode, fragment.getString(R.string.coupon_played))
            shareDialogFragment.setCouponListener(object : ShareDialogFragmentV2.ShareCouponListener {
                override fun onShareSuccess() {
                    fragment.resetBasket()
                }

                // Shows the played status dialog again once sharing is dismissed
                override fun onDismiss() {
                    BasketCouponFragmentV2.showPlayedStatusFrom(fragment, isPending, resultCode, response, errors)
                }
            })

            // If fragmentManager or beginTransaction() returns null, the share dialog is never shown and no error is raised.
            val fm = fragment.fragmentManager
            fm?.let {
                val ft = fm.beginTransaction()
                ft?.let {
                    ft.add(shareDialogFragment, ShareDialogFragmentV2.CLASS_NAME).commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onRetry() {
        fragment.onCouponRemoved()
    }

    /**
     * A failed result takes the same path as onRetry.
     */
    override fun onResult(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.resetBasket()
        } else {
            fragment.onCouponRemoved()
        }
    }
}
