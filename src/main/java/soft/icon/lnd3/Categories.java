/*
 * Lists the categories of one subject at one level, both read from the launching intent's extras,
 * in a ListView backed by SubjectListAdapter. For users whose premium flag is 0 it first starts
 * the Audience Network and Unity Mediation SDKs and begins loading an interstitial, which is
 * handed to the adapter together with the ready flag. Categories come from DatabaseAccess, using a
 * month query when the level equals the current month label from Prefs and a subject query
 * otherwise. The options menu offers a home shortcut and a plain-text share of the app's store
 * link.
 */
package soft.icon.lnd3;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;

import java.util.ArrayList;

public class Categories extends AppCompatActivity {
    ArrayAdapter<String> adapter;
    ArrayList<SubjectModelClass> catelist;
    Typeface typeface;
    /**
     * Each holds a tenth of the display size in pixels, for example 2340 high gives 234; the
     * adapter receives them for sizing its rows.
     */
    int screenHeight = 0, screenwidth = 0;
    String levname, subname;
    private final String unityGameID = "YOUR_UNITY_GAME_ID";
    String AdUnitId="Interstitial_Android";
    /**
     * Stays null for premium users, so the adapter then receives null.
     */
    public InterstitialAd interstitialAd =null;
    boolean isloaded=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        catelist = new ArrayList<SubjectModelClass>();
        ListView catlv = findViewById(R.id.catlv);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels / 10;
        screenwidth = displayMetrics.widthPixels / 10;
        // The launching intent must carry extras; levname is dereferenced further down.
        Bundle extras = getIntent().getExtras();
        subname = extras.getString("subname");
        levname = extras.getString("levname");
        Prefs mprefs = new Prefs(getApplicationContext());
        // When the premium flag is not 0 no ad SDK is started, interstitialAd stays null and
        // isloaded stays false.
        if (mprefs.getPremium()==0) {
            AudienceNetworkAds.initialize(getApplicationContext());
            AudienceNetworkInitializeHelper.initialize(getApplicationContext());
            UnityMediation.initialize(
                    InitializationConfiguration.builder()
                            .setGameId(unityGameID)
                            .setInitializationListener(new IInitializationListener() {
                                        @Override
                                        public void onInitializationComplete() {
                                            // This runs asynchronously. An adapter made before
                                            // it gets the flag here; a later one, at its creation.
                                            isloaded = true;
                                            if (adapter != null) ((SubjectListAdapter) adapter).isloaded = true;
                                            Log.e("UnityMediation", "Sucessfully ");

                                        }

                                        @Override
                                        public void onInitializationFailed(SdkInitializationError error, String message) {


                                            // Initialization failure leaves the flag false, so the
                                            // adapter keeps the value it was created with.
                                            isloaded = false;
                                            Log.e("UnityMediation", "failed/ " + message);
                                        }
                                    }
                            )
                            .build());
            // The interstitial is created and loaded right after initialization is requested,
            // without waiting for the completion callback.
            interstitialAd = new InterstitialAd(this, AdUnitId);


            // Both load callbacks only log; neither of them changes isloaded.
            interstitialAd.load(new IInterstitialAdLoadListener() {
                @Override
                public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                    Log.e("UnityMediation", "Loaded");
                }

                @Override
                public void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError loadError, String s) {
                    Log.e("UnityMediation", "Loaded failed ");

                }
            });

        }
        // The database is opened just for the single category query and closed before the adapter
        // is built.
        DatabaseAccess mdb = DatabaseAccess.getInstance(this);
        mdb.open();

        // Exact, case-sensitive comparison of the level name with the month label that Prefs
        // derives from getPreviousMonth.
        if (levname.equals(mprefs.getCurrentMonth(mprefs.getPreviousMonth()))) {
            catelist = mdb.getcategoryfrommonth(subname, levname);
        } else
            catelist = mdb.getcatofsubjecttwo(subname, levname);
        mdb.close();
        adapter = new SubjectListAdapter(getApplicationContext(), typeface, catelist, subname, levname, screenHeight, screenwidth,interstitialAd,isloaded);
        catlv.setAdapter(adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();
        // Home opens MainActivity on top without finishing this screen; both checks run, though an
        // item id matches at most one.
        if (id == R.id.main_home) {
            Intent home = new Intent(Categories.this, MainActivity.class);
            startActivity(home);
        }
        if (id == R.id.main_share) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // The share text carries this app's own package name, so the link follows the
            // installed application id.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Best App  for LND: https://play.google.com/store/apps/details?id=" + getPackageName());
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);

        }

        return super.onOptionsItemSelected(item);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    @Override
    public void onBackPressed() {
        // Back simply closes this screen and returns to whatever screen opened it.
        finish();
    }
}
