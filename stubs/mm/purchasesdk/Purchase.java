// Stand-in for the MM purchase SDK, which no registry serves: it charges nothing and answers
// every order with a failure code.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
    private static final Purchase instance = new Purchase();

    public static Purchase getInstance() {
        return instance;
    }

    public void setAppInfo(String appId, String appKey) {
    }

    public void init(Context context, OnPurchaseListener listener) {
    }

    public void order(Context context, String paycode, OnPurchaseListener listener) {
        listener.onBillingFinish(PurchaseCode.ORDER_FAIL, null);
    }
}
