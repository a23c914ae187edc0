/*
 * Reports whether the PRO product has been bought for this package, asking the billing service on
 * every call.
 */
package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;

import billing.BillingService;

/**
 * The PRO licence, as the app store's billing service reports it.
 */
public class PurchaseManager {

    /**
     * This product id is shared with the tests, which grant or remove the licence through
     * BillingService.setPurchased.
     */
    public static final String PRODUCT_PRO = "gastos_diarios_pro";

    private final Context context;

    public PurchaseManager(Context context) {
        this.context = context;
    }

    public boolean isLicensed() {
        return BillingService.isPurchased(context.getPackageName(), PRODUCT_PRO);
    }
}
