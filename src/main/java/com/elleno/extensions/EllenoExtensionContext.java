/*
 * Bridges an Adobe AIR ActionScript runtime on Android to the static EllenoTrackingManager.
 * getFunctions hands the runtime a table of named FREFunction objects. Each function reads its
 * arguments from the FREObject array, converts them to Java types and forwards them to a private
 * helper, which calls the manager with the current activity. Two read-only maps turn string ids
 * sent from ActionScript into purchase and registration enum values. A conversion failure is
 * logged and the call returns null without reaching the manager; only the three query functions
 * return a value.
 */
package com.elleno.extensions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elleno.asotracking.EllenoTrackingManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EllenoExtensionContext extends FREContext {

	/**
	 * Log tag for every failure message in this class, so all bridge errors can be filtered
	 * together.
	 */
	public static final String TAG = "[EllenoEx]";

    /**
     * Keys are matched exactly and case-sensitively, so "event1" finds nothing and the purchase
     * call is dropped with a log line. The map is wrapped as unmodifiable, so any later put throws
     * UnsupportedOperationException.
     */
    private static final Map<String,EllenoTrackingManager.PurchaseEvent> PurchaseEventMapping;
    static {
        Map<String,EllenoTrackingManager.PurchaseEvent> initPurchaseEventMapping = new HashMap<String, EllenoTrackingManager.PurchaseEvent>();
        initPurchaseEventMapping.put("Event1", EllenoTrackingManager.PurchaseEvent.EVENT1); 
        initPurchaseEventMapping.put("Event2", EllenoTrackingManager.PurchaseEvent.EVENT2); 
        initPurchaseEventMapping.put("Event3", EllenoTrackingManager.PurchaseEvent.EVENT3); 
        initPurchaseEventMapping.put("Event4", EllenoTrackingManager.PurchaseEvent.EVENT4); 
        initPurchaseEventMapping.put("Event5", EllenoTrackingManager.PurchaseEvent.EVENT5); 
        PurchaseEventMapping = Collections.unmodifiableMap(initPurchaseEventMapping);
    }

    /**
     * Only three registration ids exist, so "Event4", which is valid for purchases, returns null
     * here and the registration call is dropped.
     */
    private static final Map<String,EllenoTrackingManager.RegistrationEvent> RegistrationEventMapping;
    static {
        Map<String,EllenoTrackingManager.RegistrationEvent> initRegistrationEventMapping = new HashMap<String, EllenoTrackingManager.RegistrationEvent>();
        initRegistrationEventMapping.put("Event1", EllenoTrackingManager.RegistrationEvent.EVENT1); 
        initRegistrationEventMapping.put("Event2", EllenoTrackingManager.RegistrationEvent.EVENT2); 
        initRegistrationEventMapping.put("Event3", EllenoTrackingManager.RegistrationEvent.EVENT3); 
        RegistrationEventMapping = Collections.unmodifiableMap(initRegistrationEventMapping);
    }

    /**
     * The context holds no resources of its own, so there is nothing to release.
     */
    @Override
    public void dispose() {

    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // Each key is the name the ActionScript side must pass to call a function, so renaming a
        // key breaks those callers. A fresh map and fresh function objects are built on every
        // call.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("ffiInitElleno", new InitEllenoFunction());
        functionMap.put("ffiUploadRegistrationEvent", new UploadRegistrationEventFunction());
        functionMap.put("ffiUploadPurchaseEvent", new UploadPurchaseEventFunction());
        functionMap.put("ffiUploadCustomEvent", new UploadCustomEventFunction());
        functionMap.put("ffiSetAppTrackingEnabled", new SetAppTrackingEnabledFunction());
        functionMap.put("ffiIsAppTrackingEnabled", new IsAppTrackingEnabledFunction());
        functionMap.put("ffiSetClientId", new SetClientIdFunction());
        functionMap.put("ffiGetClientId", new GetClientIdFunction());
        functionMap.put("ffiIsAndroid", new IsAndroidFunction());
        functionMap.put("ffiUploadRegistration", new UploadRegistrationFunction());
        functionMap.put("ffiUploadPurchase", new UploadPurchaseFunction());
        return functionMap;
    }
    
    @SuppressWarnings("unused")
    private void initElleno(){
    	// The manager receives the Application rather than the activity, while every other helper
    	// passes the activity itself.
    	EllenoTrackingManager.initialize( this.getActivity().getApplication() );
    }

    @SuppressWarnings("unused")
    private void uploadRegistration(EllenoTrackingManager.RegistrationEvent RegistrationId){
    	EllenoTrackingManager.uploadRegistration(getActivity(), RegistrationId);
    }

    @SuppressWarnings("unused")
    private void uploadRegistrationEvent(String ellenoExtra){
        EllenoTrackingManager.uploadRegistrationEvent(getActivity(), ellenoExtra);
    }

    @SuppressWarnings("unused")
    private void uploadPurchase(EllenoTrackingManager.PurchaseEvent PurchaseEventId, Double usdAmount, String ellenoExtra){
    	EllenoTrackingManager.uploadPurchase(getActivity(), PurchaseEventId, usdAmount, ellenoExtra);
    }

    @SuppressWarnings("unused")
    private void uploadPurchaseEvent(String coolItemTitle, Double usdAmount, String ellenoExtra){
        EllenoTrackingManager.uploadPurchaseEvent(getActivity(), coolItemTitle, usdAmount, ellenoExtra);
    }
    
    @SuppressWarnings("unused")
    private void uploadCustomEvent() {
        EllenoTrackingManager.uploadCustomEvent(getActivity());
    }

    @SuppressWarnings("unused")
    private void setClientId(String clientId) {
        EllenoTrackingManager.setClientId(getActivity(), clientId);
    }

    @SuppressWarnings("unused")
    private String getClientId() {
        return EllenoTrackingManager.getClientId();
    }

    @SuppressWarnings("unused")
    private void setAppTrackingEnabled(boolean enabled) {
        EllenoTrackingManager.setAppTrackingEnabled(getActivity(), enabled);
    }

    @SuppressWarnings("unused")
    private boolean isAppTrackingEnabled() {
        return EllenoTrackingManager.isAppTrackingEnabled();
    }

    @SuppressWarnings("unused")
    private boolean isAndroid() {
        return true;
    }

    private class InitEllenoFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
        	initElleno();
			return null;
        }
    }

    private class UploadRegistrationEventFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            String extra = null;
            try {
                // A missing argument throws ArrayIndexOutOfBoundsException, and a value of the
                // wrong type throws from getAsString. The generic catch handles both, so the
                // helper is never called.
                extra = freObjects[0].getAsString();
            } catch(Exception e) {
                Log.d(TAG, "FFI Error:");
                e.printStackTrace();
                return null;
            }
            
            uploadRegistrationEvent(extra);
            return null;
        }
    }

    private class UploadPurchaseEventFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {

            String item = null;
            double amount = 0;
            String extra = null;
            try {
            	item = freObjects[0].getAsString();
                // A non-numeric second argument throws here and the whole call is abandoned, even
                // though the first argument has already been read.
                amount = freObjects[1].getAsDouble();
                extra = freObjects[2].getAsString();
            } catch(Exception e) {
                Log.d(TAG, "FFI Error:");
                e.printStackTrace();
                return null;
            }
            
            // An amount of -1 is passed on as no amount
            uploadPurchaseEvent(item, amount == -1 ? null : amount, extra);
            return null;
        }
    }
    
    private class UploadCustomEventFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {

            // Any arguments passed from ActionScript are ignored.
            uploadCustomEvent();
            return null;
        }
    }

    private class SetAppTrackingEnabledFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {

            boolean enabled = false;
            try {
            	enabled = freObjects[0].getAsBool();
            } catch(Exception e) {
                Log.d(TAG, "FFI Error:");
                e.printStackTrace();
                return null;
            }
            
            setAppTrackingEnabled(enabled);
            return null;
        }
    }

    private class IsAppTrackingEnabledFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {

        	FREObject res = null;
        	
        	try {
            	// newObject wraps the Java boolean as an ActionScript Boolean. If it throws
            	// FREWrongThreadException because the call is off the runtime's thread, res stays
            	// null and ActionScript receives null instead of false.
            	res = FREObject.newObject( isAppTrackingEnabled() );
        	} catch(FREWrongThreadException e) {
        		Log.d(TAG, "FFI Error:");
        		e.printStackTrace();
        	}
            return res;
        }
    }

    private class SetClientIdFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {

            String clientId;
            try {
                // clientId is declared without an initial value, but every path that reaches
                // setClientId goes through this assignment, because the catch returns early.
                clientId = freObjects[0].getAsString();
            } catch(Exception e) {
                Log.d(TAG, "FFI Error:");
                e.printStackTrace();
                return null;
            }
            
            setClientId(clientId);
            return null;
        }
    }

    private class GetClientIdFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {

        	FREObject res = null;
        	
        	try {
            	// The same wrong-thread rule applies here: ActionScript gets null instead of a
            	// string when the wrap fails.
            	res = FREObject.newObject( getClientId() );
        	} catch(FREWrongThreadException e) {
        		Log.d(TAG, "FFI Error:");
        		e.printStackTrace();
        	}
            return res;
        }
    }

    private class IsAndroidFunction implements FREFunction {
        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {

        	
        	FREObject res = null;
        	
        	// isAndroid() always returns true here.
        	try {
            	// On a wrong-thread failure the caller gets null rather than true, so ActionScript
            	// code should not treat null as meaning it is not running on Android.
            	res = FREObject.newObject( isAndroid() );
        	} catch(FREWrongThreadException e) {
        		Log.d(TAG, "FFI Error:");
        		e.printStackTrace();
        	}
            return res;
        }
    }
    
    private class UploadRegistrationFunction implements FREFunction {
		@Override
		public FREObject call(FREContext freContext, FREObject[] freObjects) {
			EllenoTrackingManager.RegistrationEvent event;
			try {
				String registrationId = freObjects[0].getAsString();
				// Example: "Event2" maps to RegistrationEvent.EVENT2. An unknown or null id gives
				// null, and the next check drops the call.
				event = RegistrationEventMapping.get(registrationId);
				if(event == null){
					// Reads the argument a second time only to build the log message; this does
					// not change the lookup result.
					Log.d(TAG, "No RegistrationEventID found for: " + freObjects[0].getAsString());
					return null;
				}
			} catch(Exception e) {
				Log.d(TAG, "FFI Error:");
				e.printStackTrace();
				return null;
			}
			
			// This call sits outside the try, so an exception thrown by the tracking manager is
			// not caught or logged here and goes back to the runtime.
			uploadRegistration(event);
			return null;
		}
	}

	private class UploadPurchaseFunction implements FREFunction {
		@Override
		public FREObject call(FREContext freContext, FREObject[] freObjects) {
			EllenoTrackingManager.PurchaseEvent purEvent;
			// The price is used exactly as given, with no -1 convention. For example, -1 or 0 is
			// boxed and forwarded as that number, unlike in UploadPurchaseEventFunction.
			double price;
			String promoId = null;
			try {
				String purchaseId = freObjects[0].getAsString();
				// Valid ids are "Event1" through "Event5". The id is checked before the price is
				// read, so an unknown id is reported even when the price is also bad.
				purEvent = PurchaseEventMapping.get(purchaseId);
				if(purEvent == null){
					Log.d(TAG, "No PurchaseEventID found for: " + freObjects[0].getAsString());
					return null;
				}
				price = freObjects[1].getAsDouble();
				// The promo slot must exist in the array, or the index throws and the call is
				// dropped. A null element is allowed, though, and leaves promoId null.
				if(freObjects[2] != null){
					promoId = freObjects[2].getAsString();
				}
			} catch(Exception e) {
				Log.d(TAG, "FFI Error:");
				e.printStackTrace();
				return null;
			}
			
			// As with registration, exceptions from the manager here are not caught by this
			// function.
			uploadPurchase(purEvent, price, promoId);
			return null;
		}
	}
}
