// Stand-in for the Unicom billing SDK, which no registry serves: only the members CuPay calls.
// It charges nothing and answers every payment as failed (flag 2).
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
    private static final Utils instance = new Utils();

    public interface UnipayPayResultListener {
        void PayResult(String paycode, int flag, String desc);
    }

    public static Utils getInstances() {
        return instance;
    }

    public void init(Context context, String appId, String cpCode, String cpId, String company, String phone, String gameName, String uid, UnipayPayResultListener listener) {
    }

    public void setBaseInfo(Context context, boolean otherPay, boolean online, String url) {
    }

    public void pay(Context context, String paycode, String vacCode, String props, String money, String orderId, UnipayPayResultListener listener) {
        listener.PayResult(paycode, 2, "unpaid");
    }
}
