/*
 * Robolectric tests of the AddMcqs screen. They fill its four text fields and two spinners, press
 * save, and check the toast, the rows read back from CustomDatabase, the children pushed under
 * LND3/lndmcqs and the count banner. The first test covers a refused save, a plain save and a save
 * with a picked image. The second tries each empty field and each spinner left at position 0, then
 * checks what link() returns for each answer position.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * NATIVE graphics mode makes PNG encoding and decoding real, so the stored Base64 image can be
 * decoded and its size checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMcqsTest extends AppTest {

    /**
     * Spinner positions are passed as given. In these tests, position 0 of either spinner makes
     * save refuse; answer positions 1 to 3 choose options A to C; subject 2 gives Math and 3 gives
     * Urdu.
     */
    private static void fill(Activity activity, String question, String a, String b, String c, int answer, int subject) {
        ((EditText) activity.findViewById(R.id.questionfun)).setText(question);
        ((EditText) activity.findViewById(R.id.optionafun)).setText(a);
        ((EditText) activity.findViewById(R.id.optionbfun)).setText(b);
        ((EditText) activity.findViewById(R.id.optioncfun)).setText(c);
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(answer);
        ((Spinner) activity.findViewById(R.id.subspinner)).setSelection(subject);
    }

    private static String banner(Activity activity) {
        return ((TextView) activity.findViewById(R.id.mainbaner)).getText().toString();
    }

    private static List<DataSnapshot> pushed() {
        List<DataSnapshot> pushed = new ArrayList<>();
        // read waits for one value event, so this holds every child present under the path at that
        // moment.
        read("LND3/lndmcqs").getChildren().forEach(pushed::add);
        return pushed;
    }

    @Test
    public void ownQuestionsAreSavedLocallyAndPushedOrSavedWithTheirImage() {
        AddMcqs activity = start(AddMcqs.class, new Intent(context(), AddMcqs.class));
        CustomDatabase db = new CustomDatabase(context());
        // The banner counts the questions in the local table, starting at 0 on a fresh database.
        assertEquals("Total Mcqs added : 0", banner(activity));

        // All four texts are filled, but the answer spinner is at 0, so save is refused and
        // nothing reaches the local table.
        fill(activity, "2+2?", "3", " 4 ", "5", 0, 2);
        activity.findViewById(R.id.savedata).performClick();
        assertEquals("Something missing....", ShadowToast.getTextOfLatestToast());
        assertTrue(db.getrandomlyslonew().isEmpty());

        // Answer position 2 chooses option B. The local Answer is the trimmed "4", while the
        // pushed optionB keeps " 4 ", as the asserts below show.
        fill(activity, "2+2?", "3", " 4 ", "5", 2, 2);
        activity.findViewById(R.id.savedata).performClick();
        idle();
        List<DataList> saved = db.getrandomlyslonew();
        assertEquals(1, saved.size());
        assertEquals("2+2?", saved.get(0).Question);
        assertEquals("4", saved.get(0).Answer);
        assertEquals("Math", saved.get(0).Subject);
        // No image was picked, so the local row's image column stays null.
        assertNull(saved.get(0).image);
        List<DataSnapshot> pushed = pushed();
        assertEquals(1, pushed.size());
        // The pushed map's keys follow FirbaseDatabaseObject's getters; answer carries the trimmed
        // text, while the options keep their spaces.
        assertEquals(Map.of("question", "2+2?", "optionA", "3", "optionB", " 4 ", "optionC", "5", "answer", "4", "subject", "Math"),
                pushed.get(0).getValue());
        assertEquals("Total Mcqs added : 1", banner(activity));

        // Ticking the box and pressing the button starts an ACTION_PICK for a result, which the
        // test answers with a content Uri serving a 40x30 PNG.
        activity.findViewById(R.id.checkBox).performClick();
        activity.findViewById(R.id.btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Robolectric's MediaStore getBitmap gives a blank 100x100 bitmap in NATIVE mode, so only the size is checked.
        Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(context().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivering RESULT_OK with the Uri makes the activity load that image and attach it to
        // the next save.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        fill(activity, "Capital?", "Lahore", "Karachi", "Islamabad", 3, 3);
        activity.findViewById(R.id.savedata).performClick();
        idle();
        saved = db.getrandomlyslonew();
        assertEquals(2, saved.size());
        // The order of rows from getrandomlyslonew is not fixed, so the image row is found by its
        // non-null image.
        DataList withImage = saved.get(0).image != null ? saved.get(0) : saved.get(1);
        assertEquals("Islamabad", withImage.Answer);
        assertEquals("Urdu", withImage.Subject);
        Bitmap stored = ImageUtil.convert(withImage.image);
        // The size is 200x200, although the source is 40x30 (or Robolectric's 100x100), so the
        // image is scaled to a fixed size before it is encoded.
        assertEquals(200, stored.getWidth());
        assertEquals(200, stored.getHeight());
        // There is still only one pushed child, so the question with an image was saved locally
        // only, yet the banner counts it.
        assertEquals(1, pushed().size());
        assertEquals("Total Mcqs added : 2", banner(activity));

        db.delallmcqs();
        assertTrue(db.getrandomlyslonew().isEmpty());
    }

    @Test
    public void eachMissingFieldOrUnselectedSpinnerRefusesAndLinkGivesTheChosenOptionText() {
        AddMcqs activity = start(AddMcqs.class, new Intent(context(), AddMcqs.class));
        // Each form leaves exactly one of the question and options A to C empty, while both
        // spinners are at valid positions.
        String[][] forms = {{"", "a", "b", "c"}, {"q", "", "b", "c"}, {"q", "a", "", "c"}, {"q", "a", "b", ""}};
        for (String[] form : forms) {
            ShadowToast.reset();
            fill(activity, form[0], form[1], form[2], form[3], 1, 1);
            activity.findViewById(R.id.savedata).performClick();
            assertEquals("Something missing....", ShadowToast.getTextOfLatestToast());
        }
        // The first case leaves the answer spinner at 0, the second the subject spinner.
        for (int[] spinners : new int[][]{{0, 1}, {1, 0}}) {
            ShadowToast.reset();
            fill(activity, "q", "a", "b", "c", spinners[0], spinners[1]);
            activity.findViewById(R.id.savedata).performClick();
            assertEquals("Something missing....", ShadowToast.getTextOfLatestToast());
        }
        // Idling runs any pending work first, so a late local or server write would still be
        // caught by the checks below.
        idle();
        assertTrue(new CustomDatabase(context()).getrandomlyslonew().isEmpty());
        // None of the six refused saves pushed anything: the server path has no value at all.
        assertNull(read("LND3/lndmcqs").getValue());

        // link maps answer position 0 to null and positions 1 to 3 to the trimmed text of options
        // A to C; for example, i = 1 turns " first " into "first".
        String[] expected = {null, "first", "second", "third"};
        for (int i = 0; i < 4; i++) {
            fill(activity, "q", " first ", "second  ", "  third", i, 1);
            assertEquals(expected[i], activity.link());
        }
    }
}
