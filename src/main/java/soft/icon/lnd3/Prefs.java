/*
 * Wraps the private SharedPreferences file LndPrefs with one getter and setter per key: premium as
 * an int, and the month, category and upload markers, each with a current and a previous value.
 * Every getter that takes def returns it when the key is absent. Every setter writes with apply(),
 * so later getters see the new value at once while the disk write runs in the background.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the subscription flag and the sync markers that UpdateData copies from the
 * server.
 */
public class Prefs {
    /**
     * Each Prefs instance opens this file, and instances built from the same context see the same
     * stored values.
     */
    SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("LndPrefs", Context.MODE_PRIVATE);
    }

    // 0 means not premium, until a purchase sets 1.
    public int getPremium() {
        return preferences.getInt("premium", 0);
    }

    public void setPremium(int premium) {
        // apply() queues the write instead of blocking as commit() would, so it reports no success
        // or failure to the caller.
        preferences.edit().putInt("premium", premium).apply();
    }

    public String getCurrentMonth(String def) {
        return preferences.getString("CurrentMonth", def);
    }

    public void setCurrentMonth(String month) {
        preferences.edit().putString("CurrentMonth", month).apply();
    }

    // Every caller's default for getCurrentMonth, so it is empty, never null, when nothing is
    // stored.
    public String getPreviousMonth() {
        return preferences.getString("PreviousMonth", "");
    }

    public void setPreviousMonth(String month) {
        preferences.edit().putString("PreviousMonth", month).apply();
    }

    /**
     * The caller's def decides what an absent NewCat reads as; this class stores no default of its
     * own.
     */
    public String getNewCat(String def) {
        return preferences.getString("NewCat", def);
    }

    public void setNewCat(String cat) {
        preferences.edit().putString("NewCat", cat).apply();
    }

    public String getPreviousCat(String def) {
        return preferences.getString("PreviousCat", def);
    }

    public void setPreviousCat(String cat) {
        preferences.edit().putString("PreviousCat", cat).apply();
    }

    public String getCurrentUpload(String def) {
        return preferences.getString("CurrentUpload", def);
    }

    public void setCurrentUpload(String upload) {
        preferences.edit().putString("CurrentUpload", upload).apply();
    }

    public String getPreviousUpload(String def) {
        return preferences.getString("PreviousUpload", def);
    }

    public void setPreviousUpload(String upload) {
        preferences.edit().putString("PreviousUpload", upload).apply();
    }
}
