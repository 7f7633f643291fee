/*
 * Lets the user point the app at one of four environments by setting all five preference lists in
 * a hosted preference fragment to the same value, then restarting the app so the choice applies.
 * onCreate loads the value array, wires the buttons and adds the fragment under a tag. onClick
 * finds the fragment by that tag and passes the value at index 0 to 3. Restart opens the splash
 * screen in a new task and then ends the process.
 */
package com.garnofen.ui.taboutside.myaccount

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat

import com.garnofen.ui.taboutside.splash.SplashActivity
import com.ixdevel.garnofen.android.store.R

class EnvironmentSwitcherActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * The preference screen is inflated from an XML resource, and its five list preferences are
     * looked up by key afterwards, so setEnvironment changes nothing until onCreatePreferences has
     * run.
     */
    class EnvironmentSwitcherFragment : PreferenceFragmentCompat() {

        private var apiPreference: ListPreference? = null
        private var gwPreference: ListPreference? = null
        private var garnofenPreference: ListPreference? = null
        private var rtPreference: ListPreference? = null
        private var bultenPreference: ListPreference? = null

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.environment_switcher, rootKey)

            apiPreference = findPreference("api")
            gwPreference = findPreference("gw")
            garnofenPreference = findPreference("garnofen")
            rtPreference = findPreference("rt")
            bultenPreference = findPreference("bulten")
        }

        /**
         * Each list gets the same value. A key missing from the XML leaves its field null, and the
         * ?. call skips it.
         */
        fun setEnvironment(value: String) {
            apiPreference?.value = value
            gwPreference?.value = value
            garnofenPreference?.value = value
            rtPreference?.value = value
            bultenPreference?.value = value
        }
    }

    private val fragmentTag = "EnvironmentSwitcher"

    // Restarts the app from the splash screen so the new environment takes effect
    private fun relaunchApp() {
        val i = Intent(this, SplashActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
        finish()
        // Ending the process after starting the splash activity makes in-memory state start fresh
        // on the next launch, which then reads the newly stored environment values.
        Runtime.getRuntime().exit(0)
    }

    /**
     * Filled from a string-array resource in onCreate. onClick reads indexes 0 to 3, so the array
     * needs at least four entries.
     */
    lateinit var values: Array<String>

    override fun onClick(view: View?) {
        // The non-null cast requires the fragment committed in onCreate to be attached under
        // fragmentTag by the time a button is clicked.
        val fragment =
                supportFragmentManager.findFragmentByTag(fragmentTag) as EnvironmentSwitcherFragment

        val id = view?.id

        when (id) {
            R.id.btn_alfa -> fragment.setEnvironment(values[0])
            R.id.btn_slnt -> fragment.setEnvironment(values[1])
            R.id.btn_stage -> fragment.setEnvironment(values[2])
            R.id.btn_prod -> fragment.setEnvironment(values[3])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_environment_switcher)

        values = resources.getStringArray(R.array.values)

        findViewById<TextView>(R.id.title).text = "Api Ayarları"
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.restart).setOnClickListener { relaunchApp() }
        findViewById<View>(R.id.btn_alfa).setOnClickListener(this)
        findViewById<View>(R.id.btn_slnt).setOnClickListener(this)
        findViewById<View>(R.id.btn_stage).setOnClickListener(this)
        findViewById<View>(R.id.btn_prod).setOnClickListener(this)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
                R.id.container,
                EnvironmentSwitcherFragment(),
                fragmentTag
        )
        fragmentTransaction.commit()
    }
}
