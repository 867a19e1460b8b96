/*
 * Runs a three-option quiz over a randomly ordered question set fetched for a month derived from
 * Prefs, then opens ResultView with the score. onCreate loads the list, sizes and styles the
 * views, shows the first question and wires the three answer buttons. Each tap records the choice
 * through ResultData, counts it as right or wrong, advances position and calls screen() to show
 * the next question. Reading past the last question throws inside screen(), and the tap handler's
 * catch turns that into the hand-off to ResultView. Urdu questions are laid out mirrored from the
 * others, and English questions can be read aloud by tapping them.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mapzen.speakerbox.Speakerbox;
import com.unity3d.mediation.InterstitialAd;

import java.util.ArrayList;

public class StartSLO extends AppCompatActivity {
    RelativeLayout relativeLayout,relativeLayoutmain;
    String question, optionA, optionB, optionC, ans, header,img,repque;
    TextView questionView,headerView;
    ResultData adquestion;
    ArrayList<DataList> questionList;
    /**
     * Index into questionList of the question on screen. The tap handlers increment it after each
     * answer and screen() reads it, so it runs from 0 up to questionList.size().
     */
    int position = 0;
    /**
     * Static, so every instance shares it. onCreate sets it to a third of the screen height in
     * pixels (1920 px gives 640), and it is the minimum height of a centered question shown
     * without a picture.
     */
    static int minheighttv;
    /**
     * marks and wrong count right and wrong answers and sum to position after every tap; total is
     * fixed at the list size in onCreate.
     */
    int marks = 0,wrong=0, total=0;
    Button buttonA, buttonB, buttonC;
    ImageView imageView;
    Bitmap bitmap;
    /**
     * Pixel size given to the image box whenever a question has a picture taller than 10 pixels;
     * it replaces whatever size the layout file gave the ImageView.
     */
    int imageWidth=300,imageHeight=300;
    DatabaseAccess databaseAccess;
    Speakerbox speakerbox;
    //interstial
    private final String unityGameID = "YOUR_UNITY_GAME_ID";
    static InterstitialAd interstitialAd;
    String AdUnitId = "Interstitial_Android";
//interstial
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slo);

        relativeLayout = findViewById(R.id.slorl);
        relativeLayoutmain=findViewById(R.id.ll);
        headerView = findViewById(R.id.headertv);
        questionView = findViewById(R.id.tvlnd);
        buttonA = findViewById(R.id.button);
        buttonB = findViewById(R.id.button2);
        buttonC = findViewById(R.id.button3);
        imageView = findViewById(R.id.imgview);
        // Speaks English questions when they are tapped; it is built from the Application context
        // rather than from this activity.
        speakerbox = new Speakerbox(this.getApplication());
        //////FONT


        final Prefs prefs=new Prefs(getApplicationContext());
        SharedPreferences pref = getSharedPreferences("MySharedPref", MODE_PRIVATE);

        // The saved size under "fs" replaces the static SettingLND.FontSize, so later readers of
        // that field see it too. The fallback is the current value. Tablets get another 20 on top.
        SettingLND.FontSize =pref.getInt("fs",SettingLND.FontSize);
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        if(isTablet(getApplicationContext()))
        {
            questionView.setTextSize(SettingLND.FontSize+20);
            buttonA.setTextSize(SettingLND.FontSize+20);
            buttonB.setTextSize(SettingLND.FontSize+20);
            buttonC.setTextSize(SettingLND.FontSize+20);

        }
        else{

            questionView.setTextSize(SettingLND.FontSize);
            buttonA.setTextSize(SettingLND.FontSize);
            buttonB.setTextSize(SettingLND.FontSize);
            buttonC.setTextSize(SettingLND.FontSize);

        }

        minheighttv=metrics.heightPixels/3;
        //For Main Android Questions
        databaseAccess = new DatabaseAccess(getApplicationContext());
        questionList = new ArrayList<>();

        // The query runs once, so each question of the month is asked once, in its random order.
        questionList.addAll(databaseAccess.getrandomlyslonew(prefs.getCurrentMonth(prefs.getPreviousMonth())));

        // Captured once here, so it stays the count passed to ResultView even though questionList
        // is cleared before leaving.
        total=questionList.size();

        adquestion = new ResultData(getApplicationContext());
        // rdi is static on ResultData, so entries left from an earlier quiz in the same process
        // are dropped before this run records any answers.
        ResultData.rdi.clear();


        Typeface tf = Typeface.createFromAsset(getAssets(), "jameelnoori.ttf");

        questionView.setTypeface(tf);
        buttonA.setTypeface(tf);
        buttonB.setTypeface(tf);
        buttonC.setTypeface(tf);
        headerView.setTypeface(tf);

        // Reads index 0, so the query must return at least one question; with an empty list get
        // throws here, outside any try.
        question = questionList.get(position).Question;
        header=questionList.get(position).Header;
        headerView.setText(header);
        // Urdu questions get right-side padding and the others left-side, so the text starts clear
        // of the edge it is read from. Both are centered and given the minimum height.
        if(questionList.get(position).Subject.equals("Urdu")) {
            questionView.setClickable(false);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.CENTER_IN_PARENT);
            questionView.setPadding(0,0,30,0);
            questionView.setLayoutParams(params3);
            questionView.setMinHeight(minheighttv);
            questionView.setText(question);

            optionA = questionList.get(position).OptionA;
            optionB = questionList.get(position).OptionB;
            optionC = questionList.get(position).OptionC;
            ans = questionList.get(position).Answer;
            buttonA.setText(optionA);
            buttonB.setText(optionB);
            buttonC.setText(optionC);
        } else {
            // The question stays untappable unless the subject is English. There it gets a
            // listener that speaks the shown text with every underscore removed first.
            questionView.setClickable(false);
            if(questionList.get(position).Subject.equals("English")) {
                questionView.setClickable(true);
                questionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        speakerbox.play(questionView.getText().toString().replace("_",""));
                    }
                });
            }
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.CENTER_IN_PARENT);
            questionView.setPadding(30,0,0,0);
            questionView.setLayoutParams(params3);
            questionView.setMinHeight(minheighttv);
            questionView.setText(question);

            optionA = questionList.get(position).OptionA;
            optionB = questionList.get(position).OptionB;
            optionC = questionList.get(position).OptionC;
            ans = questionList.get(position).Answer;
            buttonA.setText(optionA);
            buttonB.setText(optionB);
            buttonC.setText(optionC);
        }

        // A failed conversion, or a null bitmap reaching getHeight, lands in the catch and hides
        // the image view.
        try {
            imageView.setVisibility(View.VISIBLE);
            img = questionList.get(position).image;

            bitmap = ImageUtil.convert(img);
            imageView.setImageBitmap(bitmap);

            // Bitmaps 10 pixels high or less are shown but leave the centered layout in place.
            // Taller ones move the question to the top and set the image below it.
            if((bitmap.getHeight())>10) {
                if (questionList.get(position).Subject.equals("Urdu")) {

                    // For Urdu, the image sits at the left and the question at the top right,
                    // mirroring the other branch.
                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params3.setMargins(30, 0, 30, 0);

                    // Rule 3 is RelativeLayout.BELOW, which places the image under the question
                    // view tvlnd.
                    params3.addRule( 3, R.id.tvlnd);
                    imageView.setLayoutParams(params3);

                    RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    questionView.setPadding(30, 0, 30, 0);
                    // Dropping the minimum height lets the question take only the space its text
                    // needs above the image.
                    questionView.setMinHeight(0);
                    questionView.setLayoutParams(params4);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.setMargins(0, 0, 20, 20);

                    params.addRule(3, R.id.tvlnd);
                    imageView.setLayoutParams(params);

                    //Question Aligmnet from Top
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    questionView.setPadding(30, 0, 30, 0);
                    questionView.setMinHeight(0);
                    questionView.setLayoutParams(params1);
                }
            }

        } catch (Exception p) {
            imageView.setVisibility(View.GONE);

        }



        // Each answer button follows the same steps and differs only in which option text it
        // compares and records.
        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three buttons stay unclickable until screen() shows the next question, so a
                // quick second tap cannot count one question twice.
                buttonA.setClickable(false);
                buttonB.setClickable(false);
                buttonC.setClickable(false);
                // Cuts off any question still being spoken before the screen changes.
                speakerbox.stop();

                // Records the answer before position moves, because admcqsa reads the question,
                // option, answer and image fields that screen() is about to overwrite.
                admcqsa();
                try {

                    // The chosen option text must equal the stored answer string exactly; equals
                    // is case-sensitive.
                    if (optionA.equals(ans)) {


                        marks=marks+1;
                        // With 10 questions, the tenth tap makes position 10. screen() then calls
                        // get(10), which throws, and the catch below runs with marks and wrong
                        // already counting that last answer.
                        position=position+1;
                        screen();
                        // ani() runs only when screen() returned normally, so no animation plays
                        // on the final tap.
                        ani();
                    } else {
                        wrong=wrong+1;
                        position=position+1;

                        screen();
                        ani();
                    }
                } catch (Exception e) {
                    // Any exception thrown from screen() ends the quiz here, not only running past
                    // the end of the list.
                    questionList.clear();

                    // ResultView gets the three counts; with 7 of 10 right it receives marks 7,
                    // wrong 3 and total 10.
                    Intent ff= new Intent(StartSLO.this,ResultView.class);
                    ff.putExtra("marks",marks);
                    ff.putExtra("total",total);
                    ff.putExtra("wrong",wrong);

                    // Finishing first takes the quiz off the back stack, so going back from the
                    // results does not reopen it.
                    finish();
                    startActivity(ff);
                }
            }
        });


        buttonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                buttonA.setClickable(false);
                buttonB.setClickable(false);
                buttonC.setClickable(false);
                speakerbox.stop();

                admcqsb();
                try {

                    // Same flow as button A, with optionB as the choice.
                    if (optionB.equals(ans)) {

                        marks=marks+1;
                        position=position+1;

                        screen();
                        ani();
                    } else {
                        wrong=wrong+1;
                        position=position+1;

                        screen();
                        ani();
                    }

                } catch (Exception e) {

                    questionList.clear();

                    Intent ff= new Intent(StartSLO.this,ResultView.class);
                    ff.putExtra("marks",marks);
                    ff.putExtra("total",total);
                    ff.putExtra("wrong",wrong);

                    finish();
                    startActivity(ff);
                }
            }
        });

        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                buttonA.setClickable(false);
                buttonB.setClickable(false);
                buttonC.setClickable(false);
                speakerbox.stop();
                admcqsc();
                try {

                    // Same flow as button A, with optionC as the choice.
                    if (optionC.equals(ans)) {

                        marks=marks+1;
                        position=position+1;

                        screen();
                        ani();
                    } else {
                        wrong=wrong+1;
                        position=position+1;

                        screen();
                        ani();
                    }

                } catch (Exception e) {

                    questionList.clear();

                    Intent ff= new Intent(StartSLO.this,ResultView.class);
                    ff.putExtra("marks",marks);
                    ff.putExtra("total",total);
                    ff.putExtra("wrong",wrong);
                    finish();
                    startActivity(ff);
                }
            }
        });
    }




    /**
     * Shows questionList[position] the same way onCreate shows the first question and re-enables
     * the three buttons. It throws IndexOutOfBoundsException once position reaches the list size,
     * and the tap handlers rely on that to end the quiz.
     */
    public void screen() {
        buttonA.setClickable(true);
        buttonB.setClickable(true);
        buttonC.setClickable(true);
        question = questionList.get(position).Question;
        header=questionList.get(position).Header;
        headerView.setText(header);
        if(questionList.get(position).Subject.equals("Urdu")) {
            questionView.setClickable(false);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.CENTER_IN_PARENT);
            questionView.setPadding(30,0,30,0);
            questionView.setLayoutParams(params3);
            questionView.setMinHeight(minheighttv);
            questionView.setText(question);

            optionA = questionList.get(position).OptionA;
            optionB = questionList.get(position).OptionB;
            optionC = questionList.get(position).OptionC;
            ans = questionList.get(position).Answer;
            buttonA.setText(optionA);
            buttonB.setText(optionB);
            buttonC.setText(optionC);
        } else {
            // setClickable(false) runs first. After an English question the old listener stays
            // attached, but taps stop reaching it until another English question turns clicking
            // back on.
            questionView.setClickable(false);
            if(questionList.get(position).Subject.equals("English")) {
                questionView.setClickable(true);
                questionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Audio focus is requested before speaking here, while the handler set in
                        // onCreate plays without requesting it.
                        speakerbox.requestAudioFocus();
                        speakerbox.play(questionView.getText().toString().replace("_",""));
                    }
                });
            }
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.CENTER_IN_PARENT);
            questionView.setMinHeight(minheighttv);
            questionView.setPadding(30,0,30,0);
            questionView.setLayoutParams(params3);
            questionView.setText(question);

            optionA = questionList.get(position).OptionA;
            optionB = questionList.get(position).OptionB;
            optionC = questionList.get(position).OptionC;
            ans = questionList.get(position).Answer;
            buttonA.setText(optionA);
            buttonB.setText(optionB);
            buttonC.setText(optionC);
        }


        try {
            imageView.setVisibility(View.VISIBLE);
            img = questionList.get(position).image;

            bitmap = ImageUtil.convert(img);
            imageView.setImageBitmap(bitmap);
            // Same size threshold and mirrored placement as in onCreate, with slightly different
            // margins and padding.
            if((bitmap.getHeight())>10) {
                if (questionList.get(position).Subject.equals("Urdu")) {

                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params3.setMargins(20, 0, 0, 20);

                    params3.addRule(3, R.id.tvlnd);
                    imageView.setLayoutParams(params3);

                    RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    questionView.setPadding(0, 0, 30, 0);
                    questionView.setMinHeight(0);
                    questionView.setLayoutParams(params4);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.setMargins(0, 0, 20, 20);

                    params.addRule(3, R.id.tvlnd);
                    imageView.setLayoutParams(params);

                    //Question Aligmnet from Top
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    questionView.setPadding(30, 0, 0, 0);
                    questionView.setMinHeight(0);
                    questionView.setLayoutParams(params1);
                }
            }

        } catch (Exception p) {
            imageView.setVisibility(View.GONE);

        }



    }



    /**
     * Records the question just answered with optionA as the choice. It passes question, chosen
     * option, correct answer and image string, in that order, to addoa on a fresh ResultData.
     */
    public void admcqsa() {

        adquestion = new ResultData(getApplicationContext());

        adquestion.addoa(question, optionA, ans,img);
    }

    /**
     * Same as admcqsa, with optionB as the choice.
     */
    public void admcqsb() {
        adquestion = new ResultData(getApplicationContext());

        adquestion.addoa(question, optionB, ans,img);
    }

    /**
     * Same as admcqsa, with optionC as the choice.
     */
    public void admcqsc() {
        adquestion = new ResultData(getApplicationContext());
        adquestion.addoa(question, optionC, ans,img);
    }


    /**
     * Slides the question container in from the left over 700 ms after each new question is shown.
     */
    public void ani(){
        YoYo.with(Techniques.SlideInLeft)
                .duration(700)
                .playOn(findViewById(R.id.slorl));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_slo, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Home starts MainActivity without finishing this one, so the quiz stays underneath it on
        // the back stack.
        if (id == R.id.main_home) {
            Intent intee=new Intent(this,MainActivity.class);
            startActivity(intee);
        }

        // Share sends a plain-text message, with a store link built from this app's package name,
        // to whichever app the user picks.
        if (id == R.id.main_share) {

            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            String sAux ="Best App  for LND: " +
                    "https://play.google.com/store/apps/details?id=" + this.getPackageName();

            i.putExtra(Intent.EXTRA_TEXT, sAux);
            i.setType("text/plain");
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the quiz without opening ResultView, so the counts so far are lost.
        finish();
    }
    /**
     * Masks the screen-size bits of screenLayout. Large and xlarge screens count as tablets
     * because their constants are above small and normal.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
