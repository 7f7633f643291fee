/*
 * Lets the user write a message with a title and a body, and posts it to the web API. setupViews
 * binds the two fields and the send button. onClick runs sendMessage, which checks the input, then
 * checks the network, then builds the request and enqueues it. The fields share two flags with
 * their text watchers: validateInputs sets a field's flag when it paints that field's hint in the
 * error color. The watcher clears the flag on the next edit of that field. Results come back only
 * while the fragment is still attached.
 */
package com.garnofen.ui.taboutside.tutorial;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.Utility;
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

public class MessageFragment extends BaseTutorialFragment implements View.OnClickListener {

    protected static final String TAG = "MessageFragment";

    /**
     * Both fields are bound in setupViews, so validateInputs and sendMessage need the view to
     * exist.
     */
    private EditText titleField;
    private EditText messageField;

    /**
     * Each flag is true while its field shows the error hint color, so its watcher resets the
     * color once and not on every keystroke.
     */
    private boolean titleErrorShown = false;
    private boolean messageErrorShown = false;

    /**
     * This holds the most recent createMessage call, so that a new send can cancel the one still
     * in flight.
     */
    private Call<BaseModel<Void>> pendingRequest;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    /**
     * The steps run in order and each one can stop the send. Validation shows its own alert, the
     * network check shows an alert with no connection, and only then is a request built.
     */
    public void sendMessage() {
        if (!validateInputs()) {
            return;
        }


        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }

        CreateMessageRequestModel model = new CreateMessageRequestModel(StringUtils.getText(titleField), StringUtils.getText(messageField));

        // This cancels the earlier request before starting a new one, so repeated taps leave only
        // the latest request pending.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        // The request carries the member token from getMemberToken together with the model built
        // from the trimmed or raw field text that StringUtils.getText returns.
        pendingRequest = GarnofenApplication.getInstance().getWebApi().createMessage(getMemberToken(), model);

        pendingRequest.enqueue(new GarnofenCallback<BaseModel<Void>>() {
            @Override
            public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
                // The success alert is shown only while the fragment is added and not detached, the same
                // guard getSafeString uses.
                if (isAdded() && !isDetached()) {
                    showMessageAlert(getString(R.string.success_write_message), true);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<Void> data) {
                // API errors reach handleApiErrors only while the fragment is attached, which
                // avoids touching a detached fragment's UI.
                if (isAdded() && !isDetached()) {
                    handleApiErrors(errorList, code, false);
                }
            }
        });
    }

    /**
     * Both fields are checked even when the first one fails, so every empty field is marked at
     * once. Example: an empty title and a filled message paint only the title hint, set
     * titleErrorShown and return false. Either way at most one alert is shown.
     */
    protected boolean validateInputs() {
        boolean result = true;

        if (EmptyUtils.isEmptyText(titleField.getText())) {
            GarnofenTool.setErrorHintColor(context, titleField);
            titleErrorShown = true;
            result = false;
        }

        if (EmptyUtils.isEmptyText(messageField.getText())) {
            GarnofenTool.setErrorHintColor(context, messageField);
            messageErrorShown = true;
            result = false;
        }

        if (!result) {
            showAlertResource(-1, "", R.string.lutfen_tum_alanlari_doldurunuz);
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // Only the send button is handled. The keyboard is hidden before validation so the alert
        // is not covered.
        if (v.getId() == R.id.gonder) {
            GarnofenTool.hideKeyboard(v);
            sendMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NewRelic.setInteractionName(TAG);
    }


    @Override
    protected void setupViews(View view) {
        // The flags are reset because the view may be rebuilt with fresh fields, and a stale flag
        // would otherwise repaint a hint that was never in the error color.
        titleErrorShown = false;
        messageErrorShown = false;

        setupToolbar(view, -1, R.string.mesaj_yaz);

        titleField = (EditText) view.findViewById(R.id.baslik);
        messageField = (EditText) view.findViewById(R.id.mesaj);

        titleField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before the text changes, so the first edit after a failed validation
                // turns the hint back to blue.
                if (titleErrorShown) {
                    GarnofenTool.setBlueHintColor(getActivity(), titleField);
                    titleErrorShown = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        messageField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (messageErrorShown) {
                    GarnofenTool.setBlueHintColor(getActivity(), messageField);
                    messageErrorShown = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        view.findViewById(R.id.gonder).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_message;
    }
}
