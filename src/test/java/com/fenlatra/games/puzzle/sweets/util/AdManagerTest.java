/*
 * Checks AdManager's interstitial spacing and its ad-request consent extras under Robolectric,
 * which supplies the application context the request builder needs. Both tests change the shared
 * singleton's last-request time or consent status directly.
 */
package com.fenlatra.games.puzzle.sweets.util;

import static org.junit.Assert.*;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void interstitialsWaitForTheInterval() {
        AdManager ads = AdManager.getInstance();
        long now = System.currentTimeMillis();
        ads.setLastInterstitialRequest(now);
        assertFalse(ads.shouldShowInterstitial());
        // One second short of the interval must still block, and exactly the interval must allow,
        // so the boundary counts as elapsed.
        ads.setLastInterstitialRequest(now - AdManager.MIN_INTERSTITIAL_INTERVAL + 1000);
        assertFalse(ads.shouldShowInterstitial());
        ads.setLastInterstitialRequest(now - AdManager.MIN_INTERSTITIAL_INTERVAL);
        assertTrue(ads.shouldShowInterstitial());
    }

    @Test
    public void adsAreNonPersonalizedUnlessConsentIsPersonalized() {
        AdManager ads = AdManager.getInstance();
        for (ConsentStatus status : ConsentStatus.values()) {
            ads.consentStatus = status;
            // UNKNOWN and NON_PERSONALIZED both expect npa "1"; PERSONALIZED expects no npa value.
            String npa = status == ConsentStatus.PERSONALIZED ? null : "1";
            assertEquals(npa, extra(ads));
        }
    }

    /**
     * Gives null both when the request has no extras bundle and when the bundle lacks "npa".
     */
    private static String extra(AdManager ads) {
        android.os.Bundle extras = ads.buildAdRequest(RuntimeEnvironment.getApplication()).getNetworkExtrasBundle(AdMobAdapter.class);
        return extras == null ? null : extras.getString("npa");
    }
}
