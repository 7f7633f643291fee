/*
 * Shows a titled text that arrives in one of two ways, chosen by intent extras. Either a string
 * resource is rendered as HTML in a scrolling TextView, or a WebView is filled with the membership
 * contract fetched from the web API. In text mode, two site paths found inside the text become
 * clickable spans that open the personal-data and privacy screens. The pending contract call is
 * stored, so a repeat load or onPause cancels it. Its callback shows and dismisses the loading
 * dialog and turns failures and API errors into dialogs.
 */
package com.garnofen.ui.taboutside.about;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.uyeislemleri.GizlilikActivity;
import com.garnofen.ui.taboutside.uyeislemleri.KisiselVerileriKorumaActivity;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.Contract;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TextShowActivity extends BaseFragmentActivity {
    protected static final String TAG = "TextShowActivity";
    private TextView textView;
    private Call<BaseModel<Contract>> contractCall;
    private WebView webView;

    private void loadContract() {
        // Any earlier request is cancelled first, so only the latest response can reach
        // showContract.
        if (contractCall != null) {
            contractCall.cancel();
        }
        showLoadingDialog();
        contractCall = GarnofenApplication.getInstance().getWebApi().getMembershipContract();
        contractCall.enqueue(new GarnofenCallback<BaseModel<Contract>>() {
            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(Call<BaseModel<Contract>> call, Throwable t) {
                showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onSuccess(Call<BaseModel<Contract>> call, Response<BaseModel<Contract>> response) {
                // A null response, body or data leaves the WebView blank and shows no error.
                if (response != null && response.body() != null) {
                    Contract data = response.body().getData();
                    if (data != null) {
                        showContract(data);
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<Contract> baseModel) {
                // Errors are dropped once the activity is finishing, so no dialog opens on a
                // closing screen.
                if (!isFinishing()) {
                    handleApiErrors(errorList, statusCode, true);
                }
            }
        });
    }

    private void applyClickableLinks() {
        // urls and the span array are parallel: the span at index i is attached around the text
        // where urls[i] is found.
        String[] urls = new String[2];

        ClickableSpan kisiselVeriKorumaSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(TextShowActivity.this, KisiselVerileriKorumaActivity.class));
            }
        };
        urls[0] = "/kisisel-verileri-koruma/beyan";

        ClickableSpan gizlilikPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(TextShowActivity.this, GizlilikActivity.class));
            }
        };
        urls[1] = "/gizlilik/gizlilik-politikamiz";

        setClickableSpans(textView, urls, new ClickableSpan[]{kisiselVeriKorumaSpan, gizlilikPolicySpan});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_text_show);
        NewRelic.setInteractionName(TAG);

        textView = (TextView) findViewById(R.id.tv_text_show);
        ScrollView sv = (ScrollView) findViewById(R.id.sv_text_show);
        webView = (WebView) findViewById(R.id.web_view_text_show);

        final Intent intent = getIntent();
        if (intent != null) {
            int headerResId = intent.getIntExtra("header_res_id", -1);
            int stringResId = intent.getIntExtra("str_res_key", -1);
            int toPage = intent.getIntExtra("to_page", -1);

            // A string resource id selects text mode. Otherwise the WebView is shown, and only a
            // to_page value of 1 loads the contract, so any other value leaves the WebView empty.
            if (stringResId != -1) {
                sv.setVisibility(View.VISIBLE);
                setTitleText(-1, headerResId);

                textView.setMovementMethod(new ScrollingMovementMethod());
                String string = getString(stringResId);

                // The text must be set before applyClickableLinks, because setClickableSpans
                // searches the displayed text for the paths and rebuilds it as a spannable.
                textView.setText(Html.fromHtml(string, null, new UlTagHandler()));
                applyClickableLinks();
            } else {
                setTitleText(-1, headerResId);
                webView.setVisibility(View.VISIBLE);

                if (toPage == 1) {
                    loadContract();
                }
            }
        } else {
            // Without an intent there is nothing to show, so the screen closes at once.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling on pause keeps the callback from updating a screen that is leaving.
        if (contractCall != null) {
            contractCall.cancel();
        }
    }

    public void setClickableSpans(final TextView textView, final String[] urls, final ClickableSpan[] clickableSpans) {
        final SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < urls.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String indexUrl = urls[i];
            // The span runs from 23 characters before the path to one character past its end. For
            // example, a path of length 30 found at index 100 gives start 77 and end 30 + 77 + 24
            // = 131. If a path is absent, indexOf returns -1 and the start becomes -24, which
            // setSpan rejects with an exception.
            int startInd = textView.getText().toString().indexOf(indexUrl) - 23;
            int endIndex = indexUrl.length() + startInd + 24;
            spannableString.setSpan(clickableSpan, startInd, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight
        // LinkMovementMethod is what makes ClickableSpan taps fire, and it replaces the
        // ScrollingMovementMethod set in onCreate.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public void showContract(Contract response) {
        String data = response.getContent();
        String html = "<html>\n" +
                "  <style type=\"text/css\"> \n" +
                "   @font-face { \n" +
                "       font-family: MyFont; \n" +
                "       src: url(\"file:///android_asset/fonts/Ubuntu-R.ttf\") \n" +
                "   } \n" +
                "   body { \n" +
                "       font-family: MyFont; \n" +
                "       font-size: 14px; \n" +
                "       color: #22494e; \n" +
                "   } \n" +
                "  </style> \n" +
                "  <body>\n" +
                data +
                "  </body>\n" +
                "</html>";

        // A color of 0 is fully transparent, so the layout behind the WebView shows through.
        webView.setBackgroundColor(0);
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The last argument is the history URL, passed as the literal string "null" rather than a
        // null reference.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "null");
        webView.invalidate();

    }
}
