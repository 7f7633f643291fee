package com.garnofen.ui.tabstack.livebroadcast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.broadcast.model.SteamAccessResponse;
import com.garnofen.webapi.broadcast.model.StreamLog;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the full-screen broadcast screens: fetches the stream URL of broadcastId and hands it to
 * playBroadcast, reports each playback to the server and shows the screen's message dialog.
 */
public abstract class WatchLiveBroadcastMainActivity extends BaseFragmentActivity {
    protected int broadcastId;
    protected AlertDialog messageDialog;
    /**
     * Set to skip the finish of the next closeBroadcast.
     */
    protected boolean keepActivityOpen;

    protected abstract int getLayoutId();

    protected abstract void setupViews();

    protected abstract void closeBroadcast();

    protected abstract void playBroadcast(String videoUrl);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupViews();
    }

    /**
     * Full screen, with the screen kept on while the broadcast is open.
     */
    protected void setupCommonViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The loading dialog stays up until playBroadcast closes it; an error closes it and offers to
     * leave the screen.
     */
    protected void loadBroadcast(int id) {
        showLoadingDialog();
        GarnofenApplication.getInstance().getWebApi().getSteamAccess(getMemberToken(), id)
                .enqueue(new GarnofenCallback<BaseModel<SteamAccessResponse>>() {
                    @Override
                    public void onDismissDialog() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Call<BaseModel<SteamAccessResponse>> call,
                            Response<BaseModel<SteamAccessResponse>> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            playBroadcast(response.body().getData().getStreamUrl());
                        } else {
                            onLoadFailed(getString(R.string.islem_basarisiz));
                        }
                    }

                    @Override
                    public void onGarnofenErrorListWithData(int httpCode, List<GarnofenApiError> errorList,
                            BaseModel<SteamAccessResponse> data) {
                        onLoadFailed(errorList != null && !errorList.isEmpty()
                                ? errorList.get(0).getMessage() : getString(R.string.islem_basarisiz));
                    }
                });
    }

    private void onLoadFailed(String message) {
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        showAlertDialog(-1, message, (dialog, which) -> closeBroadcast(), false);
    }

    /**
     * Tells the server which stream was opened for broadcastId; an empty error means it started.
     */
    protected void reportPlaybackStatus(String videoUrl, String errorMessage) {
        GarnofenApplication.getInstance().getWebApi()
                .postStreamLog(new StreamLog(broadcastId, videoUrl, errorMessage))
                .subscribeOn(Schedulers.io())
                .subscribe(ResponseBody::close, Throwable::printStackTrace);
    }

    /**
     * A single OK button runs listener. Titles of -1 or below leave the dialog untitled.
     */
    protected void showAlertDialog(int titleId, String message, DialogInterface.OnClickListener listener,
            boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (titleId > 0) {
            builder.setTitle(titleId);
        }
        builder.setMessage(message).setCancelable(cancelable).setPositiveButton(R.string.ok, listener);
        messageDialog = builder.create();
        messageDialog.show();
    }
}
