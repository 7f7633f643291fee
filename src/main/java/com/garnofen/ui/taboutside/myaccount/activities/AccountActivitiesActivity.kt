/*
 * Shows the account transactions web page with a close button and title. Back first steps through
 * the WebView's own history and closes the screen only when no earlier page remains.
 */
package com.garnofen.ui.taboutside.myaccount.activities

import com.garnofen.base.BaseWebviewActivity
import com.garnofen.utils.BuildParameters
import com.ixdevel.garnofen.android.store.R

class AccountActivitiesActivity : BaseWebviewActivity() {

    override fun getUrl(): String
        = "${BuildParameters.siteUrl}/hesabim/hesap-hareketleri?HibritView=1"

    override fun initData() {
        setTitleText(R.string.kapat, R.string.account_activities_uppercase)
    }

    override fun onBackPressed() {

        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_webview
}
