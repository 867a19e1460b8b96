/*
 * Holds one answered question: the question text, the selected option, the correct answer and an
 * image string, and can be passed between components as a Parcelable. The static list rdi, shared
 * by every instance, collects results through addoa and is returned by preview. getsixe returns
 * the first stored question.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResultData implements Parcelable
{

    String Question;
    String SelectedO;
    String Answer;

    String image;

    /**
     * Static, so stored results last as long as the process and every instance sees the same list.
     */
    static
    ArrayList<ResultData> rdi=new ArrayList<>();
    public ResultData(String Question,String SelectedO,String Answer,String image)
    {
        this.Question =Question;
        this.SelectedO=SelectedO;
        this.Answer=Answer;
        this.image=image;
    }


    /**
     * Reads the four strings in the order writeToParcel writes them; changing one order without
     * the other mixes up the fields.
     */
    protected ResultData(Parcel in) {
        Question = in.readString();
        SelectedO = in.readString();
        Answer = in.readString();
        image = in.readString();
    }

    public static final Creator<ResultData> CREATOR = new Creator<ResultData>() {
        @Override
        public ResultData createFromParcel(Parcel in) {
            return new ResultData(in);
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };

    /**
     * Leaves every field null; such an instance still reaches the shared list through addoa and
     * preview.
     */
    public ResultData(Context applicationContext) {

    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getSelectedO() {
        return SelectedO;
    }

    public void setSelectedO(String selectedO) {
        SelectedO = selectedO;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Question);
        dest.writeString(SelectedO);
        dest.writeString(Answer);
        dest.writeString(image);
    }

    /**
     * Always returns true, and duplicate entries are kept.
     */
    public boolean addoa(String question,String selected,String answer,String image)
    {


            rdi.add(new ResultData(question,selected,answer,image));

            return true;

    }
    public ArrayList<ResultData> preview()
    {
        return rdi;
    }

    public  String getsixe()
    {

        // Throws IndexOutOfBoundsException when rdi is empty.
        return rdi.get(0).getQuestion();
    }



}
