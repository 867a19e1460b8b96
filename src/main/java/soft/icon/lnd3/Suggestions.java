/*
 * Lets a user send a free-text suggestion to the Firebase Realtime Database under a label built
 * from their saved school and district. The profile values and the login flag are read once in
 * onCreate from the MyProfile preferences. The save button checks the login flag, then the comment
 * length, then writes a SuggestionsModel and locks the form once the write succeeds. Without login
 * it offers a dialog that leads to the Profile screen.
 */
package soft.icon.lnd3;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Suggestions extends AppCompatActivity {

    EditText comment,opa;
    Button savebtn;

    ProgressDialog progressDialog;
    boolean login = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);

        opa = findViewById(R.id.edsn);
        comment  = findViewById(R.id.edreport);
        savebtn = findViewById(R.id.savebtn);


        SharedPreferences sharedPreferences = getSharedPreferences("MyProfile",MODE_PRIVATE);

        // A missing school or district falls back to "anonymously", so a user with no saved
        // profile sees "anonymously-anonymously".
        String school_n= sharedPreferences.getString("SchoolName","anonymously");
        String dist_n =sharedPreferences.getString("DistName","anonymously");
         // Read once here; logging in on another screen takes effect only when this activity is
         // created again.
         login = sharedPreferences.getBoolean("login",false);


        // Whatever this field holds when save is tapped, not the stored values, becomes both the
        // schooln field and the node key below.
        opa.setText(school_n+"-"+dist_n);

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(login)
                {
                    // Needs at least 11 characters; a comment of exactly 10 is rejected as too
                    // short.
                    if(comment.getText().length()>10)
                    {
                        progressDialog = new ProgressDialog(Suggestions.this);
                        progressDialog.setTitle(getString(R.string.app_name));
                        progressDialog.setMessage("Please Wait....");
                        // Cancelable, so the user can dismiss the dialog while the write
                        // continues.
                        progressDialog.setCancelable(true);
                        progressDialog.show();

                        SuggestionsModel model = new SuggestionsModel(comment.getText().toString(),opa.getText().toString());
                        FirebaseDatabase database = FirebaseDatabase.getInstance();

                        DatabaseReference reference = database.getReference("LND3");
                        // push() here only generates a unique, time-ordered key. The value is
                        // written under suggestions, then the label key, then this key, so each
                        // submission adds a new child rather than overwriting earlier ones.
                        String rkey = reference.push().getKey();
                        reference.child("suggestions")
                                .child(FirebaseHelper.key(opa.getText().toString()))
                                .child(rkey)
                                .setValue(model).

                                addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {

                                        // A failed write keeps the form, so the user can send again.
                                        if (task.isSuccessful()) {
                                            comment.setText("Thanku for Your Response...!");

                                            comment.setTextColor(Color.BLACK);
                                            comment.setEnabled(false);
                                            savebtn.setText("Done!");
                                            savebtn.setClickable(false);
                                        }

                                        // Dismissed after any completion, successful or not.
                                        progressDialog.dismiss();

                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {

                                        // The toast shows the exception message as reported by the
                                        // task.
                                        Toast.makeText(Suggestions.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();

                                    }
                                });
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Remarks are too short....",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    AlertDialog alertDialog = new AlertDialog.Builder(Suggestions.this).create();
                    alertDialog.setTitle("Suggestions");
                    alertDialog.setMessage("Complete Your Profile First Please....");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Profile", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Suggestions.this,Profile.class);
                            // This screen is finished before Profile starts, so back from Profile
                            // does not return here.
                            finish();
                            startActivity(intent);
                        }
                    });
                    alertDialog.show();

                }

            }
        });




    }
}
