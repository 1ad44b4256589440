/*
 * Keeps the store's product list in a shared instance and looks products up by id.
 */
package app.manager;

import com.android.billingclient.api.ProductDetails;

import java.util.Collections;
import java.util.List;

/**
 * The store's products, kept once queried.
 */
public class ProductCache {
    private static final ProductCache instance = new ProductCache();
    /**
     * Must be set before getProduct is called.
     */
    public List<ProductDetails> products;

    public static ProductCache getInstance() {
        return instance;
    }

    public static List<String> productIds() {
        // The ids to query: one premium product.
        return Collections.singletonList("premium");
    }

    public ProductDetails getProduct(String productId) {
        // Linear search by product id; returns null when no product matches.
        for (ProductDetails product : products) {
            if (product.getProductId().equals(productId)) {
                return product;
            }
        }
        return null;
    }
}
