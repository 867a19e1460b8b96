/*
 * Adapter that turns a list of ResultData into rows of row_xml. Each row shows the question, the
 * chosen answer and the correct answer, plus an image decoded by ImageUtil.convert when one is
 * stored. The row is green when the chosen answer equals the right one and red otherwise.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class resultaoptor extends ArrayAdapter {

    public Context mctx;
    private ArrayList<ResultData> listmcqs;
    /**
     * Holds only the most recently decoded image, shared across rows.
     */
    Bitmap bitmap;
    public resultaoptor(Context mctx, ArrayList<ResultData> listmcqs){
        super(mctx,R.layout.row_xml,listmcqs);
        this.listmcqs=listmcqs;
        this.mctx=mctx;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mctx);
        // A new row is inflated for every position.
        View view = inflater.inflate(R.layout.row_xml,null,true);



        TextView question =view.findViewById(R.id.question);
        TextView selected =view.findViewById(R.id.selctedoption);
        TextView correct =view.findViewById(R.id.answer);
        ImageView imageView = view.findViewById(R.id.imgresult);

        ResultData m = listmcqs.get(position);
        String st = m.getImage();
        // Only null hides the image; any other string, including an empty one, is passed to
        // ImageUtil.convert.
        if(st == null){
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            bitmap = ImageUtil.convert(st);
            imageView.setImageBitmap(bitmap);
        }


        question.setText("Q."+m.getQuestion());
        selected.setText("Your Answer:"+m.getSelectedO());
        correct.setText("Right Answer:"+m.getAnswer());
        // The exact String.equals comparison is case-sensitive, so "a" against "A" colours the row
        // red.
        if(m.getSelectedO().equals(m.getAnswer()))
            view.setBackgroundColor(Color.parseColor("#1CBB22"));
        else
            view.setBackgroundColor(Color.parseColor("#E21616"));


        return  view;

    }
}
