/*
 * Base class for the Robolectric tests. Before each test it clears the static instances of
 * FirebaseDatabase and DatabaseAccess so both are rebuilt, points FirebaseHelper.postlink at raw,
 * and sets the font size to 20. Its static helpers start activities through their lifecycle, drain
 * the main looper, return the last started intent and insert questions into the local database.
 * They also write server paths and read them synchronously by idling the looper.
 */
package soft.icon.lnd3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Each test starts from the server's seed and the bundled database, and writes its own data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshServerAndDatabase() throws Exception {
        // Clearing the cached singletons makes the next use build fresh ones, so no data written
        // by an earlier test carries over.
        for (Class<?> type : new Class<?>[]{FirebaseDatabase.class, DatabaseAccess.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Both values are static and can be changed by a test, so they are set back here before
        // every test.
        FirebaseHelper.postlink = "raw";
        SettingLND.FontSize = 20;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // onCreate work has already run when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity that the app started, from any context. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void question(String question, String answer, String wrong, String subject, String category, String testNo, String level) {
        // The answer is also option A, option B is the wrong text and option C is that text plus
        // "!"; the image is null and the header is fixed.
        new DatabaseAccess(context()).insertMcqs(question, answer, wrong, wrong + "!", answer, subject, category, testNo, null, "Header", level);
    }

    static void write(String path, Object value) {
        // setValue is not awaited; callers idle or read before checking the result.
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    static DataSnapshot read(String path) {
        DataSnapshot[] snapshot = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                snapshot[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener runs on the main looper, so idling is what fills snapshot[0]; if the read
        // is cancelled, null is returned.
        idle();
        return snapshot[0];
    }
}
