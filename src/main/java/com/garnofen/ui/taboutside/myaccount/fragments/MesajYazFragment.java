/*
 * Lets the member write a message with a subject and a body and send it through the web API.
 * onCreate reads a "from" argument that decides which analytics screen is tracked and how success
 * is reported. validateFields marks empty fields by changing their hint colour, and each field's
 * text watcher restores its hint colour when editing starts. Only one send request is in flight at
 * a time, because a new send cancels the previous call. A static pendingMessage, if set, is shown
 * as an alert once the activity has been created.
 */
package com.garnofen.ui.taboutside.myaccount.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.utils.Constants;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.utils.StringUtils;
import com.garnofen.webapi.account.model.CreateMessageRequestModel;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MesajYazFragment extends BaseFragment implements View.OnClickListener {

	protected static final String fragmentTag = "MesajYazFragment";

	private EditText subjectEdit;
	private EditText bodyEdit;

	/**
	 * These flags ensure the hint colour is reset only once after an error, not on every
	 * keystroke.
	 */
	private boolean subjectErrorShown = false;
	private boolean bodyErrorShown = false;

	/**
	 * Compared against the literal "from_..." values in onSuccess and onResume. Any other value,
	 * or null, takes the default success path and tracks no screen.
	 */
	private String source;

	/**
	 * Kept so that a repeated tap cancels the earlier request before a new one starts.
	 */
	Call<BaseModel<Void>> sendCall;

	private void sendMessage() {

		// Validation failure already shows its own alert, so nothing is sent and no loading
		// indicator appears.
		if (!validateFields()) {
			return;
		}

		CreateMessageRequestModel message = new CreateMessageRequestModel(StringUtils.getText(subjectEdit), StringUtils.getText(bodyEdit));

		if (sendCall != null) {
			sendCall.cancel();
		}

		showLoading();

		sendCall = GarnofenApplication.getInstance().getWebApi().sendMessage(getMemberToken(), message);
		sendCall.enqueue(new GarnofenCallback<BaseModel<Void>>() {

			@Override
			public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {

				// The success callback may arrive after the fragment has left, so the UI is
				// touched only while it is attached.
				if (!isAdded() || isDetached())
					return;

				// From "from_write_message", a message alert is shown and the screen is kept. From
				// any other source, a plain alert is shown and the fragment navigates back.
				if (TextUtils.equals(source, "from_write_message")) {
					showMessageAlert(getString(R.string.success_write_message), true);
				} else {
					showAlert(-1, null, getString(R.string.success_write_message));
					navigateBack();
				}
			}

			@Override
			public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<Void> data) {
				if (isAdded() && !isDetached())
					handleApiErrors(errorList, statusCode, false);
			}

			@Override
			public void onDismissDialog() {
				dismissLoading();
			}

			@Override
			public void onAuthError(int authErrorStatus, GarnofenApiError apiError) {
				if (isAdded() && !isDetached())
					showErrorAlert(-1, Constants.statusUnauthorized, "");
			}
		});
	}

	/**
	 * Stores the caller's source under "from", which onCreate reads into source.
	 */
	public static MesajYazFragment newInstance(String from) {
		MesajYazFragment fragment = new MesajYazFragment();
		Bundle bundle = new Bundle();
		bundle.putString("from", from);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Both fields are checked without stopping at the first failure. For example, with both empty,
	 * both hints turn to the error colour, both flags are set, and a single alert is shown.
	 */
	protected boolean validateFields() {

		boolean canGo = true;
		if (EmptyUtils.isEmptyText(subjectEdit.getText())) {

			GarnofenTool.setErrorHintColor(context, subjectEdit);
			canGo = false;
			subjectErrorShown = true;
		}

		if (EmptyUtils.isEmptyText(bodyEdit.getText())) {

			GarnofenTool.setErrorHintColor(context, bodyEdit);
			canGo = false;
			bodyErrorShown = true;
		}

		if (!canGo) {
			showAlertResource(-1, "", R.string.lutfen_tum_alanlari_doldurunuz);
		}

		return canGo;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.gonder:
			// The keyboard is hidden before sending so that the loading indicator and any alert
			// are not covered.
			GarnofenTool.hideKeyboard(v);
			sendMessage();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each known source maps to its own analytics screen name. An unknown source tracks
		// nothing.
		if (TextUtils.equals(source, "from_hakkinda")) {
			AnalyticsUtil.trackScreen("Uygulama-Hakkinda-Mesaj-Yaz");
		} else if (TextUtils.equals(source, "from_mesajlarim")) {
			AnalyticsUtil.trackScreen("Hesabim-Mesajlarim-MesajYaz");
		} else if (TextUtils.equals(source, "from_hesabim")) {
			AnalyticsUtil.trackScreen("Hesabım-Mesaj-Yaz");
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		GarnofenTool.hideKeyboard(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewRelic.setInteractionName(fragmentTag);
		if (getArguments() != null) {
			source = getArguments().getString("from");
		}
	}

	/**
	 * Static, so the value is shared by every instance of this fragment. Any non-empty value is
	 * shown each time an instance's activity is created.
	 */
	public static String pendingMessage;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (!TextUtils.isEmpty(pendingMessage)) {
			showAlert(-1, null, pendingMessage);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.mesaj_yaz_new, container,false);
		setupToolbar(v, -1, R.string.mesaj_yaz_b);
		subjectEdit = v.findViewById(R.id.baslik);
		bodyEdit = v.findViewById(R.id.mesaj);

		// beforeTextChanged runs before the first change is applied, so the error hint colour
		// reverts as soon as the member starts editing.
		subjectEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (subjectErrorShown) {
					GarnofenTool.setBlueHintColor(context, subjectEdit);
					subjectErrorShown = false;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});


		bodyEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (bodyErrorShown) {
					GarnofenTool.setBlueHintColor(context, bodyEdit);
					bodyErrorShown = false;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		v.findViewById(R.id.gonder).setOnClickListener(this);

		return v;
	}
}
