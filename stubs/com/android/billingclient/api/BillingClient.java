/*
 * Unlike Play Billing, whose client answers through listeners and hands purchases to a
 * PurchasesUpdatedListener, this stub's static calls answer at once, and launchBillingFlow returns
 * the purchase itself.
 */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Billing client, which isn't served here. It answers unpaid: the store is
 * unavailable and no purchase completes, unless a test's own call sets up the store's products,
 * the purchase its next billing flow completes, or the purchases it reports owned.
 */
public class BillingClient {
    /** Products of a reachable store; null while the store is unavailable. */
    public static List<ProductDetails> storeProducts;
    /** The purchase the next billing flow completes; null completes none. */
    public static Purchase nextPurchase;
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    public static boolean startConnection() {
        return storeProducts != null;
    }

    public static List<ProductDetails> queryProductDetails(List<String> productIds) {
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails product : storeProducts) {
            if (productIds.contains(product.getProductId())) {
                found.add(product);
            }
        }
        return found;
    }

    public static List<Purchase> queryPurchases() {
        return new ArrayList<>(ownedPurchases);
    }

    /** Runs the store's purchase screen; the purchase made, or null when the user made none. */
    public static Purchase launchBillingFlow(Activity activity, ProductDetails product) {
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        if (purchase != null) {
            ownedPurchases.add(purchase);
        }
        return purchase;
    }
}
