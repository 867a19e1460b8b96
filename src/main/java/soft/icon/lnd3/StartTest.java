/*
 * Runs a three-option test for the test and category named by the "tes" and "cate" extras, reading
 * questions from DatabaseAccess.getAllCotacts in the order it returns them. Each answer tap
 * records the choice through ResultData, adds to marks on a match, advances position and calls
 * screen() for the next question. When position reaches the number of questions, screen() throws.
 * The tap handler then shows a non-cancelable dialog with the score that leads to MainActivity or
 * ResultView.
 */
package soft.icon.lnd3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class StartTest extends AppCompatActivity {
    /**
     * teska and category come from the launching intent and are the arguments of every
     * getAllCotacts call.
     */
    String question, optionA, optionB, optionC, ans, header, category, teska,img;
    TextView questionView;
    ResultData adquestion;
    ArrayList<String> reco;
    ArrayList<ResultData> resultList = new ArrayList<>();
    /**
     * Index of the question on screen; after each tap it equals the number of questions answered.
     */
    int position = 0;
    /**
     * Only correct answers are counted; wrong answers are derived as position minus marks when
     * ResultView is opened.
     */
    int marks = 0;
    Button buttonA, buttonB, buttonC;
    ImageView imageView;
    Bitmap bitmap;
    DatabaseAccess databaseAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main2);

        questionView = findViewById(R.id.tvlnd);
        buttonA = findViewById(R.id.button);
        buttonB = findViewById(R.id.button2);
        buttonC = findViewById(R.id.button3);
        imageView = findViewById(R.id.imgview);


        databaseAccess = new DatabaseAccess(getApplicationContext());

        adquestion = new ResultData(getApplicationContext());
        // Empties the static ResultData.rdi so this test records its answers into an empty list.
        ResultData.rdi.clear();

        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with both "cate" and "tes" set.
        Bundle extras = getIntent().getExtras();
        category =extras.getString("cate");
        teska=extras.getString("tes");



        Typeface tf = Typeface.createFromAsset(getAssets(), "jameelnoori.ttf");


        // Every field read re-runs getAllCotacts, so the code relies on it returning the same rows
        // in the same order on each call. Index 0 also requires at least one row, or get throws
        // outside any try.
        question = databaseAccess.getAllCotacts(teska, category).get(position).Question;
        optionA = databaseAccess.getAllCotacts(teska, category).get(position).OptionA;
        optionB = databaseAccess.getAllCotacts(teska, category).get(position).OptionB;
        optionC = databaseAccess.getAllCotacts(teska, category).get(position).OptionC;
        ans = databaseAccess.getAllCotacts(teska, category).get(position).Answer;
        questionView.setTypeface(tf);
        buttonA.setTypeface(tf);
        buttonB.setTypeface(tf);
        buttonC.setTypeface(tf);

        questionView.setText(databaseAccess.getAllCotacts(teska, category).get(position).Question);
        buttonA.setText(databaseAccess.getAllCotacts(teska, category).get(position).OptionA);
        buttonB.setText(databaseAccess.getAllCotacts(teska, category).get(position).OptionB);
        buttonC.setText(databaseAccess.getAllCotacts(teska, category).get(position).OptionC);



        // If ImageUtil.convert throws for this question's image string, the image view is hidden
        // instead.
        try {
            imageView.setVisibility(View.VISIBLE);
            img = databaseAccess.getAllCotacts(teska,category).get(position).image;

            bitmap = ImageUtil.convert(img);
            imageView.setImageBitmap(bitmap);

        } catch (Exception p) {
            imageView.setVisibility(View.GONE);

        }

        buttonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records the choice first, while question and the options still describe the
                // question on screen.
                admcqsa();
                try {

                    // Exact, case-sensitive text match between the chosen option and the answer.
                    if (optionA.equals(ans)) {
                        marks=marks+1;
                        // On the last question position becomes the list size, so screen() throws
                        // and the catch below shows the result dialog, with marks already
                        // including that final answer.
                        position=position+1;
                        screen();
                    } else {
                        position=position+1;
                        screen();
                    }
                } catch (Exception e) {
                    // Not cancelable, so the user has to pick one of the two buttons. Both finish
                    // this activity, so back does not return to the finished test.
                    AlertDialog.Builder builder = new AlertDialog.Builder(StartTest.this);
                    builder.setCancelable(false);
                    builder.setTitle("LND");
                    builder.setMessage("Your Test is Compeleted! you got"+marks);

                    builder.setPositiveButton("Main Menu", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // Finishing first keeps the completed test off the back stack.
                            Intent ff= new Intent(StartTest.this,MainActivity.class);
                            finish();
                            startActivity(ff);


                        }
                    }) .setNegativeButton("ReTest ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Intent ff= new Intent(StartTest.this,ResultView.class);
                            ff.putExtra("marks",marks);
                            // total is the size of a fresh getAllCotacts call and wrong is
                            // position minus marks; with 12 questions and 9 right, position is 12
                            // and wrong is 3.
                            ff.putExtra("total",databaseAccess.getAllCotacts(teska, category).size());
                            ff.putExtra("wrong",position-marks);
                            finish();
                            startActivity(ff);
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });


        buttonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as button A, with optionB as the choice.
                admcqsb();
                try {

                    if (optionB.equals(ans)) {

                        marks=marks+1;
                        position=position+1;

                        screen();
                    } else {

                        position=position+1;

                        screen();
                    }

                } catch (Exception e) {

                    // Same dialog as button A's; its negative button opens ResultView with the
                    // same three extras.
                    AlertDialog.Builder builder = new AlertDialog.Builder(StartTest.this);
                    builder.setCancelable(false);
                    builder.setTitle("LND");
                    builder.setMessage("Your Test is Compeleted!  you got"+marks);
                    builder.setPositiveButton("Main Menu", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            Intent ff= new Intent(StartTest.this,MainActivity.class);
                            finish();
                            startActivity(ff);
                        }
                    }).setNegativeButton("ReTest ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Intent ff= new Intent(StartTest.this,ResultView.class);
                            ff.putExtra("marks",marks);
                            ff.putExtra("total",databaseAccess.getAllCotacts(teska, category).size());
                            ff.putExtra("wrong",position-marks);
                            finish();
                            startActivity(ff);
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            }
        });

        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as button A, with optionC as the choice.
                admcqsc();
                try {

                    if (optionC.equals(ans)) {

                        marks=marks+1;
                        position=position+1;

                        screen();
                    } else {

                        position=position+1;

                        screen();
                    }

                } catch (Exception e) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(StartTest.this);
                    builder.setCancelable(false);
                    builder.setTitle("LND");
                    builder.setMessage("Your Test is Compeleted!   you got"+marks);

                    builder.setPositiveButton("Main Menu", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            Intent ff= new Intent(StartTest.this,MainActivity.class);
                            finish();
                            startActivity(ff);


                        }
                    }) .setNegativeButton("Result ", new DialogInterface.OnClickListener() {
                        // Labelled differently from the other two handlers, but it opens
                        // ResultView with the same extras.
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Intent ff= new Intent(StartTest.this,ResultView.class);
                            ff.putExtra("marks",marks);
                            ff.putExtra("total",databaseAccess.getAllCotacts(teska, category).size());
                            ff.putExtra("wrong",position-marks);
                            finish();
                            startActivity(ff);

                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();


                }
            }
        });
    }


    /**
     * Loads the question at position into the fields and views. get throws
     * IndexOutOfBoundsException once position reaches the list size, which ends the test in the
     * callers' catch blocks.
     */
    public void screen() {

        question = databaseAccess.getAllCotacts(teska, category).get(position).Question;
        optionA = databaseAccess.getAllCotacts(teska, category).get(position).OptionA;
        optionB = databaseAccess.getAllCotacts(teska, category).get(position).OptionB;
        optionC = databaseAccess.getAllCotacts(teska, category).get(position).OptionC;
        ans = databaseAccess.getAllCotacts(teska, category).get(position).Answer;
        questionView.setText(databaseAccess.getAllCotacts(teska, category).get(position).Question);
        buttonA.setText(databaseAccess.getAllCotacts(teska, category).get(position).OptionA);
        buttonB.setText(databaseAccess.getAllCotacts(teska, category).get(position).OptionB);
        buttonC.setText(databaseAccess.getAllCotacts(teska, category).get(position).OptionC);


        try {
            // The view is made visible first and hidden again only when conversion throws, so each
            // question shows or hides its own image.
            imageView.setVisibility(View.VISIBLE);
            img = databaseAccess.getAllCotacts(teska, category).get(position).image;
            bitmap = ImageUtil.convert(img);
            imageView.setImageBitmap(bitmap);
        } catch (Exception p) {
            imageView.setVisibility(View.GONE);

        }
    }

    /**
     * Records the current question with optionA as the choice, handing question, chosen option,
     * correct answer and image string to addoa on a new ResultData.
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

}
