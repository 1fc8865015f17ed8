/* Stand-in for the Millennial ad SDK: an ad, as its RequestListener sees it. */
package com.zalvebex.m1.android;

public interface MMAd {
}
