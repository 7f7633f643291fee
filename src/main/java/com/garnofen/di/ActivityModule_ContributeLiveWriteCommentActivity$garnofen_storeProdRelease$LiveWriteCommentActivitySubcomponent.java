/*
 * Declares the Dagger Android subcomponent that injects LiveWriteCommentActivity, with a Factory
 * interface that builds one for each activity instance.
 */
package com.garnofen.di;

import com.garnofen.ui.tabstack.program.fragments.oranlar.LiveWriteCommentActivity;

import dagger.android.AndroidInjector;

public interface ActivityModule_ContributeLiveWriteCommentActivity$garnofen_storeProdRelease$LiveWriteCommentActivitySubcomponent extends AndroidInjector<LiveWriteCommentActivity> {
  interface Factory extends AndroidInjector.Factory<LiveWriteCommentActivity> {}
}
