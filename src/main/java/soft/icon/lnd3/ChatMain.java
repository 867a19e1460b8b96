/*
 * Shows the posts stored under LND3/lndchat/post in Firebase Realtime Database and lets the user
 * send new ones. onCreate finds the views, builds a FirebaseHelper on the LND3 root and calls
 * datacounter. Its live listener rebuilds spacecrafts and a fresh CustomAdapter on every change.
 * The send button builds a Spacecraft from the stored profile, today's date and the typed text,
 * passes it to helper.save and may then show a dialog. posts and postsListener are kept so that
 * onDestroy can detach the same listener datacounter attached.
 */
package soft.icon.lnd3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatMain extends AppCompatActivity {

    EditText headEditTxt,subheadTxt, detailTxt;

    Button saveBtn;
    FirebaseHelper helper;

    ListView lv;
    DatabaseReference db;
    /**
     * Shared with datacounter's callback, which clears and refills it on each update; every new
     * CustomAdapter is built over this same list.
     */
    ArrayList<Spacecraft> spacecrafts = new ArrayList<>();
    /**
     * Replaced by a new adapter on each posts update, and the send callback refreshes whichever
     * one is current; it is null until the first update arrives.
     */
    CustomAdapter adapter;
    SharedPreferences preferences;
    /**
     * Kept together with postsListener so that onDestroy removes exactly the listener that was
     * attached to this query.
     */
    Query posts;
    ValueEventListener postsListener;







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_main);


        lv = findViewById(R.id.lv);
        detailTxt = findViewById(R.id.message_input);
        saveBtn = findViewById(R.id.send_button);

        // Called once here with its result ignored; the send handler calls it again and shows the
        // dialog only when it returns "raw".
        FirebaseHelper.checkpost();

        // Root reference, handed to FirebaseHelper and read once per send; datacounter opens its
        // own reference to the posts child instead.
        db = FirebaseDatabase.getInstance().getReference("LND3");
        helper = new FirebaseHelper(db);



        datacounter();



        //SAVE DATA TO FIREBASE
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The post title joins the school name and the district from the MyProfile prefs
                // with a hyphen, and an unset key gives "anonymously". So school A in district B
                // posts as "A-B", and an empty profile posts as "anonymously-anonymously".
                SharedPreferences profile = getSharedPreferences("MyProfile", MODE_PRIVATE);
                String uname=profile.getString("SchoolName","anonymously");
                String dist=profile.getString("DistName","anonymously");
                String head =uname+"-"+dist;

                String detail = detailTxt.getText().toString();
                // Written as day-month-year with a two-digit day and month, so the fifth of March
                // becomes 05-03 followed by the four-digit year; this string is the post's
                // subhead.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date date = new Date();

                String subhead = sdf.format(date);
                Spacecraft spacecraft = new Spacecraft(head,subhead,detail);







                spacecraft.setHead(head);
                spacecraft.setSubhead(sdf.format(date));
                spacecraft.setDetail(detail);


                // Each click reads the whole LND3 root once. Its callback refreshes the adapter that
                // datacounter built.
                db.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                            Toast.makeText(getApplicationContext(),"changed",Toast.LENGTH_LONG).show();
                            adapter.notifyDataSetChanged();
                            lv.setAdapter(adapter);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


                // The input is cleared only when helper.save reports success, so on failure the
                // typed text stays for another try.
                if (head != null && head.length() > 0) {
                    if (helper.save(spacecraft)) {
                        detailTxt.setText("");

                    }
                } else {
                    Toast.makeText(ChatMain.this, "Name Must Not Be Empty", Toast.LENGTH_SHORT).show();
                }



                // The dialog text depends on connectivity at the moment of the click: with no
                // active network it gives the poor-connection message, otherwise the approval
                // notice.
                if(helper.checkpost().equals("raw")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChatMain.this);
                    builder.setTitle("Confirmation....");
                    if (isNetworkConnected()== false) {

                                builder.setMessage("Poor internet connection...");

                    } else {
                        builder.setMessage("Your message will be post after admin approval....");
                    }
                    builder.setIcon(R.mipmap.lndlogoicon);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Do nothing, but close the dialog
                            dialog.dismiss();
                        }
                    });

                    // Create the AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }



            }
        });




    }
    /**
     * Lists posts in key order: push keys follow the time of posting, so the oldest comes first.
     */
    public void datacounter(){
        posts = FirebaseDatabase.getInstance().getReference("LND3").child("lndchat")
                .child("post").orderByKey();
        postsListener = posts.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // each snapshot holds all posts, so rebuild the list from scratch
                spacecrafts.clear();
                // Each child is mapped on its own inside try, so a post that fails to map, or maps
                // to null, shows its exception as a toast while the rest still load.
                for(DataSnapshot snap:snapshot.getChildren()) {
                    try {


                        Spacecraft spacecraft = snap.getValue(Spacecraft.class);
                        spacecrafts.add(new Spacecraft(spacecraft.head, spacecraft.subhead, spacecraft.detail));
                    }
                    catch(Exception e){
                        Toast.makeText(ChatMain.this,""+e,Toast.LENGTH_SHORT).show();
                    }
                }

                // A new adapter over the refilled list replaces the one the list view had before.
                adapter = new CustomAdapter(getApplicationContext(),spacecrafts);
                lv.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The posts listener holds this screen, so it is released with it.
        posts.removeEventListener(postsListener);
    }

    /**
     * Returns false when there is no active network; otherwise returns that network's own
     * connected flag, read through a second getActiveNetworkInfo call.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager.getActiveNetworkInfo() == null) {
            return false;
        } else
            return connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
