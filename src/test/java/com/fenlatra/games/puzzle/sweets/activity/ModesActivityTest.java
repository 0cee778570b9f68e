/*
 * Robolectric tests of ModesActivity, read from the intents it starts, the dialogs it shows, the
 * consent it records in AdManager and the visibility of its views. clickAndGetUri clicks a view
 * and takes the data of the next started activity. Each getNextStartedActivity call consumes one
 * intent, so every check must follow its own click, in order.
 */
package com.fenlatra.games.puzzle.sweets.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;

import com.fenlatra.games.puzzle.sweets.R;
import com.fenlatra.games.puzzle.sweets.util.AdManager;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ModesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String clickAndGetUri(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void eachModeButtonOpensTheGridForItsMode() {
        ModesActivity modes = Robolectric.setupActivity(ModesActivity.class);
        // The buttons are listed in Mode order, so button i must send the name of Mode.values()[i]
        // as the mode extra.
        int[] buttons = {R.id.btnEasy, R.id.btnMedium, R.id.btnHard, R.id.btnXHard, R.id.btnXXHard, R.id.btnXXXHard};
        for (int i = 0; i < buttons.length; i++) {
            modes.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(modes).getNextStartedActivity();
            assertEquals(ImageSelectorActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(ModesActivity.Mode.values()[i].toString(), next.getStringExtra("mode"));
        }
    }

    @Test
    public void inTheEeaTheConsentFormOpensWhileConsentIsUnknown() {
        ConsentInformation.a(app).a(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        ModesActivity modes = Robolectric.setupActivity(ModesActivity.class);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // While the form is open, consent stays UNKNOWN and the ads settings button is shown.
        assertEquals(ConsentStatus.UNKNOWN, AdManager.getInstance().consentStatus);
        assertEquals(View.VISIBLE, modes.adsSettingsButton.getVisibility());

        // Item 1 of the form is the non-personalized choice, as the consent of the reopened
        // activity shows.
        shadowOf(form).clickOnItem(1);
        modes = Robolectric.setupActivity(ModesActivity.class);
        assertEquals(ConsentStatus.NON_PERSONALIZED, AdManager.getInstance().consentStatus);
        // Shown dialogs are counted across the whole test, so 1 means the second opening showed no
        // form once consent was known. The settings button opens the form again, making 2.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, modes.adsSettingsButton.getVisibility());

        modes.adsSettingsButton.performClick();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void outsideTheEeaConsentIsPersonalizedWithNoForm() {
        ModesActivity modes = Robolectric.setupActivity(ModesActivity.class);
        assertEquals(ConsentStatus.PERSONALIZED, AdManager.getInstance().consentStatus);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // No EEA geography is set here, so consent comes out PERSONALIZED, no dialog is shown and
        // the settings button is GONE.
        assertEquals(View.GONE, modes.adsSettingsButton.getVisibility());
    }

    @Test
    public void otherAppsLeaveOutThisAppAndInstalledOnesAndOpenTheirStorePage() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.puzzle.one";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // CanDisplayAds set to true in the null-named preferences makes the adViewBannerC banner
        // visible, as checked below.
        app.getSharedPreferences((String) null, Context.MODE_PRIVATE).edit().putBoolean("CanDisplayAds", true).commit();
        ModesActivity modes = Robolectric.setupActivity(ModesActivity.class);

        Set<String> shown = new HashSet<>();
        // The four tiles' store links are gathered in a set, so tile order is not checked;
        // com.example.puzzle.one is absent from the expected links because it is installed above.
        for (int id : new int[] {R.id.imageViewApp1Image, R.id.imageViewApp2Image, R.id.imageViewApp3Image, R.id.imageViewApp4Image}) {
            shown.add(clickAndGetUri(modes, id));
        }
        Set<String> expected = new HashSet<>();
        for (String name : new String[] {"two", "three", "four", "five"}) {
            expected.add("market://details?id=com.example.puzzle." + name);
        }
        assertEquals(expected, shown);
        assertEquals(View.VISIBLE, modes.findViewById(R.id.adViewBannerC).getVisibility());
        // The banner opens one of the same four store pages.
        assertTrue(expected.contains(clickAndGetUri(modes, R.id.adViewBannerC)));
    }

    @Test
    public void moreAppsOpensTheMakersStoreAndShareOffersTheAppsLink() {
        ModesActivity modes = Robolectric.setupActivity(ModesActivity.class);
        // Without the CanDisplayAds preference, the banner stays GONE.
        assertEquals(View.GONE, modes.findViewById(R.id.adViewBannerC).getVisibility());
        assertEquals("market://search?q=pub:Fenlatra", clickAndGetUri(modes, R.id.imageViewPlusImage));

        modes.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(modes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text is the app's Play Store link followed by
        // two newlines.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.fenlatra.games.puzzle.sweets\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeLinksFallBackToTheWebWhenNoAppTakesMarketLinks() {
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // A browser activity that handles VIEW only on http and https is registered.
        // checkActivities(true) makes starting an intent that no registered activity handles fail,
        // so market links cannot open and the activity has to fall back to web links.
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);
        ModesActivity modes = Robolectric.setupActivity(ModesActivity.class);

        // The developer page falls back to an http link, and the app tiles fall back to https.
        assertEquals("http://play.google.com/store/apps/developer?id=Fenlatra", clickAndGetUri(modes, R.id.imageViewPlusImage));
        assertTrue(clickAndGetUri(modes, R.id.imageViewApp1Image).startsWith("https://play.google.com/store/apps/details?id=com.example.puzzle."));
    }
}
