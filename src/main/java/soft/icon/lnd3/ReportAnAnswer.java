/*
 * Form for reporting a possibly wrong answer. The question and the app's answer arrive as the
 * "quest" and "answer" extras, and the sender label comes from the MyProfile preferences. Sending
 * requires login to have been set by Profile and a remark longer than 10 characters. Otherwise a
 * dialog offers the Profile screen, or a toast asks for more text. A valid remark becomes a
 * ReportModel written under LND3/report/<sanitised label>/<push key>, with a progress dialog shown
 * until the write completes.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class ReportAnAnswer extends AppCompatActivity {
    EditText comment;
    Button savebtn;
    TextView tvquest, tvsn;
    String repquest, answer;
    boolean login = false;
    String Reportinganswer;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_an_answer);


        tvquest = findViewById(R.id.edq);
        tvsn = findViewById(R.id.edsn);
        comment = findViewById(R.id.edreport);

        savebtn = findViewById(R.id.savebtn);

        Bundle bundle = getIntent().getExtras();

        // Both extras are read without checks; a missing one yields null, and a null answer
        // appears as "null" in the hint.
        repquest = bundle.getString("quest");
        answer = bundle.getString("answer");
        comment.setHint("if ("+ answer + ") is wrong answer than give remarks about correct answer here please....");
        // This is read before the user types anything, so it holds the field's initial text, not
        // the remark sent later.
        Reportinganswer = comment.getText().toString();
        tvquest.setText(repquest);

        SharedPreferences pref = getSharedPreferences("MyProfile", MODE_PRIVATE);
        String schoolname = pref.getString("SchoolName", "anonymously");
        String distname = pref.getString("DistName", "anonymously");
        // login is read only once, here, when the screen is created.
        login = pref.getBoolean("login", false);
        tvsn.setText(schoolname + "-" + distname);

        savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (login == true) {

                    // A remark of 11 or more characters passes; one of exactly 10 is rejected.
                    if (comment.getText().length() > 10) {

                        progressDialog = new ProgressDialog(ReportAnAnswer.this);
                        progressDialog.setTitle(getString(R.string.app_name));
                        progressDialog.setMessage("Please Wait....");
                        // Because the dialog is cancelable, the user can dismiss it while the
                        // write is still pending.
                        progressDialog.setCancelable(true);
                        progressDialog.show();

                        // The school field stores the combined label shown in tvsn, and the answer
                        // comes from the extra rather than from a view.
                        ReportModel rd = new ReportModel(tvsn.getText().toString(),
                                tvquest.getText().toString(),
                                answer,
                                comment.getText().toString()
                        );
                        DatabaseReference database;
                        database = FirebaseDatabase.getInstance().getReference("LND3");
                        // push().getKey() only generates a unique key locally; the data is written
                        // under that key below.
                        String key = database.push().getKey();

                        // Reports are grouped by the label shown in tvsn, e.g.
                        // "anonymously-anonymously" when no profile exists, made a valid key.
                        database.child("report")
                                .child(FirebaseHelper.key(tvsn.getText().toString()))


                                .child(key)
                                .setValue(rd)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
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
                                        // The dialog is dismissed on both success and failure.
                                        progressDialog.dismiss();

                                    }

                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // On failure this toast shows in addition to the
                                        // completion handler running.
                                        Toast.makeText(ReportAnAnswer.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });


                    }
                    else {

                        Toast.makeText(ReportAnAnswer.this, "remarks are too short...", Toast.LENGTH_SHORT).show();
                    }

                } else {


                    AlertDialog alertDialog = new AlertDialog.Builder(ReportAnAnswer.this).create();
                    alertDialog.setTitle("Reporting");
                    alertDialog.setMessage("Complete Your Profile First Please....");
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Profile", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                            Intent tointent = new Intent(ReportAnAnswer.this, Profile.class);
                            // This screen finishes before Profile starts, so leaving Profile
                            // returns to the screen beneath rather than to this form.
                            ReportAnAnswer.this.finish();
                            startActivity(tointent);
                        }
                    });
                    alertDialog.show();

                }

            }


        });


    }
}
