/*
 * Shows the signed-in member's withdrawal requests and lets the member cancel the ones marked
 * cancellable. The list is fetched from the web API on each resume. A response either fills the
 * list through a new adapter or shows a message text in its place. The cancel button in a row
 * sends a cancel request, and on success the whole list is fetched again. The two views are bound
 * in onCreateView and then shared by the network callbacks, so they must exist before onResume
 * triggers the first load.
 */
package com.garnofen.ui.taboutside.myaccount.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.UtilTime;
import com.garnofen.helper.Utility;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.account.model.WithdrawRequestListItem;
import com.garnofen.webapi.account.model.enums.WithdrawStatus;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class ParaTaleplerimFragment extends BaseFragment {

    /**
     * Used as the New Relic interaction name in onCreate.
     */
    protected static final String screenName = ParaTaleplerimFragment.class.getSimpleName();

    /**
     * After each successful or auth-error response, this text or the list is made visible and the
     * other is hidden.
     */
    private TextView emptyText;
    private ListView listView;

    /**
     * Fetches the full request list. Each successful response replaces the adapter rather than
     * appending to it, so a reload after a cancel shows only what the server returns.
     */
    private void loadRequests() {

        // Without a network connection no request is sent and the loading indicator is never
        // shown, so there is nothing to dismiss.
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }

        showLoading();

        GarnofenApplication.getInstance()
                .getWebApi()
                .getWithdrawRequests(getMemberToken()).enqueue(new GarnofenCallback<BaseModel<List<WithdrawRequestListItem>>>() {
            // Pairs with the showLoading() call above.
            @Override
            public void onDismissDialog() { dismissLoading(); }

            @Override
            public void onSuccess(retrofit2.Call<com.garnofen.webapi.basemodel.BaseModel<java.util.List<com.garnofen.webapi.account.model.WithdrawRequestListItem>>> call, retrofit2.Response<com.garnofen.webapi.basemodel.BaseModel<java.util.List<com.garnofen.webapi.account.model.WithdrawRequestListItem>>> response) {
                // A missing response or body leaves the views exactly as they were.
                if (response == null || response.body() == null) { return; }

                // The adapter takes an ArrayList, so the data list is cast to that type.
                ArrayList<WithdrawRequestListItem> requests = (ArrayList<WithdrawRequestListItem>) response.body().getData();
                // A null or empty list shows the no-requests text instead of an empty list.
                if (EmptyUtils.isEmpty(requests)) {
                    emptyText.setText(context.getString(R.string.para_talebi_yok));
                    emptyText.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    final ParaTaleplerimAdapter adapter = new ParaTaleplerimAdapter(context, requests);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAuthError(int code, GarnofenApiError error) {
                // The callback can arrive after the fragment has left its activity. This guard
                // keeps it from touching views or context in that case.
                if (!isAdded() || isDetached()) { return; }
                emptyText.setText(context.getString(R.string.para_talebi_gecersiz_token));
                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                showErrorAlert(-1, code, "");
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errors, BaseModel<List<WithdrawRequestListItem>> data) {
                if (!isAdded() || isDetached()) { return; }

                // Other API errors go to the shared handler, and the list and text visibility stay
                // as they were.
                handleApiErrors(errors, code, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again every time onResume() runs, not only on the first display.
        loadRequests();
        // Screen tracking runs on every resume, alongside the reload.
        AnalyticsUtil.trackScreen("Hesabim-ParaCekme-ParaTaleplerim");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(screenName);
    }

    /**
     * Finds the two views that the load callbacks toggle between.
     */
    private void bindViews(View vi) {
        emptyText = (TextView) vi.findViewById(R.id.no_requests);
        listView = (ListView) vi.findViewById(R.id.listView);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.cash_request, container, false);
        setupToolbar(view, -1, R.string.para_taleplerim);

        bindViews(view);

        return view;
    }

    /**
     * A non-static inner class, so getView can call the fragment's getString and cancelRequest.
     */
    private class ParaTaleplerimAdapter extends BaseAdapter {

        private ArrayList<WithdrawRequestListItem> requests;
        private LayoutInflater inflater;

        public ParaTaleplerimAdapter(Context context, ArrayList<WithdrawRequestListItem> requests) {
            this.requests = requests;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list gives zero rows rather than failing.
            return requests == null ? 0 : requests.size();
        }

        @Override
        public Object getItem(int position) {
            return requests.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are not tied to a request and change when
            // the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CashRequestViewHolder holder;

            // On first inflation the child views are looked up once and stored in a holder. A
            // recycled row gets its holder back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.custom_list_cash_request, null);
                holder = new CashRequestViewHolder();
                holder.amountText = (TextView) convertView.findViewById(R.id.request_amount_txt);
                // The layout's colours are saved before any status colour is applied, so they can
                // be restored when the row is recycled.
                holder.amountDefaultColors = holder.amountText.getTextColors();
                holder.dateText = (TextView) convertView.findViewById(R.id.request_date_txt);
                holder.descText = (TextView) convertView.findViewById(R.id.request_desc_txt);
                holder.cancelButton = (Button) convertView.findViewById(R.id.cancel_btn);
                convertView.setTag(holder);
            } else {
                holder = (CashRequestViewHolder) convertView.getTag();
            }

            if (EmptyUtils.isEmpty(requests)) { return convertView; }

            final WithdrawRequestListItem item = requests.get(position);
            // The amount is formatted by GarnofenTool and then inserted into the tl_value format
            // string.
            holder.amountText.setText(String.format(getString(R.string.tl_value), GarnofenTool.formatAmount(item.getAmount())));

            holder.dateText.setText(UtilTime.formatWithSeconds(item.getDate()));

            holder.descText.setText(item.getDescription());

            final WithdrawStatus withdrawStatus = item.getStatus();
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without a
            // cancel button line up.
            if(item.isCancellable()) {
                holder.cancelButton.setVisibility(View.VISIBLE);
            }else {
                holder.cancelButton.setVisibility(View.INVISIBLE);
            }

            // The amount colour follows the status. A null status, or any status not listed here,
            // shows the layout's own colour, so a recycled row does not keep the colour of the
            // item it showed before.
            holder.amountText.setTextColor(holder.amountDefaultColors);
            if (withdrawStatus != null) {
                // Both waiting states share one colour.
                if (withdrawStatus.equals(WithdrawStatus.WaitingForApproval) || withdrawStatus.equals(WithdrawStatus.WaitingForPayment)) {
                    holder.amountText.setTextColor(0xFF28426B);
                } else if (withdrawStatus.equals(WithdrawStatus.Paid)) {
                    holder.amountText.setTextColor(0xFF34B04D);
                } else if (withdrawStatus.equals(WithdrawStatus.NotPaid)) {
                    holder.amountText.setTextColor(0xFFD42422);
                }
            }

            // The listener is set on every bind, so a recycled row's button cancels the item it
            // shows now, not the one it showed earlier.
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelRequest(item);
                }
            });

            return convertView;
        }
    }

    /**
     * Uses the same network check and loading pattern as loadRequests. A successful cancel shows
     * the loading indicator again while the list reloads.
     */
    private void cancelRequest(WithdrawRequestListItem item) {

        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }

        showLoading();

        GarnofenApplication.getInstance()
                .getWebApi()
                .cancelWithdrawRequest(getMemberToken(), item.getRequestId()).enqueue(new GarnofenCallback<BaseModel<Void>>() {
            @Override
            public void onDismissDialog() { dismissLoading(); }

            @Override
            public void onSuccess(retrofit2.Call<com.garnofen.webapi.basemodel.BaseModel<java.lang.Void>> call, retrofit2.Response<com.garnofen.webapi.basemodel.BaseModel<java.lang.Void>> response) {
                // The list is reloaded instead of removing the row locally, so it shows the
                // server's state after the cancel.
                loadRequests();
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errors, BaseModel<Void> data) {
                // On error the list is not reloaded and stays as it was.
                handleApiErrors(errors, code, false);
            }
        });
    }

    /**
     * Static, so it holds no reference to the fragment. Each row's holder is kept in the row's
     * tag.
     */
    static class CashRequestViewHolder {
        TextView amountText;
        ColorStateList amountDefaultColors;
        TextView dateText;
        TextView descText;
        Button cancelButton;
    }

}
