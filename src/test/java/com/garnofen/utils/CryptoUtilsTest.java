/*
 * Robolectric test of CryptoUtils under a plain Application. It writes one value, checks the raw
 * preference against it, reads it back through a second instance, and reads a key that was never
 * written.
 */
package com.garnofen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Remembered credentials are kept encrypted in the preferences and read back by a new instance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilsTest {

    @Test
    public void storesEncryptedAndReadsBackWithDefaultForMissingKey() {
        Application app = RuntimeEnvironment.getApplication();
        CryptoUtils crypto = new CryptoUtils(app);
        crypto.putStoredValue("password", "secret-1");

        // Reads the raw string under the same key straight from the preferences, which must differ
        // from the plain value.
        String raw = crypto.getPreferences().getString("password", null);
        assertNotEquals("secret-1", raw);
        assertEquals("secret-1", new CryptoUtils(app).getStoredValue("password", ""));
        // userName was never written, so the default that was passed in, "", comes back.
        assertEquals("", crypto.getStoredValue("userName", ""));
    }
}
