/*
 * Plain holder for a subject entry: its name, an int image value and a URL string, all set in the
 * constructor and exposed through getters and setters.
 */
package soft.icon.lnd3;

public class subject {
    String subj;
    int image;
    String string_url;
    public String getString_url() {
        return string_url;
    }
    public void setString_url(String string_url) {
        this.string_url = string_url;
    }
    public int getImage() {
        return image;
    }
    public void setImage(int image) {
        this.image = image;
    }
    public subject(String subj, int image, String string_url) {
        this.subj = subj;
        this.image = image;
        this.string_url = string_url;
    }
    public String getSubj() {
        return subj;
    }
    public void setSubj(String subj) {
        this.subj = subj;
    }
}
