/*
 * Builds or starts intents for TextShowActivity, MemberActivisionActivity and AllTabActivity, and
 * shows a toast when an event is missing. The two methods that act right away do nothing for a
 * null context.
 */
package com.garnofen.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garnofen.account.activision.MemberActivisionActivity;
import com.garnofen.ui.taboutside.about.TextShowActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.ixdevel.garnofen.android.store.R;

public class IntentHelper {

    /**
     * The receiving activity must read textResId from "str_res_key" and headerId from "header_res_id".
     */
    public static Intent createTextShowIntent(Context context, int headerId, int textResId) {
        Intent i = new Intent(context, TextShowActivity.class);
        i.putExtra("str_res_key", textResId);
        i.putExtra("header_res_id", headerId);
        return i;
    }

    public static void startAllTabs(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, AllTabActivity.class);

            // CLEAR_TOP finishes activities above an existing AllTabActivity instead of stacking a
            // new one. NEW_TASK allows starting from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            ContextCompat.startActivity(context, intent, null);
        }
    }

    public static Intent createMemberActivisionIntent(Context context, int memberId){
        Intent intent = new Intent(context, MemberActivisionActivity.class);
        // The receiving activity must read the id as an int extra under "memberId".
        intent.putExtra("memberId", memberId);
        return intent;
    }

    /**
     * Tells the user that the event a screen was opened for is no longer in the bulletin.
     */
    public static void handleMissingEvent(Context context) {
        // A null context shows nothing.
        if (context != null) {
            Toast.makeText(context, R.string.event_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
