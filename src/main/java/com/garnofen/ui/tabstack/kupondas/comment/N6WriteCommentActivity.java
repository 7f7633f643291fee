/*
 * Lets the member write a comment on the feed item whose id arrives in the "feed_id" extra set by
 * newIntent, and posts it to the web API. The top button checks that the text is not blank and
 * calls submitComment, which closes the screen once the post succeeds. A server error coded 1101
 * opens the agreement screen. A server error coded 1104 shows a dialog built from the returned
 * contract id, and accepting it sends acceptContract while the written text stays in place.
 * Without a feed id the activity finishes in onCreate.
 */
package com.garnofen.ui.tabstack.kupondas.comment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.login.activities.SozlesmeActivity;
import com.garnofen.utils.Constants;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.PostCommentModel;
import com.garnofen.webapi.kupondas.model.PostCommentResponse;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.garnofen.webapi.utils.SafeParser;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class N6WriteCommentActivity extends BaseFragmentActivity implements View.OnClickListener {
    protected static final String TAG = N6WriteCommentActivity.class.getSimpleName();
    private EditText commentEdit;
    private TextView sendButton;
    /**
     * Only one post and one contract request are tracked. Starting either one cancels the earlier
     * request of the same kind.
     */
    Call<BaseModel<PostCommentResponse>> submitCall;
    Call<BaseModel<Void>> contractCall;
    private String feedId;

    private void submitComment() {
        if (!Utility.isNetworkAvailable(this)) {
            showMessageDialog(-1, -1, getString(R.string.internet_yok));
            return;
        }
        PostCommentModel comment = new PostCommentModel(feedId, SafeParser.replaceNewlines(commentEdit.getText().toString()));
        // A second tap cancels the earlier post before starting a new one, so only the latest post
        // is tracked.
        if (submitCall != null) {
            submitCall.cancel();
        }
        // The loading dialog stays up until the callback's onDismissDialog.
        showLoadingDialog();
        submitCall = GarnofenApplication.getInstance().getWebApi().postComment(getMemberToken(), comment);
        submitCall.enqueue(new GarnofenCallback<BaseModel<PostCommentResponse>>() {
            @Override
            public void onSuccess(Call<BaseModel<PostCommentResponse>> call, Response<BaseModel<PostCommentResponse>> response) {
                // Finishing returns to the comment list, whose onResume reloads from the first
                // page.
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onAuthError(int code, GarnofenApiError apiError) {
                if (!isFinishing()) {
                    // Passes the unauthorized status code with an empty message, so the base
                    // activity's dialog decides what to show.
                    showMessageDialog(-1, Constants.statusUnauthorized, "");
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int httpStatusCode, List<GarnofenApiError> errors, BaseModel<PostCommentResponse> postCommentResponseBaseModel) {
                if (!isFinishing()) {

                    if (errors != null && errors.size() > 0) {
                        // Only the first error in the list decides the branch taken.
                        GarnofenApiError apiError = errors.get(0);
                        // Code 1101 opens the agreement screen with "from" set to "LoginActivity".
                        // The comment is not sent again automatically.
                        if ("1101".equalsIgnoreCase(apiError.getCode())) {
                            Intent intent = new Intent(N6WriteCommentActivity.this, SozlesmeActivity.class);
                            intent.putExtra("from", "LoginActivity");
                            startActivity(intent);
                        } else if ("1104".equalsIgnoreCase(apiError.getCode())) {

                            // Code 1104 needs the contract id from the response data. Without it,
                            // no dialog is shown.
                            if (postCommentResponseBaseModel != null && postCommentResponseBaseModel.getData() != null) {
                                showContractDialog(postCommentResponseBaseModel.getData().getContractId(), apiError.getMessage());
                            }
                        } else {
                            showApiError(errors.get(0), httpStatusCode);
                        }
                    } else {
                        // An error callback with no error list falls back to the generic failure
                        // message.
                        showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
                    }
                }
            }

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }
        });
    }

    private void initViews() {
        commentEdit = (EditText) findViewById(R.id.comment_edit);
        sendButton = (TextView) findViewById(R.id.top_button);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_button:
                // Whitespace-only text counts as blank and shows a warning instead of posting.
                if (!EmptyUtils.isNullOrBlank(commentEdit.getText().toString())) {
                    submitComment();
                } else {
                    showMessageDialog(R.string.uyari, -1, getString(R.string.error_comment_empty));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kupondas_write_comment);
        NewRelic.setInteractionName(TAG);
        setHeaderTexts(-1, R.string.yorum_yaz_b, R.string.gonder);
        Intent intent = getIntent();
        // A missing intent or an empty feed id closes the screen before initViews runs, so the
        // send button is never wired.
        if (intent != null) {
            feedId = intent.getStringExtra("feed_id");
            if (!TextUtils.isEmpty(feedId)) {
                initViews();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("Kupondas-KuponDetay-YorumYap");
    }

    @Override
    public void onDestroy() {
        // Cancels a post still in flight when the screen is destroyed.
        if (submitCall != null) {
            submitCall.cancel();
        }
        super.onDestroy();
    }


    /**
     * Receives the contract id that showContractDialog passes in.
     */
    private void acceptContract(String contractId) {
        // Cancels any earlier contract request before sending this one.
        if (contractCall != null) {
            contractCall.cancel();
        }
        contractCall = GarnofenApplication.getInstance().getWebApi().acceptContract(getMemberToken(), contractId);
        contractCall.enqueue(new GarnofenCallback<BaseModel<Void>>() {
            // Success has no visible effect. The write screen stays open with the text in place,
            // ready to send again.
            @Override
            public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
            }

            @Override
            public void onGarnofenErrorListWithData(int httpStatusCode, List<GarnofenApiError> errors, BaseModel<Void> voidBaseModel) {
                if (!isFinishing()) {
                    handleApiErrors(errors, httpStatusCode, false);
                }
            }

            @Override
            public void onAuthError(int code, GarnofenApiError apiError) {
                if (!isFinishing()) {
                    showMessageDialog(-1, Constants.statusUnauthorized, "");
                }
            }
        });
    }

    @Override
    public void showApiError(GarnofenApiError error, int code) {
        // Uses the server's message with its status code when there is one. Otherwise it shows the
        // generic failure text.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            showMessageDialog(-1, code, error.getMessage());
        } else {
            showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
        }
    }

    private void showContractDialog(final String contractId, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(R.string.uyari);
        builder.setTitle(title);
        // Concatenating with an empty string keeps a null message from reaching toDisplayText
        // directly. The dialog cannot be cancelled, so the member must press one of its two
        // buttons.
        builder.setMessage(Utility.toDisplayText("" + message)).setCancelable(false)
                .setPositiveButton(getString(R.string.vazgec),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(getString(R.string.kabul_ediyorum),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                acceptContract(contractId);
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialogBffNeOne = builder.create();
        // Showing a dialog on an activity that is finishing is skipped.
        if (!isFinishing()) {
            alertDialogBffNeOne.show();
        }
    }

    /**
     * Builds the intent with the "feed_id" extra that onCreate requires. The comment list starts
     * this screen through it.
     */
    public static Intent newIntent(Context context, String feedId) {
        Intent intent = new Intent(context, N6WriteCommentActivity.class);
        intent.putExtra("feed_id", feedId);
        return intent;
    }
}
