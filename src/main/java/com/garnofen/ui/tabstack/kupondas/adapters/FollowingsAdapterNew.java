/*
 * Shows the members the user follows as RecyclerView rows, each with an avatar, an optional badge,
 * a follower count, a playable coupon count and a switch for coupon-sharing notifications. One
 * shared checked-change listener turns switch flips into subscribe or unsubscribe calls on
 * GarnofenNotificationApiHelper. It updates the row model at once and undoes the change if the
 * helper reports an error. The first enable goes through a confirm dialog that sets the
 * "is_kupondas_notification_actived" preference. Later enables skip the dialog while that flag
 * stays true. Tapping a row opens the member's profile when the context is an AllTabActivity.
 */
package com.garnofen.ui.tabstack.kupondas.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.helper.DeviceUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.RoundedTransformation;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.kupondas.manager.KupondasManager;
import com.garnofen.ui.tabstack.kupondas.profile.N6ProfileFragment;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.ClickableDisabledToggleButton;
import com.garnofen.webapi.kupondas.model.MemberPointsItemModel;
import com.garnofen.webapi.notification.GarnofenNotificationApiHelper;
import com.garnofen.webapi.utils.SafeParser;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class FollowingsAdapterNew extends RecyclerView.Adapter<FollowingsAdapterNew.FollowingViewHolder> {

    private Context context;
    private List<MemberPointsItemModel> items;
    /**
     * Receives error codes from failed subscribe or unsubscribe calls and from the not-logged-in
     * guard. The confirm dialog also hands it straight to addCouponSharingSubscriber.
     */
    private GarnofenNotificationApiHelper.NotificationEventListener notificationListener;
    /**
     * Told the new state after each enable, whether it went through the dialog or
     * subscribeNotification; the unsubscribe path does not call it.
     */
    private FollowingsAdapterListener listener;
    private LayoutInflater inflater;
    SharedPreferences preferences;
    /**
     * Holds the confirm dialog last shown, so its button handlers can dismiss it.
     */
    private AlertDialog dialog;

    private AlertDialog.Builder dialogBuilder;
    /**
     * Cached copy of the preference flag, rewritten on every bind and after each successful enable
     * path.
     */
    private boolean notificationActive;


    public List<MemberPointsItemModel> getItems() {
        return items;
    }

    /**
     * Unlike clearItems, this also notifies the RecyclerView, so the emptied list is redrawn.
     */
    public void clearAndRefresh() {
        if (items != null)
            items.clear();

        notifyDataSetChanged();
    }

    /**
     * A single listener instance serves every row; the row's model comes from the tag set in
     * onBindViewHolder, not from a position.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

            final String memberIdSender = MemberManager.getInstance().getMemberId();
            final String deviceID = new DeviceUtil(context).getAndroidId();

            try {
                final MemberPointsItemModel item = (MemberPointsItemModel) buttonView.getTag();

                // A blank member id or a device id of "0" means no subscription can be made, so
                // the flip is undone and code "101" is reported.
                if (TextUtils.isEmpty(memberIdSender) || "0".equalsIgnoreCase(deviceID)) {

                    // not logged in or no device id: undo the toggle without re-triggering this listener
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!buttonView.isChecked());
                    buttonView.setOnCheckedChangeListener(this);

                    if (notificationListener != null)
                        notificationListener.onError("101", "");

                } else {
                    try {

                        // Concatenation with an empty string gives the receiver id as a String for
                        // the helper calls.
                        final String memberIdReceiver = item.getMemberId() + "";


                        if (isChecked) {

                        // The global flag is false until a first enable is confirmed, so only that
                        // first enable shows the dialog; after that, enables subscribe directly.
                        if (!ShareTool.getBoolean(preferences, "is_kupondas_notification_actived", false)){

                                showNotificationConfirmDialog(buttonView, item, memberIdSender, memberIdReceiver, deviceID, isChecked);
                            }

                            else  {
                                subscribeNotification(item, memberIdSender, memberIdReceiver, deviceID, isChecked, buttonView);
                            }

                        } else {

                            // Unsubscribe is optimistic: the model is set to the new state right
                            // after this call, and the error callback below rolls it back.
                            GarnofenNotificationApiHelper.removeCouponSharingSubscriber(context, memberIdSender, memberIdReceiver, deviceID, new GarnofenNotificationApiHelper.NotificationEventListener() {
                                @Override
                                public void onError(String code, String message) {
                                    // Rollback restores the model and flips the switch back with
                                    // the listener detached, so the revert does not start another
                                    // request.
                                    item.setNotificationEnabled(!isChecked);
                                    buttonView.setOnCheckedChangeListener(null);
                                    buttonView.setChecked(!buttonView.isChecked());
                                    buttonView.setOnCheckedChangeListener(checkedChangeListener);

                                    if (notificationListener != null)
                                        notificationListener.onError(code, message);
                                }
                            });
                            // Runs before any result arrives; on failure the error callback above
                            // overrides it.
                            item.setNotificationEnabled(isChecked);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public void clearItems() {
        items.clear();
    }

    public FollowingsAdapterNew(Context context, List<MemberPointsItemModel> items, GarnofenNotificationApiHelper.NotificationEventListener notificationListener, FollowingsAdapterListener listener) {
        this.context = context;
        this.items = items;
        this.notificationListener = notificationListener;
        this.listener = listener;
        // The inflater and default preferences are fetched once and reused for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        dialogBuilder = new AlertDialog.Builder(context);
    }

    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.custom_list_kupondas_following, parent, false);

        return new FollowingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FollowingViewHolder holder, int position) {
        MemberPointsItemModel item = items.get(position);

        // Reread on each bind, so rows bound after an enable pick up the new flag.
        notificationActive = ShareTool.getBoolean(preferences, "is_kupondas_notification_actived", false);
        holder.switchButton.setVisibility(View.VISIBLE);

        // Passes true while notifications have never been enabled.
        holder.switchButton.setClickableDisabled(!notificationActive);
        holder.switchButton.refreshDrawableState();


        String avatarUrl = item.getAvatarUrl();

        // For a blank or malformed URL, any pending Picasso load into this recycled view is
        // cancelled, so a late image for an earlier row cannot replace the default avatar.
        if (EmptyUtils.isNullOrBlank(avatarUrl) || !URLUtil.isValidUrl(avatarUrl)) {
            Picasso.get().cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.profil_avatar_buyuk);
        } else {
            RequestCreator requestCreator = Picasso.get().load(avatarUrl);
            requestCreator.placeholder(R.drawable.profil_avatar_buyuk);
            requestCreator.transform(new RoundedTransformation(14.0F));
            requestCreator.into(holder.avatar);
        }

        holder.userName.setText(item.getUserName());

        holder.cupsIcon.setVisibility(View.VISIBLE);
        holder.followerCount.setVisibility(View.VISIBLE);

        int cups = item.getCups();
        // Only cup counts from 6 to 15 get a badge: 5 hides the icon, 6 and 15 show it, 16 hides
        // it again.
        if (cups > 5 && cups < 16) {
            holder.cupsIcon.setVisibility(View.VISIBLE);
            holder.cupsIcon.setImageDrawable(KupondasManager.getInstance().getBadgeDrawable(context.getApplicationContext(), cups));
        } else {
            holder.cupsIcon.setVisibility(View.GONE);
        }

        if (item.getFollowerCount() > 0) {
            holder.followerCount.setVisibility(View.VISIBLE);
            // A count of 12 is shown as "12 Takipçi"; zero or negative counts hide the view.
            holder.followerCount.setText(item.getFollowerCount() + " " + "Takipçi");
        } else {
            holder.followerCount.setVisibility(View.GONE);
        }

        if (item.getPlayableCouponCount() > 0) {
            holder.playableCouponCount.setVisibility(View.VISIBLE);
            holder.playableCouponCount.setText(SafeParser.intToString(item.getPlayableCouponCount()));
        } else {
            holder.playableCouponCount.setVisibility(View.GONE);
        }

        // Detached first because setChecked on a recycled switch would otherwise fire the shared
        // listener and send a subscribe or unsubscribe request for the old state.
        holder.switchButton.setOnCheckedChangeListener(null);
        holder.switchButton.setChecked(item.isNotificationEnabled());
        // The tag is how checkedChangeListener finds which model this switch belongs to.
        holder.switchButton.setTag(item);
        holder.switchButton.setOnCheckedChangeListener(checkedChangeListener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read at click time, not captured at bind, because rows can move;
                // -1 means the holder is no longer bound to an item.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == -1 || adapterPosition >= items.size())
                    return;

                MemberPointsItemModel selectedItem = items.get(adapterPosition);

                if (selectedItem == null)
                    return;

                // Other hosting contexts ignore the click.
                if (context != null && context instanceof AllTabActivity ) {
                    ((AllTabActivity) context).navigateTo(N6ProfileFragment.newInstance(selectedItem.getProfileId()), true);
                }
            }
        });
    }

    /**
     * A null list becomes an empty one, so getItemCount has a list to size after this call.
     */
    public void setItems(List<MemberPointsItemModel>  items) {
        if (items == null)
            this.items = new ArrayList<>();

        else
            this.items = items;

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The RecyclerView is not notified here; new rows appear only after a later notify call.
     */
    public void addItems(List<MemberPointsItemModel> list) {
        if (items != null)
            items.addAll(list);
    }


    /**
     * Looks up each row view once at creation so binding can reuse the references.
     */
    public static class FollowingViewHolder extends RecyclerView.ViewHolder  {

        TextView userName;
        ImageView avatar;
        ImageView cupsIcon;
        TextView followerCount;
        ClickableDisabledToggleButton switchButton;
        TextView playableCouponCount;

        public FollowingViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.avatar_id);
            userName = (TextView) itemView.findViewById(R.id.user_name_txt);
            cupsIcon = (ImageView) itemView.findViewById(R.id.cups);
            followerCount = (TextView) itemView.findViewById(R.id.follower_count);
            switchButton = (ClickableDisabledToggleButton) itemView.findViewById(R.id.switch_button);
            playableCouponCount = (TextView) itemView.findViewById(R.id.playable_coupon_count_txt);

        }
    }

    /**
     * Gets the new enabled state whenever a subscription is turned on.
     */
    public interface FollowingsAdapterListener {
        void onNotificationChanged(boolean isActive);
    }


    private void showNotificationConfirmDialog(final CompoundButton buttonView, final MemberPointsItemModel item, final String memberIdSender, final String memberIdReceiver, final String deviceID, final boolean isChecked) {
        // Shows no dialog when the activity is finishing; the switch then stays in its flipped
        // state.
        if (context != null && !((Activity)context).isFinishing()) {

            dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setMessage(context.getString(R.string.kupondas_notifications_will_open))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Uses notificationListener directly, so an error reaches it without
                            // the row rollback done in subscribeNotification.
                            GarnofenNotificationApiHelper.addCouponSharingSubscriber(context, memberIdSender, memberIdReceiver, deviceID, notificationListener);
                            item.setNotificationEnabled(isChecked);

                            // Saving the flag makes later enables take the direct
                            // subscribeNotification path.
                            ShareTool.saveBoolean(preferences, "is_kupondas_notification_actived", isChecked);
                            notificationActive = isChecked;

                            if (listener != null)
                                listener.onNotificationChanged(isChecked);

                            dialog.dismiss();

                        }
                    })
                    .setNegativeButton(R.string.vazgec, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            buttonView.setChecked(false);

                            dialog.dismiss();


                        }
                    });

            dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    /**
     * Subscribes without a dialog. It updates the model, the preference flag and the listener at
     * once, and undoes only the model and the switch if the helper reports an error.
     */
    private void subscribeNotification(final MemberPointsItemModel item, String memberIdSender, String memberIdReceiver, String deviceID, final boolean isChecked, final CompoundButton buttonView) {
        GarnofenNotificationApiHelper.addCouponSharingSubscriber(context, memberIdSender, memberIdReceiver, deviceID, new GarnofenNotificationApiHelper.NotificationEventListener() {
            @Override
            public void onError(String code, String message) {
                item.setNotificationEnabled(!isChecked);
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(!buttonView.isChecked());
                buttonView.setOnCheckedChangeListener(checkedChangeListener);

                if (notificationListener != null)
                    notificationListener.onError(code, message);
            }
        });
        item.setNotificationEnabled(isChecked);

        ShareTool.saveBoolean(preferences, "is_kupondas_notification_actived", isChecked);
        notificationActive = isChecked;

        if(listener != null)
            listener.onNotificationChanged(isChecked);
    }

    /**
     * Finds the row whose profileKey matches the change, ignoring case. It copies showDialog into
     * that row and redraws only that row, stopping at the first match.
     */
    public void updateProfile(KupondasManager.ProfileChange profileChange) {

        if (profileChange == null || items == null)
            return;

        for (int i = 0; i < items.size(); i++) {
            MemberPointsItemModel item = items.get(i);

            if (item.profileKey.equalsIgnoreCase(profileChange.profileId)) {
                item.showDialog = profileChange.showDialog;
                notifyItemChanged(i);
                break;
            }
        }
    }
}
