package soft.icon.lnd3;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initializes the Audience Network when that isn't done yet, and logs the result.
 */
public class AudienceNetworkInitializeHelper {

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
        Log.d("AudienceNetwork", "initialized: " + AudienceNetworkAds.isInitialized(context));
    }
}
