/*
 * Checks the Subscriptions screen: its list shows three products, and neither buying nor restoring
 * records a purchase. checkvalidation resets a premium flag that no purchase backs. Two seconds of
 * looper time let the product list fill before its rows are read.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.Duration;

public class SubscriptionsTest extends AppTest {

    @Test
    public void listsTheThreeProductsBuysNothingAndRestoreFindsNoPurchase() {
        Subscriptions activity = start(Subscriptions.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(3, list.getChildCount());
        String[] products = {"one_month", "six_month", "one_year"};
        for (int i = 0; i < 3; i++) {
            assertEquals(products[i], ((TextView) list.getChildAt(i)).getText().toString());
        }

        // Clicking the first product grants nothing: premium stays 0, the screen stays open and no
        // activity starts.
        list.getChildAt(0).performClick();
        idle();
        Prefs prefs = new Prefs(context());
        assertEquals(0, prefs.getPremium());
        assertFalse(activity.isFinishing());
        assertNull(next());

        activity.findViewById(R.id.fab).performClick();
        idle();
        assertEquals("Oops, No purchase found.", ((TextView) activity.findViewById(R.id.tvinfo)).getText().toString());

        // Premium is set to 1 by hand, and checkvalidation finds no purchase and clears it back to
        // 0.
        prefs.setPremium(1);
        new Subscriptions().checkvalidation(context());
        idle();
        assertEquals(0, prefs.getPremium());
    }
}
