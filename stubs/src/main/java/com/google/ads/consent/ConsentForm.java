// Stand-in for the ad-consent SDK's ConsentForm: a plain dialog with the offered choices instead of
// the SDK's web form.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> choices;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        choices = builder.choices;
    }

    /**
     * Loads the form; nothing is fetched, so it reports loaded at once.
     */
    public void a() {
        listener.a();
    }

    /**
     * Shows the choices; the one picked becomes the consent status.
     */
    public void b() {
        String[] names = new String[choices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = choices.get(i) == ConsentStatus.PERSONALIZED ? "Personalized ads"
                    : "Non-personalized ads";
        }
        new AlertDialog.Builder(context).setTitle("Ads").setCancelable(false)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsentInformation.a(context).consentStatus = choices.get(which);
                        listener.d();
                    }
                }).show();
        listener.c();
    }

    public static final class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private final List<ConsentStatus> choices = new ArrayList<>();

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder a(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder a() {
            choices.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder b() {
            choices.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm c() {
            return new ConsentForm(this);
        }
    }
}
