/* Stand-in for Google Play Games services: the answer to a request. */
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
