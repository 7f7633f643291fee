/*
 * Hosts the Kupondas section: a top bar of four tabs whose selection replaces the inner fragment
 * with the sharings, sorting, showcase or profile screen, plus a search screen added on top. The
 * member profile is read from the cache on resume, or fetched from the web API when the cache is
 * empty or a refresh is requested. A successful fetch caches the profile and binds it: it stores
 * the notification flag in preferences and sets the avatar on the top bar. The feed id comes from
 * the arguments or the activity intent, is passed only to the sharings tab, and is removed from
 * the intent when a profile is bound. The starting tab is held in a static field that newInstance
 * writes and onViewCreated reads.
 */
package com.garnofen.ui.tabstack.kupondas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.kupondas.maintenance.KupondasMaintenanceFragment;
import com.garnofen.ui.tabstack.kupondas.profile.N6ProfileFragment;
import com.garnofen.ui.tabstack.kupondas.profile.N6SearchFragment;
import com.garnofen.ui.tabstack.kupondas.sharing.N6SharingsFragment;
import com.garnofen.ui.tabstack.kupondas.showcase.N6ShowcaseFragment;
import com.garnofen.ui.tabstack.kupondas.sorting.N6SortingFragment;
import com.garnofen.ui.tabstack.other.LoginRequired;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.MemberProfileModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class KupondasMainFragment extends BaseTabFragment implements KupondasTopBar.KupondasTopBarListener {

    /**
     * Used as the key both in the argument bundle and in the hosting activity's intent extras.
     */
    public static String feedIdKey = "feed-id";

    private KupondasTopBar topBar;
    private String feedId;

    /**
     * Static, so it holds the value from the most recent newInstance call for every instance;
     * onViewCreated is its only reader.
     */
    private static int initialTab;

    /**
     * feedId goes into the argument bundle. The feedId field is read from it, falling back to the
     * intent extras.
     */
    public static KupondasMainFragment newInstance(int tab, String feedId) {
        // Written to the static field, not the bundle; only feedId travels in the arguments.
        initialTab = tab;
        KupondasMainFragment fragment = new KupondasMainFragment();
        Bundle args = new Bundle();
        args.putString(feedIdKey, feedId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feedId = getArguments().getString(feedIdKey);
        }
        // Reached only when the arguments gave no feed id; the extras null check avoids reading
        // from an intent that has no extras.
        if (feedId == null && getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            feedId = getActivity().getIntent().getStringExtra(feedIdKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.n6_kupondas_master_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBar = view.findViewById(R.id.kupondas_tab_bar);
        topBar.setListener(this);

        // Runs only on first creation; after a restore the top bar reselects its saved index with
        // events off, so no inner fragment is created here.
        if (savedInstanceState == null) {
            // Only 3 opens the profile tab; any other value, such as 1 or 2, opens tab 0.
            // selectTab with true calls onTabSelected, which installs the inner fragment.
            if (initialTab != 3)
                topBar.selectTab(0, true);
            else
                topBar.selectTab(3, true);
        }
    }

    @Override
    public void onTabSelected(int index) {
        // Indices match the order of the top bar's tab views (home, sorting, showcase, profile);
        // any other index does nothing.
        switch (index) {
            case 0:
                replaceInnerFragment(N6SharingsFragment.newInstance(feedId));
                return;
            case 1:
                replaceInnerFragment(new N6SortingFragment());
                return;
            case 2:
                replaceInnerFragment(new N6ShowcaseFragment());
                return;
            case 3:
                // Without a member the profile screen is not opened, even though the top bar
                // already marks tab 3 as selected.
                if (MemberManager.getInstance().getMember() == null) return;
                replaceInnerFragment(N6ProfileFragment.newInstance(MemberManager.getInstance().getMember().getEncryptedMemberId()));
                return;
        }
    }

    @Override
    public void clear() {
        // Drops the cached Kupondas entries, including the profile that onResume() would otherwise reuse
        // instead of loading.
        CacheManager.getInstance().getCache().remove("kupondas_member_profile");
        CacheManager.getInstance().getCache().remove("kupondas_all_sharings");
        CacheManager.getInstance().getCache().remove("kupondas_following_counts");
        CacheManager.getInstance().getCache().remove("kupondas_score");
    }

    @Override
    public void onSearchClicked() {
        addFragment(new N6SearchFragment(), true);
    }

    @Override
    public void onDetach() {
        // Unhooked so that top bar clicks arriving after detach no longer reach this fragment.
        if (topBar != null) {
            topBar.setListener(null);
        }
        hideProgress();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the arguments consumes the feed id, so a later onCreate finds none in the
        // bundle and can only use the intent extra, which bindProfile removes.
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cached profile skips the network entirely; clear() removes this entry so the next
        // resume fetches again.
        MemberProfileModel model = (MemberProfileModel) CacheManager.getInstance().getCache().get("kupondas_member_profile");
        if (model == null) {
            loadMemberProfile();
        } else {
            bindProfile(model);
        }
    }

    @Override
    public void onRefreshListener(BaseTabFragment.RefreshListener refreshListener) {
        // A refresh always fetches, skipping the cache; the listener is kept so the response
        // callbacks can report back to it.
        super.onRefreshListener(refreshListener);
        setRefreshListener(refreshListener);
        loadMemberProfile();
    }

    /**
     * The request in flight, kept so that a newer load can cancel it.
     */
    Call<BaseModel<MemberProfileModel>> memberProfileCall;

    private void loadMemberProfile() {

        String token = MemberManager.getInstance().getToken();

        // Cancelling the earlier request keeps a resume followed by a refresh from running two
        // profile requests at once.
        if (memberProfileCall != null)
            memberProfileCall.cancel();

        memberProfileCall = GarnofenApplication.getInstance()
                .getWebApi()
                .getMemberProfile(token, MemberManager.getInstance().getMemberId());

        memberProfileCall.enqueue(new GarnofenCallback<BaseModel<MemberProfileModel>>() {
            @Override
            public void onAuthError(int code, GarnofenApiError errors) {
                super.onAuthError(code, errors);
                addFragment(LoginRequired.newInstance(144), false);
            }

            @Override
            public void onDismissDialog() {
                hideProgress();
            }

            @Override
            public void onKupondasMaintenance() {
                addFragment(new KupondasMaintenanceFragment(), false);
            }

            @Override
            public void onSuccess(Call<BaseModel<MemberProfileModel>> call, Response<BaseModel<MemberProfileModel>> response) {
                // The response can arrive after the fragment has left its activity, so nothing is
                // touched unless it is still attached.
                if (isAdded() && !isDetached()) {
                    if (getRefreshListener() != null)
                        getRefreshListener().onRefreshFailed();
                    // If the response holds no data, nothing is cached or bound and the previous
                    // avatar stays.
                    MemberProfileModel model = response.body().getData();
                    if (model != null) {
                        //Caching
                        CacheManager.getInstance().getCache().put("kupondas_member_profile", model);

                        bindProfile(model);

                        getActivity().getIntent().removeExtra(feedIdKey);
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<MemberProfileModel> data) {
                if (isAdded() && !isDetached()) {
                    if (getRefreshListener() != null)
                        getRefreshListener().onRefreshFailed();
                    handleApiErrors(errorList, code, true);
                }
            }
        });
    }

    /**
     * Shared by the cache path in onResume and the network path, so each binding step must work
     * with a profile that came from either one.
     */
    private void bindProfile(MemberProfileModel model) {

        // Preferences are written only while the fragment has a context.
        if (getContext() != null) {
            ShareTool.saveBoolean(getSharedPreferences(), "is_kupondas_notification_actived", model.isNotificationActive());
        }

        if (topBar != null)
            topBar.setProfileImage(model.getProfileImageUrl());

        // Removing the extra keeps a later onCreate from picking up the same feed id again through
        // the intent fallback.
        if(getActivity()!=null && getActivity().getIntent()!=null)
            getActivity().getIntent().removeExtra(feedIdKey);
    }

}
