/*
 * Shows a confirmation dialog with cancel and play buttons. It reports the choice to an optional
 * listener and then closes itself. setContainsLiveEvent must be called before the dialog is first
 * shown, because setupViews reads the flag during onCreate.
 */
package com.garnofen.base.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdevel.garnofen.android.store.R;

public class OynaDialog extends Dialog implements View.OnClickListener {


    private Context context;
    /**
     * Read only once, in setupViews during onCreate. Changing it afterwards does not update the
     * warning.
     */
    private boolean containsLiveEvent = false;
    private OnDialogListener listener;

    public OynaDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void setupViews() {
        findViewById(R.id.iptal).setOnClickListener(this);
        Button oyna = findViewById(R.id.oyna);
        oyna.setOnClickListener(this);

        TextView canliCekilisUyarisi = findViewById(R.id.contains_live_event);
        // The warning is only ever made visible here. When the flag is false, it keeps the
        // layout's own visibility.
        if (containsLiveEvent) canliCekilisUyarisi.setVisibility(View.VISIBLE);
    }

    /**
     * Both buttons notify the listener, if one is set, before dismissing. A null listener just
     * closes the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iptal:
                if (listener != null)
                    listener.dismiss();
                dismiss();
                break;
            case R.id.oyna:
                if (listener != null)
                    listener.onPlay();
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied to the context before setContentView, so the inflated layout picks
        // it up.
        getContext().setTheme(R.style.Theme_CustomDialog);
        setContentView(R.layout.oyna_sorgula_dialog);
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Returns this, so it can be chained after the constructor.
     */
    public OynaDialog setListener(OnDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void setContainsLiveEvent(boolean containsLiveEvent) {
        this.containsLiveEvent = containsLiveEvent;
    }

    public interface OnDialogListener {
        void onPlay();
        void dismiss();
    }
}
