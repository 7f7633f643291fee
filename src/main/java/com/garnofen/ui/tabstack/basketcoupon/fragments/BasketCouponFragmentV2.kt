/*
 * Shows the shared betting coupon held by IddaaCouponManagerV2, lets the user pick combine or
 * system mode, the multiply and the multiple-coupon count, and plays the coupon. Any change to the
 * events or variations goes through onCouponRemoved, which sends the coupon to createIddaaCoupon.
 * The returned coupon replaces both the local reference and the manager's copy, and
 * updateCouponAmounts then draws the totals. Playing runs in order: sendPlayRequest refreshes the
 * member, the confirm dialog calls playCoupon, and handlePlayResult either polls the delayed-bet
 * endpoint through pollHandler or opens the played status dialog. The couponReady flag gates the
 * live odds and market subscriptions, which onResume adds and onPause clears.
 */
package com.garnofen.ui.tabstack.basketcoupon.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.api.LoginHelper
import com.garnofen.base.GarnofenApplication
import com.garnofen.base.customDialog.OynaDialog
import com.garnofen.di.Injectable
import com.garnofen.di.services.BultenService
import com.garnofen.helper.AnalyticsUtil
import com.garnofen.helper.Utility
import com.garnofen.managers.AndroidHelper
import com.garnofen.managers.MemberManager
import com.garnofen.services.socket.SocketService
import com.garnofen.tools.ShareTool
import com.garnofen.ui.taboutside.coupon.KuponKaydetActivityV2
import com.garnofen.ui.taboutside.myaccount.activities.ParaYatimaActivity
import com.garnofen.ui.tabstack.base.BaseTabFragment
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2
import com.garnofen.ui.tabstack.basketcoupon.adapters.BasketCouponEventAdapter
import com.garnofen.ui.tabstack.basketcoupon.adapters.SystemAdapterV2
import com.garnofen.ui.tabstack.basketcoupon.dialogs.BasketSpinnerDialog
import com.garnofen.ui.tabstack.basketcoupon.dialogs.MultipleCouponDialog
import com.garnofen.ui.tabstack.basketcoupon.dialogs.MultiplicationOptionDialog
import com.garnofen.ui.tabstack.basketcoupon.views.MultiplyEditText
import com.garnofen.ui.tabstack.listeners.TabListener
import com.garnofen.utils.Config
import com.garnofen.utils.Constants
import com.garnofen.utils.CouponUtils
import com.garnofen.utils.EmptyUtils
import com.garnofen.utils.GarnofenTool
import com.garnofen.utils.ViewUtils
import com.garnofen.utils.setLayoutHeight
import com.garnofen.view.DividerItemDecoration
import com.garnofen.webapi.basemodel.BaseModel
import com.garnofen.webapi.basemodel.GarnofenApiError
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket
import com.garnofen.webapi.iddaa.model.coupon.ChangedEventInfo
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponBetDelayRequestModel
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponPlayResponse
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponRequestModel
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponPlayStatus
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponType
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaSpecialCouponType
import com.garnofen.webapi.member.model.MemberModel
import com.garnofen.webapi.utils.GarnofenCallback
import com.ixdevel.garnofen.android.databinding.FragmentBasketCouponVBinding
import com.ixdevel.garnofen.android.store.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

/**
 * The fragment is its own listener for the event adapter, the spinner dialogs, confirm alerts and
 * the multiply edit text. Their callbacks (onCouponRemoved, onCouponItemSelected,
 * onOptionItemSelected, onAlertDialogClick, onMultiplyChanged) all land here and feed back into
 * the same recalculate-and-redraw path.
 */
class BasketCouponFragmentV2 : BaseTabFragment(), BasketCouponEventAdapter.CouponListener,
        BasketSpinnerDialog.BasketSpinnerListener, AndroidHelper.AlertDialogClickListener,
        MultiplyEditText.MultiplyEditTextListener, Injectable {

    /**
     * Assigned in onCreateView. Every view access in this class goes through it and the extension
     * properties at the end of the file.
     */
    private lateinit var binding: FragmentBasketCouponVBinding
    /**
     * Taken from the manager in onCreate and replaced by clearCoupon() in resetBasket.
     * onCouponRemoved replaces it with the server's calculated coupon and then writes that object
     * back to the manager, so after a successful calculation both references point to the same
     * coupon.
     */
    private var iddaaCoupon: IddaaCouponV2 = IddaaCouponV2()

    /**
     * Counts the delayed-play polls of one play attempt. playCoupon sets it to 0, the first
     * "51-253" answer sets it to 1, and each "51-253-0" poll adds one until it reaches the
     * live_bet_check_count preference. The coupon view is logged only while it is 0.
     */
    private var retryCount = 0
    /**
     * True only after a successful createIddaaCoupon response. sendPlayRequest sets it to false,
     * so live odds and market-status emissions stop changing the coupon until the next
     * calculation.
     */
    private var couponReady = false
    /**
     * Holds the barcode from the last play answer that returned Constants.statusOk.
     */
    private var barcode: String? = null
    private var successMessage = ""
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the fragment. onDetach removes every pending delayed poll from it.
     */
    private val pollHandler = Handler()

    /**
     * A null value means no member is known. Balance and multiple-coupon controls are then hidden,
     * and multipleCouponCount is forced to 1.
     */
    private var memberModel: MemberModel? = null
    private var eventAdapter: BasketCouponEventAdapter? = null
    /**
     * Set only when the host context implements TabListener, and cleared in onDetach, so callers
     * null-check it.
     */
    private var tabListener: TabListener? = null
    /**
     * Built once in onCreate and reconfigured with a fresh listener on every showPlayConfirmDialog
     * call.
     */
    private lateinit var playConfirmDialog: OynaDialog

    @Inject
    lateinit var bultenService: BultenService

    @Inject
    lateinit var socketService: SocketService

    /**
     * Resets the shared coupon and puts the screen back into its empty-basket state. The
     * coupon reset happens even when the fragment is not added; only the view work
     * is skipped.
     */
    fun resetBasket() {
        // The coupon returned by clearCoupon becomes the local reference before any view work, so
        // later amount calculations see an empty coupon.
        iddaaCoupon = IddaaCouponManagerV2.getInstance().clearCoupon()
        if (isAdded && !isDetached) {
            binding.changedEventInfoLayout.visibility = View.GONE
            // Every amount label is set to the formatted zero value instead of going through
            // updateCouponAmounts. With no events, updateCouponAmounts would call resetBasket
            // again.
            binding.couponAmount.text = String.format(getString(R.string.tl_value), "0,00")
            binding.maxOran.text = "0,00"
            binding.totalGain.text = String.format(getString(R.string.tl_value), "0,00")
            binding.totalAmountMultipleCoupon.text = String.format(getString(R.string.tl_value), "0,00")
            if (eventAdapter != null) {
                eventAdapter!!.updateEvents(ArrayList(), null)
                eventAdapter!!.notifyDataSetChanged()
            }
            // All inputs stay disabled until a successful createIddaaCoupon response re-enables
            // play, the combine and system buttons, and add.
            ViewUtils.setEnabledAll(false, binding.etMultiply, binding.totalText,
                binding.btnCombine, binding.btnSystem, binding.multipleCouponSpinner,
                binding.optionsLayout, binding.addButton, binding.deleteButton,
                binding.play)
            // The watcher is removed before the text is cleared, so clearing is not seen by it.
            // updateCouponAmounts adds it back after its own setText.
            binding.etMultiply.removeTextWatcher()
            binding.etMultiply.setText("")
            binding.multipleCouponSpinner.text = "1"
            // This also forces the coupon type to COMBINE and resets the manager's system
            // variations.
            setCombineMode()
            binding.layoutEmptyBasket.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * Tags come from confirm dialogs that pass this fragment as listener: "delete_coupon" from the
     * delete button, "changed_odd" for the changed-odds notice. Any other tag does nothing.
     */
    override fun onAlertDialogClick(buttonTag: String) {
        if (TextUtils.equals("changed_odd", buttonTag)) {
            binding.changedEventInfoLayout.visibility = View.GONE
        } else if (TextUtils.equals("delete_coupon", buttonTag)) {
            resetBasket()
        }
    }

    override fun onNegativeButtonClick() {}

    /**
     * Values come from MultipleCouponDialog as labels such as "3 Adet". The suffix is stripped and
     * the rest parsed, so "3 Adet" gives multipleCouponCount 3 and a bare "3" also gives 3.
     * Combine mode shows just "3", other modes show the full label, matching
     * setupMultipleCouponSpinner. A value that is not a number after stripping throws
     * NumberFormatException.
     */
    override fun onCouponItemSelected(selectedValue: String) {
        if (selectedValue.contains(" Adet")) {
            iddaaCoupon.multipleCouponCount = selectedValue
                .replace(" Adet", "").toInt()
        } else {
            iddaaCoupon.multipleCouponCount = selectedValue.toInt()
        }
        if (iddaaCoupon.couponType === IddaaCouponType.COMBINE) {
            binding.multipleCouponSpinner
                .text = selectedValue.replace(" Adet", "")
        } else {
            binding.multipleCouponSpinner.text = selectedValue
        }
        updateCouponAmounts()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a host activity implementing TabListener gets the tab switches from the play button
        // and the save-coupon result.
        if (context is TabListener) {
            tabListener = context
        }
    }

    override fun onDetach() {
        // Pending delayed-play polls are dropped first, so no playDelayedCouponFromDialog call is
        // posted to run after the fragment leaves its activity.
        pollHandler.removeCallbacksAndMessages(null)
        hideProgress()
        tabListener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment starts from whatever coupon the manager holds. The event list is only drawn
        // after the server calculation that onActivityCreated triggers.
        iddaaCoupon = IddaaCouponManagerV2.getInstance()
            .coupon
        memberModel = MemberManager.getInstance().member
        // OynaDialog needs a context, so it is built here once the fragment is attached rather
        // than at field initialisation.
        playConfirmDialog = OynaDialog(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_basket_coupon_v, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateBalance runs before setupButtons. It may build the multiple-coupon spinner, while
        // setupButtons creates the empty event adapter that onCouponRemoved later fills.
        updateBalance()
        setupButtons()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The mode is applied before the radio group listener is registered, so checking the saved
        // button here does not run the listener's reset steps.
        if (iddaaCoupon.couponType === IddaaCouponType.SYSTEM) {
            setSystemMode()
        } else {
            setCombineMode()
        }
        binding.radioGroup
            .setOnCheckedChangeListener { radioGroup, checkedId ->
                if (checkedId == binding.btnCombine.id) {
                    IddaaCouponManagerV2.getInstance().clearSpecialFields()
                    setCombineMode()
                    resetMultiplyToDefault()
                    onCouponRemoved()
                } else if (checkedId == binding.btnSystem.id) {
                    resetMultiplyEditText()
                    iddaaCoupon.multiply = IddaaCouponV2.SYSTEM_MULTIPLY_DEFAULT_VALUE
                    setSystemMode()
                    updateCouponAmounts()
                }
            }
        // Registers the multiply edit text's watcher and listener and the touch handlers that drop
        // its focus.
        setupMultiplyListeners()
        // Sends the current coupon to the server once the screen is ready. An empty coupon resets
        // the basket instead.
        onCouponRemoved()
    }

    /**
     * Adds three subscriptions to disposables: odds changes, betting status changes and updated
     * event codes. Each is subscribed on the io scheduler and observed on the main thread, so
     * adapter and view calls happen on the UI thread. Called from every onResume and removed by
     * disposables.clear() in onPause, so each resume adds exactly one set.
     */
    private fun subscribeObservables() {
        val disposable = bultenService.oddsChangeSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { updatedOddHashMap ->
                if (!couponReady) {
                    return@Consumer
                }
                val couponEventList = IddaaCouponManagerV2.getInstance().coupon
                    .events
                for (e in couponEventList) {
                    // The emitted map is nested as event code, then market id string, then outcome
                    // id string, mapping to a Boolean applied flag. An event whose code or market
                    // is absent is skipped.
                    val marketIdStupidoMap = updatedOddHashMap[e.code]
                        ?: continue
                    val outcomeIdMap = marketIdStupidoMap[e.marketId.toString()]
                        ?: continue
                    // Only the first outcome of each coupon event is looked up.
                    val outcomeId = e.outcomes[0].id.toString()
                    val changedOdd = bultenService.getChangedOdd(e.code, e.marketId.toString(), outcomeId)
                    // An outcome whose flag is already true has had this change applied before and
                    // is skipped.
                    if (outcomeIdMap.containsKey(outcomeId)) {
                        if (java.lang.Boolean.TRUE == outcomeIdMap[outcomeId]) {
                            continue
                        }
                    }
                    if (changedOdd != null) {
                        // The new odd overwrites the outcome's odd, and the change record is kept
                        // on the outcome with isAnimated reset to false.
                        e.outcomes[0].changedOdd = changedOdd
                        e.outcomes[0].odd = changedOdd.newOdd
                        e.outcomes[0].changedOdd?.isAnimated = false
                        // Marking the outcome as applied in the shared map means later emissions
                        // carrying the same change skip this event at the check above.
                        outcomeIdMap[outcomeId] = true
                        Handler()
                        // Max odd is recomputed from the updated outcomes before the amounts are
                        // redrawn, so the totals use the new odd.
                        IddaaCouponManagerV2.getInstance().calculateMaxOdd(iddaaCoupon)
                        updateCouponAmounts()
                        val eventId = e.code
                        // Records the change with the new value and the previous odd so the
                        // coupon's changed-event list can show what moved.
                        val changedEventInfo = ChangedEventInfo()
                        changedEventInfo.setEventCode(eventId)
                        changedEventInfo.marketId = e.marketId
                        changedEventInfo.marketNo = e.marketNo
                        changedEventInfo.setValue(changedOdd.newOdd.toString())
                        changedEventInfo.setTypeName("Odd")
                        changedEventInfo.setDescription("Eski Oran")
                        changedEventInfo.setOldOdd(changedOdd.previousOdd)
                        changedEventInfo.changeValue = changedOdd.newOdd
                        // The loop replaces, in place, any entry with the same event code. The
                        // contains check then appends the record only if the list does not already
                        // hold an equal one, as judged by ChangedEventInfo's equals.
                        var index = 0
                        for (existingInfo in iddaaCoupon.changedEventInfoList) {
                            if (existingInfo.getEventCode() == changedEventInfo.getEventCode()) {
                                iddaaCoupon.changedEventInfoList[index] = changedEventInfo
                            }
                            index++
                        }
                        if (!iddaaCoupon.changedEventInfoList
                                .contains(changedEventInfo)
                        ) {
                            iddaaCoupon.changedEventInfoList.add(changedEventInfo)
                        }
                        hideChangedEventInfoLayout()
                        // Only the changed event's row is redrawn. Its position is found with
                        // indexOf on the local coupon's events.
                        if (eventAdapter != null) {
                            eventAdapter!!.notifyItemChanged(
                                iddaaCoupon.events.indexOf(e))
                        }
                    }
                }
            }, Consumer { throwable -> Timber.e(throwable) })
        disposables.add(disposable)
        // Betting status updates are applied even before couponReady. Each coupon event found in
        // the map takes its bettingStatus, and its row is redrawn by list position.
        disposables.add(socketService.bettingStatusChange
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { programEventHashMap ->
                for ((i, e) in IddaaCouponManagerV2.getInstance().coupon.events
                        .withIndex()) {
                    if (programEventHashMap[e.code] != null) {
                        e.bettingStatus = programEventHashMap[e.code]!!.bettingStatus
                        if (eventAdapter != null) {
                            eventAdapter!!.notifyItemChanged(i)
                        }
                    }
                }
            }, Consumer { throwable -> Timber.e(throwable) }))
        // For each coupon event whose code is in the emitted collection, the cached event detail
        // is read. The market status is taken from the special or regular outcome groups keyed by
        // the market id string. The event changes and its row is redrawn only when that status
        // differs. A missing detail or group leaves the event as it is.
        val disposableRx =
            bultenService.updatedEventCodesSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { updatedEventCodes ->
                    if (couponReady) {
                        for (iddaaEvent in IddaaCouponManagerV2.getInstance().coupon.events) {
                            if (updatedEventCodes.contains(iddaaEvent.code)) {
                                val eventDetail = bultenService.getEvent(iddaaEvent.code)
                                if (eventDetail != null) {
                                    var isUpdateNeeded = false
                                    if (iddaaEvent.isMarketSpecial) {
                                        // Special markets are looked up in specialOutcomeGroups,
                                        // all others in outcomeGroups. Both are keyed by the same
                                        // marketId string.
                                        val specialMarket = eventDetail.specialOutcomeGroups[iddaaEvent.marketId.toString()] as SpecialMarket?
                                        if (specialMarket != null && iddaaEvent.marketStatus != specialMarket.marketStatus) {
                                            isUpdateNeeded = true
                                            iddaaEvent.marketStatus = specialMarket.marketStatus
                                        }
                                    } else {
                                        val outGroup =
                                            eventDetail.outcomeGroups[iddaaEvent.marketId.toString()] as OutcomeGroupV2?
                                        if (outGroup != null && iddaaEvent.marketStatus != outGroup.marketStatus) {
                                            isUpdateNeeded = true
                                            iddaaEvent.marketStatus = outGroup.marketStatus
                                        }
                                    }
                                    if (isUpdateNeeded) {
                                        if (eventAdapter != null) {
                                            eventAdapter!!.notifyItemChanged(
                                                iddaaCoupon.events.indexOf(iddaaEvent))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, Consumer { throwable -> Timber.e(throwable) })
        disposables.add(disposableRx)
    }


    /**
     * Sends the coupon to playIddaaCoupon with the two odd-change confirmation preferences, which
     * default to false. When offline it only shows the connection error layout and returns without
     * sending.
     */
    private fun playCoupon() {
        if (!updateConnectionState()) {
            return
        }
        showLoadingMessage(R.string.lutfen_bekleyin)
        val couponRequestModel = IddaaCouponRequestModel(iddaaCoupon,
            ShareTool.getBoolean(sharedPreferences,
                "rate_up_confirm", false),
            ShareTool.getBoolean(sharedPreferences,
                "rate_down_confirm", false))
        // A special coupon of type PlayedCoupon is dropped from the coupon after the request model
        // has been built.
        if (iddaaCoupon.specialCoupon?.type === IddaaSpecialCouponType.PlayedCoupon) {
            iddaaCoupon.specialCoupon = null
        }
        // Each new play attempt starts the delayed-bet poll count from zero.
        retryCount = 0
        GarnofenApplication.getInstance()
            .webApi
            .playIddaaCoupon(memberToken, couponRequestModel)
            .enqueue(object : GarnofenCallback<BaseModel<IddaaCouponPlayResponse>>() {
                override fun onSuccess(call: Call<BaseModel<IddaaCouponPlayResponse>>?,
                                       response: Response<BaseModel<IddaaCouponPlayResponse>>?) {
                    super.onSuccess(call, response)
                    // The purchase is tracked with the current coupon amount before the result is
                    // handled. A missing body passes null barcode and count.
                    AnalyticsUtil.trackPurchase(context,
                        "Iddaa",
                        iddaaCoupon.couponAmount,
                        response?.body()?.data?.barcode,
                        response?.body()?.data?.totalCount)
                    // The success and error-with-data callbacks both funnel into handlePlayResult.
                    // The as? cast yields null when the error list is not an ArrayList.
                    handlePlayResult(
                        response!!.code(),
                        response.body()?.data,
                        response.body()?.exceptionInfoList as? ArrayList<GarnofenApiError>)
                }

                override fun onGarnofenErrorListWithData(resultCode: Int,
                                                       errors: List<GarnofenApiError>?,
                                                       data: BaseModel<IddaaCouponPlayResponse>?) {
                    super.onGarnofenErrorListWithData(resultCode, errors, data)
                    handlePlayResult(resultCode, data?.data,
                        data?.exceptionInfoList as? ArrayList<GarnofenApiError>)
                }

                // An auth error stops the spinner and opens the login screen under
                // Config.primaryRequestCode.
                override fun onAuthError(resultCode: Int, error: GarnofenApiError) {
                    super.onAuthError(resultCode, error)
                    hideProgress()
                    startLoginActivity(Config.primaryRequestCode,
                        129, false)
                }
            })
    }

    /**
     * Polls the delayed-bet endpoint with the reference id from an earlier play answer. Each
     * answer goes back into handlePlayResult, which may schedule the next poll. The loop ends when
     * the answer carries neither "51-253" nor "51-253-0", or when retryCount reaches its limit.
     */
    private fun playDelayedCouponFromDialog(referenceId: String) {
        val requestModel = IddaaCouponBetDelayRequestModel(referenceId)
        GarnofenApplication.getInstance()
            .webApi
            .playIddaaCouponDelayed(memberToken, requestModel)
            .enqueue(object : GarnofenCallback<BaseModel<IddaaCouponPlayResponse>>() {
                // The poll count is reset before sending the user to log in, so the next play
                // starts fresh.
                override fun onAuthError(resultCode: Int, error: GarnofenApiError?) {
                    super.onAuthError(resultCode, error)
                    hideProgress()
                    retryCount = 0
                    startLoginActivity(Config.primaryRequestCode,
                        129, false)
                }

                override fun onSuccess(call: Call<BaseModel<IddaaCouponPlayResponse>>?,
                                       response: Response<BaseModel<IddaaCouponPlayResponse>>?) {
                    super.onSuccess(call, response)
                    // Polls run from pollHandler, so the answer can arrive after the fragment is
                    // gone. It is then dropped before touching the binding.
                    if (!isAdded || isDetached) return
                    handlePlayResult(
                        response!!.code(),
                        response.body()?.data,
                        response.body()?.exceptionInfoList as? ArrayList<GarnofenApiError>)
                }

                override fun onGarnofenErrorListWithData(resultCode: Int,
                                                       errors: List<GarnofenApiError>?,
                                                       data: BaseModel<IddaaCouponPlayResponse>?) {
                    super.onGarnofenErrorListWithData(resultCode, errors, data)
                    if (!isAdded || isDetached) return
                    handlePlayResult(resultCode, data?.data,
                        data?.exceptionInfoList as? ArrayList<GarnofenApiError>)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil
            .trackScreen("Iddaa-KuponumuGoruntule")
        // Subscriptions are set up on every resume, matching the clear in onPause.
        subscribeObservables()
    }

    override fun onPause() {
        super.onPause()
        // clear() rather than dispose() leaves the container usable for the subscriptions added in
        // onResume.
        disposables.clear()
    }

    /**
     * Refreshes the member from the server before anything is played, so balance and amounts are
     * current. With false (play button or re-login) it shows progress, then the play confirm
     * dialog. With true (after a successful play) it only refreshes balance and amounts. When
     * offline it only shows the snackbar.
     */
    private fun sendPlayRequest(isRequestFired: Boolean) {
        if (!Utility.isNetworkAvailable(context)) {
            showNoInternetSnackbar()
        } else {
            // Play stays disabled, and live updates stop changing the coupon, until a result
            // callback or a new calculation runs.
            binding.play.isEnabled = false
            couponReady = false
            if (!isRequestFired) {
                showProgress()
            }
            GarnofenApplication.getInstance()
                .webApi
                .getMember(memberToken)
                .enqueue(object : GarnofenCallback<BaseModel<MemberModel>>() {
                    override fun onSuccess(call: Call<BaseModel<MemberModel>>,
                                           response: Response<BaseModel<MemberModel>>?) {
                        super.onSuccess(call, response)
                        // activity is checked for null first, so the forced unwrap of isFinishing
                        // is only reached with an activity present.
                        if (isAdded && !isDetached && activity != null) {
                            val isFinishing = activity?.isFinishing!!
                            if (!isFinishing && response?.body() != null) {
                                memberModel = response.body()!!.data
                                val manager = MemberManager.getInstance()
                                manager.setMember(memberModel)
                                updateBalance()
                                updateCouponAmounts()
                                if (!isRequestFired) {
                                    showPlayConfirmDialog()
                                    hideProgress()
                                }
                            }
                        }
                    }

                    // On API errors play is re-enabled and the errors go to handleApiErrors
                    // without the progress staying up.
                    override fun onGarnofenErrorListWithData(resultCode: Int,
                                                           errors: List<GarnofenApiError>?,
                                                           data: BaseModel<MemberModel>?) {
                        super.onGarnofenErrorListWithData(resultCode, errors, data)
                        if (isAdded && !isDetached) {
                            hideProgress()
                            binding.play.isEnabled = true
                            handleApiErrors(errors, resultCode, false)
                        }
                    }

                    // A logged-in member is logged in again silently with request code 127. A
                    // successful login then runs handleRequestCode(127), which restarts the play
                    // flow. Without a member the login screen opens with the same code.
                    override fun onAuthError(resultCode: Int, error: GarnofenApiError) {
                        super.onAuthError(resultCode, error)
                        hideProgress()
                        binding.play.isEnabled = true
                        if (MemberManager.getInstance().isLoggedIn) {
                            LoginHelper.login(context, loginCallback, 127)
                        } else {
                            startLoginActivity(Config.primaryRequestCode,
                                127, false)
                        }
                    }
                })
        }
    }

    /**
     * Result 0 continues the action behind the request code, result 1 falls back to the login
     * screen, and any other result is ignored.
     */
    private val loginCallback: LoginHelper.ILoginCallback = object : LoginHelper.ILoginCallback {
        override fun onLoginResult(resultCode: Int,
                                   requestCode: Int,
                                   errorCode: String?,
                                   message: String?,
                                   memberModel: MemberModel?) {
            when (resultCode) {
                0 -> handleRequestCode(requestCode)
                1 -> startLoginActivity(Config
                    .primaryRequestCode, requestCode, false)
                else -> {
                }
            }
        }
    }

    /**
     * Runs for both the first play answer and every delayed poll. Play is re-enabled first. A
     * statusOk answer stores the message and barcode and refreshes the member. Then the coupon
     * view is logged on the first answer only. Finally the first error's code decides the next
     * step. A success with no errors has a null code and reaches the last branch, which opens the
     * status dialog with isError false.
     */
    private fun handlePlayResult(resultCode: Int,
                                 response: IddaaCouponPlayResponse?,
                                 errors: ArrayList<GarnofenApiError>?) {
        if (isAdded && !isDetached) {
            binding.play.isEnabled = true
        }
        if (resultCode == Constants.statusOk) {
            successMessage = getString(R.string
                .kuponnunuz_basariyla_oynanmistir)
            barcode = response?.barcode
            sendPlayRequest(true)
        }

        // Logging needs a barcode or a reference id from the answer. The reference id is preferred
        // when both are present.
        if (response != null) {
            if (!TextUtils.isEmpty(response.barcode)
                || !TextUtils.isEmpty(response.referenceId)
            ) {

                if (retryCount == 0) { //eğer 1 defa gecikme detayı göndermişsek bir daha göndermemize gerek yok,
                    if (!TextUtils.isEmpty(response.referenceId)) { // oynanan kupondaki event ların logu. CouponPlayResponse dan gelen
                        BasketCouponLogger.logCouponView(
                            response.referenceId,
                            binding.recyclerView,
                            binding.headerLayout,
                            binding.basketCouponTop)
                    } else {
                        BasketCouponLogger.logCouponView(
                            response.barcode, binding.recyclerView,
                            binding.headerLayout, binding.basketCouponTop)
                    }
                }
            }
        }
        val errorCode: String? = errors?.firstOrNull()?.code
        // This code opens the balance dialog instead of the status dialog and hides progress.
        if (TextUtils.equals(errorCode, "02:00:07")) {
            showBalanceDialog()
            hideProgress()
        } else if (TextUtils.equals(errorCode, "51-253")) {
            // The first delayed answer starts polling after live_bet_delay seconds, 6 by default,
            // which is 6000 ms. Progress stays visible while polling.
            retryCount = 1
            val delayTime = sharedPreferences
                .getInt("live_bet_delay", 6) * 1000
            pollHandler.postDelayed(
                { playDelayedCouponFromDialog(response?.referenceId!!) }, delayTime.toLong())
        } else if (TextUtils.equals(errorCode, "51-253-0")) {
            // Later polls repeat after live_bet_check_delay seconds, 1 by default, until
            // retryCount equals live_bet_check_count, 2 by default. Traced with defaults: "51-253"
            // sets the count to 1 and polls. "51-253-0" at 1 polls again and raises it to 2. A
            // further "51-253-0" at 2 opens the status dialog with true as first argument.
            val maxRetryCount = sharedPreferences
                .getInt("live_bet_check_count", 2)
            if (retryCount == maxRetryCount) {
                showPlayedStatusDialog(true, resultCode, response, errors)
            } else {
                val retryDelayTime = sharedPreferences
                    .getInt("live_bet_check_delay", 1) * 1000
                pollHandler.postDelayed({
                    playDelayedCouponFromDialog(
                        response?.referenceId!!)
                }, retryDelayTime.toLong())
                retryCount++
            }
        } else {
            // Any other answer opens the status dialog. The first argument is true only when there
            // is neither a response nor an error list.
            showPlayedStatusDialog(response == null && errors == null,
                resultCode,
                response,
                errors)
        }
    }

    /**
     * On close, a success (a 200, or a pending coupon) empties the basket; anything else
     * recalculates the current coupon (see PlayedStatusListener). The dialog is added only while
     * the fragment is attached, but hideProgress always runs.
     */
    private fun showPlayedStatusDialog(isError: Boolean,
                                       resultCode: Int,
                                       response: IddaaCouponPlayResponse?,
                                       errors: ArrayList<GarnofenApiError>?) {
        val fragment = CouponPlayedStatusFragment.newInstance(isError, resultCode, response, errors)
        // The listener gets this fragment and the same values the dialog was built with.
        fragment.setListener(PlayedStatusListener(this, response, isError, resultCode, errors))
        if (isAdded && !isDetached) {
            val fm = fragmentManager
            if (fm != null) {
                val transaction = fm.beginTransaction()
                if (transaction != null) {
                    transaction.add(fragment, CouponPlayedStatusFragment.getClassName())
                    transaction.commit()
                }
            }
        }
        hideProgress()
    }

    private fun setupButtons() {
        // The two amount labels keep their own typeface and are only made bold.
        binding.basketCouponTop.findViewById<TextView>(R.id.max_oran)
            .setTypeface(binding.basketCouponTop.findViewById<TextView>(R.id.max_oran).typeface,
                Typeface.BOLD)
        binding.basketCouponTop.findViewById<TextView>(R.id.coupon_amount)
            .setTypeface(binding.basketCouponTop.findViewById<TextView>(R.id.coupon_amount).typeface,
                Typeface.BOLD)
        // The top summary area gets a fixed height of 80 dp converted to pixels.
        binding.basketCouponTop.setLayoutHeight(Utility.dpToPx(context, 80))
        binding.subtitleText.setOnClickListener { v: View? -> activity?.onBackPressed() }
        // The clear button empties the manager's coupon and the adapter, resets the screen and
        // then hides itself. onCouponRemoved also hides it when the adapter has no rows.
        binding.basketCouponTop.findViewById<AppCompatTextView>(R.id.btn_basket_coupon_store_app_clear)
            .setOnClickListener { v: View ->
                IddaaCouponManagerV2.getInstance().clearCoupon()
                eventAdapter?.clearEvents()
                resetBasket()
                v.visibility = View.GONE
            }
        binding.systemSpinner.setOnClickListener { v: View? -> showSystemVariationDialog() }
        // Deleting asks for confirmation first. The "delete_coupon" tag returns through
        // onAlertDialogClick, which calls resetBasket.
        binding.deleteButton.setOnClickListener {
            AndroidHelper.showConfirmDialog(
                context, -1,
                getString(R.string.alert_delete_basket_coupon), this,
                "delete_coupon", getString(R.string.vazgec))
        }
        // false means this is a fresh play: progress is shown, and the confirm dialog follows the
        // member refresh.
        binding.play.setOnClickListener { v: View? ->
            sendPlayRequest(false)
        }
        binding.addButton.setOnClickListener { v: View? -> openSaveCouponScreen() }
        // Sends the host to tab 1 when a TabListener host is present.
        binding.playButton.setOnClickListener { v: View? ->
            if (tabListener != null) {
                tabListener!!.switchToTab(1)
            }
        }
        binding.removeButton.setOnClickListener { v: View? -> showOddChangeSettings() }
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context,
            R.drawable.divider))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty and is filled from the server's calculated coupon in
        // onCouponRemoved. Its warning flag starts true only for a combine coupon.
        eventAdapter = BasketCouponEventAdapter(
            this,
            context,
            ArrayList(),
            iddaaCoupon.couponType === IddaaCouponType.COMBINE)
        // With no item animator, the frequent notifyItemChanged calls from the live subscriptions
        // redraw rows without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = eventAdapter
    }

    /**
     * Rereads the member from MemberManager. Balance shows only for a known member. The
     * multiple-coupon controls show only when the member has them enabled; otherwise the count is
     * forced to 1, so totals use a single coupon.
     */
    private fun updateBalance() {
        memberModel = MemberManager.getInstance().member
        if (memberModel != null) {
            binding.tvBalance.visibility = View.VISIBLE
            binding.tvBalanceValue.text = String.format(getString(R.string.tl_value),
                GarnofenTool
                    .formatAmount(memberModel?.balance))
        } else {
            binding.tvBalance.visibility = View.GONE
        }
        if (memberModel != null && memberModel!!.isMultipleCouponEnabled()) {
            ViewUtils.setVisibilityAll(View.VISIBLE, binding.feeText,
                binding.multipleCouponSpinner, binding.bottomBar)
            setupMultipleCouponSpinner()
        } else {
            iddaaCoupon.multipleCouponCount = 1
            ViewUtils.setVisibilityAll(View.GONE, binding.feeText,
                binding.multipleCouponSpinner, binding.bottomBar)
        }
    }

    /**
     * Returns whether the network is available. When offline it shows the connection error layout
     * and makes sendButton retry the server calculation through onCouponRemoved. When online it
     * hides the layout and removes that retry listener.
     */
    private fun updateConnectionState(): Boolean {
        return if (Utility.isNetworkAvailable(context)) {
            binding.connectionError.visibility = View.GONE
            binding.sendButton.setOnClickListener(null)
            true
        } else {
            binding.connectionError.visibility = View.VISIBLE
            binding.sendButton.setOnClickListener { v: View? -> onCouponRemoved() }
            false
        }
    }

    private fun setupMultipleCouponSpinner() {
        val multipleCouponValueList: MutableList<Int> = ArrayList()
        val multipleCouponStringValueList = ArrayList<String>()
        // Builds counts 1 to the max_multiple_coupon_count preference, default 5. The defaults
        // give values 1 to 5 and labels "1 Adet" to "5 Adet", in the format onCouponItemSelected
        // parses.
        val maxMultipleCouponCount = sharedPreferences.getInt(
            "max_multiple_coupon_count", 5)
        for (i in 0 until maxMultipleCouponCount) {
            multipleCouponValueList.add(i + 1)
            multipleCouponStringValueList.add((i + 1).toString() + " Adet")
        }
        if (iddaaCoupon.couponType === IddaaCouponType.COMBINE) {
            binding.multipleCouponSpinner
                .text = "" + iddaaCoupon.multipleCouponCount
        } else {
            binding.multipleCouponSpinner
                .text = "" + iddaaCoupon.multipleCouponCount + " Adet"
        }
        binding.multipleCouponSpinner.setOnClickListener { v: View? ->
            val initialSelection = multipleCouponValueList
                .indexOf(iddaaCoupon.multipleCouponCount)
            val dialog = MultipleCouponDialog.newInstance(
                multipleCouponStringValueList, initialSelection)
            // The dialog reports back through onCouponItemSelected on this fragment.
            dialog.setListener(this)
            val fm = fragmentManager
            if (fm != null) {
                val transaction = fm.beginTransaction()
                if (transaction != null) {
                    transaction.add(dialog, BasketSpinnerDialog.TAG)
                    transaction.commit()
                }
            }
        }
    }

    /**
     * Without a member token, the login screen opens first with request code 154.
     * handleRequestCode(154) reopens this screen after login. The save activity's result returns
     * to onActivityResult under 154.
     */
    private fun openSaveCouponScreen() {
        if (memberToken == null) {
            startLoginActivity(Config.primaryRequestCode,
                154, false)
        } else {
            startActivityForResult(Intent(context, KuponKaydetActivityV2::class.java),
                154)
        }
    }

    /**
     * Called by the adapter when an event is removed and reused wherever the coupon must be
     * recalculated: mode switch, variation dialog, confirm-dialog dismissal and the connection
     * retry button. Offline it stops after showing the error layout. An empty coupon only resets
     * the basket. Otherwise it posts the coupon to createIddaaCoupon.
     */
    override fun onCouponRemoved() {
        if (eventAdapter != null && eventAdapter!!.itemCount == 0) {
            binding.basketCouponTop.findViewById<AppCompatTextView>(R.id.btn_basket_coupon_store_app_clear)
                .visibility = View.GONE
        }
        if (!updateConnectionState()) {
            return
        }
        if (EmptyUtils.isEmptyCollection(iddaaCoupon.events)) {
            resetBasket()
            return
        }
        showProgress()
        GarnofenApplication.getInstance()
            .webApi
            .createIddaaCoupon(memberToken, iddaaCoupon)
            .enqueue(object : GarnofenCallback<BaseModel<IddaaCouponV2>>() {
                // The progress shown before the call is hidden here.
                override fun onDismissDialog() {
                    super.onDismissDialog()
                    hideProgress()
                }

                override fun onSuccess(call: Call<BaseModel<IddaaCouponV2>>?,
                                       response: Response<BaseModel<IddaaCouponV2>>?) {
                    super.onSuccess(call, response)
                    if (isAdded && !isDetached) {
                        if (response?.body()?.data != null) {
                            ViewUtils.setEnabledAll(true, binding.play, binding.btnCombine,
                                binding.btnSystem, binding.addButton)
                            // The server's coupon replaces the local one, but keeps the locally
                            // chosen multipleCouponCount. The manager restores its variation
                            // selections from the returned list before the new coupon becomes
                            // shared.
                            val tempCoupon = response!!.body()?.data!!
                            tempCoupon.multipleCouponCount = iddaaCoupon.multipleCouponCount
                            IddaaCouponManagerV2.getInstance()
                                .restoreSelectedVariations(tempCoupon.systemVariations)
                            iddaaCoupon = tempCoupon
                            IddaaCouponManagerV2.getInstance()
                                .coupon = iddaaCoupon
                            hideChangedEventInfoLayout()
                            eventAdapter?.updateEvents(tempCoupon.events, null)
                            eventAdapter?.notifyDataSetChanged()
                            updateCouponAmounts()
                            updateSystemSpinnerText()
                            // A coupon that is not Calculated is forced back to combine mode and
                            // its message is shown. "wr0001" disables the play controls and
                            // highlights the message in the rows. Other messages become an alert,
                            // and no message gives a generic failure dialog.
                            if (tempCoupon.playStatus !== IddaaCouponPlayStatus.Calculated) {
                                setCombineMode()
                                if (tempCoupon.exceptionInfo != null
                                    && !EmptyUtils.isNullOrBlank(tempCoupon.exceptionInfo
                                        ?.userMessage)) {
                                    if ("wr0001" == tempCoupon.exceptionInfo?.code) {
                                        ViewUtils.setEnabledAll(false, binding.play,
                                            binding.btnCombine, binding.btnSystem,
                                            binding.addButton)
                                        eventAdapter?.updateEvents(tempCoupon.events,
                                            CouponUtils.highlightMbsWarning(tempCoupon
                                                .exceptionInfo?.userMessage))
                                        eventAdapter?.notifyDataSetChanged()
                                    } else {
                                        showAlertMessage("Uyarı", tempCoupon.exceptionInfo!!.userMessage!!)
                                    }
                                } else {
                                    showErrorDialog(-1, "", getString(R.string.islem_basarisiz))
                                }
                                // When the coupon has a special coupon or a sharing-played
                                // reference and is in combine mode, the multiply goes back to the
                                // combine default.
                                if ((iddaaCoupon.specialCoupon != null
                                        || iddaaCoupon.sharingPlayedCBS != null)
                                    && iddaaCoupon.couponType === IddaaCouponType.COMBINE
                                ) {
                                    resetMultiplyToDefault()
                                }
                            }
                            // For a calculated coupon the type follows the checked radio button,
                            // whatever type the server returned.
                            if (tempCoupon.playStatus === IddaaCouponPlayStatus.Calculated) {
                                if (binding.radioGroup.checkedRadioButtonId
                                    == binding.btnCombine.id
                                ) {
                                    iddaaCoupon.couponType = IddaaCouponType.COMBINE
                                } else {
                                    iddaaCoupon.couponType = IddaaCouponType.SYSTEM
                                }
                            }
                            // Set for every response that carried data, calculated or not, so live
                            // updates resume from here.
                            couponReady = true
                        }
                    }
                }

                override fun onGarnofenErrorListWithData(resultCode: Int,
                                                       errors: List<GarnofenApiError>?,
                                                       data: BaseModel<IddaaCouponV2>?) {
                    super.onGarnofenErrorListWithData(resultCode, errors, data)
                    if (isAdded && !isDetached) {
                        // A lost connection shows the connection error layout. Every other failure
                        // goes through handleApiErrors, and play is re-enabled either way.
                        if (resultCode == GarnofenCallback.NO_INTERNET_CODE) {
                            updateConnectionState()
                        } else {
                            handleApiErrors(errors, resultCode, false)
                        }
                        binding.play.isEnabled = true
                    }
                }
            })
    }

    /**
     * Draws amount, max odd and maximum gain from the coupon. The gain is capped through
     * getTotalGainMax with the max_iddaa_coupon_gain_value preference, default 500000. An empty
     * coupon resets the basket instead, which zeroes the labels. The multiple-coupon total is
     * drawn only when the member has that feature.
     */
    private fun updateCouponAmounts() {
        if (EmptyUtils.isEmptyCollection(iddaaCoupon.events)) {
            resetBasket()
            return
        }
        val maxGain = sharedPreferences
            .getInt("max_iddaa_coupon_gain_value", 500000)
        binding.couponAmount.text = String.format(
            getString(R.string.tl_value),
            GarnofenTool.formatAmount(iddaaCoupon.getCalculatedCouponAmount()))
        binding.maxOran.text = GarnofenTool.formatAmount(
            iddaaCoupon.totalOddMax)
        binding.totalGain.text = String.format(
            getString(R.string.tl_value),
            GarnofenTool.formatAmount(iddaaCoupon.getTotalGainMax(maxGain)))
        if (memberModel != null) {
            if (memberModel!!.isMultipleCouponEnabled()) {
                binding.totalAmountMultipleCoupon.text = String.format(
                    getString(R.string.tl_value),
                    GarnofenTool.formatAmount(iddaaCoupon.getTotalAmount()))
            }
        }
        // Outside system mode the multiply sits in the edit text, and its watcher is detached
        // while the text is set from code. In system mode the multiply label shows the value with
        // its suffix, so multiply 5 reads "5 Misli".
        if (iddaaCoupon.couponType !== IddaaCouponType.SYSTEM) {
            binding.etMultiply.removeTextWatcher()
            binding.etMultiply
                .setText("" + iddaaCoupon.multiply)
            binding.etMultiply.addTextWatcher()
        } else {
            binding.multiplySpinner.text = iddaaCoupon.multiply.toString() + " Misli"
        }
    }

    /**
     * Shown with the child fragment manager. Save opens the coupon save flow. Updating the balance
     * opens ParaYatimaActivity and dismisses the dialog, but only while the fragment is attached.
     */
    private fun showBalanceDialog() {
        val dialog = BalanceDialog.newInstance()
        dialog.setListener(object : BalanceDialog.BalanceDialogListener {
            override fun onSave() {
                openSaveCouponScreen()
            }

            override fun onUpdateBalance() {
                if (isAdded && !isDetached) {
                    startActivity(Intent(context, ParaYatimaActivity::class.java))
                    dialog.dismiss()
                }
            }
        })
        dialog.show(childFragmentManager, BalanceDialog.tag)
    }

    private fun showOddChangeSettings() {
        val dialog = OddChangeSettingsDialog.newInstance()
        dialog.show(childFragmentManager, OddChangeSettingsDialog.getClassName())
    }

    /**
     * The dialog cannot be cancelled by back or outside touch. Playing calls playCoupon, and
     * dismissing recalculates the coupon, which also turns couponReady back on.
     */
    private fun showPlayConfirmDialog() {
        playConfirmDialog.setContainsLiveEvent(IddaaCouponManagerV2.getInstance().hasLiveEvent())
        playConfirmDialog.setCancelable(false)
        playConfirmDialog.setListener(object : OynaDialog.OnDialogListener {
            override fun onPlay() {
                playCoupon()
            }

            override fun dismiss() {
                onCouponRemoved()
            }
        })
        playConfirmDialog.show()
    }

    /**
     * Hides the cursor, drops focus and closes the keyboard without changing the multiply value.
     */
    private fun resetMultiplyEditText() {
        binding.etMultiply.isCursorVisible = false
        binding.etMultiply.clearFocus()
        GarnofenTool.hideKeyboard(binding.root)
    }

    /**
     * Sets the combine default multiply and turns on MultiplyEditText's shared hint flag. Max odd
     * is recomputed before the amounts are redrawn.
     */
    private fun resetMultiplyToDefault() {
        iddaaCoupon.multiply = IddaaCouponV2.COMBINE_MULTIPLY_DEFAULT_VALUE
        MultiplyEditText.hintActive = true
        IddaaCouponManagerV2.getInstance().calculateMaxOdd(iddaaCoupon)
        updateCouponAmounts()
    }

    /**
     * Called by the multiply edit text with the parsed value. It stores the value and redraws the
     * amounts without a server call.
     */
    override fun onMultiplyChanged(multiplyValue: Int) {
        iddaaCoupon.multiply = multiplyValue
        updateCouponAmounts()
    }

    /**
     * Touches on the event list or the bottom layout take focus and the keyboard away from the
     * multiply field. The reset is posted so it runs after the current touch is dispatched.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupMultiplyListeners() {
        binding.etMultiply.addTextWatcher()
        binding.etMultiply.setListener(this)
        val touchListener: View.OnTouchListener = object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // post returns true when the reset was queued, so the bottom layout consumes the
                // touch.
                return binding.etMultiply.post { resetMultiplyEditText() }
            }
        }
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returning false leaves the touch with the list, so scrolling and row clicks
                // still work.
                binding.etMultiply.post { resetMultiplyEditText() }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        binding.bottomLayout.setOnTouchListener(touchListener)
        // On focus, the cursor is shown and moved to the length of the trimmed text. This is
        // posted to run after the focus change settles. Losing focus resets the field.
        binding.etMultiply.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                val multiplyText = binding.etMultiply.text
                binding.etMultiply.post {
                    binding.etMultiply.isCursorVisible = true
                    if (multiplyText != null) {
                        binding.etMultiply.setSelection(multiplyText.trim().length)
                    }
                }
            } else {
                resetMultiplyEditText()
            }
        }
        // The Done action closes the keyboard and is consumed. Other actions fall through to the
        // default handling.
        binding.etMultiply.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                resetMultiplyEditText()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun hideChangedEventInfoLayout() {
        binding.changedEventInfoLayout.visibility = View.GONE
    }

    /**
     * Joins the selected variation values with ", " and cuts the trailing separator. For example,
     * "2" and "3" give "2, 3, ", trimmed length 5, and substring(0, 4) yields "2, 3", so the label
     * reads "Sistem 2, 3". Any selection forces the SYSTEM type. With none selected the
     * placeholder label is shown and the type is left unchanged.
     */
    private fun updateSystemSpinnerText() {
        var variationTxt = ""
        for (variation in iddaaCoupon.systemVariations) {
            if (variation.isSelected) {
                variationTxt += variation.value + ", "
            }
        }
        if (variationTxt.isEmpty()) {
            binding.systemSpinner.text = "Sistem Seç"
        } else {
            variationTxt = variationTxt.substring(0, variationTxt
                .trim().length - 1) + ""
            binding.systemSpinner.text = "Sistem $variationTxt"
            iddaaCoupon.couponType = IddaaCouponType.SYSTEM
        }
    }

    private fun showSystemVariationDialog() {
        if (context == null) {
            return
        }
        // A full-screen dialog with no title shows the coupon's system variations in a grid
        // through SystemAdapterV2.
        val dialog = Dialog(context!!, R.style.FullScreenDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_system_variation)
        (dialog.findViewById<View>(R.id.grid_view) as GridView).adapter = SystemAdapterV2(context!!,
            iddaaCoupon.systemVariations)
        (dialog.findViewById<View>(R.id.ok_btn) as TextView).setOnClickListener {
            // Confirming sends the coupon for recalculation with the chosen variations, then
            // closes the dialog.
            onCouponRemoved()
            dialog.cancel()
        }
        // The dialog is built in any case but shown only while the fragment is attached.
        if (isAdded && !isDetached) {
            dialog.show()
        }
    }

    private fun setCombineMode() {
        iddaaCoupon.couponType = IddaaCouponType.COMBINE
        if (memberModel != null) {
            memberModel!!.isMultipleCouponEnabled()
        }
        // Combine mode has no system or multiply spinner. The multiply lives in the edit text.
        ViewUtils.setVisibilityAll(View.GONE, binding.systemSpinner,
            binding.multiplySpinner)
        // Once the radio listener is attached, checking this button while system was selected also
        // runs the listener's combine branch.
        binding.btnCombine.isChecked = true
        binding.multipleCouponSpinner.text = "" + iddaaCoupon.multipleCouponCount
        // Leaving system mode clears the manager's variation selections, then event statuses and
        // the row warning flag are reset.
        IddaaCouponManagerV2.getInstance().resetSystemVariations()
        resetCouponAdapter()
    }

    private fun setSystemMode() {
        iddaaCoupon.couponType = IddaaCouponType.SYSTEM
        // System mode hides the fee, date and options views, and the multiple-coupon label gains
        // its suffix.
        ViewUtils.setVisibilityAll(View.GONE, binding.feeText,
            binding.dateText, binding.optionsLayout)
        binding.btnSystem.isChecked = true
        binding.multipleCouponSpinner.text = iddaaCoupon.multipleCouponCount.toString() + " Adet"
        updateSystemSpinnerText()
        // The multiply options are fetched from the server each time system mode is entered.
        loadMultiplyOptions()
        if (eventAdapter != null) {
            // The type was set to SYSTEM above, so the adapter's warning flag is switched off
            // here.
            eventAdapter!!.setHasWarning(iddaaCoupon.couponType === IddaaCouponType.COMBINE)
        }
    }

    private fun resetCouponAdapter() {
        // Resets event statuses in the manager, and turns the row warning flag on only for a
        // combine coupon.
        IddaaCouponManagerV2.getInstance().resetEventStatuses()
        if (eventAdapter != null) {
            eventAdapter!!.setHasWarning(iddaaCoupon.couponType === IddaaCouponType.COMBINE)
        }
    }

    /**
     * Values come from MultiplicationOptionDialog as labels such as "10 Misli", which sets
     * multiply to 10. Max odd is recomputed before the amounts are redrawn.
     */
    override fun onOptionItemSelected(selectedValue: String) {
        binding.multiplySpinner.text = selectedValue

        iddaaCoupon.multiply = selectedValue.replace(" Misli", "").toInt()
        Handler()
        IddaaCouponManagerV2.getInstance().calculateMaxOdd(iddaaCoupon)
        updateCouponAmounts()
    }

    /**
     * Fetches the allowed multiply values. A non-empty list becomes labels and a spinner click
     * that opens MultiplicationOptionDialog at the current value's index, or -1 when it is absent.
     * The label shows the current multiply even when the list is empty. Offline, only the snackbar
     * is shown and no click handler is set.
     */
    private fun loadMultiplyOptions() {
        if (!Utility.isNetworkAvailable(context)) {
            showNoInternetSnackbar()
        } else {
            GarnofenApplication.getInstance()
                .webApi
                .getMultiplicationOptions(memberToken)
                .enqueue(object : GarnofenCallback<BaseModel<List<Int>>>() {
                    override fun onSuccess(call: Call<BaseModel<List<Int>>>?,
                                           response: Response<BaseModel<List<Int>>>?) {
                        if (isAdded && !isDetached) {
                            val multiplyData = response?.body()?.data
                            val multiplyCountStringValueList = ArrayList<String>()
                            if (!EmptyUtils.isEmptyCollection(multiplyData)) {
                                for (intValue in multiplyData!!) {
                                    multiplyCountStringValueList.add(intValue.toString() + " Misli")
                                }
                                binding.multiplySpinner.setOnClickListener { v ->
                                    val initialSelection = multiplyData.indexOf(iddaaCoupon.multiply)
                                    val dialog = MultiplicationOptionDialog
                                        .newInstance(multiplyCountStringValueList, initialSelection)
                                    dialog.setListener(this@BasketCouponFragmentV2)
                                    val fm = fragmentManager
                                    if (fm != null) {
                                        val transaction = fm.beginTransaction()
                                        if (transaction != null) {
                                            transaction.add(dialog, BasketSpinnerDialog.TAG)
                                            transaction.commit()
                                        }
                                    }
                                }
                            }
                            binding.multiplySpinner.text = iddaaCoupon.multiply.toString() + " Misli"
                        }
                    }
                })
        }
    }

    private fun handleRequestCode(requestCode: Int) {
        // 127 restarts the play flow. 154 refreshes balance and amounts, then reopens the save
        // screen. Any other code does nothing.
        when (requestCode) {
            127 -> sendPlayRequest(false)
            154 -> {
                updateBalance()
                updateCouponAmounts()
                openSaveCouponScreen()
            }
        }
    }

    override fun onActivityResult(requestCode: Int,
                                 resultCode: Int,
                                 responseIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, responseIntent)
        // A login result under Config.primaryRequestCode continues the action named by the
        // "request_code" extra. Its default of -1 matches no action. The secondary result logs the
        // member out.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (responseIntent != null) {
                    handleRequestCode(responseIntent
                        .getIntExtra("request_code", -1))
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout()
            }
        } else if (requestCode == 154) {
            tabListener?.switchToTab(resultCode)
        }
    }

    /**
     * No work is done when the tab stack asks this fragment to clear.
     */
    override fun clear() {}

    companion object {
        /**
         * Reopens the played status dialog with the values it was first shown with, as after the
         * share dialog closes.
         */
        @Suppress("UNCHECKED_CAST")
        fun showPlayedStatusFrom(fragment: BasketCouponFragmentV2, isPending: Boolean, resultCode: Int,
                                 response: IddaaCouponPlayResponse?, errors: ArrayList<*>?) {
            // The unchecked cast does not inspect the elements. A list holding other types fails
            // only when an element is read as GarnofenApiError.
            fragment.showPlayedStatusDialog(isPending, resultCode, response, errors as ArrayList<GarnofenApiError>?)
        }
    }
}

// FragmentBasketCouponVBinding names some of its views otherwise; these read them under the names
// this screen uses.
private val FragmentBasketCouponVBinding.basketCouponTop get() = contentLayout
private val FragmentBasketCouponVBinding.couponAmount get() = oddText
/**
 * Shows the coupon's maximum total odd, written by updateCouponAmounts and zeroed by resetBasket.
 */
private val FragmentBasketCouponVBinding.maxOran get() = balanceText
private val FragmentBasketCouponVBinding.totalGain get() = taxText
private val FragmentBasketCouponVBinding.btnCombine get() = firstRadioButton
private val FragmentBasketCouponVBinding.btnSystem get() = secondRadioButton
/**
 * The play button: it starts sendPlayRequest(false) and is disabled while a play or member refresh
 * is running.
 */
private val FragmentBasketCouponVBinding.play get() = bonusButton
/**
 * Its text shows the multiple-coupon count, with the suffix outside combine mode. A click opens
 * MultipleCouponDialog.
 */
private val FragmentBasketCouponVBinding.multipleCouponSpinner get() = confirmButton
private val FragmentBasketCouponVBinding.tvBalance get() = countText
private val FragmentBasketCouponVBinding.tvBalanceValue get() = oddsText
private val FragmentBasketCouponVBinding.totalAmountMultipleCoupon get() = winText
private val FragmentBasketCouponVBinding.systemSpinner get() = stakeText
/**
 * Shows the system-mode multiply, and opens the multiplication options once they have loaded.
 */
private val FragmentBasketCouponVBinding.multiplySpinner get() = cancelButton
private val FragmentBasketCouponVBinding.etMultiply get() = multiplyEditText
/**
 * Hidden whenever odds changes are applied, the coupon is recalculated, or the "changed_odd" alert
 * is confirmed.
 */
private val FragmentBasketCouponVBinding.changedEventInfoLayout get() = summaryLayout
private val FragmentBasketCouponVBinding.layoutEmptyBasket get() = buttonLayout
/**
 * Made visible by updateConnectionState when the network is unavailable.
 */
private val FragmentBasketCouponVBinding.connectionError get() = couponLayout
