/*
 * Read-messages tab: it lists messages of the READ type, opens a message's detail screen on click,
 * and asks for the next page when the user scrolls to the end.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.mymessages;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.garnofen.webapi.account.model.Message;
import com.ixdevel.garnofen.android.store.R;

public class OkunmusMesajlarFragment extends BaseYeniOkunmusMesajlarFragment {

    private NavController navController;

    @Override
    public String getMessageType() {
        return MessageParameter.READ;
    }

    @Override
    public void showEmptyMessage() {
        emptyText.setText(R.string.su_anda_okunmus_mesajiniz_bulunmamaktadir);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before super.onViewCreated(), which starts the first page request.
        navController = Navigation.findNavController(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

        // The list returns the Message stored at the clicked position.
        Message selectedMessage = (Message) arg0.getItemAtPosition(position);

        navController.navigate(MyMessagesFragmentDirections.toMessageDetail(selectedMessage.getId()));
    }

    /**
     * True only while a touch scroll or fling is in progress, so layout changes that call onScroll
     * without user scrolling do not load a page.
     */
    private boolean scrolling = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row is visible when first plus visible equals the total, for example 5 + 5 ==
        // 10 with 10 rows.
        if (scrolling && firstVisibleItem + visibleItemCount == totalItemCount && !firstPage) {
            // The end-of-list check is repeated here together with !loading, so a page already
            // being fetched is not requested again.
            if (firstVisibleItem + visibleItemCount == totalItemCount && !loading) {
                /* load more messages */
                loadMessages(MessageParameter.READ);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any other scroll state, such as idle, sets the flag back to false.
        scrolling = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
    }


}
