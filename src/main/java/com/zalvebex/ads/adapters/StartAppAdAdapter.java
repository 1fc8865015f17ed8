/*
 * Adapts an interstitial SDK that needs two ids, read from the "sad_id" and "sa_id" metadata keys.
 * The first loadAd across all instances initializes the SDK with those ids. This adapter keeps one
 * StartAppAd and asks it to load, acting as its AdEventListener; displayAd shows it with this
 * adapter as the AdDisplayListener. The two listener roles turn SDK events into load results,
 * display, click and close notices. For rewarded ads, the time between adDisplayed and adHidden
 * decides whether a rewarded completion is reported.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.Context;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.log.FuseLog;
import com.zalvebex.sa.android.publish.Ad;
import com.zalvebex.sa.android.publish.AdDisplayListener;
import com.zalvebex.sa.android.publish.AdEventListener;
import com.zalvebex.sa.android.publish.StartAppAd;
import com.zalvebex.sa.android.publish.StartAppSDK;

import java.util.Date;
import java.util.HashMap;

public class StartAppAdAdapter extends AdAdapter implements AdEventListener, AdDisplayListener {
    private static final String TAG = "StartAppAdAdapter";
    /**
     * Shared by every instance, so the SDK is initialized only with the ids present at the first
     * load.
     */
    private static boolean initialized = false;
    public static final String name = "StartApp";

    @Override
    public String getName() {
        return name;
    }

    private String devId;
    private String appId;
    private Activity activity;
    private StartAppAd startAppAd;
    private Date startDisplayTime;

    public StartAppAdAdapter(Context context, int id) {
        super(context, id);
    }

    @Override
    public void onSettingsUpdated(Activity activity, HashMap<String, String> metadata) {
        if (activity != null) {
            this.activity = activity;
        }

        if (metadata != null) {
            String tempDevId = metadata.get("sad_id");
            String tempAppId = metadata.get("sa_id");

            // If the new ids are non-null, assign them:
            if (tempDevId != null) {
                devId = tempDevId;
            }

            if (tempAppId != null) {
                appId = tempAppId;
            }
        }
    }

    @Override
    public boolean isCapableOfLoading() {
        return (devId != null) && (appId != null) && (activity != null);
    }

    @Override
    public boolean loadAd() {
        if ((devId == null) || (appId == null) || (activity == null)) {
            return false;
        }

        // Initialize StartApp's SDK if it hasn't already been so:
        synchronized (getClass()) {
            if (!initialized) {
                StartAppSDK.init(activity, devId, appId, false);
                initialized = true;
            }
        }

        // The ad object is created once, with the activity known at the first load, and reused
        // afterwards even if onSettingsUpdated supplies a different activity.
        if (startAppAd == null) {
            startAppAd = new StartAppAd(activity);
        }

        // Passing this makes onReceiveAd or onFailedToReceiveAd report the result of the load.
        startAppAd.loadAd(this);
        return true;
    }

    public StartAppAd getAd() {
        return startAppAd;
    }

    @Override
    public boolean displayAd() {
        if (!isAdAvailable()) {
            return false;
        }

        // Passing this routes display, click and hide events to the AdDisplayListener callbacks
        // below.
        startAppAd.showAd(this);
        return true;
    }

    @Override
    public boolean isAdAvailable() {
        // Readiness comes from the SDK object itself; this adapter keeps no availability flag of
        // its own.
        return (startAppAd == null) ? false : startAppAd.isReady();
    }

    /* AdEventListener callbacks */
    @Override
    public void onFailedToReceiveAd(Ad ad) {
        FuseLog.d(TAG, "Failed to load a Start App Ad");
        if (listener != null) {
            listener.onAdFailedToLoad(this);
        }
    }

    @Override
    public void onReceiveAd(Ad ad) {
        if (listener != null) {
            listener.onAdAvailable(this);
        }
    }

    /* AdDisplayListener callbacks */
    @Override
    public void adClicked(Ad ad) {
        if (listener != null) {
            // The click notice comes before the leave-app notice, the opposite of
            // LiveRailAdAdapter.
            listener.onAdClicked(this);
            listener.onWillLeaveApp(this);
        }
    }

    @Override
    public void adDisplayed(Ad ad) {
        if (listener != null) {
            listener.onAdDisplayed(this);
        }
        if (isRewarded) {
            // The timestamp is taken only for rewarded adapters and is cleared in adHidden.
            startDisplayTime = new Date();
        }
    }

    @Override
    public void adHidden(Ad ad) {
        if (listener != null) {
            listener.onAdClosed(this);
            if (isRewarded && startDisplayTime != null) {
                Date now = new Date();
                long duration = (now.getTime() - startDisplayTime.getTime());
                // In milliseconds: shown at 5000 and hidden at 20000 gives 15000, which rewards
                // only if rewardTimer is under 15000.
                if (duration > rewardTimer) {
                    listener.onRewardedVideoCompleted(this);
                }
            }
        }
        // Always cleared, even without a listener, so every display is measured from its own
        // adDisplayed.
        startDisplayTime = null;
    }

    @Override
    public APIVersion providerVersion() {
        return new APIVersion(2, 4, 1, 1);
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
