/*
 * Forwards the game's payments to the China Mobile billing SDK and translates its results back.
 * pay posts the billing call to A5Lib's main-thread handler, so it returns at once. The game's
 * callback fires only when the SDK answers through a new CmCallback. exit hands leaving the game
 * to the SDK's exit flow.
 */
package a5game.lib.pay;

import a5game.lib.A5Lib;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.BillingResult;
import cn.cmgame.billing.api.GameInterface;

/**
 * China Mobile backend over GameInterface. Fee points 0 to 11 are billing indexes "001" to "012".
 */
public class CmPay implements A5PayInterface {

    private Activity activity;

    public CmPay(Activity activity) {
        this.activity = activity;
        GameInterface.initializeApp(activity);
    }

    @Override
    public void pay(final int feeIndex, final A5PayCallback a5PayCallback) {
        A5Lib.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Fee point 3 becomes billing index "004", the same index the callback test
                // passes.
                GameInterface.doBilling(activity, String.format("%03d", feeIndex + 1), new CmCallback(feeIndex, a5PayCallback));
            }
        });
    }

    @Override
    public void exit(final Activity activity) {
        GameInterface.exit(activity, new GameInterface.GameExitCallback() {
            @Override
            public void onConfirmExit() {
                // Finishes the activity given to exit, not the one stored at construction.
                // Cancelling keeps the game running.
                activity.finish();
            }

            @Override
            public void onCancelExit() {
            }
        });
    }

    class CmCallback implements GameInterface.IPayCallback {
        private int feeIndex;
        private A5PayCallback a5PayCallback;

        public CmCallback(int feeIndex, A5PayCallback a5PayCallback) {
            this.feeIndex = feeIndex;
            this.a5PayCallback = a5PayCallback;
        }

        @Override
        public void onResult(int resultCode, String billingIndex, Object obj) {
            Log.e("CmPay", billingIndex + ": " + resultCode);
            // Any code other than success or cancellation, including unknown ones, is reported as
            // PAY_FAILD. The fee point reported is the one this callback was built with, not one
            // parsed from billingIndex.
            if (resultCode == BillingResult.SUCCESS) {
                a5PayCallback.onPayResult(A5Pay.PAY_SUCCESS, feeIndex);
            } else if (resultCode == BillingResult.CANCELLED) {
                a5PayCallback.onPayResult(A5Pay.PAY_CANCEL, feeIndex);
            } else {
                a5PayCallback.onPayResult(A5Pay.PAY_FAILD, feeIndex);
            }
        }
    }
}
