/*
 * Full-screen, non-cancelable premium purchase dialog driven by EventBus. onCreate registers it
 * and either binds the cached premium price or asks BillingManager to query products, and billing
 * results then arrive in onPurchaseResponse on the main thread. A query result fills ProductCache
 * and binds the price; a completed purchase or a restore grants premium and closes the dialog. The
 * purchase button gets its listener only when a price is bound, and dismiss unregisters from
 * EventBus to pair with the register in onCreate.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;

import app.manager.BillingManager;
import app.manager.ProductCache;
import app.util.Analytics;
import base.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * 支付弹窗
 */
public class SubscribeDialog extends BaseDialog {
    /**
     * 当前活动
     */
    public final Activity activity;
    /**
     * 支付商品
     */
    public ProductDetails productDetails;
    /**
     * 关闭按钮
     */
    public ImageView closeButton;
    /**
     * 价格文本
     */
    public TextView priceText;
    /**
     * 支付按钮
     */
    public LinearLayout purchaseButton;

    public SubscribeDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        // The content is set in the constructor rather than in onCreate, so the layout is in place
        // before onCreate's findViewById calls.
        setContentView(R.layout.bb); // 设置布局文件R.layout.bb为对话框的内容视图
        setCancelable(false); // 设置对话框不可取消
    }

    /**
     * 绑定价格文本到UI
     */
    public final void bindPrice() {
        // 设置价格文本
        priceText.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
        // 设置购买按钮的点击事件
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            // Each bind installs a new listener, so after a later query result the button launches
            // with the newest productDetails.
            @Override
            public void onClick(View v) {
                // 点击购买时启动购买流程
                BillingManager.getInstance().launchPurchase(activity, productDetails);
            }
        });
        // 播放关闭按钮的动画效果
        AppUtils.playAnimation(closeButton, 2500);
    }

    /**
     * 关闭方法
     */
    @Override
    public void dismiss() {
        super.dismiss(); // 调用父类的dismiss方法关闭对话框
        // Ends delivery of billing events, so a purchase or restore event that arrives after the
        // close is not handled here.
        EventBus.getDefault().unregister(this); // 从EventBus取消订阅事件
    }

    /**
     * onCreate方法
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置对话框布局参数
        Window window = getWindow();
        // Stretches the window to the full screen instead of the dialog's default size.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Registered before the product check below, so a result posted by queryProducts can reach
        // this dialog.
        EventBus.getDefault().register(this); // 订阅EventBus事件

        closeButton = findViewById(R.id.fy); // 关闭按钮ImageView
        priceText = findViewById(R.id.x8); // 价格文本TextView
        purchaseButton = findViewById(R.id.x7); // 购买按钮LinearLayout

        closeButton.setOnClickListener(new DismissClickListener(this)); // 设置关闭按钮的点击事件监听器

        // 检查产品缓存是否为空
        if (ProductCache.getInstance().products == null || ProductCache.getInstance().products.size() == 0) {
            // A null or empty cache triggers a query; the price binds only when the code 2 event
            // arrives, and until then the purchase button has no click listener.
            BillingManager.getInstance().queryProducts(ProductCache.productIds()); // 查询产品信息
        } else {
            productDetails = ProductCache.getInstance().getProduct("premium"); // 获取指定产品详情
            bindPrice(); // 绑定价格信息到UI
        }
    }

    /**
     * 事件监听
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity event) {
        if (event == null) return;
        AppUtils.logDebug("SubScribeDialog onPurchaseResponse:" + event.getCode());
        // Codes handled: 1 connection failure, 2 product query result, 4 purchase, 5 restore; any
        // other code is ignored.
        switch (event.getCode()) {
            // 查询商品成功
            case 2: {
                purchaseButton.setClickable(true); // 设置购买按钮可点击
                // The params are cast unchecked to a ProductDetails list and replace the shared
                // cache, which later dialogs then read without querying.
                ProductCache.getInstance().products = (List<ProductDetails>) event.getParams(); // 更新产品列表
                productDetails = ProductCache.getInstance().getProduct("premium"); // 获取特定产品详情
                bindPrice(); // 绑定价格信息到UI
                break;
            }
            // 服务端连接失败
            case 1: {
                // 提示连接失败
                Toast.makeText(activity, R.string.gp_connection_fail, Toast.LENGTH_LONG).show();
                break;
            }
            // 购买成功
            case 4: {
                PurchaseItem purchaseItem = (PurchaseItem) event.getParams(); // 获取购买项目
                Purchase purchase = purchaseItem.getPurchase(); // 获取购买详情
                // Only the first SKU of the purchase is checked.
                String sku = purchase.getSkus().get(0); // 获取产品SKU
                // Both the item's own state 0 and the billing PURCHASED state are required, so a
                // pending purchase neither grants premium nor closes the dialog.
                if (purchaseItem.getState() == 0 &&
                        purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Toast.makeText(activity, R.string.buy_success, Toast.LENGTH_LONG).show(); // 显示购买成功提示
                    // 如果是premium产品，则处理购买结果
                    if (sku.equals("premium")) {
                        AppUtils.grantPremium(getContext());
                    }
                    dismiss(); // 关闭对话框
                }
                break;
            }
            // 恢复商品
            case 5: {
                // A restore grants premium and closes only for users who are not yet premium; if
                // they already are, the dialog stays open. As the last case it needs no break.
                if (!AppUtils.isPremium(getContext())) {
                    // 处理恢复购买成功的情况
                    AppUtils.grantPremium(getContext());
                    Analytics.logEvent("pay_restore");
                    dismiss();
                }
            }
        }
    }
}
