/*
 * pay answers later through the given callback, and exit lets each backend decide how the game is
 * left.
 */
package a5game.lib.pay;

import android.app.Activity;

/**
 * One operator's billing backend, as A5Pay forwards to it.
 */
public interface A5PayInterface {
    void pay(int feeIndex, A5PayCallback a5PayCallback);

    void exit(Activity activity);
}
