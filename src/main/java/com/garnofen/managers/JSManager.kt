/*
 * Keeps a downloadable JavaScript score calculator in step with a version string sent by the
 * server. checkVersion loads the current file once and, when a different non-empty version
 * arrives, downloadJS fetches it into JS_FILE and then reloads it through JSScoreUtils. The
 * version is written to shared preferences only after the download stream succeeds.
 * markJsAsSuccess later copies JS_FILE to JS_SUCCESS_FILE and records that version as the last one
 * marked successful.
 */
package com.garnofen.managers

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import com.garnofen.base.GarnofenApplication
import com.garnofen.utils.BuildParameters
import com.garnofen.utils.JSScoreUtils
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.commons.io.FileUtils
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
object JSManager {
    private var initialized: Boolean = false

    /**
     * This is the version targeted in memory. It runs ahead of jsVersion while a download is
     * pending and is reset to the stored version if that download fails.
     */
    private var currentVersion: String? = null
    private var jsVersion: String? = null
    private var successVersion: String? = null

    private val appContext: Context

    /**
     * Reads the stored version lazily. While the preference is absent the cache stays null, so
     * each call reads the preferences again.
     */
    fun getVersion(): String? {
        if (jsVersion == null) {
            jsVersion = readPreference("JS_VERSION")
        }
        return jsVersion
    }

    private fun getSuccessVersion(): String? {
        if (successVersion == null) {
            successVersion = readPreference("JS_SUCCESS_VERSION")
        }
        return successVersion
    }

    private fun readPreference(key: String): String? {
        val prefs = appContext.getSharedPreferences("JS_MANAGER", Context.MODE_PRIVATE)
        return prefs.getString(key, null)
    }

    private fun saveSuccessVersion(version: String?) {
        val prefs = appContext.getSharedPreferences("JS_MANAGER", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("JS_SUCCESS_VERSION", version)
        editor.apply()
    }

    private fun saveVersion(version: String?) {
        val prefs = appContext.getSharedPreferences("JS_MANAGER", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("JS_VERSION", version)
        editor.apply()
    }

    private fun setSuccessVersion(version: String?) {
        successVersion = version
        saveSuccessVersion(version)
    }

    fun setVersion(version: String?) {
        jsVersion = version
        saveVersion(version)
    }

    init {
        appContext = GarnofenApplication.getInstance().applicationContext
        // Starting from the stored version means a restart does not download the same version
        // again. With "5" stored, checkVersion("5") does nothing, while checkVersion("6") starts a
        // download.
        currentVersion = getVersion()
    }

    fun markJsAsSuccess() {
        try {
            // Skips the copy when this version has already been marked, so repeated calls do no
            // file work.
            if (currentVersion == getSuccessVersion()) {
                return
            }

            val cw = ContextWrapper(appContext)

            val jsFile = cw.getFileStreamPath("JS_FILE")
            val jsSuccessFile = cw.getFileStreamPath("JS_SUCCESS_FILE")

            if (!jsFile.exists()) {
                return
            }

            // The third argument keeps the source file's modification date on the copy.
            FileUtils.copyFile(jsFile, jsSuccessFile, true)

            setSuccessVersion(currentVersion)
            Timber.tag("JSManager").d("JS File Saved as Success!")

        } catch (e: Exception) {
            Timber.d(e)
            Timber.tag("JSManager").d("JS File Not Saved as Success!")
        }

    }

    @SuppressLint("CheckResult")
    private fun downloadJS(version: String) {
        Observable.just(version)
                .subscribeOn(Schedulers.newThread())
                .map {
                    val url = "${BuildParameters.scUrl}/$it/www/LSCalculator.min.js"
                    val request = Request.Builder().addHeader("Accept", "application/javascript").url(url).build()
                    val response = OkHttp3Instrumentation.newCall(OkHttpClient(), request).execute()
                    response.use {
                        if (response.code() == 200) {
                            response.body()?.bytes()?.run {
                                writeJsFile(this)
                            }
                        } else {
                            // A non-200 response is turned into an error so that the error handler
                            // below reverts currentVersion.
                            throw Exception("")
                        }
                    }
                }
                .doAfterTerminate {
                    // Runs after either success or failure, so the calculator is reloaded from
                    // whatever file is on disk at that point.
                    JSScoreUtils.loadJSFile()
                }
                .subscribe({
                    setVersion(currentVersion)
                }, {
                    // Going back to the stored version lets a later checkVersion with the same
                    // failed version, say "6" while "5" is stored, try the download again.
                    currentVersion = getVersion()
                })
    }

    fun checkVersion(scversion: String) {
        Timber.tag("JSManager").d("Incoming JS Version -> ($scversion) / Current JS Version -> $currentVersion \n\n")
        if (!initialized) {
            initialized = true
            JSScoreUtils.loadJSFile()
        }

        // An empty version is ignored even when it differs from currentVersion.
        if (scversion != currentVersion && scversion.length > 0) {

            Timber.tag("JSManager").d("JS File Downloading -> ($scversion)")
            currentVersion = scversion

            initialized = true
            downloadJS(scversion)
        }
    }

    private fun writeJsFile(bytes: ByteArray) {
        try {
            val fos = appContext.openFileOutput("JS_FILE", Context.MODE_PRIVATE)
            fos.use { it.write(bytes) }
        } catch (e: IOException) {
            Timber.d(e)
            // The exception is rethrown so the download stream fails and its error handler
            // restores the stored version.
            throw e
        }

        Timber.tag("JSManager").d("JS File Saved!")
    }
}
