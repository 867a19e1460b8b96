/*
 * Checks that the premium flag in Prefs decides whether ResultView and Categories set up ads. It
 * also checks that tapping a category opens SubjectList whether an ad is absent, shows or fails.
 * Before each test, the Audience Network's static initialized flag is reset by reflection, and one
 * English question is inserted in category AdsCat, level Basic, so Categories has a row to tap.
 * OneShowAd replaces the adapter's interstitial to drive the shown and failed paths.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.ads.AudienceNetworkAds;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.ShowError;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

public class AdsTest extends AppTest {

    @Before
    public void adsNotInitialized() throws Exception {
        resetAds();
        question("Which is a noun?", "dog", "run", "English", "AdsCat", "1", "Basic");
    }

    @Test
    public void nonPremiumUserGetsAdsAndTheChosenCategoryOpensSubjectList() throws Exception {
        // With the default premium value 0, merely starting ResultView initializes the Audience
        // Network.
        start(ResultView.class, new Intent().putExtra("marks", 1).putExtra("wrong", 0).putExtra("total", 1));
        assertTrue(AudienceNetworkAds.isInitialized(context()));

        // The flag is reset again, so the next assert shows that Categories initializes the
        // network on its own.
        resetAds();
        Categories categories = start(Categories.class, new Intent().putExtra("subname", "English").putExtra("levname", "Basic"));
        assertTrue(AudienceNetworkAds.isInitialized(context()));
        assertNotNull(categories.interstitialAd);

        assertOpensSubjectList(categories);
    }

    @Test
    public void premiumUserGetsNoAdAndTheCategoryStillOpensSubjectList() {
        // Premium is set to 1 before either screen starts, so neither initializes the network and
        // Categories creates no interstitial.
        new Prefs(context()).setPremium(1);
        start(ResultView.class, new Intent().putExtra("marks", 1).putExtra("wrong", 0).putExtra("total", 1));
        Categories categories = start(Categories.class, new Intent().putExtra("subname", "English").putExtra("levname", "Basic"));

        assertFalse(AudienceNetworkAds.isInitialized(context()));
        assertNull(categories.interstitialAd);
        assertOpensSubjectList(categories);
    }

    @Test
    public void aShownOrFailingAdStillLetsTheCategoryOpenSubjectList() {
        Categories categories = start(Categories.class, new Intent().putExtra("subname", "English").putExtra("levname", "Basic"));
        SubjectListAdapter adapter = (SubjectListAdapter) categories.adapter;
        OneShowAd ad = new OneShowAd(categories);
        // The adapter's ad field is swapped directly, so the taps below run against OneShowAd
        // instead of a real ad.
        adapter.interstitialAd = ad;
        assertOpensSubjectList(categories);
        assertOpensSubjectList(categories);
        // Two taps made a single show call: once the ad had shown, the second tap opened
        // SubjectList without calling show again.
        assertEquals(1, ad.shows);

        // an ad that fails to show
        ad.shows = 1;
        // Marking the adapter loaded again makes the next tap call show, which now fails because
        // shows is already 1.
        adapter.isloaded = true;
        assertOpensSubjectList(categories);
    }

    /** A loaded interstitial: it shows once, and a later show fails. */
    private static class OneShowAd extends InterstitialAd {
        int shows;

        OneShowAd(Activity activity) {
            super(activity, "test");
        }

        @Override
        public void show(IInterstitialAdShowListener listener) {
            // Post-increment: the first call sees 0 and reports showed, then closed; every later
            // call reports a failed show.
            if (shows++ == 0) {
                listener.onInterstitialShowed(this);
                listener.onInterstitialClosed(this);
            } else {
                listener.onInterstitialFailedShow(this, ShowError.UNKNOWN, "already shown");
            }
        }
    }

    private static void assertOpensSubjectList(Categories categories) {
        ListView list = categories.findViewById(R.id.catlv);
        ListAdapter adapter = list.getAdapter();
        int row = 0;
        // Walks the rows until the title AdsCat, which exists because of the question inserted
        // before each test.
        while (!((SubjectModelClass) adapter.getItem(row)).getTitle().equals("AdsCat")) {
            row++;
        }
        // Clicking the row view built by getView runs the row's own listener, as a real tap would.
        adapter.getView(row, null, list).performClick();

        // next reads from the application, so the start is found whichever context the adapter
        // used.
        Intent intent = next();
        assertEquals(SubjectList.class.getName(), intent.getComponent().getClassName());
        assertEquals("English", intent.getStringExtra("subname"));
        assertEquals("AdsCat", intent.getStringExtra("catname"));
        assertEquals("Basic", intent.getStringExtra("levname"));
    }

    private static void resetAds() throws Exception {
        // Setting this private static field to false makes isInitialized report false until
        // initialize runs again, as the premium test relies on.
        Field initialized = AudienceNetworkAds.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }
}
