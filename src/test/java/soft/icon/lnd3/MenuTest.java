/*
 * Checks that the home and share menu items behave the same way on five quiz screens. The test
 * seeds one question, stamps its category with the current month and fills SubjectList.testno, so
 * every screen has data to open with. It then starts each screen and passes it to check, which
 * clicks home and then share and reads the two intents those clicks launch, in that order.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MenuTest extends AppTest {

    @Test
    public void homeOpensMainActivityAndShareSendsTheStoreLinkOnEveryScreen() {
        question("Which is a noun?", "dog", "run", "English", "MenuCat", "1", "Basic");
        new Prefs(context()).setCurrentMonth("March");
        new DatabaseAccess(context()).dbMonUpdate("March", "MenuCat");
        // SubjectList.testno is static, so it is filled directly here. The StartTestPrepFinal
        // screen below then finds a test list without a SubjectList screen having run first.
        SubjectList.testno = new ArrayList<>(List.of(new SubjectModelClass("1", 0)));
        Intent quiz = new Intent().putExtra("subname", "English").putExtra("levname", "Basic");

        check(start(Level.class, new Intent().putExtra("subname", "English")));
        check(start(Categories.class, new Intent(quiz)));
        check(start(StartTestPrep.class, new Intent(quiz)));
        check(start(StartTestPrepFinal.class, new Intent(quiz).putExtra("catname", "MenuCat").putExtra("teska", 0)));
        check(start(StartSLO.class, new Intent()));
    }

    private static void check(Activity activity) {
        // The screen's class name is the message of every assertion, so a failure names the screen
        // that broke.
        String screen = activity.getClass().getSimpleName();
        shadowOf(activity).clickMenuItem(R.id.main_home);
        assertEquals(screen, MainActivity.class.getName(), next().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.main_share);
        Intent share = next();
        assertEquals(screen, Intent.ACTION_SEND, share.getAction());
        assertEquals(screen, "text/plain", share.getType());
        assertTrue(screen, share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=soft.icon.lnd3"));
    }
}
