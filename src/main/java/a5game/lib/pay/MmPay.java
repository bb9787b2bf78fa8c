/*
 * Forwards the game's payments to the MM purchase SDK. The constructor registers the app and
 * initialises the SDK once. Each pay then posts an order to A5Lib's main-thread handler with its
 * own MmCallback. That callback carries the fee point and the game's callback, and maps the SDK's
 * code to an A5Pay result.
 */
package a5game.lib.pay;

import a5game.lib.A5Lib;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseCode;

/**
 * MM backend over Purchase. The paycode of fee point 0 to 11 is the app id and two digits, fee
 * point + 1.
 */
public class MmPay implements A5PayInterface {

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";

    private Activity activity;

    public MmPay(Activity activity) {
        this.activity = activity;
        // The SDK is set up once per MmPay. The listener here has feeIndex 0 and no game callback.
        Purchase.getInstance().setAppInfo(APP_ID, APP_KEY);
        Purchase.getInstance().init(activity, new MmCallback(0, null));
    }

    @Override
    public void pay(final int feeIndex, final A5PayCallback a5PayCallback) {
        A5Lib.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Fee point 0 orders APP_ID + "01", and fee point 11 orders APP_ID + "12".
                Purchase.getInstance().order(activity, APP_ID + String.format("%02d", feeIndex + 1), new MmCallback(feeIndex, a5PayCallback));
            }
        });
    }

    /**
     * Nothing happens here, so with this backend the activity is not finished by exit and leaving
     * the game is left to the caller.
     */
    @Override
    public void exit(Activity activity) {
    }

    class MmCallback implements OnPurchaseListener {
        private int feeIndex;
        private A5PayCallback a5PayCallback;

        public MmCallback(int feeIndex, A5PayCallback a5PayCallback) {
            this.feeIndex = feeIndex;
            this.a5PayCallback = a5PayCallback;
        }

        @Override
        public void onInitFinish(int code) {
            Log.e("MmPay", "init: " + code);
        }

        @Override
        public void onBillingFinish(int code, HashMap result) {
            Log.e("MmPay", feeIndex + ": " + code);
            // Only ORDER_OK counts as success and only BILL_CANCEL_FAIL as cancellation. Every
            // other code becomes PAY_FAILD with this callback's fee point.
            if (code == PurchaseCode.ORDER_OK) {
                a5PayCallback.onPayResult(A5Pay.PAY_SUCCESS, feeIndex);
            } else if (code == PurchaseCode.BILL_CANCEL_FAIL) {
                a5PayCallback.onPayResult(A5Pay.PAY_CANCEL, feeIndex);
            } else {
                a5PayCallback.onPayResult(A5Pay.PAY_FAILD, feeIndex);
            }
        }
    }
}
