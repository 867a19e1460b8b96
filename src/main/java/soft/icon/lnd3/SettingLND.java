/*
 * Lets the user set the app's text size with a bubble seek bar. The value is saved under "fs" in
 * "MySharedPref" and mirrored in the static FontSize that the result screens read back.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xw.repo.BubbleSeekBar;

@SuppressWarnings({"unused"})
public class SettingLND extends AppCompatActivity {

	// Starts at a readable 20 sp. Every screen reloads it from "fs", using the current value as
	// the fallback.
	static int FontSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_lnd);

		BubbleSeekBar fontbar =findViewById(R.id.fontbar);
		TextView fonttv=findViewById(R.id.fonthead);

		SharedPreferences sharedPrefc = getSharedPreferences("MySharedPref",
				MODE_PRIVATE);
		new FontSize();
		// The stored size is restored before the thumb is placed, so the bar opens at the last
		// saved value.
		SettingLND.FontSize = sharedPrefc.getInt("fs", FontSize);
		getApplicationContext().getResources().getDisplayMetrics();
		fontbar.setProgress(FontSize);
		try {
			fontbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
				@Override
				public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
					SharedPreferences settings = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					// Every progress step is saved at once. apply() updates the in-memory
					// preferences immediately, so the read-back below returns this progress.
					editor.putInt("fs", progress);
					editor.apply();
					SharedPreferences sharedPrefc = getSharedPreferences("MySharedPref", MODE_PRIVATE);
					FontSize = sharedPrefc.getInt("fs", FontSize);
					// Only the heading previews the new size; other screens pick it up the next
					// time they read "fs".
					fonttv.setTextSize(FontSize);
				}
			});
		}
		catch (Exception k)
		{

		}
	}

}
