/* Stand-in for Google Play Games services: receives a request's result. */
package com.google.android.gms.common.api;

public interface ResultCallback {
	void onResult(Result result);
}
