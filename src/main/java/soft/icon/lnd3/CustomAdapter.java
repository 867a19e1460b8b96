/*
 * Turns each Spacecraft in the list into a newly inflated chat_row and fills the sender, date and
 * text views from its getters. The same list is passed to the ArrayAdapter superclass, which
 * supplies the row count, so getView and the count read one list.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * ChatMain's list: each row shows the post's sender, date and text.
 */
public class CustomAdapter extends ArrayAdapter<Spacecraft> {
    Context mctx;
    ArrayList<Spacecraft> spacecrafts;

    public CustomAdapter(Context mctx, ArrayList<Spacecraft> spacecrafts) {
        super(mctx, R.layout.chat_row, spacecrafts);
        this.mctx = mctx;
        this.spacecrafts = spacecrafts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so every call inflates a new row; passing false leaves
        // attaching the row to the ListView.
        View view = LayoutInflater.from(mctx).inflate(R.layout.chat_row, parent, false);
        // The item is read from the field list, which is the same list the superclass counts, so
        // position stays within its size.
        Spacecraft spacecraft = spacecrafts.get(position);
        ((TextView) view.findViewById(R.id.chathead)).setText(spacecraft.getHead());
        ((TextView) view.findViewById(R.id.chatdate)).setText(spacecraft.getSubhead());
        ((TextView) view.findViewById(R.id.chatdetail)).setText(spacecraft.getDetail());
        return view;
    }
}
