/* Stand-in for the Adobe AIR runtime's extension API. */
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
}
