/*
 * Single point of contact with the store. Every answer goes out as a PurchaseEntity posted on the
 * default EventBus, so subscribers must tell results apart by its number and read the payload that
 * goes with it.
 */
package app.manager;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Talks to the store and posts each answer on the EventBus as a PurchaseEntity: 1 connection
 * failed, 2 the products, 4 a purchase, 5 an owned purchase restored.
 */
public class BillingManager {
    /**
     * Created eagerly, so every caller shares one instance.
     */
    private static final BillingManager instance = new BillingManager();

    public static BillingManager getInstance() {
        return instance;
    }

    /**
     * Queries the products, then restores the purchases the user owns already.
     */
    public void queryProducts(List<String> productIds) {
        // On a failed connection only code 1 is posted, with a null payload, and nothing is
        // queried.
        if (!BillingClient.startConnection()) {
            EventBus.getDefault().post(new PurchaseEntity(1, null));
            return;
        }
        // The products are posted before any restored purchase, so subscribers have them when the
        // purchases arrive.
        EventBus.getDefault().post(new PurchaseEntity(2, BillingClient.queryProductDetails(productIds)));
        for (Purchase purchase : BillingClient.queryPurchases()) {
            // Purchases in any other state, such as pending, post nothing.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                EventBus.getDefault().post(new PurchaseEntity(5, purchase));
            }
        }
    }

    public void launchPurchase(Activity activity, ProductDetails product) {
        Purchase purchase = BillingClient.launchBillingFlow(activity, product);
        // A null result, such as a cancelled flow, posts nothing; a purchase is wrapped in a
        // PurchaseItem with 0.
        if (purchase != null) {
            EventBus.getDefault().post(new PurchaseEntity(4, new PurchaseItem(0, purchase)));
        }
    }
}
