/*
 * Exposes an AnnouncementUseCase to the home page through an RxViewModel that adds no logic of its
 * own.
 */
package com.garnofen.ui.tabstack.home.fragments

import com.garnofen.mvvm.RxViewModel
import com.garnofen.ui.tabstack.announcement.AnnouncementUseCase

class HomePageFragmentViewModel constructor(@JvmField val announcementUseCase: AnnouncementUseCase) : RxViewModel()
