package com.POS.manager.white;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
