/*
 * Subscribes or unsubscribes a device for coupon sharing notifications by posting a SubscriberPost
 * to the web API asynchronously. Both methods build the same body and differ only in the endpoint.
 * Only failures reach the optional listener, so a caller hears nothing when the server answers
 * true. A failure is either a false or null result in the success callback, or an API error list,
 * whose first entry supplies the code and message.
 */
package com.garnofen.webapi.notification;

import android.content.Context;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.notification.enums.NotificationEventType;
import com.garnofen.webapi.notification.model.SubscriberPost;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GarnofenNotificationApiHelper {

    /**
     * Receives an error code and message; the code is empty when the failure came without an API
     * error.
     */
    public interface NotificationEventListener {
        void onError(String errorCode, String message);
    }

    /**
     * Returns at once; the outcome arrives on the callback after the request completes, and a null
     * listener silently drops errors.
     */
    public static void removeCouponSharingSubscriber(final Context context, String token, String deviceId,
                                                     String secondaryId, final NotificationEventListener listener) {

        // The body carries the device id, the coupon sharing event type and the given secondaryId.
        SubscriberPost model = new SubscriberPost();
        model.secondaryId = secondaryId;
        model.eventType = NotificationEventType.CouponSharing;
        model.deviceId = deviceId;

        Call<BaseModel<Boolean>> call = GarnofenApplication.getInstance().getWebApi().removeSubscriber(token, model);

        call.enqueue(new GarnofenCallback<BaseModel<Boolean>>() {
            @Override
            public void onSuccess(Call<BaseModel<Boolean>> call, Response<BaseModel<Boolean>> response) {
                // A null response or a false data flag counts as failure and yields the generic
                // failed-operation string with an empty code.
                if (response == null || !response.body().getData()) {
                    notifyError("", context.getString(R.string.islem_basarisiz));
                }
            }

            // Lets both error paths check the listener for null in one place.
            public void notifyError(String errorCode, String message) {
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int httpStatusCode, List<GarnofenApiError> apiErrors, BaseModel<Boolean> data) {
                // Only the first API error is forwarded; otherwise the generic message is used.
                if (EmptyUtils.isNotEmptyCollection(apiErrors)) {
                    notifyError(apiErrors.get(0).getCode(), apiErrors.get(0).getMessage());
                } else {
                    notifyError("", context.getString(R.string.islem_basarisiz));

                }
            }
        });

    }

    /**
     * Follows the same flow as removeCouponSharingSubscriber, but posts the body to the
     * addSubscriber endpoint.
     */
    public static void addCouponSharingSubscriber(final Context context, String token, String deviceId,
                                                  String secondaryId, final NotificationEventListener listener) {

        SubscriberPost model = new SubscriberPost();
        model.secondaryId = secondaryId;
        model.eventType = NotificationEventType.CouponSharing;
        model.deviceId = deviceId;

        Call<BaseModel<Boolean>> call = GarnofenApplication.getInstance().getWebApi().addSubscriber(token, model);
        call.enqueue(new GarnofenCallback<BaseModel<Boolean>>() {
            @Override
            public void onSuccess(Call<BaseModel<Boolean>> call, Response<BaseModel<Boolean>> response) {
                if (response == null || !response.body().getData()) {
                    notifyError("", context.getString(R.string.islem_basarisiz));
                }
            }

            public void notifyError(String errorCode, String message) {
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int httpStatusCode, List<GarnofenApiError> apiErrors, BaseModel<Boolean> data) {
                if (EmptyUtils.isNotEmptyCollection(apiErrors)) {
                    notifyError(apiErrors.get(0).getCode(), apiErrors.get(0).getMessage());
                } else {
                    notifyError("", context.getString(R.string.islem_basarisiz));
                }

            }
        });

    }
}
