/* Stand-in for the LiveRail ad SDK: a VPAID event, named by its type (AdLoaded, AdStarted, ...). */
package com.zalvebex.lr.library.events;

public class VPAIDEvent {
	private final String type;

	public VPAIDEvent(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
