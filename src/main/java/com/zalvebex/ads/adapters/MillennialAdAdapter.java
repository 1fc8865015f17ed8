/*
 * Base class for interstitial adapters. Subclasses only decide which metadata entry holds the ad
 * id, through getAdId. The first loadAd performed by any subclass initializes the SDK through
 * MillennialFactory. Every load creates a new MMInterstitial, registers this adapter as its
 * RequestListener and starts a fetch. The SDK callbacks then become listener events:
 * requestCompleted and requestFailed report the load result, and the overlay launch and close
 * bracket a display whose length decides whether a rewarded completion is reported.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.m1.android.MMAd;
import com.zalvebex.m1.android.MMException;
import com.zalvebex.m1.android.MMInterstitial;
import com.zalvebex.m1.android.MMSDK;
import com.zalvebex.m1.android.RequestListener;

import java.util.Date;
import java.util.HashMap;

public abstract class MillennialAdAdapter extends AdAdapter implements RequestListener {
    /**
     * SDK initialization and interstitial creation both go through an instance of this class
     * instead of calling the SDK directly.
     */
    public static class MillennialFactory {
        public void initializeMillennial(Context context) {
            MMSDK.initialize(context);
        }

        public MMInterstitial createInterstitial(Context context) {
            return new MMInterstitial(context);
        }
    }

    /**
     * Static, so one flag is shared by every subclass; the SDK is initialized on the first load
     * made through any of them.
     */
    private static boolean initialized = false;

    private MillennialFactory factory = new MillennialFactory();
    private String adId;
    private Activity activity;
    private MMInterstitial interstitial;
    private Date startDisplayTime;

    protected abstract String getAdId(HashMap<String, String> metadata);

    public MillennialAdAdapter(Context context, int id) {
        super(context, id);
    }

    @Override
    public void onSettingsUpdated(Activity activity, HashMap<String, String> metadata) {
        if (activity != null) {
            this.activity = activity;
        }

        if (metadata != null) {
            // A null or empty id returned by the subclass leaves the current adId unchanged.
            String id = getAdId(metadata);
            if (id != null && id.length() > 0) {
                adId = id;
            }
        }
    }

    @Override
    public boolean isCapableOfLoading() {
        return (activity != null) && (adId != null);
    }

    @Override
    public boolean loadAd() {
        if ((activity == null) || (adId == null)) {
            return false;
        }

        // The lock is the runtime subclass, and the check-and-set of the shared flag happens
        // inside it.
        synchronized (getClass()) {
            if (!initialized) {
                initialized = true;
                factory.initializeMillennial(activity);
            }
        }

        // Each load replaces the previous interstitial. isAdAvailable and displayAd only ever look
        // at the newest one.
        interstitial = factory.createInterstitial(activity);
        interstitial.setApid(adId);
        interstitial.setListener(this);
        // Returning true means the fetch started; its outcome arrives through requestCompleted or
        // requestFailed.
        interstitial.fetch();
        return true;
    }

    @Override
    public boolean isAdAvailable() {
        return (interstitial == null) ? false : interstitial.isAdAvailable();
    }

    @Override
    public boolean displayAd() {
        return isAdAvailable() ? interstitial.display() : false;
    }

    public MMInterstitial getInterstitial() {
        return interstitial;
    }

    /* Request Listener callbacks */
    @Override
    public void MMAdOverlayLaunched(MMAd mmAd) {
        if (listener != null) {
            listener.onAdDisplayed(this);
        }
        if (isRewarded) {
            // The launch time is recorded only for rewarded adapters; MMAdOverlayClosed uses it to
            // measure how long the overlay was shown.
            startDisplayTime = new Date();
        }
    }

    @Override
    public void MMAdOverlayClosed(MMAd mmAd) {
        if (listener != null) {
            listener.onAdClosed(this);
            if (isRewarded && startDisplayTime != null) {
                Date now = new Date();
                long duration = (now.getTime() - startDisplayTime.getTime());
                // Times are in milliseconds. Launched at 1000 and closed at 31000 gives 30000,
                // which earns the reward only if rewardTimer is below 30000; equal does not count.
                if (duration > rewardTimer) {
                    listener.onRewardedVideoCompleted(this);
                }
            }
        }
        // Reset even when there is no listener, so a close without a fresh launch never reuses an
        // old timestamp.
        startDisplayTime = null;
    }

    /**
     * The caching stage is ignored; only completion or failure is reported.
     */
    @Override
    public void MMAdRequestIsCaching(MMAd mmAd) {

    }

    @Override
    public void requestCompleted(MMAd mmAd) {
        if (listener != null) {
            listener.onAdAvailable(this);
        }
    }

    @Override
    public void requestFailed(MMAd mmAd, MMException e) {
        if (listener != null) {
            listener.onAdFailedToLoad(this);
        }
    }

    @Override
    public void onSingleTap(MMAd mmAd) {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public APIVersion providerVersion() {
        return new APIVersion(5, 3, 0);
    }

    @Override
    public APIVersion adapterVersion() {
        return new APIVersion(1, 0, 0);
    }

    @Override
    public APIVersion minimumAPIVersion() {
        return new APIVersion(1, 3, 7);
    }
}
