/*
 * Logs in asynchronously through Retrofit with the credentials held by MemberManager plus device
 * info, and reports result codes 0, 1 or 2 to an optional callback. The static inProgress flag is
 * raised before the request and lowered by the success, error and dialog-dismiss handlers. A
 * successful reply stores the member, calls GarnofenFcmHelper to register the device, and
 * separates verified from unverified members. An error reply reports the first server error, and
 * code 1015 also clears the saved login and resets the auto-login settings.
 */
package com.garnofen.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.managers.SystemManager;
import com.garnofen.services.fcm.GarnofenFcmHelper;
import com.garnofen.tools.ShareTool;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.LoginRequest;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.DeviceHelper;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LoginHelper {
    public interface ILoginCallback {
        /**
         * @param status -> 0 success, 1 error, 2 logged in but not verified
         * @param from   -> the value passed to login, returned unchanged
         */
        void onLoginResult(int status, int from, String errorCode, String message, MemberModel memberModel);

    }

    /**
     * True from the start of login until the success, error or dialog-dismiss handler runs.
     */
    public static boolean inProgress;

    /**
     * Logs in with the stored credentials and reports the outcome to the callback.
     *
     * @param iLoginCallback -> receives the login result, may be null
     * @param from           -> passed back to the callback unchanged
     */
    @SuppressLint("NewApi")
    public static void login(final Context context, final ILoginCallback iLoginCallback, final int from) {
        inProgress = true;

        Call<BaseModel<MemberModel>> call = GarnofenApplication.getInstance().getWebApi().login(
                buildLoginRequest(context));
        call.enqueue(new GarnofenCallback<BaseModel<MemberModel>>() {

            @Override
            public void onSuccess(Call<BaseModel<MemberModel>> call, Response<BaseModel<MemberModel>> response) {
                inProgress = false;
                // A null response or null body ends here: inProgress is cleared, but the callback
                // is never called.
                if (response != null && response.body() != null) {
                    MemberModel mdl = response.body().getData();

                    if (mdl != null) {
                        // The user name is stored and the cached member updated before isFailed is
                        // checked, so this also happens for a failed member.
                        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", String.valueOf(mdl.getUserName()));
                        MemberManager.updateCachedMember(mdl);
                        if (!mdl.isFailed()) {
                            MemberManager.getInstance().setMember(mdl);

                            if (context != null && context.getApplicationContext() != null) {
                                GarnofenFcmHelper.registerToGarnofenServer(context.getApplicationContext());
                            }

                            // activeCount is reset only for inactive members; for active members
                            // it is left unchanged.
                            if (!mdl.isActive())
                                SystemManager.activeCount = 0;

                            // Status 0 when the member is verified or has a blank verification
                            // value; status 2 only when the member is unverified and the
                            // verification value is non-blank.
                            if (mdl.isVerified() || EmptyUtils.isNullOrBlank(mdl.getVerificationValue())) {
                                if (iLoginCallback != null) {
                                    iLoginCallback.onLoginResult(0, from, "", "", mdl);
                                }
                            } else {
                                if (iLoginCallback != null) {
                                    iLoginCallback.onLoginResult(2, from, "", "", mdl);
                                }
                            }

                        } else {
                            if (iLoginCallback != null) {
                                // A failed member is still passed to the callback with status 1,
                                // unlike the null-data case below, which passes null.
                                iLoginCallback.onLoginResult(1, from, "", context.getString(R.string.islem_basarisiz), mdl);
                            }
                        }

                    } else {
                        if (iLoginCallback != null) {
                            iLoginCallback.onLoginResult(1, from, "", context.getString(R.string.islem_basarisiz), null);
                        }
                    }
                }
            }

            @Override
            public void onDismissDialog() {
                inProgress = false;
            }

            @Override
            public void onGarnofenErrorListWithData(int status, List<GarnofenApiError> errors, BaseModel<MemberModel> baseModel) {
                inProgress = false;
                // Only the first error in the list is checked for 1015 and reported.
                if (errors != null && errors.size() > 0) {
                    final GarnofenApiError garnofenApiError = errors.get(0);

                    // Error 1015: clear stored credentials and reset the auto-login settings
                    if ("1015".equalsIgnoreCase(garnofenApiError.getCode())) {
                        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

                        // Credentials are blanked before logout. The auto-login flag is saved as
                        // false before setLoginInfo reads it back, so false is passed rather than
                        // the default true. The user name and password are reloaded from the
                        // CryptoUtils store.
                        MemberManager.getInstance().setCredentials("", "");
                        MemberManager.getInstance().logout();

                        ShareTool.saveBoolean(preferences, "first_time_auto_login", false);

                        MemberManager.getInstance().setLoginInfo(
                                ShareTool.getBoolean(preferences, "first_time_auto_login", true),
                                ShareTool.getBoolean(preferences, "remember", false),
                                GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("userName", ""),
                                GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("password", "")
                        );

                    }

                    if (iLoginCallback != null) {
                        iLoginCallback.onLoginResult(1, from, garnofenApiError.getCode(), garnofenApiError.getMessage(), null);
                    }
                } else {
                    // With no error list, NO_INTERNET_CODE selects the no-internet message and any
                    // other status selects the generic failure message.
                    int txtResId;
                    txtResId = R.string.islem_basarisiz;
                    if (status == GarnofenCallback.NO_INTERNET_CODE) {
                        txtResId = R.string.internet_yok;
                    }

                    if (iLoginCallback != null) {
                        iLoginCallback.onLoginResult(1, from, "", context.getString(txtResId), null);
                    }
                }
            }
        });
    }

    /**
     * Takes MemberManager's current user name and password, so credentials must be set before
     * login is called; after a 1015 error they are blank strings.
     */
    private static LoginRequest buildLoginRequest(Context context) {
        LoginRequest request = new LoginRequest();
        request.loginName = MemberManager.getInstance().getUserName();
        request.password = MemberManager.getInstance().getPassword();
        request.deviceInfo = DeviceHelper.getDeviceInfo(context);
        return request;
    }
}
