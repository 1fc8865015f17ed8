/* Stand-in for Google Play Games services: a request's result, handed to the callback once one is set. */
package com.google.android.gms.common.api;

public class PendingResult {
	private final Result result;

	public PendingResult(Result result) {
		this.result = result;
	}

	/**
	 * Calls back at once on the calling thread in this stub, unlike Play services, which delivers
	 * the result later on the main thread.
	 */
	public void setResultCallback(ResultCallback callback) {
		callback.onResult(result);
	}
}
