/*
 * Dagger factory for the Bundle produced by ProgramDetailModule.provideDefaultArgs. Both get() and
 * the static method delegate to the module on every call, with no caching or null check.
 */
package com.garnofen.di.alltab.program.detail;

import android.os.Bundle;

import dagger.internal.Factory;

public final class ProgramDetailModule_ProvideDefaultArgsFactory implements Factory<Bundle> {
  private static final ProgramDetailModule_ProvideDefaultArgsFactory INSTANCE = new ProgramDetailModule_ProvideDefaultArgsFactory();

  @Override
  public Bundle get() {
    return provideDefaultArgs();
  }

  public static Bundle provideDefaultArgs() {
    return ProgramDetailModule.provideDefaultArgs();
  }
}
