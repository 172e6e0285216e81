package com.dortanor.horsephotoeditor;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
