/*
 * Declares SharedCouponViewModel, which adds nothing to RxViewModel and gives
 * SharedCouponDetailActivity a view model to bind.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.mytickets

import com.garnofen.mvvm.RxViewModel

class SharedCouponViewModel: RxViewModel()
