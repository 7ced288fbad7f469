/*
 * Keeps one shared instance, created lazily. Each LoadFullScreenAdd call builds a new interstitial
 * with the application context from AppController, replaces the held one and starts loading. The
 * listener shows the ad as soon as it has loaded, and the other callbacks do nothing.
 */
package solrerel.coderzone.dslrcamera.Activity.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import solrerel.coderzone.dslrcamera.Activity.AppController;

/**
 * Loads the app's full-screen ad for every screen and shows it once it has loaded.
 */
public class AdManager {

    private static AdManager instance;
    private InterstitialAd interstitialAd;

    /**
     * Created on the first call and then returned on every later call.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void LoadFullScreenAdd() {
        interstitialAd = new InterstitialAd(AppController.getContext(), "350824968923778_350828892256719");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading completes later, and the outcome arrives through the listener set above.
        interstitialAd.loadAd();
    }
}
