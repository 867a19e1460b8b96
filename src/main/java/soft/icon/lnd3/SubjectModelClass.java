/*
 * Pairs a subject title with a count that has get and set access; SubjectListAdapter reads only
 * the title, to label each row.
 */
package soft.icon.lnd3;

public class SubjectModelClass {

    String Title;
    int TotalTimes;

    public SubjectModelClass(String title, int totalTimes) {
        Title = title;
        TotalTimes = totalTimes;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        TotalTimes = totalTimes;
    }
}
