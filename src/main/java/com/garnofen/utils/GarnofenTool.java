/*
 * Static UI helpers for keyboards, member level styling, EditText tinting, Turkish-style number
 * formatting, input filters, SIM detection and a dialog that offers to dial customer service.
 * refreshMember is the one asynchronous path: it asks the web API for the current member and hands
 * the result to MemberManager. The static fields at the top are not read anywhere in this class.
 */
package com.garnofen.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class GarnofenTool {
    static android.app.AlertDialog confirmDialog;
    public static Locale turkishLocale = new Locale("tr", "TR");
    public static boolean debugMode = false;

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View stands in so that the call below does not hit a null
        // view.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Maps the level strings "1" to "5" to their rounded drawables and anything else to the gray
     * one. level must not be null because compareTo is called on it. For example, "3" gives
     * square_dell_rounded, while "6" or "03" gives button_gray_small_on.
     */
    public static int getLevelDrawable(String level) {
        if (level.compareTo("1") == 0)
            return R.drawable.square_bostonred_rounded;
        if (level.compareTo("2") == 0)
            return R.drawable.square_orange_rounded;
        if (level.compareTo("3") == 0)
            return R.drawable.square_dell_rounded;
        if (level.compareTo("4") == 0)
            return R.drawable.square_endeavour_rounded;
        if (level.compareTo("5") == 0)
            return R.drawable.square_gold_rounded;

        return R.drawable.button_gray_small_on;
    }

    /**
     * Asynchronous: the request is queued, and MemberManager is updated later, only when the
     * response carries member data. The member is not yet refreshed when this method returns.
     */
    public static void refreshMember() {
        GarnofenApplication.getInstance()
                .getWebApi()
                .getMember(MemberManager.getInstance().getMemberId())
                .enqueue(new GarnofenCallback<BaseModel<MemberModel>>() {
                    @Override
                    public void onSuccess(Call<BaseModel<MemberModel>> call, Response<BaseModel<MemberModel>> response) {
                        MemberModel memberModel = response.body().getData();

                        if (memberModel != null) {
                            MemberManager.getInstance().setMember(memberModel);
                        }
                    }
                });
    }

    /**
     * Same matching rule as getLevelDrawable but returns a color resource id; unknown levels get
     * light_soft_blue.
     */
    public static int getLevelColor(String level) {
        if (level.compareTo("1") == 0)
            return R.color.boston_red;
        if (level.compareTo("2") == 0)
            return R.color.dark_orange_lightweight;
        if (level.compareTo("3") == 0)
            return R.color.green;
        if (level.compareTo("4") == 0)
            return R.color.endeavour_lightweight;
        if (level.compareTo("5") == 0)
            return R.color.gold;

        return R.color.light_soft_blue;
    }

    /**
     * Above KitKat the background tint list is set from a literal color value. On KitKat and
     * older, the background drawable is wrapped and tinted from the error_red resource instead.
     */
    public static void setErrorHintColor(Context c, EditText editText) {
        editText.setHintTextColor(ContextCompat.getColor(c, R.color.error_red));

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setTintColor(editText, Color.parseColor("#D42422"));
        } else {
            setBackgroundTint(c, editText, R.color.error_red);
        }
    }

    /**
     * Always returns false.
     */
    public static boolean isSupported() {
        return false;
    }

    /**
     * Rounds to two decimals, replaces the decimal point with a comma, then inserts a dot every
     * three integer digits counting from the right. For example, 1234567.891 becomes "1234567,89",
     * then dots go in at index 4 and index 1 to give "1.234.567,89". A null amount throws on
     * unboxing.
     */
    public static String formatAmount(Double amount) {
        amount = (double) Math.round(amount * 100) / 100;

        String formattedText = String.format("%.2f", amount);
        try {
            formattedText = formattedText.replace(".", ",");
            // si is the index of the last integer digit, just left of the comma.
            int si = formattedText.indexOf(",") - 1;
            int factor = 0;

            // Walking right to left keeps lower indexes valid after each insertion. The bound
            // stops before the first digit, or before the digit after a minus sign, so
            // "-123456,70" becomes "-123.456,70" and "-123,45" gets no dot.
            for (int i = si; i > (formattedText.startsWith("-") ? 1 : 0); i--) {
                factor++;
                if (factor % 3 == 0) {
                    formattedText = formattedText.substring(0, i) + "." + formattedText.substring(i, formattedText.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedText;
    }

    /**
     * Forces the soft keyboard on, then asks the view to take focus.
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        view.requestFocusFromTouch();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. A
     * failure such as a missing dialer is printed and otherwise ignored.
     */
    private static void dialNumber(String number, Activity activity) {
        try {
            Intent callintent = new Intent(Intent.ACTION_DIAL);
            callintent.setData(Uri.parse("tel:" + number));
            activity.startActivity(callintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses '.' for grouping and ',' for decimals, with exactly two decimal digits. For example,
     * 1234567.5 gives "1.234.567,50", and with DecimalFormat's default half-even rounding 2.345
     * gives "2,34".
     */
    public static String formatCurrency(BigDecimal bigDecimal) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        DecimalFormat numberFormatter = new DecimalFormat("#,###.00", symbols);

        return numberFormatter.format(bigDecimal);
    }

    /**
     * color is a color value, not a resource id; setBackgroundTint takes a resource id instead.
     */
    public static void setTintColor(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    /**
     * color is a resource id, resolved through ContextCompat. mutate gives this view its own
     * drawable state, so the tint does not spread to other views sharing the same background.
     */
    public static void setBackgroundTint(Context c, View view, int color) {
        Drawable background = view.getBackground();
        Drawable tintedBackground = DrawableCompat.wrap(background);
        DrawableCompat.setTint(tintedBackground.mutate(), ContextCompat.getColor(c, color));
        view.setBackgroundDrawable(tintedBackground);
    }

    /**
     * Same API-level split as setErrorHintColor, using blue_chill and its literal color.
     */
    public static void setBlueHintColor(Context c, EditText editText) {
        editText.setHintTextColor(ContextCompat.getColor(c, R.color.blue_chill));

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setTintColor(editText, Color.parseColor("#47969D"));
        } else {
            setBackgroundTint(c, editText, R.color.blue_chill);
        }
    }

    /**
     * The first filter rejects a whole inserted chunk if any character in it is not a letter or
     * digit, so pasting "ab-c" inserts nothing; returning null accepts the chunk unchanged. A
     * maxLength above zero adds a LengthFilter after it, while zero or below means no length cap.
     */
    public static InputFilter[] createAlphanumericFilters(int maxLength) {
        InputFilter baseLengthFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        if (maxLength > 0) {
            return new InputFilter[]{baseLengthFilter, new InputFilter.LengthFilter(maxLength)};
        } else {
            return new InputFilter[]{baseLengthFilter};
        }
    }

    /**
     * A single filter that caps the input at maxLength characters.
     */
    public static InputFilter[] getLengthFilters(int maxLength) {
        // Unlike createAlphanumericFilters, a maxLength of zero or below is not skipped here, and
        // LengthFilter then rejects every insertion.
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * Any state other than SIM_STATE_ABSENT counts as having a SIM, including unknown, locked or
     * not-ready states.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephony.getSimState();
        return simState != TelephonyManager.SIM_STATE_ABSENT;
    }

    /**
     * The cancel listener dismisses the dialog it belongs to.
     */
    public static void showCustomerServiceDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // OK dials the number held in the musteri_hizmetleri string through dialNumber.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialNumber(activity.getString(R.string.musteri_hizmetleri), activity);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setMessage(R.string.musteri_hizmetleri_aransinmi);
        //show dialog
        builder.create().show();
    }
}
