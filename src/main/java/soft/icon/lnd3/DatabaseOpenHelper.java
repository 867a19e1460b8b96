/*
 * Opens Augh.db at version 6, a database that SQLiteAssetHelper supplies from the app's bundled
 * assets; DatabaseAccess runs its queries through it.
 */
package soft.icon.lnd3;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "Augh.db";
    private static final int DATABASE_VERSION = 6;
    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
