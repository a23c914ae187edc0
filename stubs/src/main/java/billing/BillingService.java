// Stand-in for the app store's billing service, which is not rebuilt here: every product is
// unpaid unless a test's own call marks it bought.
package billing;

import java.util.HashSet;
import java.util.Set;

public final class BillingService {

    private static final Set<String> purchased = new HashSet<>();

    public static boolean isPurchased(String packageName, String product) {
        return purchased.contains(packageName + "/" + product);
    }

    public static void setPurchased(String packageName, String product, boolean bought) {
        if (bought) {
            purchased.add(packageName + "/" + product);
        } else {
            purchased.remove(packageName + "/" + product);
        }
    }
}
