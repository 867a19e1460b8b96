/*
 * Checks the pieces that show and carry answered questions: the resultaoptor list adapter,
 * ResultData's Parcelable form, and ImageUtil's conversion between a Bitmap and a string. picture
 * builds a 3 by 2 bitmap with three coloured pixels, so a comparison catches pixels that were lost
 * or moved. Native graphics mode gives the bitmaps real pixel data for sameAs to compare.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest extends AppTest {

    private static Bitmap picture() {
        // ARGB_8888 keeps each colour exactly, and the pixels left unset stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.GREEN);
        bitmap.setPixel(2, 1, Color.BLUE);
        return bitmap;
    }

    @Test
    public void eachAnswerRowIsGreenWhenRightRedWhenWrongWithItsImageIfAny() {
        // The image is passed in the string form made by ImageUtil.convert, the same form
        // ResultData carries.
        String image = ImageUtil.convert(picture());
        ArrayList<ResultData> answers = new ArrayList<>(List.of(
                new ResultData("2+2?", "4", "4", null),
                new ResultData("3+3?", "5", "6", image)));
        resultaoptor adapter = new resultaoptor(context(), answers);
        ListView parent = new ListView(context());
        assertEquals(2, adapter.getCount());

        // Row 0 has a selected option equal to its answer, so it is green #1CBB22, and its null
        // image hides the image view.
        View right = adapter.getView(0, null, parent);
        assertEquals(Color.parseColor("#1CBB22"), ((ColorDrawable) right.getBackground()).getColor());
        assertEquals("Q.2+2?", ((TextView) right.findViewById(R.id.question)).getText().toString());
        assertEquals("Your Answer:4", ((TextView) right.findViewById(R.id.selctedoption)).getText().toString());
        assertEquals("Right Answer:4", ((TextView) right.findViewById(R.id.answer)).getText().toString());
        assertEquals(View.GONE, right.findViewById(R.id.imgresult).getVisibility());

        View wrong = adapter.getView(1, null, parent);
        assertEquals(Color.parseColor("#E21616"), ((ColorDrawable) wrong.getBackground()).getColor());
        ImageView shown = wrong.findViewById(R.id.imgresult);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The image shown must match the original bitmap pixel for pixel.
        assertTrue(picture().sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
    }

    @Test
    public void resultDataKeepsItsFourValuesThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new ResultData("2+2?", "3", "4", "aW1n").writeToParcel(parcel, 0);
        // Writing left the position at the end, so reading starts again from 0.
        parcel.setDataPosition(0);
        ResultData back = ResultData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("2+2?", back.getQuestion());
        assertEquals("3", back.getSelectedO());
        assertEquals("4", back.getAnswer());
        assertEquals("aW1n", back.getImage());
    }

    @Test
    public void imageSurvivesTheBase64RoundTrip() {
        Bitmap original = picture();
        // One convert overload turns a bitmap into a string and the other turns it back; the size
        // and every pixel must survive the round trip.
        Bitmap back = ImageUtil.convert(ImageUtil.convert(original));
        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        assertTrue(original.sameAs(back));
    }
}
