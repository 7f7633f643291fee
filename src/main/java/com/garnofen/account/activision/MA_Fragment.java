/*
 * First screen of the flow: it takes an email and phone, checks them locally, and sends them with
 * the member id through the web API's activateMember call. The host is taken in onAttach when it
 * implements ActivisionCallbacks and cleared in onDetach. onViewCreated reads the id from the
 * arguments set by newInstance, fills the two HTML info texts, and wires the send button and the
 * don't-remember text; a missing or -1 id makes the host close instead. A reply with a body is
 * reported as showResult with type 0, and tapping the lower text asks the host for the
 * don't-remember form.
 */
package com.garnofen.account.activision;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.ActivisonRequest;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class MA_Fragment extends BaseFragment implements View.OnFocusChangeListener {

    /**
     * Views bound in onCreateView and used by validation, submission and the focus handler.
     */
    private EditText emailEdit, phoneEdit;
    private TextView infoText, noRememberText;
    private Button sendButton;
    private ActivisionCallbacks listener;
    private final Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");

    /**
     * Stays -1 until onViewCreated reads a valid id; only then does the send button get a
     * listener.
     */
    private int memberId = -1;

    private static final String ARG_MEMBERID = "memberId";

    /**
     * Validates, then builds the request from memberId and the raw field text, shows loading and
     * enqueues it. The keyboard is hidden at the end in every case, whether or not the form passed
     * and before any reply arrives.
     */
    private void submitRequest() {

        if (validateForm()) {

            final String email = emailEdit.getText().toString();
            final String phone = phoneEdit.getText().toString();

            Call<BaseModel<String>> requestCall = GarnofenApplication.getInstance().getWebApi().activateMember(new ActivisonRequest(memberId, email, phone));

            showLoading();

            requestCall.enqueue(new GarnofenCallback<BaseModel<String>>() {

                @Override
                public void onDismissDialog() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {

                    if (response.body() != null) {
                        String description = response.body().getData();
                        if (listener != null)
                            listener.showResult(0, description);
                    }
                }

                @Override
                public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> error, BaseModel<String> data) {
                    // The reply may come after detach, so error handling runs only while the
                    // fragment is added and not detached.
                    if (isAdded() && !isDetached()) {
                        handleApiErrors(error, statusCode, false);
                    }
                }
            });
        }
        hideKeyboard(getActivity());
    }

    /**
     * Email is checked first, so its message is appended unconditionally, and the phone message is
     * added only if the email passed. Both fields still get the error color, so with a bad email
     * and the phone "123" both turn red and only the email message shows. Returns true only when
     * no text was appended.
     */
    private boolean validateForm() {

        StringBuilder alertBuilder = new StringBuilder();
        boolean valid = true;

        final String email = emailEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        if (TextUtils.isEmpty(email)) {
            alertBuilder.append(getString(R.string.error_empty_mail));
            valid = false;
            setFieldError(emailEdit, "error");
        } else {
            final Matcher matcher = emailPattern.matcher(email);
            if (!matcher.matches()) {
                alertBuilder.append(getString(R.string.error_invalid_mail));
                valid = false;
                setFieldError(emailEdit, "error");
            }
        }

        // Order: empty, then non-digits, then fewer than 10 characters; "5551234567" passes and
        // "555123" fails on length.
        if (EmptyUtils.isEmpty(phone)) {
            if (valid) {
                alertBuilder.append(getString(R.string.error_empty_phone));
            }
            valid = false;
            setFieldError(phoneEdit, "error");
        } else if (!TextUtils.isDigitsOnly(phone)) {
            if (valid) {
                alertBuilder.append(getString(R.string.error_invalid_phone));
            }
            valid = false;
            setFieldError(phoneEdit, "error");
        } else if (phone.length() < 10) {
            if (valid) {
                alertBuilder.append(getString(R.string.error_invalid_phone));
            }
            valid = false;
            setFieldError(phoneEdit, "error");
        }

        String alertText = alertBuilder.toString();

        if (TextUtils.isEmpty(alertText)) {
            return true;
        }

        showAlert(0, "", alertText);
        return false;
    }

    private void notifyClosed() {
        if (listener != null)
            listener.onClosed();
    }

    public static MA_Fragment newInstance(int memberId) {
        MA_Fragment activisionFragment = new MA_Fragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MEMBERID, memberId);
        activisionFragment.setArguments(args);
        return activisionFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            switch (view.getId()) {

                // Gaining focus on either field resets its hint to blue, clearing an earlier error
                // color.
                case R.id.e_mail_edit:
                    setFieldError(emailEdit, "");
                    break;
                case R.id.phone_edit:
                    setFieldError(phoneEdit, "");
                    break;
            }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so that late replies or clicks do not call into a detached activity.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_member_activision, container, false);

        setupToolbar(view, R.string.kapat, R.string.activision_header);

        emailEdit = (EditText) view.findViewById(R.id.e_mail_edit);
        phoneEdit = (EditText) view.findViewById(R.id.phone_edit);
        infoText = (TextView) view.findViewById(R.id.formatted_header_text);
        noRememberText = (TextView) view.findViewById(R.id.formatted_bottom_text);
        sendButton = (Button) view.findViewById(R.id.send_button);


        // Only the two inputs use this fragment as their focus listener.
        emailEdit.setOnFocusChangeListener(this);
        phoneEdit.setOnFocusChangeListener(this);

        return view;
    }

    /**
     * Uses the focused view's window token, falling back to a newly created View when nothing has
     * focus so that getWindowToken always has a receiver.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Arguments come from newInstance, and the -1 default marks a missing id.
        Bundle bundle = getArguments();
        if (bundle != null) {

            memberId = bundle.getInt(ARG_MEMBERID, -1);

            if (memberId != -1) {
                // The strings go through Html.fromHtml so that any markup in them is rendered
                // rather than shown as text.
                infoText.setText(Html.fromHtml(view.getContext().getString(R.string.activision_info_text)));
                noRememberText.setText(Html.fromHtml(view.getContext().getString(R.string.no_activision_info_remembered_text)));
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitRequest();
                    }
                });

                // The host answers onDontRemember by swapping in the longer form on the back
                // stack.
                noRememberText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onDontRemember();
                    }
                });

            } else {

                notifyClosed();
            }
        } else {
            notifyClosed();
        }
    }

    /**
     * Any non-empty mString selects the error hint color, and "" restores the blue one.
     */
    private void setFieldError(EditText mEditText, String mString) {

        if (!EmptyUtils.isEmpty(mString)) {
            GarnofenTool.setErrorHintColor(mEditText.getContext(), mEditText);
        } else {
            GarnofenTool.setBlueHintColor(mEditText.getContext(), mEditText);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Callbacks reach the host only when it implements ActivisionCallbacks; otherwise every
        // listener call is skipped.
        if (context instanceof ActivisionCallbacks) {
            listener = (ActivisionCallbacks) context;
        }
    }
}
