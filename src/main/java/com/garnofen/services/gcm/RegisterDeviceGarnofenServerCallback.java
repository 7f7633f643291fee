package com.garnofen.services.gcm;

/**
 * Result of registering this device's push id with the backend.
 */
public interface RegisterDeviceGarnofenServerCallback {
    void onSuccess();

    void onError();
}
