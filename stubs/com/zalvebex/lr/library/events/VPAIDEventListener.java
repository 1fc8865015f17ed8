/* Stand-in for the LiveRail ad SDK: receives the AdView's VPAID events. */
package com.zalvebex.lr.library.events;

public interface VPAIDEventListener {
	void onEvent(VPAIDEvent vpaidEvent);
}
