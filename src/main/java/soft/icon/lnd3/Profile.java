/*
 * Collects a school name and a district name and stores them in the "MyProfile" preferences with
 * login set to true, which ReportAnAnswer reads before allowing a report. On open, the label shows
 * the stored names, or "anonymously" for each one not yet saved. After saving, the form clears the
 * fields, disables the button and shows the new values.
 */
package soft.icon.lnd3;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Profile extends AppCompatActivity {
    EditText  edsname,eddistname;
    TextView tvpro;
    Button savepro;
    boolean login = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);


        edsname = findViewById(R.id.school_id);
        eddistname=findViewById(R.id.dist_id);
        tvpro = findViewById(R.id.signas);
        // setMaxWidth takes pixels, so 25 caps the field's width in pixels, not its number of
        // characters.
        edsname.setMaxWidth(25);
        eddistname.setMaxWidth(25);
        savepro = findViewById(R.id.profile_btn);



        SharedPreferences preferences= getSharedPreferences("MyProfile",MODE_PRIVATE);

        final SharedPreferences.Editor editor=preferences.edit();


        savepro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editor.putString("SchoolName",edsname.getText().toString());
                editor.putString("DistName",eddistname.getText().toString());
                editor.putBoolean("login",true);
                // apply() updates the in-memory values at once and writes to disk later, so the
                // read below already sees the new names.
                editor.apply();
                edsname.setText("");
                eddistname.setText("");
                savepro.setClickable(false);
                savepro.setText("Done!");
                SharedPreferences preferences= getSharedPreferences("MyProfile",MODE_PRIVATE);
                String schoolname=preferences.getString("SchoolName","anonymously");
                String distname=preferences.getString("DistName","anonymously");

                tvpro.setText("Sign as\n"+ schoolname+"-"+distname);
            }
        });

        SharedPreferences profile= getSharedPreferences("MyProfile",MODE_PRIVATE);
        String schoolname= profile.getString("SchoolName","anonymously");
        String distname= profile.getString("DistName","anonymously");
        // This runs at creation, before any click; the click handler later replaces the text,
        // beginning it with "Sign as".
        tvpro.setText("Signed as\n"+ schoolname+"-"+distname);

    }


}
