/*
 * Shows one draw's coupons, filtered by a coupon result, ten per page in a ListView that loads the
 * next page when scrolled to the bottom. Arguments come from newInstance(); loading starts in
 * onActivityCreated() through ensureLoginAndLoad(), which picks between a direct load, a
 * background login and a login screen with request code 126. The loading flag and the footer view
 * track whether more pages may follow, and a resume after more than an hour clears the list and
 * starts again at page 1.
 */
package com.garnofen.ui.taboutside.superpiyango.splisteleme;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnofen.api.LoginHelper;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.SharedCouponDetailActivity;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.garnofen.webapi.mpi.model.MpiMemberCoupon;
import com.garnofen.webapi.mpi.model.MpiMemberCouponsWrapper;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TicketDetailFragment extends BaseFragment implements AbsListView.OnScrollListener, TicketDetailAdapter.MpiCouponDetailListener {

    protected static final String interactionName = TicketDetailFragment.class.getSimpleName();

    /**
     * Same list instance the adapter reads; pages are appended to it.
     */
    private List<MpiMemberCoupon> coupons;
    private TicketDetailAdapter adapter;
    private ListView listView;
    /**
     * Shown while more pages may exist and removed once a short or empty page, or an API error,
     * arrives.
     */
    protected View footerView;
    private int drawId;
    /**
     * 1-based page to request next; raised after every successful response, even an empty one.
     */
    private int page=1;
    private MpiCouponResult winningStatus;
    /**
     * Blocks onScroll() from starting another request. Cleared only on the offline path and when a
     * full page arrives, so after a short page it stays true and paging stops.
     */
    private boolean loading=false;
    /**
     * Keeps onScroll() from opening the login screen repeatedly; any activity result clears it.
     */
    private boolean loginPrompted=false;
    private int pageSize=10;

    private long lastPauseTime = 0;
    /**
     * Fetches the current page and appends it to coupons; only page 1 shows the loading dialog,
     * later pages rely on the footer.
     */
    private void loadCoupons() {

        if(!Utility.isNetworkAvailable(activity)){
            showAlertResource(-1, "", R.string.internet_yok);
            loading=false;
            return;
        }
        if(page==1){
            showLoading();
        }
        loading=true;
        webApi.getMpiMemberCouponsFiltered(MemberManager.getInstance().getMemberId(),drawId,winningStatus,pageSize,page)
                .enqueue(new GarnofenCallback<BaseModel<MpiMemberCouponsWrapper>>(){

                    @Override
                    public void onDismissDialog() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(Call<BaseModel<MpiMemberCouponsWrapper>> call, Response<BaseModel<MpiMemberCouponsWrapper>> response) {
                        List<MpiMemberCoupon> memberCoupons = response.body().getData().getMemberCoupons();
                        if (EmptyUtils.isNotEmptyCollection(memberCoupons)) {
                            // A full page means more may follow: 10 coupons of a page size of 10
                            // re-enable scrolling, while 7 remove the footer and leave loading
                            // true, ending the paging.
                            if(memberCoupons.size()==pageSize){
                                loading=false;
                            }else
                                setFooterVisible(false);
                            coupons.addAll(memberCoupons);
                            adapter.notifyDataSetChanged();
                        }else {
                            //Footer w/o Load More
                            setFooterVisible(false);
                        }
                        page++;
                    }

                    @Override
                    public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> garnofenApiErrors, BaseModel<MpiMemberCouponsWrapper> model) {
                        // Only the first error is shown; with at least one error the footer is
                        // removed, but loading stays true.
                        if(garnofenApiErrors!=null && garnofenApiErrors.size()>0){
                            GarnofenApiError garnofenApiError = garnofenApiErrors.get(0);
                            showAlert(-1,
                                    garnofenApiError.getCode(),
                                    garnofenApiError.getMessage()
                            );
                            setFooterVisible(false);
                        }

                    }

                    @Override
                    public void onAuthError(int statusCode, GarnofenApiError garnofenApiErrors) {
                        // Same split as ensureLoginAndLoad(): a background login when logged in,
                        // else the login screen, both with request code 126.
                        if(MemberManager.getInstance().isLoggedIn()){
                            LoginHelper.login(activity,loginCallback,126);
                        }else {
                            redirectToLogin(Config.primaryRequestCode,126, false);
                        }
                    }
                });
    }

    /**
     * Result 0 reloads the current page; result 1 opens the login screen, passing true for the
     * third argument only when errorCode is "1015".
     */
    private LoginHelper.ILoginCallback loginCallback=(result, requestCode, errorCode, message, model) -> {
        switch (result){
            case 0:
                loadCoupons();
                break;
            case 1:
                boolean isEmailVerifReq =  !TextUtils.isEmpty(errorCode) && "1015".equalsIgnoreCase(errorCode);
                redirectToLogin(Config.primaryRequestCode,requestCode,isEmailVerifReq);
                break;
        }
    };

    /**
     * Loads whenever a member id is known, whatever the logged-in flag says; logged in without an
     * id triggers a background login; neither opens the login screen, at most once until the next
     * activity result.
     */
    private void ensureLoginAndLoad(){
        if(MemberManager.getInstance().isLoggedIn()){
            if(MemberManager.getInstance().getMemberId() == null){
                LoginHelper.login(activity,loginCallback,126);
            }else
                loadCoupons();
        }else{
            if(MemberManager.getInstance().getMemberId() != null)
                loadCoupons();
            else if(!loginPrompted){
                redirectToLogin(Config.primaryRequestCode,126, false);
                loginPrompted=true;
            }
        }
    }

    /**
     * The footer is added as a non-selectable item with no data.
     */
    private void setFooterVisible(final boolean visible) {
        if (visible)
            listView.addFooterView(footerView, null, false);
        else
            listView.removeFooterView(footerView);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
          /*unused*/
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last item, counting the footer, is visible: with 10 coupons plus the
        // footer, 11 items, firstVisibleItem 5 and visibleItemCount 6 give 11. The flag is set
        // before the call so repeated scroll callbacks don't queue more requests.
        if (totalItemCount != 0 && (firstVisibleItem + visibleItemCount == totalItemCount) && !loading) {
            loading = true;
            ensureLoginAndLoad();
        }
    }

    @Override
    public void onPause() {
        lastPauseTime = SystemClock.elapsedRealtime();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload when the screen comes back after more than an hour
        final long now = SystemClock.elapsedRealtime();
        // Same one-hour threshold as the ticket tabs; the list restarts at page 1 with the footer
        // restored and loading set so onScroll() cannot start a second request alongside the
        // reload.
        if (lastPauseTime != 0 && ((now - lastPauseTime) > 60 * 60 * 1000L)) {
            page=1;
            coupons.clear();
            adapter.notifyDataSetChanged();
            if(listView.getFooterViewsCount()==0)
                setFooterVisible(true);
            loading=true;
            ensureLoginAndLoad();
        }
        lastPauseTime = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(interactionName);
        if(getArguments()!=null){
            // Keys match newInstance(); a missing draw_id becomes 0.
            drawId=getArguments().getInt("draw_id",0);
            winningStatus = (MpiCouponResult) getArguments().getSerializable("winningStatus");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(!Utility.isNetworkAvailable(activity)){
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }else
            ensureLoginAndLoad();
    }

    /**
     * Argument keys must match the ones read in onCreate().
     */
    public static TicketDetailFragment newInstance(int draw_id, MpiCouponResult winningStatus){
        TicketDetailFragment fragment=new TicketDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("draw_id",draw_id);
        bundle.putSerializable("winningStatus",winningStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCouponClicked(int couponId) {
        // The coupon id travels in the coupon_id extra.
        Intent intent=new Intent(getContext(),SharedCouponDetailActivity.class);
        intent.putExtra("coupon_id",couponId);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.bilet_detay, container, false);
        footerView=inflater.inflate(R.layout.listfooter,null,false);
        setupToolbar(root, -1, R.string.bilet_detayi);
        listView=root.findViewById(R.id.listView);


        listView.setOnScrollListener(this);
        // The footer is added before setAdapter(), which older platform versions require.
        setFooterVisible(true);

        coupons=new ArrayList<>();
        adapter=new TicketDetailAdapter(activity,R.layout.bilet_detay_item,coupons,this);
        listView.setAdapter(adapter);
        return root;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result so a later scroll may prompt login again.
        loginPrompted=false;
        if(requestCode==Config.primaryRequestCode){
            if(resultCode==Config.primaryResultCode){
                int requestType = -1;
                if(data != null)
                    requestType = data.getIntExtra("request_code", -1);
                // 126 is the request code this class sends to login; a missing Intent yields -1
                // and loads nothing.
                if(requestType==126){
                    loadCoupons();
                }
            } else if(resultCode==Config.secondaryResultCode){
                MemberManager.getInstance().logout();
                navigateBack();
            }
        }
    }
}
