package com.pelmenex.modernlivepaper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
