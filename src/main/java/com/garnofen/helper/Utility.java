package com.garnofen.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Html;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.settings.model.Add3GConfirmationLogRequestModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Static helpers shared by the screens: network state, unit conversion and the parsing of
 * amounts, codes and texts that the backend sends as strings. An instance records that the member
 * confirmed watching over mobile data.
 */
public class Utility {

    private final Context context;

    public Utility(Context context) {
        this.context = context;
    }

    /**
     * Logs to the backend that the member confirmed using mobile data ("don't ask again").
     */
    public void run() {
        if (!isNetworkAvailable(context)) {
            return;
        }
        GarnofenApplication.getInstance().getWebApi()
                .postAdd3gConfirmationLog(MemberManager.getInstance().getToken(), new Add3GConfirmationLogRequestModel())
                .enqueue(new Callback<BaseModel<Void>>() {
                    @Override
                    public void onResponse(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
                        Timber.d("3G confirmation logged: %d", response.code());
                    }

                    @Override
                    public void onFailure(Call<BaseModel<Void>> call, Throwable t) {
                        Timber.d(t, "3G confirmation log failed");
                    }
                });
    }

    /**
     * True when the device has a connected network. A null context counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Reads an amount written the Turkish way, e.g. "1.234,50 TL" gives 1234.5. Text without
     * digits throws NumberFormatException.
     */
    public static double parseAmount(String amount) {
        String digits = amount.replaceAll("[^0-9,.-]", "");
        digits = digits.replace(".", "");
        if (digits.contains(",")) {
            digits = digits.replace(',', '.');
        }
        return Double.parseDouble(digits);
    }

    /**
     * The number in value, or 0 when it holds none.
     */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static boolean containsWhitespace(String value) {
        if (value == null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (Character.isWhitespace(value.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns text that may carry HTML entities and line breaks from the backend into display text.
     */
    public static CharSequence toDisplayText(String text) {
        return Html.fromHtml(text.replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The numeric code of an event, as the comment service takes it; 0 when the code is not a
     * number.
     */
    public static int convertEventCode(String code) {
        return parseInt(code);
    }
}
