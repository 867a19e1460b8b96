/*
 * Stores Spacecraft objects under the database child "lndchat" and mirrors the children of a given
 * reference into an in-memory list. save writes under a sub-child named by checkpost. checkpost
 * returns whatever a listener on LND3/settings/post last copied into the static postlink, which is
 * "raw" until a value arrives. retrievemcqs attaches a child listener that fills spacecrafts and
 * keys in step, appending on add and replacing on change, and returns the same list at once.
 * Callers therefore see entries only as callbacks arrive. retrieve returns that list without
 * attaching anything.
 */
package soft.icon.lnd3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class FirebaseHelper
{
    /**
     * Shared by all instances; it starts as "raw" and is overwritten by every settings callback.
     */
    static  String postlink="raw";
   /**
    * Set to true when a save goes to the "post" child.
    */
   static boolean postalert;
    DatabaseReference db;
    Boolean saved;
    ArrayList<Spacecraft> spacecrafts=new ArrayList<>();
    // The key of each child in spacecrafts, at the same index.
    ArrayList<String> keys=new ArrayList<>();



    public FirebaseHelper(DatabaseReference db) {
        this.db = db;

    }

    //WRITE
    public Boolean save(Spacecraft spacecraft)
    {
        if(spacecraft==null)
        {
            saved=false;
        }else
        {
            try
            {
                // push() gives each saved object its own generated key under lndchat/<value of
                // checkpost>.
                db.child("lndchat").child(checkpost()).push().setValue(spacecraft);
                if (checkpost().equals("post"))
                {
                    postalert=true;

                }
                saved=true;


            }catch (DatabaseException e)
            {
                e.printStackTrace();
                saved=false;
            }
        }

        return saved;
    }

//READ
    private  void fetchData(DataSnapshot dataSnapshot)
    {

        Spacecraft spacecraft=dataSnapshot.getValue(Spacecraft.class);

        spacecrafts.add(spacecraft);
    }

    /**
     * Each call registers a new child listener on db and returns the live list before any callback
     * has run.
     */
    public ArrayList<Spacecraft> retrievemcqs()

    {
        db.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // The key is added before the object, so keys and spacecrafts keep matching
                // indexes, which onChildChanged relies on for indexOf.
                keys.add(dataSnapshot.getKey());
                fetchData(dataSnapshot);


            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // An edited child replaces its earlier copy.
                spacecrafts.set(keys.indexOf(dataSnapshot.getKey()), dataSnapshot.getValue(Spacecraft.class));

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        return spacecrafts;
    }

    public ArrayList<Spacecraft> retrieve()
    {

        return spacecrafts;
    }

    /**
     * A label as a child key: the characters that child() rejects or reads as a path ('.', '#',
     * '$', '[', ']' and '/') become '_'.
     */
    public static String key(String label)
    {
        return label.replaceAll("[.#$\\[\\]/]", "_");
    }

    /**
     * Each call registers another value listener on the settings path and returns postlink as it
     * stands now, so the result reflects earlier callbacks rather than this call's listener.
     */
    public  static   String checkpost()
    {
        FirebaseDatabase database=FirebaseDatabase.getInstance();

       DatabaseReference myref= database.getReference().child("/LND3/settings/post");
        myref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot)
            {
                postlink=dataSnapshot.getValue(String.class);


            }

            @Override
            public void onCancelled(@NonNull DatabaseError error)
            {

            }
        });

        return postlink;

    }
}
