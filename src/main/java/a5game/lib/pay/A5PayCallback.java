/*
 * Each backend reports here with the fee point given to pay and a result mapped from its SDK's own
 * code.
 */
package a5game.lib.pay;

/**
 * The game's listener: result is one of A5Pay's PAY_ constants, feeIndex the fee point charged.
 */
public interface A5PayCallback {
    void onPayResult(int result, int feeIndex);
}
