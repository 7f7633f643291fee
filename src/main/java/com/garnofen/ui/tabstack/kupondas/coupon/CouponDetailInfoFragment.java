/*
 * Shows a paged list of member mini profiles for one feed, where infoType 0, 1 or 2 picks the
 * played, liked or congratulated list for the toolbar title, the web API call and the tracked
 * screen name. onCreate reads the arguments from newInstance, then onViewCreated sets up the list
 * and loads page 1 with the loading indicator. A scroll listener asks loadPage for later pages
 * without the indicator, and each successful response appends to one adapter and advances page.
 * Only one request is held in call: it is canceled on pause and before each new load, and retried
 * on resume if nothing had loaded yet. An auth error opens LoginActivity, whose result either
 * reloads the current page or logs out and leaves.
 */
package com.garnofen.ui.tabstack.kupondas.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.tabstack.kupondas.adapters.CouponDetailInfoAdapter;
import com.garnofen.utils.Config;
import com.garnofen.view.DividerItemDecoration;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.MiniProfileItem;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CouponDetailInfoFragment extends BaseFragment {

    /**
     * Set from the arguments in onCreate: -1 when the key is absent, and 0 when there are no
     * arguments at all, which then shows the played list.
     */
    int infoType;
    /**
     * Only chooses between the own-coupon and other-member screen names in sendAnalytics.
     */
    boolean isOwner;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CouponDetailInfoAdapter adapter;
    /**
     * The single request held at a time; loadPage cancels it before replacing it, and onResume
     * checks isCanceled() on it.
     */
    Call<BaseModel<List<MiniProfileItem>>> call;
    /**
     * Next page to request, passed to createCall as deliveredCount. It rises by one for each
     * successful response with a body, so after the first page loads it is 2.
     */
    int page = 1;
    String feedId = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kupondas_detail_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupToolbar(view, -1, getTitleResId());

        recyclerView = view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), R.drawable.divider);

        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);

        // Loads the next page once the list is scrolled within 4 items of its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int previousTotal = 0;
            private boolean readyToLoad = true;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                // Arms a single load on the first scroll after the item count has grown.
                // previousTotal keeps that count, so the same size cannot arm again until
                // more items arrive.
                if(readyToLoad && totalItemCount > previousTotal){
                    readyToLoad = false;
                    previousTotal = totalItemCount;
                }

                // Fires once per arming. For example, last visible item 17 of 20 gives 17 + 4 >= 20
                // and triggers loadPage(page, -1). Any mode other than 1 loads without the loading
                // indicator.
                if(!readyToLoad && (lastVisibleItem + 4) >= totalItemCount) {
                    loadPage(page, -1);
                    readyToLoad = true;
                }
            }
        });
        // Starts from page 1 with loading mode 1, the only mode that calls showLoading().
        page = 1;
        loadPage(page, 1);



    }


    /**
     * Packs the three values under the same keys that onCreate reads back.
     */
    public static CouponDetailInfoFragment newInstance(String feedId,int infoType,boolean isOwner) {
        CouponDetailInfoFragment fragment = new CouponDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("feed_id", feedId);
        bundle.putInt("info_type", infoType);
        bundle.putBoolean("is_owner", isOwner);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            infoType = getArguments().getInt("info_type", -1);
            feedId = getArguments().getString("feed_id");
            isOwner = getArguments().getBoolean("is_owner");
        }
    }

    /**
     * Values outside 0 to 2 fall back to the played-list title.
     */
    private int getTitleResId(){
        switch (infoType) {
            case 0: return R.string.title_played_memberlist;
            case 1: return R.string.title_liked_memberlist;
            case 2: return R.string.title_cong_memberlist;

        }
        return R.string.title_played_memberlist;

    }

    /**
     * Returns null for a type outside 0 to 2, so loadPage then sends nothing and shows no
     * indicator.
     */
    private Call<BaseModel<List<MiniProfileItem>>> createCall(int type,int deliveredCount) {

        switch (type) {
            case 0: return GarnofenApplication.getInstance().getWebApi().getPlayedMembers(getMemberToken(), feedId, deliveredCount);
            case 1: return GarnofenApplication.getInstance().getWebApi().getLikedMembers(getMemberToken(), feedId, deliveredCount);
            case 2: return GarnofenApplication.getInstance().getWebApi().getCongratulatedMembers(getMemberToken(), feedId, deliveredCount);
        }
        return null;

    }

    private void loadPage(int page,int loadingMode) {
        // Cancels any earlier request before creating the next, so at most one is held in call.
        if(call != null){
            call.cancel();
        }
        call = createCall(infoType,page);

        if(call != null){


            if(loadingMode == 1){
                showLoading();
            }

            call.enqueue(new GarnofenCallback<BaseModel<List<MiniProfileItem>>>() {



                @Override
                public void onSuccess(Call<BaseModel<List<MiniProfileItem>>> call,
                                      Response<BaseModel<List<MiniProfileItem>>> response) {
                    if (response != null && response.body() != null) {
                        // Advanced only here, so a failed or empty-bodied response leaves page
                        // unchanged and the next load asks for the same page again.
                        CouponDetailInfoFragment.this.page++;
                        // The first successful response creates the adapter and attaches it; later
                        // ones append to it.
                        if (adapter != null) {

                            adapter.addItems(response.body().getData());


                        } else {

                            adapter = new CouponDetailInfoAdapter( response.body().getData());
                            recyclerView.setAdapter(adapter);
                        }

                    }
                }




                @Override
                public void onAuthError(int statusCode, GarnofenApiError error) {
                    if (isAdded() && !isDetached()) {
                        // Request code 147 goes to LoginActivity as an extra, and retryRequest
                        // matches it when the login result comes back.
                        redirectToLogin(Config.primaryRequestCode, 147, false);
                    }
                }

                @Override
                public void onDismissDialog() {
                    dismissLoading();
                }

                @Override
                public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, BaseModel<List<MiniProfileItem>> results) {
                    if (isAdded() && !isDetached()) {
                        handleApiErrors(errors, statusCode, false);
                    }
                }


            });
        }
    }

    /**
     * Only code 147, the one this fragment sends with its login redirect, reloads. The page asked
     * for is the one that failed, since page was not advanced.
     */
    public void retryRequest(int requestCode) {
        if (requestCode == 147) {
            loadPage(page,1);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        cancelCall();
    }

    private void cancelCall() {
        if(call != null){
            call.cancel();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when no page has arrived yet and the last request was canceled, as when
        // onPause cuts off the first load. For example, leaving before page 1 arrives and then
        // returning requests page 1 again, with the indicator.
        if (adapter == null && call != null && call.isCanceled()) {
            loadPage(page, 1);
        }
        sendAnalytics();
    }

    /**
     * The screen name depends on both infoType and isOwner; types outside 0 to 2 track nothing.
     */
    private void sendAnalytics(){
        switch (infoType) {
            case 0:
                AnalyticsUtil
                        .trackScreen(isOwner?"Kupondas-UyeKuponDetay-Oynayanlar":"Kupondas-BaskaUyeKuponDetay-Oynayanlar");
                break;
            case 1:
                AnalyticsUtil
                        .trackScreen(isOwner?"Kupondas-UyeKuponDetay-TutarDiyenler":"Kupondas-BaskaUyeKuponDetay-TutarDiyenler");
                break;
            case 2:
                AnalyticsUtil
                        .trackScreen(isOwner?"Kupondas-UyeKuponDetay-Tebrik":"Kupondas-BaskaUyeKuponDetay-Tebrik");
                break;
        }

    }

    @Override
    protected void redirectToLogin(int redirectRequest, int requestCode, boolean initialSelection) {
        // Starts LoginActivity for a result under redirectRequest, passing requestCode as the
        // request_code extra, which onActivityResult reads back from the result data.
        Intent intent = new Intent(activity, LoginActivity.class);

        intent.putExtra("redirect_request", redirectRequest);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("initial_selection", initialSelection);
        startActivityForResult(intent, redirectRequest);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results of the login redirect are handled. primaryResultCode retries the request
        // named in the returned data, secondaryResultCode logs out and leaves the screen, and any
        // other result does nothing.
        if (requestCode == Config.primaryRequestCode) {

            if (resultCode == Config.primaryResultCode) {
                if (data != null) {
                    retryRequest(data.getIntExtra("request_code", -1));
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
                navigateBack();
            }
        }
    }
}
