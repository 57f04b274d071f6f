package com.daltetia.pettime;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
