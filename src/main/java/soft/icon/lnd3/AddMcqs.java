/*
 * Provides a form for entering one multiple-choice question with three options, a chosen answer
 * and a subject, and saves it through CustomDatabase. onCreate binds the views, fills both
 * spinners and attaches the click handlers. The checkbox shows or hides the image picker, whose
 * gallery result arrives in onActivityResult and is scaled into resizedBitmap for the save handler
 * to encode. Each save validates the form, stores the entry, clears the inputs and refreshes the
 * banner count from getrandomlyslonew.
 */
package soft.icon.lnd3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class AddMcqs extends AppCompatActivity {
    Button btnpick;
    ImageView imgv;
    Button savedata;
    EditText question, optiona, optionb, optionc, category;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; both places
     * must use this same value.
     */
    private final int GALLERY = 1;
    Spinner answer, subjspin;
    CheckBox checkBox;
    String gc, bc, cc, tc, hc;
    /**
     * Index 0 is a prompt that the save handler rejects; the entries "A", "B" and "C" must match
     * the cases in link() exactly, or link() returns null.
     */
    private static final String[] OPTIONS = new String[]{"Select an Answer!", "A", "B", "C"};
    /**
     * Index 0 is a prompt rejected on save; the selected entry's text is stored as the subject,
     * for example "Math".
     */
    private static final String[] SubjectsList = new String[]{"Select Subject of Question!", "English", "Math", "Urdu"};
    TextView mainbanner;
    CustomDatabase customDatabase;
    List<String> listis;
    int sizetest;
    TextView  lastquet;
    Button categorybtn;
    /**
     * Written only by onActivityResult and read by the save handler when the checkbox is checked,
     * so it keeps the last picked image across saves.
     */
    Bitmap resizedBitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_mcqs);
        btnpick = findViewById(R.id.btn);
        imgv = findViewById(R.id.iv);
        savedata = findViewById(R.id.savedata);
        question = findViewById(R.id.questionfun);
        optiona = findViewById(R.id.optionafun);
        optionb = findViewById(R.id.optionbfun);
        optionc = findViewById(R.id.optioncfun);
        mainbanner = findViewById(R.id.mainbaner);
        customDatabase = new CustomDatabase(getApplicationContext());
        // The banner count is the size of the list returned by getrandomlyslonew; any exception is
        // logged and the banner keeps its previous text.
        try {
            List listis = customDatabase.getrandomlyslonew();
            int sizemcqs = listis.size();
            mainbanner.setText("Total Mcqs added : " + Integer.toString(sizemcqs));
        } catch (Exception e) {
            Log.e("dataerror", "Explanation of what was being attempted" + e, e);
        }
        // The asset font is applied only to the question and the three option fields.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "jameelnoori.ttf");
        question.setTypeface(typeface);
        optiona.setTypeface(typeface);
        optionb.setTypeface(typeface);
        optionc.setTypeface(typeface);


        checkBox = findViewById(R.id.checkBox);
        // Starts unchecked with the picker hidden, the same state the listener sets when the box
        // is unchecked, so the views and the checkbox agree before the first click.
        checkBox.setChecked(false);
        imgv.setVisibility(View.GONE);
        btnpick.setVisibility(View.GONE);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    imgv.setVisibility(View.VISIBLE);
                    btnpick.setVisibility(View.VISIBLE);
                } else {
                    imgv.setVisibility(View.GONE);
                    btnpick.setVisibility(View.GONE);
                }
            }
        });

        answer = findViewById(R.id.spinner1);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, OPTIONS);

        answer.setAdapter(adapter);


        subjspin = findViewById(R.id.subspinner);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, SubjectsList);

        subjspin.setAdapter(adapter1);

        btnpick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker over the external image store; the chosen item returns to
                // onActivityResult under the GALLERY request code.
                Intent gallaryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallaryIntent, GALLERY);
            }
        });

        savedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null or zero length, so text made only of spaces
                // passes. Because answer position 0 is rejected here, link() below always returns
                // option text.
                if (subjspin.getSelectedItemPosition() == 0 || answer.getSelectedItemPosition() == 0 || TextUtils.isEmpty(question.getText()) || TextUtils.isEmpty(optiona.getText()) || TextUtils.isEmpty(optionb.getText()) || TextUtils.isEmpty(optionc.getText())) {
                    Toast.makeText(getApplicationContext(), "Something missing....", Toast.LENGTH_LONG).show();
                } else {
                    // When checked, the question goes through addentrywithimage with the encoded
                    // resized image and is not pushed to Firebase. When unchecked, insertownmcqs
                    // stores it and it is also pushed to Firebase.
                    if (checkBox.isChecked()) {
                        // Encodes the scaled 200x200 bitmap for storage next to the question text.
                        String image = ImageUtil.convert(resizedBitmap);
                        String sque = question.getText().toString();
                        String sop1 = optiona.getText().toString();
                        String sop2 = optionb.getText().toString();
                        String sop3 = optionc.getText().toString();
                        // The stored answer is the trimmed text of the chosen option, not its
                        // letter: choosing B with option b " Lahore " gives "Lahore", while sop2
                        // keeps the spaces.
                        String sanswer = link();
                        String spinitem = subjspin.getSelectedItem().toString();

                        customDatabase.addentrywithimage(sque, sop1, sop2, sop3, sanswer, spinitem, image);
                        // Resets the text fields and both spinners to their prompts; the checkbox
                        // and resizedBitmap are left as they are, so the next checked save reuses
                        // the same image.
                        question.getText().clear();
                        optiona.getText().clear();
                        optionb.getText().clear();
                        optionc.getText().clear();
                        answer.setSelection(0);
                        subjspin.setSelection(0);
                        try {
                            List listis = customDatabase.getrandomlyslonew();
                            int sizemcqs = listis.size();
                            mainbanner.setText("Total Mcqs added : " + Integer.toString(sizemcqs));
                        } catch (Exception e) {
                            Log.e("dataerror", "Explanation of what was being attempted" + e, e);
                        }
                        Toast.makeText(getApplicationContext(), "Done!", Toast.LENGTH_LONG).show();
                    } else {
                        String sque = question.getText().toString();
                        String sop1 = optiona.getText().toString();
                        String sop2 = optionb.getText().toString();
                        String sop3 = optionc.getText().toString();
                        String sanswer = link();
                        String spinitem = subjspin.getSelectedItem().toString();
                        customDatabase.insertownmcqs(sque, sop1, sop2, sop3, sanswer, spinitem);

                        // The local insert above has already run, so an exception while building
                        // or pushing this object is ignored and leaves the entry stored locally
                        // only.
                        try {
                            FirbaseDatabaseObject fbdo;
                            fbdo = new FirbaseDatabaseObject(sque, sop1, sop2, sop3, sanswer, spinitem);
                            addtofirebase(fbdo);
                        } catch (Exception e) {
                        }
                        question.getText().clear();
                        optiona.getText().clear();
                        optionb.getText().clear();
                        optionc.getText().clear();
                        answer.setSelection(0);
                        subjspin.setSelection(0);
                        try {
                            List listis = customDatabase.getrandomlyslonew();
                            int sizemcqs = listis.size();
                            mainbanner.setText("Total Mcqs added : " + Integer.toString(sizemcqs));
                        } catch (Exception e) {
                            Log.e("dataerror", "Explanation of what was being attempted" + e, e);
                        }
                        Toast.makeText(getApplicationContext(), "Done!", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });


    }

    /**
     * Holds the full-size decoded image; only the scaled copy is displayed and saved.
     */
    Bitmap bitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns before anything changes, so any earlier resizedBitmap stays in
        // place.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // Decodes the full image from the returned content URI; an IOException from
                    // this call is caught below.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                    Drawable d = imgv.getDrawable();
                    Rect bounds = d.getBounds();

                    int actualWidth = bounds.width();
                    int actualHeight = bounds.height();
                    // These sizes come from the drawable the ImageView shows before the new image
                    // is set, and they are the values printed in the toast.
                    final int intrinsicWidth = d.getIntrinsicWidth();
                    final int intrinsicHeight = d.getIntrinsicHeight();
                     // Scales to exactly 200 by 200 without keeping the aspect ratio, using no
                     // filtering: a 4000x3000 photo is shrunk 20 times horizontally and 15 times
                     // vertically.
                     resizedBitmap = Bitmap.createScaledBitmap(
                            bitmap, 200, 200, false);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Compresses to JPEG at quality 100 in memory only to measure it; the integer
                    // division rounds down, so 15000 bytes show as 14 kb.
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] imageInByte = baos.toByteArray();
                    int size = imageInByte.length / 1024;
                    imgv.setImageBitmap(resizedBitmap);
                    Toast.makeText(getApplicationContext(), intrinsicHeight + " * " + intrinsicWidth + " bytes" + size + "kb", Toast.LENGTH_LONG).show();

                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        // Back navigation closes this screen and opens MainActivity instead of returning to
        // whatever screen was below it.
        Intent level = new Intent(AddMcqs.this, MainActivity.class);
        finish();
        startActivity(level);
    }

    // Returns the text of the option chosen as the answer, or null if none is chosen
    public String link()
    {
        String itemlink = answer.getSelectedItem().toString();
        switch (itemlink) {
            case "A":
                itemlink = optiona.getText().toString().trim();
                break;
            case "B":
                itemlink = optionb.getText().toString().trim();
                break;
            case "C":
                itemlink = optionc.getText().toString().trim();
                break;
            default:
                itemlink = null;
                break;
        }
        return itemlink;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * push() creates a new unique child key under LND3/lndmcqs, so each call adds a record rather
     * than overwriting one; setValue writes the object's fields there.
     */
    public void addtofirebase(FirbaseDatabaseObject fbdo) {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("LND3").child("lndmcqs");
        databaseReference.push().setValue(fbdo);
    }

}
