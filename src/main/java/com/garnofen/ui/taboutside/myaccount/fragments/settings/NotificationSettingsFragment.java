/*
 * Notification settings page: a list of subscriptions for this device, topped by a header row
 * whose toggle turns the member's Sharing event-group notifications on or off. When the view is
 * created, the device is first registered with the server through the FCM helper. Only after that
 * succeeds are the subscription list and the toggle's server state requested, one right after the
 * other without waiting. The toggle listener is first attached once the state load succeeds or
 * fails, so toggling before then posts nothing. After that, each user change is posted, and each
 * place that sets the toggle from code detaches the listener first so the change is not posted
 * back.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.DeviceUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.services.fcm.GarnofenFcmHelper;
import com.garnofen.services.gcm.RegisterDeviceGarnofenServerCallback;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.myaccount.adapters.AyarlarimAdapter;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.notification.GarnofenNotificationApiHelper;
import com.garnofen.webapi.notification.enums.NotificationEventGroupType;
import com.garnofen.webapi.notification.model.EventGroupSubscriberPost;
import com.garnofen.webapi.notification.model.EventSubscriber;
import com.garnofen.webapi.notification.model.Subscription;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationSettingsFragment extends BaseFragment
  implements GarnofenNotificationApiHelper.NotificationEventListener,
  AyarlarimAdapter.Listener {

    private ListView listView;
    private TextView mesaj;
    /**
     * The last loaded list, sorted in place and shared with the adapter.
     */
    protected List<Subscription> subscriptions;

    private View header;
    private ToggleButton switchButton;
    private TextView notificationType;

    /**
     * Handle of the newest subscriptions request. A new load cancels it, and the dismiss callback
     * checks it to decide whether to show the list again.
     */
    private Call subscriptionsCall;

    /**
     * Reads whether the member's Sharing event-group subscription is active and sets the toggle
     * from that. A missing member id is reported as code "101", which onError turns into its fixed
     * message.
     */
    private void loadSubscriptionState() {
        String userId = MemberManager.getInstance().getMemberId();
        if (TextUtils.isEmpty(userId)) {
            onError("101", null);
            return;
        }

        GarnofenApplication.getInstance()
          .getWebApi()
          .getEventGroupSubscribers(userId, NotificationEventGroupType.Sharing)
          .enqueue(new GarnofenCallback<BaseModel<List<EventSubscriber>>>() {
              @Override public void onSuccess(Call<BaseModel<List<EventSubscriber>>> call,
                                              Response<BaseModel<List<EventSubscriber>>> response) {
                  if (response != null && response.body() != null) {
                      List<EventSubscriber> list = response.body().getData();
                      // The first subscriber's isActive decides the toggle, and an empty list
                      // means off. A null list, or a non-empty one that arrives while switchButton
                      // is null, changes nothing.
                      if (EmptyUtils.isNotEmptyCollection(list) &&
                        switchButton != null) {
                          updateToggleState(list.get(0).isActive);
                      } else if(list != null && list.size() == 0){
                          updateToggleState(false);
                      }
                  }
              }

              // Detaching the listener while setting the value stops this change from the server
              // being posted back through updateKupondasSubscription. Reattaching it turns on
              // posting for later user taps.
              private void updateToggleState(boolean isActive) {
                  switchButton.setOnCheckedChangeListener(null);
                  switchButton.setChecked(isActive);
                  switchButton.setOnCheckedChangeListener(kupondasCheckedListener);
                  ShareTool.saveBoolean(preferences,
                    "is_kupondas_notification_actived", isActive);
              }

              @Override public void onGarnofenErrorListWithData(int statusCode,
                                                              List<GarnofenApiError> errors, BaseModel<List<EventSubscriber>> data) {
                  if (EmptyUtils.isNotEmptyCollection(errors)) {
                      GarnofenApiError firstError = errors.get(0);
                      onError(firstError.getCode(), firstError.getMessage());
                      // Attaches the listener even on failure so that user changes are still
                      // posted.
                      refreshToggleListener(switchButton, kupondasCheckedListener);
                  }
              }
          });
    }

    private void registerDeviceAndLoad() {
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        // With no member loaded, the page navigates back instead of loading anything.
        if (MemberManager.getInstance().getMember() == null) {
            navigateBack();
            return;
        }

        // The message view replaces the list while loading. The indicator shown here stays until
        // the subscriptions request is dismissed, which is why loadSubscriptions is then called
        // with false.
        showMessageInsteadOfList(true);
        showLoading();

        GarnofenFcmHelper.registerToGarnofenServer(context,
          new RegisterDeviceGarnofenServerCallback() {

              // If registration fails, the list area is restored and neither load runs.
              @Override public void onError() {
                  showMessageInsteadOfList(false);
                  dismissLoading();
                  showAlertResource(-1, "", R.string.islem_basarisiz);
              }

              @Override public void onSuccess() {
                  loadSubscriptions(false);
                  loadSubscriptionState();
              }
          });
    }

    /**
     * showLoading is false when the caller already shows the indicator, as registerDeviceAndLoad
     * does.
     */
    private void loadSubscriptions(boolean showLoading) {
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        if (subscriptionsCall != null) {
            subscriptionsCall.cancel();
        }
        showMessageInsteadOfList(true);
        if (showLoading) {
            showLoading();
        }

        String deviceId = ShareTool.getString(preferences, "garnofen_device_id", "0");

        subscriptionsCall = GarnofenApplication.getInstance().getWebApi()
          .getSubscriptions(getMemberToken(), deviceId);
        subscriptionsCall.enqueue(new GarnofenCallback<BaseModel<List<Subscription>>>() {
            @Override public void onSuccess(Call<BaseModel<List<Subscription>>> call,
                                            Response<BaseModel<List<Subscription>>> response) {
                super.onSuccess(call, response);
                if (response != null && response.body() != null) {
                    subscriptions = response.body().getData();
                    // Sorting uses Subscription's own ordering. Any exception from it is swallowed
                    // and the list is shown anyway.
                    try {
                        Collections.sort(subscriptions);
                    } catch (Exception ignore) {
                    }
                    AyarlarimAdapter adapter = new AyarlarimAdapter(activity,
                      subscriptions);
                    // The adapter reports info clicks back to this fragment through
                    // onSubscriptionInfoClick.
                    adapter.setListener(NotificationSettingsFragment.this);
                    listView.setAdapter(adapter);
                    // Only a successful body swaps the message view back for the list.
                    showMessageInsteadOfList(false);
                }
            }

            @Override public void onGarnofenErrorListWithData(int statusCode,
                                                            List<GarnofenApiError> errors, BaseModel<List<Subscription>> data) {
                if (EmptyUtils.isNotEmptyCollection(errors) && errors.get(0) != null) {
                    showAlert(-1, errors.get(0).getCode(),
                      errors.get(0).getMessage());
                }
            }

            @Override public void onDismissDialog() {
                dismissLoading();
                // The field holds the newest call. If that call was cancelled, the list is shown
                // again so the message view does not stay up.
                if (subscriptionsCall != null &&
                  subscriptionsCall.isCanceled()) {
                    showMessageInsteadOfList(false);
                }
            }
        });
    }

    /**
     * Exactly one of the message text and the list is visible at any time.
     */
    private void showMessageInsteadOfList(boolean show) {
        mesaj.setVisibility(show ? View.VISIBLE : View.GONE);
        listView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName("AyarlarimFragment");
        // Retaining the instance keeps fields such as subscriptions across configuration changes.
        // onCreateView still rebuilds the views and starts the loads again.
        setRetainInstance(true);
    }

    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.listView);
        mesaj = (TextView) v.findViewById(R.id.mesaj);
        // The header is added before any adapter is set, as ListView requires on older platform
        // versions. The toggle and its texts are looked up inside this header row.
        listView.addHeaderView(header);

        switchButton = (ToggleButton) header
          .findViewById(R.id.switch_button);
        notificationType = (TextView) header
          .findViewById(R.id.notification_type_txt);
        notificationType.setText(getString(R.string.kupondas_notifications));

        TextView headerText = (TextView) header
          .findViewById(R.id.header_text);
        headerText.setText("Kuponda\u015f Bildirim Ayarlar\u0131");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        // Inflated with no parent because addHeaderView attaches it later. It must exist before
        // initViews looks up the toggle in it.
        header = inflater.inflate(R.layout.ayarlarim_kupondas_row, null);
        initViews(v);
        // Starts with the list visible. registerDeviceAndLoad switches to the message view once
        // loading begins.
        showMessageInsteadOfList(false);
        registerDeviceAndLoad();
        return v;
    }

    /**
     * Runs on each change of the header toggle while it is attached. The first time the toggle is
     * switched on, a one-off tutorial alert appears and its preference flag is cleared, so later
     * switches skip the alert.
     */
    private final CompoundButton.OnCheckedChangeListener kupondasCheckedListener =
      new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              boolean showInfo = ShareTool.getBoolean(preferences, "kupondas_notification_info", true);
              if (isChecked && showInfo) {
                  ShareTool.saveBoolean(preferences, "kupondas_notification_info", false);
                  showAlert(-1, null, getString(R.string.kupondas_notifications_tutorial));
              }
              updateKupondasSubscription(isChecked);
          }
      };

    /**
     * Posts the wanted state for the Sharing event group with this device id. Success requires the
     * response data to be exactly Boolean.TRUE, and the preference is written only then. Example:
     * the user turns it on and the server answers false. The toggle goes back off with the
     * listener detached, and the islem_basarisiz message is shown.
     */
    public void updateKupondasSubscription(final boolean isActived) {
        // Get current account
        String memberId = MemberManager.getInstance().getMemberId();
        String deviceId = ShareTool.getString(preferences,
          "garnofen_device_id", "0");

        if (TextUtils.isEmpty(deviceId) &&
          !"0".equalsIgnoreCase(deviceId)) {
            deviceId = new DeviceUtil(activity).getAndroidId();
            ShareTool.saveString(preferences, "garnofen_device_id",
              deviceId);
        }

        // Without a member id nothing is posted, and the toggle keeps the user's new position.
        if (TextUtils.isEmpty(memberId)) {
            onError("101", null);
            return;
        }

        EventGroupSubscriberPost post = new EventGroupSubscriberPost();
        post.deviceId = deviceId;
        post.eventGroupType = NotificationEventGroupType.Sharing;
        post.isActive = isActived;
        // The indicator is closed from onDismissDialog.
        showLoading();
        GarnofenApplication.getInstance().getWebApi()
          .postEventGroupSubscriber(memberId, post)
          .enqueue(new GarnofenCallback<BaseModel<Boolean>>() {
              @Override public void onSuccess(Call<BaseModel<Boolean>> call,
                                              Response<BaseModel<Boolean>> response) {
                  if (response == null || response.body() == null
                    || !Boolean.TRUE.equals(response.body().getData())) {
                      showErrorAndRestoreToggle("",
                        getString(R.string.islem_basarisiz));
                  } else {
                      ShareTool.saveBoolean(preferences,
                        "is_kupondas_notification_actived",
                        isActived);
                  }
              }

              @Override public void onGarnofenErrorListWithData(int statusCode,
                                                              List<GarnofenApiError> errors, BaseModel<Boolean> data) {
                  if (EmptyUtils.isNotEmptyCollection(errors)) {
                      showErrorAndRestoreToggle(errors.get(0).getCode(),
                        errors.get(0).getMessage());
                  } else {
                      showErrorAndRestoreToggle("",
                        getString(R.string.islem_basarisiz));
                  }
              }

              // Sets the toggle to the opposite of the requested state with the listener off, so
              // restoring it does not trigger another post. It then reattaches the listener and
              // shows the error.
              private void showErrorAndRestoreToggle(String code,
                                                     String message) {
                  if (switchButton != null) {
                      switchButton.setOnCheckedChangeListener(null);
                      switchButton.setChecked(!isActived);
                  }
                  refreshToggleListener(switchButton,
                    kupondasCheckedListener);
                  onError(code, message);
              }

              @Override public void onDismissDialog() {
                  dismissLoading();
              }

          });
    }

    /**
     * Swaps the listener out and back in while leaving the toggle's value as it is. If the toggle
     * or the listener is null, nothing happens.
     */
    private void refreshToggleListener(ToggleButton toggleButton,
                                       CompoundButton.OnCheckedChangeListener listener) {
        if (toggleButton != null && listener != null) {
            toggleButton.setOnCheckedChangeListener(null);
            toggleButton.setChecked(toggleButton.isChecked());
            toggleButton.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Code "101", compared ignoring case, always shows the fixed islem_gerceklesmedi_uye_girisi
     * string in place of any server message. Other codes show the code with the message given.
     */
    @Override public void onError(String code, String message) {
        if ("101".equalsIgnoreCase(code)) {
            showAlert(-1, "101",
              getString(R.string.islem_gerceklesmedi_uye_girisi));
        } else {
            showAlert(-1, code, message);
        }
    }

    /**
     * Opens the AyarlarimDetayFragment screen, which is an activity.
     */
    @Override public void onSubscriptionInfoClick(Subscription data) {
        Intent intent = new Intent(activity, AyarlarimDetayFragment.class);
        startActivity(intent);
    }

}
