/*
 * Holds one suggestion's text and sender label; Suggestions writes it with Firebase setValue,
 * which stores comment and schooln fields taken from the getters.
 */
package soft.icon.lnd3;

public class SuggestionsModel {

    String comment,schooln;

    public SuggestionsModel(String comment, String schooln) {
        this.comment = comment;
        this.schooln = schooln;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSchooln() {
        return schooln;
    }

    public void setSchooln(String schooln) {
        this.schooln = schooln;
    }
}
