package com.bralevio.qlwangming;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
