/*
 * Lists the member coupons of one shared coupon, identified by the "coupon_id" extra, and loads
 * them page by page from the web API into a SharedCouponAdapter. A scroll listener asks for the
 * next page when the list nears its end. The loading flag and the page counters gate these
 * requests, and loadCoupons updates them when a response arrives. Auth errors go through
 * LoginHelper or the login screen, and a login callback result of 0 restarts loading.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.mytickets

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.api.LoginHelper
import com.garnofen.base.GarnofenApplication
import com.garnofen.di.Injectable
import com.garnofen.managers.MemberManager
import com.garnofen.ui.taboutside.base.BaseFragmentActivity
import com.garnofen.ui.tabstack.program.adapters.program.SharedCouponAdapter
import com.garnofen.utils.Config
import com.garnofen.view.DividerItemDecoration
import com.garnofen.webapi.basemodel.BaseModel
import com.garnofen.webapi.basemodel.GarnofenApiError
import com.garnofen.webapi.member.model.MemberModel
import com.garnofen.webapi.mpi.model.MpiMemberCouponsWrapper
import com.garnofen.webapi.utils.GarnofenCallback
import com.ixdevel.garnofen.android.databinding.ActivitySharedCouponDetailBinding
import com.ixdevel.garnofen.android.store.R
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Response

class SharedCouponDetailActivity : BaseFragmentActivity(), Injectable{

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: SharedCouponViewModel
    private lateinit var binding: ActivitySharedCouponDetailBinding
    /**
     * Stays 0 when the intent has no "coupon_id" extra.
     */
    private var couponId: Int = 0
    private var adapter: SharedCouponAdapter? = null
    /**
     * Next page to request, starting at 1. It is advanced only after a successful response, so
     * after an error the same page is requested on the next scroll.
     */
    private var page = 1
    /**
     * Taken from the server's totalPageCount. It starts at 1 so the first request is allowed.
     */
    private var totalPages = 1
    /**
     * Starts true so scroll events before the first response can't start a second request.
     */
    private var loading = true
    /**
     * Used only as a prefetch distance: with 20 items, reaching last visible position 10 gives 10
     * + 10 >= 20, so the next page is requested.
     */
    private var pageSize = 10

    private val loginCallback = object : LoginHelper.ILoginCallback {
        override fun onLoginResult(loginState: Int, requestCode: Int, errorCode: String?, message: String?, memberModel: MemberModel?) {
            // State 0 requests the current page again, 1 opens the login screen with the request
            // code it received, and any other value is ignored.
            when (loginState) {
                0 -> {
                    loading = true
                    loadCoupons()
                }
                1 -> startLoginForResult(Config.primaryRequestCode, requestCode, false)
            }
        }
    }

    private fun loadCoupons() {
        // The blocking dialog appears only for the first page; later pages load while the list
        // stays visible.
        if(page == 1)
            showLoadingDialog()

        val api = GarnofenApplication.getInstance().getWebApi()
        api.getMpiMemberCouponsPage(getMemberToken(), couponId, page)
                .enqueue(object : GarnofenCallback<BaseModel<MpiMemberCouponsWrapper>>(){
                    // A logged-in member is logged in again through LoginHelper with request code
                    // 126, whose result reaches loginCallback; otherwise the login screen is
                    // opened.
                    override fun onAuthError(errorCode: Int, garnofenApiError: GarnofenApiError?) {
                        super.onAuthError(errorCode, garnofenApiError)
                        loading = false
                        if (MemberManager.getInstance().isLoggedIn) {
                            LoginHelper.login(this@SharedCouponDetailActivity, loginCallback, 126)
                        } else {
                            startLoginForResult(Config.primaryRequestCode, 126, false)
                        }
                    }

                    override fun onDismissDialog() {
                        super.onDismissDialog()
                        dismissLoadingDialog()
                    }

                    override fun onSuccess(call: Call<BaseModel<MpiMemberCouponsWrapper>>?, response: Response<BaseModel<MpiMemberCouponsWrapper>>?) {
                        super.onSuccess(call, response)
                        val wrapper = response?.body()?.data

                        // New items are appended, not replaced, so earlier pages stay in the list.
                        if(wrapper != null){
                            adapter?.appendItems(wrapper.memberCoupons)
                            adapter?.notifyDataSetChanged()

                            totalPages = wrapper.totalPageCount
                            // After the last page, page exceeds totalPages, e.g. 4 > 3, and the
                            // scroll listener stops requesting.
                            page++
                            loading = false
                        }
                    }

                    override fun onGarnofenErrorListWithData(errorCode: Int, errorList: MutableList<GarnofenApiError>?, body: BaseModel<MpiMemberCouponsWrapper>?) {
                        super.onGarnofenErrorListWithData(errorCode, errorList, body)
                        handleApiErrors(errorList, errorCode, false)
                        // Clearing the flag lets the next scroll retry the same page.
                        loading = false
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharedCouponDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        viewModel = ViewModelProviders.of(this, factory).get(SharedCouponViewModel::class.java)
        binding.setViewModel(viewModel)

        setTitleText(-1, R.string.shared_coupon_detail)

        couponId = intent.getIntExtra("coupon_id", 0)

        val dividerItemDecoration = DividerItemDecoration(this, R.drawable.divider)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        adapter = SharedCouponAdapter(this, ArrayList())
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The casts assume the layout manager is a LinearLayoutManager; any other one
                // throws ClassCastException.
                val totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                if(!loading && page <= totalPages && lastVisible + pageSize >= totalItemCount){
                    loadCoupons()
                    // Marked as loading right after the request is queued, which blocks further
                    // scroll-triggered requests until a callback clears the flag.
                    loading = true
                }
            }
        })

        // First page; loading is already true from its initial value.
        loadCoupons()
    }
}
