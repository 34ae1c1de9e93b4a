package com.drabefen.animalrun;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
