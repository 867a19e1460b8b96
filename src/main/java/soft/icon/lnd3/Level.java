/*
 * Lets the user pick a level for the subject passed in the "subname" extra. Three buttons open
 * Categories and three open StartTestPrep. Each passes a fixed "Basic" or "Advanced" level, or the
 * month label from Prefs, and openScreen forwards subname plus the chosen level as "levname". The
 * action bar menu goes home or shares a store link, and back simply finishes the activity.
 */
package soft.icon.lnd3;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Level extends AppCompatActivity {
    TextView topbanner;
    Button parbasic, paradvanced,parmonth, tesbasic, tesadvanced,tesmonth;
    String subjectName;
    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);


        topbanner=findViewById(R.id.topbanner);
        parbasic=findViewById(R.id.parbasic);
        paradvanced=findViewById(R.id.paradvanced);
        parmonth=findViewById(R.id.parmonth);
        tesbasic=findViewById(R.id.tesbasic);
        tesadvanced=findViewById(R.id.tesadvanced);
        tesmonth=findViewById(R.id.tesmonth);
        final Prefs prefs=new Prefs(getApplicationContext());

        // Both month buttons show the label Prefs builds from getPreviousMonth; their click
        // handlers evaluate the same expression again at click time to get the level they pass.
        parmonth.setText(prefs.getCurrentMonth(prefs.getPreviousMonth()));
        tesmonth.setText(prefs.getCurrentMonth(prefs.getPreviousMonth()));


        // The launching intent must carry extras with "subname"; with no extras, bundle is null
        // and getString throws.
        Bundle bundle = getIntent().getExtras();
        subjectName = bundle.getString("subname");
        topbanner.setText(subjectName);


        parbasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                        openScreen(Categories.class, "Basic");

            }

        });

        paradvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                        openScreen(Categories.class, "Advanced");

            }
        });

        parmonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                        openScreen(Categories.class, prefs.getCurrentMonth(prefs.getPreviousMonth()));



            }
        });

        tesbasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                        openScreen(StartTestPrep.class, "Basic");



            }

        });

        tesadvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                        openScreen(StartTestPrep.class, "Advanced");

            }
        });
        tesmonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                        openScreen(StartTestPrep.class, prefs.getCurrentMonth(prefs.getPreviousMonth()));



            }
        });

    }

    /**
     * Target screens read "subname" and "levname" from the extras; subjectName is the value read
     * in onCreate.
     */
    public void openScreen(Class toclass, String level) {
        Intent tointent = new Intent(Level.this, toclass);

        tointent.putExtra("subname", subjectName);
        tointent.putExtra("levname", level);
        startActivity(tointent);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // Home starts a new MainActivity without finishing this one.
        if (id == R.id.main_home) {
            Intent tointent = new Intent(Level.this, MainActivity.class);
            startActivity(tointent);
        }

        // Share sends a plain-text message whose link is built from this app's package name.
        if (id==R.id.main_share)
        {

            Intent share = new Intent();

            share.setAction(Intent.ACTION_SEND);

            share.putExtra(Intent.EXTRA_TEXT,"Best App  for LND: https://play.google.com/store/apps/details?id="+getPackageName());

            share.setType("text/plain");

            startActivity(share);
        }

        // The superclass still receives every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {

        // Back only ends this activity; no result is set.
        finish();



    }

}
