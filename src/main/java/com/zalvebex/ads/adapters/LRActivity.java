/*
 * Registers one relay for six ad event types before starting playback and arms a timeout on the
 * main-thread handler; onDestroy removes both, so a destroyed activity neither reports nor
 * finishes again.
 */
package com.zalvebex.ads.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zalvebex.lr.library.AdView;
import com.zalvebex.lr.library.events.VPAIDEvent;
import com.zalvebex.lr.library.events.VPAIDEventListener;

/**
 * Shows the AdView of the LiveRailAdAdapter named by the INSTANCE_ID extra, starts the ad and
 * relays its events to the adapter. It finishes when the ad stops, is skipped or fails, or has not
 * started within the adapter's timeout.
 */
public class LRActivity extends Activity {
    /**
     * onDestroy walks this same list, so any type added here is also unregistered.
     */
    private static final String[] EVENTS = { "AdStarted", "AdClickThru", "AdSkipped", "AdStopped", "AdVideoComplete", "AdError" };

    private LiveRailAdAdapter adapter;
    private AdView adView;
    private boolean started = false;
    private final Handler handler = new Handler();

    private final Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            // Fires timeout ms after onCreate; an ad that started in time runs on however long it
            // plays.
            if (!started) {
                adapter.onError();
                finish();
            }
        }
    };

    private final VPAIDEventListener relay = new VPAIDEventListener() {
        @Override
        public void onEvent(VPAIDEvent vpaidEvent) {
            String type = vpaidEvent.getType();
            if (type.equals("AdStarted")) {
                started = true;
                adapter.onStarted();
            } else if (type.equals("AdClickThru")) {
                adapter.onClicked();
            } else if (type.equals("AdSkipped")) {
                adapter.onAdSkipped();
                finish();
            } else if (type.equals("AdStopped")) {
                adapter.onAdStopped();
                finish();
            } else if (type.equals("AdVideoComplete")) {
                // Completion alone keeps the activity open; only stop, skip or error finish it.
                adapter.onCompleted();
            } else if (type.equals("AdError")) {
                adapter.onError();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unknown id gives no adapter, and the check below finishes at once; AdAdaptersTest
        // shows this for id 99.
        adapter = LiveRailAdAdapter.getInstance(getIntent().getIntExtra(LiveRailAdAdapter.INSTANCE_ID, -1));
        if (adapter == null || adapter.getAdView() == null) {
            finish();
            return;
        }
        // While set, the adapter treats a display as in progress: AdAdaptersTest expects loadAd to
        // refuse until onDestroy clears it.
        adapter.setLiveRailActivity(this);
        adView = adapter.getAdView();
        setContentView(adView);
        for (String event : EVENTS) {
            adView.addEventListener(event, relay);
        }
        handler.postDelayed(timeoutCheck, adapter.getTimeout());
        adView.startAd();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeoutCheck);
        // adView stays null when onCreate returned early, and then nothing was registered to
        // remove.
        if (adView != null) {
            for (String event : EVENTS) {
                adView.removeEventListener(event, relay);
            }
            adapter.setLiveRailActivity(null);
        }
        super.onDestroy();
    }
}
