package com.fenlatra.games.puzzle.sweets.util;

import android.content.Context;
import android.os.Bundle;

import com.fenlatra.games.puzzle.sweets.R;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's ad state: the shared interstitial, the consent found by ModesActivity and the time
 * of the last interstitial request.
 */
public class AdManager {
    /**
     * No new interstitial is requested within this many milliseconds of the last request.
     */
    public static final long MIN_INTERSTITIAL_INTERVAL = 2 * 60 * 1000;

    private static AdManager instance;

    public InterstitialAd interstitialAd;
    public ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    public boolean isEeaOrUnknown;
    public String consentFormUrl = "https://www.example.com/privacy";
    private long lastInterstitialRequest;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean shouldShowInterstitial() {
        return System.currentTimeMillis() - lastInterstitialRequest >= MIN_INTERSTITIAL_INTERVAL;
    }

    public void setLastInterstitialRequest(long time) {
        lastInterstitialRequest = time;
    }

    /**
     * Non-personalized ads unless consent is PERSONALIZED; the test_device string is added unless
     * it is "-1".
     */
    public AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (consentStatus != ConsentStatus.PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        String testDevice = context.getResources().getString(R.string.test_device);
        if (!"-1".equals(testDevice)) {
            builder.addTestDevice(testDevice);
        }
        return builder.build();
    }
}
