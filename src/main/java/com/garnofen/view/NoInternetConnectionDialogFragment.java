/*
 * A fragment with a light cyan full screen whose refresh area, when tapped, forwards to a listener
 * set by the host. The listener can be set or replaced at any time, and taps with no listener do
 * nothing.
 */
package com.garnofen.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ixdevel.garnofen.android.store.R;

/**
 * Shows a no-connection screen whose refresh area notifies the listener.
 */
public class NoInternetConnectionDialogFragment extends Fragment {

    /**
     * Stays null until setConnectionListener is called.
     */
    ConnectionHandlerListener connectionListener;

    public void setConnectionListener(ConnectionHandlerListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.no_internet_connection_dialog_fragment, container, false);
        // Applied in code, so it overrides any background set in the layout file.
        view.setBackgroundColor(getContext().getResources().getColor(R.color.light_cyan));
        RelativeLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are dropped.
                if (connectionListener != null) {
                    connectionListener.onRetryConnection();
                }
            }
        });
        return view;
    }

    /**
     * Implemented by the host to retry the network request when the user taps the refresh area.
     */
    public interface ConnectionHandlerListener {
        void onRetryConnection();
    }
}
