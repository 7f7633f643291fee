package com.garnofen.ui.taboutside.maintance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model of the mandatory update screen. Each button of activity_app_update posts one event
 * that AppUpdateActivity observes: update opens the store, later opens the install step and
 * cancel asks to finish.
 */
public class AppUpdateViewModel extends ViewModel {

    private final MutableLiveData<Boolean> storeRequested = new MutableLiveData<>();
    private final MutableLiveData<Boolean> installDone = new MutableLiveData<>();
    private final MutableLiveData<Boolean> finishRequested = new MutableLiveData<>();

    public LiveData<Boolean> getStoreRequested() {
        return storeRequested;
    }

    public LiveData<Boolean> getInstallDone() {
        return installDone;
    }

    public LiveData<Boolean> getFinishRequested() {
        return finishRequested;
    }

    public void onUpdateClicked() {
        storeRequested.setValue(true);
    }

    public void onLaterClicked() {
        installDone.setValue(true);
    }

    public void onCancelClicked() {
        finishRequested.setValue(true);
    }
}
