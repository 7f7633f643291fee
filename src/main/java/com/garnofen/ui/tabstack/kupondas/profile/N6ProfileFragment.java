/*
 * Shows a member's profile screen: it loads the profile through the web API and binds the avatar,
 * name, cup badge and counts. For another member's profile it also drives following and per-member
 * coupon-sharing notifications. loadProfile stores the model in the profile field and bindProfile
 * pushes it to the views, so the views found in onViewCreated must exist before a response lands.
 * A follow tap changes the UI first, and the follow and unfollow callbacks then confirm or roll it
 * back through setFollowState and updateFollowState, both of which also write the profile to
 * KupondasManager. The switch listener is detached around every programmatic change, so only user
 * taps reach toggleNotification.
 */
package com.garnofen.ui.tabstack.kupondas.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.DeviceUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.RoundedTransformation;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.kvk.KvkFragment;
import com.garnofen.ui.taboutside.kvk.PreKvkEventListener;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.kupondas.maintenance.KupondasMaintenanceFragment;
import com.garnofen.ui.tabstack.kupondas.manager.KupondasManager;
import com.garnofen.utils.Config;
import com.garnofen.utils.Constants;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.ClickableDisabledToggleButton;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.MemberProfileModel;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.notification.GarnofenNotificationApiHelper;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.garnofen.webapi.utils.SafeParser;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the listener for count-layout clicks, the notification switch, notification
 * API results and KvkFragment changes, so all of those callbacks land on this one instance and
 * share its fields.
 */
public class N6ProfileFragment extends BaseTabFragment implements View.OnClickListener, GarnofenNotificationApiHelper.NotificationEventListener, CompoundButton.OnCheckedChangeListener, KvkFragment.OnKvkChangeListener {

    private ImageView avatarImage;
    private TextView userNameText;
    private ImageView cupsImage;
    private TextView followerCountText;
    LinearLayout followingCountLayout;
    TextView followingCountText;
    LinearLayout couponCountLayout;
    TextView couponCountText;
    private ToggleButton followToggle;
    /**
     * Notification switch for the shown member; it is visible only while following and starts
     * clickable-disabled until the shared preference records that notifications were activated
     * once.
     */
    private ClickableDisabledToggleButton switchButton;

    /**
     * Read from the arguments in onCreate; it keys the profile request and is compared
     * case-insensitively with the logged-in member's id to choose the own-profile or other-member
     * layout.
     */
    private String encryptedMemberId;
    /**
     * Null until the first successful loadProfile; the follow methods dereference it, which works
     * because the follow button listener is installed only by bindProfile after a profile exists.
     */
    private MemberProfileModel profile;
    /**
     * Each request kind is kept in a field so that starting a new one cancels the previous one of
     * the same kind first.
     */
    Call<BaseModel<MemberProfileModel>> profileCall;
    Call<BaseModel<Integer>> followCall;
    Call<BaseModel<Integer>> unfollowCall;

    int selectedTab = 0;
    boolean fromActivity = false;

    /**
     * Restored from "tab_stack_state" in onActivityCreated and read by bindProfile to decide which
     * count layout starts selected.
     */
    boolean tabStackState = false;

    /**
     * Deferred follow or unfollow action built on each follow tap; it runs either at once or later
     * from onKvkChanged after the KvkFragment popup.
     */
    private PreKvkEventListener kvkListener;
    // Set when unfollowing cleared a checked notification switch, so a failed unfollow can restore it.
    private boolean switchPendingChecked = false;

    /**
     * Does nothing while profile is null. The own profile gets the coupon and following counts as
     * clickable tabs, and another member's profile gets the follow button and the notification
     * switch instead.
     */
    private void bindProfile() {
        if (profile != null) {
            String avatarUrl = profile.getAvatarUrl();
            // An empty or malformed URL falls back to the local avatar drawable with no network
            // load; otherwise Picasso loads the URL with the same drawable as placeholder and
            // rounds the corners.
            if (EmptyUtils.isEmpty(avatarUrl) || (!URLUtil.isValidUrl(avatarUrl))) {
                avatarImage.setImageResource(R.drawable.profil_avatar_buyuk);
            } else {
                RequestCreator creator = Picasso.get().load(avatarUrl);
                creator.placeholder(R.drawable.profil_avatar_buyuk);
                creator.transform(new RoundedTransformation(14.0F));
                creator.into(avatarImage);
            }
            userNameText.setText(profile.getUserName());
            cupsImage.setVisibility(View.VISIBLE);
            followerCountText.setVisibility(View.VISIBLE);

            int level = profile.getCupLevel();
            // Only levels 6 through 15 have a badge; for example, level 5 or level 16 hides the
            // cup image.
            if (level > 5 && level < 16) {
                cupsImage.setVisibility(View.VISIBLE);
                cupsImage.setImageDrawable(KupondasManager.getInstance().getBadgeDrawable(getContext(), level));
            } else {
                cupsImage.setVisibility(View.GONE);
            }

            int followerCount = profile.getFollowerCount();
            // A count of zero or less hides the follower text instead of showing it.
            if (followerCount > 0) {
                followerCountText.setVisibility(View.VISIBLE);
                followerCountText.setText(followerCount + " Takipçi");
            } else {
                followerCountText.setVisibility(View.GONE);
            }

            if (isOwnProfile()) {
                followingCountLayout.setVisibility(View.VISIBLE);
                couponCountLayout.setVisibility(View.VISIBLE);
                couponCountText.setText(SafeParser.intToString(profile.getCouponCount()));
                followingCountText.setText(SafeParser.intToString(profile.getFollowingCount()));

                couponCountLayout.setOnClickListener(this);
                followingCountLayout.setOnClickListener(this);

                // tabStackState comes from saved state in onActivityCreated(), so a restored screen reselects the
                // followings tab.
                if (tabStackState) {
                    selectedTab = 1;
                    followingCountLayout.setSelected(true);
                } else {
                    selectedTab = 0;
                    couponCountLayout.setSelected(true);
                }
            } else {
                followingCountLayout.setVisibility(View.INVISIBLE);
                couponCountLayout.setVisibility(View.INVISIBLE);
                followToggle.setVisibility(View.VISIBLE);

                switchButton.setVisibility(View.VISIBLE);
                // The listener is removed while the server value is applied, so binding does not
                // reach toggleNotification and send a request.
                switchButton.setOnCheckedChangeListener(null);
                switchButton.setChecked(profile.isNotificationEnabled());
                switchButton.setOnCheckedChangeListener(this);

                // The action is wrapped in kvkListener so that the same code can run either
                // immediately or from onKvkChanged after the popup.
                followToggle.setOnClickListener(v -> {
                    kvkListener = () -> {
                        // The button flips before any request is sent, and the new selected state
                        // picks follow or unfollow; those methods roll the UI back on failure.
                        setFollowState(!followToggle.isSelected());
                        if (followToggle.isSelected())
                            follow();
                        else
                            unfollow();
                    };

                    MemberModel member = MemberManager.getInstance().getMember();

                    // The popup appears only when the member is not approved and the popup
                    // preference (default false) is on; otherwise the action runs right away.
                    boolean kvkSP = getSharedPreferences().getBoolean(Config.kvkPopupEnabledKey, false);

                    if (!member.isKvkApproved() && kvkSP) {
                        KvkFragment kvkFragment = KvkFragment.Companion.newInstance("Kupondaş", member.isKvkApproved(), member.getKvkInfo());
                        kvkFragment.setKvkChangeListener(N6ProfileFragment.this);
                        kvkFragment.show(getChildFragmentManager(), "KvkFragment");

                    } else {
                        kvkListener.proceed();
                    }
                });


                // Applying the server follow state also shows or hides the switch; when not
                // following, setFollowState unchecks it silently.
                boolean isFollowing = profile.isFollowing();
                setFollowState(isFollowing);
            }

        }
    }

    /**
     * Returns false when no member is logged in or the member has no id, so those users see the
     * other-member layout.
     */
    private boolean isOwnProfile() {

        MemberModel member = MemberManager.getInstance().getMember();
        if (member != null && member.getEncryptedMemberId() != null)
            return member.getEncryptedMemberId().equalsIgnoreCase(encryptedMemberId);

        return false;
    }

    /**
     * When offline, it reverts the optimistic selection at once and sends nothing.
     */
    private void follow() {
        if (!Utility.isNetworkAvailable(getContext())) {
            setFollowState(false);
            showError(-1, "", R.string.internet_yok);
            return;
        }

        // A follow request still in flight is cancelled before a new one is sent.
        if (followCall != null)
            followCall.cancel();

        followCall = GarnofenApplication.getInstance().getWebApi().followMember(getMemberToken(), profile.getProfileId());
        showProgress();
        followCall.enqueue(new GarnofenCallback<BaseModel<Integer>>() {
            @Override
            public void onSuccess(Call<BaseModel<Integer>> call, Response<BaseModel<Integer>> response) {
                // Responses that arrive after the fragment has left its activity are dropped, so
                // no view or dialog is touched then.
                if (!isAdded() || isDetached())
                    return;
                hideProgress();
                setFollowState(true);
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<Integer> baseModel) {
                if (!isAdded() || isDetached())
                    return;
                // Rolls back the optimistic follow; setFollowState(false) also hides the switch.
                setFollowState(false);
                handleApiErrors(errorList, code, false);
            }

            @Override
            public void onAuthError(int errorCode, GarnofenApiError garnofenApiError) {
                if (!isAdded() || isDetached())
                    return;
                // With updateNotificationState false, the switch's checked state is left as it is.
                updateFollowState(false, false);
                showErrorWithCode(-1, Constants.statusUnauthorized, "");
            }

            @Override
            public void onDismissDialog() {
                hideProgress();
            }

            @Override
            public void onKupondasMaintenance() {
                addFragment(new KupondasMaintenanceFragment(), false);
            }
        });
    }

    /**
     * Writes the state to the profile, to the shared KupondasManager copy and to the button, and
     * shows the switch only while following. Moving to not-following unchecks the switch without
     * triggering its listener and records in switchPendingChecked whether it had been checked, so
     * that updateFollowState can restore it if unfollow fails.
     */
    private void setFollowState(boolean follow) {
        profile.setFollowing(follow);
        KupondasManager.getInstance().setMemberProfile(profile);
        followToggle.setSelected(follow);
        switchButton.setVisibility(follow ? View.VISIBLE : View.GONE);
        if (!follow) {
            profile.setFollowing(false);
            switchButton.setOnCheckedChangeListener(null);
            // Reset first so that an older pending value does not outlive a switch that is already
            // unchecked.
            switchPendingChecked = false;
            if (switchButton.isChecked()) {
                switchButton.setChecked(false);
                switchPendingChecked = true;
            }
            switchButton.setOnCheckedChangeListener(this);
        }
    }

    /**
     * When offline, it restores following together with the switch state that the click had
     * cleared.
     */
    private void unfollow() {
        if (!Utility.isNetworkAvailable(getContext())) {
            updateFollowState(true, true);
            showError(-1, "", R.string.internet_yok);
            return;
        }

        if (unfollowCall != null)
            unfollowCall.cancel();

        unfollowCall = GarnofenApplication.getInstance().getWebApi().unfollowMember(getMemberToken(), profile.getProfileId());
        showProgress();
        unfollowCall.enqueue(new GarnofenCallback<BaseModel<Integer>>() {
            @Override
            public void onSuccess(Call<BaseModel<Integer>> call, Response<BaseModel<Integer>> response) {
                if (!isAdded() || isDetached())
                    return;
                hideProgress();
                // toggleNotification(false) sends the unsubscribe request for this member before
                // the switch is hidden.
                toggleNotification(false);
                setFollowState(false);
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<Integer> baseModel) {
                if (!isAdded() || isDetached())
                    return;
                // Rolls back to following; updateNotificationState true puts the switch back to
                // checked if setFollowState had cleared it.
                updateFollowState(true, true);
                handleApiErrors(errorList, code, false);
            }

            @Override
            public void onAuthError(int errorCode, GarnofenApiError garnofenApiError) {
                if (!isAdded() || isDetached())
                    return;
                updateFollowState(true, true);
                showErrorWithCode(-1, Constants.statusUnauthorized, "");
            }

            @Override
            public void onDismissDialog() {
                hideProgress();
            }

            @Override
            public void onKupondasMaintenance() {
                addFragment(new KupondasMaintenanceFragment(), false);
            }
        });
    }

    /**
     * Updates the cached profile under "kupondas_member_profile" and writes it back. The cast
     * result is dereferenced directly, so the entry must already be in the cache.
     */
    private void saveNotificationSetting(boolean isChecked) {
        MemberProfileModel p = (MemberProfileModel) CacheManager.getInstance().getCache().get("kupondas_member_profile");
        p.setNotificationEnabled(isChecked);
        CacheManager.getInstance().getCache().put("kupondas_member_profile", p);
    }

    /**
     * Sends the per-member notification subscribe or unsubscribe request. The helper is given this
     * fragment as its listener, and the missing-credential path reports through onError.
     */
    private void toggleNotification(boolean isChecked) {
        final String memberToken = MemberManager.getInstance().getToken();
        // The device id comes from shared preferences, with "0" as the default when none is
        // stored.
        String garnofenDeviceId = ShareTool.getString(getSharedPreferences(), "garnofen_device_id", "0");

        // An empty stored id is replaced by the Android id from DeviceUtil and saved for later
        // calls.
        if (TextUtils.isEmpty(garnofenDeviceId) && !"0".equalsIgnoreCase(garnofenDeviceId)) {
            DeviceUtil defaultDevice = new DeviceUtil(getContext());
            garnofenDeviceId = defaultDevice.getAndroidId();
            ShareTool.saveString(getSharedPreferences(), "garnofen_device_id", garnofenDeviceId);
        }

        // Without a member token or with the "0" device id, no request is sent. The switch is
        // flipped back in onError with the listener removed so the revert does not call this method again.
        if (TextUtils.isEmpty(memberToken) || "0".equalsIgnoreCase(garnofenDeviceId)) {
            onError("101", "");
            return;
        }

        final String selectedUserId;
        // Any exception while building or sending the request is only printed, and the switch
        // stays in its new position.
        try {
            selectedUserId = "" + profile.getUserId();

            if (isChecked) {
                // The first time notifications are turned on, a confirmation dialog asks before
                // subscribing; once the preference is set, later taps subscribe directly.
                if (!ShareTool.getBoolean(getSharedPreferences(), "is_kupondas_notification_actived", false)) {
                    showNotificationDialog(switchButton, memberToken, selectedUserId, garnofenDeviceId, true);
                } else {
                    registerNotifications(memberToken, selectedUserId, garnofenDeviceId, true);
                }
            } else {
                // Unsubscribes and records the change in KupondasManager, passing the member's
                // current followed flag as well.
                GarnofenNotificationApiHelper.removeCouponSharingSubscriber(getContext(), memberToken, selectedUserId, garnofenDeviceId, this);
                KupondasManager.getInstance().setProfileChange(new KupondasManager.ProfileChange(profile.getProfileId(), false, profile.isFollowed()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes, records the change in KupondasManager, and stores the checked value both as the
     * global activation flag and in the cached profile.
     */
    private void registerNotifications(final String memberToken, final String selectedUserId, final String garnofenDeviceId, boolean checked) {
        GarnofenNotificationApiHelper.addCouponSharingSubscriber(getActivity(), memberToken, selectedUserId, garnofenDeviceId, N6ProfileFragment.this);
        KupondasManager.getInstance().setProfileChange(new KupondasManager.ProfileChange(profile.getProfileId(), checked));
        ShareTool.saveBoolean(getSharedPreferences(), "is_kupondas_notification_actived", checked);
        saveNotificationSetting(checked);

        // The switch stays clickable-disabled until notifications have been activated once; see
        // the setup in onViewCreated.
        if (switchButton != null && switchButton.isClickableDisabled()) {
            switchButton.setClickableDisabled(false);
            switchButton.refreshDrawableState();
        }
    }

    private void showNotificationDialog(final CompoundButton c, final String memberToken, final String
            selectedUserId, final String garnofenDeviceId, boolean isChecked) {
        if (!isAdded() || isDetached()) {
            return;
        }
        // The dialog cannot be cancelled, so it closes only through OK, which subscribes, or
        // through the negative button, which unchecks the switch.
        setDialogBuilder(new AlertDialog.Builder(getActivity()));
        getDialogBuilder().setCancelable(false);
        getDialogBuilder().setMessage(getString(R.string.kupondas_notifications_will_open)).setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int id) {
                        // Same steps as registerNotifications, except that the ProfileChange is
                        // built with true as its third argument.
                        GarnofenNotificationApiHelper.addCouponSharingSubscriber(getActivity(), memberToken, selectedUserId, garnofenDeviceId,
                                N6ProfileFragment.this);

                        KupondasManager.getInstance().setProfileChange(new KupondasManager.ProfileChange(profile.getProfileId(), isChecked, true));

                        ShareTool.saveBoolean(getSharedPreferences(), "is_kupondas_notification_actived", isChecked);
                        saveNotificationSetting(isChecked);

                        if (switchButton != null && switchButton.isClickableDisabled()) {
                            switchButton.setClickableDisabled(false);
                            switchButton.refreshDrawableState();
                        }
                        getDialog().dismiss();
                    }
                }).setNegativeButton(R.string.vazgec, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is still attached here, so unchecking through c runs
                // onCheckedChanged and then toggleNotification(false), which sends an unsubscribe
                // request.
                c.setChecked(false);
                getDialog().dismiss();
            }
        });

        setDialog(getDialogBuilder().create());
        getDialog().show();
    }

    /**
     * Requests the member profile and binds it. It is skipped when no
     * member id was passed in.
     */
    public void loadProfile() {
        if (!TextUtils.isEmpty(encryptedMemberId)) {
            if (profileCall != null)
                profileCall.cancel();
            profileCall = GarnofenApplication.getInstance().getWebApi().getMemberProfile(getMemberToken(), encryptedMemberId);
            profileCall.enqueue(new GarnofenCallback<BaseModel<MemberProfileModel>>() {
                @Override
                public void onSuccess(Call<BaseModel<MemberProfileModel>> call, Response<BaseModel<MemberProfileModel>> response) {
                    // An empty body is ignored, which keeps any profile that is already bound.
                    if (response.body() == null || response.body().getData() == null) {
                        return;
                    }
                    profile = response.body().getData();
                    bindProfile();
                }

                @Override
                public void onAuthError(int statusCode, GarnofenApiError garnofenApiError) {
                    if (!isAdded() || isDetached()) {
                        return;
                    }

                    // handleRetry treats code 144 as a reload of this profile when login returns
                    // with primaryResultCode.
                    startLoginActivity(Config.primaryRequestCode, 144, false);
                }

                @Override
                public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, BaseModel<MemberProfileModel>
                        baseModel) {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    handleApiErrors(errors, statusCode, true);
                }

                @Override
                public void onKupondasMaintenance() {
                    addFragment(new KupondasMaintenanceFragment(), false);
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.switch_button:
                toggleNotification(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each count layout marks itself selected, clears the other one and swaps the inner
        // fragment: coupons for the coupon layout and followings for the following layout.
        switch (v.getId()) {
            case R.id.coupon_count_layout:
                selectedTab = 1;
                followingCountLayout.setSelected(false);
                couponCountLayout.setSelected(true);
                replaceInnerFragment(N6MemberCouponsFragment.newInstance(encryptedMemberId, isOwnProfile()));
                break;
            case R.id.following_count_layout:
                selectedTab = 0;
                followingCountLayout.setSelected(true);
                couponCountLayout.setSelected(false);
                replaceInnerFragment(N6MemberFollowingsFragment.newInstance());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other members' profiles are requested here; the own profile is requested once in onCreate().
        if (!isOwnProfile())
            loadProfile();
    }

    /**
     * Only the member id goes into the arguments, so the "from_activity" flag read in onCreate
     * stays false unless a caller adds it.
     */
    public static N6ProfileFragment newInstance(String encryptedMemberId) {
        N6ProfileFragment fragment = new N6ProfileFragment();

        Bundle args = new Bundle();
        args.putString("encryptedMemberId", encryptedMemberId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onKvkChanged() {
        MemberModel member = MemberManager.getInstance().getMember();
        if (member.isKvkApproved()) {
            kvkListener.proceed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            encryptedMemberId = getArguments().getString("encryptedMemberId");
            fromActivity = getArguments().getBoolean("from_activity");
            // The coupons list is added only on a fresh start, so that recreation does not add a
            // second inner fragment.
            if (savedInstanceState == null)
                replaceInnerFragment(N6MemberCouponsFragment.newInstance(encryptedMemberId, isOwnProfile()));
        }

        if (isOwnProfile())
            loadProfile();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onActivityCreated() as tabStackState to reselect the followings tab.
        outState.putBoolean("tab_stack_state", followingCountLayout.isSelected());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When offline, the refresh listener is told the refresh failed, but the layout is still
        // inflated and returned.
        if (!Utility.isNetworkAvailable(getContext())) {
            if (getRefreshListener() != null) {
                getRefreshListener().onRefreshFailed();
            }
        }
        return inflater.inflate(R.layout.fragment_kupondas_profile, container, false);
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);

        // The header with the title is hidden on the own profile and shown for other members.
        if (isOwnProfile()) {
            parent.findViewById(R.id.top).setVisibility(View.GONE);
        }else{
            parent.findViewById(R.id.top).setVisibility(View.VISIBLE);
            setHeaderTexts(parent, -1, R.string.uye_profili_b);
        }

        userNameText = (TextView) parent.findViewById(R.id.user_name_txt);
        avatarImage = (ImageView) parent.findViewById(R.id.avatar_id);
        cupsImage = (ImageView) parent.findViewById(R.id.cups);
        followerCountText = (TextView) parent.findViewById(R.id.follower_count);

        followingCountLayout = (LinearLayout) parent.findViewById(R.id.following_count_layout);
        followingCountText = (TextView) parent.findViewById(R.id.following_count_txt);

        couponCountLayout = (LinearLayout) parent.findViewById(R.id.coupon_count_layout);
        couponCountText = (TextView) parent.findViewById(R.id.coupon_count_txt);

        followToggle = (ToggleButton) parent.findViewById(R.id.follow_toggle);

        // The switch stays clickable-disabled until notifications have been activated once;
        // registerNotifications and the dialog's OK button lift that state.
        boolean isNotificationActive = ShareTool.getBoolean(getSharedPreferences(), "is_kupondas_notification_actived", false);
        switchButton = (ClickableDisabledToggleButton) parent.findViewById(R.id.switch_button);
        switchButton.setClickableDisabled(!isNotificationActive);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            tabStackState = savedInstanceState.getBoolean("tab_stack_state", false);
        }
    }

    @Override
    public void clear() {
    }

    /**
     * Besides the direct "101" call from toggleNotification, this is the overridden error
     * callback. It clears the pending ProfileChange, shows an error dialog, and then puts the
     * switch back.
     */
    @Override
    public void onError(String errorCode, String message) {
        KupondasManager.getInstance().setProfileChange(null);
        if ("101".equalsIgnoreCase(errorCode)) {
            showErrorDialog(-1, "101", getString(R.string.islem_gerceklesmedi_uye_girisi));
        } else {
            showErrorDialog(-1, errorCode, message);
        }
        if (switchButton != null) {
            switchButton.setOnCheckedChangeListener(null);
            // Inverting the switch instead of setting it to false undoes whichever direction the
            // user tapped, and the detached listener keeps the revert from sending a request.
            switchButton.setChecked(!switchButton.isChecked());
            switchButton.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // primaryResultCode retries the request named by the "request_code" extra (-1 when absent,
        // which handleRetry ignores); secondaryResultCode logs the member out and notifies all
        // tabs.
        if (requestCode == Config.primaryRequestCode && resultCode == Config.primaryResultCode) {
            int code = data != null ? data.getIntExtra("request_code", -1) : -1;
            handleRetry(code);
        } else if (requestCode == Config.primaryRequestCode && resultCode == Config.secondaryResultCode) {
            MemberManager.getInstance().logout();
            notifyAllTabActivity();
        }
    }

    public void handleRetry(int requestCode) {
        // Only code 144 is handled; any other code does nothing.
        switch (requestCode) {
            case 144:
                if (!TextUtils.isEmpty(encryptedMemberId)) {
                    loadProfile();
                }
                break;
        }
    }

    /**
     * Unlike setFollowState, this can put the notification switch back: it restores a pending
     * checked state, or else leaves it unchecked. It is skipped entirely when updateNotificationState
     * is false.
     */
    private void updateFollowState(final boolean isFollowing, final boolean updateNotificationState) {
        profile.setFollowing(isFollowing);
        KupondasManager.getInstance().setMemberProfile(profile);
        followToggle.setSelected(isFollowing);
        switchButton.setVisibility(isFollowing ? View.VISIBLE : View.GONE);
        if (!updateNotificationState)
            return;
        // The listener is detached so that restoring the switch sends no notification request.
        switchButton.setOnCheckedChangeListener(null);
        if (switchPendingChecked) {
            switchButton.setChecked(true);
            switchPendingChecked = false;
        } else {
            switchButton.setChecked(false);
        }
        switchButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void onRefreshListener(RefreshListener listener) {
        super.onRefreshListener(listener);
        setRefreshListener(listener);
        loadProfile();
        if (Utility.isNetworkAvailable(getContext())) {
            listener.onRefreshCompleted();
        }
    }
}
