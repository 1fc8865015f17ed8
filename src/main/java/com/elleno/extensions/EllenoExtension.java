/*
 * Runtime entry point whose only job is handing out contexts; initialize and dispose keep no state
 * and do nothing.
 */
package com.elleno.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Extension entry point; each createContext call returns a new EllenoExtensionContext and ignores
 * its argument.
 */
public class EllenoExtension implements FREExtension {

	@Override
	public FREContext createContext(String arg0) {
		return new EllenoExtensionContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
