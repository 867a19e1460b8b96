/*
 * Value object for one answer report, which ReportAnAnswer writes to the database. The no-argument
 * constructor and the getter and setter pairs let the database library create the object and map
 * its fields to properties.
 */
package soft.icon.lnd3;

public class ReportModel {

   String SchoolName;
   String Question;
   String AppAnswer;
    String ReportingAnswer;


    public ReportModel(String schoolName,String question, String appAnswer,String reportingAnswer ) {
        SchoolName=schoolName;
        Question = question;
        AppAnswer = appAnswer;
        ReportingAnswer=reportingAnswer;
    }
    public ReportModel() {
    }


    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAppAnswer() {
        return AppAnswer;
    }

    public void setAppAnswer(String appAnswer) {
        AppAnswer = appAnswer;
    }

    public String getReportingAnswer() {
        return ReportingAnswer;
    }

    public void setReportingAnswer(String reportingAnswer) {
        ReportingAnswer = reportingAnswer;
    }
}
