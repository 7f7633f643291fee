/*
 * Stand-in for dagger.android.support.HasSupportFragmentInjector in its jetified (androidx) form.
 * The registry serves dagger-android-support only for the old support library, whose Fragment
 * type the app's androidx fragments can't meet. Only the member the app calls.
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/** An activity or fragment that hands out the injector of its fragments. */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
