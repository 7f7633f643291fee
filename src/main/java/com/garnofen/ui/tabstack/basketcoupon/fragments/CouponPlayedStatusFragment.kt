/*
 * Shows the outcome of playing a coupon in a full-screen dialog that the user cannot cancel with
 * back or outside taps. newInstance packs the pending flag, status code, play response and error
 * list into arguments. onCreateView reads them back, picks the headline, message, detail and
 * warning texts, and sets them on the view model that the layout binds to. Taps go back to the
 * listener: content and retry call onConfirmed or onRetry, while the message, cancel and OK views
 * and the odd-settings dismiss callback all go through notifyResult. The listener is held only in
 * a field set by setListener, not in the arguments.
 */
package com.garnofen.ui.tabstack.basketcoupon.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.garnofen.di.Injectable
import com.garnofen.ui.tabstack.basketcoupon.CouponPlayStatusViewModel
import com.garnofen.utils.Constants
import com.garnofen.view.coupon.OddSettingsView
import com.garnofen.webapi.basemodel.GarnofenApiError
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponPlayResponse
import com.ixdevel.garnofen.android.databinding.DialogCouponPlayStatusBinding
import com.ixdevel.garnofen.android.store.R
import javax.inject.Inject

/**
 * Kuponlar Oynandığında gösterilen popup
 */
class CouponPlayedStatusFragment : DialogFragment(), Injectable, OddSettingsView.DialogDismissListener {

    /**
     * Null until setListener is called; every call uses ?., so without a listener the taps only
     * dismiss.
     */
    private var listener: PlayedCouponListener? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var mBinding: DialogCouponPlayStatusBinding
    private lateinit var mViewModel: CouponPlayStatusViewModel
    /**
     * Both fields are filled in onCreateView, and notifyResult reads them, so it relies on the
     * view having been created.
     */
    private var statusCode: Int? = null
    private var isPending: Boolean? = null

    private fun notifyResult() {
        // A pending play counts as success; otherwise only statusOk does, e.g. isPending false
        // with any other code reports false. A null isPending falls through to the status check.
        val result = if (isPending == true) true else statusCode == Constants.statusOk
        listener?.onResult(result)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        isCancelable = false
    }

    /**
     * The odd-settings view's dismiss request reports the result the same way as the OK button.
     */
    override fun onDismiss() {
        notifyResult()
    }

    override fun onInfoClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(OddSettingsView.getHelpUrl())))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogCouponPlayStatusBinding.inflate(inflater, container, false)
        mViewModel = ViewModelProviders.of(this, viewModelFactory).get(CouponPlayStatusViewModel::class.java)
        // getInt gives 0 when the key is absent, so statusCode is null only when there are no
        // arguments at all.
        statusCode = arguments?.getInt("code")
        val data: IddaaCouponPlayResponse? = arguments?.getParcelable("data")
        val exceptioninfo = arguments?.getSerializable("exception_info_list")
        // Any value that is not an ArrayList, including a missing one, leaves the list null.
        val exceptioninfolist: ArrayList<GarnofenApiError>? = if (exceptioninfo is ArrayList<*>) exceptioninfo as ArrayList<GarnofenApiError> else null
        isPending = arguments?.getBoolean("is_pending")

        val couponCode: String
        val message: String?
        var detailMessage = ""
        val warningText: String?

        if (isPending == true) {
            couponCode = getString(R.string.coupon_pending)
            warningText = getString(R.string.coupon_pending_message)
            message = null
        } else {
            couponCode = if (statusCode == Constants.statusOk) {
                // A positive multipleCouponId means a multiple coupon, e.g. playedCount 3 is
                // formatted into the multiple-coupon text.
                if (data?.multipleCouponId != null && data.multipleCouponId > 0) {
                    String.format(getString(R.string.multiple_coupon_played), data.playedCount)
                } else {
                    getString(R.string.coupon_played)
                }
            } else {
                getString(R.string.coupon_not_played)
            }
            // Only the first error entry is read, here and for the warning text and code below.
            message = exceptioninfolist?.get(0)?.additionalInfo
            // e.g. changeCount 2 is formatted into the odd-change detail; zero or null keeps it
            // empty.
            if (data?.changeCount != null && data.changeCount > 0) {
                detailMessage = String.format(getString(R.string.coupons_played_with_odd_change), data.changeCount)
            }

            // For a multiple coupon with failures the failed count is shown, e.g. 1; otherwise the
            // first error's message, or null without errors.
            warningText = if (data?.multipleCouponId != null && data.multipleCouponId > 0 && data.failedCount > 0) {
                String.format(getString(R.string.not_played_multiple_coupon), data.failedCount)
            } else {
                exceptioninfolist?.get(0)?.message
            }
            val errorSpecId = exceptioninfolist?.get(0)?.code

            // TextUtils.equals accepts null, so a missing code just leaves visibility at the view
            // model's default.
            if (TextUtils.equals(errorSpecId, "51-16")) {
                mViewModel.visibility = View.VISIBLE
            }
        }

        // All fields are set before setViewModel, so the first binding already sees them.
        mViewModel.couponCode = couponCode
        mViewModel.statusCode = statusCode
        mViewModel.message = message
        mViewModel.detailMessage = detailMessage
        mViewModel.warningText = warningText
        mViewModel.pending = isPending

        mBinding.setViewModel(mViewModel)
        mBinding.lifecycleOwner = this
        mBinding.oddSettingsView.setListener(this)
        // Content and retry dismiss first and then call their own callback, without onResult.
        mBinding.contentFrame.setOnClickListener(View.OnClickListener {
            dismiss()
            listener?.onConfirmed()
        })
        mBinding.retryButton.setOnClickListener(View.OnClickListener {
            dismiss()
            listener?.onRetry()
        })
        mBinding.messageText.setOnClickListener { notifyResult() }
        mBinding.cancelButton.setOnClickListener { notifyResult() }
        mBinding.okButton.setOnClickListener { notifyResult() }

        return mBinding.root
    }

    interface PlayedCouponListener {
        fun onResult(success: Boolean)
        fun onConfirmed()

        fun onRetry()
    }

    fun setListener(listener: PlayedCouponListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val className = CouponPlayedStatusFragment::class.java.name

        fun getClassName(): String {
            return className
        }

        /**
         * The keys here must match those read in onCreateView; data and exceptionInfoList may be
         * null.
         */
        fun newInstance(isPending: Boolean, statusCode: Int, data: IddaaCouponPlayResponse?, exceptionInfoList: ArrayList<GarnofenApiError>?): CouponPlayedStatusFragment {
            val fragment = CouponPlayedStatusFragment()
            val args = Bundle()
            args.putBoolean("is_pending", isPending)
            args.putInt("code", statusCode)
            args.putParcelable("data", data)
            args.putSerializable("exception_info_list", exceptionInfoList)
            fragment.arguments = args

            return fragment
        }
    }
}
