/*
 * Gates playback of a live broadcast behind up to three dialogs before it launches a player
 * activity. requestWatch is the entry. With a network connection it first shows the connection
 * notice, unless the user chose to hide it. Then checkMemberAndPlay may show the KvkFragment to a
 * member who has not approved it, and showPlayerChooser finally offers the two player activities.
 * broadcastId and connectionPopupShown carry state across these dialog callbacks, so onKvkChanged
 * and the player intent see what was chosen earlier.
 */
package com.garnofen.ui.tabstack.livebroadcast;

import android.app.AlertDialog;
import android.content.Intent;

import com.garnofen.helper.DeviceUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.kvk.KvkFragment;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.utils.Config;
import com.garnofen.utils.ScreenMirrorManager;
import com.garnofen.webapi.member.model.MemberModel;
import com.ixdevel.garnofen.android.store.R;

public abstract class BaseBroadcastAlertFragment extends BaseTabFragment implements KvkFragment.OnKvkChangeListener {
    /**
     * Sent to the player as is_connection_popup_shown; it ends up true only when the user went
     * through the notice's continue button, and false after the dont-show-again button or with no
     * notice.
     */
    private boolean connectionPopupShown;
    private int broadcastId;
    private boolean pendingPlayRequest;

    private void showConnectionAlert(final int broadcastId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle("Dikkat!");
        builder.setMessage(getString(R.string.connection_alert_kupondetay))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.dont_show_again), (dialog, which) -> {
                    // Persists the choice under connection_alert, which requestWatch reads to skip
                    // this notice from then on.
                    ShareTool.saveBoolean(getSharedPreferences(), "connection_alert", true);
                    Utility utility = new Utility(getContext());
                    utility.run();
                    checkMemberAndPlay(broadcastId);
                    dialog.cancel();
                })
                .setNeutralButton(getString(R.string.vazgec), (dialog, which) -> dialog.cancel())
                .setPositiveButton("Devam Et", (dialog, id) -> {
                    dialog.cancel();
                    checkMemberAndPlay(broadcastId);
                    // Set after checkMemberAndPlay, whose showPlayerChooser resets the flag to
                    // false first, so the true value is what the player buttons read when tapped.
                    connectionPopupShown = true;
                });

        AlertDialog alert = builder.create();
        // The dialog is built either way but shown only while the fragment is still attached to
        // its activity.
        if (isAdded() && !isDetached()) {
            alert.show();
        }
    }

    private void showPlayerChooser(final int id) {
        connectionPopupShown = false;
        // With an external display present, the chooser is replaced by an error dialog and no
        // player starts.
        if (ScreenMirrorManager.hasExternalDisplay()) {
            showErrorDialogWithAction(-1, null, getString(R.string.message_disable_multiple_screen_mirroring), false);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.live_stream_choosing_msg))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.html_player), (dialog, idr) -> {
                    // Checked again at tap time because the dialog can outlive the fragment's
                    // attachment.
                    if (isAdded() && !isDetached()) {
                        Intent intent = new Intent(getContext(), WatchLiveBroadcastMediaPlayerActivity.class);
                        intent.putExtra("broadcastId", id);
                        intent.putExtra("is_connection_popup_shown", connectionPopupShown);
                        // Both players use request code 100, which
                        // BaseBroadcastFragment.onActivityResult answers with a reload of the
                        // list.
                        startActivityForResult(intent, 100);
                        dialog.cancel();
                    }
                }).setPositiveButton(getString(R.string.media_player), (dialog, idr) -> {
                    if (isAdded() && !isDetached()) {
                        Intent intent;
                        // Tablets get the portrait variant of the browser activity, phones the
                        // regular one.
                        if (getResources().getBoolean(R.bool.isTablet)) {
                            intent = new Intent(getContext(), WatchLiveBroadcastBrowserActivityPortrait.class);
                        } else {
                            intent = new Intent(getContext(), WatchLiveBroadcastBrowserActivity.class);
                        }
                        intent.putExtra("broadcastId", id);
                        intent.putExtra("is_connection_popup_shown", connectionPopupShown);
                        startActivityForResult(intent, 100);
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        if (isAdded() && !isDetached()) {
            alert.show();
        }
    }

    private void checkMemberAndPlay(int id) {
        // Remembered so onKvkChanged can resume with the same broadcast after the KvkFragment.
        broadcastId = id;
        MemberModel member = MemberManager.getInstance().getMember();
        boolean isKvkPopupEnabled = getSharedPreferences().getBoolean(Config.kvkPopupEnabledKey, false);
        // The KVK dialog appears only for a signed-in member who has not approved it and only when
        // the stored kvkPopupEnabledKey flag is true; a guest or an approved member goes straight
        // to the chooser.
        if (member != null && !member.isKvkApproved() && isKvkPopupEnabled) {
            KvkFragment kvkFragment = KvkFragment.Companion.newInstance("Canlı İzle", member.isKvkApproved(), member.getKvkInfo());
            // Registering this fragment lets onKvkChanged continue the same playback after the
            // dialog.
            kvkFragment.setKvkChangeListener(this);
            kvkFragment.show(getChildFragmentManager(), "KvkFragment");
        } else {
            showPlayerChooser(id);
        }
    }

    protected void requestWatch(int id, boolean pendingPlay) {
        // An id of zero or below is ignored and no dialog appears.
        if (id > 0) {
            pendingPlayRequest = pendingPlay;
            boolean showonceenabled = ShareTool.getBoolean(getSharedPreferences(), "connection_alert", false);
            // Offline, or once the notice has been hidden for good, playback goes straight to the
            // member check.
            if (DeviceUtil.isNetworkConnected(getContext()) && !showonceenabled) {
                showConnectionAlert(id);
            } else {
                checkMemberAndPlay(id);
            }
        }
    }

    @Override
    public void onKvkChanged() {
        MemberModel member = MemberManager.getInstance().getMember();
        // Playback continues only after approval; otherwise the flow ends without a chooser.
        if (member.isKvkApproved()) {
            showPlayerChooser(broadcastId);
        }
    }
}
