/* Stand-in for the Adobe AIR runtime's extension API: the entry point the runtime loads. */
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
