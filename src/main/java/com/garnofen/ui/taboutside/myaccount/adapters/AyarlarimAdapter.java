/*
 * Flattens a list of notification subscriptions into list rows with inserted header rows, and
 * binds each subscription row to a switch or an info button. The constructor builds displayRows,
 * where each entry is a subscription index or -1 for a header, and headerTitles, keyed by the
 * header's row position. getItemViewType, getView and getItem all read these two structures, which
 * are not changed after construction. Toggling a switch calls the subscribe or unsubscribe
 * endpoint and flips the local flag only after success. A loading dialog covers the request, and
 * failures go to a shared AlertDialog builder.
 */
package com.garnofen.ui.taboutside.myaccount.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.LengthUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.notification.model.Subscription;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AyarlarimAdapter extends BaseAdapter {

    /**
     * One entry per list row: a non-negative value indexes subscriptions, and -1 marks a header
     * row.
     */
    private List<Integer> displayRows;
    /**
     * Maps a row position to its header text; a position is a header exactly when it has a key
     * here.
     */
    private HashMap<Integer, String> headerTitles;
    private List<Subscription> subscriptions;
    private LayoutInflater inflater;
    private Dialog loadingDialog;
    private AlertDialog.Builder dialogBuilder;
    private SharedPreferences prefs;
    private Listener listener;
    private Context context;

    public AyarlarimAdapter(Context context, List<Subscription> subscriptions) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingDialog = new Dialog(context, R.style.DialogTheme);
        loadingDialog.setContentView(R.layout.layout_loading_lottie);

        if (loadingDialog.getWindow() != null)
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialogBuilder = new AlertDialog.Builder(context);

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        this.subscriptions = subscriptions;

        displayRows = new ArrayList<>();
        headerTitles = new HashMap<>();

        int currentTypeID;
        int prevTypeID;
        int nextTypeID;
        boolean samePrev;
        boolean sameNext;
        // With an empty list the loop is skipped and no rows are built.
        int length = LengthUtils.length(subscriptions);

        // A header row is inserted after the last item of each type group, and before a middle
        // item whose neighbours both differ, so it sits above what follows. For types A, A, B, B,
        // C: item 0 starts with a header, item 1 ends group A so a header follows it, item 2 is
        // added, item 3 ends group B and a header follows, and item 4 is last. displayRows becomes
        // -1, 0, 1, -1, 2, 3, -1, 4, with headers at rows 0, 3 and 6.
        for (int i = 0; i < length; i++) {
            currentTypeID = subscriptions.get(i).getTypeId();
            if (i == 0) {
                // A single subscription is shown without any header.
                if (length == 1) {//tek subscription var
                    displayRows.add(i);
                } else {

                    // When the first two share a type, the header comes first. Otherwise item 0
                    // stands alone, and the header after it sits above item 1's group.
                    if (currentTypeID == subscriptions.get(i + 1).getTypeId()) {
                        addHeader(currentTypeID, displayRows.size());
                        displayRows.add(-1);//header
                        displayRows.add(i);//subscription
                    } else {
                        displayRows.add(i);//subscription
                        addHeader(currentTypeID, displayRows.size());
                        displayRows.add(-1);//header
                    }
                }

            } else if (i == length - 1) {
                // The last subscription is always added with no header after it, since no group
                // follows.
                prevTypeID = subscriptions.get(i - 1).getTypeId();
                if (currentTypeID == prevTypeID) {
                    displayRows.add(i);
                } else {
                    displayRows.add(i);
                }
            } else {
                prevTypeID = subscriptions.get(i - 1).getTypeId();
                nextTypeID = subscriptions.get(i + 1).getTypeId();

                samePrev = currentTypeID == prevTypeID;
                sameNext = currentTypeID == nextTypeID;

                if (samePrev && sameNext)
                    displayRows.add(i);
                else if (samePrev) {
                    displayRows.add(i);//Subscription
                    addHeader(currentTypeID, displayRows.size());
                    displayRows.add(-1);//Header
                } else if (sameNext)
                    displayRows.add(i);
                else {
                    addHeader(currentTypeID, displayRows.size());
                    displayRows.add(-1);//Header
                    displayRows.add(i);
                }
            }

        }
    }

    @Override
    public int getCount() {
        return LengthUtils.length(displayRows);
    }


    @Override
    public int getViewTypeCount() {
        return 1 + 1;//Header + Subscription
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a header and 1 a subscription row. getViewTypeCount's 2 matches these two
        // values, so convertView is only handed back within the same type.
        if (headerTitles.get(position) != null)
            return 0;
        else
            return 1;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //List position başlangıç = 0 idi ama Header eklendikten sonra listedeki position farklı hale geldi.
        if (getItemViewType(position) != 0) {
            return getSubscriptionView(convertView, position);
        } else {
            // Header rows are inflated anew on each call rather than reusing convertView.
            View view = inflater.inflate(R.layout.ayarlarim_list_sub_headers, parent, false);
            TextView tv = (TextView) view.findViewById(R.id.header_text);
            if (headerTitles.containsKey(position))
                tv.setText(headerTitles.get(position));
            else
                tv.setVisibility(View.INVISIBLE);

            return view;
        }
    }

    /**
     * Dismisses before showing. Any exception is printed and swallowed so the list keeps working.
     */
    public void showLoadingDialog() {
        try {
            hideLoadingDialog();
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Subscription getItem(int position) {
        // Valid only for subscription rows: a header row stores -1, which is not an index into
        // subscriptions, so getView calls this only for type 1.
        return subscriptions.get(displayRows.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The title depends only on how many headers already exist, whatever the type id. The first
     * header gets the first fixed text, the second gets the second, and every later one the third.
     * A position that already has a title is left as it is.
     */
    private void addHeader(int currentTypeID, int position) {
        if (headerTitles != null && !headerTitles.containsKey(position)) {
            if (headerTitles.size() == 0)
                headerTitles.put(position, "Genel Bildirim Ayarları");
            else if (headerTitles.size() == 1)
                headerTitles.put(position, "Maç İçi Aksiyon Bildirimleri");
            else
                headerTitles.put(position, "Diğer Bildirimler");
        }
    }

    public View getSubscriptionView(View view, int position) {
        ViewHolderBody holder;
        final Subscription item = getItem(position);

        if (view == null) {
            view = inflater.inflate(R.layout.ayarlarim_row_default, null);
            holder = new ViewHolderBody();
            holder.button = (ImageButton) view.findViewById(R.id.button);
            holder.toggle = (ToggleButton) view.findViewById(R.id.switch_button);
            holder.title = (TextView) view.findViewById(R.id.notification_type_txt);
            view.setTag(holder);

        } else {
            holder = (ViewHolderBody) view.getTag();
        }

        holder.title.setText(item.getName());

        // Rows are recycled, so the current position is stored on the views and read back at click
        // time.
        holder.button.setTag(position);
        holder.toggle.setTag(position);

        holder.toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch has already flipped itself on screen. The stored isSubscribed changes
                // only once the request succeeds, and setChecked on the next bind shows that
                // stored value.
                final int pos = (Integer) view.getTag();
                Subscription item = getItem(pos);
                //webrequest
                toggleSubscription(item);

            }
        });

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (Integer) view.getTag();
                Subscription item = getItem(pos);
                if (listener != null)
                    listener.onSubscriptionInfoClick(item);
            }
        });

        holder.toggle.setChecked(item.isSubscribed());
        // Multiple-choice subscriptions hide the switch and show the info button, which hands the
        // item to the listener instead of calling the server.
        holder.toggle.setVisibility(item.hasMultipleChoice() ? View.GONE : View.VISIBLE);
        holder.button.setVisibility(item.hasMultipleChoice() ? View.VISIBLE : View.GONE);
        if (item.hasMultipleChoice()) {
            final ViewHolderBody itemHolder = holder;
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) itemHolder.button.getTag();
                    Subscription item = getItem(pos);
                    if (listener != null)
                        listener.onSubscriptionInfoClick(item);
                }
            });
        } else {
            // Clearing matters for recycled rows whose title still holds a listener from an
            // earlier multiple-choice item.
            holder.title.setOnClickListener(null);
            holder.title.setClickable(false);
        }

        return view;

    }

    private void toggleSubscription(final Subscription target) {
        // Without a network the request is not sent, and an error dialog with an empty code is
        // shown.
        if (!Utility.isNetworkAvailable(context)) {
            showErrorDialogRes(-1, "", R.string.internet_yok);
            return;
        }

        GarnofenCallback<BaseModel> cb = new GarnofenCallback<BaseModel>() {
            @Override
            public void onDismissDialog() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Call call, Response response) {
                // A null response counts as failure, and the flag stays as it was.
                if (response != null) {
                    // Flips the same Subscription object held in the list, then
                    // notifyDataSetChanged rebinds the switches from it.
                    target.setSubscribed(!target.isSubscribed());
                    notifyDataSetChanged();
                } else {
                    showErrorDialogRes(-1, "", R.string.islem_basarisiz);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel data) {
                // Only the first error is shown. Its code is passed on, so code 101 opens login
                // from the dialog.
                if (errorList != null && !errorList.isEmpty() && errorList.get(0) != null)
                    showErrorDialog(-1, errorList.get(0).getCode(), errorList.get(0).getMessage());

            }


        };

        showLoadingDialog();
        String token = MemberManager.getInstance().getToken();
        // The device id comes from default preferences under garnofen_device_id and falls back to
        // "0" when absent.
        String deviceID = ShareTool.getString(prefs, "garnofen_device_id", "0");

        // The current flag picks the call: subscribed items are unsubscribed and the rest are
        // subscribed. The id is sent as a string.
        if (target.isSubscribed())
            GarnofenApplication.getInstance().getWebApi().unsubscribe(token, deviceID, "" + target.getId()).enqueue(cb);
        else
            GarnofenApplication.getInstance().getWebApi().subscribe(token, deviceID, "" + target.getId()).enqueue(cb);

    }

    protected void showErrorDialog(int titleResId, final String code, String message) {
        // A positive titleResId is used as a string resource id for the title; anything else gives an
        // empty title.
        if (titleResId > 0)
            dialogBuilder.setTitle(titleResId);
        else
            dialogBuilder.setTitle("");

        // The builder is shared across calls, so the title, cancelable flag, message and button
        // are all set again before each create.
        dialogBuilder.setCancelable(false);

        dialogBuilder.setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Code 101 opens LoginActivity after OK; any other or blank code just
                        // closes the dialog.
                        if (EmptyUtils.isNotNullOrBlank(code) && "101".equals(code)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }

                    }
                })
                .create().show();
    }

    protected void showErrorDialogRes(int titleResId, String code, int messageResId) {
        showErrorDialog(titleResId, code, context.getString(messageResId));
    }

    public void hideLoadingDialog() {
        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSubscriptionInfoClick(Subscription subscription);
    }


    private static class ViewHolderBody {
        TextView title;
        ToggleButton toggle;
        ImageButton button;
    }

}
