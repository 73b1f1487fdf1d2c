package com.milevo.SKZOMVA;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
