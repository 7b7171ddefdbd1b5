package com.sg.melnovik;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
