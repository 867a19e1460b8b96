/*
 * Reads and edits multiple-choice questions in the table contactsi of the asset database that
 * DatabaseOpenHelper opens. getInstance keeps one shared object. Each query method fetches the
 * database from openHelper into the shared database field, runs a parameterized query, and maps
 * the rows into DataList items for full questions or into SubjectModelClass items for distinct
 * categories or test numbers, each with arrayno 0. Filters pair Subject with either Level or
 * Month, so most methods come in a Level and a Month version. dbMonall and dbMonUpdate rewrite
 * Month and then close the database, and later calls reopen it through openHelper.
 */
package soft.icon.lnd3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class DatabaseAccess {
    ArrayList<String> array_list=null;
    int xi;
    /**
     * Created once per instance; it owns the database, while database only holds the handle last
     * fetched from it.
     */
    private SQLiteOpenHelper openHelper;
    /**
     * Overwritten by open and by every query or update method, so close acts on whichever handle
     * was fetched last.
     */
    private SQLiteDatabase database;
    private static DatabaseAccess instance;



    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.e("ONUPGRADE", "The onUpgrade method was called. This should not be called. Are the versions correct?");
    }


    /**
     * Creates the object on the first call only; the Context given then is the one openHelper
     * keeps, and later contexts are ignored.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
            Log.d("kanyal","marri");

        }
        return instance;
    }
    DatabaseAccess(Context context){
        openHelper=new DatabaseOpenHelper(context);
        Log.d("Acesss","one");
    }
    /**
     * Not required before queries, since each method fetches its own handle from openHelper.
     */
    public void open(){
        this.database=openHelper.getWritableDatabase();
        Log.d("kanyal","faizpur");
    }

    /**
     * Does nothing when no handle was ever fetched; after closing, the next method call reopens
     * the database through openHelper.
     */
    public void close(){
        if(database!=null){
            this.database.close();
            Log.d("kanyal","qasba");
        }
    }

    //0.
    public  ArrayList<SubjectModelClass> getcatofsubjecttwo(String Subject,String Level){

        // Lists the distinct categories for one subject and level, each wrapped with arrayno 0.
        // With no ORDER BY the order is whatever SQLite returns, and no match gives an empty list.
        database=openHelper.getReadableDatabase();
        ArrayList<SubjectModelClass> allContacts = new ArrayList<SubjectModelClass>();
        Cursor cur = database.rawQuery("select distinct Category from contactsi where Subject=? and  Level=?",new String[]{Subject,Level});
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            int arrayno=0;
            String Category = cur.getString(cur.getColumnIndexOrThrow("Category"));
            allContacts.add(new SubjectModelClass(Category,arrayno));
            cur.moveToNext();
        }
        cur.close();
        Log.d("kanyal","a");
        return allContacts;
    }

    //1.
    public  ArrayList<SubjectModelClass> getcategoryfrommonth(String subject,String month){

        // Same as the Level version, but filtered by Month, the column that dbMonUpdate sets per
        // category.
        database=openHelper.getReadableDatabase();
        ArrayList<SubjectModelClass> allContacts = new ArrayList<SubjectModelClass>();
        Cursor cur = database.rawQuery("select distinct Category from contactsi where Subject=? and  Month=?",new String[]{subject,month});
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            int arrayno=0;
            String Category = cur.getString(cur.getColumnIndexOrThrow("Category"));
            allContacts.add(new SubjectModelClass(Category,arrayno));
            cur.moveToNext();
        }
        cur.close();
        Log.d("kanyal","a");
        return allContacts;
    }


    //2. for MCQS FOR THE COMPELETE CATEGORY
    public ArrayList<DataList> getTeststeplast(String Subject, String Level, String Category, String TestNo) {
        // Returns all questions of one test, matched on four columns. The image column is read in
        // lower case, and Header fills the last DataList field.
        database = openHelper.getReadableDatabase();
        ArrayList<DataList> allContacts = new ArrayList<DataList>();
        Cursor res =  database.rawQuery( "SELECT  * FROM contactsi where Subject=? and Level=? and Category=? and TestNo=?" , new String[]{Subject,Level,Category,TestNo});
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        res.moveToFirst();

        while(!res.isAfterLast()){
            String question=res.getString(res.getColumnIndexOrThrow("Question"));
            String optionA=res.getString(res.getColumnIndexOrThrow("OptionA"));
            String optionB=res.getString(res.getColumnIndexOrThrow("OptionB"));
            String optionC=res.getString(res.getColumnIndexOrThrow("OptionC"));
            String answer=res.getString(res.getColumnIndexOrThrow("Answer"));
            String subject=res.getString(res.getColumnIndexOrThrow("Subject"));
            String category=res.getString(res.getColumnIndexOrThrow("Category"));
            String testNo=res.getString(res.getColumnIndexOrThrow("TestNo"));
            String image=res.getString(res.getColumnIndexOrThrow("image"));
            String header=res.getString(res.getColumnIndexOrThrow("Header"));

            allContacts.add(new DataList(question,optionA,optionB,optionC,answer,subject,category,testNo,image,header));

            res.moveToNext();
        }
        // Only the cursor is closed; the database handle stays open for the next call.
        res.close();
        return allContacts;
    }
    //2. for MCQS FOR THE COMPELETE CATEGORY
    public ArrayList<DataList> getTestbymonth(String Subject, String Month, String Category, String TestNo) {
        // Month version of getTeststeplast, with the same mapping and Month in place of Level.
        database = openHelper.getReadableDatabase();
        ArrayList<DataList> allContacts = new ArrayList<DataList>();
        Cursor res =  database.rawQuery( "SELECT  * FROM contactsi where Subject=? and Month=? and Category=? and TestNo=?" , new String[]{Subject,Month,Category,TestNo});
        res.moveToFirst();

        while(!res.isAfterLast()){
            String question=res.getString(res.getColumnIndexOrThrow("Question"));
            String optionA=res.getString(res.getColumnIndexOrThrow("OptionA"));
            String optionB=res.getString(res.getColumnIndexOrThrow("OptionB"));
            String optionC=res.getString(res.getColumnIndexOrThrow("OptionC"));
            String answer=res.getString(res.getColumnIndexOrThrow("Answer"));
            String subject=res.getString(res.getColumnIndexOrThrow("Subject"));
            String category=res.getString(res.getColumnIndexOrThrow("Category"));
            String testNo=res.getString(res.getColumnIndexOrThrow("TestNo"));
            String image=res.getString(res.getColumnIndexOrThrow("image"));
            String header=res.getString(res.getColumnIndexOrThrow("Header"));

            allContacts.add(new DataList(question,optionA,optionB,optionC,answer,subject,category,testNo,image,header));

            res.moveToNext();
        }
        res.close();
        return allContacts;
    }


    //3. for the mcqs of a category and test
    public  ArrayList<DataList> getAllCotacts(String test,String ategory){
        // The parameters arrive as test then category but are bound category first, matching the
        // WHERE order. So getAllCotacts("2", "Algebra") selects Category "Algebra" with TestNo
        // "2". Subject and level are not filtered, so rows with the same category name in
        // different subjects come back together.
        database=openHelper.getReadableDatabase();
        Cursor res = database.rawQuery( "SELECT  * FROM contactsi where Category=? and TestNo=?" ,new String[]{ategory,test});
        res.moveToFirst();
        ArrayList<DataList> array_list = new ArrayList<DataList>();




        while(!res.isAfterLast()){
            String question=res.getString(res.getColumnIndexOrThrow("Question"));
            String optionA=res.getString(res.getColumnIndexOrThrow("OptionA"));
            String optionB=res.getString(res.getColumnIndexOrThrow("OptionB"));
            String optionC=res.getString(res.getColumnIndexOrThrow("OptionC"));
            String answer=res.getString(res.getColumnIndexOrThrow("Answer"));
            String subject=res.getString(res.getColumnIndexOrThrow("Subject"));
            String category=res.getString(res.getColumnIndexOrThrow("Category"));
            String testNo=res.getString(res.getColumnIndexOrThrow("TestNo"));
            String image=res.getString(res.getColumnIndexOrThrow("image"));
            String header=res.getString(res.getColumnIndexOrThrow("Header"));

            array_list.add(new DataList(question,optionA,optionB,optionC,answer,subject,category,testNo,image,header));

            res.moveToNext();
        }
        res.close();
        return array_list;

    }

//4. test numbers of a category
    public  ArrayList<SubjectModelClass> getTestStep2(String Subject, String Level, String Category){

        // Lists the distinct test numbers of one category, each wrapped with arrayno 0 like the
        // category lists.
        ArrayList<SubjectModelClass> allContacts = new ArrayList<SubjectModelClass>();
        database=openHelper.getReadableDatabase();
        Cursor cur = database.rawQuery( "SELECT  distinct TestNo FROM contactsi where Subject=? and Level=? and Category=?" ,new String[]{Subject,Level,Category});
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            int arrayno=0;
            String TestNo = cur.getString(cur.getColumnIndexOrThrow("TestNo"));
            allContacts.add(new SubjectModelClass(TestNo,arrayno));

            cur.moveToNext();
        }
        cur.close();
        return allContacts;
    }

    //5. test numbers of a category
    public  ArrayList<SubjectModelClass> getTestStep2bymonth(String Subject, String Month, String Category){

        // Month version of getTestStep2.
        ArrayList<SubjectModelClass> allContacts = new ArrayList<SubjectModelClass>();
        database=openHelper.getReadableDatabase();
        Cursor cur = database.rawQuery( "SELECT  distinct TestNo FROM contactsi where Subject=? and Month=? and Category=?" ,new String[]{Subject,Month,Category});
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            int arrayno=0;
            String TestNo = cur.getString(cur.getColumnIndexOrThrow("TestNo"));
            allContacts.add(new SubjectModelClass(TestNo,arrayno));

            cur.moveToNext();
        }
        cur.close();
        return allContacts;
    }

    //6. for test preparation
    public ArrayList<DataList> getTestPrep(String Subject, String Level) {
        ArrayList<DataList> array_list = new ArrayList<DataList>();
        database = openHelper.getReadableDatabase();
        // order by Random() limit 8 picks at most eight matching rows, in a new random order on
        // each call, and fewer when fewer rows match. String.valueOf turns a null argument into
        // the text "null", which is bound as a value instead of making the bind fail.
        Cursor res =  database.rawQuery( "SELECT  * FROM contactsi where Subject=? and Level=? order by Random() limit 8", new String[]{String.valueOf(Subject), String.valueOf(Level)} );

        res.moveToFirst();

        while(!res.isAfterLast()){
            String question=res.getString(res.getColumnIndexOrThrow("Question"));
            String optionA=res.getString(res.getColumnIndexOrThrow("OptionA"));
            String optionB=res.getString(res.getColumnIndexOrThrow("OptionB"));
            String optionC=res.getString(res.getColumnIndexOrThrow("OptionC"));
            String answer=res.getString(res.getColumnIndexOrThrow("Answer"));
            String subject=res.getString(res.getColumnIndexOrThrow("Subject"));
            String category=res.getString(res.getColumnIndexOrThrow("Category"));
            String testNo=res.getString(res.getColumnIndexOrThrow("TestNo"));
            String image=res.getString(res.getColumnIndexOrThrow("image"));
            String header=res.getString(res.getColumnIndexOrThrow("Header"));

            array_list.add(new DataList(question,optionA,optionB,optionC,answer,subject,category,testNo,image,header));

            res.moveToNext();
        }
        res.close();

        return array_list;
    }
    //7. for test preparation
    public ArrayList<DataList> getTestPrepbymonth(String Subject, String Month) {
        ArrayList<DataList> array_list = new ArrayList<DataList>();
        database = openHelper.getReadableDatabase();
        // Month version of getTestPrep, with the same cap of eight random rows.
        Cursor res =  database.rawQuery( "SELECT  * FROM contactsi where Subject=? and Month=? order by Random() limit 8", new String[]{String.valueOf(Subject), String.valueOf(Month)} );

        res.moveToFirst();

        while(!res.isAfterLast()){
            String question=res.getString(res.getColumnIndexOrThrow("Question"));
            String optionA=res.getString(res.getColumnIndexOrThrow("OptionA"));
            String optionB=res.getString(res.getColumnIndexOrThrow("OptionB"));
            String optionC=res.getString(res.getColumnIndexOrThrow("OptionC"));
            String answer=res.getString(res.getColumnIndexOrThrow("Answer"));
            String subject=res.getString(res.getColumnIndexOrThrow("Subject"));
            String category=res.getString(res.getColumnIndexOrThrow("Category"));
            String testNo=res.getString(res.getColumnIndexOrThrow("TestNo"));
            String image=res.getString(res.getColumnIndexOrThrow("image"));
            String header=res.getString(res.getColumnIndexOrThrow("Header"));

            array_list.add(new DataList(question,optionA,optionB,optionC,answer,subject,category,testNo,image,header));
            res.moveToNext();
        }
        res.close();

        return array_list;
    }



//8. ramdomly new
public ArrayList<DataList> getrandomlyslonew(String month) {
    // Takes questions of one month from every subject, at most eight, already put in random order
    // by the query.
    database=openHelper.getReadableDatabase();
    ArrayList<DataList> array_list = new ArrayList<DataList>();
    Random x = new Random();
    xi = x.nextInt(10) + 5;
    Cursor res =  database.rawQuery( "SELECT * FROM contactsi where Month=? order by random() limit 8", new String[]{month});
    res.moveToFirst();

    while (!res.isAfterLast()) {
        String question = res.getString(res.getColumnIndexOrThrow("Question"));
        String optionA = res.getString(res.getColumnIndexOrThrow("OptionA"));
        String optionB = res.getString(res.getColumnIndexOrThrow("OptionB"));
        String optionC = res.getString(res.getColumnIndexOrThrow("OptionC"));
        String answer = res.getString(res.getColumnIndexOrThrow("Answer"));
        String subject = res.getString(res.getColumnIndexOrThrow("Subject"));
        String category = res.getString(res.getColumnIndexOrThrow("Category"));
        String testNo = res.getString(res.getColumnIndexOrThrow("TestNo"));
        String image = res.getString(res.getColumnIndexOrThrow("image"));
        String header = res.getString(res.getColumnIndexOrThrow("Header"));

        array_list.add(new DataList(question, optionA, optionB, optionC, answer, subject, category, testNo, image, header));
        res.moveToNext();
    }
    res.close();

    Collections.shuffle(Arrays.asList(array_list));

    return array_list;
}





public boolean dbMonall(){
    database=openHelper.getReadableDatabase();
    // Sets Month on every row to the single literal shown, then closes the database; it returns
    // true whatever happened.
    database.execSQL("UPDATE contactsi SET Month=? ",new String[]{"Deafult"});
    database.close();
    return true;
}



    public  boolean dbMonUpdate(String cMon,String category){

        database=openHelper.getReadableDatabase();
        // Sets Month for all rows of one category, so dbMonUpdate(cMon, "X") gives every row of
        // category "X" that month and later month queries find them. The database is closed
        // afterwards, and the next call reopens it.
        database.execSQL("UPDATE contactsi SET Month=? WHERE Category=?",new String[]{cMon,category});
        database.close();
        return   true;
    }


    public  Long insertMcqs(String Question, String OptionA, String OptionB, String OptionC, String Answer, String Subject, String Category, String TestNo, String image, String Header, String Level){
        // Returns the new row id, or -1 when SQLite rejects the row; this call sets no Month
        // value.
        database=openHelper.getWritableDatabase();
        ContentValues contentValues=new ContentValues();

        contentValues.put("Question",Question);
        contentValues.put("OptionA",OptionA);
        contentValues.put("OptionB",OptionB);
        contentValues.put("OptionC",OptionC);
        contentValues.put("Answer",Answer);
        contentValues.put("Subject",Subject);
        contentValues.put("Category",Category);
        contentValues.put("TestNo",TestNo);

        contentValues.put("image",image);
        contentValues.put("Header",Header);
        contentValues.put("Level",Level);

        return database.insert("contactsi",null,contentValues);
    }


}
