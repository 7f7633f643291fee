/*
 * Form screen that collects a name, email, phone and message, checks them locally, and sends them
 * with the member id through the web API's activateMemberWithMessage call. The host activity is
 * taken in onAttach when it implements ActivisionCallbacks and dropped in onDetach, so each
 * callback is null-checked. newInstance stores the id in the arguments, onCreateView binds the
 * views, and onViewCreated reads the id and wires the send and back clicks, or asks the host to
 * close when the id is absent or -1. A reply with a body is passed to the host as showResult with
 * type 1.
 */
package com.garnofen.account.activision;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.ActivisonRequestWithMessage;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MA_DontRememberFragment extends BaseFragment implements View.OnFocusChangeListener {

    /**
     * Bound in onCreateView, so they are null until the view exists; validateForm and
     * submitRequest read them directly.
     */
    private EditText nameEdit, emailEdit, phoneEdit, messageEdit;
    private Button sendButton;
    private TextView backView;
    /**
     * Host activity, set only when it implements ActivisionCallbacks and cleared on detach; when
     * null, results and close requests are dropped silently.
     */
    private ActivisionCallbacks listener;
    /**
     * Filled from the arguments in onViewCreated; the send button is wired only when it is not -1.
     */
    private int memberId;

    private final Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");

    private static final String ARG_MEMBERID = "memberId";

    /**
     * Runs every check so that each bad field gets the error hint color, but only the first
     * failure adds text, because later checks append only while valid is still true. With an empty
     * name and a bad email, for example, both fields turn red and the alert shows only the
     * empty-name message. Returns true only when nothing was appended.
     */
    private boolean validateForm() {

        StringBuilder alertBuilder = new StringBuilder();
        boolean valid = true;

        final String email = emailEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String name = nameEdit.getText().toString();
        String message = messageEdit.getText().toString();

        // As the first check, the name message is appended without testing valid.
        if (TextUtils.isEmpty(name)) {
            valid = false;
            alertBuilder.append(getString(R.string.error_empty_name));
            setFieldError(nameEdit, "error");
        }

        if (TextUtils.isEmpty(email)) {
            if (valid) {
                alertBuilder.append(getString(R.string.error_empty_mail));
            }
            valid = false;
            setFieldError(emailEdit, "error");
        } else {
            final Matcher matcher = emailPattern.matcher(email);
            if (!matcher.matches()) {
                if (valid) {
                    alertBuilder.append(getString(R.string.error_invalid_mail));
                }
                valid = false;
                setFieldError(emailEdit, "error");
            }
        }

        // Checks run in order: empty, then non-digit characters, then length. "555-123-4567" fails
        // the digit check, "55512345" fails for being under 10 characters, and "5551234567"
        // passes.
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

        if (TextUtils.isEmpty(message)) {
            if (valid) {
                alertBuilder.append(getString(R.string.error_empty_message));
            }
            valid = false;
            setFieldError(messageEdit, "error");
        }

        String alertText = alertBuilder.toString();

        if (TextUtils.isEmpty(alertText)) {
            return true;
        }

        // Exactly one message reaches the alert, because of the append rule above.
        showAlert(0, "", alertText);
        return false;
    }

    private void notifyClosed() {
        if (listener != null)
            listener.onClosed();
    }

    private void submitRequest() {

        // Called before validation, so it applies even when the form is rejected.
        setSoftInputModeAdjust();

        if (validateForm()) {

            final String email = emailEdit.getText().toString();
            String phone = phoneEdit.getText().toString();
            String name = nameEdit.getText().toString();
            String message = messageEdit.getText().toString();

            // The fields are read again after validation, so the request carries exactly the text
            // that passed the checks.
            Call<BaseModel<String>> requestCall = GarnofenApplication.getInstance().getWebApi().activateMemberWithMessage(new ActivisonRequestWithMessage(memberId, name, email, phone, message));

            // The loading indicator is shown before enqueue, and its dismissal is tied to the
            // callback's onDismissDialog.
            showLoading();

            requestCall.enqueue(new GarnofenCallback<BaseModel<String>>() {

                @Override
                public void onDismissDialog() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {

                    // With a null body nothing is reported, and the form stays on screen.
                    if (response.body() != null) {
                        String description = response.body().getData();
                        if (listener != null)
                            listener.showResult(1, description);
                    }
                }

                @Override
                public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> error, BaseModel<String> data) {
                    // The reply can arrive after the fragment has left its activity, so errors are
                    // handled only while it is still attached.
                    if (isAdded() && !isDetached()) {
                        handleApiErrors(error, statusCode, false);
                    }
                }
            });
        }
    }

    public static MA_DontRememberFragment newInstance(int memberId) {
        MA_DontRememberFragment activisionDontRememerHasCodeFragment = new MA_DontRememberFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MEMBERID, memberId);
        activisionDontRememerHasCodeFragment.setArguments(args);
        return activisionDontRememerHasCodeFragment;
    }

    /**
     * Both back hooks only log; the visible back action is the backView click wired in
     * onViewCreated.
     */
    @Override
    public void navigateBack() {

        Timber.d("v", "1");
    }

    @Override
    public void goBack(View v) {

        Timber.d("v", "2");
    }

    /**
     * Gaining focus resets the email or phone hint to blue; the name and message fields also
     * report focus here but match no case, so their error color stays.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            switch (view.getId()) {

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

        // Dropped so that replies arriving after detach do not reach the old activity.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_member_activision_dont_remeber, container, false);

        setupToolbar(view, -1, R.string.activision_header);

        nameEdit = (EditText) view.findViewById(R.id.name_surname_edit);
        emailEdit = (EditText) view.findViewById(R.id.e_mail_edit);
        phoneEdit = (EditText) view.findViewById(R.id.phone_edit);
        messageEdit = (EditText) view.findViewById(R.id.mesaj);
        // All four fields share this fragment as their focus listener.
        nameEdit.setOnFocusChangeListener(this);
        emailEdit.setOnFocusChangeListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        messageEdit.setOnFocusChangeListener(this);
        sendButton = (Button) view.findViewById(R.id.send_button);
        backView = (TextView) view.findViewById(R.id.back);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Arguments come from newInstance; the -1 default marks a missing id.
        Bundle bundle = getArguments();
        if (bundle != null) {

            memberId = bundle.getInt(ARG_MEMBERID, -1);

            if (memberId != -1) {

                sendButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        submitRequest();
                    }
                });

                backView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.onBackPressed();
                    }
                });
            } else {

                // Without a usable id the host is told to close, and the buttons stay unwired.
                notifyClosed();
            }
        } else {
            notifyClosed();
        }
    }

    /**
     * Only whether mString is empty matters: any non-empty text, such as "error", sets the error
     * hint color, and "" restores the blue one.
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

        if (context instanceof ActivisionCallbacks) {
            listener = (ActivisionCallbacks) context;
        }
    }
}
