/*
 * Dagger factory for the Bundle produced by ProgramMainModule.provideDefaultArgs. Both get() and
 * the static method delegate to the module on every call, with no caching or null check.
 */
package com.garnofen.di.alltab.program.list;

import android.os.Bundle;

import dagger.internal.Factory;

public final class ProgramMainModule_ProvideDefaultArgsFactory implements Factory<Bundle> {
  private static final ProgramMainModule_ProvideDefaultArgsFactory INSTANCE = new ProgramMainModule_ProvideDefaultArgsFactory();

  @Override
  public Bundle get() {
    return provideDefaultArgs();
  }

  public static Bundle provideDefaultArgs() {
    return ProgramMainModule.provideDefaultArgs();
  }
}
