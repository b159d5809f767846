package com.garnevik.MaynardsDP;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
