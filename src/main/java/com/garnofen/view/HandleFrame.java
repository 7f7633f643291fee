/*
 * A bar that shows coupon status and can switch between an open and a closed layout. It shows
 * either a status line or an HTML-formatted match count, plus a "show coupon" label. setMatchCount
 * updates the visible views and saves the count and the status text. setClosed clears the
 * children, inflates the other layout, finds its views again and restores that saved state.
 */
package com.garnofen.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdevel.garnofen.android.store.R;

public class HandleFrame extends RelativeLayout {

    private View handleView;
    private TextView statusText;
    private TextView matchCountText;
    private TextView showCouponText;
    private CharSequence emptyText;
    private int matchCount;

    public HandleFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        handleView = layoutInflater != null
                ? layoutInflater.inflate(R.layout.handle_open_new, this, true) : null;

        // Inflate attaches the layout to this frame and returns this frame, so these lookups
        // search the whole frame.
        statusText = handleView.findViewById(R.id.kupon_status);
        matchCountText = handleView.findViewById(R.id.match_count);
        showCouponText = findViewById(R.id.show_coupon_text);
        // Default status string; setMatchCount later replaces it with whatever the status view
        // shows.
        emptyText = context.getString(R.string.kupon_bos);
    }

    public void setClosed(boolean closed) {
        // Removes the old handle before inflating, so views from only one layout are ever present.
        removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        handleView = layoutInflater != null
                ? layoutInflater.inflate(closed ? R.layout.handle_close_new : R.layout.handle_open_new, this, true) : null;
        statusText = handleView.findViewById(R.id.kupon_status);
        matchCountText = handleView.findViewById(R.id.match_count);
        showCouponText = findViewById(R.id.show_coupon_text);
        // Restores the last status text, because the newly inflated views start with their layout
        // defaults.
        statusText.setText(emptyText);
        // Only a positive count is applied again; for 0 or -1 the restored status text is all that
        // carries over.
        if (matchCount > 0) {
            setMatchCount(matchCount);
        }
    }

    public void setMatchCount(int count) {
        // -1 blanks the status line and hides the count, but leaves the show-coupon label as it
        // was.
        if (count == -1) {
            statusText.setVisibility(VISIBLE);
            matchCountText.setVisibility(GONE);
            statusText.setText("");
        } else if (count == 0) {
            statusText.setVisibility(VISIBLE);
            matchCountText.setVisibility(GONE);
            showCouponText.setVisibility(GONE);
            statusText.setText(getContext().getString(R.string.kupon_bos));
        } else {
            statusText.setVisibility(GONE);
            matchCountText.setVisibility(VISIBLE);
            showCouponText.setVisibility(VISIBLE);
            matchCountText.setText(Html.fromHtml(String.format(getContext().getString(R.string.kupon_dolu), count)));
        }
        matchCount = count;
        // Saved so setClosed can show the same status text after it swaps layouts.
        emptyText = statusText.getText();
    }
}
