/*
 * Holds one user-written question, its three options, the answer text and the subject. All six are
 * set once in the constructor and are read only through getters. When the object is uploaded,
 * those getters give the child keys, such as question and optionA.
 */
package soft.icon.lnd3;

/**
 * An own question as AddMcqs uploads it under LND3/lndmcqs. The database stores it through its
 * getters.
 */
public class FirbaseDatabaseObject {
    /**
     * These fields are package-private and have no setters, so an instance keeps the values it was
     * built with.
     */
    String question, optionA, optionB, optionC, answer, subject;

    public FirbaseDatabaseObject(String question, String optionA, String optionB, String optionC, String answer, String subject) {
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.answer = answer;
        this.subject = subject;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getAnswer() {
        return answer;
    }

    public String getSubject() {
        return subject;
    }
}
