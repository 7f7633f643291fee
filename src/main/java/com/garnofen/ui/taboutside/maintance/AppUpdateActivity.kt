/*
 * Shows the app update screen and binds AppUpdateViewModel to its layout. Three of the view
 * model's LiveData events are turned into actions here: opening the store listing, opening this
 * app's system settings page, or finishing. Downloading and installing come from
 * ApkInstallActivity. The back button does nothing on this screen, and destroying it switches off
 * the debug flag on PlatformManager.
 */
package com.garnofen.ui.taboutside.maintance

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.garnofen.base.GarnofenApplication
import com.garnofen.di.Injectable
import com.garnofen.utils.PlatformManager
import com.ixdevel.garnofen.android.databinding.ActivityAppUpdateBinding
import com.ixdevel.garnofen.android.store.R
import javax.inject.Inject

class AppUpdateActivity : ApkInstallActivity(), Injectable {

    companion object {

        /**
         * CLEAR_TASK with NEW_TASK makes this activity the only one in its new task, so the
         * screens beneath it are removed.
         */
        fun newIntent(context: Context): Intent{
            return Intent(context, AppUpdateActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        fun openStore() {
            val applicationContext = GarnofenApplication.getInstance().applicationContext
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ixdevel.garnofen.android.store"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                applicationContext.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.ixdevel.garnofen.android.store"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                applicationContext.startActivity(intent)
            }

        }
    }

    /**
     * Must be injected before onCreate reaches ViewModelProviders, or the lateinit access throws.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var binding: ActivityAppUpdateBinding
    private lateinit var viewModel: AppUpdateViewModel

    private fun observeViewModel() {
        viewModel.storeRequested.observe(this, Observer {
            openStore()
        })

        viewModel.installDone.observe(this, Observer {
            openAppSettings()
            // The update-required state is cleared and the info text switched to the install
            // prompt 500 ms after the settings screen is launched.
            Handler().postDelayed({
                binding.setUpdateRequired(false)
                binding.appUpdateInfoText.text = getString(R.string.install_new_version)
            }, 500)
        })

        viewModel.finishRequested.observe(this, Observer {
            finish()
        })
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppUpdateBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The view model must be assigned before observeViewModel runs, since the observers read
        // it.
        viewModel = ViewModelProviders.of(this, factory).get(AppUpdateViewModel::class.java)
        binding.setViewModel(viewModel)

        observeViewModel()
    }

    /**
     * Empty override, so the back button can't leave the update screen.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        PlatformManager.getInstance().debugEnabled = false
    }
}
