/*
 * Runs one game session end to end under Robolectric. It optionally sets the SIM code from -Dsim
 * and initialises A5Lib before A5Pay. It then pays each comma-separated fee point from -Dfee, and
 * prints each result, the last toast and whether exit finished the activity.
 */
package a5game.lib;

import static org.robolectric.Shadows.shadowOf;

import a5game.lib.pay.A5Pay;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's example: a game's session on the project's own manifest.
 * mvn -q test -Dtest=PayExample -Dsim=46001 -Dfee=0,1
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {
    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String sim = System.getProperty("sim");
        if (sim != null) {
            shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(sim);
        }
        A5Lib.init(activity);
        A5Pay.init(activity);
        System.out.println("backend: " + A5Pay.PAY_FLAG[A5Pay.getPayType()]);
        // Without -Dfee, one payment of fee point 0 is made. Entries are trimmed, so "0, 1" works,
        // but an entry that is not a number throws.
        for (String fee : System.getProperty("fee", "0").split(",")) {
            A5Pay.pay(Integer.parseInt(fee.trim()), (result, feeIndex) -> System.out.println("fee point " + feeIndex + ": result " + result));
        }
        // Results arrive only here, because pay just posted to the main looper and idle runs those
        // posted runnables.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        A5Pay.exit(activity);
        System.out.println("activity finishing: " + activity.isFinishing());
    }
}
