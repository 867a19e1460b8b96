/*
 * Runs the three quiz screens and checks how each one ends and what it records: test preparation,
 * the month quiz StartSLO, and StartTest by category and number. ResultData.rdi is a static list
 * with one entry per answered question. score recounts the marks from that list, so the tests can
 * check marks without knowing which button held the right option. The last test changes the text
 * size with the settings bar and checks that the quiz and result screens read it back.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class QuizTest extends AppTest {

    static int score() {
        // Adds one for each entry whose selected option equals its answer. The total therefore
        // does not depend on the order of the entries or on which button was clicked.
        int marks = 0;
        for (ResultData answer : ResultData.rdi) {
            marks += answer.SelectedO.equals(answer.Answer) ? 1 : 0;
        }
        return marks;
    }

    @Test
    public void testPreparationAsksUpToEightQuestionsOfTheLevelThenShowsTheResult() {
        // Only six questions are seeded, yet the quiz asks 8 distinct questions. At least two of
        // them must therefore come from questions stored elsewhere.
        for (int i = 0; i < 6; i++) {
            question("Question " + i + "?", "right", "wrong", "English", "Tenses", "1", "Basic");
        }
        Level level = start(Level.class, new Intent().putExtra("subname", "English"));
        level.findViewById(R.id.tesbasic).performClick();
        StartTestPrep quiz = start(StartTestPrep.class, next());
        assertEquals(8, quiz.total);
        for (int i = 0; i < 8; i++) {
            quiz.btna.performClick();
            // Each answer moves on after a delay, so the looper clock is advanced one second per
            // click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        Intent intent = next();
        assertEquals(ResultView.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, ResultData.rdi.size());
        assertEquals(8, ResultData.rdi.stream().map(answer -> answer.Question).distinct().count());
        // marks and wrong are checked against score(), because which clicks were right is not
        // fixed here.
        assertEquals(score(), intent.getIntExtra("marks", -1));
        assertEquals(8 - score(), intent.getIntExtra("wrong", -1));
        ResultView result = start(ResultView.class, intent);
        assertEquals("8", text(result, R.id.tquestions));
        // Integer division truncates the percentage, for example 5 right of 8 gives 5 * 100 / 8 =
        // 62.
        assertEquals(String.valueOf(score() * 100 / 8), text(result, R.id.percentage));
    }

    @Test
    public void thisMonthsQuizAsksEachQuestionOnceInAHoldingSizeAndEndsInTheResult() {
        // The month and the category list are on the server before MainActivity starts. After
        // idle(), the SLO button opens a quiz over the four seeded questions.
        write("LND3/Settings/CurrentMonth", Map.of("month", "March"));
        write("LND3/Categories", Map.of("1", "Tenses"));
        List<String> questions = List.of("She ___ home.", "They ___ late.", "We ___ fast.", "I ___ it.");
        for (String question : questions) {
            question(question, "right", "wrong", "English", "Tenses", "1", "Basic");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.btnslo).performClick();
        Intent open = next();
        StartSLO quiz = start(StartSLO.class, open);
        assertEquals(4, quiz.total);
        // 20 is the text size when no size has been set, as the last test also shows.
        assertEquals(20f, quiz.questionView.getTextSize(), 0);

        // Tapping the question speaks it. The expected text has its underscores removed, so blanks
        // such as ___ are not read aloud.
        quiz.questionView.performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(quiz.questionView.getText().toString().replace("_", ""), shadowOf(speech).getLastSpokenText());
        // The four clicks answer all four questions back to back with no looper time between them,
        // and exactly two of them are right.
        quiz.buttonA.performClick();
        quiz.buttonB.performClick();
        quiz.buttonA.performClick();
        quiz.buttonB.performClick();

        Intent intent = next();
        assertEquals(ResultView.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("marks", -1));
        assertEquals(2, intent.getIntExtra("wrong", -1));
        assertEquals(4, intent.getIntExtra("total", -1));
        // Comparing as sets checks that each question was asked exactly once, in any order.
        assertEquals(Set.copyOf(questions), ResultData.rdi.stream().map(answer -> answer.Question).collect(Collectors.toSet()));
        assertEquals(20f, start(StartSLO.class, open).buttonA.getTextSize(), 0);
    }

    @Test
    public void testByCategoryAndNumberEndsInADialogToTheMenuOrTheResult() {
        question("Up?", "down", "left", "Math", "Opposites", "4", "Basic");
        question("In?", "out", "on", "Math", "Opposites", "4", "Basic");
        // StartTest takes its category and test number from the cate and tes extras.
        StartTest quiz = start(StartTest.class, new Intent().putExtra("cate", "Opposites").putExtra("tes", "4"));
        assertEquals("Up?", quiz.questionView.getText().toString());
        quiz.buttonA.performClick();
        assertEquals("In?", quiz.questionView.getText().toString());
        // Answering Up? with A and In? with C earns one mark, and the dialog's message ends with
        // that mark.
        quiz.buttonC.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("you got1"));
        // The negative button leads to the result screen: 2 questions, 1 wrong, 50 percent.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        ResultView result = start(ResultView.class, next());
        assertEquals("2", text(result, R.id.tquestions));
        assertEquals("1", text(result, R.id.wrongquestion));
        assertEquals("50", text(result, R.id.percentage));
        // The same dialog's positive button returns to MainActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theTextSizeStartsReadableAndTheBarSetsItForTheQuizAndResultScreens() {
        question("Big?", "yes", "no", "Urdu", "Sizes", "1", "Basic");
        Intent prep = new Intent().putExtra("subname", "Urdu").putExtra("levname", "Basic");
        assertEquals(20f, start(StartTestPrep.class, prep).que.getTextSize(), 0);

        SettingLND setting = start(SettingLND.class, new Intent());
        ((BubbleSeekBar) setting.findViewById(R.id.fontbar)).setProgress(30);
        // Moving the bar stores the size as fs in MySharedPref, and the screens started afterwards
        // read it.
        assertEquals(30, setting.getSharedPreferences("MySharedPref", 0).getInt("fs", 0));
        StartTestPrep quiz = start(StartTestPrep.class, prep);
        assertEquals(30f, quiz.que.getTextSize(), 0);
        assertEquals(30f, quiz.btna.getTextSize(), 0);
        // ResultView is given only total here, with one question, which is enough to check its
        // text size.
        ResultView result = start(ResultView.class, new Intent().putExtra("total", 1));
        assertEquals(30f, ((TextView) result.findViewById(R.id.tquestions)).getTextSize(), 0);
    }
}
