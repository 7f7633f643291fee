/*
 * Lists the member's bank accounts and lets the member add, edit or delete them. On each resume,
 * loadAccounts fetches the accounts with the member token and puts them into
 * HesapBilgilerimAdapter. It then sets hasAccount, and updateVisibility switches between the list
 * and the empty-state layout. Deleting goes through a confirmation dialog, then deleteAccount, and
 * on success the list is fetched again. Adding and editing both open
 * HesapBilgileriGuncelleActivity, passing the chosen account (null when adding) and the current
 * hasAccount flag.
 */
package com.garnofen.ui.taboutside.myaccount.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.myaccount.activities.HesapBilgileriGuncelleActivity;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.account.model.MemberBankAccountListItem;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HesapBilgileriFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Passed to NewRelic as the interaction name in onCreate.
	 */
	protected static final String fragmentTag = "HesapBilgileriFragment";

	/**
	 * Stays false until a successful load says otherwise. It drives updateVisibility and is also
	 * sent to the edit screen as "hasBankAccount".
	 */
	private boolean hasAccount;
	private ListView listView;
	private TextView noAccountText, invalidTokenText;
	private View noAccountLayout;
	private Button addAccountButton, addAccountButton2;

	/**
	 * Replaced with a fresh empty list when each load starts, then with the list from the
	 * response.
	 */
	ArrayList<MemberBankAccountListItem> accountList = null;

	/**
	 * Switches between exactly two layouts: the empty state with the first add button, or the list
	 * with the second add button. The invalid-token text is hidden in both, which undoes what
	 * onAuthError showed.
	 */
	private void updateVisibility() {

		if (!hasAccount) {

			invalidTokenText.setVisibility(View.GONE);

			listView.setVisibility(View.GONE);
			addAccountButton2.setVisibility(View.GONE);

			noAccountLayout.setVisibility(View.VISIBLE);
			noAccountText.setVisibility(View.VISIBLE);
			addAccountButton.setVisibility(View.VISIBLE);

		} else {

			invalidTokenText.setVisibility(View.GONE);

			noAccountLayout.setVisibility(View.GONE);
			noAccountText.setVisibility(View.GONE);

			listView.setVisibility(View.VISIBLE);
			addAccountButton2.setVisibility(View.VISIBLE);
			addAccountButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Without a network, only an alert is shown; no request is made and the views keep whatever
	 * they showed before.
	 */
	private void loadAccounts() {

		if (!Utility.isNetworkAvailable(activity)) {
			showAlertResource(-1, "", R.string.internet_yok);
			return;
		}

		accountList = new ArrayList<>();
		showLoading();

		GarnofenApplication.getInstance().getWebApi().getBankAccounts(getMemberToken()).enqueue(new GarnofenCallback<BaseModel<List<MemberBankAccountListItem>>>() {

			@Override
			public void onSuccess(Call<BaseModel<List<MemberBankAccountListItem>>> call, Response<BaseModel<List<MemberBankAccountListItem>>> response) {
				// If the body is null, neither the adapter nor the visibility changes, so the
				// screen keeps its previous state.
				if (response != null && response.body() != null) {
					accountList = (ArrayList<MemberBankAccountListItem>) response.body().getData();

					// A new adapter is built on every load, wrapping the same list instance that
					// accountList holds.
					HesapBilgilerimAdapter adapter = new HesapBilgilerimAdapter(
							context, accountList);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// For example, an empty or null list gives hasAccount false, and the
					// empty-state layout is shown.
					hasAccount = !EmptyUtils.isEmptyCollection(accountList);
					updateVisibility();
				}
			}

			@Override
			public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<List<MemberBankAccountListItem>> data) {
				// Errors are shown only while the fragment is attached, because handleApiErrors
				// needs a live host.
				if (isAdded() && !isDetached())
					handleApiErrors(errorList, statusCode, false);
			}

			@Override
			public void onDismissDialog() {
				dismissLoading();
			}

			@Override
			public void onAuthError(int authErrorStatus, GarnofenApiError apiError) {
				invalidTokenText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				addAccountButton2.setVisibility(View.GONE);

				noAccountLayout.setVisibility(View.GONE);
				noAccountText.setVisibility(View.GONE);
				addAccountButton.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Deletes by server id and keeps no local copy. On success it calls loadAccounts again, so the
	 * list always shows the server state after a delete.
	 */
	private void deleteAccount(int accountId) {

		if (!Utility.isNetworkAvailable(activity)) {
			showAlertResource(-1, "", R.string.internet_yok);
			return;
		}

		showLoading();

		GarnofenApplication.getInstance().getWebApi().deleteBankAccount(getMemberToken(), accountId).enqueue(new GarnofenCallback<BaseModel<Void>>() {

			@Override
			public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
				loadAccounts();
			}

			@Override
			public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<Void> errorData) {
				if (isAdded() && !isDetached())
					handleApiErrors(errorList, statusCode, false);
			}

			@Override
			public void onDismissDialog() {
				dismissLoading();
			}
		});
	}

	/**
	 * Both add buttons do the same thing: they open the edit screen with a null account, meaning a
	 * new account.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.add_account_btn:
				openEditScreen(null);
				break;
			case R.id.add_account_btn_2:
				openEditScreen(null);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloading here also refreshes the list after returning from the edit activity.
		loadAccounts();

		AnalyticsUtil.trackScreen("Hesabim-BankaBilgilerim");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewRelic.setInteractionName(fragmentTag);
	}

	/**
	 * Binds account rows to the list. Item ids are just positions, so ids change whenever the list
	 * changes.
	 */
	private class HesapBilgilerimAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		private ArrayList<MemberBankAccountListItem> accounts;

		public HesapBilgilerimAdapter(Context context, ArrayList<MemberBankAccountListItem> accounts) {
			this.accounts = accounts;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return accounts == null ? 0 : accounts.size();
		}

		@Override
		public Object getItem(int position) {
			return accounts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled row views through AccountViewHolder, stored as the view tag, so
		 * findViewById runs only when a row is first inflated.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			final AccountViewHolder viewHolder;
			if (view == null) {
				view = inflater.inflate(R.layout.custom_list_hesap_bilgilerim, null);
				viewHolder = new AccountViewHolder();
				viewHolder.nameText = view.findViewById(R.id.account_name_txt);
				viewHolder.bankText = view.findViewById(R.id.bank_name_txt);
				viewHolder.ibanText = view.findViewById(R.id.iban_txt);
				viewHolder.editButton = view.findViewById(R.id.edit_btn);
				viewHolder.deleteButton = view.findViewById(R.id.delete_btn);
				viewHolder.mainLayout = view.findViewById(R.id.main_layout);
				viewHolder.defaultIcon = view.findViewById(R.id.default_account_icon);

				view.setTag(viewHolder);

			} else {
				viewHolder = (AccountViewHolder) view.getTag();
			}

			// Data and listeners are set only when the list has items; otherwise the recycled view
			// is returned as it is.
			if (!EmptyUtils.isEmptyCollection(accounts)) {
				final MemberBankAccountListItem account = accounts.get(position);

				// The default-account icon is set both ways because a recycled row may still show
				// it from an earlier account.
				if (account.isDefault()) {
					viewHolder.defaultIcon.setVisibility(View.VISIBLE);
				} else {
					viewHolder.defaultIcon.setVisibility(View.GONE);
				}

				// An empty or null name is shown as the R.string.tire placeholder.
				String accountName = !EmptyUtils.isEmptyText(account.getName()) ? account.getName() : getString(R.string.tire);

				viewHolder.nameText.setText(accountName);
				viewHolder.bankText.setText(account.getBankName());
				viewHolder.ibanText.setText(account.getIban());

				// Listeners are attached again on every bind. A recycled row would otherwise act
				// on the position it showed before, since each listener captures the final
				// position of this bind.
				viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openEditScreen(accounts.get(position));
					}
				});

				viewHolder.editButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openEditScreen(accounts.get(position));
					}
				});

				viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showDeleteDialog(accounts.get(position));
					}
				});
			}
			return view;
		}
	}

	/**
	 * Confirming deletes the account by its id. Cancel only closes the dialog.
	 */
	private void showDeleteDialog(final MemberBankAccountListItem item) {

		AlertDialog.Builder builder;

		builder = new AlertDialog.Builder(activity);

		builder.setMessage(getString(R.string.hesap_silme_popup))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteAccount(item.getAccountId());
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Caches the row's child views, so one instance belongs to each inflated row.
	 */
	static class AccountViewHolder {
		TextView nameText;
		TextView bankText;
		TextView ibanText;
		ImageButton editButton, deleteButton;
		RelativeLayout mainLayout;
		ImageView defaultIcon;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.my_account_info, container, false);
		setupToolbar(v, -1, R.string.banka_bilgilerim_new);
		// Views must be bound here, before onResume starts a load whose callbacks touch them.
		bindViews(v);

		return v;
	}

	private void bindViews(View v) {
		listView = v.findViewById(R.id.listView);
		addAccountButton = v.findViewById(R.id.add_account_btn);
		addAccountButton.setOnClickListener(this);
		addAccountButton2 = v.findViewById(R.id.add_account_btn_2);
		addAccountButton2.setOnClickListener(this);

		noAccountText = v.findViewById(R.id.no_account_txt);
		noAccountLayout = v.findViewById(R.id.no_account_layout);

		invalidTokenText = v.findViewById(R.id.invalid_token_txt);
	}

	/**
	 * A null account extra means "add new". The hasAccount flag reflects the most recent
	 * successful load.
	 */
	private void openEditScreen(MemberBankAccountListItem account) {
		Intent intent = new Intent(getActivity(), HesapBilgileriGuncelleActivity.class);
		intent.putExtra("account", account);
		intent.putExtra("hasBankAccount", hasAccount);
		startActivity(intent);
	}

}
