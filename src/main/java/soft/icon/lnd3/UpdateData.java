/*
 * Synchronises local state with the Firebase Realtime Database tree under "LND3". Three static
 * checks each read one child of Settings once (CurrentMonth, CurrentCat, Upload) and store the
 * strings they read in Prefs. CurrentCat and Upload are also compared with the stored previous
 * value, and a change starts a reload. A category change runs getCurrentCatgories, which fills fb
 * and passes each entry to the local database through changedbcategories. An upload change runs
 * getNewData, which fills dl from NewData, normalises numeric strings with chkint and inserts the
 * rows through DatabaseAccess. Every Firebase read is delivered asynchronously to a listener
 * callback.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class UpdateData {
    // Create Firebase Categories Arraylist
    ArrayList<FirebCategoriesList> fb = new ArrayList<>();
    // Create Ordinary Arraylist
    ArrayList<DataList> dl = new ArrayList<>();
    // Constructor
    public UpdateData(Context ctx){

    }
    // Check Current Month
    public static String checkCurrentMonth(final Context ctx){
        // A one-element array lets the anonymous listener write a result into a local that must
        // stay effectively final.
        final String[] cMon = {""};
        // Get Firebase Database refernce.
        DatabaseReference fbroot = FirebaseDatabase.getInstance().getReference("LND3");
        // A single-value listener fires once and is then removed, so later changes to CurrentMonth
        // are not seen by this call.
        fbroot.child("Settings").child("CurrentMonth").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each child is written to Prefs in turn, so the stored month and cMon[0] end as
                // the last child that converts to a String; a failing child shows its exception as
                // a toast and the loop goes on.
                for (DataSnapshot single_current_month : dataSnapshot.getChildren()) {
                    try {
                        cMon[0] = single_current_month.getValue(String.class);
                        new Prefs(ctx).setCurrentMonth(cMon[0]);
                    } catch (Exception e) {
                        Toast.makeText(ctx, "" + e, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // If failed (Nothing)
            }
        });
        // Returns whatever the array holds at this point; the value read by the callback is kept
        // in Prefs.
        return cMon[0];
    }

    // Get data from Firebase Categories references.
    public boolean getCurrentCatgories(final Context ctx){
        // Cleared first so that calling this twice on one instance does not append categories to
        // the older list.
        fb.clear();
        Prefs cmd = new Prefs(ctx);
        // Stores what getCurrentMonth returns, with the previous month passed as its argument, as
        // the new previous month before categories are reloaded.
        cmd.setPreviousMonth(cmd.getCurrentMonth(cmd.getPreviousMonth()));

        // Get Firebase Database refernce.
        final boolean[] category_added = {false};
        DatabaseReference fbroot = FirebaseDatabase.getInstance().getReference("LND3");
        String[] current_catagory = {""};
        fbroot.child("Categories").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot single_categories : dataSnapshot.getChildren()) {
                    try {
                        current_catagory[0] = single_categories.getValue(String.class);
                        fb.add(new FirebCategoriesList(current_catagory[0]));
                    } catch (Exception e) {
                        Toast.makeText(ctx, "" + e, Toast.LENGTH_SHORT).show();
                    }
                }
                // After adding Categories work with categories for add them in database for wait to upload...
                if (changedbcategories(ctx)) {
                    category_added[0] = true;
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
// If failed (Nothing)
            }
        });
        return category_added[0];
    }
    // Function to Set Categories...
    public boolean changedbcategories(Context ctx){
        boolean categories_added = false;
        int counter = 0;
        int max_size = fb.size();
        DatabaseAccess db = new DatabaseAccess(ctx);
        Prefs p = new Prefs(ctx);
        // dbMonall runs once, then dbMonUpdate is called once per category with the month from
        // Prefs; with three categories that is three updates, and with an empty fb only dbMonall
        // runs.
        db.dbMonall();
        for(counter = 0; counter < max_size; counter++){
            db.dbMonUpdate(p.getCurrentMonth(p.getPreviousMonth()), fb.get(counter).Category);
        }
        // The loop leaves counter equal to max_size, the size read before the loop, so an empty
        // list gives 0 == 0 and true.
        if(counter == fb.size()){
            categories_added = true;
        }
        return categories_added;
    }

    // Check Current Categories
    public static String checkCurrentCat(final Context ctx){
        final String[] cCat = {""};
        // Get Firebase Database refernce.
        DatabaseReference fbroot = FirebaseDatabase.getInstance().getReference("LND3");
        fbroot.child("Settings").child("CurrentCat").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot single_current_cat : dataSnapshot.getChildren()) {
                    try {
                        cCat[0] = single_current_cat.getValue(String.class);
                        new Prefs(ctx).setNewCat(cCat[0]);
                    } catch (Exception e) {
                        Toast.makeText(ctx, "" + e, Toast.LENGTH_SHORT).show();
                    }
                }
                Prefs c = new Prefs(ctx);
                // Both reads use the default "def". A reload happens only when the marker differs
                // from the stored previous value, and previous is updated first. Example: with
                // previous "3" and marker "4", previous becomes "4" and categories are fetched; a
                // later check that reads "4" again fetches nothing.
                if (!c.getNewCat(c.getPreviousCat("def")).equals(c.getPreviousCat("def"))) {
                    // If Categories Changed.
                    c.setPreviousCat(c.getNewCat(c.getPreviousCat("def")));
                    // Get New Categories.
                    UpdateData gcd = new UpdateData(ctx);
                    // A fresh instance gives the reload its own empty fb list.
                    gcd.getCurrentCatgories(ctx);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // If failed (Nothing)
            }
        });
        return cCat[0];
    }

    // Check Current Upload.
    public static String checkCurrentUpload(final Context ctx){
        final String[] cUpload = {""};
        // Get Firebase Database refernce.
        DatabaseReference fbroot = FirebaseDatabase.getInstance().getReference("LND3");
        fbroot.child("Settings").child("Upload").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot single_upload : dataSnapshot.getChildren()) {
                    try {
                        cUpload[0] = single_upload.getValue(String.class);
                        new Prefs(ctx).setCurrentUpload(cUpload[0]);
                    } catch (Exception e) {
                        Toast.makeText(ctx, "" + e, Toast.LENGTH_SHORT).show();
                    }
                }
                Prefs c = new Prefs(ctx);
                // Same change test as for categories: a new Upload value is saved as previous and
                // then triggers getNewData.
                if (!c.getCurrentUpload(c.getPreviousUpload("def")).equals(c.getPreviousUpload("def"))) {
                    c.setPreviousUpload(c.getCurrentUpload(c.getPreviousUpload("def")));
                    // Get Upload
                    UpdateData cu = new UpdateData(ctx);
                    cu.getNewData(ctx);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // If failed (Nothing)
            }
        });
        return cUpload[0];
    }

    // Get Upload for Server
    public boolean getNewData(Context ctx){
        boolean added = false;

        dl.clear();
        DatabaseReference fbroot = FirebaseDatabase.getInstance().getReference("LND3");
        DatabaseAccess dba = new DatabaseAccess(ctx);
        String[] current_upatest = {""};
        // Read once per changed Upload marker, so a later change under NewData is fetched only
        // when the marker changes again.
        fbroot.child("NewData").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot single_categories : dataSnapshot.getChildren()) {
                    try {
                        DataList u = single_categories.getValue(DataList.class);
                        // Each of the eleven fields goes through chkint. A child that cannot be
                        // mapped, or that maps to null, throws and is skipped without a toast.
                        dl.add(new DataList(
                                chkint(u.Question),
                                chkint(u.OptionA),
                                chkint(u.OptionB),
                                chkint(u.OptionC),
                                chkint(u.Answer),
                                chkint(u.Subject),
                                chkint(u.Category),
                                chkint(u.TestNo),
                                chkint(u.image),
                                chkint(u.Header),
                                chkint(u.Level)
                        ));
                    } catch (Exception ignored) {
                    }
                }
                // Inserts happen only after every child has been read, with one insertMcqs call
                // per collected record in snapshot order.
                for (int i = 0; i < dl.size(); i++) {
                    //Using Single Statement
                    dba.insertMcqs(
                            dl.get(i).Question,
                            dl.get(i).OptionA,
                            dl.get(i).OptionB,
                            dl.get(i).OptionC,
                            dl.get(i).Answer,
                            dl.get(i).Subject,
                            dl.get(i).Category,
                            dl.get(i).TestNo,
                            dl.get(i).image,
                            dl.get(i).Header,
                            dl.get(i).Level
                    );
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Fail
            }
        });
        return added;
    }

    // Function Chcek Integer
    public String chkint(String value){
        // Numeric strings are rewritten in canonical form: "007" becomes "7" and "+5" becomes "5".
        // Anything Long.parseLong rejects, such as "abc", " 12" or null, is returned unchanged.
        String svale = "";
        try{
           svale = Long.toString(Long.parseLong(value));
        }catch (NumberFormatException e)
        {
            svale = value;
        }
        return svale;
    }
}
