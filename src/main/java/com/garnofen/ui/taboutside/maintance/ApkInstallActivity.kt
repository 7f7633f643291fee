/*
 * Downloads the app's APK with RxDownloader and hands the saved file to the system package
 * installer. A permission result with request code 99 whose first entry is granted starts the
 * download. A loading dialog shows while the download runs. The reported path is then resolved to
 * a File and an install intent is launched. Download and install failures both end in the same
 * error dialog, and onDownloadFinished runs after either outcome. The running subscription is kept
 * so onDestroy can dispose of it.
 */
package com.garnofen.ui.taboutside.maintance

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.garnofen.ui.taboutside.base.BaseFragmentActivity
import com.garnofen.utils.BuildParameters
import com.garnofen.utils.rxdownloader.RxDownloader
import com.ixdevel.garnofen.android.store.R
import io.reactivex.disposables.Disposable
import java.io.File

abstract class ApkInstallActivity : BaseFragmentActivity() {

    companion object

    /**
     * Stays null until the first download starts; it is kept so onDestroy can cancel a download
     * still running when the activity is destroyed.
     */
    private var downloadDisposable: Disposable? = null

    private fun showDownloadError() {
        // When the activity is already finishing, nothing is shown.
        if (!isFinishing) {
            dismissLoadingDialog()
            showMessageDialog(-1, -1, getString(R.string.islem_basarisiz))
        }
    }

    /**
     * Invoked after the APK download terminates, whether it succeeded or failed.
     */
    open fun onDownloadFinished() {

    }

    private fun startDownload() {
        // doOnSubscribe shows the loading dialog before the download begins, and doAfterTerminate
        // calls onDownloadFinished after the success or error handler below has run.
        downloadDisposable = RxDownloader(this)
                .download(BuildParameters.appUrl, "garnofen.com.apk", "application/vnd.android.package-archive", false)
                .doOnSubscribe { showLoadingDialog() }
                .doAfterTerminate { onDownloadFinished() }
                .subscribe({
                    dismissLoadingDialog()
                    installFromPath(it)
                }, {
                    showDownloadError()
                })
    }

    override fun onDestroy() {
        if (downloadDisposable != null && !downloadDisposable!!.isDisposed) {
            downloadDisposable?.dispose()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 99 is handled; a denied or empty result, as from a cancelled
            // request, does nothing.
            99 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload()
            }
        }
    }

    private fun installFromPath(path: String) {
        try {
            var apkFile: File? = null
            if (!TextUtils.isEmpty(path) && path.contains("file://")) {
                val file = File(path.replace("file://", ""))
                if (file.exists()) {
                    apkFile = file
                }
            }
            // Otherwise the fixed file name in the public Downloads directory is used, without
            // checking that it exists.
            if (apkFile == null) {
                apkFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "garnofen.com.apk")
            }
            launchInstaller(apkFile)
        } catch (e: Exception) {
            // Any exception while resolving or launching, such as FileProvider rejecting the path
            // or no activity handling the intent, ends in the error dialog.
            showDownloadError()
        }

    }

    private fun launchInstaller(file: File?) {
        if (file != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            val fileUri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
            } else {
                fileUri = Uri.fromFile(file)
            }
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
            // Together these flags start the installer as the only activity in a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            // Lets the installer read the content URI produced above.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } else {
            showDownloadError()
        }
    }
}
