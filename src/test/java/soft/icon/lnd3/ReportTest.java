/*
 * Checks how users report a wrong answer, send suggestions and chat, each signed with a label
 * joining the school and district saved in the MyProfile preferences. saveProfile writes that
 * profile directly, submit types a remark and presses save, and stored reads every child under a
 * database path as a map so whole records can be compared. Reports go under LND3/report,
 * suggestions under LND3/suggestions and chat under LND3/lndchat/raw. checkGuards runs the same
 * refusals on both forms: without a profile the user is sent to Profile, and a ten-character
 * remark is refused while an eleven-character one is stored.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportTest extends AppTest {

    private static void saveProfile(String school, String district) {
        // commit writes synchronously, so the screen started next already sees the saved profile.
        context().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit()
                .putString("SchoolName", school).putString("DistName", district).putBoolean("login", true).commit();
    }

    private static Intent reportIntent() {
        return new Intent(context(), ReportAnAnswer.class).putExtra("quest", "Which is past?").putExtra("answer", "went");
    }

    private static void submit(Activity activity, String remark) {
        ((EditText) activity.findViewById(R.id.edreport)).setText(remark);
        activity.findViewById(R.id.savebtn).performClick();
        // idle() lets the save and its completion run before the caller checks the database or the
        // button text.
        idle();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> stored(String path) {
        // Each child value is cast to a map, so this helper suits only paths whose children are
        // objects. A missing path yields an empty list.
        List<Map<String, Object>> values = new ArrayList<>();
        for (DataSnapshot child : read(path).getChildren()) {
            values.add((Map<String, Object>) child.getValue());
        }
        return values;
    }

    @Test
    public void aResultRowReportsItsAnswerUnderTheSchoolDistrictLabel() {
        saveProfile("GHS", "Lahore");
        // rdi is static and shared between tests, so it is cleared before the first answer is
        // right and the second is wrong.
        ResultData.rdi.clear();
        new ResultData(context()).addoa("Which is past?", "went", "went", null);
        new ResultData(context()).addoa("Which is plural?", "child", "children", null);
        ResultView result = start(ResultView.class, new Intent(context(), ResultView.class)
                .putExtra("marks", 1).putExtra("wrong", 1).putExtra("total", 2));

        // The row with view id 1 is the row for the second, wrong answer.
        View row = result.findViewById(R.id.myTableLayout).findViewById(1);
        Button report = row.findViewById(R.id.report_now);
        assertEquals(View.GONE, report.getVisibility());
        // The report button stays hidden until its row is tapped.
        row.performClick();
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        Intent intent = next();
        assertEquals(ReportAnAnswer.class.getName(), intent.getComponent().getClassName());
        // The intent carries the correct answer, not the one the user chose.
        assertEquals("Which is plural?", intent.getStringExtra("quest"));
        assertEquals("children", intent.getStringExtra("answer"));

        ReportAnAnswer screen = start(ReportAnAnswer.class, intent);
        assertEquals("Which is plural?", text(screen, R.id.edq));
        // The sign-as field joins school and district with a hyphen.
        assertEquals("GHS-Lahore", text(screen, R.id.edsn));
        submit(screen, "The answer should be children");

        List<Map<String, Object>> reports = stored("LND3/report/GHS-Lahore");
        assertEquals(1, reports.size());
        assertEquals(Map.of("schoolName", "GHS-Lahore", "question", "Which is plural?", "appAnswer", "children",
                "reportingAnswer", "The answer should be children"), reports.get(0));
        // Once the save has run, the save button reads Done!.
        assertEquals("Done!", text(screen, R.id.savebtn));
    }

    @Test
    public void profileSavesTheNamesThatReportsSuggestionsAndChatSignWith() {
        Profile profile = start(Profile.class, new Intent(context(), Profile.class));
        // With no profile saved, both parts of the label read anonymously.
        assertEquals("Signed as\nanonymously-anonymously", text(profile, R.id.signas));
        ((EditText) profile.findViewById(R.id.school_id)).setText("GHS");
        ((EditText) profile.findViewById(R.id.dist_id)).setText("Lahore");
        // Saving the form makes each of the three screens below sign with GHS-Lahore.
        profile.findViewById(R.id.profile_btn).performClick();
        assertEquals("Sign as\nGHS-Lahore", text(profile, R.id.signas));

        assertEquals("GHS-Lahore", text(start(ReportAnAnswer.class, reportIntent()), R.id.edsn));
        assertEquals("GHS-Lahore", text(start(Suggestions.class, new Intent(context(), Suggestions.class)), R.id.edsn));
        ChatMain chat = start(ChatMain.class, new Intent(context(), ChatMain.class));
        chat.detailTxt.setText("Hello");
        chat.findViewById(R.id.send_button).performClick();
        idle();
        // The chat message stores the label in its head field.
        assertEquals("GHS-Lahore", stored("LND3/lndchat/raw").get(0).get("head"));
    }

    @Test
    public void suggestionIsStoredUnderTheSchoolDistrictLabel() {
        saveProfile("GHS", "Lahore");
        Suggestions screen = start(Suggestions.class, new Intent(context(), Suggestions.class));
        submit(screen, "Please add more Urdu tests");

        assertEquals(List.of(Map.of("comment", "Please add more Urdu tests", "schooln", "GHS-Lahore")),
                stored("LND3/suggestions/GHS-Lahore"));
        assertEquals("Done!", text(screen, R.id.savebtn));
    }

    @Test
    public void labelsWithDotsAreStoredUnderAKeyTheServerAccepts() {
        // Database keys may not contain dots. The key therefore turns each dot into an underscore,
        // while the stored label keeps the dots: St. Mary's-D.G. Khan is stored under St_
        // Mary's-D_G_ Khan.
        saveProfile("St. Mary's", "D.G. Khan");
        submit(start(ReportAnAnswer.class, reportIntent()), "The answer should be gone");
        submit(start(Suggestions.class, new Intent(context(), Suggestions.class)), "Please add more Urdu tests");

        assertEquals("St. Mary's-D.G. Khan", stored("LND3/report/St_ Mary's-D_G_ Khan").get(0).get("schoolName"));
        assertEquals("St. Mary's-D.G. Khan", stored("LND3/suggestions/St_ Mary's-D_G_ Khan").get(0).get("schooln"));
    }

    @Test
    public void reportsAndSuggestionsRefuseShortRemarksAndAskForAProfileFirst() {
        // The two forms word their too-short message differently, so each call passes its own
        // text.
        checkGuards(ReportAnAnswer.class, reportIntent(), "LND3/report", "remarks are too short...");
        checkGuards(Suggestions.class, new Intent(context(), Suggestions.class), "LND3/suggestions", "Remarks are too short....");
    }

    private static void checkGuards(Class<? extends Activity> type, Intent intent, String node, String tooShort) {
        // Clearing MyProfile removes the profile, so the first submit hits the profile check.
        context().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit().clear().commit();
        Activity screen = start(type, intent);
        submit(screen, "A remark long enough to send");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Complete Your Profile First Please....", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        // Accepting the dialog opens Profile and finishes the form, and nothing has been written
        // under the node.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Profile.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertNull(read(node).getValue());

        saveProfile("GHS", "Lahore");
        screen = start(type, intent);
        // A ten-character remark is refused with a toast and an eleven-character one is accepted,
        // so the limit lies between 10 and 11.
        submit(screen, "0123456789");
        assertEquals(tooShort, ShadowToast.getTextOfLatestToast());
        assertNull(read(node).getValue());
        submit(screen, "01234567890");
        assertEquals(1, stored(node + "/GHS-Lahore").size());
    }
}
