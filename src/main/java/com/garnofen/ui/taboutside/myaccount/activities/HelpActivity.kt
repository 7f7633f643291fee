/*
 * Opens the site's help page in the shared webview screen under the help title, adding the
 * HibritView query parameter to the address.
 */
package com.garnofen.ui.taboutside.myaccount.activities

import com.garnofen.base.BaseWebviewActivity
import com.garnofen.utils.BuildParameters
import com.ixdevel.garnofen.android.store.R

class HelpActivity : BaseWebviewActivity() {

    override fun getUrl(): String
        = BuildParameters.siteUrl + "/yardim" + "?HibritView=1"

    override fun initData() {
        setTitleText(R.string.kapat, R.string.help)
    }

    override fun getLayoutId(): Int = R.layout.activity_webview
}
