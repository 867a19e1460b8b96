/*
 * Initializes the Audience Network and Unity Mediation ad SDKs and loads an interstitial for
 * non-premium users, showing it as soon as it loads. Nothing is kept between calls beyond the last
 * interstitial created, and each call to loadad repeats the initialization and starts a new load.
 * Premium users, with the Prefs flag at 1, get no SDK setup and no ad.
 */
package soft.icon.lnd3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.ads.AudienceNetworkAds;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;

public class Uads {



    private final String unityGameID = "YOUR_UNITY_GAME_ID"; // set up your MediationGameID here from UMP dashboard Game ID

    String AdUnitId ="Interstitial_Android";//setup Interstitial_Android Unit here from UMP dashboard

    private InterstitialAd interstitialAd;

    Context context;
    Activity activity;

    public Uads(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

    }

    public void loadad()
    {
        Prefs prefs= new Prefs(context);

        // Only a stored value of 0 enables ads; any other value skips everything below.
        if (prefs.getPremium()==0){


            AudienceNetworkAds.initialize(context);
            AudienceNetworkInitializeHelper.initialize(context);
            // Initialization is asynchronous and its outcome is only logged; the interstitial is
            // created and loaded right after, without waiting for onInitializationComplete.
            UnityMediation.initialize(InitializationConfiguration.builder()
                    .setGameId(unityGameID)
                    .setInitializationListener(new IInitializationListener() {
                        @Override
                        public void onInitializationComplete() {

                            Log.e("UnityMediation","Sucessfully ");

                        }

                        @Override
                        public void onInitializationFailed(@NonNull SdkInitializationError sdkInitializationError, @NonNull String s) {
                            Log.e("UnityMediation","failed/ "+s);

                        }
                    }).build());
            // Created with the activity passed to the constructor rather than the context.
            interstitialAd = new InterstitialAd(activity, AdUnitId);
            interstitialAd.load(new IInterstitialAdLoadListener() {
                @Override

                public void onInterstitialLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Shown straight from the load callback, so the ad appears as soon as it is
                    // ready; the show callbacks take no action.
                    interstitialAd.show(new IInterstitialAdShowListener() {
                        @Override
                        public void onInterstitialShowed(@NonNull InterstitialAd interstitialAd) {

                        }

                        @Override
                        public void onInterstitialClicked(@NonNull InterstitialAd interstitialAd) {

                        }

                        @Override
                        public void onInterstitialClosed(@NonNull InterstitialAd interstitialAd) {

                        }

                        @Override
                        public void onInterstitialFailedShow(@NonNull InterstitialAd interstitialAd, @NonNull ShowError showError, @NonNull String s) {

                        }
                    });

                    Log.e("UnityMediation","Loaded");
                }

                @Override
                public void onInterstitialFailedLoad(@NonNull InterstitialAd interstitialAd, @NonNull LoadError loadError, @NonNull String s) {
                    // A failed load is only logged, and no retry is made.
                    Log.e("UnityMediation","Loaded failed ");
                }
            });

        }

    }
}
