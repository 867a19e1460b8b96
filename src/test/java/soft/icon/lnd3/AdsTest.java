package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.ads.AudienceNetworkAds;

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
        start(ResultView.class, new Intent().putExtra("marks", 1).putExtra("wrong", 0).putExtra("total", 1));
        assertTrue(AudienceNetworkAds.isInitialized(context()));

        resetAds();
        Categories categories = start(Categories.class, new Intent().putExtra("subname", "English").putExtra("levname", "Basic"));
        assertTrue(AudienceNetworkAds.isInitialized(context()));
        assertNotNull(categories.interstitialAd);

        assertOpensSubjectList(categories);
    }

    @Test
    public void premiumUserGetsNoAdAndTheCategoryStillOpensSubjectList() {
        new Prefs(context()).setPremium(1);
        start(ResultView.class, new Intent().putExtra("marks", 1).putExtra("wrong", 0).putExtra("total", 1));
        Categories categories = start(Categories.class, new Intent().putExtra("subname", "English").putExtra("levname", "Basic"));

        assertFalse(AudienceNetworkAds.isInitialized(context()));
        assertNull(categories.interstitialAd);
        assertOpensSubjectList(categories);
    }

    private static void assertOpensSubjectList(Categories categories) {
        ListView list = categories.findViewById(R.id.catlv);
        ListAdapter adapter = list.getAdapter();
        int row = 0;
        while (!((SubjectModelClass) adapter.getItem(row)).getTitle().equals("AdsCat")) {
            row++;
        }
        adapter.getView(row, null, list).performClick();

        Intent intent = next();
        assertEquals(SubjectList.class.getName(), intent.getComponent().getClassName());
        assertEquals("English", intent.getStringExtra("subname"));
        assertEquals("AdsCat", intent.getStringExtra("catname"));
        assertEquals("Basic", intent.getStringExtra("levname"));
    }

    private static void resetAds() throws Exception {
        Field initialized = AudienceNetworkAds.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }
}
