/*
 * Keeps process-wide static state for the pay backends: the game's activity, and a handler on the
 * activity's main looper that the backends use to run SDK calls on the UI thread. It also maps the
 * SIM's operator code to a backend type.
 */
package a5game.lib;

import a5game.lib.pay.A5Pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;

/**
 * Holds the game's activity and the UI-thread handler that the pay backends post their SDK calls
 * on. init must run before A5Pay.init.
 */
public class A5Lib {
    private static Activity activity;
    private static Handler handler;

    public static void init(Activity activity) {
        A5Lib.activity = activity;
        // The handler is bound to the main looper, so a runnable posted from any thread runs on
        // the UI thread.
        handler = new Handler(activity.getMainLooper());
    }

    /**
     * Null until init has run, so a backend's pay called before then throws a
     * NullPointerException.
     */
    public static Handler getHandler() {
        return handler;
    }

    /**
     * The SIM's operator by its MCC+MNC, as A5Pay's TYPE_CM, TYPE_CU or TYPE_CT, or -1 for
     * anything else.
     */
    public static byte getOperator() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm.getSimOperator();
        // Putting the literal first keeps a null operator from throwing. Null, empty and unlisted
        // codes all fall through to -1.
        if ("46000".equals(op) || "46002".equals(op) || "46004".equals(op) || "46007".equals(op) || "46008".equals(op)) {
            return A5Pay.TYPE_CM;
        } else if ("46001".equals(op) || "46006".equals(op) || "46009".equals(op)) {
            return A5Pay.TYPE_CU;
        } else if ("46003".equals(op) || "46005".equals(op) || "46011".equals(op)) {
            return A5Pay.TYPE_CT;
        }
        return -1;
    }
}
