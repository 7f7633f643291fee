/*
 * Forwards a view click to a shared Listener together with the source id fixed at construction.
 * This lets one listener tell many click sources apart.
 */
package com.ixdevel.garnofen.android.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(View callbackArg_0) {
        this.mListener.onViewClicked(this.mSourceId, callbackArg_0);
    }
    public interface Listener {
        void onViewClicked(int sourceId, View callbackArg);
    }
}
