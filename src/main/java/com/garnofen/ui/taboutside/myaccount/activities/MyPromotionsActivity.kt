/*
 * Opens the account promotion-entry page in the base webview screen with a close button and the
 * promotions title, reusing the common webview layout.
 */
package com.garnofen.ui.taboutside.myaccount.activities

import com.garnofen.base.BaseWebviewActivity
import com.garnofen.utils.BuildParameters
import com.ixdevel.garnofen.android.store.R

class MyPromotionsActivity : BaseWebviewActivity() {

    override fun getUrl(): String
        = BuildParameters.siteUrl + "/hesabim/promosyon-girisi" + "?HibritView=1"

    override fun initData() {
        setTitleText(R.string.kapat, R.string.my_promotions_title)
    }

    override fun getLayoutId(): Int = R.layout.activity_webview
}
