/* Stand-in for the StartApp ad SDK: an ad, as its listeners see it. */
package com.zalvebex.sa.android.publish;

public interface Ad {
}
