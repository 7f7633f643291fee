package com.garnofen.ui.taboutside.myaccount.fragments.mymessages;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.JsonTool;
import com.garnofen.webapi.account.model.Message;
import com.ixdevel.garnofen.android.store.R;

/**
 * Tab of unread messages. Opening a message removes it from this list.
 */
public class YeniMesajlarFragment extends BaseYeniOkunmusMesajlarFragment {

    private NavController navController;

    @Override
    public String getMessageType() {
        return MessageParameter.UNREAD;
    }

    @Override
    public void showEmptyMessage() {
        emptyText.setText(R.string.su_anda_okunmamis_mesajiniz_bulunmamaktadir);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        navController = Navigation.findNavController(view);
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The message is read before the removal, because position i refers to the next message
        // afterwards.
        Message message = (Message) adapterView.getItemAtPosition(i);
        messages.remove(i);
        emptyText.setVisibility(EmptyUtils.isEmpty(messages) ? View.VISIBLE : View.GONE);
        // Lowers the member's unread count locally by one for each tap.
        member.setUnreadMessageCount(member.getUnreadMessageCount() - 1);
        // The shortened list is saved to preferences under MessageParameter.UNREAD.
        JsonTool.saveAsJson(preferences, MessageParameter.UNREAD, messages);
        adapter.notifyDataSetChanged();
        navController.navigate(MyMessagesFragmentDirections.toMessageDetail(message.getId()));
    }


    private boolean scrolling = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrolling && firstVisibleItem + visibleItemCount == totalItemCount && !firstPage) {
            if (firstVisibleItem + visibleItemCount == totalItemCount && !loading) {
                /* load more messages */
                loadMessages(MessageParameter.UNREAD);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrolling is never set back to false here, so after the first touch scroll, any later
        // onScroll at the bottom can request a page.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            scrolling = true;
        }
    }
}
