/*
 * Final screen of the flow: it shows the server's description as HTML and offers an OK button
 * whose action depends on the type stored by newInstance. Type 0 asks the host for login, and any
 * other type asks it to close; the host is taken in onAttach and cleared in onDetach.
 */
package com.garnofen.account.activision;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garnofen.ui.taboutside.base.BaseFragment;
import com.ixdevel.garnofen.android.store.R;

public class MA_ResultFragment extends BaseFragment {

	TextView description1, description2;

	Button okButton;

	private ActivisionCallbacks listener;

	@Override
	public void onDetach() {
		super.onDetach();

		// Cleared so that an OK tap after detach does nothing.
		listener = null;
	}

	/**
	 * Stores the description under "data" and the type under "type", which onViewCreated reads
	 * back.
	 */
	public static MA_ResultFragment newInstance(int type, String description) {

		MA_ResultFragment fragment = new MA_ResultFragment();
		Bundle args = new Bundle();
		args.putString("data", description);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	    final View view = inflater.inflate(R.layout.fragment_member_activision_result, container, false);

	    setupToolbar(view, R.string.kapat, R.string.activision_header);

	    // The back view is hidden, leaving OK as the on-screen way out.
	    view.findViewById(R.id.back).setVisibility(View.GONE);

	    description1 = (TextView) view.findViewById(R.id.desc1_txt);
	    description2 = (TextView) view.findViewById(R.id.desc2_txt);

	    okButton = (Button) view.findViewById(R.id.ok_btn);

	    setSoftInputModeAdjust();

	    return view;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		Bundle bundle = getArguments();

		if (bundle != null) {

			final String description = bundle.getString("data");

			// getInt returns 0 when the key is missing, which would select the login path.
			final int type = bundle.getInt("type");

			// A null or empty description leaves the text from the layout in place.
			if (!TextUtils.isEmpty(description)) {

				description1.setText(Html.fromHtml(description));
			}

			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (listener != null) {

						// MA_Fragment sends type 0 and MA_DontRememberFragment sends type 1.
						if (type == 0) {

							listener.onLoginRequested();
						} else {
							listener.onClosed();
						}

					}
				}
			});
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof ActivisionCallbacks) {
			listener = (ActivisionCallbacks) context;
		}
	}
}
