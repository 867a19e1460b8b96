package soft.icon.lnd3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: one button per subject, each opening Level, and one for each screen that nothing
 * else opens. It also starts the sync with the server and refreshes the subscription state.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        subject(findViewById(R.id.btnenglish), "English");
        subject(findViewById(R.id.btnmath), "Math");
        subject(findViewById(R.id.btnurdu), "Urdu");
        screen(findViewById(R.id.btnslo), StartSLO.class);
        screen(findViewById(R.id.btnaddmcqs), AddMcqs.class);
        screen(findViewById(R.id.btnchat), ChatMain.class);
        screen(findViewById(R.id.btnsuggestions), Suggestions.class);
        screen(findViewById(R.id.btnprofile), Profile.class);
        screen(findViewById(R.id.btnsetting), SettingLND.class);
        screen(findViewById(R.id.btnsubscriptions), Subscriptions.class);

        // The month is stored before the categories stamp it on rows, and new rows arrive before
        // the categories are applied.
        UpdateData.checkCurrentMonth(getApplicationContext());
        UpdateData.checkCurrentUpload(getApplicationContext());
        UpdateData.checkCurrentCat(getApplicationContext());
        new Subscriptions().checkvalidation(getApplicationContext());
    }

    void subject(Button button, final String subjectName) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tointent = new Intent(MainActivity.this, Level.class);
                tointent.putExtra("subname", subjectName);
                startActivity(tointent);
            }
        });
    }

    void screen(Button button, final Class toclass) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, toclass));
            }
        });
    }
}
