/*
 * Runs one multiple-choice test with three answer buttons. onCreate reads the subject, level,
 * category and test index from the intent, loads that test's questions from DatabaseAccess and
 * shows the first one. Each button click records the chosen answer through ResultData and scores
 * it against ans. It then disables the buttons and colours the clicked one, and either posts
 * screen() after 800 ms to show the next question or finishes and opens ResultViewNew. The fields
 * question, optionA to optionC, ans and img always describe the question on screen. onCreate and
 * screen() write them; the click handlers and the admcqs methods read them, so a click must be
 * handled before screen() overwrites them.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.mediation.InterstitialAd;

import java.util.ArrayList;

public class StartTestPrepFinal extends AppCompatActivity {

    /**
     * Replaced by a new ResultData on every answer in admcqsa, admcqsb and admcqsc. onCreate also
     * creates one before any answer is given.
     */
    ResultData adquestion;

    String anan;

    TextView headtv;


    /**
     * A third of the screen height in pixels, used as the question text's minimum height when no
     * image is laid out beside it. For example, a 1920 px tall screen gives 1920 / 3 = 640.
     */
    int minheighttv;

    ArrayList<ResultData> rd = new ArrayList<>();

    DatabaseAccess databaseAccess;
    /**
     * Option texts of the question on screen. The click handlers compare each one with ans using
     * equals, so only an exact string match scores.
     */
    String optionA, optionB, optionC;
    /**
     * Index into questions of the question currently on screen. It only ever increases.
     */
    int position = 0;
    String hed = "";
    /**
     * tv2 holds the breadcrumb header line and que holds the question text.
     */
    TextView tv2, que;

    /**
     * Each scored answer adds one to exactly one of these two, so on a normal finish marks + wrong
     * equals total.
     */
    int marks = 0, wrong = 0;
    /**
     * Number of questions loaded in onCreate. It is sent to ResultViewNew as "total".
     */
    int total = 0;
    Button btna, btnb, btnc;
    /**
     * subka, levka and catka come from the launching intent's extras. They select the questions
     * and are passed back out to ResultViewNew. img holds the current question's image field,
     * which ImageUtil.convert turns into a Bitmap.
     */
    String img, imgb, imgc, ans, cc, bb, aaa, question, qb, qc, header, levka, catka, subka, ansb, ansc, imgimg;

    ArrayList<String> reco;
    String teskanext, repque;
    /**
     * Index into SubjectList.testno for the chosen test. The header shows it one-based, so teska 0
     * is displayed as "TestNo. 1".
     */
    int teska;
    ImageView imgvb;
    /**
     * Questions of the chosen test in display order. They are filled once in onCreate and cleared
     * just before the result screen opens.
     */
    ArrayList<DataList> questions;
    Bitmap bitmap;
    /**
     * Fixed width and height, in pixels, given to the image view whenever a question image taller
     * than 10 px is laid out.
     */
    int wid = 300;
    int hig = 300;

    private final String unityGameID = "YOUR_UNITY_GAME_ID";

    String AdUnitId = "Interstitial_Android";

    public StartTestPrepFinal() {
    }

    static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout slo must contain tvlnd, headertv, button, button2, button3 and imgview,
        // because every later step uses these views without a null check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slo);
        que = findViewById(R.id.tvlnd);
        tv2 = findViewById(R.id.headertv);
        btna = findViewById(R.id.button);
        btnb = findViewById(R.id.button2);
        btnc = findViewById(R.id.button3);
        imgvb = findViewById(R.id.imgview);

        minheighttv = getApplicationContext().getResources().getDisplayMetrics().heightPixels / 3;

        Prefs prefs = new Prefs(getApplicationContext());

        SharedPreferences sp = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // The stored "fs" value, when present, replaces SettingLND.FontSize. The current value is
        // the default, so with nothing stored the size stays as it was.
        SettingLND.FontSize = sp.getInt("fs", SettingLND.FontSize);
        // TextView.setTextSize(float) takes scaled pixels. On a large screen every text gets 20
        // more, so a font size of 18 becomes 38.
        if (isTablet(getApplicationContext())) {

            que.setTextSize(SettingLND.FontSize + 20);
            btna.setTextSize(SettingLND.FontSize + 20);
            btnb.setTextSize(SettingLND.FontSize + 20);
            btnc.setTextSize(SettingLND.FontSize + 20);
        } else {
            que.setTextSize(SettingLND.FontSize);
            btna.setTextSize(SettingLND.FontSize);
            btnb.setTextSize(SettingLND.FontSize);
            btnc.setTextSize(SettingLND.FontSize);
        }


        // The launching intent must carry these extras. getExtras() returns null without any, and
        // a missing "levname" leaves levka null, so the equals call below throws
        // NullPointerException. A missing "teska" reads as 0.
        Bundle bundle = getIntent().getExtras();
        subka = bundle.getString("subname");
        levka = bundle.getString("levname");
        catka = bundle.getString("catname");
        teska = bundle.getInt("teska");

        databaseAccess = new DatabaseAccess(getApplicationContext());
        questions = new ArrayList<DataList>();

        // Picks the query. If levka equals the string Prefs.getCurrentMonth returns for
        // getPreviousMonth(), the test is read with getTestbymonth; otherwise it is read with
        // getTeststeplast. Both take the same four arguments, including the test's Title from
        // SubjectList.testno.
        if (levka.equals(prefs.getCurrentMonth(prefs.getPreviousMonth()))) {
            // teska must be a valid index into SubjectList.testno, or get(teska) throws
            // IndexOutOfBoundsException here.
            questions.addAll(databaseAccess.getTestbymonth(subka, levka, catka, SubjectList.testno.get(teska).Title));
        } else {
            questions.addAll(databaseAccess.getTeststeplast(subka, levka, catka, SubjectList.testno.get(teska).Title));
        }

        // The total is taken once, at load time. The result screen reads it after questions has
        // been cleared, so it must not be recomputed from questions later.
        total = questions.size();
        adquestion = new ResultData(getApplicationContext());

        // Empties the static list ResultData.rdi before this test records any answers, so whatever
        // it holds from an earlier test is dropped.
        ResultData.rdi.clear();

        // If neither query returned a row, questions is empty. This get(0) then throws
        // IndexOutOfBoundsException and onCreate does not complete.
        question = questions.get(position).Question;

        // The font file must exist in assets; Typeface.createFromAsset throws if it cannot be
        // found. The same face is applied to the question, the three buttons and the header.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "jameelnoori.ttf");
        que.setTypeface(typeface);
        btna.setTypeface(typeface);
        btnb.setTypeface(typeface);
        btnc.setTypeface(typeface);
        tv2.setTypeface(typeface);

        // header is read here, but onCreate never displays it: tv2 gets the breadcrumb line
        // instead.
        header = questions.get(0).Header;
        // Subject is compared with equals, so it must not be null. The two branches differ only in
        // that Urdu questions right-align the header line. The question layout and option texts
        // are set the same way in both.
        if (questions.get(position).Subject.equals("Urdu")) {
            tv2.setGravity(Gravity.RIGHT);
            // The breadcrumb joins subject, level and category with ">>" and appends the one-based
            // test number, for example "S>>L>>C>>TestNo. 3" when teska is 2.
            tv2.setText(subka+ ">>" +levka+ ">>" +catka+ ">>TestNo. "+(teska+1));
            // Without an image, the question text is centred in the parent and given a minimum
            // height of a third of the screen, so a short question still fills the upper part.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,// Width of TextView
                    RelativeLayout.LayoutParams.WRAP_CONTENT); // Height of TextView
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            que.setPadding(30, 20, 30, 0);

            que.setLayoutParams(params);
            que.setMinHeight(minheighttv);

            que.setText(question);

            // These fields are what the click handlers score against and what admcqs records, so
            // they must be set before any button can be pressed.
            optionA = questions.get(position).OptionA;
            optionB = questions.get(position).OptionB;

            optionC = questions.get(position).OptionC;
            ans = (questions.get(position)).Answer;

            btna.setText(optionA);
            btnb.setText(optionB);
            btnc.setText(optionC);


        } else {

            tv2.setText(subka+ ">>" +levka+ ">>" +catka+ ">>TestNo. "+(teska+1));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,// Width of TextView
                    RelativeLayout.LayoutParams.WRAP_CONTENT); // Height of TextView
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            que.setPadding(30, 20, 30, 0);

            que.setLayoutParams(params);
            que.setMinHeight(minheighttv);

            que.setText(question);

            optionA = questions.get(position).OptionA;
            optionB = questions.get(position).OptionB;

            optionC = questions.get(position).OptionC;
            ans = (questions.get(position)).Answer;
            btna.setText(optionA);
            btnb.setText(optionB);
            btnc.setText(optionC);
        }

        // Any exception while loading or sizing the image hides the image view entirely. This
        // covers a failing ImageUtil.convert, or a null bitmap making getHeight throw.
        try {
            imgvb.setVisibility(View.VISIBLE);
            img = questions.get(position).image;
            bitmap = ImageUtil.convert(img);
            imgvb.setImageBitmap(bitmap);


            // Only bitmaps taller than 10 px get the side-by-side layout. A smaller bitmap stays
            // visible in the view's current layout, and the question keeps its centred layout.
            if (bitmap.getHeight() > 10) {
                if (questions.get(position).Subject.equals("Urdu")) {
                    // For Urdu, the image goes below the question on the left and the question
                    // moves to the top right. Its minimum height drops to 0 so it no longer
                    // reserves a third of the screen above the image.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            wid,
                            hig);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    params.addRule(RelativeLayout.BELOW, R.id.tvlnd);

                    imgvb.setLayoutParams(params);

                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,// Width of TextView
                            RelativeLayout.LayoutParams.WRAP_CONTENT); // Height of TextView
                    params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    que.setPadding(30, 20, 30, 0);
                    que.setMinHeight(0);
                    que.setLayoutParams(params2);

                } else {
                    // For other subjects the sides are mirrored: the image goes below the question
                    // on the right, and the question moves to the top left.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            wid,
                            hig);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    params.addRule(RelativeLayout.BELOW, R.id.tvlnd);

                    imgvb.setLayoutParams(params);

                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,// Width of TextView
                            RelativeLayout.LayoutParams.WRAP_CONTENT); // Height of TextView
                    params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    que.setPadding(30, 20, 30, 0);
                    que.setMinHeight(0);
                    que.setLayoutParams(params2);

                }
            }
        } catch (Exception ex) {
            imgvb.setVisibility(View.GONE);
        }

        btna.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The answer is recorded first, while question, optionA,
                                        // ans and img still describe the shown question and before
                                        // position moves on. It sits outside the try, so it runs
                                        // even when the scoring below fails.
                                        admcqsa();

                                        // Any exception thrown while scoring sends the user
                                        // straight to the result screen with the counts reached so
                                        // far.
                                        try {
                                            // All three buttons are disabled until screen()
                                            // re-enables them. Without this, a second tap during
                                            // the 800 ms delay would record and score the same
                                            // question again and move position twice.
                                            btna.setClickable(false);
                                            btnb.setClickable(false);
                                            btnc.setClickable(false);

                                            // If optionA is null, equals throws, and the catch
                                            // below opens the result screen.
                                            if (optionA.equals(ans)) {
                                                btna.setBackgroundResource(R.drawable.green_bg);
                                                // position moves on before the check below. With 5
                                                // questions, answering index 4 makes position 5,
                                                // which is not below 5, so the result screen opens
                                                // instead of screen().
                                                position++;
                                                marks++;

                                                if (position < questions.size()) {
                                                    // A Handler built with no arguments posts to the
                                                    // current thread's looper, which here is the main
                                                    // thread. The 800 ms delay leaves the green or red
                                                    // background visible before the next question
                                                    // replaces it.
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            screen();
                                                        }
                                                    }, 800);

                                                    ;
                                                } else {

                                                    /**
                                                     * Open the result screen
                                                     **/

                                                    {
                                                        // Clearing questions does not affect the score, because
                                                        // total, marks and wrong are already held in fields.
                                                        StartTestPrepFinal.this.questions.clear();
                                                        // ResultViewNew gets the score and the test
                                                        // identifiers under these keys. Each of the nine
                                                        // result-screen blocks in this file passes the same
                                                        // keys.
                                                        Intent i1 = new Intent(StartTestPrepFinal.this, ResultViewNew.class);
                                                        i1.putExtra("marks", marks);
                                                        i1.putExtra("total", total);
                                                        i1.putExtra("wrong", wrong);
                                                        i1.putExtra("subname", subka);
                                                        i1.putExtra("catname", catka);
                                                        i1.putExtra("levname", levka);
                                                        i1.putExtra("teska", teska);
                                                        // finish() removes this test screen, so going back
                                                        // from the result screen does not return to a
                                                        // completed test.
                                                        StartTestPrepFinal.this.finish();
                                                        StartTestPrepFinal.this.startActivity(i1);
                                                    }

                                                }
                                            } else {
                                                // A wrong answer shows red and counts in wrong. The
                                                // correct option is not highlighted.
                                                btna.setBackgroundResource(R.drawable.red_bg);
                                                wrong++;
                                                position++;
                                                if (position < questions.size()) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Unlike the other delayed calls, this one catches
                                                            // and ignores any exception from screen(). The
                                                            // buttons then stay disabled, because screen()
                                                            // re-enables them only on its first lines.
                                                            try {
                                                                screen();
                                                            } catch (Exception ex) {

                                                            }
                                                        }
                                                    }, 800);
                                                } else {

                                                    /**
                                                     * Open the result screen
                                                     **/

                                                    {
                                                        StartTestPrepFinal.this.questions.clear();
                                                        Intent i1 = new Intent(StartTestPrepFinal.this, ResultViewNew.class);
                                                        i1.putExtra("marks", marks);
                                                        i1.putExtra("total", total);
                                                        i1.putExtra("wrong", wrong);
                                                        i1.putExtra("subname", subka);
                                                        i1.putExtra("catname", catka);
                                                        i1.putExtra("levname", levka);
                                                        i1.putExtra("teska", teska);
                                                        StartTestPrepFinal.this.finish();
                                                        StartTestPrepFinal.this.startActivity(i1);
                                                    }

                                                }
                                            }

                                        } catch (Exception ex) {
                                            // Leaves for the result screen with whatever marks and
                                            // wrong hold when the exception happened.
                                            StartTestPrepFinal.this.questions.clear();
                                            Intent i1 = new Intent(StartTestPrepFinal.this, ResultViewNew.class);
                                            i1.putExtra("marks", marks);
                                            i1.putExtra("total", total);
                                            i1.putExtra("wrong", wrong);
                                            i1.putExtra("subname", subka);
                                            i1.putExtra("catname", catka);
                                            i1.putExtra("levname", levka);
                                            i1.putExtra("teska", teska);
                                            StartTestPrepFinal.this.finish();
                                            StartTestPrepFinal.this.startActivity(i1);

                                        }
                                    }
                                }

        );


        btnb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Same flow as the first button, but scoring optionB. Here
                                        // marks is incremented before position, which gives the
                                        // same result because both happen before the check.
                                        admcqsb();
                                        try {
                                            btna.setClickable(false);
                                            btnb.setClickable(false);
                                            btnc.setClickable(false);

                                            // An exact string match of the option text against ans
                                            // decides the score.
                                            if (optionB.equals(ans)) {
                                                btnb.setBackgroundResource(R.drawable.green_bg);
                                                marks++;
                                                position++;
                                                if (position < questions.size()) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            screen();
                                                        }
                                                    }, 800);


                                                } else {
                                                    /**
                                                     * Open the result screen
                                                     **/

                                                    {
                                                        StartTestPrepFinal.this.questions.clear();
                                                        Intent i1 = new Intent(StartTestPrepFinal.this, ResultViewNew.class);
                                                        i1.putExtra("marks", marks);
                                                        i1.putExtra("total", total);
                                                        i1.putExtra("wrong", wrong);
                                                        i1.putExtra("subname", subka);
                                                        i1.putExtra("catname", catka);
                                                        i1.putExtra("levname", levka);
                                                        i1.putExtra("teska", teska);
                                                        StartTestPrepFinal.this.finish();
                                                        StartTestPrepFinal.this.startActivity(i1);
                                                    }

                                                }
                                            } else {
                                                // A wrong choice on the second button: red
                                                // background, wrong + 1, then the same
                                                // next-or-finish decision.
                                                btnb.setBackgroundResource(R.drawable.red_bg);
                                                wrong++;
                                                position++;
                                                if (position < questions.size()) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            screen();
                                                        }
                                                    }, 800);
                                                } else {
                                                    /**
                                                     * Open the result screen
                                                     **/

                                                    {
                                                        StartTestPrepFinal.this.questions.clear();
                                                        Intent i1 = new Intent(StartTestPrepFinal.this, ResultViewNew.class);
                                                        i1.putExtra("marks", marks);
                                                        i1.putExtra("total", total);
                                                        i1.putExtra("wrong", wrong);
                                                        i1.putExtra("subname", subka);
                                                        i1.putExtra("catname", catka);
                                                        i1.putExtra("levname", levka);
                                                        i1.putExtra("teska", teska);
                                                        StartTestPrepFinal.this.finish();
                                                        StartTestPrepFinal.this.startActivity(i1);
                                                    }

                                                }
                                            }
                                        } catch (Exception ex) {
                                            // Fallback to the result screen with the counts so
                                            // far, as in the first button's handler.
                                            StartTestPrepFinal.this.questions.clear();
                                            Intent i1 = new Intent(StartTestPrepFinal.this, ResultViewNew.class);
                                            i1.putExtra("marks", marks);
                                            i1.putExtra("total", total);
                                            i1.putExtra("wrong", wrong);
                                            i1.putExtra("subname", subka);
                                            i1.putExtra("catname", catka);
                                            i1.putExtra("levname", levka);
                                            i1.putExtra("teska", teska);
                                            StartTestPrepFinal.this.finish();
                                            StartTestPrepFinal.this.startActivity(i1);


                                        }

                                    }
                                }

        );

        btnc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Same flow as the first button, but recording and scoring
                                        // optionC.
                                        admcqsc();
                                        try {
                                            btna.setClickable(false);
                                            btnb.setClickable(false);
                                            btnc.setClickable(false);


                                            // A null optionC makes equals throw, which leads to
                                            // the catch and the result screen.
                                            if (optionC.equals(ans)) {
                                                btnc.setBackgroundResource(R.drawable.green_bg);
                                                position++;
                                                marks++;
                                                if (position < questions.size()) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            screen();
                                                        }
                                                    }, 800);


                                                } else {
                                                    /**
                                                     * Open the result screen
                                                     **/

                                                    {
                                                        StartTestPrepFinal.this.questions.clear();
                                                        Intent i1 = new Intent(StartTestPrepFinal.this, ResultViewNew.class);
                                                        i1.putExtra("marks", marks);
                                                        i1.putExtra("total", total);
                                                        i1.putExtra("wrong", wrong);
                                                        i1.putExtra("subname", subka);
                                                        i1.putExtra("catname", catka);
                                                        i1.putExtra("levname", levka);
                                                        i1.putExtra("teska", teska);
                                                        StartTestPrepFinal.this.finish();
                                                        StartTestPrepFinal.this.startActivity(i1);
                                                    }

                                                }
                                            } else {
                                                // A wrong choice on the third button: red
                                                // background, then position and wrong each go up by
                                                // one.
                                                btnc.setBackgroundResource(R.drawable.red_bg);
                                                position++;
                                                wrong++;
                                                if (position < questions.size()) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            screen();
                                                        }
                                                    }, 800);
                                                } else {
                                                    /**
                                                     * Open the result screen
                                                     **/

                                                    {
                                                        StartTestPrepFinal.this.questions.clear();
                                                        Intent i1 = new Intent(StartTestPrepFinal.this, ResultViewNew.class);
                                                        i1.putExtra("marks", marks);
                                                        i1.putExtra("total", total);
                                                        i1.putExtra("wrong", wrong);
                                                        i1.putExtra("subname", subka);
                                                        i1.putExtra("catname", catka);
                                                        i1.putExtra("levname", levka);
                                                        i1.putExtra("teska", teska);
                                                        StartTestPrepFinal.this.finish();
                                                        StartTestPrepFinal.this.startActivity(i1);
                                                    }

                                                }
                                            }

                                        } catch (Exception ex) {
                                            // Fallback to the result screen with the counts so
                                            // far, as in the other two handlers.
                                            StartTestPrepFinal.this.questions.clear();
                                            Intent i1 = new Intent(StartTestPrepFinal.this, ResultViewNew.class);
                                            i1.putExtra("marks", marks);
                                            i1.putExtra("total", total);
                                            i1.putExtra("wrong", wrong);
                                            i1.putExtra("subname", subka);
                                            i1.putExtra("catname", catka);
                                            i1.putExtra("levname", levka);
                                            i1.putExtra("teska", teska);
                                            StartTestPrepFinal.this.finish();
                                            StartTestPrepFinal.this.startActivity(i1);

                                        }
                                    }
                                }

        );



    }


    /**
     * Shows the question at position. Callers must keep position below questions.size(), because
     * every questions.get here would throw otherwise. It also undoes the disabled state and coloured
     * background left by the previous answer.
     */
    public void screen() {
        // Re-enables the buttons that the click handler disabled. Until this runs, taps on the new
        // question are ignored.
        btna.setClickable(true);
        btnb.setClickable(true);
        btnc.setClickable(true);

        // Clears the green or red background left on the button that was pressed for the previous
        // question.
        btna.setBackgroundResource(R.drawable.btn_bg);
        btnb.setBackgroundResource(R.drawable.btn_bg);
        btnc.setBackgroundResource(R.drawable.btn_bg);


        question = questions.get(position).Question;
        header = questions.get(position).Header;

        // tv2 briefly shows the question's header, but both branches below overwrite it with the
        // breadcrumb line.
        tv2.setText(header);

        if (questions.get(position).Subject.equals("Urdu")) {
            // The right gravity is set only on this branch and never set back here, so it stays in
            // effect for the rest of the test.
            tv2.setGravity(Gravity.RIGHT);
            tv2.setText(subka+ ">>" +levka+ ">>" +catka+ ">>TestNo. "+(teska+1));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,// Width of TextView
                    RelativeLayout.LayoutParams.WRAP_CONTENT); // Height of TextView
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Unlike onCreate, the top padding here is 0 rather than 20.
            que.setPadding(30, 0, 30, 0);
            que.setLayoutParams(params);
            que.setMinHeight(minheighttv);

            que.setText(question);
            // The next answer click scores against these fields, so they must be refreshed
            // together with the visible texts.
            optionA = questions.get(position).OptionA;
            optionB = questions.get(position).OptionB;

            optionC = questions.get(position).OptionC;
            ans = (questions.get(position)).Answer;

            btna.setText(optionA);
            btnb.setText(optionB);
            btnc.setText(optionC);


        } else {

            tv2.setText(subka+ ">>" +levka+ ">>" +catka+ ">>TestNo. "+(teska+1));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,// Width of TextView
                    RelativeLayout.LayoutParams.WRAP_CONTENT); // Height of TextView
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            que.setMinHeight(minheighttv);
            que.setPadding(30, 0, 30, 0);

            que.setLayoutParams(params);
            que.setText(question);
            optionA = questions.get(position).OptionA;
            optionB = questions.get(position).OptionB;

            optionC = questions.get(position).OptionC;
            ans = (questions.get(position)).Answer;
            btna.setText(optionA);
            btnb.setText(optionB);
            btnc.setText(optionC);
        }

        // As in onCreate, any failure while decoding or sizing the image hides the image view.
        // This method also sets it visible again first, so a hidden view comes back for a question
        // whose image loads.
        try {
            imgvb.setVisibility(View.VISIBLE);
            img = questions.get(position).image;
            bitmap = ImageUtil.convert(img);
            imgvb.setImageBitmap(bitmap);

            // The same 10 px threshold as onCreate. These layouts also add 20 px margins on the
            // image's outer side and bottom.
            if (bitmap.getHeight() > 10) {
                if (questions.get(position).Subject.equals("Urdu")) {

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            wid,
                            hig);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // Left margin 20 and bottom margin 20 keep the image off the left edge and
                    // away from the buttons.
                    params.setMargins(20, 0, 0, 20);
                    params.addRule(RelativeLayout.BELOW, R.id.tvlnd);

                    imgvb.setLayoutParams(params);

                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,// Width of TextView
                            RelativeLayout.LayoutParams.WRAP_CONTENT); // Height of TextView
                    params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // The left padding is removed here because the question sits at the right,
                    // next to the image.
                    que.setPadding(0, 0, 30, 0);
                    que.setMinHeight(0);
                    que.setLayoutParams(params2);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            wid,
                            hig);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // Right margin 20 and bottom margin 20 mirror the Urdu layout's margins.
                    params.setMargins(0, 0, 20, 20);
                    params.addRule(RelativeLayout.BELOW, R.id.tvlnd);

                    imgvb.setLayoutParams(params);

                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,// Width of TextView
                            RelativeLayout.LayoutParams.WRAP_CONTENT); // Height of TextView
                    params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    que.setPadding(30, 0, 30, 0);
                    que.setMinHeight(0);
                    que.setLayoutParams(params2);
                }
            }
        } catch (Exception ex) {
            imgvb.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh ResultData and passes addoa the shown question, the option text the user
     * chose, the correct answer and the image field. The click handler calls this first, while
     * these fields still describe the question being answered.
     */
    public void admcqsa() {
        adquestion = new ResultData(getApplicationContext());
        adquestion.addoa(question, optionA, ans, img);
    }

    /**
     * Same as admcqsa, but the chosen option passed to addoa is optionB.
     */
    public void admcqsb() {
        adquestion = new ResultData(getApplicationContext());
        adquestion.addoa(question, optionB, ans, img);
    }

    /**
     * Same as admcqsa, but the chosen option passed to addoa is optionC.
     */
    public void admcqsc() {
        adquestion = new ResultData(getApplicationContext());
        adquestion.addoa(question, optionC, ans, img);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_slo, menu);
        // Returning true makes the inflated main_slo menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Starts MainActivity without finishing this screen, so the test stays in the back stack
        // behind it with its current position and counts.
        if (id == R.id.main_home) {
            Intent in = new Intent(StartTestPrepFinal.this, MainActivity.class);
            startActivity(in);
        }
        if (id == R.id.main_share) {
            // Shares a plain-text message containing a store link built from this app's package
            // name, through the system's ACTION_SEND chooser.
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Best App  for LND: https://play.google.com/store/apps/details?id=" + getPackageName());
            intent.setType("text/plain");
            startActivity(intent);
        }
        // The result of the superclass call is returned even for the two items handled above.
        return super.onOptionsItemSelected(item);
    }

    // Large or extra-large screen layouts count as tablets
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout, so the other flags packed into the
        // same int do not affect the comparison.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void onBackPressed() {

        // Back ends the test without opening ResultViewNew, so marks, wrong and total are not
        // passed on. A delayed screen() already posted by a click can still run after this.
        finish();

    }
}
