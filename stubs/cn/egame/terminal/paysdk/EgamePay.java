// Stand-in for the telecom billing SDK, which no registry serves: it charges nothing and answers
// every payment as failed.
package cn.egame.terminal.paysdk;

import android.app.Activity;

public class EgamePay {
    public static void pay(Activity activity, String alias, EgamePayListener listener) {
        listener.payFailed(alias, -1);
    }
}
