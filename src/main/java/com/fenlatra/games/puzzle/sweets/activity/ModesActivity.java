/*
 * Main menu. A difficulty button opens ImageSelectorActivity with the mode's name in extras. Up to
 * four randomly chosen packages from R.array.app_packages are promoted: those other than this app
 * for which d.c returns false. They appear as "OtherApps/<package>.png" images, each linking to
 * its store page, plus an optional banner. onCreate also runs the ad consent check; the result
 * goes into AdManager, which shows the consent form and the ads-settings button when needed.
 */
package com.fenlatra.games.puzzle.sweets.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.c.a.d;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.fenlatra.games.puzzle.sweets.R;
import com.fenlatra.games.puzzle.sweets.util.AdManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class ModesActivity extends Activity {
    private Mode mode = Mode.Easy;
    private int selectedIndex = 0;
    Button adsSettingsButton;
    private ImageView otherAppImage1;
    private ImageView otherAppImage2;
    private ImageView otherAppImage3;
    private ImageView otherAppImage4;
    private String[] otherApps;
    private ImageView bannerImage;

    ConsentForm consentForm;


    /**
     * A malformed consent URL is only logged, and the builder then receives a null URL.
     */
    final ConsentForm buildConsentForm(Context context) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(AdManager.getInstance().consentFormUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return new ConsentForm.Builder(context, privacyUrl)
                .a(new ConsentFormListener() {
                    @Override
                    public void a() {
                        // The load callback reads the consentForm field, so callers must assign
                        // the form to it before calling a(); settings() and both consent callbacks
                        // do so.
                        Log.d("Puzzle", "onConsentFormLoaded: ");
                        // Consent form loaded successfully.
                        consentForm.b();
                    }

                    @Override
                    public void b() {
                        Log.d("Puzzle", "onConsentFormError: ");

                        // Consent form error.
                    }

                    @Override
                    public void c() {
                        Log.d("Puzzle", "onConsentFormOpened: ");

                        // Consent form was displayed.
                    }

                    @Override
                    public void d() {
                        Log.d("Puzzle", "onConsentFormClosed: ");

                        // Consent form was closed.
                    }
                }).a().b().c();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes);

        otherApps = getResources().getStringArray(R.array.app_packages);

        ArrayList<String> newPackages = new ArrayList<>();
        String myPackageName = getApplicationContext().getPackageName();
        // The app's own package and packages for which d.c returns true are left out.
        for (int i = 0; i < otherApps.length; i++) {
            if (!otherApps[i].equals(myPackageName) && !d.c(this, otherApps[i]))
                newPackages.add(otherApps[i]);
        }

        // Picks are drawn at random and removed, so none repeats; for example, 6 candidates give 4
        // distinct apps and 2 candidates give 2.
        int n = Math.min(4, newPackages.size());
        otherApps = new String[n];
        for (int i = 0; i < n && !newPackages.isEmpty(); i++) {
            int r = new Random().nextInt(newPackages.size());
            otherApps[i] = newPackages.get(r);
            newPackages.remove(r);
        }


        otherAppImage1 = findViewById(R.id.imageViewApp1Image);
        otherAppImage2 = findViewById(R.id.imageViewApp2Image);
        otherAppImage3 = findViewById(R.id.imageViewApp3Image);
        otherAppImage4 = findViewById(R.id.imageViewApp4Image);

        adsSettingsButton = findViewById(R.id.btnAdsSettings);

        bannerImage = findViewById(R.id.adViewBannerC);

        // otherApps is final by this point, so the banner's index and the four slot indices all
        // refer to the same array.
        showRandomOtherApp();

        // Slots 0 to 3 map to the four images; a slot past otherApps.length gets no listener and
        // is hidden by loadOtherAppImage.
        setOtherAppClickListener(otherAppImage1, 0);
        setOtherAppClickListener(otherAppImage2, 1);
        setOtherAppClickListener(otherAppImage3, 2);
        setOtherAppClickListener(otherAppImage4, 3);

        loadOtherAppImage(otherAppImage1, 0);
        loadOtherAppImage(otherAppImage2, 1);
        loadOtherAppImage(otherAppImage3, 2);
        loadOtherAppImage(otherAppImage4, 3);


        ConsentInformation consentInformation = ConsentInformation.a(this);

        String deviceId = getResources().getString(R.string.test_device);

        // "-1" means no test device; any other value registers that device and forces the EEA
        // geography.
        if (!"-1".equals(deviceId)) {
            ConsentInformation.a(this).a(deviceId);
            ConsentInformation.a(this).a(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        }

        // The publisher id is the "pub-" part of the banner ad unit id.
        String[] publisherIds = {"pub-"
                + getResources().getString(R.string.admob_banner_id).substring(
                getResources().getString(R.string.admob_banner_id).indexOf("pub-") + 4,
                getResources().getString(R.string.admob_banner_id).indexOf('/'))};

        // Both callbacks follow one rule. Success stores the reported status and failure stores
        // UNKNOWN, and the result of e() goes into isEeaOrUnknown. When that is true and the
        // status is UNKNOWN, the form is built and loaded, and the settings button is shown
        // whenever it is true.
        consentInformation.a(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void a(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                AdManager.getInstance().consentStatus = consentStatus;

                AdManager.getInstance().isEeaOrUnknown = ConsentInformation
                        .a(ModesActivity.this).e();

                if (AdManager.getInstance().isEeaOrUnknown) {
                    if (AdManager.getInstance().consentStatus == ConsentStatus.UNKNOWN) {
                        consentForm = buildConsentForm(ModesActivity.this);
                        consentForm.a();
                    }
                    adsSettingsButton.setVisibility(View.VISIBLE);

                } else {
                    // Whatever status was reported, it is replaced by PERSONALIZED in this case.
                    AdManager.getInstance().consentStatus = ConsentStatus.PERSONALIZED;
                }

                Log.d("onConsentInfoUpdated", AdManager.getInstance().consentStatus.toString());
            }

            @Override
            public void a(String errorDescription) {
                // User's consent status failed to update.
                AdManager.getInstance().consentStatus = ConsentStatus.UNKNOWN;

                AdManager.getInstance().isEeaOrUnknown = ConsentInformation
                        .a(ModesActivity.this).e();

                if (AdManager.getInstance().isEeaOrUnknown) {
                    if (AdManager.getInstance().consentStatus == ConsentStatus.UNKNOWN) {
                        consentForm = buildConsentForm(ModesActivity.this);
                        consentForm.a();
                    }
                    adsSettingsButton.setVisibility(View.VISIBLE);

                } else {
                    AdManager.getInstance().consentStatus = ConsentStatus.PERSONALIZED;
                }

                Log.d("onFailedToUpdate", errorDescription);
            }
        });

    }

    private void showRandomOtherApp() {
        // "CanDisplayAds" defaults to false, so the banner stays as the layout leaves it until
        // that preference is true. This runs on every resume, so each resume may pick a different
        // app.
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences((String) null, Context.MODE_PRIVATE);
        boolean canDisplayAds = mPrefs.getBoolean("CanDisplayAds", false);
        if (canDisplayAds && otherApps.length > 0) {
            int index = new Random().nextInt(otherApps.length);
            Bitmap b = d.b(this, "OtherApps/" + otherApps[index] + ".png");
            bannerImage.setImageBitmap(b);
            bannerImage.setVisibility(View.VISIBLE);
            // The banner's click opens the same package its image shows.
            setOtherAppClickListener(bannerImage, index);
        }
    }

    private void setOtherAppClickListener(View v, final int index) {
        // The guard matters because fewer than four apps may have been picked.
        if (index < otherApps.length) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String packageName = otherApps[index];
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });
        }
    }

    private void loadOtherAppImage(ImageView iv, int index) {
        if (index < otherApps.length) {
            // Each image comes from assets named after its package; a slot with no app is set to
            // GONE.
            Bitmap b = d.b(this, "OtherApps/" + otherApps[index] + ".png");
            iv.setImageBitmap(b);
            iv.setVisibility(View.VISIBLE);
        } else
            iv.setVisibility(View.GONE);
    }

    /**
     * The constant names travel as strings through extras and are parsed with valueOf, so renaming
     * one breaks ImageSelectorActivity.
     */
    public enum Mode {Easy, Medium, Hard, XHard, XXHard, XXXHard}

    @Override
    protected void onResume() {
        super.onResume();
        showRandomOtherApp();
    }

    public void openPlayStoreForOtherApps(View v) {
        String query = getResources().getString(R.string.publisher_name);
        try {
            // Same fallback as the per-app links: market search first, then the web developer
            // page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + query)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=" + query)));
        }
    }

    public void play(View v) {
        // A view id not listed here keeps the previous mode, which starts as Easy.
        switch (v.getId()) {

            case R.id.btnEasy:
                mode = Mode.Easy;
                break;
            case R.id.btnMedium:
                mode = Mode.Medium;
                break;
            case R.id.btnHard:
                mode = Mode.Hard;
                break;
            case R.id.btnXHard:
                mode = Mode.XHard;
                break;
            case R.id.btnXXHard:
                mode = Mode.XXHard;
                break;
            case R.id.btnXXXHard:
                mode = Mode.XXXHard;
                break;

        }

        Intent imageSelector = new Intent(this, ImageSelectorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode.toString());
        // ImageSelectorActivity reads only "mode", so 0 here has no effect there.
        bundle.putInt("imageNum", 0);
        imageSelector.putExtras(bundle);
        startActivity(imageSelector);
    }

    public void settings(View v) {
        // A new form is built on each tap and assigned before a(), so the load callback shows this
        // one.
        consentForm = buildConsentForm(this);
        consentForm.a();
    }

    public void shareApp(View v) {
        // Any failure while sharing is swallowed, so the tap simply does nothing.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String appLink = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, appLink);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
        }
    }


}
