/*
 * Shows one message from the member's inbox. onAttach reads the current member. onActivityCreated
 * reads the message id from the "mesaj_id" argument and, only when a member exists, requests the
 * message detail. From the response, the first item's trimmed title, formatted date and HTML
 * content are written into three text views. Links in the content are clickable through
 * SafeLinkMovementMethod, which swallows exceptions raised while handling touches.
 */
package com.garnofen.ui.taboutside.myaccount.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.UtilTime;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.webapi.account.model.MessageDetail;
import com.garnofen.webapi.account.model.MessageDetailItem;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.text.SimpleDateFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MesajDetayFragment extends BaseFragment {

    protected static final String fragmentTag = "MesajDetayFragment";

    /**
     * Set in onAttach. When null, no request is made and the screen stays as laid out.
     */
    private MemberModel member;
    /**
     * Holds -1 when the argument is missing, and that value is sent to the API as it is.
     */
    private int messageId;

    private TextView titleText,  messageText, dateText;

    /**
     * Formats dates as day.month.year followed by 24-hour hours and minutes, in the default
     * locale.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    private void loadMessageDetail() {

        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }

        showLoading();

        GarnofenApplication.getInstance().getWebApi().getMessageDetail(getMemberToken(), messageId).enqueue(new GarnofenCallback<BaseModel<MessageDetail>>() {

            @Override
            public void onSuccess(Call<BaseModel<MessageDetail>> call, Response<BaseModel<MessageDetail>> response) {

                // Any null along the chain, or an empty item list, leaves the views unchanged.
                // Only the first item is ever shown.
                if (response != null && response.body() != null && response.body().getData() != null && response.body().getData().getItems() != null && !response.body().getData().getItems().isEmpty()) {
                    MessageDetailItem item = response.body().getData().getItems().get(0);
                    showMessage(item);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<MessageDetail> errorData) {
                if (isAdded() && !isDetached())
                    handleApiErrors(errorList, statusCode, false);
            }

            @Override
            public void onDismissDialog() {
                dismissLoading();
            }
        });
    }

    @SuppressLint("ShowToast")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        member = MemberManager.getInstance().getMember();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This requires the fragment to have been created with an arguments bundle.
        messageId = getArguments().getInt("mesaj_id", -1);

        if (member != null)
            loadMessageDetail();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("Hesabim-Mesajlarim-MesajDetay");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mesaj_detay_new, container, false);
        setupToolbar(v, -1, R.string.mesaj_detay_header);
        bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        titleText = v.findViewById(R.id.baslik);
        dateText = v.findViewById(R.id.mesaj_date);
        messageText = v.findViewById(R.id.mesaj_text);
        // The second setMovementMethod call replaces this one, so link handling is the movement
        // method that stays in effect.
        messageText.setMovementMethod(new ScrollingMovementMethod());
        messageText.setMovementMethod(new SafeLinkMovementMethod());
    }

    /**
     * A null title is shown as empty text. The date is used directly, so it must be present for
     * the item to display.
     */
    protected void showMessage(MessageDetailItem item) {

        if (item == null)
            return;

        titleText.setText(item.getTitle()!=null?item.getTitle().trim():"");
        dateText.setText(UtilTime.formatMillis(dateFormat, item.getDate().getTime()));
        // The content is treated as HTML, so tags are rendered as styled text and links become
        // clickable spans.
        messageText.setText(Html.fromHtml(item.getContent()));
    }

    /**
     * LinkMovementMethod that ignores exceptions thrown while handling touches on links.
     */
    private static class SafeLinkMovementMethod extends LinkMovementMethod {
        /**
         * Any exception from link touch handling is caught and the touch is reported as consumed,
         * so the text view does not pass it on.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                return super.onTouchEvent(widget, buffer, event);
            }
            catch (Exception x) {
                return true;
            }
        }
    }
}
