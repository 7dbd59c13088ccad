package com.velrara.yyb;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
