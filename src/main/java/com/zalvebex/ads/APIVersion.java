/*
 * The array's length, three or four, shows which constructor built the version, and it is fixed
 * once set.
 */
package com.zalvebex.ads;

/**
 * A version of three or four numbers, such as 2.3.3 or 2.4.1.1.
 */
public class APIVersion {
    private final int[] numbers;

    public APIVersion(int major, int minor, int patch) {
        numbers = new int[] { major, minor, patch };
    }

    public APIVersion(int major, int minor, int patch, int build) {
        numbers = new int[] { major, minor, patch, build };
    }
}
