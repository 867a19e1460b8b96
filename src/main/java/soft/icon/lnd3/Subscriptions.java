/*
 * Sells and restores Google Play subscriptions and records premium status in Prefs. On create it
 * builds a billing client, connects, queries three subscription products and, two seconds later,
 * shows them in a list; tapping an item launches the purchase flow for that product's first offer.
 * Purchases reported by the update listener, and unacknowledged ones found on resume, are
 * acknowledged, and a successful acknowledgement sets premium to 1 and returns to MainActivity.
 * The restore button and checkvalidation replace billingClient with a fresh client and set premium
 * to 1 or 0 by whether any subscription is in the purchased state.
 */
package soft.icon.lnd3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class Subscriptions extends AppCompatActivity implements RecycleViewInterface{
    private BillingClient billingClient;
    /**
     * Filled by showProducts and indexed by onItemClick, so adapter positions map directly to
     * entries here.
     */
    List<ProductDetails> productDetailsList;
    RecyclerView recyclerView;
    ProductDetailsAdapter adapter;

    String TAG= "TestINAPP";

    Prefs prefs;

    Button btn_restore_fab;

    ProgressBar loadProducts;
    TextView tvinfo;

    Activity activity;
Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);

        initViews();
        handler= new Handler();
        activity=Subscriptions.this;

        prefs = new Prefs(Subscriptions.this);
        // The stored flag only changes the message here; products are still loaded and offered.
        if(prefs.getPremium()==1)
        {
            tvinfo.setText("Subscription Founded....Thanks You!");
        }

         // Only purchases in the PURCHASED state are passed on to acknowledgement; pending ones
         // are skipped until a later update, or a later resume, reports them as purchased.
         billingClient= com.android.billingclient.api.BillingClient.newBuilder(Subscriptions.this)
                 .enablePendingPurchases()
                 .setListener(new PurchasesUpdatedListener() {
                     @Override
                     public void onPurchasesUpdated(@NonNull @NotNull BillingResult billingResult, @Nullable @org.jetbrains.annotations.Nullable List<Purchase> purchases) {

                         if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && purchases !=null)
                         {
                             for (Purchase purchase:purchases)
                             {
                                 if(purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED)
                                 {
                                     verifySubPurchase(purchase);
                                 }
                             }

                         }
                     }
                 }).build();

        // Product loading happens only after the connection started here reports OK, so the
        // restore button can be tapped before any products appear.
        establishConnection();
         btn_restore_fab.setOnClickListener(view -> {
            Log.d(TAG, "CLICKED RESTORE");
            restorePurchases();
         });

    }

    /**
     * Asynchronous. A successful setup loads products; any other result code leaves the list empty
     * with the loading spinner still showing; a disconnect starts a new connection through this
     * same method.
     */
    void establishConnection()
    {
        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull @NotNull BillingResult billingResult) {
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK)
                {
                    showProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

                establishConnection();
            }
        });
    }

    void showProducts() {
        // Queried as subscriptions; only the products the store returns details for become list
        // items.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(

                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("one_month")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),

                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("six_month")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("one_year")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()

        );

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, prodDetailsList) -> {

                        // Cleared in the callback but filled only in the delayed runnable, so for
                        // two seconds the list holds nothing.
                        productDetailsList.clear();



            // Runs after 2000 ms on the main thread, where the handler was created in onCreate. It
            // hides the spinner and builds a fresh adapter each time products are queried.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "posted delayed");

                    loadProducts.setVisibility(View.INVISIBLE);

                    productDetailsList.addAll(prodDetailsList);
                    Log.d(TAG, productDetailsList.size()+" number of products");
                    // Passing this activity as the click interface routes item taps to
                    // onItemClick.
                    adapter = new ProductDetailsAdapter(getApplicationContext(), productDetailsList,Subscriptions.this);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(Subscriptions.this, RecyclerView.VERTICAL,false));
                    recyclerView.setAdapter(adapter);
                }
            },2000);
                });
    }

    /**
     * Uses only the first subscription offer of the product; the outcome arrives through the
     * purchases listener of whichever client billingClient holds at that moment, not here.
     */
    void launchPurchaseFlow(ProductDetails productDetails)
    {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(productDetails)
                                // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                // for a list of offers that are available to the user
                                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        billingClient.launchBillingFlow(activity, billingFlowParams);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate starts connecting.
        // Each purchased but unacknowledged subscription is acknowledged here, so an
        // acknowledgement that did not complete earlier is tried again.
        QueryPurchasesParams queryPurchasesParams =QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        billingClient.queryPurchasesAsync(
                queryPurchasesParams,
                (billingResult, list) -> {

                    // The if has no braces, so it governs the whole for loop; purchases are
                    // examined only on an OK result.
                    if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK)

                        for (Purchase purchase:list)
                        {
                            if(purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED)
                            {
                                if(!purchase.isAcknowledged())
                                {
                                    verifySubPurchase(purchase);
                                }
                            }
                        }


                });
    }

    /**
     * Acknowledges by purchase token. The Log lines below run right after the request is sent,
     * before its callback. On an OK result the premium flag is stored as 1 and MainActivity
     * replaces this screen; any other result changes nothing.
     */
    void verifySubPurchase(Purchase purchases)

    {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchases.getPurchaseToken())
                        .build();

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
            {
                tvinfo.setText("You have Successfully Subscribe as a Premier user.....");

                prefs.setPremium(1);

                startActivity(new Intent(Subscriptions.this,MainActivity.class));
                // Finishing after starting MainActivity keeps back navigation from returning to
                // the subscription screen.
                finish();
            }
        });
        Log.d(TAG, "Purchase Time: " + purchases.getPurchaseTime());
        Log.d(TAG, "Purchase OrderID: " + purchases.getOrderId());


    }

    private void initViews() {
        productDetailsList=new ArrayList<>();
        recyclerView=findViewById(R.id.recyclerview);
        btn_restore_fab = findViewById(R.id.fab);
        loadProducts=findViewById(R.id.loadProducts);
        tvinfo=findViewById(R.id.tvinfo);
    }
    @Override
    public void onItemClick(int pos) {

        launchPurchaseFlow(productDetailsList.get(pos));
    }
    /**
     * Replaces billingClient with a new client whose purchase listener is empty. From then on,
     * purchase updates from launchPurchaseFlow reach that empty listener rather than the one built
     * in onCreate.
     */
    void restorePurchases() {
        BillingClient.Builder builder = BillingClient.newBuilder(Subscriptions.this).setListener((result, list) -> {
        }).enablePendingPurchases();

        BillingClient   finalBillingClient = builder.build();
        billingClient = finalBillingClient;
        finalBillingClient.startConnection(new BillingClientStateListener() {
            public void onBillingServiceDisconnected() {

            }

            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Code 0 is the OK response code, the same check written as BillingResponseCode.OK
                // elsewhere.
                if (billingResult.getResponseCode() == 0) {
                    finalBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (billingResult1, list) -> {
                        if (billingResult1.getResponseCode() == 0) {
                            // Premium depends on the count of purchased entries, not on the list
                            // size; a list holding only pending subscriptions counts 0 and clears
                            // premium.
                            int size = countPurchased(list);
                            int i = 0;
                            if (size > 0) {
                                prefs.setPremium(1);

                                if (prefs.getPremium()==1) {
                                    tvinfo.setText("Successfully restored.....");
                                    // Clicks are disabled after either outcome, so there is one
                                    // restore attempt per visit to this screen.
                                    btn_restore_fab.setText("Restored");
                                    btn_restore_fab.setClickable(false);
                                }


                                Log.d(TAG,"Successfully restored");
                                // Logs every returned purchase with its index, including purchases
                                // not in the purchased state.
                                for (Purchase purchase : list) {
                                    Log.d("testOffer", purchase.getOriginalJson());
                                    Log.d("testOffer", " index" + i);
                                    i++;
                                }

                            } else {
                                prefs.setPremium(0);

                                if (prefs.getPremium()==0) {
                                    Log.d(TAG,"Oops, No purchase found.");
                                    tvinfo.setText("Oops, No purchase found.");
                                    btn_restore_fab.setText("Oops");
                                    btn_restore_fab.setClickable(false);

                                }

                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Runs the same query as restorePurchases against the given context and stores the result in
     * Prefs without touching any view; it also replaces billingClient.
     */
    public int checkvalidation(Context context) {
        Prefs prefval  = new Prefs(context);
        BillingClient.Builder builder = BillingClient.newBuilder(context).setListener((result, list) -> {
        }).enablePendingPurchases();

        BillingClient   finalBillingClient = builder.build();
        billingClient = finalBillingClient;
        finalBillingClient.startConnection(new BillingClientStateListener() {
            public void onBillingServiceDisconnected() {

            }

            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    finalBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (billingResult1, list) -> {
                        if (billingResult1.getResponseCode() == 0) {
                            int size = countPurchased(list);
                            int i = 0;
                            if (size > 0) {
                                prefval.setPremium(1);

                                if (prefval.getPremium()==1) {
                                    Log.d(TAG,"Successfully restored");
                                }

                                for (Purchase purchase : list) {
                                    Log.d("testOffer", purchase.getOriginalJson());
                                    Log.d("testOffer", " index" + i);
                                    i++;
                                }

                            } else {
                                prefval.setPremium(0);

                                if (prefval.getPremium()==0) {
                                    Log.d(TAG,"Oops, No purchase found.");

                                }

                            }
                        }
                    });
                }
            }
        });

        // the query above is asynchronous, so this returns the value stored before it completes
        return prefval.getPremium();

    }

    /**
     * Counts entries whose state is PURCHASED; for example, one purchased and one pending
     * subscription give 1, and an empty list gives 0.
     */
    private static int countPurchased(List<Purchase> purchases) {
        int count = 0;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                count++;
            }
        }
        return count;
    }
    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }
}
