/*
 * Runs a timed-feedback multiple-choice quiz for one subject and level, with three answer buttons
 * per question. onCreate loads the whole question list from DatabaseAccess once, shows the first
 * question, and wires the three buttons. Each tap records the shown question and the chosen option
 * through ResultData, colours the tapped button, and moves the shared position index forward.
 * After an 800 ms delay screen() draws the next question, or ResultView opens with the marks,
 * total and wrong counts once the list runs out. The question, options, answer and image fields
 * always hold the question on screen, so recording must happen before position moves.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.mediation.InterstitialAd;

import java.util.ArrayList;

/**
 * One quiz run per instance; position, marks and wrong start at zero and only grow, and back or
 * finish discards them without opening the result screen.
 */
public class StartTestPrep extends AppCompatActivity {
    TextView que, tv2;
    Button btna, btnb, btnc;
    ImageView imgvb;
    InterstitialAd interstitialAd;
    Bitmap bitmap;
    String img;
    /**
     * Filled once in onCreate and read by index through position; cleared only just before leaving
     * for ResultView.
     */
    ArrayList<DataList> questions;
    String question, optionA, optionB, optionC, ans, levka, subka, header;
    /**
     * minheighttv keeps a centred question at a third of the screen height when no picture is
     * shown; position is the index of the question now displayed.
     */
    int minheighttv, position = 0;
    /**
     * marks plus wrong counts the taps answered so far, while total stays fixed at the number of
     * questions loaded.
     */
    int marks = 0, total = 0, wrong = 0;
    /**
     * Width and height in pixels for the image view whenever a picture taller than 10 pixels is
     * shown.
     */
    int wid = 300, hig = 300;
    static boolean started = true;
    String repque;
    private final String unityGameID = "YOUR_UNITY_GAME_ID";
    String AdUnitId = "Interstitial_Android";
    DatabaseAccess databaseAccess;
    /**
     * Replaced with a new ResultData on every answer in the admcqs methods; this first one is only
     * built in onCreate.
     */
    ResultData adquestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slo);

        que = findViewById(R.id.tvlnd);
        tv2 = findViewById(R.id.headertv);
        btna = findViewById(R.id.button);
        btnb = findViewById(R.id.button2);
        btnc = findViewById(R.id.button3);
        imgvb = findViewById(R.id.imgview);


        // Integer division of the display height, e.g. 1920 px gives a minimum question height of
        // 640 px.
        minheighttv = (getApplicationContext().getResources().getDisplayMetrics().heightPixels) / 3;

Prefs prf=new Prefs(getApplicationContext());

        SharedPreferences memory = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // Key "fs" falls back to the current static value when unset, and the result is written
        // back into the static field so later screens read the same size.
        SettingLND.FontSize = memory.getInt("fs", SettingLND.FontSize);

        // Large and extra-large screens get 20 added, so a stored size of 18 becomes 38;
        // setTextSize with one argument takes scaled pixels.
        if (isTablet(getApplicationContext())) {
            que.setTextSize(SettingLND.FontSize+20);
            btna.setTextSize(SettingLND.FontSize+20);
            btnb.setTextSize(SettingLND.FontSize+20);
            btnc.setTextSize(SettingLND.FontSize+20);

        } else {
            que.setTextSize(SettingLND.FontSize);
            btna.setTextSize(SettingLND.FontSize);
            btnb.setTextSize(SettingLND.FontSize);
            btnc.setTextSize(SettingLND.FontSize);
        }

            // The launching intent must carry both "subname" and "levname", as both are used right
            // away for the query and the comparison below.
            Bundle b = getIntent().getExtras();
            subka = b.getString("subname");
            levka = b.getString("levname");


            databaseAccess = new DatabaseAccess(getApplicationContext());
            questions = new ArrayList<>();


            // When the level name equals the value Prefs gives for the previous month, questions
            // come from the by-month query; otherwise from the regular query. The query runs once,
            // so each of its questions is asked once, in its random order.
            if (levka.equals(prf.getCurrentMonth(prf.getPreviousMonth()))){
                questions.addAll(databaseAccess.getTestPrepbymonth(subka, levka));
            }else{
            questions.addAll(databaseAccess.getTestPrep(subka, levka));
            }


            // Taken before anything is answered, so it still reports the full count after the list
            // is cleared at the end.
            total = questions.size();

            // Loaded once from the app assets and shared by the question, header and all three
            // buttons.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "jameelnoori.ttf");

            que.setTypeface(typeface);
            btna.setTypeface(typeface);
            btnb.setTypeface(typeface);
            btnc.setTypeface(typeface);
            tv2.setTypeface(typeface);

            adquestion = new ResultData(getApplicationContext());
            // Emptied before the first answer of this run is recorded through addoa.
            ResultData.rdi.clear();

            // The first question's header labels the screen; this and the lines after it need the
            // query to have returned at least one question.
            header = questions.get(0).Header;

            tv2.setText(header);
            question = questions.get(position).Question;
            // Urdu questions get their 30 px padding on the left, others on the right; both are
            // centred with the third-of-screen minimum height until a picture moves them.
            if (questions.get(position).Subject.equals("Urdu")) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                que.setPadding(30, 0, 00, 0);
                que.setLayoutParams(params);
                que.setMinHeight(minheighttv);
                que.setText(question);
                optionA = questions.get(position).OptionA;
                optionB = questions.get(position).OptionB;
                optionC = questions.get(position).OptionC;
                ans = questions.get(position).Answer;
                btna.setText(optionA);
                btnb.setText(optionB);
                btnc.setText(optionC);

            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                que.setPadding(0, 0, 30, 0);
                que.setLayoutParams(params);
                que.setMinHeight(minheighttv);
                que.setText(question);
                optionA = questions.get(position).OptionA;
                optionB = questions.get(position).OptionB;
                optionC = questions.get(position).OptionC;
                ans = questions.get(position).Answer;
                btna.setText(optionA);
                btnb.setText(optionB);
                btnc.setText(optionC);

            }

            // The view is made visible first, so a failed decode of one question does not hide the
            // picture for later ones; any exception, including getHeight on a null result from
            // convert, hides it instead.
            try {

                imgvb.setVisibility(View.VISIBLE);
                img = questions.get(position).image;
                bitmap = ImageUtil.convert(img);

                imgvb.setImageBitmap(bitmap);

                // A bitmap 10 px high or less stays in the view but keeps the centred layout; a
                // taller one sits below the question at wid by hig, at the left for Urdu and the
                // right otherwise, and the question moves to the opposite top corner with no
                // minimum height.
                if (bitmap.getHeight() > 10) {
                    if (questions.get(position).Subject.equals("Urdu")) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wid, hig);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        params.setMargins(20, 0, 0, 20);
                        params.addRule(RelativeLayout.BELOW, R.id.tvlnd);
                        imgvb.setLayoutParams(params);

                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        que.setPadding(30, 0, 30, 0);
                        que.setMinHeight(0);
                        que.setLayoutParams(params1);

                    } else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wid, hig);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.setMargins(00, 0, 20, 20);
                        params.addRule(RelativeLayout.BELOW, R.id.tvlnd);
                        imgvb.setLayoutParams(params);

                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        que.setPadding(30, 0, 30, 0);
                        que.setMinHeight(0);
                        que.setLayoutParams(params1);
                    }
                }
            } catch (Exception e) {
                imgvb.setVisibility(View.GONE);
            }




        // Option A handler; the other two buttons follow the same steps with their own option and
        // colour.
        btna.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Recorded before position is advanced, so the stored question, option and answer
                // are still the ones on screen.
                admcqsa();

                try {


                    // All three buttons stop taking taps so a second tap during the 800 ms pause
                    // cannot score twice or skip a question; screen() turns them back on.
                    btna.setClickable(false);
                    btnb.setClickable(false);
                    btnc.setClickable(false);
                    // Scoring is a plain string match between the option text and the Answer
                    // field, so two options with the same text as the answer would both score.
                    if (optionA.equals(ans)) {

                        btna.setBackgroundResource(R.drawable.green_bg);

                        // Moved on before the bounds check, e.g. with 10 questions a tap on index
                        // 9 makes position 10, which is not below 10, so the test ends.
                        position++;
                        marks++;
                        if (position < questions.size()) {
                            // The pause leaves the green or red colour visible before screen()
                            // resets the buttons and draws the next question on the main thread.
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    screen();
                                }
                            }, 800);
                        } else {

                            // The last question was answered, so the list is no longer needed and
                            // results go to ResultView under the keys marks, total and wrong.
                            questions.clear();
                            Intent intent = new Intent(StartTestPrep.this, ResultView.class);

                            intent.putExtra("marks", marks);
                            intent.putExtra("total", total);
                            intent.putExtra("wrong", wrong);

                            // finish comes first so back from the result screen does not return to
                            // this finished quiz.
                            finish();
                            startActivity(intent);


                        }
                    } else {

                        // A wrong choice only colours the tapped button red; the correct option is
                        // not highlighted.
                        btna.setBackgroundResource(R.drawable.red_bg);
                        wrong++;
                        position++;
                        if (position < questions.size()) {
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    screen();
                                }
                            }, 800);
                        } else {

                            questions.clear();
                            Intent intent = new Intent(StartTestPrep.this, ResultView.class);
                            intent.putExtra("marks", marks);
                            intent.putExtra("total", total);
                            intent.putExtra("wrong", wrong);

                            finish();
                            startActivity(intent);


                        }
                    }
                } catch (Exception e) {

                    questions.clear();
                    Intent intent = new Intent(StartTestPrep.this, ResultView.class);
                    intent.putExtra("marks", marks);
                    intent.putExtra("total", total);
                    intent.putExtra("wrong", wrong);

                    finish();
                    startActivity(intent);
                }

            }

        });

        // Same flow as option A, with optionB compared to the answer and admcqsb recording the
        // choice.
        btnb.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                admcqsb();
                try {
                    btna.setClickable(false);
                    btnb.setClickable(false);
                    btnc.setClickable(false);
                    if (optionB.equals(ans)) {
                        btnb.setBackgroundResource(R.drawable.green_bg);
                        // Here marks rises before position, unlike the A and C handlers, but both
                        // happen before the bounds check, so the outcome matches.
                        marks++;

                        position++;
                        if (position < questions.size()) {
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    screen();
                                }
                            }, 800);
                        } else {

                            questions.clear();
                            Intent intent = new Intent(StartTestPrep.this, ResultView.class);

                            intent.putExtra("marks", marks);
                            intent.putExtra("total", total);
                            intent.putExtra("wrong", wrong);

                            finish();
                            startActivity(intent);


                        }
                    } else {

                        btnb.setBackgroundResource(R.drawable.red_bg);
                        wrong++;

                        position++;
                        if (position < questions.size()) {
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    screen();
                                }
                            }, 800);
                        } else {

                            questions.clear();
                            Intent intent = new Intent(StartTestPrep.this, ResultView.class);
                            intent.putExtra("marks", marks);
                            intent.putExtra("total", total);
                            intent.putExtra("wrong", wrong);

                            finish();
                            startActivity(intent);


                        }
                    }
                } catch (Exception e) {

                    questions.clear();
                    Intent intent = new Intent(StartTestPrep.this, ResultView.class);
                    intent.putExtra("marks", marks);
                    intent.putExtra("total", total);
                    intent.putExtra("wrong", wrong);

                    finish();
                    startActivity(intent);
                }
            }

        });

        // Same flow as option A, with optionC compared to the answer and admcqsc recording the
        // choice.
        btnc.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                admcqsc();

                try {
                    btna.setClickable(false);
                    btnb.setClickable(false);
                    btnc.setClickable(false);
                    if (optionC.equals(ans)) {
                        btnc.setBackgroundResource(R.drawable.green_bg);
                        position++;
                        marks++;


                        if (position < questions.size()) {
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    screen();
                                }
                            }, 800);
                        } else {

                            questions.clear();
                            Intent intent = new Intent(StartTestPrep.this, ResultView.class);

                            intent.putExtra("marks", marks);
                            intent.putExtra("total", total);
                            intent.putExtra("wrong", wrong);

                            finish();
                            startActivity(intent);


                        }
                    } else {

                        btnc.setBackgroundResource(R.drawable.red_bg);
                        position++;
                        // Counted after position moves on; both happen before the bounds check, so
                        // the result screen sees the updated wrong count.
                        wrong++;
                        if (position < questions.size()) {
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    screen();
                                }
                            }, 800);
                        } else {

                            questions.clear();
                            Intent intent = new Intent(StartTestPrep.this, ResultView.class);
                            intent.putExtra("marks", marks);
                            intent.putExtra("total", total);
                            intent.putExtra("wrong", wrong);

                            finish();
                            startActivity(intent);


                        }
                    }
                } catch (Exception e) {

                    questions.clear();
                    Intent intent = new Intent(StartTestPrep.this, ResultView.class);
                    intent.putExtra("marks", marks);
                    intent.putExtra("total", total);
                    intent.putExtra("wrong", wrong);

                    finish();
                    startActivity(intent);
                }

            }

        });


    }


    /**
     * Redraws the question at position after a delayed answer; callers have already checked that
     * position is inside the list.
     */
    public void screen() {

        // Undoes the disabling and the green or red colouring done by the last click.
        btna.setClickable(true);
        btnb.setClickable(true);
        btnc.setClickable(true);
        btna.setBackgroundResource(R.drawable.btn_bg);
        btnb.setBackgroundResource(R.drawable.btn_bg);
        btnc.setBackgroundResource(R.drawable.btn_bg);

        question = questions.get(position).Question;
        // Unlike onCreate, the header is re-read for every question, so each question can change
        // the heading.
        header = questions.get(position).Header;
        tv2.setText(header);
        // Both branches here pad the question by 30 px on each side before any picture adjustment,
        // and restore the centred layout and minimum height that a previous picture may have
        // removed.
        if (questions.get(position).Subject.equals("Urdu")) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            que.setPadding(30, 0, 30, 0);
            que.setLayoutParams(params);
            que.setMinHeight(minheighttv);
            que.setText(question);
            optionA = questions.get(position).OptionA;
            optionB = questions.get(position).OptionB;
            optionC = questions.get(position).OptionC;
            ans = questions.get(position).Answer;
            btna.setText(optionA);
            btnb.setText(optionB);
            btnc.setText(optionC);


        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            que.setMinHeight(minheighttv);
            que.setPadding(30, 0, 30, 0);
            que.setLayoutParams(params);
            que.setText(question);
            optionA = questions.get(position).OptionA;
            optionB = questions.get(position).OptionB;
            optionC = questions.get(position).OptionC;
            ans = questions.get(position).Answer;
            btna.setText(optionA);
            btnb.setText(optionB);
            btnc.setText(optionC);

        }

        // Same image handling as in onCreate: make visible, decode, hide on any exception.
        try {

            imgvb.setVisibility(View.VISIBLE);
            img = questions.get(position).image;
            bitmap = ImageUtil.convert(img);

            imgvb.setImageBitmap(bitmap);

            // Pictures taller than 10 px pin the image below the question and move the question to
            // a top corner; the Urdu branch keeps only right padding and the other only left
            // padding.
            if (bitmap.getHeight() > 10) {
                if (questions.get(position).Subject.equals("Urdu")) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wid, hig);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.setMargins(20, 0, 0, 20);
                    params.addRule(RelativeLayout.BELOW, R.id.tvlnd);
                    imgvb.setLayoutParams(params);

                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    que.setPadding(00, 0, 30, 0);
                    que.setMinHeight(0);
                    que.setLayoutParams(params1);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wid, hig);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.setMargins(00, 0, 20, 20);
                    params.addRule(RelativeLayout.BELOW, R.id.tvlnd);
                    imgvb.setLayoutParams(params);

                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    que.setPadding(30, 0, 00, 0);
                    que.setMinHeight(0);
                    que.setLayoutParams(params1);
                }
            }
        } catch (Exception e) {
            imgvb.setVisibility(View.GONE);
        }


    }

    /**
     * Records the question text, option A as the choice, the correct answer and the image string
     * through a fresh ResultData, reading the fields still set for the question on screen.
     */
    public void admcqsa() {

        adquestion = new ResultData(getApplicationContext());

        adquestion.addoa(question, optionA, ans, img);

    }

    /**
     * Same record as admcqsa with option B as the chosen answer.
     */
    public void admcqsb() {

        adquestion = new ResultData(getApplicationContext());

        adquestion.addoa(question, optionB, ans, img);

    }

    /**
     * Same record as admcqsa with option C as the chosen answer.
     */
    public void admcqsc() {

        adquestion = new ResultData(getApplicationContext());

        adquestion.addoa(question, optionC, ans, img);

    }


    /**
     * Inflates the main_slo menu; returning true makes it show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_slo, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Opens MainActivity on top without finishing this quiz, so back can return to the
        // question in progress.
        if (id == R.id.main_home) {

            Intent intent = new Intent(StartTestPrep.this, MainActivity.class);
            startActivity(intent);

        }

        // Sends a plain-text share message with a store link built from this app's package name
        // through the system chooser flow for ACTION_SEND.
        if (id == R.id.main_share) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "Best App  for LND: https://play.google.com/store/apps/details?id=" + getPackageName());
            share.setType("text/plain");
            startActivity(share);

        }

        // Both handled items still fall through to the superclass, which gets every selection.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Masks the size bits of screenLayout; since SIZE_LARGE is below SIZE_XLARGE in that field,
     * the comparison is true for large and extra-large screens only.
     */
    public static boolean isTablet(Context context) {

        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    }

    /**
     * Leaves the quiz without opening ResultView, so the counts for this run are not shown.
     */
    @Override
    public void onBackPressed() {

        finish();

    }

}
