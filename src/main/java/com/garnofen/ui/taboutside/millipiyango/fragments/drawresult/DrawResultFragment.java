/*
 * Lets the user pick a draw from a spinner, type a ticket number and ask the web API whether that
 * ticket won, then shows the returned message with a checkmark for a win. Creating the view wires
 * the widgets and requests the draw list. The reply fills drawLabels, which the spinner adapter
 * reads in place, and picking a row copies that draw's id into selectedDrawId for queryCoupon to
 * send. Showing a result swaps the input container and query button for the result container, and
 * the new-query button swaps them back. Both requests check connectivity first and keep the
 * loading dialog up until the callback's onDismissDialog.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.drawresult;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.utils.StringUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.garnofen.webapi.mpi.model.MpiCouponResultInfo;
import com.garnofen.webapi.mpi.model.MpiDrawInfo;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DrawResultFragment extends BaseFragment {
	/**
	 * Passed to New Relic in onCreate to name this screen's interaction.
	 */
	protected static final String interactionName = "DrawResultFragment";

	private EditText ticketNumberInput;
	private Spinner drawSpinner;
	private TextView resultInfoText;
	private TextView winningCheckmark;
	private Button queryButton;
	private Button newQueryButton;
	private LinearLayout resultContainer;
	private LinearLayout sorgulaContainer;

	/**
	 * The spinnerAdapter wraps this very list, so loadDraws clears and refills it instead of
	 * assigning a new one; a fresh list would leave the adapter showing the old labels.
	 */
	private List<String> drawLabels = new ArrayList<>();
	/**
	 * Null until the spinner reports a selection; queryCoupon sends whatever value it holds.
	 */
	private Integer selectedDrawId;
	/**
	 * Kept in the same order as drawLabels, so one spinner position indexes both.
	 */
	protected List<MpiDrawInfo> drawInfos;
	private ArrayAdapter<String> spinnerAdapter;
	/**
	 * When set, the next edit of the ticket input turns its hint blue and clears the flag, so the
	 * recolouring happens only once.
	 */
	private boolean pendingReset = false;


	/**
	 * A result other than LOST or WIN leaves the checkmark in whatever visibility the previous
	 * result left.
	 */
	protected void showCouponResult(MpiCouponResultInfo couponResultInfo){
		hideKeyboard(ticketNumberInput);
		setResultVisible(true);
		resultInfoText.setText(couponResultInfo.getMessage());
		if (couponResultInfo.getCouponResult() == MpiCouponResult.LOST) {
			winningCheckmark.setVisibility(View.GONE);
		} else if (couponResultInfo.getCouponResult() == MpiCouponResult.WIN) {
			winningCheckmark.setVisibility(View.VISIBLE);
		}
	}



	private void queryCoupon() {
		// Offline, only an alert is shown and no loading dialog is opened, so none needs
		// dismissing.
		if (!Utility.isNetworkAvailable(activity)) {
			showAlertResource(-1, "", R.string.internet_yok);
			return;
		}

		showLoading();

		String couponCode = StringUtils.getText(ticketNumberInput);
		// A blank input is sent as the four-letter text "null", not as a Java null; for example,
		// tapping query with nothing typed passes selectedDrawId and "null".
		webApi.getMpiCouponResult(selectedDrawId, couponCode.isEmpty() ? "null" : couponCode).enqueue(new GarnofenCallback<BaseModel<MpiCouponResultInfo>>() {
			@Override
			public void onDismissDialog() {
				dismissLoading();
			}

			@Override
			public void onSuccess(Call<BaseModel<MpiCouponResultInfo>> call, Response<BaseModel<MpiCouponResultInfo>> response) {
				showCouponResult(response.body().getData());
			}

			@Override
			public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> garnofenApiErrorList, BaseModel<MpiCouponResultInfo> data) {
				// Only the first error of the list is shown; an empty or null list shows nothing.
				if (null != garnofenApiErrorList && garnofenApiErrorList.size() > 0) {
					GarnofenApiError garnofenApiError = garnofenApiErrorList.get(0);
					showAlert(-1, garnofenApiError.getCode(), garnofenApiError.getMessage());
				}
			}
		});

	}

	private void loadDraws() {
		if (!Utility.isNetworkAvailable(activity)) {
			// The listener is told the refresh finished although nothing was loaded, so a retry
			// control waiting on it can be used again.
			showNoInternetScreen();
			if (null != refreshListener) {
				refreshListener.onRefreshFinished();
			}
			return;
		}

		if (null != refreshListener) {
			// Signals that a load is under way; the listener installed by MyTicketsFragment
			// removes its no-connection dialog here.
			refreshListener.onRetry();
		}

		showLoading();

		webApi.getMpiDrawInfos().enqueue(new GarnofenCallback<BaseModel<List<MpiDrawInfo>>>() {
			@Override
			public void onDismissDialog() {
				dismissLoading();
			}

			@Override
			public void onSuccess(Call<BaseModel<List<MpiDrawInfo>>> call, Response<BaseModel<List<MpiDrawInfo>>> response) {
				if (!isAdded() && isDetached()) {
					return;
				}

				// The labels below are rebuilt from this list in the same loop order, keeping
				// spinner positions aligned with drawInfos.
				drawInfos = response.body().getData();

				// Spinner labels mirror the current draw list
				drawLabels.clear();
				for (MpiDrawInfo drawInfo : drawInfos) {
					// Two-line label: the draw date, then the label.
					String drawLabel = drawInfo.getDrawDate() + "\n" + drawInfo.getLabel();
					drawLabels.add(drawLabel);
				}

				// Needed because drawLabels was changed underneath the adapter.
				spinnerAdapter.notifyDataSetChanged();
			}

			@Override
			public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> garnofenApiErrors, BaseModel<List<MpiDrawInfo>> data) {
				if (null != garnofenApiErrors && garnofenApiErrors.size() > 0) {
					GarnofenApiError garnofenApiError = garnofenApiErrors.get(0);
					showAlert(-1, garnofenApiError.getCode(), garnofenApiError.getMessage());
				}
			}

		});
	}

	private void initViews(View root){
		sorgulaContainer = root.findViewById(R.id.sorgula_container);
		resultContainer  = root.findViewById(R.id.sorgula_result_container);
		newQueryButton	= root.findViewById(R.id.sorgula_yeni_button);
		// Returns to the input form; the typed ticket number and the spinner choice are kept for
		// the next query.
		newQueryButton.setOnClickListener(v -> {
			setResultVisible(false);
			resultInfoText.setText("");
		});
		queryButton = root.findViewById(R.id.sorgula_button);
		queryButton.setOnClickListener(v -> queryCoupon());
		winningCheckmark = root.findViewById(R.id.winning_checkmark);
		resultInfoText = root.findViewById(R.id.result_info_text);
		drawSpinner = root.findViewById(R.id.spinner);
		ticketNumberInput = root.findViewById(R.id.bilet_numarasi);

		ticketNumberInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if(pendingReset) {
					GarnofenTool.setBlueHintColor(context, ticketNumberInput);
					pendingReset = false;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		spinnerAdapter = new ArrayAdapter<>(activity, R.layout.n_spinner_item, drawLabels);
		// Specify the layout to use when the list of choices appears
		spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		drawSpinner.setAdapter(spinnerAdapter);

		drawSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// position is valid for drawInfos because the adapter's labels were built from
				// that list in the same order.
				selectedDrawId = drawInfos.get(position).getDrawId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * The result container and the input form with its query button are never visible at the same
	 * time.
	 */
	private void setResultVisible(boolean visible) {
		if(visible) {
			resultContainer.setVisibility(View.VISIBLE);
			sorgulaContainer.setVisibility(View.GONE);
			queryButton.setVisibility(View.GONE);
		} else {
			resultContainer.setVisibility(View.GONE);
			sorgulaContainer.setVisibility(View.VISIBLE);
			queryButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsUtil.trackScreen("MilliPiyango-CekilisSonuclari");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewRelic.setInteractionName(interactionName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.cekilis_sorgula, container, false);
		initViews(root);
		loadDraws();
		return root;
	}

	/**
	 * Storing the listener and then reloading is what the retry path of MyTicketsFragment relies
	 * on to fetch the draws again.
	 */
	@Override
	public void setRefreshListener(RefreshListener refreshListener) {
		super.setRefreshListener(refreshListener);
		this.refreshListener = refreshListener;
		loadDraws();
	}

}
