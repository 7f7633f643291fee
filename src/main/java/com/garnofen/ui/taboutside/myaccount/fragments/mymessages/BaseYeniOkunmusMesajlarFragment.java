/*
 * Paged message list shared by the message tabs; each subclass supplies the message type and the
 * empty-list text. onCreateView inflates the layout and a footer, shows the loading state, and
 * creates an empty list with its adapter. onViewCreated then requests page 1. Each successful
 * response appends its messages, advances the page counter and clears firstPage. The loading flag
 * is cleared only after a full page of 10, and subclasses read it together with firstPage to
 * decide when scrolling should fetch the next page.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.mymessages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.myaccount.adapters.MesajlarAdapter;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.account.model.Message;
import com.garnofen.webapi.account.model.Messages;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseYeniOkunmusMesajlarFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    /**
     * Subclasses set its text in showEmptyMessage.
     */
    public TextView emptyText;

    protected ListView listView;

    /**
     * Inflated in onCreateView and attached to the list only while a page is loading.
     */
    protected View footerView;

    /**
     * Grows in place as pages arrive, and the adapter is told to refresh after each append.
     */
    protected List<Message> messages;

    protected MesajlarAdapter adapter;

    protected MemberModel member;

    /**
     * Number of the next page to request. It starts at 1 and is incremented after every successful
     * response, even an empty one.
     */
    protected int page = 1;

    /**
     * Set to true when a request starts. Only a full page of 10 or resetMessageList sets it back
     * to false, so after a short or empty page no further page is requested.
     */
    boolean loading = false;

    /**
     * Stays true until the first response is processed, which keeps scroll-triggered loading off
     * until then.
     */
    boolean firstPage = true;

    private void bindViews(View vi) {
        emptyText = (TextView) vi.findViewById(R.id.mesaj);
        listView = (ListView) vi.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        // The empty text is set first and then hidden by the loading state, which shows the list
        // with its footer.
        showEmptyMessage();
        setLoadingState(true);
    }

    /**
     * Override this to show message when there are no items in the list.
     */
    public abstract void showEmptyMessage();

    public abstract String getMessageType();

    /**
     * Replaces the list and the adapter together, and paging starts again from page 1.
     */
    public void resetMessageList() {
        firstPage = true;
        page = 1;
        loading = false;
        messages = new ArrayList<>();
        adapter = new MesajlarAdapter(activity, R.layout.mesaj_row, messages);
        listView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If this gives null, onActivityCreated finishes the host activity.
        member = MemberManager.getInstance().getMember();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (member == null) {
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested once the view exists, with the subclass's message type.
        loadMessages(getMessageType());
    }

    protected void loadMessages(String messageType) {

        // Without a network connection the footer is removed, and the list or the empty text is
        // shown depending on whether any messages are already held.
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            setLoadingState(false);
            return;
        }

        // Set before the request is sent, so scroll callbacks do not start a second load while
        // this one runs.
        loading = true;

        GarnofenApplication.getInstance()
                .getWebApi()
                .getMessages(getMemberToken(), messageType, page).enqueue(new GarnofenCallback<BaseModel<Messages>>() {

            @Override
            public void onSuccess(retrofit2.Call<com.garnofen.webapi.basemodel.BaseModel<com.garnofen.webapi.account.model.Messages>> call, retrofit2.Response<com.garnofen.webapi.basemodel.BaseModel<com.garnofen.webapi.account.model.Messages>> response) {
                // A missing body or data ends the loading display. page and firstPage stay
                // unchanged.
                if (response == null || response.body() == null || response.body().getData() == null) { setLoadingState(false); return; }

                ArrayList<Message> incomingMessages = response.body().getData().getMessageList();
                if (EmptyUtils.isNotEmpty(incomingMessages)) {
                    messages.addAll(incomingMessages);
                    // For example, 10 messages on page 1 clear loading, so reaching the bottom
                    // asks for page 2. 7 messages remove the footer and leave loading true, so no
                    // page 3 is requested.
                    if (incomingMessages.size() == 10) {
                        loading = false;
                    } else {
                        setLoadingState(false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    setLoadingState(false);
                }
                page++;
                firstPage = false;
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errors,BaseModel<Messages> data) {
                if (!isAdded() || isDetached()) { return;}

                handleApiErrors(errors, code, false);

                setLoadingState(false);
            }
        });
    }

    /**
     * true hides the empty text and shows the list with the footer. false removes the footer and
     * shows the list or the empty text, depending on whether any messages are held.
     */
    protected void setLoadingState(boolean ladingProcessActive) {
        if (ladingProcessActive) {
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.addFooterView(footerView, null, false);
        } else {
            if (EmptyUtils.isEmpty(messages)) {
                listView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }

            // An exception while removing the footer is printed and ignored, so the visibility
            // changes above still stand.
            try {
                listView.removeFooterView(footerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yeni_okunmus_mesajlar, container, false);

        // Inflated without a parent because the list adds it as a footer.
        footerView = inflater.inflate(R.layout.listfooter, null, false);

        bindViews(view);

        /* Create list and adapter */
        resetMessageList();

        return view;
    }

    /**
     * Does nothing here. OkunmusMesajlarFragment overrides it to track whether the user is
     * scrolling.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { }
}
