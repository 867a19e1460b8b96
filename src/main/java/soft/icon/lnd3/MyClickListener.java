/*
 * Toggles a report button for one result row and points that button at ReportAnAnswer. The clicked
 * view's id is used as the index into rdo, so each row view must carry its position as its id.
 */
package soft.icon.lnd3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

public class MyClickListener implements View.OnClickListener {

    Context context;
    private Button rbtn;
    Activity activity;
    ArrayList<ResultData> rdo=new ArrayList<>();



    public MyClickListener(Context context,Button rbtn,ArrayList<ResultData> rdo,Activity act ) {
        this.context = context;
        this.rbtn = rbtn;
        this.rdo = rdo;
        this.activity=act;

    }

    @Override
    public void onClick(View v) {
        // An id outside rdo's range throws IndexOutOfBoundsException.
        final String quest = rdo.get(v.getId()).Question;
        final String answer = rdo.get(v.getId()).Answer;


        if (rbtn.getVisibility()== View.VISIBLE) {
            rbtn.setVisibility(View.GONE);
        } else {
            rbtn.setVisibility(View.VISIBLE);
        }

            // The listener is replaced on every click, so the report screen gets the question and
            // answer of the row clicked last.
            rbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent tointent = new Intent(activity, ReportAnAnswer.class);
                    tointent.putExtra("quest", quest);
                    tointent.putExtra("answer", answer);
                    activity.startActivity(tointent);

                }
            });
        }


}
