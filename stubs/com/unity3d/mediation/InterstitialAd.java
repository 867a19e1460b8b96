// Stand-in for the Unity mediation ad SDK, which is not served here: it lets the app's ad code run
// and reports at once that the ad was initialized, loaded, shown and closed.
package com.unity3d.mediation;

import android.app.Activity;

public class InterstitialAd {

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void load(IInterstitialAdLoadListener listener) {
        listener.onInterstitialLoaded(this);
    }

    public void show(IInterstitialAdShowListener listener) {
        listener.onInterstitialShowed(this);
        listener.onInterstitialClosed(this);
    }
}
