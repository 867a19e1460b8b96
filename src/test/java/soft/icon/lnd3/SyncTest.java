/*
 * Checks how the app copies data from the database server into its local store. Markers under
 * LND3/Settings hold the current month and version strings for categories and uploaded questions.
 * Prefs keeps the last version applied, and UpdateData.checkCurrentUpload and checkCurrentCat
 * fetch questions or apply categories only when the server's version is not the stored one.
 * MainActivity runs this on start, and idle() lets the reads finish before the local
 * DatabaseAccess queries are checked.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class SyncTest extends AppTest {

    @Test
    public void startCopiesTheMonthCategoriesAndNewQuestionsOfTheServer() {
        write("LND3/Settings/CurrentMonth", Map.of("month", "March"));
        write("LND3/Settings/CurrentCat", Map.of("version", "2"));
        write("LND3/Categories", Map.of("1", "Tenses"));
        write("LND3/Settings/Upload", Map.of("version", "5"));
        // This is one question under NewData in test 1 of English Tenses at level Basic. It is
        // later found by month because Tenses is in the category list applied for the month.
        write("LND3/NewData/q1", new DataList("Which is past?", "went", "go", "goes", "went", "English", "Tenses", "1", null, "Pick one", "Basic"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        assertNotNull(activity.findViewById(R.id.btnenglish));
        Prefs prefs = new Prefs(context());
        assertEquals("March", prefs.getCurrentMonth(""));
        // PreviousCat now holds the applied categories version, 2; "def" is only the default.
        assertEquals("2", prefs.getPreviousCat("def"));
        DatabaseAccess db = new DatabaseAccess(context());
        assertEquals("Which is past?", db.getTestbymonth("English", "March", "Tenses", "1").get(0).Question);
        assertEquals(1, db.getcategoryfrommonth("English", "March").size());
        // Another month finds nothing, so categories are tied to the month that was current.
        assertTrue(db.getcategoryfrommonth("English", "December").isEmpty());
    }

    @Test
    public void onlyAChangedMarkerFetchesQuestionsOrAppliesCategories() {
        Prefs prefs = new Prefs(context());
        prefs.setCurrentMonth("March");
        // The stored versions equal the server's, so the first pair of checks must change nothing.
        prefs.setPreviousUpload("5");
        prefs.setPreviousCat("2");
        write("LND3/Settings/Upload", Map.of("version", "5"));
        write("LND3/Settings/CurrentCat", Map.of("version", "2"));
        write("LND3/Categories", Map.of("1", "Tenses"));
        write("LND3/NewData/q1", new DataList("Which is past?", "went", "go", "goes", "went", "English", "Tenses", "1", null, "Pick one", "Basic"));
        DatabaseAccess db = new DatabaseAccess(context());

        UpdateData.checkCurrentUpload(context());
        UpdateData.checkCurrentCat(context());
        idle();
        assertTrue(db.getTeststeplast("English", "Basic", "Tenses", "1").isEmpty());
        assertTrue(db.getcategoryfrommonth("English", "March").isEmpty());

        // Raising both versions, 5 to 6 and 2 to 3, makes the same calls fetch q1 and stamp
        // Tenses, and PreviousUpload follows to 6.
        write("LND3/Settings/Upload", Map.of("version", "6"));
        write("LND3/Settings/CurrentCat", Map.of("version", "3"));
        UpdateData.checkCurrentUpload(context());
        UpdateData.checkCurrentCat(context());
        idle();
        assertEquals(1, db.getTeststeplast("English", "Basic", "Tenses", "1").size());
        assertEquals("Tenses", db.getcategoryfrommonth("English", "March").get(0).getTitle());
        assertEquals("6", prefs.getPreviousUpload("def"));

        // Version 7 brings q2 into test 2 while the local copy of q1 in test 1 remains, one
        // question in each.
        write("LND3/NewData", Map.of("q2", new DataList("Which is future?", "will go", "went", "go", "will go", "English", "Tenses", "2", null, "Pick one", "Basic")));
        write("LND3/Settings/Upload", Map.of("version", "7"));
        UpdateData.checkCurrentUpload(context());
        idle();
        assertEquals(1, db.getTeststeplast("English", "Basic", "Tenses", "1").size());
        assertEquals(1, db.getTeststeplast("English", "Basic", "Tenses", "2").size());
    }

    @Test
    public void prefsDefaults() {
        // With nothing stored, premium is 0 and the previous month is empty. Each getter with a
        // fallback returns that fallback, so getNewCat(getPreviousCat("def")) gives "def".
        Prefs prefs = new Prefs(context());
        assertEquals(0, prefs.getPremium());
        assertEquals("", prefs.getPreviousMonth());
        assertEquals("", prefs.getCurrentMonth(prefs.getPreviousMonth()));
        assertEquals("def", prefs.getNewCat(prefs.getPreviousCat("def")));
        assertEquals("def", prefs.getCurrentUpload(prefs.getPreviousUpload("def")));
    }
}
