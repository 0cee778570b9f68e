// Stand-in for the mobile-ads SDK's AdMob adapter: only its class names the network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
