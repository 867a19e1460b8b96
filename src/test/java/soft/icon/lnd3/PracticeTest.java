/*
 * Walks the practice path screen by screen: a subject's levels, its categories, the numbered
 * tests, the one-question-at-a-time quiz and the scored result. Each step clicks a control on the
 * started activity, takes the intent that click launched with next() and starts the target from
 * it. A screen is therefore reached only through the intent the previous screen built. rows reads
 * a list's row titles and clicks the matching row, so it both checks what a list shows and moves
 * the walk on.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PracticeTest extends AppTest {

    /** The titles of a list of categories or tests, and a click on the one named title. */
    static List<String> rows(ListView list, String title) {
        // getView gets no recycled view, so every row is inflated fresh and clicking it runs the
        // adapter's own listener. A title that matches no row, such as an empty string, only
        // collects the titles, and if several rows share the title each one is clicked.
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.titlesubject)).getText().toString());
            // Indexing titles by i works because exactly one title is added per pass.
            if (titles.get(i).equals(title)) {
                row.performClick();
            }
        }
        return titles;
    }

    @Test
    public void aSubjectButtonOpensItsLevelsWithThisMonthOnTheMonthButtons() {
        // The month goes to the server path before MainActivity starts. idle() lets the start-up
        // work finish before the click, so Level already knows the month when it opens.
        write("LND3/Settings/CurrentMonth", Map.of("month", "March"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.btnmath).performClick();

        Level level = start(Level.class, next());
        assertEquals("Math", text(level, R.id.topbanner));
        assertEquals("March", text(level, R.id.parmonth));
        assertEquals("March", text(level, R.id.tesmonth));
    }

    @Test
    public void practiceGoesFromLevelThroughCategoryAndTestToTheScoredResult() {
        question("First?", "one", "uno", "English", "Tenses", "1", "Basic");
        question("Second?", "two", "dos", "English", "Tenses", "1", "Basic");
        // The third question is in test 2. The test list therefore shows two entries, and test 1
        // holds only the first two questions.
        question("Third?", "three", "tres", "English", "Tenses", "2", "Basic");
        Level level = start(Level.class, new Intent().putExtra("subname", "English"));
        level.findViewById(R.id.parbasic).performClick();
        Categories categories = start(Categories.class, next());
        rows((ListView) categories.findViewById(R.id.catlv), "Tenses");
        SubjectList subjectList = start(SubjectList.class, next());
        // Clicking row "1" opens the quiz for test 1, which asks its two questions in the order
        // they were seeded.
        assertEquals(List.of("1", "2"), rows((ListView) subjectList.findViewById(R.id.testlv), "1"));

        StartTestPrepFinal quiz = start(StartTestPrepFinal.class, next());
        assertEquals("First?", quiz.que.getText().toString());
        // The answered button is coloured at once, but the next question appears only after a
        // delay. Advancing the main looper clock one second lets that delayed step run.
        quiz.btna.performClick();
        assertEquals(R.drawable.green_bg, shadowOf(quiz.btna.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Second?", quiz.que.getText().toString());
        // The wrong answer on the last question of test 1 ends the quiz, and the result screen is
        // started from the launched intent.
        quiz.btnb.performClick();
        assertEquals(R.drawable.red_bg, shadowOf(quiz.btnb.getBackground()).getCreatedFromResId());

        ResultViewNew result = start(ResultViewNew.class, next());
        // One right answer out of two gives 1 mark, 1 wrong and 50 percent, and the table has one
        // child per answered question.
        assertEquals("2", text(result, R.id.tquestions));
        assertEquals("1", text(result, R.id.obtainmarks));
        assertEquals("1", text(result, R.id.wrongquestion));
        assertEquals("50", text(result, R.id.percentage));
        assertEquals(2, ((TableLayout) result.findViewById(R.id.myTableLayout)).getChildCount());
        // Next moves from test 1 to test 2, whose only question is the third one.
        result.findViewById(R.id.btnnext).performClick();
        StartTestPrepFinal nextTest = start(StartTestPrepFinal.class, next());
        assertEquals("Third?", nextTest.que.getText().toString());
    }

    @Test
    public void nextWrapsToTheFirstTestAndRetestRepeatsTheTest() {
        question("Only?", "yes", "no", "Math", "Sets", "1", "Basic");
        question("Again?", "yes", "no", "Math", "Sets", "2", "Basic");
        // testno is filled from the database the way SubjectList would fill it, giving the two
        // Sets tests "1" and "2".
        SubjectList.testno = new DatabaseAccess(context()).getTestStep2("Math", "Basic", "Sets");
        Intent last = new Intent().putExtra("subname", "Math").putExtra("levname", "Basic").putExtra("catname", "Sets")
                .putExtra("marks", 1).putExtra("total", 1).putExtra("teska", 1);

        // teska 1 points at the last of the two tests, so next wraps around to index 0.
        start(ResultViewNew.class, last).findViewById(R.id.btnnext).performClick();
        assertEquals(0, next().getIntExtra("teska", -1));
        // Retest keeps the same index.
        start(ResultViewNew.class, last).findViewById(R.id.btnretest).performClick();
        assertEquals(1, next().getIntExtra("teska", -1));
        // putExtra replaces teska in the same intent, and from index 0 next moves on to index 1.
        start(ResultViewNew.class, last.putExtra("teska", 0)).findViewById(R.id.btnnext).performClick();
        assertEquals(1, next().getIntExtra("teska", -1));
    }

    @Test
    public void aLevelNamedAfterThisMonthListsTheMonthsCategoriesTestsAndQuestions() {
        new Prefs(context()).setCurrentMonth("March");
        question("Stamped?", "yes", "no", "English", "Tenses", "1", "Basic");
        question("Plain?", "yes", "no", "English", "Idioms", "1", "Basic");
        // Only the Tenses category is stamped with the month, so Idioms stays out of the month
        // level.
        new DatabaseAccess(context()).dbMonUpdate("March", "Tenses");

        // A level name equal to the current month makes Categories list only the categories
        // stamped with that month.
        Categories month = start(Categories.class, new Intent().putExtra("subname", "English").putExtra("levname", "March"));
        assertEquals(List.of("Tenses"), rows((ListView) month.findViewById(R.id.catlv), "Tenses"));
        SubjectList tests = start(SubjectList.class, next());
        assertEquals(List.of("1"), rows((ListView) tests.findViewById(R.id.testlv), "1"));
        assertEquals("Stamped?", start(StartTestPrepFinal.class, next()).que.getText().toString());
        StartTestPrep prep = start(StartTestPrep.class, new Intent().putExtra("subname", "English").putExtra("levname", "March"));
        // The month test preparation counts only the one stamped question.
        assertEquals(1, prep.total);

        Categories basic = start(Categories.class, new Intent().putExtra("subname", "English").putExtra("levname", "Basic"));
        // The Basic level also lists Grammar, which no question here belongs to, so this list does
        // not come only from the seeded questions. The empty title clicks nothing.
        assertEquals(List.of("Grammar", "Tenses", "Idioms"), rows((ListView) basic.findViewById(R.id.catlv), ""));
        assertNotNull(basic.interstitialAd);
    }
}
