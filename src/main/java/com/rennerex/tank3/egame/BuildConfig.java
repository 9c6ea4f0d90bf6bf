package com.rennerex.tank3.egame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
