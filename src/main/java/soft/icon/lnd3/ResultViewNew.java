/*
 * Shows the same score summary and per-question rows as ResultView, and adds two buttons that
 * leave for StartTestPrepFinal. Both buttons carry on the subject, category and level names
 * received here, plus a test index. Retest sends the same index; next sends the following one,
 * wrapping to 0 past the end of SubjectList.testno. Both buttons finish this screen before
 * starting the next one.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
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

public class ResultViewNew extends AppCompatActivity {

    /**
     * teska is the index of the test just taken, read from the "teska" extra (0 if absent), and
     * both buttons build on it.
     */
    TableLayout tablelayout; int marksty, wrongty, totalty, pers;int teska;
    TextView tv1;
    TextView tv2;
    /**
     * subka, catka and levka hold the "subname", "catname" and "levname" extras and are passed on
     * unchanged by both buttons; a missing one stays null.
     */
    TextView tv3;String subka,catka,levka,teskanext;
    TextView tv4;
    Button retestbtn;Button nextbtn; private Boolean testMode = false;
    ResultData resultData; ArrayList<ResultData> rdo = new ArrayList<ResultData>();
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablelayoutnew);

        tablelayout = findViewById(R.id.myTableLayout);
        retestbtn =findViewById(R.id.btnretest);
        nextbtn=findViewById(R.id.btnnext);

        tv1 = findViewById(R.id.tquestions);
        tv2 = findViewById(R.id.obtainmarks);
        tv3 = findViewById(R.id.wrongquestion);
        tv4 = findViewById(R.id.percentage);

        Uads ads = new Uads(getApplicationContext(),ResultViewNew.this);
        ads.loadad();

        Bundle extras = getIntent().getExtras();
        marksty = extras.getInt("marks");
        wrongty = extras.getInt("wrong");
        totalty = extras.getInt("total");

        subka = extras.getString("subname");
        levka = extras.getString("levname");
        catka=extras.getString("catname");
        teska=extras.getInt("teska");

        SharedPreferences sharedPrefc = getSharedPreferences("MySharedPref",
                MODE_PRIVATE);
        // The same fallback rule as in ResultView applies: with no stored "fs", the static value
        // already in SettingLND.FontSize is kept.
        SettingLND.FontSize = sharedPrefc.getInt("fs", SettingLND.FontSize);


        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(ResultViewNew.this,
                        StartTestPrepFinal.class);
                myintent.putExtra("subname", subka);
                myintent.putExtra("catname", catka);
                myintent.putExtra("levname", levka);
                // Wraps past the last test. With 5 entries in testno, teska 3 sends 4, but teska 4
                // gives 4 + 1 = 5, which is not below 5, so 0 is sent.
                if (teska +1< SubjectList.testno.size())myintent.putExtra("teska",teska+1);
                else myintent.putExtra("teska",0);
                // Finishing first keeps this result screen out of the back stack, so backing out
                // of the next test does not return here; startActivity still runs on the finishing
                // activity.
                ResultViewNew.this.finish();
                startActivity(myintent);
            }
        });
        retestbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(ResultViewNew.this,
                        StartTestPrepFinal.class);
                myintent.putExtra("subname", subka);
                myintent.putExtra("catname", catka);
                myintent.putExtra("levname", levka);
                // Retest resends the same index, so the same test starts again with the same
                // names.
                myintent.putExtra("teska", teska);
                ResultViewNew.this.finish();
                startActivity(myintent);
            }
        });



        tv1.setText(""+totalty);tv1.setTextSize(SettingLND.FontSize);
        tv2.setText(""+marksty);tv2.setTextSize(SettingLND.FontSize);
        tv3.setText(""+wrongty);tv3.setTextSize(SettingLND.FontSize);
        // Truncating division, e.g. 7 of 9 gives 77. totalty must be non-zero, or
        // ArithmeticException ends onCreate before any row is built.
        pers=marksty*100/totalty;
        tv4.setText(""+pers);tv4.setTextSize(SettingLND.FontSize);
        resultData = new ResultData(getApplicationContext());
 // The rows mirror ResultView, one per preview() item in list order.
 rdo = resultData.preview();

 for (int i=0;i<rdo.size();i++)
 {
String question = rdo.get(i).Question;
String image = rdo.get(i).image;
String answer = rdo.get(i).Answer;
String selected = rdo.get(i).SelectedO;
          Typeface typeface= Typeface.createFromAsset(ResultViewNew.this.getAssets(),"jameelnoori.ttf");
          try{
              // The layout is chosen by exact match. A null selected option throws here, and the
              // catch at the end of the try drops only that row.
              if(selected.equals(answer)) {

                  TableRow tr = new TableRow(getApplicationContext());tr.setId(i);
                  tr.setLayoutParams(new TableRow.LayoutParams(
                                  ViewGroup.LayoutParams.WRAP_CONTENT,
                                  ViewGroup.LayoutParams.WRAP_CONTENT));

                  LayoutInflater layoutInflater = LayoutInflater.from(ResultViewNew.this);
                  // Inflated with no parent, so the TableRow wraps the view to its content size.
                  View addView = layoutInflater.inflate(R.layout.resultbestview, null,false);

                  RelativeLayout rlio = findViewById(R.id.rlio);
                  TextView questionView = addView.findViewById(R.id.textView1);
                  TextView answerView = addView.findViewById(R.id.textView2);
                  TextView selectedView = addView.findViewById(R.id.textView3);
                  ImageView imageView= addView.findViewById(R.id.imgresult);
                  Button btn = addView.findViewById(R.id.report_now);

                  // The report button is hidden but still handed to the listener, together with
                  // the full rdo list.
                  btn.setVisibility(View.GONE);

                  tr.setOnClickListener(new MyClickListener(getApplicationContext(),btn,rdo,ResultViewNew.this));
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

                  // Identical to the branch above except for the red layout.
                  TableRow tr = new TableRow(getApplicationContext());tr.setId(i);
                  tr.setLayoutParams(new TableRow.LayoutParams(
                          ViewGroup.LayoutParams.WRAP_CONTENT,
                          ViewGroup.LayoutParams.WRAP_CONTENT));

                  LayoutInflater layoutInflater = LayoutInflater.from(ResultViewNew.this);
                  View addView = layoutInflater.inflate(R.layout.red, null,false);

                  RelativeLayout rlio = findViewById(R.id.rlio);
                  TextView questionView = addView.findViewById(R.id.textView1);
                  TextView answerView = addView.findViewById(R.id.textView2);
                  TextView selectedView = addView.findViewById(R.id.textView3);
                  ImageView imageView= addView.findViewById(R.id.imgresult);
                  Button btn = addView.findViewById(R.id.report_now);

                  btn.setVisibility(View.GONE);

                  tr.setOnClickListener(new MyClickListener(getApplicationContext(),btn,rdo,ResultViewNew.this));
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
       // Back closes this screen without starting any test.
       finish();
    }
    /**
     * True only when an active network exists and reports itself connected. A null
     * getActiveNetworkInfo() short-circuits to false before the second call.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
