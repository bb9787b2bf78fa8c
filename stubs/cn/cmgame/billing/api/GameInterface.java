// Stand-in for the China Mobile game billing SDK, which no registry serves: it charges nothing,
// answers every billing as failed, and confirms exit at once since it has no dialog to show.
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameInterface {
    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void initializeApp(Activity activity) {
    }

    public static void doBilling(Activity activity, String billingIndex, IPayCallback callback) {
        callback.onResult(BillingResult.FAILED, billingIndex, null);
    }

    public static void exit(Activity activity, GameExitCallback callback) {
        callback.onConfirmExit();
    }
}
