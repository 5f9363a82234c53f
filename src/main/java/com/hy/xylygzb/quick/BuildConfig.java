package com.hy.xylygzb.quick;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
