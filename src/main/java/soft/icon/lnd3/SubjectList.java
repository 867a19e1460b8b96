package soft.icon.lnd3;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the test numbers of the category in the "catname" extra. StartTestPrepFinal and
 * ResultViewNew index testno with the position that ParacticeListAdapter hands on as "teska".
 */
public class SubjectList extends AppCompatActivity {
    static ArrayList<SubjectModelClass> testno = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        ListView testlv = findViewById(R.id.testlv);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Bundle bundle = getIntent().getExtras();
        String subname = bundle.getString("subname");
        String catname = bundle.getString("catname");
        String levname = bundle.getString("levname");
        Prefs prefs = new Prefs(getApplicationContext());
        DatabaseAccess databaseAccess = new DatabaseAccess(getApplicationContext());
        // The same choice as Categories: a level named after the current month lists by month.
        if (levname.equals(prefs.getCurrentMonth(prefs.getPreviousMonth()))) {
            testno = databaseAccess.getTestStep2bymonth(subname, levname, catname);
        } else {
            testno = databaseAccess.getTestStep2(subname, levname, catname);
        }
        Typeface typeface = Typeface.createFromAsset(getAssets(), "jameelnoori.ttf");
        testlv.setAdapter(new ParacticeListAdapter(getApplicationContext(), typeface, testno, subname, levname, catname,
                displayMetrics.widthPixels / 10, displayMetrics.heightPixels / 10));
    }
}
