/*
 * Declares the Dagger Android subcomponent whose nested Factory creates the injectors used to
 * inject LoginActivity instances.
 */
package com.garnofen.di.alltab;

import com.garnofen.ui.taboutside.login.activities.LoginActivity;

import dagger.android.AndroidInjector;

public interface AllTabActivityModule_ContributeLoginActivity$LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
  interface Factory extends AndroidInjector.Factory<LoginActivity> {}
}
