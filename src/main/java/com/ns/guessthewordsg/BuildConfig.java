package com.ns.guessthewordsg;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
