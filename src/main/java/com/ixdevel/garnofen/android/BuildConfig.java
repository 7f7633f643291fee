package com.ixdevel.garnofen.android;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("true");
}
