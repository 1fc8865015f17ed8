/*
 * Differs from its parent only in its display name and in the settings key holding the ad id;
 * without "mm_id" the tests see loadAd return false.
 */
package com.zalvebex.ads.adapters;

import android.content.Context;

import java.util.HashMap;

/**
 * Millennial interstitials, with the ad id in the settings' "mm_id".
 */
public class MillennialInterstitialAdAdapter extends MillennialAdAdapter {
    public static final String name = "Millennial";

    public MillennialInterstitialAdAdapter(Context context, int id) {
        super(context, id);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    protected String getAdId(HashMap<String, String> metadata) {
        return metadata.get("mm_id");
    }
}
