/*
 * Shows a dialog that can't be cancelled and offers an update. Its positive button opens the store
 * listing through AppUpdateActivity.openStore, and its negative button closes the activity. The
 * activity also finishes when a download inherited from ApkInstallActivity terminates, and it
 * ignores the back button.
 */
package com.garnofen.ui.taboutside.maintance

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixdevel.garnofen.android.store.R

class OptionalUpdateActivity : ApkInstallActivity() {


    companion object {

        fun newIntent(context: Context): Intent {
            val intent = Intent(context, OptionalUpdateActivity::class.java)
            // The assignment replaces any other flags; NEW_TASK lets callers start it from a
            // non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

    private fun showUpdateDialog() {
        val builder = AlertDialog.Builder(this)

        // The store opens on top, and this activity stays open beneath it.
        builder.setPositiveButton(R.string.simdi_yukle) { _, _ -> AppUpdateActivity.openStore() }
        builder.setNegativeButton(R.string.daha_sonra_yukleyecegim) { dialog, _ ->
            dialog.dismiss()
            this@OptionalUpdateActivity.finish()
        }
        // With back presses also ignored, the dialog buttons are the only way to leave.
        builder.setCancelable(false)
        builder.setMessage(R.string.uygulamanin_guncel_versiyonu_var)

        val dialog = builder.create()
        dialog?.show()
    }

    override fun onDownloadFinished() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_optional_update)

        showUpdateDialog()
    }

    override fun onBackPressed() {}
}
