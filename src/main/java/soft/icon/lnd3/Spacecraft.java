package soft.icon.lnd3;

/**
 * One chat post: the sender (head), the date (subhead) and the text (detail). The database stores
 * it under these three keys.
 */
public class Spacecraft {
    String head, subhead, detail;

    public Spacecraft(String head, String subhead, String detail) {
        this.head = head;
        this.subhead = subhead;
        this.detail = detail;
    }

    /**
     * The database needs this no-argument constructor to build the class from a snapshot.
     */
    public Spacecraft() {
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
