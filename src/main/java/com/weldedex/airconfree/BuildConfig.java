package com.weldedex.airconfree;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
