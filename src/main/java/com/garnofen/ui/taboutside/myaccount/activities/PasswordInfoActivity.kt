/*
 * Opens the account information page with type=1 in the base webview screen under the password
 * info title. HibritView is joined with & because the path already carries a query.
 */
package com.garnofen.ui.taboutside.myaccount.activities

import com.garnofen.base.BaseWebviewActivity
import com.garnofen.utils.BuildParameters
import com.ixdevel.garnofen.android.store.R

class PasswordInfoActivity : BaseWebviewActivity() {

    override fun getUrl(): String
        = BuildParameters.siteUrl + "/hesabim/bilgilerim?type=1" + "&HibritView=1"

    override fun initData() {
        setTitleText(R.string.kapat, R.string.my_password_info)
    }

    override fun getLayoutId(): Int = R.layout.activity_webview
}
