// Stand-in for the Unity mediation ad SDK, which is not served here: it lets the app's ad code run
// and reports at once that the ad was initialized, loaded, shown and closed.
package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

public interface IInterstitialAdLoadListener {
    void onInterstitialLoaded(InterstitialAd interstitialAd);

    void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError loadError, String message);
}
