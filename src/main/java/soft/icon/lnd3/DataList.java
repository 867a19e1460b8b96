package soft.icon.lnd3;

/**
 * One question row of table contactsi. The fields are public because the database maps the
 * server's NewData children to them by name.
 */
public class DataList {
    public String Question, OptionA, OptionB, OptionC, Answer, Subject, Category, TestNo, image, Header, Level;

    public DataList(String question, String optionA, String optionB, String optionC, String answer, String subject, String category, String testNo, String image, String header) {
        Question = question;
        OptionA = optionA;
        OptionB = optionB;
        OptionC = optionC;
        Answer = answer;
        Subject = subject;
        Category = category;
        TestNo = testNo;
        this.image = image;
        Header = header;
    }

    public DataList(String question, String optionA, String optionB, String optionC, String answer, String subject, String category, String testNo, String image, String header, String level) {
        this(question, optionA, optionB, optionC, answer, subject, category, testNo, image, header);
        Level = level;
    }

    /**
     * The database needs this no-argument constructor to build the class from a snapshot.
     */
    public DataList() {
    }
}
