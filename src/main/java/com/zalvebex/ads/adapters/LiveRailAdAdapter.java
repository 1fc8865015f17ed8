/*
 * Wraps a video ad view behind the common adapter contract, keeping every constructed adapter in a
 * static id-keyed registry so that the LRActivity started by displayAd can find its adapter
 * through getInstance. onSettingsUpdated supplies the activity and publisher id; loadAd then
 * builds a fresh AdView, hands it the init parameters and waits for its "AdLoaded" event, which
 * sets adAvailable and notifies the listener. displayAd starts LRActivity with this adapter's id
 * as an extra, and the public callback methods turn playback events into listener calls. While a
 * non-null LRActivity is set through setLiveRailActivity, loadAd refuses to replace the view.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.zalvebex.ads.APIVersion;
import com.zalvebex.fuseapi.FuseAPI;
import com.zalvebex.log.FuseLog;
import com.zalvebex.lr.library.AdView;
import com.zalvebex.lr.library.events.VPAIDEvent;
import com.zalvebex.lr.library.events.VPAIDEventListener;

import java.util.HashMap;
import java.util.Map;

public class LiveRailAdAdapter extends AdAdapter {
    private static final String TAG = "LiveRailAdAdapter";
    public static final String INSTANCE_ID = "instance_id";
    private static final boolean LOL_NO_IT_DOES_NOT = false;

    /**
     * The constructor puts each adapter here under its id. A later adapter with the same id
     * replaces the earlier entry, because SparseArray.put overwrites.
     */
    private static SparseArray<LiveRailAdAdapter> instances = new SparseArray<LiveRailAdAdapter>();

    /**
     * Retrieves the LiveRailAdAdapter instance for the given ID.
     *
     * @param id The ID of the AdAdapter instance.
     * @return The LiveRailAdAdapter instance for the given ID. Will be null if no LiveRailAdAdapter
     *         instance with that ID is registered.
     */
    public static LiveRailAdAdapter getInstance(int id) {
        return instances.get(id);
    }

    private String adId;
    private Activity activity;
    private boolean adAvailable = false;
    AdView adView;
    LRActivity liveRailActivity;
    public static final String name = "LiveRail";

    /**
     * This listener is only ever attached to the current adView. resetAdView detaches it, so a
     * discarded view can no longer set adAvailable or notify the listener.
     */
    private final VPAIDEventListener onAdLoaded = new VPAIDEventListener() {
        @Override
        public void onEvent(VPAIDEvent vpaidEvent) {
            adAvailable = true;
            if (listener != null) {
                listener.onAdAvailable(LiveRailAdAdapter.this);
            }
        }
    };

    @Override
    public String getName() {
        return name;
    }

    public LiveRailAdAdapter(Context context, int id) {
        super(context, id);
        instances.put(id, this);
    }

    @Override
    public void onSettingsUpdated(Activity activity, HashMap<String, String> metadata) {
        if (activity != null) {
            if (activity != this.activity) {
                this.activity = activity;
            }
        }

        if (metadata != null) {
            String id = metadata.get("lr_id");
            // A null or empty "lr_id" is ignored and the previous adId stays in place.
            if (id != null && id.length() > 0) {
                adId = id;
            }
        }
    }

    @Override
    public boolean isCapableOfLoading() {
        return (activity != null) && (adId != null) && (adView != null);
    }

    @Override
    public boolean loadAd() {
        // Clearing adView here makes both isCapableOfLoading and isAdAvailable report false until
        // a load succeeds.
        if ((activity == null) || (adId == null)) {
            adView = null;
            return false;
        }

        // A non-null liveRailActivity means the ad is on screen, and replacing adView would
        // discard the view that getAdView hands out.
        if (liveRailActivity != null) {
            FuseLog.i(TAG, "Could not start loading as it is currently displayed");
            return false;
        }

        // The old view's listener is removed before the new view is created, so only one view can
        // report AdLoaded.
        resetAdView();

        adView = new AdView(activity);
        adView.addEventListener("AdLoaded", onAdLoaded);

        // Put the key/values to initialize the ad
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("LR_PUBLISHER_ID", adId);
        params.put("LR_AUTOPLAY", 0);
        String identifier = getAppIdentifier();
        params.put("LR_VIDEO_ID", identifier);
        params.put("LR_TITLE", identifier);

        // Returning true only means the request was issued. Availability is signalled later
        // through onAdLoaded.
        adView.initAd(params);
        return true;
    }

    private void resetAdView() {
        if (adView != null) {
            adView.removeEventListener("AdLoaded", onAdLoaded);
        }
        adView = null;
    }

    private String getAppIdentifier() {
        // Both names must be non-empty; otherwise the fixed fallback identifier is used for
        // LR_VIDEO_ID and LR_TITLE.
        if ((FuseAPI.packageName == null || FuseAPI.packageName.length() <= 0) ||
                (FuseAPI.appName == null || FuseAPI.appName.length() <= 0)) {
            return "com.zalvebex.app.android";
        }
        // The parts are joined without a separator, so package "com.a.b" and app "Game" give
        // "com.a.bGame.android".
        return FuseAPI.packageName + FuseAPI.appName + ".android";
    }

    @Override
    public boolean displayAd() {
        if (!isAdAvailable()) {
            return false;
        }

        try {
            Intent intent = new Intent(activity, LRActivity.class);
            // The started activity can pass this id to getInstance to reach this adapter.
            intent.putExtra(INSTANCE_ID, getId());
            activity.startActivity(intent);
            // The flag is cleared only after startActivity returns, so showing the ad again needs
            // a new AdLoaded event. If the activity is missing, adAvailable stays true.
            adAvailable = false;
        } catch (ActivityNotFoundException e) {
            FuseLog.e(TAG, "Could not start LRActivity, check manifest entry");
            return false;
        }

        return true;
    }

    @Override
    public boolean doesAdLoadedActuallyMeanSomething() {
        return LOL_NO_IT_DOES_NOT;
    }

    @Override
    public boolean isAdAvailable() {
        return (activity != null) && (adView != null) && adAvailable;
    }

    /* Callback functions: */
    public void onStarted() {
        if (listener != null) {
            listener.onAdDisplayed(this);
        }
    }

    public void onClicked() {
        if (listener != null) {
            // The leave-app notice comes before the click notice here; StartAppAdAdapter uses the
            // opposite order.
            listener.onWillLeaveApp(this);
            listener.onAdClicked(this);
        }
    }

    public void onAdSkipped() {
        if (listener != null) {
            listener.onAdSkipped(this);
        }
    }

    public void onAdStopped() {
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    public void onCompleted() {
        if (listener != null) {
            listener.onAdCompleted(this);
            // The reward is only reported when a listener exists and the inherited isRewarded flag
            // is set.
            if (isRewarded) {
                listener.onRewardedVideoCompleted(this);
            }
        }
    }

    public void onError() {
        FuseLog.v(TAG, "onError() callback fired");
        // Clearing availability makes displayAd refuse until another AdLoaded event arrives.
        adAvailable = false;
        if (listener != null) {
            listener.onAdFailedToDisplay(this);
        }
    }

    public AdView getAdView() {
        return adView;
    }

    public void setLiveRailActivity(LRActivity liveRailActivity) {
        this.liveRailActivity = liveRailActivity;
    }

    /**
     * Exposes the inherited timeout value.
     */
    public long getTimeout() {
        return timeout;
    }

    @Override
    public APIVersion providerVersion() {
        return new APIVersion(2, 3, 3);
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
