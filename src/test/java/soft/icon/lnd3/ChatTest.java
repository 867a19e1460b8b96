/*
 * Tests the chat screen and FirebaseHelper against the server under LND3/lndchat. Posts are seeded
 * with push, whose keys increase with time, so they are listed in the order they were written. The
 * checks cover the list, the children stored on the server, and the dialogs and toasts shown. A
 * sent message goes to raw or post depending on LND3/settings/post. Its head is built from the
 * MyProfile preferences, and its date is today in dd-MM-yyyy.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ChatTest extends AppTest {

    /**
     * Uses the same three keys that Spacecraft is stored under, so the screen can read these posts
     * back as Spacecraft.
     */
    private static Map<String, String> post(String head, String subhead, String detail) {
        return Map.of("head", head, "subhead", subhead, "detail", detail);
    }

    /**
     * Idling after start lets the value listeners deliver the stored posts before any check reads
     * the list.
     */
    private static ChatMain openChat() {
        ChatMain chat = start(ChatMain.class, new Intent(context(), ChatMain.class));
        idle();
        return chat;
    }

    private static void send(ChatMain chat, String text) {
        chat.detailTxt.setText(text);
        chat.findViewById(R.id.send_button).performClick();
        idle();
    }

    /**
     * Collects each adapter item's detail in adapter order, so the list order can be compared as a
     * whole.
     */
    private static List<String> listed(ChatMain chat) {
        ListAdapter adapter = ((ListView) chat.findViewById(R.id.lv)).getAdapter();
        List<String> details = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            details.add(((Spacecraft) adapter.getItem(i)).getDetail());
        }
        return details;
    }

    /**
     * Each child is mapped back to a Spacecraft through its no-argument constructor and setters.
     */
    private static List<Spacecraft> stored(String path) {
        List<Spacecraft> posts = new ArrayList<>();
        for (DataSnapshot child : read(path).getChildren()) {
            posts.add(child.getValue(Spacecraft.class));
        }
        return posts;
    }

    @Test
    public void chatListsPostsOldestFirstAndSendsForApproval() {
        DatabaseReference posts = FirebaseDatabase.getInstance().getReference("LND3/lndchat/post");
        // The push keys increase with each call, so the three posts come back as first, second,
        // third.
        posts.push().setValue(post("GHS-Quetta", "09-12-2023", "first"));
        posts.push().setValue(post("GHS-Lahore", "15-01-2024", "second"));
        posts.push().setValue(post("GHS-Multan", "02-03-2024", "third"));
        // commit() writes synchronously, so ChatMain finds the profile on open; the head becomes
        // SchoolName-DistName, here "GHS-Karachi".
        context().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit()
                .putString("SchoolName", "GHS").putString("DistName", "Karachi").commit();

        ChatMain chat = openChat();
        ListView list = chat.findViewById(R.id.lv);
        assertEquals(List.of("first", "second", "third"), listed(chat));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("GHS-Quetta", ((TextView) row.findViewById(R.id.chathead)).getText().toString());
        assertEquals("09-12-2023", ((TextView) row.findViewById(R.id.chatdate)).getText().toString());
        assertEquals("first", ((TextView) row.findViewById(R.id.chatdetail)).getText().toString());

        send(chat, "Hello everyone");

        // With postlink set to raw before the test, the message lands in raw only, so the listed
        // posts stay the three seeded ones.
        List<Spacecraft> raw = stored("LND3/lndchat/raw");
        assertEquals(1, raw.size());
        assertEquals("GHS-Karachi", raw.get(0).getHead());
        // The subhead is today's date in the same dd-MM-yyyy form as the seeded "09-12-2023".
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), raw.get(0).getSubhead());
        assertEquals("Hello everyone", raw.get(0).getDetail());
        // The input box is emptied after a send.
        assertEquals("", chat.detailTxt.getText().toString());
        assertEquals(List.of("first", "second", "third"), listed(chat));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your message will be post after admin approval....", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void moderationSettingDecidesWhereAPostGoesAndWhetherTheSenderIsWarned() {
        ChatMain chat = openChat();
        ConnectivityManager connectivity = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes send show the poor-connection dialog, yet the message below is
        // still written to raw.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        send(chat, "offline raw");
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Poor internet connection...", shadowOf(warning).getMessage().toString());
        // Without a stored profile, the head is "anonymously-anonymously", the two fallback parts
        // joined by a dash.
        assertEquals("anonymously-anonymously", stored("LND3/lndchat/raw").get(0).getHead());
        assertNull(read("LND3/lndchat/post").getValue());

        // Writing "post" into the setting makes the next send publish directly, so there is no
        // approval dialog and no new warning.
        write("LND3/settings/post", "post");
        idle();
        send(chat, "published");
        assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, stored("LND3/lndchat/raw").size());
        assertEquals("published", stored("LND3/lndchat/post").get(0).getDetail());
        // The published message shows up in the list because the screen listens on the post path.
        assertEquals(List.of("published"), listed(chat));
        // one refresh per send
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void retrievemcqsCollectsWrittenAndLaterPushedChildren() {
        write("LND3/lndchat/post/a", post("GHS-Lahore", "01-01-2024", "one"));
        write("LND3/lndchat/post/b", post("GHS-Lahore", "02-01-2024", "two"));
        DatabaseReference posts = FirebaseDatabase.getInstance().getReference("LND3/lndchat/post");

        // The returned list is filled by a listener, so it is checked only after the looper has
        // been idled.
        ArrayList<Spacecraft> collected = new FirebaseHelper(posts).retrievemcqs();
        idle();
        assertEquals(2, collected.size());

        // A push made after the first read still lands in the same list, so the listener stays
        // attached after the initial load.
        posts.push().setValue(new Spacecraft("GHS-Multan", "03-01-2024", "three"));
        idle();
        List<String> details = new ArrayList<>();
        collected.forEach(s -> details.add(s.getDetail()));
        assertEquals(List.of("one", "two", "three"), details);

        // Overwriting child a replaces its entry in place rather than appending, so the order
        // stays one, two, three.
        write("LND3/lndchat/post/a", post("GHS-Lahore", "01-01-2024", "one, edited"));
        idle();
        details.clear();
        collected.forEach(s -> details.add(s.getDetail()));
        assertEquals(List.of("one, edited", "two", "three"), details);
    }
}
