/* Stand-in for the Millennial ad SDK: an ad request's and its overlay's events. */
package com.zalvebex.m1.android;

public interface RequestListener {
	void MMAdOverlayLaunched(MMAd mmAd);

	void MMAdOverlayClosed(MMAd mmAd);

	void MMAdRequestIsCaching(MMAd mmAd);

	void requestCompleted(MMAd mmAd);

	void requestFailed(MMAd mmAd, MMException e);

	void onSingleTap(MMAd mmAd);
}
