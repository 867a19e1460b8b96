/*
 * Keeps user-written multiple-choice questions in a local SQLite file, ownmcqs.db, in the table
 * McqsDB at schema version 1. Questions are added through insertownmcqs, which leaves Image unset,
 * or through addentrywithimage. delallmcqs empties the table, and getrandomlyslonew reads every
 * row back as shuffled DataList items. An upgrade drops the table and recreates it empty.
 */
package soft.icon.lnd3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CustomDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "ownmcqs.db";
    int xi;

    public CustomDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Columns declared as String get numeric affinity in SQLite, so an entry that looks like a
        // number is stored as one; getString still returns it as text.
        db.execSQL("create table McqsDB (id INTEGER PRIMARY KEY AUTOINCREMENT, Question String,OptionA String,OptionB String,OptionC String,Answer String,Subject String,Image String)");
        Log.d("checker","Table Was Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS mcqsdb");
        onCreate(db);

    }



    /**
     * Always returns true, whatever db.insert reports; Image is left out, so the new row's Image
     * is null.
     */
    public  boolean insertownmcqs(String Question,String OptionA,String OptionB,String OptionC,String Answer,String Subject){

        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();

        cv.put("Question",Question);
        cv.put("OptionA",OptionA);
        cv.put("OptionB",OptionB);
        cv.put("OptionC",OptionC);
        cv.put("Answer",Answer);
        cv.put("Subject",Subject);



        db.insert("McqsDB",null,cv);
        return   true;
    }
    public boolean addentrywithimage(String Question,String OptionA,String OptionB,String OptionC,String Answer,String Subject,String Image){

        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();

        cv.put("Question",Question);
        cv.put("OptionA",OptionA);
        cv.put("OptionB",OptionB);
        cv.put("OptionC",OptionC);
        cv.put("Answer",Answer);
        cv.put("Subject",Subject);
        cv.put("Image",Image);



        db.insert("McqsDB",null,cv);
        return   true;
    }
    /**
     * Deletes every row; AUTOINCREMENT keeps counting from the last id used, so new rows do not
     * reuse old ids.
     */
    public  void delallmcqs(){
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete("McqsDB",null,null);
    }

    /**
     * Reads all rows with no filter, so an empty table gives an empty list. Fields this table
     * lacks are filled with fixed values: category "NA", test "Random" and header "Custom Mcqs".
     */
    public ArrayList<DataList> getrandomlyslonew() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<DataList> array_list = new ArrayList<DataList>();
        Random x = new Random();
        xi = x.nextInt(10) + 5;
        Cursor cursor = db.rawQuery("SELECT * FROM McqsDB ", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            String question = cursor.getString(cursor.getColumnIndexOrThrow("Question"));
            String optionA = cursor.getString(cursor.getColumnIndexOrThrow("OptionA"));
            String optionB = cursor.getString(cursor.getColumnIndexOrThrow("OptionB"));
            String optionC = cursor.getString(cursor.getColumnIndexOrThrow("OptionC"));
            String answer = cursor.getString(cursor.getColumnIndexOrThrow("Answer"));
            String subject = cursor.getString(cursor.getColumnIndexOrThrow("Subject"));

            String image = cursor.getString(cursor.getColumnIndexOrThrow("Image"));


            array_list.add(new DataList(question, optionA, optionB, optionC, answer, subject,"NA","Random",image,"Custom Mcqs"));
            cursor.moveToNext();
        }
        cursor.close();

        // The query has no ORDER BY, so shuffling after the read is what makes the order change
        // from call to call.
        Collections.shuffle(array_list);

        return array_list;
    }




}
