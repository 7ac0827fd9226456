package com.dorbenex.football.euro.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts the ad service's banner for the given ad unit at the end of a screen's root layout and
 * passes the screen's lifecycle on to it. Build it through Builder.
 */
public class AdViewHelper {

    private static final boolean DEBUG = false;
    private static final String TAG = "AdViewHelper";

    private final AdView adView;

    private AdViewHelper(Context context, AdParameters adParameters, ViewGroup rootGroupLayout) {
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adParameters.getAdUnitId());
        rootGroupLayout.addView(adView);
    }

    public void loadAd() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void resume() {
        adView.resume();
    }

    public void pause() {
        adView.pause();
    }

    public void destroy() {
        adView.destroy();
    }

    /**
     * All three values must be set before build().
     */
    public static class Builder {

        private Context context;
        private AdParameters adParameters;
        private ViewGroup rootGroupLayout;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withAdParameters(AdParameters adParameters) {
            this.adParameters = adParameters;
            return this;
        }

        public Builder withRootGroupLayout(ViewGroup rootGroupLayout) {
            this.rootGroupLayout = rootGroupLayout;
            return this;
        }

        public AdViewHelper build() {
            return new AdViewHelper(context, adParameters, rootGroupLayout);
        }
    }
}
