/*
 * Feeds a RecyclerView from a list of billing ProductDetails. onCreateViewHolder inflates
 * product_row, onBindViewHolder writes the name of the product at that position, and getItemCount
 * reports the list size. Each ViewHolder sets its click listener once, in its constructor. A click
 * reports the holder's adapter position at tap time, not the position it was bound with.
 */
package soft.icon.lnd3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Subscriptions' list: a row per product, showing its name. A tap hands the row's position to
 * the RecycleViewInterface, which launches the purchase flow.
 */
public class ProductDetailsAdapter extends RecyclerView.Adapter<ProductDetailsAdapter.ViewHolder> {
    Context context;
    List<ProductDetails> productDetailsList;
    /**
     * Receives the position of every tapped row and is called without a null check, so it must be
     * set.
     */
    RecycleViewInterface recycleViewInterface;

    public ProductDetailsAdapter(Context context, List<ProductDetails> productDetailsList, RecycleViewInterface recycleViewInterface) {
        this.context = context;
        this.productDetailsList = productDetailsList;
        this.recycleViewInterface = recycleViewInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.product_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(productDetailsList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The size is read from the list on every call, so the RecyclerView shows changes to the
        // list only after the adapter is notified.
        return productDetailsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.productname);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is
                    // pending, and that value is passed on unchanged.
                    recycleViewInterface.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
