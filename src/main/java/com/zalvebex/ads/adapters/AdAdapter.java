/*
 * The base class only stores what the host configures; loading, display, naming and version
 * reports belong to each subclass, which answers the host through Listener.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;

import com.zalvebex.ads.APIVersion;

import java.util.HashMap;

/**
 * Base of the ad adapters. The ad host creates an adapter with its id, sets its listener, reward
 * rule and timeout, hands it the activity and settings, then loads and displays.
 */
public abstract class AdAdapter {
    /**
     * The ad host's side: each event names the adapter it came from.
     */
    public interface Listener {
        void onAdAvailable(AdAdapter adapter);
        void onAdFailedToLoad(AdAdapter adapter);
        void onAdDisplayed(AdAdapter adapter);
        void onAdClicked(AdAdapter adapter);
        void onWillLeaveApp(AdAdapter adapter);
        void onAdSkipped(AdAdapter adapter);
        void onAdCompleted(AdAdapter adapter);
        void onAdClosed(AdAdapter adapter);
        void onAdFailedToDisplay(AdAdapter adapter);
        void onRewardedVideoCompleted(AdAdapter adapter);
    }

    /**
     * Set once in the constructor; the context argument is not kept here.
     */
    private final int id;
    protected Listener listener;
    /**
     * With rewardTimer it decides whether onRewardedVideoCompleted follows a display: in
     * AdAdaptersTest an ad shown 50 ms earns it with a 20 ms timer but not with 60000 ms.
     */
    protected boolean isRewarded;
    /** How long, in milliseconds, a rewarded ad must show to earn its reward. */
    protected long rewardTimer;
    /** How long, in milliseconds, a displayed ad may take to start. */
    protected long timeout;

    public AdAdapter(Context context, int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRewarded(boolean isRewarded, long rewardTimer) {
        // Both are set together, so a non-rewarded call passes 0 for the timer, as the tests do.
        this.isRewarded = isRewarded;
        this.rewardTimer = rewardTimer;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public abstract String getName();

    public abstract void onSettingsUpdated(Activity activity, HashMap<String, String> metadata);

    public abstract boolean isCapableOfLoading();

    /**
     * False means no load started; the tests see this when the settings lack the adapter's own id
     * key, and the listener then hears nothing.
     */
    public abstract boolean loadAd();

    public abstract boolean displayAd();

    public abstract boolean isAdAvailable();

    public abstract APIVersion providerVersion();

    public abstract APIVersion adapterVersion();

    public abstract APIVersion minimumAPIVersion();

    /**
     * Whether onAdAvailable tells that an ad is ready to display.
     */
    public boolean doesAdLoadedActuallyMeanSomething() {
        return true;
    }
}
