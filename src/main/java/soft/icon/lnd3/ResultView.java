/*
 * Shows the score of a finished test and one row per answered question. The three counts come from
 * intent extras, and the question rows come from ResultData.preview(). Each row is inflated from
 * one of two layouts, depending on whether the chosen option equals the correct answer. Text sizes
 * follow the "fs" preference, which is also written back into the static SettingLND.FontSize
 * shared with other screens.
 */
package soft.icon.lnd3;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ResultView extends AppCompatActivity {

    /**
     * The extras "marks", "wrong" and "total" land in marksty, wrongty and totalty; pers is the
     * whole-number percentage derived from the first and third.
     */
    TableLayout tablelayout; int marksty, wrongty, totalty, pers;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    /**
     * rdo starts empty and is replaced by the list from preview(); every row built below reads its
     * item from it.
     */
    ResultData resultData; ArrayList<ResultData> rdo = new ArrayList<ResultData>();
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablelayout);

        tablelayout = findViewById(R.id.myTableLayout);

        tv1 = findViewById(R.id.tquestions);
        tv2 = findViewById(R.id.obtainmarks);
        tv3 = findViewById(R.id.wrongquestion);
        tv4 = findViewById(R.id.percentage);

        Bundle extras = getIntent().getExtras();
        // getInt returns 0 for a missing key, so an absent "total" leads straight into the
        // division below.
        marksty = extras.getInt("marks");
        wrongty = extras.getInt("wrong");
        totalty = extras.getInt("total");

        Uads ads = new Uads(getApplicationContext(),ResultView.this); ads.loadad();
        SharedPreferences sharedPrefc = getSharedPreferences("MySharedPref",
                MODE_PRIVATE);
        // The current static value is the fallback, so without a stored "fs" the size stays at
        // whatever SettingLND.FontSize already holds, 20 on a fresh start.
        SettingLND.FontSize = sharedPrefc.getInt("fs", SettingLND.FontSize);
        tv1.setText(""+totalty);tv1.setTextSize(SettingLND.FontSize);
        tv2.setText(""+marksty);tv2.setTextSize(SettingLND.FontSize);
        tv3.setText(""+wrongty);tv3.setTextSize(SettingLND.FontSize);
        // Integer math truncates: 7 marks out of 9 gives 700 / 9 = 77. totalty must be non-zero,
        // or this throws ArithmeticException before any row is built.
        pers=marksty*100/totalty;
        tv4.setText(""+pers);tv4.setTextSize(SettingLND.FontSize);
        resultData = new ResultData(getApplicationContext());
 rdo = resultData.preview();

 // Rows are appended in the order preview() returns them; an empty list leaves only the summary.
 for (int i=0;i<rdo.size();i++)
 {
String question = rdo.get(i).Question;
String image = rdo.get(i).image;
String answer = rdo.get(i).Answer;
String selected = rdo.get(i).SelectedO;
          // The font is loaded from the assets folder again on every iteration and applied to that
          // row's three text views.
          Typeface typeface= Typeface.createFromAsset(ResultView.this.getAssets(),"jameelnoori.ttf");
          // The empty catch turns any failure in one row into a missing row, and the loop carries
          // on with the next index.
          try{
              // An exact, case-sensitive string match picks the layout: resultbestview for a
              // correct pick, red otherwise. A null selected option throws here and the catch
              // skips the row. A null answer with a non-null pick falls to the red layout.
              if(selected.equals(answer)) {

                  TableRow tr = new TableRow(getApplicationContext());tr.setId(i);
                  tr.setLayoutParams(new TableRow.LayoutParams(
                                  ViewGroup.LayoutParams.WRAP_CONTENT,
                                  ViewGroup.LayoutParams.WRAP_CONTENT));

                  LayoutInflater layoutInflater = LayoutInflater.from(ResultView.this);
                  // With no parent, the layout's root parameters are not applied, and the TableRow
                  // sizes the view to its content.
                  View addView = layoutInflater.inflate(R.layout.resultbestview, null,false);

                  RelativeLayout rlio = findViewById(R.id.rlio);
                  TextView questionView = addView.findViewById(R.id.textView1);
                  TextView answerView = addView.findViewById(R.id.textView2);
                  TextView selectedView = addView.findViewById(R.id.textView3);
                  ImageView imageView= addView.findViewById(R.id.imgresult);
                  Button btn = addView.findViewById(R.id.report_now);

                  // The report button is hidden on this screen but is still passed to the row's
                  // listener.
                  btn.setVisibility(View.GONE);

                  // Each listener gets the row's own button, the whole rdo list and this activity,
                  // not just the current item.
                  tr.setOnClickListener(new MyClickListener(getApplicationContext(),btn, rdo,ResultView.this));
                  questionView.setTypeface(typeface);answerView.setTypeface(typeface);selectedView.setTypeface(typeface);
                  questionView.setText(question);answerView.setText(answer);selectedView.setText(selected);
                  questionView.setTextSize(SettingLND.FontSize);answerView.setTextSize(SettingLND.FontSize);selectedView.setTextSize(SettingLND.FontSize);
                  if(image!=null) {
                      bitmap=ImageUtil.convert(image);
                      imageView.setImageBitmap(bitmap);
                  }

                  tr.addView(addView);

                  tablelayout.addView(tr, new TableLayout.LayoutParams(
                          ViewGroup.LayoutParams.WRAP_CONTENT,
                          ViewGroup.LayoutParams.WRAP_CONTENT));
              }
              else {

                  // Built the same way as the branch above; only the inflated layout differs.
                  TableRow tr = new TableRow(getApplicationContext());tr.setId(i);
                  tr.setLayoutParams(new TableRow.LayoutParams(
                          ViewGroup.LayoutParams.WRAP_CONTENT,
                          ViewGroup.LayoutParams.WRAP_CONTENT));

                  LayoutInflater layoutInflater = LayoutInflater.from(ResultView.this);
                  View addView = layoutInflater.inflate(R.layout.red, null,false);

                  RelativeLayout rlio = findViewById(R.id.rlio);
                  TextView questionView = addView.findViewById(R.id.textView1);
                  TextView answerView = addView.findViewById(R.id.textView2);
                  TextView selectedView = addView.findViewById(R.id.textView3);
                  ImageView imageView= addView.findViewById(R.id.imgresult);
                  Button btn = addView.findViewById(R.id.report_now);

                  btn.setVisibility(View.GONE);

                  tr.setOnClickListener(new MyClickListener(getApplicationContext(),btn, rdo,ResultView.this));
                  questionView.setTypeface(typeface);answerView.setTypeface(typeface);selectedView.setTypeface(typeface);
                  questionView.setText(question);answerView.setText(answer);selectedView.setText(selected);
                  questionView.setTextSize(SettingLND.FontSize);answerView.setTextSize(SettingLND.FontSize);selectedView.setTextSize(SettingLND.FontSize);
                  if(image!=null) {
                      bitmap=ImageUtil.convert(image);
                      imageView.setImageBitmap(bitmap);
                  }

                  tr.addView(addView);

                  tablelayout.addView(tr, new TableLayout.LayoutParams(
                          ViewGroup.LayoutParams.WRAP_CONTENT,
                          ViewGroup.LayoutParams.WRAP_CONTENT));
              }
          }catch (Exception e){}
 }

    }

    @Override
    public void onBackPressed() {
       finish();
    }
}
