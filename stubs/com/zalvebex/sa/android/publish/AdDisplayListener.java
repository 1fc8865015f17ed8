/* Stand-in for the StartApp ad SDK: a shown ad's events. */
package com.zalvebex.sa.android.publish;

public interface AdDisplayListener {
	void adHidden(Ad ad);

	void adDisplayed(Ad ad);

	void adClicked(Ad ad);
}
