// Stand-in for the ad-consent SDK's ConsentFormListener.
package com.google.ads.consent;

public interface ConsentFormListener {
    /** The form has loaded. */
    void a();

    /** The form could not load. */
    void b();

    /** The form is shown. */
    void c();

    /** The form is closed. */
    void d();
}
