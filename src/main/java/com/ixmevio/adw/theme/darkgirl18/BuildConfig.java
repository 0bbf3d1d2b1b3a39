package com.ixmevio.adw.theme.darkgirl18;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
