/*
 * Shows each SubjectModelClass title as a bold row. A tap opens StartTestPrepFinal with the
 * subject, category and level given to the constructor, plus the row's position as "teska".
 * getView inflates every row fresh and does not reuse convertView.
 */
package soft.icon.lnd3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ParacticeListAdapter extends ArrayAdapter {

    private ArrayList<SubjectModelClass> subjectlist;
    String subka,levka,cateka;
    public Context mctx;
    Typeface typeface;
    Activity act;
    int height=0;
    int width=0;



    public ParacticeListAdapter(Context context, Typeface typeface, ArrayList<SubjectModelClass> list, String subname,String levname,String catname,int screenWidth,int screenHeight)

    {
        super (context, R.layout.subject_row, list);
        this.subjectlist = list;
        this.subka = subname;
        this.levka=levname;
        this.cateka=catname;
        mctx=context;
        this.typeface=typeface;
        this.height=screenHeight;
        this.width=screenWidth;

    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mctx);

        final View listViewItem = inflater.inflate(R.layout.subject_row, null, true);
        // Rows are twice the screenHeight passed in; for example, 60 gives rows 120 pixels tall.
        int rheight= height+height;
         listViewItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rheight));
        TextView tvq = listViewItem.findViewById(R.id.titlesubject);

        tvq.setTypeface(typeface,Typeface.BOLD);
        tvq.setText((subjectlist.get(position).getTitle()));
        listViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String subled=tvq.getText().toString();


                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mctx is not an Activity
                // context.
                Intent tointent = new Intent(getContext(), StartTestPrepFinal.class);
                tointent.putExtra("subname", subka);
                tointent.putExtra("catname",cateka);
                tointent.putExtra("levname",levka);
                // The position in subjectlist is sent, not the title read into subled.
                tointent.putExtra("teska",position);
                tointent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);



                mctx.startActivity(tointent);


            }

        });


        return listViewItem;
    }

}
