/*
 * Stores string values in the default SharedPreferences, AES-encrypted under a key derived from a
 * random UUID that is itself kept under "uuid". The constructor reads or creates the UUID and
 * derives the key, and switches to plain mode if derivation fails. putStoredValue and
 * getStoredValue then go through encryptString and decryptString, which use AES/CBC/PKCS5Padding
 * with Base64 NO_WRAP text. Each crypto path falls back to unencrypted Base64 or raw text instead
 * of throwing. A separate "initSecure" flag is read at start and written by setSecureInitialized.
 */
package com.garnofen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class CryptoUtils {

    private static final byte[] zeroIv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private Context appContext;
    private SharedPreferences preferences;
    private String deviceUuid;
    private SecretKeySpec secretKey;
    /**
     * Set when key derivation fails; values are then stored and read as plain text.
     */
    private boolean plainMode = false;
    private boolean secureInitialized = false;

    public CryptoUtils(Context context) {
        initialize(context);
    }

    private void initialize(Context context) {

        // appContext must be set before anything else, because getPreferences builds the
        // preferences lazily from it.
        this.appContext = context.getApplicationContext();
        // Generate UUID if it doesn't exist
        deviceUuid = getPreferences().getString("uuid", null);
        secureInitialized = getPreferences().getBoolean("initSecure", false);

        // When the UUID is missing or empty, a random one is created and committed synchronously
        // so that later runs derive the same key.
        if (TextUtils.isEmpty(deviceUuid)) {
            deviceUuid = UUID.randomUUID().toString();
            getPreferences().edit().putString("uuid", deviceUuid).commit();
        }


        try {
            // Stores the key in secretKey. A failure here turns on plainMode, so putStoredValue
            // and getStoredValue skip encryption from then on.
            secretKey = deriveKey(deviceUuid);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            plainMode = true;
            e.printStackTrace();
        }
    }

    /**
     * Encrypts the UTF-8 bytes of plainText and returns Base64 without line breaks. If encryption
     * throws, it returns the Base64 of the plain bytes unencrypted; if even UTF-8 encoding fails,
     * it returns plainText itself.
     */
    public String encryptString(String uuid, String plainText) {
        try {
            SecretKeySpec key = deriveKey(uuid);
            byte[] encrypted = encryptAes(key, zeroIv, plainText.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            try {
                return Base64.encodeToString(plainText.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e1) {
                return plainText;
            }
        }
    }

    /**
     * In plain mode the stored string is returned as is. Otherwise, a stored value equal to
     * defaultValue (ignoring case) comes back as defaultValue without decryption, and anything
     * else is decrypted with the device UUID.
     */
    public String getStoredValue(String key, String defaultValue) {

        if (plainMode) {
            return getPreferences().getString(key, defaultValue);
        } else {
            String data = getPreferences().getString(key, defaultValue);
            if (data != null && !data.equalsIgnoreCase(defaultValue)) {
                return decryptString(deviceUuid, data);
            } else {
                return defaultValue;
            }
        }
    }

    public void putStoredValue(String key, String value) {
        // Null or empty values skip encryption in every mode and are written as they are.
        if (TextUtils.isEmpty(value)) {
            getPreferences().edit().putString(key, value).commit();
            return;
        }

        if (plainMode) {
            getPreferences().edit().putString(key, value).commit();
        } else {
            String data = encryptString(deviceUuid, value);
            getPreferences().edit().putString(key, data).commit();
        }
    }

    /**
     * Padding rounds the output up to the next 16-byte AES block: 5 input bytes give 16, and 16
     * give 32.
     */
    private byte[] encryptAes(SecretKeySpec key, byte[] iv, byte[] message)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParams);
        return cipher.doFinal(message);
    }

    /**
     * Fetches the default SharedPreferences once. The method is synchronized so that concurrent
     * first calls end up sharing one instance.
     */
    public synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        }
        return preferences;
    }

    public boolean getSecureInitialized() {
        return secureInitialized;
    }

    /**
     * Hashes the password's UTF-8 bytes with SHA-256 to get a 32-byte AES key. The first key is
     * cached in secretKey, and every later call returns that cached key.
     */
    private SecretKeySpec deriveKey(String password) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (secretKey == null) {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            byte[] bytes = password.getBytes("UTF-8");
            digester.update(bytes, 0, bytes.length);
            byte[] key = digester.digest();
            secretKey = new SecretKeySpec(key, "AES");
        }
        return secretKey;
    }

    /**
     * Reverses encryptString: Base64-decode, AES-decrypt, then read as UTF-8. If decryption
     * throws, it returns the decoded bytes as text, which recovers values that encryptString
     * stored through its unencrypted fallback.
     */
    public String decryptString(String uuid, String encryptedText) {
        try {
            SecretKeySpec key = deriveKey(uuid);
            byte[] data = Base64.decode(encryptedText, Base64.NO_WRAP);
            byte[] decrypted = decryptAes(key, zeroIv, data);
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            byte[] data = Base64.decode(encryptedText, Base64.NO_WRAP);
            Timber.e(CryptoUtils.class.getSimpleName(), e.getLocalizedMessage(), e);
            return new String(data);
        }
    }

    /**
     * Key and IV must match those used by encryptAes, or doFinal throws and decryptString takes
     * its fallback.
     */
    private byte[] decryptAes(SecretKeySpec key, byte[] iv, byte[] encrypted)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, key, ivParams);
        return cipher.doFinal(encrypted);
    }

    /**
     * Updates the in-memory flag and commits it under "initSecure", so the next constructor call
     * reads it back.
     */
    public void setSecureInitialized(boolean secureInitialized) {
        this.secureInitialized = secureInitialized;
        getPreferences().edit().putBoolean("initSecure", secureInitialized).commit();
    }
}
