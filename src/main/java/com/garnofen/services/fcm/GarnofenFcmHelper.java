/*
 * Keeps the FCM token in default preferences under "google_push_id" and registers it with the
 * app's server. checkDeviceRegister fetches the current token asynchronously and stores it if it
 * changed; the messaging service's onNewToken writes the same key. registerToGarnofenServer needs
 * a logged-in member and a stored token: it stores the Android id, then sends device id, token and
 * member id with the member token through the web API and reports the outcome to an optional
 * callback. Registration sends whatever token is stored at call time, so calling
 * checkDeviceRegister first does not wait for its result.
 */
package com.garnofen.services.fcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.DeviceUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.services.gcm.RegisterDeviceGarnofenServerCallback;
import com.garnofen.tools.ShareTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GarnofenFcmHelper {


    /**
     * Only a success listener is attached, so a failed token fetch leaves the stored value
     * untouched; nothing is sent to the server here.
     */
    public static void checkDeviceRegister(final Context context) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                if (instanceIdResult != null) {
                    String newPushId = instanceIdResult.getToken();
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    String currentGoogleId = ShareTool.getString(sharedPreferences, "google_push_id", "");
                    // Writes only when the value changed. The stored "google_push_id" is what
                    // registerToGarnofenServer sends.
                    if (!currentGoogleId.equals(newPushId)) {
                        ShareTool.saveString(sharedPreferences, "google_push_id", newPushId);
                    }
                }
            }
        });
    }

    /**
     * Registers without a callback, so the outcome is not reported.
     */
    public static void registerToGarnofenServer(Context context) {
        registerToGarnofenServer(context, null);
    }


    /**
     * Without a context or a logged-in member it returns silently and no callback is invoked.
     */
    @SuppressLint("NewApi")
    public static void registerToGarnofenServer(Context context, final RegisterDeviceGarnofenServerCallback listener) {
        if (context != null && MemberManager.getInstance().getMember() != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            DeviceUtil deviceUtil = new DeviceUtil(context);
            String androidId = deviceUtil.getAndroidId();
            // The Android id is saved and then read back, so the value sent is the one stored
            // under "garnofen_device_id".
            ShareTool.saveString(sharedPreferences, "garnofen_device_id", androidId);
            String garnofenDeviceId = ShareTool.getString(sharedPreferences, "garnofen_device_id", "0");
            long garnofenUserId = MemberManager.getInstance().getMember().getMemberId();
            String googleDeviceId = ShareTool.getString(sharedPreferences, "google_push_id", "");
            // An empty stored token or a member id of 0 also returns without a request or a
            // callback.
            if (!TextUtils.isEmpty(garnofenDeviceId) && garnofenUserId != 0 && !TextUtils.isEmpty(googleDeviceId)) {
                String memberKey = MemberManager.getInstance().getToken();
                // The member id is sent as text, so 42 becomes "42".
                GarnofenApplication.getInstance().getWebApi().registerDevice(memberKey, garnofenDeviceId, googleDeviceId, "" + garnofenUserId).enqueue(new GarnofenCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Call<BaseModel> call, Response<BaseModel> response) {
                        // Any non-null response counts as success here; its body is not inspected.
                        if (response != null) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    }

                    @Override
                    public void onGarnofenErrorListWithData(int garnofenErrorCode, List<GarnofenApiError> errorList, BaseModel object) {
                        super.onGarnofenErrorListWithData(garnofenErrorCode, errorList, object);
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
            }
        }
    }

}
