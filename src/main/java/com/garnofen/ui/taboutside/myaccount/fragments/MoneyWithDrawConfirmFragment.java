/*
 * Shows the confirmation screen after a money withdrawal request. Its button restarts
 * AllTabActivity with a "withdraw" extra set to true, clearing the activities above it, and
 * finishes the current activity. clear is an empty override.
 */
package com.garnofen.ui.taboutside.myaccount.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.ixdevel.garnofen.android.store.R;

public class MoneyWithDrawConfirmFragment extends BaseTabFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_withdraw_confirm_layout, container, false);
        // If the fragment is no longer attached to a context, the tap is ignored.
        view.findViewById(R.id.go_program_btn).setOnClickListener(v -> {
            if (getContext() == null)
                return;
            Intent mIntent = new Intent(getContext(), AllTabActivity.class);
            mIntent.putExtra("withdraw",true);
            // CLEAR_TOP removes the activities above an existing AllTabActivity, and NEW_TASK lets
            // the start work from a context other than an activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ContextCompat.startActivity(getContext(), mIntent, null);
            // Finishing the host activity means back navigation does not return to this
            // confirmation screen.
            getActivity().finish();

        });

        return view;
    }

    @Override
    public void clear() {

    }
}
