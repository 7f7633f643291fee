package com.garnofen.ui.tabstack.livebroadcast;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.Utility;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.broadcast.model.SteamAccessResponse;
import com.garnofen.webapi.broadcast.model.StreamLog;
import com.garnofen.webapi.utils.GarnofenCallback;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the inline broadcast player: fetches the stream URL of broadcastId, hands it to
 * requestPlayback and reports each playback to the server. The player's controls are set up once
 * its view exists.
 */
public abstract class WatchLiveBroadcastMainFragment extends BaseFragment {
    protected int broadcastId;
    protected SharedPreferences sharedPreferences;
    /**
     * The one dialog the player shows at a time.
     */
    protected AlertDialog playerDialog;
    /**
     * Progress indicator over the player, shown while the stream URL loads.
     */
    protected View progressView;

    protected abstract void setupPlayerControls();

    protected abstract void requestPlayback(String videoUrl);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPlayerControls();
    }

    /**
     * Fetches the stream of the given broadcast; the URL goes to requestPlayback.
     */
    protected void startPlayback(int id) {
        setProgressVisible(true);
        GarnofenApplication.getInstance().getWebApi().getSteamAccess(getMemberToken(), id)
                .enqueue(new GarnofenCallback<BaseModel<SteamAccessResponse>>() {
                    @Override
                    public void onDismissDialog() {
                        setProgressVisible(false);
                    }

                    @Override
                    public void onSuccess(Call<BaseModel<SteamAccessResponse>> call,
                            Response<BaseModel<SteamAccessResponse>> response) {
                        setProgressVisible(false);
                        if (isAdded() && response.body() != null && response.body().getData() != null) {
                            requestPlayback(response.body().getData().getStreamUrl());
                        }
                    }

                    @Override
                    public void onGarnofenErrorListWithData(int httpCode, List<GarnofenApiError> errorList,
                            BaseModel<SteamAccessResponse> data) {
                        setProgressVisible(false);
                        if (isAdded() && !isDetached()) {
                            handleApiErrors(errorList, httpCode, false);
                        }
                    }
                });
    }

    protected void releasePlayer() {
        setProgressVisible(false);
    }

    private void setProgressVisible(boolean visible) {
        if (progressView != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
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
     * After a login for this screen, the broadcast is loaded again.
     */
    protected void handleRequestCode(int requestCode) {
        startPlayback(broadcastId);
    }

    protected void showWarning(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Offers the no-internet screen only while there is no connection.
     */
    protected void showNoInternetDialog() {
        if (!Utility.isNetworkAvailable(context)) {
            showNoInternetScreen();
        }
    }
}
