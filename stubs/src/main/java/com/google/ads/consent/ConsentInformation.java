// Stand-in for the ad-consent SDK's ConsentInformation: no consent server is asked; the status is
// the one a form choice set.
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {
    private static ConsentInformation instance;

    private final Context context;
    private DebugGeography debugGeography;
    ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    /**
     * The one instance of the running application.
     */
    public static synchronized ConsentInformation a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ConsentInformation(application);
        }
        return instance;
    }

    /** Only the debug geography is used here, so the test device id is not kept. */
    public void a(String testDevice) {
    }

    public void a(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    /**
     * In the EEA or unknown: only the EEA debug geography says so.
     */
    public boolean e() {
        return debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;
    }

    /**
     * Fails for a publisher id with nothing after "pub-"; otherwise gives the status held.
     */
    public void a(String[] publisherIds, ConsentInfoUpdateListener listener) {
        for (String publisherId : publisherIds) {
            if (publisherId.replaceFirst("^pub-", "").trim().isEmpty()) {
                listener.a("Invalid publisher id: " + publisherId);
                return;
            }
        }
        listener.a(consentStatus);
    }
}
