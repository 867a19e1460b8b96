/*
 * Builds one clickable row per subject title, each row sized from a screen height and set in a
 * given typeface. A tap opens the SubjectList screen with the subject, the level and the tapped
 * row's title as extras. While the interstitial ad passed in is marked loaded, the tap first shows
 * that ad and opens the screen only after the ad closes or fails to show. The loaded flag is a
 * single field of the adapter, so all rows share it.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.ShowError;

import java.util.ArrayList;

/**
 * Raw ArrayAdapter over the same list kept in subjectlist; getView reads each title from that list
 * by position.
 */
public class SubjectListAdapter extends ArrayAdapter {
    private ArrayList<SubjectModelClass> subjectlist;
    public Context mctx;
    Typeface typeface;
    int height=0, width=0;
    String subka,levka;
    InterstitialAd interstitialAd;
    /**
     * Only the constructor sets this to true; a tap clears it.
     */
    boolean isloaded=false;
    public SubjectListAdapter(@NonNull Context context, Typeface typeface, ArrayList<SubjectModelClass> list, String subka, String levka, int screenwidth, int screenheight, InterstitialAd interstitialAd, boolean isloaded) {
        super(context, R.layout.subject_row, list);
        subjectlist = list;
        this.subka = subka;
        this.levka = levka;
        mctx = context;
        this.typeface=typeface;
        this.height=screenheight;
        this.width=screenwidth;
        this.interstitialAd=interstitialAd;
        this.isloaded=isloaded;}

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mctx);

        // convertView is replaced by a fresh inflation on each call, so each view returned carries
        // its own click listener bound to this position's title.
        convertView = layoutInflater.inflate(R.layout.subject_row, null, true);

        TextView tvq = convertView.findViewById(R.id.titlesubject);

        LinearLayout row = convertView.findViewById(R.id.catrow);

        // Row height is twice the stored screen height value; for example, a height of 120 gives a
        // 240-pixel row, while the width fills the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height+height);
        row.setLayoutParams(params);
        tvq.setTypeface(typeface, Typeface.BOLD);
        tvq.setText(subjectlist.get(position).getTitle());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isloaded)
                {
                    // An ad is shown once; the next tap opens the screen at once.
                    isloaded=false;
                    interstitialAd.show(new IInterstitialAdShowListener() {
                        @Override
                        public void onInterstitialShowed(@NonNull InterstitialAd interstitialAd) {

                        }

                        @Override
                        public void onInterstitialClicked(@NonNull InterstitialAd interstitialAd) {

                        }

                        @Override
                        public void onInterstitialClosed(@NonNull InterstitialAd interstitialAd) {

                            // The category comes from the row's text view, which holds the title
                            // set for this position.
                            String cat = tvq.getText().toString();
                            Intent intent = new Intent(getContext(),SubjectList.class);
                            intent.putExtra("subname",subka);
                            intent.putExtra("catname",cat);
                            intent.putExtra("levname",levka);
                            // Needed because mctx may not be an Activity, and starting an activity
                            // from a non-Activity context requires the new-task flag.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mctx.startActivity(intent);
                        }

                        @Override
                        public void onInterstitialFailedShow(@NonNull InterstitialAd interstitialAd, @NonNull ShowError showError, @NonNull String s) {
                            // A failed show falls through to the same navigation as a close, so
                            // the tap still opens the screen.
                            onInterstitialClosed(interstitialAd);

                        }
                    });
                }
                else
                {
                    String cat = tvq.getText().toString();
                    Intent intent = new Intent(getContext(),SubjectList.class);
                    intent.putExtra("subname",subka);
                    intent.putExtra("catname",cat);
                    intent.putExtra("levname",levka);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mctx.startActivity(intent);
                }



            }
        });

        return convertView;
    }}
